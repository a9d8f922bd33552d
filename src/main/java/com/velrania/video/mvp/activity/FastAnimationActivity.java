/*
 * Shows a scanning screen while the shared file scanner runs, then switches to a result view with
 * the found-file count and a rotating suggestion of another app. onViewReady shows an ad, and its
 * callback starts the scan. The scan's finish callback calls onScanComplete, which sets
 * restoreScanDone, swaps the layouts and stops the animations. Every lifecycle method checks
 * restoreScanDone: before it is set, resume loads banners, focus restarts the animations and
 * destroy cancels the scan; after it is set, resume refreshes the suggestion instead. Suggestions
 * are refreshed through a single handler chain that posts every 8000 ms.
 */
package com.velrania.video.mvp.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;

import com.velrania.video.RecoveryApplication;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.FileScanner;
import com.velrania.video.util.LogUtils;
import com.velrania.video.util.Navigator;
import com.velrania.video.callback.ScanListener;
import com.pelvitix.tools.ads.AdListener;
import com.pelvitix.tools.ads.AdLoadCallback;
import com.pelvitix.tools.ads.AdManager;
import com.pelvitix.tools.ads.AdPreloader;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.FastAnimationBinding;

import ads.sdk.core.model.AdModel;
import ads.sdk.core.callback.AdCallback;

import java.util.ArrayList;

public class FastAnimationActivity extends BaseActivity<FastAnimationBinding> {

