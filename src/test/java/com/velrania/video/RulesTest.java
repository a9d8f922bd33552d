/*
 * Checks FileHelper's name, size and copy rules, PreferencesManager's storage keys and AdManager's
 * first-request skip by calling them directly, without any screen. newProcess resets the
 * singletons before each test, so stored values and the ad flag start from a known state.
 */
package com.velrania.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.preference.PreferenceManager;

import com.pelvitix.tools.ads.AdManager;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * The rules the recovery rests on: video names, sizes, copying, stored counts and the first ad
 * request.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @org.junit.Before
    public void setUp() throws Exception {
        TestSupport.newProcess();
    }

    @Test
    public void onlyLowerCaseMp4And3gpNamesAreVideos() {
        // Only lower-case .mp4 and .3gp names count. A bare "mp4" has no dot and is rejected like
        // any other name.
        assertTrue(FileHelper.isVideoFile("clip.mp4"));
        assertTrue(FileHelper.isVideoFile("call.3gp"));
        assertFalse(FileHelper.isVideoFile("clip.MP4"));
        assertFalse(FileHelper.isVideoFile("clip.mkv"));
        assertFalse(FileHelper.isVideoFile("mp4"));
    }

    @Test
    public void sizesUseBinaryUnits() {
        // The expected strings use powers of 1024 and an English locale's separators. 1023 stays
        // in bytes, 1536/1024 gives 1.5 KB, and 2415919104/1024^3 gives 2.25 GB. 1024^5 shows as
        // 1,024 TB because TB is the largest unit.
        assertEquals("1,023 Byte(s)", FileHelper.formatFileSize(1023));
        assertEquals("1.5 KB", FileHelper.formatFileSize(1536));
        assertEquals("1 MB", FileHelper.formatFileSize(1024 * 1024));
        assertEquals("2.25 GB", FileHelper.formatFileSize(2415919104L));
        assertEquals("1,024 TB", FileHelper.formatFileSize(1024L * 1024 * 1024 * 1024 * 1024));
    }

    @Test
    public void copyRefusesDirectoriesAndExistingTargets() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = TestSupport.writeFile(dir, "source.mp4", 20_000);
        File target = new File(dir, "copies/target.mp4");
        // The copies folder does not exist yet, and the copy is still expected to succeed, so
        // missing parent folders get created.
        assertTrue(FileHelper.copyFile(source, target, false));
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(target.toPath()));
        try {
            // Copying again onto an existing target with false as the last argument must throw
            // IllegalStateException.
            FileHelper.copyFile(source, target, false);
            fail("an existing target was overwritten");
        } catch (IllegalStateException expected) {
        }
        try {
            // A directory as the source throws IllegalArgumentException, even with true as the
            // last argument.
            FileHelper.copyFile(dir, new File(dir, "other.mp4"), true);
            fail("a directory was copied");
        } catch (IllegalArgumentException expected) {
        }
        // The same refused copy through copyFileAndScan returns false rather than throwing.
        assertFalse(FileHelper.copyFileAndScan(RuntimeEnvironment.getApplication(), source, target, false));
    }

    @Test
    public void countsAreStoredUnderTheDefaultSection() {
        PreferencesManager.getInstance().putInt("rate_times", 5);
        // putInt stores under the key with a default_ prefix, in the app's default shared
        // preferences.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("default_rate_times", 0));
        PreferencesManager.getInstance().saveInt(null, "rate_times", 9, true);
        // saveInt with a null section and true leaves the stored 5 unchanged.
        assertEquals(5, PreferencesManager.getInstance().getInt("rate_times", 0));
    }

    @Test
    public void theFirstSecondaryAdRequestIsSkipped() throws Exception {
        // No getter exposes the flag, so it is read by reflection.
        Field done = AdManager.class.getDeclaredField("firstRequestDone");
        done.setAccessible(true);
        AdManager.getInstance().setFirstRequestDone(false);
        boolean[] shown = {true};
        // With the flag cleared, the first secondary request reports false and sets the flag, so
        // it is skipped rather than shown.
        AdManager.getInstance().showSecondaryAd(null, result -> shown[0] = result);
        assertFalse(shown[0]);
        assertTrue((Boolean) done.get(AdManager.getInstance()));
    }
}
