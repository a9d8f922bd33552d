/*
 * Keeps at most one interstitial loaded through the Google Mobile Ads SDK and shows it on request.
 * preload starts a load only when no ad is held. The load callback stores the ad, which isLoaded
 * reads, and attaches a content callback that clears the ad again on dismissal or on a failed
 * show, so after one show a new preload is needed. show saves the caller's DismissListener in a
 * field that this content callback reads later, and preload(AdLoadCallback) lets a caller wait
 * until the pending load has ended.
 */
package com.pelvitix.tools.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.pelvitix.tools.App;

public class InterstitialAdManager {
    
    private static InterstitialAdManager instance;
    
    private InterstitialAd interstitialAd;
    /**
     * The protected constructor replaces this default, and loadAd overwrites it for good once App
     * reports debug.
     */
    private String adUnitId = "ca-app-pub-0000000000000000/0000000001";
    private DismissListener dismissListener;
    
    public interface DismissListener {
        void onInterstitialDismissed();
    }
    
    /**
     * Set only while a load started by preload(AdLoadCallback) is pending; a second such call
     * before the load ends replaces the first.
     */
    private AdLoadCallback loadCallback;

    private InterstitialAdManager() {
    }

    /**
     * For the other interstitial sources, which share this mechanism under their own unit id.
     */
    protected InterstitialAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }
    
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }
    
    private void loadAd() {
        if (App.getInstance().isDebug()) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(App.getInstance().getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Called on both load outcomes, so a waiting AdLoadCallback learns the load has
                // ended either way.
                loadEnded();
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Clearing the ad makes isLoaded false, so the next preload loads afresh
                        // and a repeat show reports dismissal at once.
                        interstitialAd = null;
                        if (dismissListener != null) {
                            dismissListener.onInterstitialDismissed();
                        }
                    }
                    
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                    
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        if (dismissListener != null) {
                            dismissListener.onInterstitialDismissed();
                        }
                    }
                });
            }
            
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADError", loadAdError.getMessage());
                interstitialAd = null;
                loadEnded();
            }
        });
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }
    
    public void preload() {
        try {
            if (!isLoaded()) {
                loadAd();
            }
        } catch (Exception e) {
            interstitialAd = null;
            Log.e("ADError", Log.getStackTraceString(e));
        }
    }
    
    /**
     * Like preload(), and tells the callback when that load has ended, loaded or not; at once
     * when an ad is loaded already.
     */
    public void preload(AdLoadCallback callback) {
        if (isLoaded()) {
            callback.onComplete();
            return;
        }
        loadCallback = callback;
        preload();
    }

    private void loadEnded() {
        // Read and cleared before the call, so the callback fires once and may start another
        // preload(callback) without this line wiping it.
        AdLoadCallback callback = loadCallback;
        loadCallback = null;
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void show(Activity activity, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        // With no ad held, a non-null listener is told of dismissal at once instead of waiting for
        // a callback.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            if (dismissListener != null) {
                dismissListener.onInterstitialDismissed();
            }
        }
    }
}
