/*
 * Eager singleton that configures InterstitialAdManager with one ad unit id, so loading, readiness
 * and showing all come from that base class.
 */
package com.pelvitix.tools.ads;

/**
 * Last interstitial source of showWithFallbacks. FollowUpAdLoader loads it.
 */
public class FallbackAdHelper extends InterstitialAdManager {
    private static final FallbackAdHelper instance = new FallbackAdHelper();

    private FallbackAdHelper() {
        super("ca-app-pub-0000000000000000/0000000007");
    }

    public static FallbackAdHelper getInstance() {
        return instance;
    }
}
