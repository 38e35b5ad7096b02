// Stand-in for the rewarded ad's reward listener.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object rewardItem);
}
