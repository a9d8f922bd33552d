/*
 * Keeps at most one app-open ad, loaded from a primary unit and retried once with a fallback unit,
 * and shows it while it is under four hours old. isLoading spans both attempts, so load calls made
 * meanwhile are ignored until the last callback clears it. showAd either shows the cached ad or
 * reports false at once and starts a load. After a shown ad is dismissed or fails to show, the
 * cache is cleared, the listener is told and the next ad is preloaded.
 */
package com.velrania.video.util.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager {
    private AppOpenAd appOpenAd = null;
    private boolean isLoading = false;
    private boolean isShowingAd = false;
    private long loadTime = 0;

    private boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithin(4);
    }

    private void loadAd(Context context) {
        // Skipping while a fresh ad exists keeps it from being replaced.
        if (isLoading || isAdAvailable()) return;
        isLoading = true;
        AppOpenAd.load(
                context, "YOUR_APP_OPEN_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // isLoading stays true here; loadFallbackAd clears it when its own attempt
                        // ends.
                        loadFallbackAd(context);
                    }
                });
    }

    private void loadFallbackAd(Context context) {
        // An ad that became available meanwhile ends the chain without a second request.
        if (isAdAvailable()) {
            isLoading = false;
            return;
        }
        AppOpenAd.load(
                context, "YOUR_FALLBACK_APP_OPEN_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                    }
                });
    }

    /**
     * For 4 hours the limit is 4 * 3600000 = 14400000 ms since loadTime.
     */
    private boolean isLoadedWithin(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsHours = numHours * 3600000;
        return dateDifference < numMilliSecondsHours;
    }

    public boolean isShowing() {
        return isShowingAd;
    }

    public void showAd(Activity activity, AdClosedListener listener) {
        // A call made while an ad is on screen returns without invoking the listener.
        if (isShowingAd) return;
        if (!isAdAvailable()) {
            // The listener hears false before loading starts, so callers go on at once instead of
            // waiting for an ad.
            listener.onAdClosed(false);
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        isShowingAd = false;
                        listener.onAdClosed(true);
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("ADError", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        appOpenAd = null;
                        isShowingAd = false;
                        listener.onAdClosed(false);
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {}
                });
        // Set before show() so a showAd call during display is ignored.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
