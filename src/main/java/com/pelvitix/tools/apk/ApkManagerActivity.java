/*
 * Builds its list on the main thread from AppPackageHelper and shows it through an anonymous
 * TwoLineAdapter subclass. The same loadApps path serves both the first display and every later
 * refresh.
 */
package com.pelvitix.tools.apk;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvitix.tools.R;
import com.pelvitix.tools.bindings.RecyclerBinding;
import com.pelvitix.tools.common.ActivityLauncher;
import com.pelvitix.tools.common.AppPackageHelper;
import com.pelvitix.tools.common.FileUtils;
import com.pelvitix.tools.common.TwoLineAdapter;
import com.velrania.video.mvp.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the installed packages whose APK is still on disk, with label and APK size. A tap opens the
 * app's info screen; the list is read again when that screen returns.
 */
public class ApkManagerActivity extends BaseActivity<RecyclerBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.tools_list;
    }

    @Override
    protected void readIntentExtras() {
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.apk_cleaner);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.titleInclude.toolbar;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The layout manager is set only once, here, and later reloads only swap the adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadApps();
    }

    private void loadApps() {
        // A new helper is made on each call. When getApkInfo returns null, that package is left
        // out, so the list holds only entries the helper could describe.
        AppPackageHelper helper = AppPackageHelper.create();
        ArrayList<ApkInfo> apps = new ArrayList<>();
        for (PackageInfo packageInfo : helper.getInstalledPackages()) {
            ApkInfo apkInfo = helper.getApkInfo(packageInfo);
            if (apkInfo != null) {
                apps.add(apkInfo);
            }
        }
        // Each reload builds a fresh list and adapter and replaces the old ones whole, so no
        // notify calls are needed.
        binding.recyclerView.setAdapter(new TwoLineAdapter<ApkInfo>(apps) {
            @Override
            protected String titleOf(ApkInfo apkInfo) {
                return apkInfo.getLabel();
            }

            @Override
            protected String detailOf(ApkInfo apkInfo) {
                return FileUtils.formatFileSize(apkInfo.getSize());
            }

            @Override
            protected void onItemClick(ApkInfo apkInfo) {
                ActivityLauncher.startAppInfo(ApkManagerActivity.this, apkInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This reloads whatever the request or result code, so a change made on the info screen
        // shows up as soon as it returns.
        super.onActivityResult(requestCode, resultCode, data);
        loadApps();
    }

    @Override
    protected void onSetupDone() {
    }
}
