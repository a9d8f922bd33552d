/*
 * Lets the user choose one of seven app languages from cards. A click sets a language code on App
 * and resets the application's ad-shown state. It then either returns RESULT_OK to the caller,
 * when the "isChange" extra is true, or opens the help intro and finishes. An interstitial is
 * requested on view ready and its result is ignored.
 */
package com.velrania.video.mvp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.velrania.video.RecoveryApplication;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.Navigator;
import com.pelvitix.tools.App;
import com.pelvitix.tools.ads.AdListener;
import com.pelvitix.tools.ads.AdManager;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.LanguageBinding;

public class LanguageActivity extends BaseActivity<LanguageBinding> implements View.OnClickListener {

    private boolean isChange=false;
    private boolean showInterstitial;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lang;
    }

    @Override
    protected void readIntentExtras() {
        isChange=getIntent().getBooleanExtra("isChange",false);
        showInterstitial = getIntent().getBooleanExtra("showInter", true);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.select_lang);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void onSetupDone() {
        // All seven cards share this activity as their listener, and onClick tells them apart by
        // view id.
        binding.cvEnglish.setOnClickListener(this);
        binding.cvArabic.setOnClickListener(this);
        binding.cvFrench.setOnClickListener(this);
        binding.cvIndonesian.setOnClickListener(this);
        binding.cvPortuguese.setOnClickListener(this);
        binding.cvSpanish.setOnClickListener(this);
        binding.cvRussian.setOnClickListener(this);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        AdManager.getInstance().showInterstitialOnly(this, new AdListener() {
            @Override
            public void onResult(boolean disable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each card id maps to one language code; a view id outside the seven cases sets nothing
        // but still goes on to the reset and navigation below.
        switch (view.getId()) {
            case R.id.cv_indonesian:
                App.getInstance().setLanguage("in");
                break;
            case R.id.cv_portuguese:
                App.getInstance().setLanguage("pt");
                break;
            case R.id.cv_spanish:
                App.getInstance().setLanguage("es");
                break;
            case R.id.cv_french:
                App.getInstance().setLanguage("fr");
                break;
            case R.id.cv_arabic:
                App.getInstance().setLanguage("ar");
                break;
            case R.id.cv_english:
                App.getInstance().setLanguage("en");
                break;
            case R.id.cv_russian:
                App.getInstance().setLanguage("ru");
                break;
        }
        RecoveryApplication.getInstance().resetAdShown();
        // With isChange, RESULT_OK tells the caller a language was picked and onBackPressed closes
        // this screen. Otherwise the help intro opens with false and the showInter value passed
        // on, and this screen finishes.
        if (isChange) {
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            Navigator.openHelpIntro(this, false,showInterstitial);
            finish();
        }
    }
}
