// Stand-in for the Google Mobile Ads 20+ OnUserEarnedRewardListener: not served here (only play-services-ads 19.0.1 is); written from the callers.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
