// Stand-in for the Google Mobile Ads 20+ InterstitialAdLoadCallback: not served here (only play-services-ads 19.0.1 is); written from the callers.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
