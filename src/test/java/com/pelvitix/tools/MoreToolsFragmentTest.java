/*
 * Checks that MoreToolsFragment opens its three tools only once storage access is held. host adds
 * the fragment to a ToolsNormalResultActivity. With storage already granted, each card starts its
 * tool at once. Without it, the fragment asks for the permission as it is attached and opens the
 * tapped tool from onRequestPermissionsResult. A denial ends in the storage_permission toast.
 */
package com.pelvitix.tools;

import static com.velrania.video.TestSupport.assertStarted;
import static com.velrania.video.TestSupport.grantStorage;
import static com.velrania.video.TestSupport.nextStarted;
import static com.velrania.video.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelvitix.tools.apk.ApkManagerActivity;
import com.pelvitix.tools.folder.ToolsCleanActivity;
import com.pelvitix.tools.largefile.ToolsLargeFilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * MoreToolsFragment, hosted in one of the app's screens as README shows, opens each tool
 * after the storage permission check.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreToolsFragmentTest {

    private static ToolsNormalResultActivity host() {
        ToolsNormalResultActivity host = start(ToolsNormalResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToolsNormalResultActivity.class));
        // commitNow adds the fragment synchronously, so its cards and its permission request exist
        // by the time host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreToolsFragment()).commitNow();
        return host;
    }

    @Test
    public void withPermissionEachCardOpensItsTool() {
        grantStorage();
        ToolsNormalResultActivity host = host();
        host.findViewById(R.id.cv_large_file).performClick();
        // The large-file tool must receive a showInter extra. Its value is not checked here.
        assertTrue(assertStarted(ToolsLargeFilesActivity.class).hasExtra("showInter"));
        host.findViewById(R.id.cv_clean_apk).performClick();
        assertStarted(ApkManagerActivity.class);
        host.findViewById(R.id.cv_empty_folder_cleaner).performClick();
        assertStarted(ToolsCleanActivity.class);
    }

    @Test
    public void withoutPermissionTheTappedToolOpensAfterTheGrant() {
        ToolsNormalResultActivity host = host();
        // Without a grant, the fragment has already asked for storage while being attached, before
        // any card is tapped.
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        host.findViewById(R.id.cv_empty_folder_cleaner).performClick();
        Intent next;
        // Drains everything started since the tap. Only permission requests may appear, so the
        // cleaner must not open before the grant.
        while ((next = nextStarted()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        }
        grantStorage();
        // Both entries are granted, and the cleaner opens now because the fragment kept the tapped
        // card pending.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertStarted(ToolsCleanActivity.class);
    }

    @Test
    public void aRefusedGrantShowsTheToast() {
        ToolsNormalResultActivity host = host();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(host.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
    }
}
