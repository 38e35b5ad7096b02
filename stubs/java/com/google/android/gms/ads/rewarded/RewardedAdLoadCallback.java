// Stand-in for the rewarded ad load callback.
package com.google.android.gms.ads.rewarded;

import c.b.b.b.a.m;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(m error) {
    }
}
