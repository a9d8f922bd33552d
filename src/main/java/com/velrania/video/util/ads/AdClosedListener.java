/*
 * Callback told when an app-open ad flow ends and whether an ad showed.
 */
package com.velrania.video.util.ads;

public interface AdClosedListener {
    void onAdClosed(boolean adShown);
}
