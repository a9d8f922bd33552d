/*
 * Summary screen built from one FolderHistory passed as a serializable extra. The count, the
 * formatted time and the detail button all come from that single object.
 */
package com.pelvitix.tools.folder;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.pelvitix.tools.R;
import com.pelvitix.tools.bindings.ButtonFrameBinding;
import com.pelvitix.tools.common.ActivityLauncher;
import com.pelvitix.tools.common.FileUtils;
import com.velrania.video.mvp.activity.base.BaseActivity;

/**
 * How many folders the cleaner removed and when; its button shows their paths.
 */
public class EmptyFolderResultActivity extends BaseActivity<ButtonFrameBinding> {
    private FolderHistory history;

    @Override
    protected int getLayoutId() {
        return R.layout.tools_result;
    }

    @Override
    protected void readIntentExtras() {
        history = (FolderHistory) getIntent().getSerializableExtra("history");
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
        // The count is the size of the removed-paths list, which holds only folders that were
        // actually deleted. For example, if five were found and three deleted, it shows three.
        binding.labelOne.setText(getString(R.string.folders_removed, history.getPaths().size()));
        binding.labelTwo.setText(FileUtils.formatDate(history.getTime()));
        // The same history object goes on to the detail screen unchanged.
        binding.buttonAction.setOnClickListener(v -> ActivityLauncher.startHistoryDetail(this, history));
    }

    @Override
    protected void onSetupDone() {
    }
}
