/*
 * Checks the large-file tool on the first storage volume, using files of set sizes. The list
 * screen is started with showInter false and laid out by hand so its rows can be read. Tapping a
 * row opens ToolsFileInfoActivity. Open and share must hand out content uris through the app's
 * provider, and delete must send RESULT_OK back so the list drops the row. When no file is large
 * enough, the list closes and ToolsNormalResultActivity explains why.
 */
package com.pelvitix.tools;

import static com.velrania.video.TestSupport.follow;
import static com.velrania.video.TestSupport.grantStorage;
import static com.velrania.video.TestSupport.nextStarted;
import static com.velrania.video.TestSupport.sizedFile;
import static com.velrania.video.TestSupport.start;
import static com.velrania.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.tools.common.FileUtils;
import com.pelvitix.tools.largefile.ToolsFileInfoActivity;
import com.pelvitix.tools.largefile.ToolsLargeFilesActivity;
import com.velrania.video.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The large-file list, a file's info with open, share and delete, and the normal result when
 * nothing is found.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeFilesTest {
    /**
     * 1024 × 1024 = 1,048,576 bytes. A 5 MB file stays off the list while 12 MB and 30 MB files
     * are on it, so the cut lies between those sizes.
     */
    private static final long MB = 1024 * 1024;
    private File volume;

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess();
        grantStorage();
        volume = new File(FileUtils.getStorageVolumes(RuntimeEnvironment.getApplication()).get(0));
    }

    private static ToolsLargeFilesActivity largeFiles() {
        // showInter false is the extra that MoreToolsFragmentTest and MainScreenTest check the
        // launchers set.
        return start(ToolsLargeFilesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToolsLargeFilesActivity.class).putExtra("showInter", false));
    }

    /**
     * findViewHolderForAdapterPosition has a holder only for rows that are laid out, so callers
     * measure and lay out the list first.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bigFilesAreListedLargestFirstAndOpenTheirInfo() throws Exception {
        File mid = sizedFile(new File(volume, "Download"), "mid.zip", 12 * MB);
        File big = sizedFile(new File(volume, "Movies/Trips"), "big.mp4", 30 * MB);
        sizedFile(volume, "small.txt", 5 * MB);

        ToolsLargeFilesActivity list = largeFiles();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null);
        // A RecyclerView creates no view holders until it is measured and laid out. A spec of 0
        // means unspecified, and the 1000 by 3000 bounds leave room for both rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows are ordered largest first: the 30 MB file is at position 0 and the 12 MB file is at
        // 1.
        assertEquals("big.mp4", row(rows, 0, R.id.item_title));
        // Only the start of the detail line, the formatted size, is checked.
        assertTrue(row(rows, 0, R.id.item_detail).startsWith(FileUtils.formatFileSize(30 * MB)));
        assertEquals("mid.zip", row(rows, 1, R.id.item_title));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ToolsFileInfoActivity info = follow(ToolsFileInfoActivity.class);
        assertEquals("big.mp4", text(info, R.id.grid_label_one));
        assertEquals(big.getPath(), text(info, R.id.grid_label_two));
        assertEquals(FileUtils.formatFileSize(30 * MB), text(info, R.id.grid_label_three));
        assertEquals(FileUtils.formatDate(big.lastModified()), text(info, R.id.grid_label_four));

        info.findViewById(R.id.card_top).performClick();
        // The started intent is a chooser. Its EXTRA_INTENT is the view intent, carrying the mp4
        // type and a content uri.
        Intent open = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/mp4", open.getType());
        assertProviderUri(open.getData());
        info.findViewById(R.id.card_center).performClick();
        // The share chooser wraps a send intent whose EXTRA_STREAM is a content uri from the same
        // provider.
        assertProviderUri(nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

        info.findViewById(R.id.card_bottom).performClick();
        assertFalse(big.exists());
        // Delete finishes info with RESULT_OK. Robolectric does not hand that result to the list,
        // so the next line delivers it. After that one row is left, and mid.zip is untouched on
        // disk.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        shadowOf(list).receiveResult(new Intent(list, ToolsFileInfoActivity.class), Activity.RESULT_OK, null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(mid.exists());
    }

    /**
     * Open and share must both pass a content uri with this provider authority, never a file path.
     */
    private static void assertProviderUri(Uri uri) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.video.recovery.restore.deleted.videos.fileProvider", uri.getAuthority());
    }

    @Test
    public void noBigFileShowsTheNormalResult() throws Exception {
        sizedFile(volume, "small.txt", 5 * MB);
        ToolsLargeFilesActivity list = largeFiles();
        // With no file above the cut, the list finishes itself and opens the normal result, titled
        // large_files.
        waitFor(list::isFinishing);
        ToolsNormalResultActivity result = follow(ToolsNormalResultActivity.class);
        assertEquals(result.getString(R.string.large_files), ((Toolbar) result.findViewById(R.id.title_include)).getTitle());
        assertEquals(result.getString(R.string.no_large_files), text(result, R.id.body_text));
    }
}
