/*
 * Eager singleton that only forwards calls: load starts PrimaryAdHelper's preload and hands it the
 * caller's callback unchanged, so the callback fires whenever that preload decides.
 */
package com.pelvitix.tools.ads;

/**
 * Loads the primary interstitial ahead of the screen that shows it.
 */
public class AdPreloader {
    private static final AdPreloader instance = new AdPreloader();

    public static AdPreloader getInstance() {
        return instance;
    }

    public void load(AdLoadCallback callback) {
        PrimaryAdHelper.getInstance().preload(callback);
    }
}
