/*
 * Scans every storage volume that FileUtils reports on a background thread, then goes back to the
 * UI thread to list the empty folders found. The action button stays disabled until that list
 * exists. A tap deletes each folder, records the paths that were removed and hands a FolderHistory
 * to the result screen before closing. When nothing is found, it opens a plain text result instead
 * and closes.
 */
package com.pelvitix.tools.folder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvitix.tools.R;
import com.pelvitix.tools.bindings.ButtonScrollBinding;
import com.pelvitix.tools.common.ActivityLauncher;
import com.pelvitix.tools.common.FileUtils;
import com.velrania.video.mvp.activity.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the folders with nothing in them on the storage volumes and lists them; its button removes
 * them and opens the result with what was removed.
 */
public class ToolsCleanActivity extends BaseActivity<ButtonScrollBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.tools_clean;
    }

    @Override
    protected void readIntentExtras() {
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.empty_folder_cleaner);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.titleInclude.toolbar;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // Stays disabled until showFolders has a list, so clean cannot run on a partial scan.
        binding.buttonAction.setEnabled(false);
        new Thread(() -> {
            ArrayList<File> found = new ArrayList<>();
            for (String volume : FileUtils.getStorageVolumes(this)) {
                // The volume roots themselves are never tested, only what lies below them. A root
                // that cannot be listed gives null and is skipped.
                collect(new File(volume).listFiles(), found);
            }
            // View changes must happen on the UI thread, so the finished list is posted back
            // there.
            runOnUiThread(() -> showFolders(found));
        }).start();
    }

    /**
     * Each folder is listed once: its listing decides whether it is empty and is then walked.
     * Files and unreadable folders list as null.
     */
    private void collect(File[] children, ArrayList<File> found) {
        if (children == null) {
            return;
        }
        for (File child : children) {
            File[] grandChildren = child.listFiles();
            // Only leaf folders are found. In a/b where b is empty, b is listed and a is not,
            // because a still contains b. Deleting b can leave a empty, but a is caught only by
            // another scan.
            if (grandChildren != null && grandChildren.length == 0) {
                found.add(child);
            } else {
                collect(grandChildren, found);
            }
        }
    }

    private void showFolders(ArrayList<File> found) {
        binding.progressBar.setVisibility(View.GONE);
        if (found.isEmpty()) {
            // With nothing to clean, this screen is replaced by a text result.
            ActivityLauncher.startNormalResult(this, getString(R.string.empty_folder_cleaner), getString(R.string.no_empty_folders));
            finish();
            return;
        }
        binding.labelOne.setText(getString(R.string.empty_folders_found, found.size()));
        for (File folder : found) {
            TextView row = new TextView(this);
            row.setText(folder.getPath());
            binding.listLayout.addView(row);
        }
        binding.buttonAction.setEnabled(true);
        binding.buttonAction.setOnClickListener(v -> clean(found));
    }

    private void clean(ArrayList<File> folders) {
        ArrayList<String> removed = new ArrayList<>();
        for (File folder : folders) {
            // Folders whose delete fails are left out, so the history holds only what was removed.
            if (FileUtils.deleteFile(folder, this)) {
                removed.add(folder.getPath());
            }
        }
        ActivityLauncher.startEmptyFolderResult(this, new FolderHistory(System.currentTimeMillis(), removed));
        finish();
    }

    @Override
    protected void onSetupDone() {
    }
}
