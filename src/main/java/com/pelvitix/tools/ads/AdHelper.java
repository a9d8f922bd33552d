/*
 * Eager singleton that adds a show needing no arguments on top of InterstitialAdManager's loading
 * and showing.
 */
package com.pelvitix.tools.ads;

/**
 * Interstitial that screens show by themselves, and a source of showSecondaryAd.
 */
public class AdHelper extends InterstitialAdManager {
    private static final AdHelper instance = new AdHelper();

    private AdHelper() {
        super("ca-app-pub-0000000000000000/0000000009");
    }

    public static AdHelper getInstance() {
        return instance;
    }

    /**
     * Its callers hand no activity, so the ad is shown without one. With none loaded, a load
     * starts for the next call.
     */
    public void show() {
        // With no ad ready, the call shows nothing and returns at once, and the caller gets no
        // signal either way.
        if (isLoaded()) {
            show(null, null);
        } else {
            preload();
        }
    }

    public void showInterstitial() {
        show();
    }
}
