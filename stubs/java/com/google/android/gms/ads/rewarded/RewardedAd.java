// Stand-in for the rewarded ad: loads at once; Close on its placeholder gives the reward, then dismisses.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import c.b.b.b.a.Placeholder;
import c.b.b.b.a.f_2;
import c.b.b.b.a.l;
import c.b.b.b.a.o;

public class RewardedAd {
    private l callback;

    public static void load(Context context, String id, f_2 request, RewardedAdLoadCallback loadCallback) {
        o.h(context, "Context cannot be null.");
        o.h(id, "AdUnitId cannot be null.");
        Placeholder.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(l cb) {
        callback = cb;
    }

    // The reward item is its amount, 1.
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Placeholder.show(activity, () -> {
            rewardListener.onUserEarnedReward(1);
            if (callback != null) {
                callback.a();
            }
        });
    }
}
