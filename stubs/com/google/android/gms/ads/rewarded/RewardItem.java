/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real SDK: no ad server, every load reports no fill. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
