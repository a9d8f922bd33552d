/*
 * Fills a card grid from the ApkInfo extra together with the live PackageManager: icon, label,
 * package name and formatted size. Each of the three cards gets one action, and the top card is
 * shown only when the package can be launched.
 */
package com.pelvitix.tools.apk;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pelvitix.tools.R;
import com.pelvitix.tools.bindings.CardGridBinding;
import com.pelvitix.tools.common.AppPackageHelper;
import com.pelvitix.tools.common.FileUtils;
import com.velrania.video.mvp.activity.base.BaseActivity;

/**
 * Label, package name and APK size of the app in the "info" extra, with open (only when it can be
 * launched), uninstall and its store page.
 */
public class AppInfoActivity extends BaseActivity<CardGridBinding> {
    private ApkInfo apkInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.tools_app_info;
    }

    @Override
    protected void readIntentExtras() {
        // onViewReady dereferences this field without a check, so the extra is required.
        apkInfo = getIntent().getParcelableExtra("info");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_info);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.titleInclude.toolbar;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        AppPackageHelper helper = AppPackageHelper.create();
        PackageInfo packageInfo = apkInfo.getPackageInfo();
        // The icon is loaded from the current PackageManager rather than carried in the parcel, so
        // it shows the app as it is installed now.
        binding.imageIcon.setImageDrawable(packageInfo.applicationInfo.loadIcon(getPackageManager()));
        binding.labelOne.setText(apkInfo.getLabel());
        binding.labelTwo.setText(packageInfo.packageName);
        binding.labelThree.setText(FileUtils.formatFileSize(apkInfo.getSize()));
        // The top card's listener below is attached either way, but it can be tapped only while
        // isLaunchable keeps the card visible.
        binding.cardTop.setVisibility(helper.isLaunchable(packageInfo) ? View.VISIBLE : View.GONE);
        binding.cardTop.setOnClickListener(v -> startActivity(getPackageManager().getLaunchIntentForPackage(packageInfo.packageName)));
        binding.cardMiddle.setOnClickListener(v -> helper.uninstall(apkInfo));
        binding.cardBottom.setOnClickListener(v -> FileUtils.openMarketListing(this, packageInfo.packageName));
    }

    @Override
    protected void onSetupDone() {
    }
}
