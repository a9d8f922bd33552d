/*
 * Drives the empty-folder cleaner against the first storage volume, going through the screens it
 * opens. Each test first puts a file in every folder that is already empty, so the only empty
 * folders are the ones the test then makes. It then starts ToolsCleanActivity and follows the
 * screens that come next: the result screen and the history detail when folders were removed, or
 * ToolsNormalResultActivity when there was nothing to remove. setUp grants storage before it reads
 * the volume list.
 */
package com.pelvitix.tools;

import static com.velrania.video.TestSupport.follow;
import static com.velrania.video.TestSupport.grantStorage;
import static com.velrania.video.TestSupport.start;
import static com.velrania.video.TestSupport.waitFor;
import static com.velrania.video.TestSupport.writeFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvitix.tools.common.FileUtils;
import com.pelvitix.tools.folder.EmptyFolderResultActivity;
import com.pelvitix.tools.folder.HistoryDetailActivity;
import com.pelvitix.tools.folder.ToolsCleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The empty-folder cleaner lists the empty folders, removes exactly those, and shows what it
 * removed; with none it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyFolderTest {
    /**
     * First entry of FileUtils.getStorageVolumes. Every path the tests create and compare lies
     * under it.
     */
    private File volume;

    @Before
    public void setUp() {
        grantStorage();
        volume = new File(FileUtils.getStorageVolumes(RuntimeEnvironment.getApplication()).get(0));
    }

    /** Puts a file in each folder of the volume that has nothing in it. */
    private static void fillEmptyFolders(File dir) throws Exception {
        File[] children = dir.listFiles();
        // The listing is taken before the write, so a folder that was empty gets one file and the
        // loop below walks only its original, empty child list.
        if (children.length == 0) {
            writeFile(dir, "keep", 1);
        }
        for (File child : children) {
            if (child.isDirectory()) {
                fillEmptyFolders(child);
            }
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void emptyFoldersAreListedRemovedAndRecorded() throws Exception {
        fillEmptyFolders(volume);
        File empty = new File(volume, "Empty");
        // mkdirs builds a, a/b, a/b/c and Deep. Each parent then holds one folder, so only Deep is
        // empty, and together with Empty exactly two rows are expected.
        File deep = new File(volume, "a/b/c/Deep");
        File full = new File(volume, "Full");
        empty.mkdirs();
        deep.mkdirs();
        writeFile(full, "keep.txt", 10);

        ToolsCleanActivity cleaner = start(ToolsCleanActivity.class);
        // The action button is enabled once the scan has filled the list, so the rows are read
        // only after that.
        waitFor(() -> cleaner.findViewById(R.id.button_action).isEnabled());
        ViewGroup rows = cleaner.findViewById(R.id.list_layout);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            listed.add(text((TextView) rows.getChildAt(i)));
        }
        assertEquals(2, listed.size());
        assertTrue(listed.contains(empty.getPath()) && listed.contains(deep.getPath()));

        cleaner.findViewById(R.id.button_action).performClick();
        assertFalse(empty.exists() || deep.exists());
        // a/b/c survives although Deep's removal leaves it empty, so the cleaner removes only what
        // it listed and does not scan again.
        assertTrue(full.exists() && deep.getParentFile().exists());
        EmptyFolderResultActivity result = follow(EmptyFolderResultActivity.class);
        // The label is folders_removed formatted with the count 2.
        assertEquals(result.getString(R.string.folders_removed, 2), text(result.findViewById(R.id.button_label_one)));

        result.findViewById(R.id.button_action).performClick();
        HistoryDetailActivity history = follow(HistoryDetailActivity.class);
        String paths = text(history.findViewById(R.id.body_text));
        // The history body must name both removed paths.
        assertTrue(paths.contains(empty.getPath()) && paths.contains(deep.getPath()));
    }

    @Test
    public void withNoEmptyFolderTheNormalResultSaysSo() throws Exception {
        fillEmptyFolders(volume);
        ToolsCleanActivity cleaner = start(ToolsCleanActivity.class);
        // With nothing to list, the cleaner finishes itself and opens the normal result instead.
        waitFor(cleaner::isFinishing);
        ToolsNormalResultActivity result = follow(ToolsNormalResultActivity.class);
        assertEquals(result.getString(R.string.no_empty_folders), text(result.findViewById(R.id.body_text)));
    }
}
