/*
 * Stand-in for the ads.sdk.core banner SDK, which no registry here serves: only the members this
 * app calls. No banner ever fills: each slot is reported closed.
 */
package ads.sdk.core.callback;

public interface AdCallback {
    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();
}
