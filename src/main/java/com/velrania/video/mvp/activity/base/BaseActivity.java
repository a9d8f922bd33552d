/*
 * Base for data-bound screens that sets locale and orientation and then runs a fixed setup
 * sequence. onCreate applies the saved language and locks portrait unless a subclass opts out. It
 * then inflates getLayoutId through data binding and calls readIntentExtras, toolbar setup,
 * onViewReady and onSetupDone in that order, so the binding and extras are ready for onViewReady.
 * A layout id of -1 skips inflation and every hook, leaving binding null.
 */
package com.velrania.video.mvp.activity.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrania.video.util.LogUtils;
import com.velrania.video.view.LoadingDialog;
import com.pelvitix.tools.App;
import com.video.recovery.restore.deleted.videos.R;

import java.util.Locale;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Set by onCreate from getLayoutId; null before that, and it stays null when the id is -1.
     */
    protected T binding;
    protected LoadingDialog dialog = null;

    /**
     * Uses the language code from App when it is non-empty, else the device's default language
     * without its country.
     */
    private void applyLocale() {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (!TextUtils.isEmpty(App.getInstance().getLanguageCode())) {
            Log.d("TAGTAG", "==== " + App.getInstance().getLanguageCode());
            conf.locale = new Locale(App.getInstance().getLanguageCode());
        } else {
            conf.locale = new Locale(Locale.getDefault().getLanguage());
        }

        res.updateConfiguration(conf, null); // second arg null means don't change

        // Flushing between the two updates drops cached layouts built for the old locale before
        // the final update with display metrics.
        res.flushLayoutCache();

        res.updateConfiguration(conf, dm);
    }

    protected abstract String getTitleText();

    protected abstract Toolbar getToolbar();

    protected abstract int getLayoutId();

    protected abstract void onViewReady(Bundle bundle);

    protected abstract void readIntentExtras();

    protected abstract void onSetupDone();

    /**
     * A null toolbar skips all of this; an empty title falls back to the app name, and the enabled
     * up arrow is handled in onOptionsItemSelected.
     */
    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            String title = getTitleText();
            if (!TextUtils.isEmpty(title)) {
                toolbar.setTitle(title);
            } else {
                toolbar.setTitle(R.string.app_name);
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    public boolean shouldLockPortrait() {
        return true;
    }

    /**
     * Hooks that a screen overrides to leave the default behaviour or the toolbar out.
     */
    public boolean useDefaultBehavior() {
        return true;
    }

    public boolean showToolbar() {
        return true;
    }

    /**
     * Does nothing while finishing; any dismiss error is logged instead of thrown, and the field
     * is cleared so the next showDialog builds a new dialog.
     */
    public void dismissDialog() {
        try {
            if (isFinishing()) return;
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * Reuses the held dialog across calls and creates one only when none is held.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLocale();
        if (shouldLockPortrait()) {
            // Subclasses override shouldLockPortrait to allow rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        int layoutId = getLayoutId();
        // The hooks run only after setContentView assigns binding, so each of them can use it.
        if (layoutId != -1) {
            binding = DataBindingUtil.setContentView(this, layoutId);
            readIntentExtras();
            setupToolbar();
            onViewReady(savedInstanceState);
            onSetupDone();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
