/*
 * Launches the app the way a phone would and checks where it lands. It resolves the launcher
 * activity from the manifest, runs the main looper past the splash's delays, and builds the screen
 * that was started next. It then checks the seven language cards and writes that screen to
 * target/screen.png. Native graphics mode and the w360dp-h640dp qualifier give the window a real
 * size and real pixels to draw. A second test finishes the splash early and checks that nothing is
 * started afterwards.
 */
package com.velrania.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.velrania.video.mvp.activity.LanguageActivity;
import com.velrania.video.mvp.activity.SplashActivity;
import com.video.recovery.restore.deleted.videos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone would: the manifest's launcher activity, then the main looper through
 * the splash's waits. It prints the activity in front and writes its screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchTest {

    @Test
    public void launcherReachesLanguageScreenWithSevenCards() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the test follows
        // whichever activity the manifest names.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();

        // Fourteen seconds of main looper time covers the splash's delayed steps before it starts
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        Intent next = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not create the started activity itself, so the language screen is built
        // from the started intent.
        Activity front = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        System.out.println("Activity in front: " + front.getClass().getName());

        int[] cards = {R.id.cv_english, R.id.cv_arabic, R.id.cv_french, R.id.cv_indonesian,
                R.id.cv_portuguese, R.id.cv_spanish, R.id.cv_russian};
        for (int card : cards) {
            assertEquals(View.VISIBLE, front.findViewById(card).getVisibility());
        }
        // The target folder must already exist, or FileOutputStream throws.
        writeScreen(front, new File("target/screen.png"));
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().finish();
        splash.pause().stop().destroy();
        // Same fourteen seconds as the launch test. A splash finished early must have dropped its
        // pending start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void writeScreen(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from the screen qualifier. NATIVE graphics mode makes draw
        // put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
