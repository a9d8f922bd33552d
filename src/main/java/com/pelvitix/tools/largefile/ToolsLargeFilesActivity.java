/*
 * Walks every storage volume on a background thread for files of at least MIN_SIZE, sorts them
 * largest first and shows them on the UI thread. onViewReady shows the progress dialog and starts
 * the walk. showFiles dismisses the dialog and either fills the list or opens a no-results screen
 * and finishes. The files field backs the list and is touched only on the UI thread, and
 * onActivityResult prunes it.
 */
package com.pelvitix.tools.largefile;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvitix.tools.R;
import com.pelvitix.tools.ads.AdManager;
import com.pelvitix.tools.bindings.RecyclerBinding;
import com.pelvitix.tools.common.ActivityLauncher;
import com.pelvitix.tools.common.FileUtils;
import com.pelvitix.tools.common.NumberCompare;
import com.pelvitix.tools.common.TwoLineAdapter;
import com.velrania.video.mvp.activity.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files of at least MIN_SIZE on the storage volumes, largest first. A tap opens the file's
 * info screen; a file deleted there leaves the list when it returns.
 */
public class ToolsLargeFilesActivity extends BaseActivity<RecyclerBinding> {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, and a file of exactly that length is included.
     */
    static final long MIN_SIZE = 10L * 1024 * 1024;
    private final ArrayList<File> files = new ArrayList<>();
    private boolean showInter;

    @Override
    protected int getLayoutId() {
        return R.layout.tools_list;
    }

    @Override
    protected void readIntentExtras() {
        // Without the extra the default is true, so the interstitial shows unless a caller passes
        // false.
        showInter = getIntent().getBooleanExtra("showInter", true);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.large_files);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.titleInclude.toolbar;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        if (showInter) {
            AdManager.getInstance().showInterstitialOnly(this, null);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showDialog();
        // found belongs to this thread alone and crosses to the UI thread only through
        // runOnUiThread.
        new Thread(() -> {
            ArrayList<File> found = new ArrayList<>();
            for (String volume : FileUtils.getStorageVolumes(this)) {
                collect(new File(volume), found);
            }
            // The arguments are swapped for descending order, so a 50 MB file sorts ahead of a 20
            // MB one.
            found.sort((first, second) -> NumberCompare.compare(second.length(), first.length()));
            runOnUiThread(() -> showFiles(found));
        }).start();
    }

    private void collect(File dir, ArrayList<File> found) {
        File[] children = dir.listFiles();
        // listFiles gives null for a directory it cannot read, so that branch is skipped instead
        // of ending the walk.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else if (child.length() >= MIN_SIZE) {
                found.add(child);
            }
        }
    }

    private void showFiles(ArrayList<File> found) {
        dismissDialog();
        if (found.isEmpty()) {
            // With no match, the message screen replaces this one and no adapter is set.
            ActivityLauncher.startNormalResult(this, getString(R.string.large_files), getString(R.string.no_large_files));
            finish();
            return;
        }
        files.addAll(found);
        binding.recyclerView.setAdapter(new TwoLineAdapter<File>(files) {
            @Override
            protected String titleOf(File file) {
                return file.getName();
            }

            @Override
            protected String detailOf(File file) {
                return FileUtils.formatFileSize(file.length()) + "  " + file.getParent();
            }

            @Override
            protected void onItemClick(File file) {
                ActivityLauncher.startFileInfo(ToolsLargeFilesActivity.this, new FileInfo(file));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter check makes this a no-op before the list exists. Files gone from disk are
        // dropped from the list and the whole list is redrawn.
        if (resultCode == RESULT_OK && binding.recyclerView.getAdapter() != null) {
            files.removeIf(file -> !file.exists());
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onSetupDone() {
    }
}
