/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this
 * app calls. No ad ever fills: every load reports "No fill".
 */
package com.google.android.gms.ads.rewarded;

/**
 * This stub has no amount or type, unlike the SDK's RewardItem, which gives both.
 */
public interface RewardItem {
}
