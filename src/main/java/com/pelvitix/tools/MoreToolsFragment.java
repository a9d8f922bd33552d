/*
 * Shows three storage tool cards, and each opens its tool screen only once external storage read
 * access is held. A click checks the permission; if it is missing, the click records the wanted
 * tool in pendingAction and asks the user. onRequestPermissionsResult later launches that tool, or
 * shows a toast on denial.
 */
package com.pelvitix.tools;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelvitix.tools.bindings.CardsBinding;
import com.pelvitix.tools.common.ActivityLauncher;
import com.pelvitix.tools.common.ToastUtil;
import com.velrania.video.ui.base.BaseFragment;

/**
 * 更多工具的Fragment
 */
public class MoreToolsFragment extends BaseFragment<CardsBinding> implements View.OnClickListener {
    /**
     * -1 means no tool is waiting, as when the request comes from initData; the result handler
     * then matches no case and launches nothing.
     */
    private int pendingAction = -1; // 0 for Empty Folder, 1 for Large File, 2 for APK Cleaner

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {

    }

    /**
     * 设置点击事件
     */
    @Override
    protected void setClickListeners() {
        binding.cvLargeFile.setOnClickListener(this);
        binding.cvCleanApk.setOnClickListener(this);
        binding.cvEmptyFolderCleaner.setOnClickListener(this);
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Asks for access as soon as the fragment loads, before any card is tapped; the returned
        // boolean is not needed here.
        checkStoragePermission();
    }

    /**
     * 处理点击事件
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_large_file) {
            if (checkStoragePermission()) {
                ActivityLauncher.startLargeFiles(activity, true);
            } else {
                pendingAction = 1; // 标记待执行的操作
            }
        } else if (v.getId() == R.id.cv_clean_apk) {
            if (checkStoragePermission()) {
                ActivityLauncher.startApkManager(activity);
            } else {
                pendingAction = 2; // 标记待执行的操作
            }
        } else if (v.getId() == R.id.cv_empty_folder_cleaner) {
            if (checkStoragePermission()) {
                ActivityLauncher.startFolderCleanup(activity);
            } else {
                pendingAction = 0; // 标记待执行的操作
            }
        }
    }

    /**
     * 检查存储权限
     *
     * @return 是否已授予权限
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only read access is checked, though read and write are both requested, with request
            // code 0.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                // The permission dialog answers asynchronously, so the tool cannot open yet; it
                // opens from onRequestPermissionsResult.
                return false;
            }
        }
        // Below Android 6.0, permissions are granted at install, so no runtime check is needed.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 处理权限请求结果
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the read permission listed first, decides the outcome; an empty
        // array, which the platform gives for a cancelled request, falls to the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // For example, tapping the large file card without access sets 1, so a grant here
            // starts the large file screen with true.
            switch (pendingAction) {
                case 0:
                    ActivityLauncher.startFolderCleanup(activity);
                    break;
                case 1:
                    ActivityLauncher.startLargeFiles(activity, true);
                    break;
                case 2:
                    ActivityLauncher.startApkManager(activity);
                    break;
            }
        } else {
            ToastUtil.showShortToast(R.string.storage_permission);
        }
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_tools;
    }
}
