/*
 * Reads a FolderHistory from the intent and shows its formatted time and its paths as one text
 * block.
 */
package com.pelvitix.tools.folder;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.pelvitix.tools.R;
import com.pelvitix.tools.bindings.ScrollListBinding;
import com.pelvitix.tools.common.FileUtils;
import com.velrania.video.mvp.activity.base.BaseActivity;

/**
 * The time of a cleaner run and the paths it removed, one a line.
 */
public class HistoryDetailActivity extends BaseActivity<ScrollListBinding> {
    private FolderHistory history;

    @Override
    protected int getLayoutId() {
        return R.layout.tools_text;
    }

    @Override
    protected void readIntentExtras() {
        history = (FolderHistory) getIntent().getSerializableExtra("history");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.history);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.titleInclude.toolbar;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        binding.labelOne.setText(FileUtils.formatDate(history.getTime()));
        // TextUtils.join puts a newline between entries and none at the end, so ["/a", "/b"]
        // becomes "/a\n/b" and an empty list becomes an empty string.
        binding.bodyText.setText(TextUtils.join("\n", history.getPaths()));
    }

    @Override
    protected void onSetupDone() {
    }
}
