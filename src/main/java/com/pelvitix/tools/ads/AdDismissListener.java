/*
 * One-method callback that PrefetchManager runs when the secondary interstitial's load ends.
 */
package com.pelvitix.tools.ads;

public interface AdDismissListener {
    void onAdClosed();
}
