// Stand-in for the Google Mobile Ads 20+ RewardedInterstitialAdLoadCallback: not served here (only play-services-ads 19.0.1 is); written from the callers.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
