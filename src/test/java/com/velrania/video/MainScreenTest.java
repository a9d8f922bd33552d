/*
 * Walks the main screen flows. They include the first-run language choice and help intro, a
 * language change from the menu, the storage chart, and actions held back until the media
 * permission arrives. The file also covers the get-space button, menu links and the app card, the
 * rate and restore-folder dialogs, and how often the rate prompt appears after a restore. Most
 * tests start MainActivity through main, which grants storage first. The rest start it without a
 * grant to watch the permission path. Started intents are read one by one through nextStarted, so
 * each test takes them in the order the app starts them.
 */
package com.velrania.video;

import static com.velrania.video.TestSupport.assertStarted;
import static com.velrania.video.TestSupport.follow;
import static com.velrania.video.TestSupport.grantStorage;
import static com.velrania.video.TestSupport.idle;
import static com.velrania.video.TestSupport.idleFor;
import static com.velrania.video.TestSupport.nextStarted;
import static com.velrania.video.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.pelvitix.tools.App;
import com.pelvitix.tools.largefile.ToolsLargeFilesActivity;
import com.velrania.video.mvp.activity.FastAnimationActivity;
import com.velrania.video.mvp.activity.FileListActivity;
import com.velrania.video.mvp.activity.HelpIntroActivity;
import com.velrania.video.mvp.activity.LanguageActivity;
import com.velrania.video.mvp.activity.MainActivity;
import com.velrania.video.mvp.activity.RestoreResultActivity;
import com.velrania.video.util.PreferencesManager;
import com.video.recovery.restore.deleted.videos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Language, help intro, the main screen with its permission and chart, get space, the menu and the
 * app card, and the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Granting before the start means MainActivity has no permission to ask for, so its buttons
     * act at once.
     */
    private static MainActivity main() {
        grantStorage();
        return start(MainActivity.class);
    }

    @Test
    public void firstRunStoresTheLanguageAndGoesToTheHelpIntro() {
        LanguageActivity language = start(LanguageActivity.class);
        language.findViewById(R.id.cv_french).performClick();
        // The choice is kept both in App and in the default shared preferences under
        // default_language.
        assertEquals("fr", App.getInstance().getLanguageCode());
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("default_language", ""));
        HelpIntroActivity intro = follow(HelpIntroActivity.class);
        // The intro's resources already carry the French locale.
        assertEquals("fr", intro.getResources().getConfiguration().locale.getLanguage());
        assertTrue(language.isFinishing());

        intro.findViewById(R.id.btn_start).performClick();
        assertStarted(MainActivity.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void changingTheLanguageFromTheMenuReopensTheIntro() {
        MainActivity main = main();
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_select_lang));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The same start also sits in the queue that nextStarted reads. Taking it out leaves the
        // later assertStarted looking at what the result opens.
        nextStarted();
        // MainActivity asks for the language screen with request code 1000.
        assertEquals(1000, request.requestCode);
        LanguageActivity language = start(LanguageActivity.class, request.intent);
        language.findViewById(R.id.cv_spanish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertTrue(language.isFinishing());

        // Once the language screen reports OK, MainActivity opens the intro and finishes itself.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertStarted(HelpIntroActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void chartShowsTheDataVolumesUse() {
        // 1000 blocks with 250 free gives 750 used, which is 75%. With 4096-byte blocks the label
        // reads 750 × 4096 bytes over 1000 × 4096 bytes, each in short form.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        MainActivity main = main();
        assertEquals("75", text(main, R.id.tv_percent));
        assertEquals(Formatter.formatShortFileSize(main, 750 * 4096L) + "/" + Formatter.formatShortFileSize(main, 1000 * 4096L),
                text(main, R.id.tv_storage));
    }

    @Test
    public void actionsWaitingForPermissionResumeAfterTheGrant() {
        MainActivity main = start(MainActivity.class);
        // Started without a grant, MainActivity asks for READ_MEDIA_VIDEO as soon as it opens.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.READ_MEDIA_VIDEO));
        int[] actions = {R.id.btn_recovery, R.id.btn_open_folder, R.id.btn_get_space};
        Class<?>[] screens = {FastAnimationActivity.class, FileListActivity.class, ToolsLargeFilesActivity.class};
        String[] permissions = {Manifest.permission.READ_MEDIA_VIDEO};
        for (int i = 0; i < actions.length; i++) {
            main.findViewById(actions[i]).performClick();
            Intent request = nextStarted();
            // A click without the permission starts nothing or only a permission request. The
            // matching screen opens only after the grant below: recovery to FastAnimationActivity,
            // folder to FileListActivity, get space to ToolsLargeFilesActivity.
            assertTrue(request == null || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.getAction()));
            main.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
            assertStarted(screens[i].asSubclass(Activity.class));
        }
        // A denial arriving after all three actions shows the storage_permission toast.
        main.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getSpaceOpensTheLargeFileScreen() {
        MainActivity main = main();
        main.findViewById(R.id.btn_get_space).performClick();
        Intent largeFiles = assertStarted(ToolsLargeFilesActivity.class);
        // showInter must equal isAdEnabled. The fallback is its opposite, so a missing extra
        // fails.
        assertEquals(main.isAdEnabled(), largeFiles.getBooleanExtra("showInter", !main.isAdEnabled()));
    }

    /** A store app that takes market links, so store pages open. */
    private static void installStore() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        // A component with a VIEW filter on the market scheme lets market links resolve. Without
        // it, the store links end in the not-found toast, as withoutAStoreTheStoreLinksToast
        // checks.
        shadowOf(packageManager).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(packageManager).addIntentFilterForActivity(store, filter);
    }

    private static String nextData() {
        return nextStarted().getDataString();
    }

    @Test
    public void menuLinksAndTheAppCardOpenWhatTheySay() {
        installStore();
        MainActivity main = main();
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_more_tools));
        // Each menu entry and the app card start a view intent, and only its data string is
        // compared.
        assertTrue(nextData().startsWith("https://play.google.com/store/apps/dev?id="));
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_speed_test));
        assertEquals("market://details?id=com.wifi.booster.wifi.manager.speedtest.wifianalyzer", nextData());
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_speed_ad));
        assertEquals("market://details?id=com.wifispeedtest.wifisignalmeter", nextData());
        main.findViewById(R.id.cv_app_ad).performClick();
        assertEquals("market://details?id=com.restore.deleted.photos.deleted.photo.recovery", nextData());
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_privacy_police));
        assertEquals("https://developer.example/privacy_policy.html", nextData());
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_share_us));
        // Share is wrapped in a chooser, and the inner intent carries the invite text.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.invite_friend_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAStoreTheStoreLinksToast() {
        main().onMenuItemClick(new RoboMenuItem(R.id.menu_speed_test));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuDialogsRateAndNameTheRestoreFolder() {
        installStore();
        MainActivity main = main();
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_rate_us));
        // The good rating sets rate_times to 100 and opens the duplicate_rate_us link.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate_good).performClick();
        assertEquals(100, PreferencesManager.getInstance().getInt("rate_times", 0));
        assertEquals(main.getString(R.string.duplicate_rate_us), nextData());

        main.onMenuItemClick(new RoboMenuItem(R.id.menu_rate_us));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate_feedback).performClick();
        // Feedback starts an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, nextStarted().getAction());

        main.onMenuItemClick(new RoboMenuItem(R.id.menu_restored_to));
        Dialog restoredTo = ShadowDialog.getLatestDialog();
        TextView message = restoredTo.findViewById(android.R.id.message);
        // The dialog names DeletedVideoRecovery under the app's external files folder, with a
        // trailing slash.
        assertEquals(main.getExternalFilesDir(null).getAbsolutePath() + "/DeletedVideoRecovery/", message.getText().toString());
    }

    @Test
    public void ratePromptAfterARestoreShowsAtMostTwice() {
        for (int visit = 0; visit < 3; visit++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestoreResultActivity.class)
                    .putExtra("info", "1").putExtra("showRate", true);
            RestoreResultActivity result = start(RestoreResultActivity.class, intent);
            // Three seconds of looper time let the delayed prompt appear.
            idleFor(3000);
            Dialog prompt = ShadowDialog.getLatestDialog();
            // When no new prompt appears, getLatestDialog can return an earlier dialog that is
            // already closed. isShowing keeps that one from being clicked again.
            if (prompt != null && prompt.isShowing()) {
                prompt.findViewById(R.id.im_rate_close).performClick();
                idle();
            }
            assertEquals(View.VISIBLE, result.findViewById(R.id.redirect_button).getVisibility());
        }
        // Only two of the three visits show the prompt, and rate_times ends at 2, one for each
        // prompt shown.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(2, PreferencesManager.getInstance().getInt("rate_times", 0));
    }
}
