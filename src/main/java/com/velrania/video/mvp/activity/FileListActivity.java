/*
 * Shows the video files in the recovered-files folder as a three-column grid. From Android 11 on,
 * the folder sits under the app-specific external files directory, and before that under the
 * external storage root; it is created if missing. collectRecoveredFiles keeps only names
 * FileHelper.isVideoFile accepts. When it keeps none, the restore-result screen opens with the
 * no-recovery message and this activity finishes.
 */
package com.velrania.video.mvp.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velrania.video.adapter.FileAdapter;
import com.velrania.video.config.AppConstants;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.Navigator;
import com.pelvitix.tools.ads.AdManager;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.FileListBinding;

import java.io.File;
import java.util.ArrayList;

public class FileListActivity extends BaseActivity<FileListBinding> {

    /**
     * Filled by collectRecoveredFiles and then handed to the adapter.
     */
    private ArrayList<File> recoveredFiles = new ArrayList<>();
    private boolean showInterstitial;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_list;
    }

    @Override
    protected void readIntentExtras() {
        showInterstitial = getIntent().getBooleanExtra("showInter", true);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.view_restore_photos);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void onSetupDone() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        File recoverDir = Environment.getExternalStorageDirectory();
        File rootDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getExternalFilesDir(null) : recoverDir;
        File recoveredContent = new File(rootDir, AppConstants.folderPath);
        if (!recoveredContent.exists()) {
            recoveredContent.mkdirs();
        }
        // listFiles returns null when the path is not a readable directory, for instance if mkdirs
        // failed; collectRecoveredFiles treats null and empty alike.
        File[] contents = recoveredContent.listFiles();
        collectRecoveredFiles(contents);
        if (recoveredFiles.size() == 0) {
            Navigator.openRestoreResult(this, getString(R.string.no_recovery_found), false);
            finish();
            return;
        }
        FileAdapter fileAdapter = new FileAdapter(this, recoveredFiles);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(fileAdapter);
        AdManager.getInstance().showSecondaryAd(this,null);
    }

    /**
     * Appends matches to recoveredFiles without clearing it; directories are tested by name like
     * any other entry.
     */
    private void collectRecoveredFiles(File[] contents) {
        if (contents == null) {
            return;
        }
        if (contents.length == 0) {
            return;
        }
        for (File content : contents) {
            if (FileHelper.isVideoFile(content.getName())) {
                recoveredFiles.add(content);
            }
        }
    }
}
