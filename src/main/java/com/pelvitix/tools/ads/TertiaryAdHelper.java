/*
 * Eager singleton that gives InterstitialAdManager its ad unit id, so every load and show rule it
 * follows is the base class's.
 */
package com.pelvitix.tools.ads;

/**
 * Last interstitial source of showSecondaryAd. FollowUpAdLoader loads it.
 */
public class TertiaryAdHelper extends InterstitialAdManager {
    private static final TertiaryAdHelper instance = new TertiaryAdHelper();

    private TertiaryAdHelper() {
        super("ca-app-pub-0000000000000000/0000000008");
    }

    public static TertiaryAdHelper getInstance() {
        return instance;
    }
}
