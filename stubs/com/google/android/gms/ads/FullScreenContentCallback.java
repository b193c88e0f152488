// Stand-in for the Google Mobile Ads 20+ FullScreenContentCallback: not served here (only play-services-ads 19.0.1 is); written from the callers.
package com.google.android.gms.ads;

/** Events of a full screen ad while it is shown; every method is an optional hook. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
