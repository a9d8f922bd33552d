/*
 * Shows one file's details from the FileInfo extra and offers actions on it through FileUtils.
 * Only a successful delete changes what this screen returns.
 */
package com.pelvitix.tools.largefile;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.pelvitix.tools.R;
import com.pelvitix.tools.bindings.CardGridBinding;
import com.pelvitix.tools.common.FileUtils;
import com.velrania.video.mvp.activity.base.BaseActivity;

import java.io.File;

/**
 * Name, path, size and date of the file in the "info" extra, with open, share and delete. After a
 * delete it returns RESULT_OK to the list.
 */
public class ToolsFileInfoActivity extends BaseActivity<CardGridBinding> {
    private File file;

    @Override
    protected int getLayoutId() {
        return R.layout.tools_file_info;
    }

    @Override
    protected void readIntentExtras() {
        // Casts and unwraps in one step, so the extra must be present and must be a FileInfo.
        file = ((FileInfo) getIntent().getSerializableExtra("info")).getFile();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.file_info);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.titleInclude.toolbar;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        binding.labelOne.setText(file.getName());
        binding.labelTwo.setText(file.getPath());
        // For a file that no longer exists, length and lastModified both return 0.
        binding.labelThree.setText(FileUtils.formatFileSize(file.length()));
        binding.labelFour.setText(FileUtils.formatDate(file.lastModified()));
        binding.cardTop.setOnClickListener(v -> FileUtils.openFile(this, file, true));
        binding.cardMiddle.setOnClickListener(v -> FileUtils.shareFile(this, file));
        binding.cardBottom.setOnClickListener(v -> {
            // A failed delete leaves the screen open and the result unset, so the caller sees no
            // change.
            if (FileUtils.deleteFile(file, this)) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onSetupDone() {
    }
}
