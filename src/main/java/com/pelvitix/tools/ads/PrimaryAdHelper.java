/*
 * Eager singleton whose only job is to give InterstitialAdManager its ad unit id, so all load and
 * show behavior lives in that base class.
 */
package com.pelvitix.tools.ads;

/**
 * Interstitial that AdManager.showPrimaryAd tries first. AdPreloader loads it.
 */
public class PrimaryAdHelper extends InterstitialAdManager {
    private static final PrimaryAdHelper instance = new PrimaryAdHelper();

    private PrimaryAdHelper() {
        super("ca-app-pub-0000000000000000/0000000005");
    }

    public static PrimaryAdHelper getInstance() {
        return instance;
    }
}
