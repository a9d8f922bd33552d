/*
 * Shows a result message with a staged animation, a banner ad with a fallback placement, and, at
 * most a few times, a rating dialog before showing the redirect button. The chain is showMessage,
 * then a 200 ms delay, then the icon animation, then the text animation. After that, either a 500
 * ms delay leads to showRateOrFinish, or the redirect button appears at once. The showRate flag,
 * read from the intent, can be cleared by the secondary ad result. The "rate_times" preference
 * counts rating-dialog dismissals and decides whether the dialog appears.
 */
package com.velrania.video.mvp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.PreferencesManager;
import com.pelvitix.tools.ads.AdHelper;
import com.pelvitix.tools.ads.AdListener;
import com.pelvitix.tools.ads.AdManager;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.RestoreResultBinding;
import ads.sdk.core.callback.AdCallback;
import ads.sdk.core.model.AdModel;

public class RestoreResultActivity extends BaseActivity<RestoreResultBinding> {

    private String messageText;
    /**
     * Read from the "showRate" extra. When the secondary ad is shown it becomes false, so the
     * rating step is skipped later in the same run.
     */
    private boolean showRate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_result;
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
    protected void onSetupDone() {
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // Relies on readIntentExtras having set showRate. The message and ads wait for the
        // secondary ad's result, so the animation starts only after that ad is done.
        if (showRate) {
            AdManager.getInstance().showSecondaryAd(this, new AdListener() {
                @Override
                public void onResult(boolean shown) {
                    showRate = !shown;
                    loadAds();
                    showMessage();
                }
            });
        } else {
            loadAds();
            showMessage();
        }
    }

    @Override
    protected void readIntentExtras() {
        messageText = getIntent().getStringExtra("info");
        showRate = getIntent().getBooleanExtra("showRate", false);
    }

    /**
     * Allows the dialog while fewer than two dismissals are stored. Closing it twice takes the
     * count from 0 to 1 to 2, and 2 is not below 2. Rating or sending feedback stores 100, which
     * stops it at once.
     */
    private boolean shouldShowRate(){
        int rateTimes = PreferencesManager.getInstance().getInt("rate_times", 0);
        return rateTimes < 2;
    }

    private void showMessage() {
        if (!TextUtils.isEmpty(messageText)) {
            binding.tvResult.setText(messageText);
        }
        // A new Handler is created on the calling thread, so this must run on the UI thread. Its
        // posts are not removed when the activity ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateResultIcon();
            }
        }, 200);
    }

    private void showRedirectButton() {
        binding.redirectButton.setVisibility(View.VISIBLE);
    }

    private void showRateOrFinish() {
        // This can run 500 ms after the animation ends, so a screen closed in between shows no
        // dialog.
        if (isFinishing()) {
            return;
        }

        if (shouldShowRate()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate_us_guide, null);
            builder.setView(view);
            Dialog dialog = builder.create();
            dialog.show();
            // Every way of closing the dialog, including the rate and feedback taps, passes
            // through here. The count is raised by one and the redirect button is shown. After
            // "good", the stored 100 becomes 101. After feedback, this runs before 100 is written,
            // so the final value is 100.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    int rateTimes = PreferencesManager.getInstance().getInt("rate_times", 0);
                    PreferencesManager.getInstance().putInt("rate_times", rateTimes + 1);

                    showRedirectButton();
                }
            });

            view.findViewById(R.id.im_rate_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_rate_good).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferencesManager.getInstance().putInt("rate_times",100);

                    dialog.dismiss();
                    FileHelper.rateApp(RestoreResultActivity.this);
                }
            });
            view.findViewById(R.id.tv_rate_feedback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PreferencesManager.getInstance().putInt("rate_times",100);

                    // startActivity throws when no app handles the mailto intent; the catch logs
                    // it so the tap does not crash.
                    try {
                        Intent sendTo = new Intent(Intent.ACTION_SENDTO);
                        sendTo.setData(Uri.parse("mailto:feedback@developer.example"));
                        sendTo.putExtra(Intent.EXTRA_SUBJECT, "Video Recovery");
                        sendTo.putExtra(Intent.EXTRA_TEXT, "Feedback: ");
                        startActivity(sendTo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showRedirectButton();
        }
    }

    private void loadAds() {
        // Requests the "restore_result" banner into adContainer. The onAdClosed callback is the
        // only one that does anything.
        AdManager.getInstance().showBanner(this, binding.adContainer, "restore_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // Fall back to a second placement when the first one closes unfilled
                AdManager.getInstance().showBanner(RestoreResultActivity.this, binding.adContainer, "rescf_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdCallback() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }
        });
    }

    /**
     * Makes the icon visible before it animates, since it is hidden until now. When the animation
     * ends, the text animation starts, so the two play one after the other.
     */
    private void animateResultIcon() {
        binding.resultIcon.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_alpha_in);
        binding.resultIcon.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateResultText();
            }
        });
    }

    private void animateResultText() {
        binding.tvResult.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_alpha_in);
        binding.tvResult.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With showRate still true, the rating step follows after 500 ms. Otherwise the
                // redirect button appears as soon as the text has animated in.
                if (showRate) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showRateOrFinish();
                        }
                    }, 500);
                } else {
                    showRedirectButton();
                }
            }
        });
    }

    public void onAudioClick(View view) {
        FileHelper.openApp(this, "com.velrania.audio.recovery.restoredeletedaudios.musicrecovery");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, an interstitial is requested only when
        // FileHelper.isWithinTwoDays() returns false.
        if (!FileHelper.isWithinTwoDays()) {
            AdHelper.getInstance().showInterstitial();
        }
    }
}
