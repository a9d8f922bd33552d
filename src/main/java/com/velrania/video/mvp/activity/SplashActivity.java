/*
 * Plays a staged intro animation while an interstitial ad preloads, then moves on to the language
 * screen. onViewReady starts the navigation timers first, then the intro, then the preload. The
 * timers run on one Handler, so onDestroy can cancel all pending steps at once. Navigation
 * finishes this activity so it does not stay on the back stack.
 */
package com.velrania.video.mvp.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;

import com.velrania.video.RecoveryApplication;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.Navigator;
import com.pelvitix.tools.ads.AdDismissListener;
import com.pelvitix.tools.ads.FollowUpAdLoader;
import com.pelvitix.tools.ads.InterstitialAdManager;
import com.pelvitix.tools.ads.PrefetchManager;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.SplashBinding;

public class SplashActivity extends BaseActivity<SplashBinding> {

    /**
     * Owns every navigation timer so they can be removed together.
     */
    private final Handler handler = new Handler();

    private void initSdk() {
        InterstitialAdManager.getInstance().preload();
    }

    /**
     * Checks at 5 s and again at 8 s, then opens unconditionally at 13 s. The language screen is
     * always reached even if the ad never loads.
     */
    private void scheduleNextScreen() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A loaded ad means the next screen can show the interstitial at once; otherwise
                // the check is retried.
                if (InterstitialAdManager.getInstance().isLoaded()) {
                    openLanguageScreen(true);
                } else {
                    // Each retry is scheduled only after the previous check fails, so the delays
                    // add up instead of running side by side.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (InterstitialAdManager.getInstance().isLoaded()) {
                                openLanguageScreen(true);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Opens with showInterstitial true even when no ad has
                                        // loaded; the flag is the same on every path.
                                        openLanguageScreen(true);
                                    }
                                }, 5000);
                            }
                        }
                    }, 3000);
                }
            }
        }, 5000);
    }

    /**
     * After 900 ms the three intro views fade in one after another, each starting when the
     * previous AnimatorSet ends, and the loading view appears after the third.
     */
    private void playIntroAnimations() {
        binding.firstIntroView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateIn(binding.firstIntroView, new AnimatorAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animateIn(binding.secondIntroView, new AnimatorAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animateIn(binding.thirdIntroView, new AnimatorAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        binding.loadingView.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                        // The prefetch starts when the first view finishes, alongside the second
                        // view's animation, and only when FileHelper.isOlderThanTwoDays() returns
                        // true; closing that ad triggers the follow-up loader.
                        if (FileHelper.isOlderThanTwoDays()) {
                            PrefetchManager.getInstance().prefetch(new AdDismissListener() {
                                @Override
                                public void onAdClosed() {
                                    FollowUpAdLoader.getInstance().load();
                                }
                            });
                        }
                    }
                });
            }
        }, 900);
    }

    /**
     * Resets the shown-ad flag before navigating, then finishes so going back from the language
     * screen does not return here.
     */
    private void openLanguageScreen(boolean showInterstitial) {
        RecoveryApplication.getInstance().resetAdShown();
        binding.loadingView.setVisibility(View.INVISIBLE);
        Navigator.openLanguage(this, false, showInterstitial);
        finish();
    }

    /**
     * Slides the view up from 100 px below its place while fading it from transparent to opaque,
     * both over 1300 ms; a null listener just plays the animation.
     */
    private void animateIn(View view, AnimatorAdapter animatorListener) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 100f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY, alpha);
        if (animatorListener != null) {
            set.addListener(animatorListener);
        }
        set.setDuration(1300);
        set.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The timers are scheduled before the intro runs, so the 5 s countdown starts at setup.
        scheduleNextScreen();
        playIntroAnimations();
        initSdk();
    }

    @Override
    protected void readIntentExtras() {

    }

    /**
     * A null title and toolbar make the base class skip toolbar setup.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    protected void onCreate(Bundle bundle) {
        // The androidx splash library needs this before super.onCreate, which in the base class
        // inflates the layout.
        SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onSetupDone() {

    }

    @Override
    protected void onDestroy() {
        // A splash left early must not open the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Supplies empty start, cancel and repeat callbacks so each use only writes onAnimationEnd.
     */
    private abstract class AnimatorAdapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
