/*
 * Displays one block of text under a toolbar title, and both strings come from intent extras, with
 * nothing else feeding the screen.
 */
package com.pelvitix.tools;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.pelvitix.tools.bindings.ScrollListBinding;
import com.velrania.video.mvp.activity.base.BaseActivity;

/**
 * A titled text result: the title comes as the "name" extra and the text as "info".
 */
public class ToolsNormalResultActivity extends BaseActivity<ScrollListBinding> {
    private String title;
    private String info;

    @Override
    protected int getLayoutId() {
        return R.layout.tools_text;
    }

    @Override
    protected void readIntentExtras() {
        // Either extra may be absent, which leaves its field null.
        title = getIntent().getStringExtra("name");
        info = getIntent().getStringExtra("info");
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.titleInclude.toolbar;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // A null info shows as empty text, because setText treats null as an empty string.
        binding.bodyText.setText(info);
    }

    @Override
    protected void onSetupDone() {
    }
}