    /**
     * These animators are kept in fields so that cancelAnimations stops the same instances
     * startAnimations created; all are null until the first focus gain.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator rotationAnimator;
    private ObjectAnimator alphaAnimator;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private boolean fromMain = false;
    private boolean showMainInter;
    /**
     * Only onScanComplete sets this. Once it is true, focus no longer restarts the animations,
     * resume shows a suggestion instead of banners, and destroy does not cancel the scanner.
     */
    private boolean restoreScanDone = false;
    private ValueAnimator pathAnimator;
    /**
     * A fresh instance is assigned before each refresh chain starts; onAdClick opens the package
     * of its current selection.
     */
    private AppSuggestion currentItem;
    /**
     * Carries the 8000 ms suggestion refresh posts; onDestroy clears it so that no refresh runs
     * after destruction.
     */
    private final Handler suggestionHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_animation;
    }

    @Override
    protected void readIntentExtras() {
        // When absent, the "main" extra defaults to false and "showMainInter" defaults to true.
        fromMain = getIntent().getBooleanExtra("main", false);
        showMainInter = getIntent().getBooleanExtra("showMainInter", true);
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
    public boolean useDefaultBehavior() {
        return false;
    }

    @Override
    protected void onSetupDone() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The scan starts inside the ad listener's result callback and ignores the disable flag,
        // so scanning begins only once the ad manager reports back.
        AdManager.getInstance().showSecondaryAd(this, new AdListener() {
            @Override
            public void onResult(boolean disable) {
                startRecoveryScan();
            }
        });
    }

    public void onAdClick(View view) {
        // Opens the app whose package the current suggestion picked.
        FileHelper.openApp(this, currentItem.selected.packageName);
    }

    @Override
    public void onBackPressed() {
        // Leaving by back resets the application's ad-shown state and cancels the shared scanner,
        // even when the scan has already finished.
        super.onBackPressed();
        RecoveryApplication.getInstance().resetAdShown();
        FileScanner.getInstance().setCancelled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending suggestion refresh so that no posted runnable touches the views of a
        // destroyed activity.
        suggestionHandler.removeCallbacksAndMessages(null);
        // Only an unfinished scan is cancelled; a finished one leaves its results in the scanner
        // for the category screen to read.
        if (!restoreScanDone) {
            FileScanner.getInstance().setCancelled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While scanning, each resume requests banners. After the scan, each resume starts a new
        // suggestion chain without animation, which replaces any pending one.
        if (!restoreScanDone) {
            loadAds();
        } else {
            currentItem = new AppSuggestion();
            refreshAppSuggestion(false);
        }
    }

    public void onShowFileClick(View view) {
        // Opens the category list, which reads the groups this scan left in the shared scanner.
        RecoveryApplication.getInstance().resetAdShown();
        Navigator.openCategory(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Started on focus rather than in onViewReady because the orbit view's
        // getLeft/getTop/getRight/getBottom read 0 until layout has run.
        // The animations run only while scanning. Those of an earlier focus are cancelled first.
        if (hasFocus && !restoreScanDone) {
            cancelAnimations();
            startAnimations();
        }
    }

    private void cancelAnimations() {
        // rotationAnimator is null until startAnimations has run once, so this returns early when
        // nothing has been started yet.
        if (rotationAnimator == null) {
            return;
        }
        try {
            pathAnimator.cancel();
            rotationAnimator.cancel();
            animatorSet.cancel();
            scaleXAnimator.cancel();
            scaleYAnimator.cancel();
            alphaAnimator.cancel();
        } catch (Exception e) {
            // A failure while cancelling is logged and not rethrown, so callers such as
            // onScanComplete carry on.
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    private void loadAds() {
        // The first banner goes into adContainer. When it is closed, a second banner is requested
        // into the same container, and only the second banner's close can start a suggestion
        // chain.
        AdManager.getInstance().showBanner(this, binding.adContainer, "restore_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdCallback() {

            @Override
            public void onAdLoaded() {
                binding.adLayout.setVisibility(View.VISIBLE);
                binding.adPlaceholder.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                AdManager.getInstance().showBanner(FastAnimationActivity.this, binding.adContainer, "rescf_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdCallback() {
                    @Override
                    public void onAdLoaded() {
                        binding.adLayout.setVisibility(View.VISIBLE);
                        binding.adPlaceholder.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {
                        // adLayout is GONE after onScanComplete, so a suggestion starts here only
                        // once the scan is done.
                        if (binding.adLayout.getVisibility() == View.GONE) {
                            currentItem = new AppSuggestion();
                            refreshAppSuggestion(false);
                        }
                    }
                });
            }
        });
    }

    private void onScanComplete() {
        // The flag is set before the UI swap, so any lifecycle callback that runs after this point
        // sees the scan as finished.
        restoreScanDone = true;
        binding.scanningLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        // Hides the ad layout that a banner's onAdLoaded may have made visible.
        binding.adLayout.setVisibility(View.GONE);
        // A failure while picking or showing a suggestion is printed, and the count is still shown
        // and the animations still cancelled.
        try {
            currentItem = new AppSuggestion();
            refreshAppSuggestion(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvFileCount.setText(String.valueOf(FileScanner.getInstance().getFoundCount()));
        cancelAnimations();
    }

    private void startAnimations() {
        // These layout positions are only meaningful after layout has run, which is why this
        // method is called from onWindowFocusChanged.
        int left = binding.ivOrbit.getLeft();
        int top = binding.ivOrbit.getTop();
        int right = binding.ivOrbit.getRight();
        int bottom = binding.ivOrbit.getBottom();
        int width = binding.ivOrbit.getLayoutParams().width;
        int height = binding.ivOrbit.getLayoutParams().height;
        // diff is half the laid-out width less 15, which makes the rect 30 px wide when right
        // minus left is even. Example: left 100, top 100, right 300, bottom 300 and layout size
        // 200 give diff 85 and a rect of (85, 85, 115, 115), a circle of radius 15.
        int diff = ((right - left) / 2 - 15);
        // Circular path the orbiting view follows
        RectF rectF = new RectF((left - width / 2) + diff, (top - height / 2) + diff, (right - width / 2) - diff, (bottom - height / 2) - diff);
        final Path path = new Path();
        // The arc sweeps 359 degrees from angle 0; the PathMeasure below is built with forceClosed
        // true, which closes the one-degree gap.
        path.arcTo(rectF, 0, 359);
        // Drives a fraction from 0 to 1 every 3000 ms, forever, at constant speed.
        pathAnimator = ValueAnimator.ofFloat(0, 1f);
        pathAnimator.setDuration(3000);
        pathAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float[] position = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // The measure is rebuilt from the same path on every frame. With a fraction of
                // 0.25, getPosTan writes the point a quarter of the way along the circle into the
                // reused position array.
                PathMeasure pathMeasure = new PathMeasure(path, true);
                float pathLength = pathMeasure.getLength();
                float currentDistance = pathLength * value;
                pathMeasure.getPosTan(currentDistance, position, null);
                // setX and setY place the view's top-left corner on the path, so the corner, not
                // the centre, traces the circle.
                binding.ivOrbit.setX(position[0]);
                binding.ivOrbit.setY(position[1]);
            }
        });
        pathAnimator.start();
        // Turns the view a full 360 degrees every 3000 ms, linearly and endlessly.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivRotate, "rotation", 0f, 360f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setDuration(3000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
        scaleXAnimator = ObjectAnimator.ofFloat(binding.ivPulse, "scaleX", 1f, 1.8f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator = ObjectAnimator.ofFloat(binding.ivPulse, "scaleY", 1f, 1.8f);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator = ObjectAnimator.ofFloat(binding.ivPulse, "alpha", 1f, 0f);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The set's 1000 ms duration applies to each child, so the pulse grows to 1.8 times its
        // size while fading to transparent over one second; each child loops by its own infinite
        // repeat count.
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        animatorSet.start();
    }

    private void refreshAppSuggestion(boolean anim) {
        // pickRandom rebuilds the candidates from the installed-app checks on every call, so an
        // app installed in the meantime drops out at the next refresh.
        currentItem.pickRandom();
        String name = getString(currentItem.selected.nameRes);
        // The name animates only when animation is requested and the text actually changes: it
        // slides 20 px down into place and fades in over 800 ms.
        if (anim && !TextUtils.equals(name, binding.tvAppName.getText().toString())) {
            binding.tvAppName.setText(name);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.tvAppName, "translationY", -20, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.tvAppName, "alpha", 0, 1f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(translationY, alpha);
            set.setDuration(800);
            set.start();
        } else {
            binding.tvAppName.setText(name);
        }
        // Reschedules itself every 8000 ms with anim on, so later names animate in. A new call
        // replaces the pending one, so only one chain runs; it stops once the activity is
        // finishing or destroyed.
        suggestionHandler.removeCallbacksAndMessages(null);
        suggestionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    refreshAppSuggestion(true);
                }
            }
        }, 8000);
    }

    private void startRecoveryScan() {
        // A preload is requested only when FileHelper.isWithinTwoDays is false; its completion
        // callback does nothing.
        if (!FileHelper.isWithinTwoDays()) {
            AdPreloader.getInstance().load(new AdLoadCallback() {
                @Override
                public void onComplete() {

                }
            });
        }
        // The finish callback drives the switch to the result view; per-file reports are ignored.
        FileScanner.getInstance().startScan(new ScanListener() {
            @Override
            public void onScanFinished() {
                onScanComplete();
            }

            @Override
            public void onFileFound(String currentFile) {

            }
        });
    }

    /**
     * Builds a list of suggestible apps that are not installed and stores a randomly picked one in
     * selected.
     */
    private class AppSuggestion {
        private String cleanerPackage = "com.phonecleaner.memorycleaner.fastcharging";
        private String photoRecoveryPackage = "com.photorecovery.imagerecovery.deletedphotoimagerecovery";
        public String wifiPackage = "com.wifisignal.wifisignalstrength.wifisignalmeter";
        private ArrayList<AppItem> candidates;
        private AppItem selected;

        private boolean isInstalled(String packageName) {
            return FileHelper.isAppInstalled(FastAnimationActivity.this, packageName);
        }

        private void buildCandidates() {
            candidates = new ArrayList<>();
            // The photo-recovery suggestion is offered only when none of the three checked
            // packages is installed.
            if (!isInstalled(photoRecoveryPackage)
                    && !isInstalled("com.restore.deleted.photos.deleted.photo.recovery")
                    && !isInstalled("com.photo.recovery.deleted.image.recovery.restoredeletedpictures")) {
                candidates.add(new AppItem(photoRecoveryPackage, R.string.restore_deleted_photo));
            }
            if (!isInstalled(wifiPackage)) {
                candidates.add(new AppItem(wifiPackage, R.string.wifi_signal_meter));
            }
            if (!isInstalled(cleanerPackage)) {
                candidates.add(new AppItem(cleanerPackage, R.string.clean_my_phone));
            }
            // When every app is installed, the photo-recovery entry is added anyway, so candidates
            // is never empty and the modulo below never divides by zero.
            if (candidates.size() == 0) {
                candidates.add(new AppItem(photoRecoveryPackage, R.string.restore_deleted_photo));
            }
        }

        public void pickRandom() {
            buildCandidates();
            if (candidates.size() == 1) {
                selected = candidates.get(0);
            }
            int count = candidates.size();
            // Math.random() times 10 truncates to 0 through 9, and the remainder gives the index;
            // with 3 candidates, 7 gives index 1 and 9 gives index 0.
            int index = ((int) (Math.random() * 10)) % count;
            selected = candidates.get(index);
        }
    }

    /**
     * Pairs a package name with the string resource shown as its name.
     */
    private class AppItem {
        private int nameRes;
        private String packageName;

        public AppItem(String packageName, int nameRes) {
            this.packageName = packageName;
            this.nameRes = nameRes;
        }
    }
}
