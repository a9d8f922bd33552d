/*
 * Shared by both test classes to start activities, follow the intents the app starts, pump the
 * main looper and make test files. The intent helpers consume Robolectric's queue of started
 * intents, so each started intent can be followed only once. newProcess resets static and
 * singleton state by reflection, because Robolectric builds a new application for each test but
 * keeps classes loaded. Tests must call it before anything touches those singletons.
 */
package com.velrania.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Starting screens, following their intents and waiting for their background work.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Removes the intent from Robolectric's queue, so a second call returns the next intent or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }


    /** The app's next started intent, which must name that screen. */
    public static Intent assertStarted(Class<? extends Activity> type) {
        Intent intent = nextStarted();
        assertTrue("no activity was started", intent != null);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Starts the screen that the app's next started intent names, which must be of that type. */
    public static <T extends Activity> T follow(Class<T> type) {
        // The screen is built from the intent the app sent, so extras that the app put in reach
        // it.
        return start(type, assertStarted(type));
    }

    public static void idle() {
        // Runs every task due now on the paused main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Advances the looper clock and runs each task that falls due, including any tasks those
        // tasks post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Background threads run in real time, so the loop sleeps 10 ms and then idles the looper
        // to deliver what they posted. After 500 rounds, about 5 seconds, it fails.
        boolean reached = condition.getAsBoolean();
        for (int i = 0; i < 500 && !reached; i++) {
            Thread.sleep(10);
            idle();
            reached = condition.getAsBoolean();
        }
        assertTrue("condition not reached", reached);
    }

    /**
     * Robolectric gives each test a new application and storage folders, while a process keeps
     * its singletons: these are reset to a new process's state.
     */
    public static void newProcess() throws Exception {
        // FileProvider caches each authority's roots statically. Those roots point into the
        // previous test's folders and would turn new files into wrong URIs.
        clear(androidx.core.content.FileProvider.class, "sCache");
        set(com.velrania.video.util.PreferencesManager.getInstance(), "preferences", null);
        set(com.pelvitix.tools.common.SettingsStore.getInstance(), "prefs", null);
        set(com.pelvitix.tools.ads.AdManager.getInstance(), "firstRequestDone", false);
        // reset() runs before the cancelled flag is cleared, so a cancel set by an earlier test is
        // dropped last.
        com.velrania.video.util.FileScanner.getInstance().reset();
        set(com.velrania.video.util.FileScanner.getInstance(), "cancelled", false);
    }

    private static void clear(Class<?> type, String field) throws Exception {
        // The field is static, so it is read with a null target.
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    private static void set(Object target, String field, Object value) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field inherited from
        // a superclass is not found.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file of the given size with random content, its folders made as needed. */
    public static File writeFile(File dir, String name, int size) throws Exception {
        // Existing folders are fine; the result of mkdirs is not checked.
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] content = new byte[size];
        // Seeding with the size gives the same bytes for the same size. Files of different sizes
        // differ, so a byte comparison catches a copy that came from the wrong file.
        new Random(size).nextBytes(content);
        java.nio.file.Files.write(file.toPath(), content);
        return file;
    }

    /** A sparse file that only reports the size. */
    public static File sizedFile(File dir, String name, long size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }
}
