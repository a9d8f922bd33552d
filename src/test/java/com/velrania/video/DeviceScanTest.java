/*
 * Checks the device scan reached from MainActivity's floating button, with battery, storage and
 * memory values fed through Robolectric shadows. The result screen's labels are compared with what
 * those values give, and its cards are watched over looper time to confirm the order in which they
 * appear. A second test drives ScanAnimationActivity through repeated focus changes and an early
 * finish. It confirms the result screen is started exactly once, or not at all.
 */
package com.velrania.video;

import static com.velrania.video.TestSupport.follow;
import static com.velrania.video.TestSupport.grantStorage;
import static com.velrania.video.TestSupport.idleFor;
import static com.velrania.video.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.velrania.video.mvp.activity.MainActivity;
import com.velrania.video.mvp.activity.ScanAnimationActivity;
import com.velrania.video.mvp.activity.ScanResultActivity;
import com.video.recovery.restore.deleted.videos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device scan shows battery, model, memory and storage, its cards one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {

    private static String text(ScanResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean visible(ScanResultActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void floatingButtonShowsTheDeviceState() {
        Context context = RuntimeEnvironment.getApplication();
        // A sticky broadcast is what a battery query reads back. Temperature is in tenths of a
        // degree, so 372 shows as 37°C.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("temperature", 372));
        // 1000 blocks with 250 free leaves 750 used, which is 75%.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4000 total with 1000 available leaves 3000 used, also 75%.
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        grantStorage();

        start(MainActivity.class).findViewById(R.id.fab_scan).performClick();
        ScanResultActivity scan = follow(ScanResultActivity.class);
        assertEquals("80%", text(scan, R.id.battery_level_text));
        assertEquals("37°C", text(scan, R.id.battery_temperature_text));
        assertEquals(Build.MODEL, text(scan, R.id.device_model_text));
        assertEquals("75%", text(scan, R.id.memory_usage_text));
        assertEquals("75%", text(scan, R.id.storage_usage_text));

        // Listed in the order the cards are expected to become visible.
        int[] inTurn = {R.id.second_card, R.id.third_card, R.id.first_card, R.id.footer_view};
        List<Integer> shown = new ArrayList<>();
        // Up to 100 steps of 50 ms, which is five seconds of looper time. Each step records every
        // newly visible card. Two cards that turn visible within the same step are recorded in
        // inTurn order, so the assertion cannot tell them apart.
        for (int step = 0; step < 100 && shown.size() < inTurn.length; step++) {
            for (int view : inTurn) {
                if (visible(scan, view) && !shown.contains(view)) {
                    shown.add(view);
                }
            }
            idleFor(50);
        }
        assertEquals(Arrays.asList(R.id.second_card, R.id.third_card, R.id.first_card, R.id.footer_view), shown);
    }

    @Test
    public void scanAnimationOpensTheResultOnceAndCloses() {
        // Focus is gained, lost and gained again. The result must still start once, and the
        // activity must finish.
        ScanAnimationActivity animation = Robolectric.buildActivity(ScanAnimationActivity.class).setup()
                .windowFocusChanged(true).windowFocusChanged(false).windowFocusChanged(true).get();
        idleFor(1000);
        TestSupport.assertStarted(ScanResultActivity.class);
        assertTrue(animation.isFinishing());
        idleFor(1000);
        // Another second of looper time starts nothing more, so the second focus gain queued no
        // extra start.
        assertNull(TestSupport.nextStarted());

        // Called directly: the controller's call would also run the animations through the second.
        ActivityController<ScanAnimationActivity> left = Robolectric.buildActivity(ScanAnimationActivity.class).setup();
        left.get().onWindowFocusChanged(true);
        // Finishing and destroying right after focus must drop what the focus queued, so the wait
        // below starts nothing.
        left.get().finish();
        left.pause().stop().destroy();
        idleFor(1000);
        assertNull(TestSupport.nextStarted());
    }
}
