/*
 * Single-method callback that AdPreloader passes to the primary interstitial's preload.
 */
package com.pelvitix.tools.ads;

/**
 * Told when an ad load has ended, whether an ad was loaded or not.
 */
public interface AdLoadCallback {
    void onComplete();
}
