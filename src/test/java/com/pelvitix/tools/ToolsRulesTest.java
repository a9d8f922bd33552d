/*
 * Checks the shared helpers the tools rely on, with no screens involved. It covers a recursive
 * delete under the cache folder, document lookup against a stored SD-card tree uri, size
 * formatting, media kind by file extension, and how opening a file of unknown type is refused.
 */
package com.pelvitix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvitix.tools.common.FileUtils;
import com.pelvitix.tools.common.SettingsStore;
import com.pelvitix.tools.mime.MediaTypes;
import com.velrania.video.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The helpers the tools rest on: deleting, sizes, media kinds and files that cannot be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void deleteRemovesAFolderWithItsContent() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tree");
        // writeFile builds tree/inner holding one file, so the delete has to go down two levels
        // before the folder itself can go.
        TestSupport.writeFile(new File(folder, "inner"), "a.txt", 10);
        assertTrue(FileUtils.deleteFile(folder, RuntimeEnvironment.getApplication()));
        assertFalse(folder.exists());
    }

    @Test
    public void aFileOnPrimaryStorageHasNoDocumentInTheSdCardTree() throws Exception {
        TestSupport.newProcess();
        // The stored tree points at a removable volume. A file on the first external root
        // therefore has no document in it, and getDocumentFile returns null.
        SettingsStore.getInstance().putDefaultString("sdCardUri", "content://com.android.externalstorage.documents/tree/ABCD-1234%3A");
        File primary = new File(FileUtils.getExternalStorageRoots(RuntimeEnvironment.getApplication())[0]);
        assertNull(FileUtils.getDocumentFile(new File(primary, "DCIM/Camera/clip.mp4"), false, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void sizesAndMediaKinds() {
        assertEquals("0 Bytes", FileUtils.formatFileSize(0));
        // 1536 / 1024 = 1.5, shown with one decimal and the kB unit. Zero keeps the Bytes unit.
        assertEquals("1.5 kB", FileUtils.formatFileSize(1536));
        // The extension match ignores case, so MP4 counts. A name with no extension is neither
        // kind.
        assertTrue(MediaTypes.isVideo("/x/clip.MP4"));
        assertTrue(MediaTypes.isImage("/x/photo.jpg"));
        assertFalse(MediaTypes.isVideo("/x/notes"));
    }

    @Test
    public void aFileOfUnknownTypeIsNotOpened() throws Exception {
        File file = TestSupport.writeFile(RuntimeEnvironment.getApplication().getCacheDir(), "data.unknownext", 10);
        FileUtils.openFile(RuntimeEnvironment.getApplication(), file, true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_open_file), ShadowToast.getTextOfLatestToast());
        // Only the cannot_open_file toast appears, and no activity is started.
        assertEquals(null, TestSupport.nextStarted());
    }
}
