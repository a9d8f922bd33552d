/*
 * Eager singleton. Its prefetch turns the dismiss listener into the secondary preload's callback
 * through a bound method reference, so a null listener throws NullPointerException before any load
 * starts.
 */
package com.pelvitix.tools.ads;

/**
 * Loads the secondary interstitial early; the listener hears when that load has closed, so that
 * the next load starts only then.
 */
public class PrefetchManager {
    private static final PrefetchManager instance = new PrefetchManager();

    public static PrefetchManager getInstance() {
        return instance;
    }

    public void prefetch(AdDismissListener listener) {
        SecondaryAdHelper.getInstance().preload(listener::onAdClosed);
    }
}
