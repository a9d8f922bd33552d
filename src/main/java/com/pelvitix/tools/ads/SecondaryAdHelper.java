/*
 * Eager singleton that passes one ad unit id to InterstitialAdManager and adds nothing else, so
 * its loading and showing are the base class's.
 */
package com.pelvitix.tools.ads;

/**
 * Interstitial source of showWithFallbacks and showSecondaryAd. PrefetchManager loads it.
 */
public class SecondaryAdHelper extends InterstitialAdManager {
    private static final SecondaryAdHelper instance = new SecondaryAdHelper();

    private SecondaryAdHelper() {
        super("ca-app-pub-0000000000000000/0000000006");
    }

    public static SecondaryAdHelper getInstance() {
        return instance;
    }
}
