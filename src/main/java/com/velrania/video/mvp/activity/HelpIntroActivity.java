/*
 * Shows an introduction screen with no toolbar and a start button that opens the main screen and
 * closes this one. On view ready it shows an interstitial, and once the ad manager reports back,
 * the ad helper is shown, but only outside the trial period. shouldLaunchMain is initialised to
 * true, is never reassigned here and is passed to Navigator.openMain.
 */
package com.velrania.video.mvp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.velrania.video.RecoveryApplication;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.Navigator;
import com.pelvitix.tools.ads.AdHelper;
import com.pelvitix.tools.ads.AdListener;
import com.pelvitix.tools.ads.AdManager;
import com.pelvitix.tools.common.FileUtils;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.HelpIntroBinding;

public class HelpIntroActivity extends BaseActivity<HelpIntroBinding> {

    private boolean fromBack = false;
    private boolean shouldLaunchMain = true;
    private boolean showInterstitial;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_intro;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onSetupDone() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        AdManager.getInstance().showInterstitialOnly(this, new AdListener() {
            @Override
            public void onResult(boolean disable) {
                // The disable flag is ignored; only the trial-period check decides.
                if(!FileUtils.isWithinTrialPeriod()){
                    AdHelper.getInstance().show();
                }
            }
        });
    }

    @Override
    protected void readIntentExtras() {
        fromBack = getIntent().getBooleanExtra("back", false);
        showInterstitial = getIntent().getBooleanExtra("showInter", false);
    }

    public void onStartClick(View view) {
        // Resets the application's ad-shown state before navigating, then finishes so that back
        // does not return here.
        RecoveryApplication.getInstance().resetAdShown();
        Navigator.openMain(this, shouldLaunchMain);
        finish();
    }
}
