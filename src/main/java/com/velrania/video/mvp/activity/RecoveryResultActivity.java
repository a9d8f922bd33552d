/*
 * Lists the files of a recovery group passed in the launching intent, lets the user pick some, and
 * restores the picked ones after a confirmation dialog. The adapter holds the selection, and the
 * count line is rebuilt from it after each change the adapter reports through onFinish and after
 * refreshList. An empty group redirects to the result screen before the adapter is built.
 */
package com.velrania.video.mvp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrania.video.adapter.RecoveredFilesAdapter;
import com.velrania.video.callback.OnFinishListener;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.model.FileGroup;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.Navigator;
import com.pelvitix.tools.common.ToastUtil;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.RecoveryResultBinding;

import java.io.File;

public class RecoveryResultActivity extends BaseActivity<RecoveryResultBinding> implements OnFinishListener {
    /**
     * Read from the "info" extra in readIntentExtras; every other method relies on it being set
     * before onViewReady.
     */
    private FileGroup recoveryInfo;
    private RecoveredFilesAdapter resultAdapter;

    /**
     * Returns true when none of the group's files is in the adapter's selection; an empty group
     * also gives true.
     */
    private boolean isNothingSelected() {
        boolean allDeleted = true;
        for (final File file : recoveryInfo.getFiles()) {
            if (resultAdapter.getSelectedFiles().contains(file)) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery_result;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.restore_photo);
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
        // Returning here leaves resultAdapter null. The size check at the top of updateCountText
        // keeps the count code from touching it in that case.
        if (recoveryInfo.getFiles().size() == 0) {
            Navigator.openRestoreResult(this, getString(R.string.no_recovery_found), false);
            finish();
            return;
        }
        resultAdapter = new RecoveredFilesAdapter(this, recoveryInfo, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(resultAdapter);
        updateCountText();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        recoveryInfo = (FileGroup) intent.getSerializableExtra("info");
    }

    public void refreshList() {
        // Clearing first means the recount right after it shows zero files.
        resultAdapter.clearSelection();
        updateCountText();
    }

    /**
     * Counts only selected files that still exist on disk and sums their lengths. For example,
     * with three selected files of 1 MB each where one was deleted, the text shows 2 files and the
     * formatted size of 2 MB.
     */
    public void updateCountText() {
        if (recoveryInfo.getFiles().size() == 0) {
            return;
        }
        int count = 0;
        long size = 0;
        for (File file : recoveryInfo.getFiles()) {
            if (resultAdapter.getSelectedFiles().contains(file) && file.exists()) {
                size += file.length();
                count++;
            }
        }
        binding.tvFileInfo.setText("(" + count + " File(s), " + FileHelper.formatFileSize(size) + " size)");
    }

    public void restoreFiles() {
        // Passes the whole selection set as it stands when the dialog's OK is pressed.
        FileHelper.restoreFiles(this, resultAdapter.getSelectedFiles());
    }

    @Override
    public void onFinish() {
        updateCountText();
    }

    public void onRecoveryClick(View view) {
        // With nothing selected, a toast is shown and no dialog opens.
        if (isNothingSelected()) {
            ToastUtil.showShortToast(R.string.can_not_delete);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.restore_title);
        builder.setMessage(R.string.are_you_sure_to_restore);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restoreFiles();
            }
        });
        builder.show();
    }
}
