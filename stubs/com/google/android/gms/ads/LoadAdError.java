/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this
 * app calls. No ad ever fills: every load reports "No fill".
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The error every load of this stand-in ends with. */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
