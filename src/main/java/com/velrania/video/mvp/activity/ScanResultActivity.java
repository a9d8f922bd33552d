/*
 * Shows a device summary of storage, memory and battery, then reveals three cards and a footer in
 * turn. onViewReady registers a battery receiver, fills the storage and memory percentages once
 * and starts the banner ad. After 500 ms it starts the card chain: second card, then third, then
 * first, and 800 ms after the first card ends the footer becomes visible. The battery receiver
 * keeps rewriting its text views until onDestroy unregisters it, and leaving by the back key or
 * the device detail click resets the application's shown-ad flag.
 */
package com.velrania.video.mvp.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.BidiFormatter;

import com.velrania.video.RecoveryApplication;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.pelvitix.tools.ads.AdManager;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.ScanResultBinding;

import ads.sdk.core.callback.AdCallback;
import ads.sdk.core.model.AdModel;

public class ScanResultActivity extends BaseActivity<ScanResultBinding> {
    /**
     * Registered in onViewReady and unregistered in onDestroy; null means nothing is registered,
     * which keeps onDestroy from unregistering twice.
     */
    private BatteryReceiver batteryReceiver;
    /**
     * Holds used bytes at index 0 and total bytes at index 1, replaced by a fresh zeroed array on
     * each memory update.
     */
    private long[] memoryUsage = new long[]{0L, 0L};
    private boolean fromMain = false;

    /**
     * Last link of the card chain: when its animation ends it waits 800 ms on the card's own
     * message queue before showing the footer.
     */
    private void animateFirstCard() {
        binding.firstCard.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_right_alpha_in);
        binding.firstCard.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                binding.firstCard.postDelayed(new Runnable() {
                    public void run() {
                        showAdSlot();
                    }
                }, 800);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Starts the chain; each card is made visible before its animation starts so the slide-in is
     * drawn, and this card's end hands over to the third card.
     */
    private void animateSecondCard() {
        binding.secondCard.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_left_alpha_in);
        binding.secondCard.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                animateThirdCard();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Shows a banner for the "scan_result" placement; when that ad is closed, a second banner for
     * another placement goes into the same container.
     */
    private void loadAds() {
        AdManager.getInstance().showBanner(this, binding.adContainer, "scan_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // The nested callbacks do nothing further, so at most two banners are requested,
                // one after the other.
                AdManager.getInstance().showBanner(ScanResultActivity.this, binding.adContainer, "rescf_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdCallback() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    private void showAdSlot() {
        binding.footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Middle link of the chain, started when the second card ends and handing over to the first
     * card when its own animation ends.
     */
    private void animateThirdCard() {
        binding.thirdCard.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_right_alpha_in);
        binding.thirdCard.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                animateFirstCard();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Reads memory figures from ActivityManager only on API levels above JELLY_BEAN; on older
     * levels the text keeps its layout value.
     */
    private void updateMemoryUsage() {
        TextView memoryUsageText = binding.memoryUsageText;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            memoryUsage = new long[]{0L, 0L};
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // [0] = used, [1] = total
            memoryUsage[1] = memoryInfo.totalMem;
            // Used memory is total minus available: 4 GB total with 1 GB available gives 3 GB
            // used, a ratio of 0.75 and the text "75%"; the int cast truncates, so 0.759 also
            // shows 75%.
            memoryUsage[0] = (memoryUsage[1] - memoryInfo.availMem);
            memoryUsageText.setText(((int) (usageRatio(memoryUsage[0], memoryUsage[1]) * 100F)) + "%");
        }
    }

    /**
     * Sums the internal data partition and, when external storage is a separate volume rather than
     * emulated on the same one, that volume too.
     */
    private void updateStorageUsage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // Casting the block count to long before multiplying keeps the product in 64 bits, so
        // large partitions don't overflow int.
        long totalSize = (long) stat.getBlockCount() * stat.getBlockSize();
        long freeSize = (long) stat.getAvailableBlocks() * stat.getBlockSize();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (!Environment.isExternalStorageEmulated()) {
                StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                totalSize += (long) externalStat.getBlockCount() * externalStat.getBlockSize();
                freeSize += (long) externalStat.getAvailableBlocks() * externalStat.getBlockSize();
            }
        }

        // With this fixed at zero, the used figure passed on is total minus free: 64 GB total with
        // 16 GB free gives 48 GB used.
        long yourProgramSize = 0;
        showStorageSizes(totalSize, freeSize, yourProgramSize, totalSize - yourProgramSize - freeSize);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
     * soon after registering and the fields fill without waiting for a change.
     */
    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        updateStorageUsage();
        updateMemoryUsage();
        loadAds();
        // The 500 ms delay lets the screen appear before the card chain begins.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                animateSecondCard();
            }
        }, 500);
    }

    @Override
    protected void readIntentExtras() {
        // Defaults to false when the launching intent carries no "main" extra.
        fromMain = getIntent().getBooleanExtra("main", false);
    }

    @Override
    protected void onSetupDone() {

    }

    public void onWiFiInfoClick(View view) {

    }

    /**
     * Percentage is (otherProgramSize × 100) / totalSize, the used space over the total: 48 GB of
     * 64 GB gives 75%.
     */
    public void showStorageSizes(long totalSize, long freeSize, long yourProgramSize, long otherProgramSize) {
        BidiFormatter formatter = BidiFormatter.getInstance();
        formatter.unicodeWrap(Formatter.formatShortFileSize(this, otherProgramSize));
        formatter.unicodeWrap(Formatter.formatShortFileSize(this, totalSize));
        // The cast truncates toward zero, so 75.9% shows as "75%".
        binding.storageUsageText.setText(((int) (otherProgramSize * 100F / totalSize)) + "%");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass has handled back, so the flag is reset while the activity is
        // finishing.
        RecoveryApplication.getInstance().resetAdShown();
    }

    /**
     * Unregistering here pairs with the registration in onViewReady, and clearing the field makes
     * a repeated call do nothing.
     */
    protected void onDestroy() {
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Returns 0 for a zero maximum instead of dividing by zero; otherwise it returns the float
     * quotient, so 3 and 4 give 0.75.
     */
    public static float usageRatio(long currentValue, long maxValue) {
        if (maxValue == 0)
            return 0;
        return currentValue / (float) maxValue;
    }

    public void onDeviceDetailClick(View view) {
        // onBackPressed resets the same flag again, so the reset happens both before and after the
        // back handling.
        RecoveryApplication.getInstance().resetAdShown();
        onBackPressed();
    }

    /**
     * Runs on every battery-change broadcast and rewrites level, temperature and device model each
     * time.
     */
    private class BatteryReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as 0, which shows "0%" and "0°C".
            int current = intent.getIntExtra("level", 0);
            int temp = intent.getIntExtra("temperature", 0);

            binding.batteryLevelText.setText(current + "%");
            // The temperature extra is in tenths of a degree, and integer division truncates, so
            // 287 shows as 28°C.
            binding.batteryTemperatureText.setText((temp / 10) + "°C");
            binding.deviceModelText.setText(Build.MODEL);
        }
    }
}
