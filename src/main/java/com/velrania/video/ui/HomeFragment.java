/*
 * Home screen that shows a storage-usage arc and routes taps to the recovery, file-list,
 * large-file and external-app screens. Each onResume rebuilds the one-arc chart, reads total and
 * free bytes with StatFs, and writes the used percentage and formatted sizes into the views.
 * Actions that read storage first pass through checkStoragePermission; when it has to ask, the
 * blocked click is remembered in pendingAction, exposed through getPendingAction. Navigation casts
 * the host to MainActivity and forwards its isAdEnabled flag to the recovery, file-list and
 * large-file screens.
 */
package com.velrania.video.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.BidiFormatter;

import com.velrania.video.mvp.activity.MainActivity;
import com.velrania.video.ui.base.BaseFragment;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.Navigator;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.FragmentMainBinding;

import devlight.io.library.ArcProgressStackView;

import com.pelvitix.tools.common.ActivityLauncher;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment<FragmentMainBinding> implements View.OnClickListener {
    /**
     * Which click a permission request interrupted: 0 recovery, 1 open folder, 2 get space; starts
     * at -1 and keeps its last value, since nothing in this class sets it back.
     */
    private int pendingAction = -1;
    private String adPackageName = "com.restore.deleted.photos.deleted.photo.recovery";

    /**
     * Replaces the chart models with one full arc coloured from the first entry of each colour
     * array, then lets updateStorageInfo set the real progress.
     */
    private void setupStorageChart() {
        String[] gradientColors = getResources().getStringArray(R.array.devlight);
        String[] fillColors = getResources().getStringArray(R.array.medical_express);
        ArrayList<ArcProgressStackView.Model> chartModels = new ArrayList<>();
        chartModels.add(new ArcProgressStackView.Model("", 1.0F, Color.parseColor(fillColors[0]), Color.parseColor(gradientColors[0])));
        binding.avProgressStorage.setModels(chartModels);
        updateStorageInfo();
    }

    /**
     * Returns true only when the needed read permission is already held; otherwise it starts an
     * asynchronous request with code 0, answered to the host activity, and returns false. API 33+
     * tests READ_MEDIA_VIDEO, API 23 to 32 tests READ_EXTERNAL_STORAGE, and older releases grant
     * at install time.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 0);
                return false;
            }
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 0);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sets every model to the same percentage, recolours the first arc yellow, then animates so
     * the change is drawn.
     */
    private void updateChartProgress(int progress) {
        for (ArcProgressStackView.Model chartModel : binding.avProgressStorage.getModels()) {
            chartModel.setProgress(progress);
        }
        binding.avProgressStorage.getModels().get(0).setColor(ContextCompat.getColor(binding.avProgressStorage.getContext(), R.color.yellow));
        binding.avProgressStorage.animateProgress();
    }

    private void startRecovery(boolean showInterstitial) {
        if (checkStoragePermission()) {
            // The flag is inverted on the way out: startRecovery(false) opens the fast-scan screen
            // with its "main" extra true.
            Navigator.openFastAnimation(activity, !showInterstitial, ((MainActivity) activity).isAdEnabled());
        } else {
            pendingAction = 0;
        }
    }

    private void updateStorageInfo() {
        StatFs internalStat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // Block counts are ints, so the cast to long comes before the multiply; 15,000,000 blocks
        // of 4,096 bytes make 61,440,000,000 bytes, far past the int limit.
        long totalBytes = (long) internalStat.getBlockCount() * internalStat.getBlockSize();
        long availableBytes = (long) internalStat.getAvailableBlocks() * internalStat.getBlockSize();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Emulated external storage sits on the data partition already counted, so only
            // separate physical storage is added.
            if (!Environment.isExternalStorageEmulated()) {
                StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                totalBytes += (long) externalStat.getBlockCount() * externalStat.getBlockSize();
                availableBytes += (long) externalStat.getAvailableBlocks() * externalStat.getBlockSize();
            }
        }

        long usedBytes = totalBytes - 0 - availableBytes;
        updateStorageUsage(totalBytes, availableBytes, 0, usedBytes);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupStorageChart();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Asks for storage access as soon as the view is first built; the result is ignored here
        // because each action checks again.
        checkStoragePermission();
    }

    @Override
    protected void setClickListeners() {
        binding.cvAppAd.setOnClickListener(this);
        binding.btnRecovery.setOnClickListener(this);
        binding.avProgressStorage.setOnClickListener(this);
        binding.tvMainContent.setOnClickListener(this);
        binding.btnOpenFolder.setOnClickListener(this);
        binding.btnGetSpace.setOnClickListener(this);
        binding.fabScan.setOnClickListener(this);
    }

    public int getPendingAction() {
        return pendingAction;
    }

    public void updateStorageUsage(long totalSpace, long availableSpace, long deletedSpace, long usedSpace) {
        BidiFormatter formatter = BidiFormatter.getInstance();
        // BidiFormatter wraps each size so digits and units keep their order inside right-to-left
        // text.
        String usedFormatted = formatter.unicodeWrap(Formatter.formatShortFileSize(activity, usedSpace));
        String totalFormatted = formatter.unicodeWrap(Formatter.formatShortFileSize(activity, totalSpace));
        // Float arithmetic gives the ratio; 48 GB used of 64 GB gives 75, and the int cast drops
        // any fraction.
        int percentUsed = (int) ((usedSpace * 100.0f) / totalSpace);
        updateChartProgress(percentUsed);
        binding.tvStorage.setText(usedFormatted + "/" + totalFormatted);
        binding.tvPercent.setText(String.valueOf(percentUsed));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cv_app_ad) {
            FileHelper.openApp(activity, adPackageName);
        } else if (view.getId() == R.id.btn_recovery ||
                view.getId() == R.id.av_progress_storage ||
                view.getId() == R.id.tv_main_content) {
            startRecovery(false);
        } else if (view.getId() == R.id.btn_open_folder) {
            if (checkStoragePermission()) {
                Navigator.openFileList(activity, ((MainActivity) activity).isAdEnabled());
            } else {
                pendingAction = 1;
            }
        } else if (view.getId() == R.id.btn_get_space) {
            if (checkStoragePermission()) {
                ActivityLauncher.startLargeFiles(activity, ((MainActivity) activity).isAdEnabled());
            } else {
                pendingAction = 2;
            }
        } else if (view.getId() == R.id.fab_scan) {
            Navigator.openScanResult(activity, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }
}
