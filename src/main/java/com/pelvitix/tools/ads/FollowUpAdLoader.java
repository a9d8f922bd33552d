/*
 * Eager singleton whose load starts both preloads back to back without waiting. Neither preload
 * takes a callback, so the caller cannot tell when they end.
 */
package com.pelvitix.tools.ads;

/**
 * Loads the sources that are tried last, after the prefetch.
 */
public class FollowUpAdLoader {
    private static final FollowUpAdLoader instance = new FollowUpAdLoader();

    public static FollowUpAdLoader getInstance() {
        return instance;
    }

    public void load() {
        FallbackAdHelper.getInstance().preload();
        TertiaryAdHelper.getInstance().preload();
    }
}
