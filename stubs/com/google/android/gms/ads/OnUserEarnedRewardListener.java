/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
 * Only the members this app calls. Loads fill only for Google's published test ad unit ids.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
