/*
 * Robolectric tests that register fake packages in the shadow PackageManager, open
 * ApkManagerActivity and check what its list, and the AppInfoActivity it leads to, show and start.
 * install builds each package around a real APK file, rowOf finds a list row by its title after
 * forcing a layout, and text reads a TextView by id. The statically imported TestSupport helpers
 * supply the started activities, the written files and the started intents checked here.
 */
package com.pelvitix.tools;

import static com.velrania.video.TestSupport.follow;
import static com.velrania.video.TestSupport.nextStarted;
import static com.velrania.video.TestSupport.start;
import static com.velrania.video.TestSupport.writeFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.tools.apk.ApkManagerActivity;
import com.pelvitix.tools.apk.AppInfoActivity;
import com.pelvitix.tools.common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The APK cleaner lists the installed apps, and an app's info opens, uninstalls or shows its store
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkCleanerTest {

    /** Installs a package whose APK is a real file of the given size. */
    private static void install(String packageName, String label, int size, boolean launchable) throws Exception {
        // The APK file's size is what the list and the info screen are expected to show, so
        // Helper's 5000-byte file must appear as formatFileSize(5000).
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        File apk = writeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "apks"), packageName + ".apk", size);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // sourceDir and publicSourceDir both point at the written file, so whichever one the
        // screens read, its length is the chosen size.
        packageInfo.applicationInfo.sourceDir = apk.getPath();
        packageInfo.applicationInfo.publicSourceDir = apk.getPath();
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(packageManager).installPackage(packageInfo);
        // Only launchable packages get an activity with a MAIN/LAUNCHER filter, and
        // anAppWithoutLauncherHasNoOpen relies on Helper having none.
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            shadowOf(packageManager).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(packageManager).addIntentFilterForActivity(main, filter);
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's row with that label, after laying the list out. */
    private static View rowOf(RecyclerView list, String label) {
        // Measuring and laying out at 1000 by 5000 pixels makes the list bind its rows; before
        // layout, findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (label.equals(text(row, R.id.item_title))) {
                return row;
            }
        }
        // Reaching this point means no row's item_title matched, so the test fails with the
        // missing label named.
        throw new AssertionError(label + " is not listed");
    }

    @Test
    public void installedAppsAreListedAndTheirInfoActs() throws Exception {
        // The sizes differ, 3000 and 5000 bytes, so each app's detail text and info size identify
        // it.
        install("com.example.notes", "Notes", 3000, true);
        install("com.example.helper", "Helper", 5000, false);
        RecyclerView list = start(ApkManagerActivity.class).findViewById(R.id.recycler_view);
        assertEquals(FileUtils.formatFileSize(5000), text(rowOf(list, "Helper"), R.id.item_detail));
        rowOf(list, "Notes").performClick();

        AppInfoActivity info = follow(AppInfoActivity.class);
        assertEquals("Notes", text(info.getWindow().getDecorView(), R.id.grid_label_one));
        assertEquals("com.example.notes", text(info.getWindow().getDecorView(), R.id.grid_label_two));
        assertEquals(FileUtils.formatFileSize(3000), text(info.getWindow().getDecorView(), R.id.grid_label_three));
        // card_top is expected to start an intent for the app's own package, and card_center an
        // ACTION_DELETE with a package: URI for it.
        info.findViewById(R.id.card_top).performClick();
        assertEquals("com.example.notes", nextStarted().getComponent().getPackageName());
        info.findViewById(R.id.card_center).performClick();
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        // card_bottom is checked only by the market_not_available toast it leaves.
        info.findViewById(R.id.card_bottom).performClick();
        assertEquals(info.getString(R.string.market_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppWithoutLauncherHasNoOpen() throws Exception {
        install("com.example.helper", "Helper", 5000, false);
        RecyclerView list = start(ApkManagerActivity.class).findViewById(R.id.recycler_view);
        rowOf(list, "Helper").performClick();
        AppInfoActivity info = follow(AppInfoActivity.class);
        // Helper is installed without a launcher activity, so its open card is expected to be
        // GONE.
        assertTrue(info.findViewById(R.id.card_top).getVisibility() == View.GONE);
    }
}
