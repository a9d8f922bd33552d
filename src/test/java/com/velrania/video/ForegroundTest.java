/*
 * Checks that a return of the whole app to the foreground makes AdManager request an open ad. It
 * also checks that MainActivity stays open when no ad is shown. The test clears the manager's
 * firstRequestDone flag, sends MainActivity to the background and back, and reads the flag by
 * reflection.
 */
package com.velrania.video;

import static com.velrania.video.TestSupport.grantStorage;
import static com.velrania.video.TestSupport.idle;
import static com.velrania.video.TestSupport.idleFor;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.pelvitix.tools.ads.AdManager;
import com.velrania.video.mvp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Coming back to the foreground asks the open-ad manager, and with no ad the app goes on.
 * The process lifecycle it rests on is static, so this class runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {

    @Test
    public void returningToTheForegroundAsksForAnOpenAd() throws Exception {
        grantStorage();
        // The manifest's provider attaches the process lifecycle; a phone creates it at start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Cleared after setup, so only the return to the foreground can set it again.
        AdManager.getInstance().setFirstRequestDone(false);
        controller.pause().stop();
        // The process lifecycle reports its stop after a delay. A second of looper time lets that
        // pass before the restart.
        idleFor(1000);
        controller.start().resume();
        idle();
        // Read by reflection, so this name must match the private field in AdManager.
        Field firstRequestDone = AdManager.class.getDeclaredField("firstRequestDone");
        firstRequestDone.setAccessible(true);
        assertTrue((Boolean) firstRequestDone.get(AdManager.getInstance()));
        assertTrue(!controller.get().isFinishing());
    }
}
