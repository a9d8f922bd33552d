/*
 * Hosts the app's main screen: a single-tab pager holding the home fragment, a toolbar menu of
 * links and dialogs, and the start-up ad. The result of the start-up ad call decides adEnabled,
 * which is then passed to every screen opened after a storage permission grant. Permission results
 * are routed back through the home fragment's pending action, so that fragment must stay at pager
 * index 0. On destroy, the shared file scanner and the application's ad-shown flag are reset, so a
 * later launch starts without them.
 */
package com.velrania.video.mvp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.velrania.video.RecoveryApplication;
import com.velrania.video.adapter.TabPagerAdapter;
import com.velrania.video.config.AppConstants;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.ui.HomeFragment;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.FileScanner;
import com.velrania.video.util.Navigator;
import com.velrania.video.util.PreferencesManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.pelvitix.tools.ads.AdListener;
import com.pelvitix.tools.ads.AdManager;
import com.pelvitix.tools.common.ActivityLauncher;
import com.pelvitix.tools.common.ToastUtil;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.MainBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen activity. It also receives rewarded-ad callbacks through OnUserEarnedRewardListener.
 */
public class MainActivity extends BaseActivity<MainBinding> implements OnUserEarnedRewardListener {
    private boolean showInterstitial;
    /**
     * True only when the start-up ad was not shown; forwarded to the screens opened from
     * onRequestPermissionsResult.
     */
    private boolean adEnabled;
    private TabPagerAdapter pagerAdapter;
    private boolean rewardEarned = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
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
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setupViewPager();
        // The listener reports whether an ad was actually shown. Both the local flag and the
        // manager's first-request flag are set to the inverse, so a shown ad leaves both false.
        AdManager.getInstance().showWithFallbacks(this, new AdListener() {
            @Override
            public void onResult(boolean shown) {
                MainActivity.this.adEnabled = !shown;
                AdManager.getInstance().setFirstRequestDone(!shown);
            }
        });
    }

    @Override
    protected void readIntentExtras() {
        showInterstitial = getIntent().getBooleanExtra("showInter", true);
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1000 goes on to the help intro; this activity then
        // finishes, so back does not return here.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Navigator.openHelpIntro(this, false, false);
            finish();
        }
    }

    /**
     * Builds the tab set from two parallel lists, so fragments and titles must stay the same
     * length and in the same order. Index 0 is read back as a HomeFragment in
     * onRequestPermissionsResult.
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_recovery));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears scanner state shared through its singleton, so the next main screen does not see
        // results left from this one.
        FileScanner.getInstance().reset();
        RecoveryApplication.getInstance().resetAdShown();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that reaches this existing instance returns the pager to the first tab with a
        // smooth scroll.
        binding.viewPager.setCurrentItem(0, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The cast relies on setupViewPager having placed a HomeFragment at index 0.
            int action = ((HomeFragment) pagerAdapter.getFragment(0)).getPendingAction();
            if (action == 0) {
                Navigator.openFastAnimation(this, false, adEnabled);
            } else if (action == 1) {
                Navigator.openFileList(this, adEnabled);
            } else if (action == 2) {
                ActivityLauncher.startLargeFiles(this, adEnabled);
            }
        } else {
            ToastUtil.showShortToast(R.string.storage_permission);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each handled item falls through to return true. Unknown ids are passed to the base
        // class, and its return value is used instead.
        switch (item.getItemId()) {
            case R.id.menu_more_tools:
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"); //指定网址
                Intent intent = new Intent(Intent.ACTION_VIEW, uri); //创建Intent意图
                startActivity(intent);
                break;
            case R.id.menu_select_lang:
                Navigator.openLanguage(this, true, true);
                break;
            case R.id.menu_share_us:
                FileHelper.inviteFriends(this);
                break;
            case R.id.menu_speed_test:
                // The next two items open other apps by package name through FileHelper.openApp.
                FileHelper.openApp(this, "com.wifi.booster.wifi.manager.speedtest.wifianalyzer");
                break;
            case R.id.menu_speed_ad:
                FileHelper.openApp(this, "com.wifispeedtest.wifisignalmeter");
                break;
            case R.id.menu_rate_us: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate_us_guide, null);
                builder.setView(view);
                Dialog dialog = builder.create();
                dialog.show();

                view.findViewById(R.id.im_rate_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_rate_good).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing 100 here puts rate_times far above the limit of 2 that
                        // RestoreResultActivity checks, so that screen stops offering the rating
                        // dialog.
                        PreferencesManager.getInstance().putInt("rate_times",100);
                        dialog.dismiss();
                        FileHelper.rateApp(MainActivity.this);
                    }
                });
                view.findViewById(R.id.tv_rate_feedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PreferencesManager.getInstance().putInt("rate_times",100);

                        // startActivity throws when no app handles the mailto intent; the catch
                        // only logs it, so the tap does not crash the screen.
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
            }
            break;
            case R.id.menu_privacy_police:
                Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy_policy.html"));
                startActivity(policy);
                break;
            case R.id.menu_restored_to:
                // The path shown is a base directory plus AppConstants.folderPath. Android R (API
                // 30) and later use this app's external files directory in place of the shared
                // storage root.
                File sdcardRoot = Environment.getExternalStorageDirectory();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    sdcardRoot = getExternalFilesDir(null);
                }
                new AlertDialog.Builder(this)
                        .setTitle(R.string.file_restored_to)
                        .setMessage(sdcardRoot.getAbsolutePath() + AppConstants.folderPath)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            default:
                return super.onMenuItemClick(item);
        }
        return true;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        rewardEarned = true;
    }
}
