/*
 * Drives the recovery screens end to end under Robolectric: each test clicks views on one screen,
 * then uses TestSupport to take the intent the app started and build the next screen from it.
 * setUp resets the process singletons and grants storage before any screen exists. Videos are
 * written into the emulated external storage's camera and movies folders before scan() runs,
 * because the scan reads them. Background scan and restore work is awaited by pumping the main
 * looper until the screen shows the expected state. Restored copies are compared byte for byte
 * with their sources.
 */
package com.velrania.video;

import static com.velrania.video.TestSupport.follow;
import static com.velrania.video.TestSupport.grantStorage;
import static com.velrania.video.TestSupport.idleFor;
import static com.velrania.video.TestSupport.nextStarted;
import static com.velrania.video.TestSupport.start;
import static com.velrania.video.TestSupport.waitFor;
import static com.velrania.video.TestSupport.writeFile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velrania.video.mvp.activity.CategoryActivity;
import com.velrania.video.mvp.activity.FastAnimationActivity;
import com.velrania.video.mvp.activity.FileInfoActivity;
import com.velrania.video.mvp.activity.FileListActivity;
import com.velrania.video.mvp.activity.MainActivity;
import com.velrania.video.mvp.activity.RecoveryResultActivity;
import com.velrania.video.mvp.activity.RestoreResultActivity;
import com.velrania.video.callback.ScanListener;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.FileScanner;
import com.video.recovery.restore.deleted.videos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The recovery scan and its groups, restoring, a file's details, and the folder of restored
 * videos.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryFlowTest {
    /**
     * Folder that the tests write scanned videos into. It is rebuilt in setUp because each test
     * gets a new storage root.
     */
    private File camera;
    private File movies;

    @Before
    public void setUp() throws Exception {
        // Must run first: the scanner's groups, its cancelled flag and the preference holders
        // would otherwise carry the previous test's state into this test's scan.
        TestSupport.newProcess();
        // Granted before any activity is created, so a check made while a screen starts already
        // sees the permissions.
        grantStorage();
        File storage = Environment.getExternalStorageDirectory();
        camera = new File(storage, "DCIM/Camera");
        movies = new File(storage, "Movies");
    }

    private MainActivity main() {
        return start(MainActivity.class);
    }

    /** From the main screen's recover button to the scan's result count. */
    private FastAnimationActivity scan() throws Exception {
        // The click must start FastAnimationActivity, or follow fails. The scan is treated as done
        // once the result layout is shown, which waitFor polls for up to 500 rounds of 10 ms.
        main().findViewById(R.id.btn_recovery).performClick();
        FastAnimationActivity scan = follow(FastAnimationActivity.class);
        waitFor(() -> scan.findViewById(R.id.result_layout).isShown());
        return scan;
    }

    /**
     * RecyclerView binds view holders only during layout, so without this
     * findViewHolderForAdapterPosition returns null. A 5000-pixel height keeps every row these
     * tests use bound.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scanGroupsVideosByFolderAndRestoresTheSelection() throws Exception {
        // Five files go in, but only three should count. LOUD.MP4 fails the lower-case extension
        // rule, and tiny.mp4 (10,240 bytes) is also expected to be left out. That leaves clip,
        // phone and film, so the count is 3.
        File clip = writeFile(camera, "clip.mp4", 20_000);
        File phone = writeFile(camera, "phone.3gp", 12_000);
        writeFile(movies, "film.mp4", 30_000);
        writeFile(movies, "tiny.mp4", 10_240);
        writeFile(movies, "LOUD.MP4", 40_000);

        FastAnimationActivity scan = scan();
        assertEquals("3", text(scan, R.id.tv_file_count));

        scan.findViewById(R.id.btn_show_files).performClick();
        CategoryActivity groups = follow(CategoryActivity.class);
        RecyclerView groupList = list(groups);
        // One group per folder that holds a counted video: camera and movies. Position 0 shows 2
        // videos, so it must be the camera group, because movies holds only film.mp4.
        assertEquals(2, groupList.getAdapter().getItemCount());
        TextView firstCount = groupList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_photo_count);
        assertEquals("2\nvideos", firstCount.getText().toString());

        groupList.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecoveryResultActivity result = follow(RecoveryResultActivity.class);
        RecyclerView files = list(result);
        // Checking both rows of the camera group should update the summary. 20,000 + 12,000 gives
        // 32,000 bytes.
        for (int i = 0; i < 2; i++) {
            ((CheckBox) files.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checked)).setChecked(true);
        }
        assertEquals("(2 File(s), " + FileHelper.formatFileSize(32_000) + " size)", text(result, R.id.tv_file_info));

        result.findViewById(R.id.btn_restore).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Restored copies go to the app's own external files folder, under DeletedVideoRecovery.
        File folder = new File(result.getExternalFilesDir(null), "DeletedVideoRecovery");
        // The copy runs in the background and opens the result screen only when it is done. follow
        // would find no intent yet, so startedNext waits for one.
        RestoreResultActivity restored = startedNext(RestoreResultActivity.class);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(folder, "clip.mp4").toPath()));
        assertArrayEquals(Files.readAllBytes(phone.toPath()), Files.readAllBytes(new File(folder, "phone.3gp").toPath()));
        String message = text(restored, R.id.tv_result);
        // The message should begin with the restored count and a newline, and end with the folder
        // path plus a trailing slash.
        assertTrue(message, message.startsWith("2\n") && message.endsWith(folder.getPath() + "/"));
    }

    /** Waits for background work to start the next screen, then starts it. */
    private static <T extends Activity> T startedNext(Class<T> type) throws Exception {
        // A one-slot array lets the lambda keep the intent. nextStarted removes the intent from
        // the queue, so it must be captured the moment it appears.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return start(type, next[0]);
    }

    /** Scans one video and opens its group's file list. */
    private RecoveryResultActivity groupOfOneClip() throws Exception {
        // Assumes the test has written files into a single folder, so group 0 is that folder's
        // group.
        scan().findViewById(R.id.btn_show_files).performClick();
        list(follow(CategoryActivity.class)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return follow(RecoveryResultActivity.class);
    }

    @Test
    public void restoringNothingShowsTheToastAndNoDialog() throws Exception {
        writeFile(camera, "clip.mp4", 20_000);
        RecoveryResultActivity result = groupOfOneClip();
        result.findViewById(R.id.btn_restore).performClick();
        // With no row checked, restore shows the can_not_delete toast and never opens the
        // confirmation dialog.
        assertEquals(result.getString(R.string.can_not_delete), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fileDetailsOpenShareAndRestoreTheFile() throws Exception {
        File clip = writeFile(camera, "clip.mp4", 20_000);
        String afternoon = "2024-05-06 15:30:00";
        // The time is parsed in the default zone. The row and the details screen are expected to
        // print it back in the same pattern and zone, so all three strings match.
        clip.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(afternoon).getTime());
        View row = list(groupOfOneClip()).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(afternoon, ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        row.performClick();
        FileInfoActivity info = follow(FileInfoActivity.class);
        assertEquals("mp4", text(info, R.id.tv_format));
        assertEquals(FileHelper.formatFileSize(20_000), text(info, R.id.tv_size));
        assertEquals(afternoon, text(info, R.id.tv_date));

        // The click handlers are called directly with a null view, so they must not read their
        // argument.
        info.onOpenFileClick(null);
        // The started intent carries the real one under EXTRA_INTENT, so its action and data are
        // read from there.
        Intent open = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The video must be shared through the app's FileProvider as a content URI, not as a file
        // path.
        assertProviderUri(open.getData());
        info.onShareClick(null);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertProviderUri(share.getParcelableExtra(Intent.EXTRA_STREAM));

        info.onRestoreFileClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the result screen ensures the background copy has finished before the copy
        // is read.
        startedNext(RestoreResultActivity.class);
        File copy = new File(info.getExternalFilesDir(null), "DeletedVideoRecovery/clip.mp4");
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(copy.toPath()));
    }

    private static void assertProviderUri(Uri uri) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.video.recovery.restore.deleted.videos.fileProvider", uri.getAuthority());
    }

    @Test
    public void openFolderShowsRestoredVideosAndOpensOne() throws Exception {
        MainActivity main = main();
        File folder = new File(main.getExternalFilesDir(null), "DeletedVideoRecovery");
        // notes.txt sits in the same folder but is not a video, so the list should show only the
        // two videos.
        writeFile(folder, "one.mp4", 2_000);
        writeFile(folder, "two.3gp", 2_000);
        writeFile(folder, "notes.txt", 2_000);
        main.findViewById(R.id.btn_open_folder).performClick();
        RecyclerView videos = list(follow(FileListActivity.class));
        assertEquals(2, videos.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // As with the details screen, the view intent is the one wrapped under EXTRA_INTENT.
        Intent view = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertProviderUri(view.getData());
    }

    @Test
    public void theScanScreenLeavesNoTimerBehind() throws Exception {
        // setup() runs create, start and resume. The scan is then awaited so that its own
        // completion is not what leaves tasks queued.
        ActivityController<FastAnimationActivity> controller = Robolectric.buildActivity(FastAnimationActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.result_layout).isShown());
        // Cycling pause and resume before teardown checks that restarting does not leave an extra
        // timer behind.
        controller.pause().resume().pause().stop().destroy();
        // Advancing 8 seconds of looper time runs every delayed task due in that span. A repeating
        // timer would post itself again and leave a task scheduled.
        idleFor(8000);
        // A zero next-task time means nothing is left queued on the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    @Test
    public void aScanStartedAfterACancelReplacesTheCancelledOne() throws Exception {
        writeFile(camera, "clip.mp4", 20_000);
        List<Runnable> queued = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the start, cancel and restart all happen
        // before either scan does any work.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        int[] finished = new int[2];
        FileScanner.getInstance().startScan(finishCounter(finished, 0));
        FileScanner.getInstance().setCancelled(true);
        FileScanner.getInstance().startScan(finishCounter(finished, 1));
        // The queued scans run in start order on this thread. idle() then delivers the results
        // they posted to the main looper.
        queued.forEach(Runnable::run);
        TestSupport.idle();
        // The cancelled first scan must never report finishing, and the second must report exactly
        // once.
        assertArrayEquals(new int[] {0, 1}, finished);
        // clip.mp4 must appear once: nothing from the cancelled run is added to the replacing
        // scan's groups.
        assertEquals(1, FileScanner.getInstance().getFileGroups().get(0).getFiles().size());
    }

    private static ScanListener finishCounter(int[] finished, int index) {
        return new ScanListener() {
            @Override
            public void onScanFinished() {
                // Counts calls per listener, so a duplicate finish shows up as 2.
                finished[index]++;
            }

            @Override
            public void onFileFound(String path) {
            }
        };
    }

    @Test
    public void anEmptyFolderGoesToTheNothingFoundResult() {
        // The restored-videos folder is empty in a fresh test, so the file list should hand
        // straight over to the nothing-found result.
        main().findViewById(R.id.btn_open_folder).performClick();
        follow(FileListActivity.class);
        RestoreResultActivity empty = follow(RestoreResultActivity.class);
        assertEquals(empty.getString(R.string.no_recovery_found), text(empty, R.id.tv_result));
    }

    @Test
    public void noVideosLeadToTheNothingFoundResult() throws Exception {
        // No videos are written, so the scan ends with 0. Showing the files then skips the groups
        // and goes to the nothing-found result.
        FastAnimationActivity scan = scan();
        assertEquals("0", text(scan, R.id.tv_file_count));
        scan.findViewById(R.id.btn_show_files).performClick();
        follow(CategoryActivity.class);
        RestoreResultActivity empty = follow(RestoreResultActivity.class);
        assertEquals(empty.getString(R.string.no_recovery_found), text(empty, R.id.tv_result));
    }
}
