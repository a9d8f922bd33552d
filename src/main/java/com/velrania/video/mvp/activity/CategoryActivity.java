/*
 * Lists the groups found by the shared file scanner in a vertical recycler view and shows an ad
 * once the list is set up. When the scanner holds no groups, it opens the restore-result screen
 * with the no-recovery message and closes itself instead.
 */
package com.velrania.video.mvp.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrania.video.adapter.CategoryAdapter;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.FileScanner;
import com.velrania.video.util.Navigator;
import com.pelvitix.tools.ads.AdManager;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.CategoryBinding;

public class CategoryActivity extends BaseActivity<CategoryBinding> {

    private CategoryAdapter categoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void readIntentExtras() {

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
        // An empty group list means the scan found nothing; the return after finish skips building
        // the adapter and showing the ad.
        if (FileScanner.getInstance().getFileGroups().size() == 0) {
            Navigator.openRestoreResult(this, getString(R.string.no_recovery_found), false);
            finish();
            return;
        }

        categoryAdapter = new CategoryAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(categoryAdapter);
        AdManager.getInstance().showPrimaryAd(this,null);
    }
}
