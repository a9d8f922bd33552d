package com.pelvitix.tools.ads;

/**
 * Result of one of AdManager's show calls.
 */
public interface AdListener {
    /**
     * shown is true after an ad was shown and dismissed, false when none was shown.
     */
    void onResult(boolean shown);
}
