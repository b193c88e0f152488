/*
 * Defines what a mediation interstitial adapter provides: a request with a JSON parameter, a show
 * once loaded, and a destroy, with load outcomes and ad events reported through the nested
 * Listener.
 */
package com.appbrain.mediation;

import android.content.Context;

import com.appbrain.KeepClass;
import com.appbrain.ads.AdFailureReason;

public interface AppBrainInterstitialAdapter extends KeepClass {

    public void requestInterstitialAd(Context context, String jsonParameter, Listener listener);

    public boolean showInterstitial();

    public void onDestroy();

    interface Listener {
        public void onAdLoaded();

        public void onAdFailedToLoad(AdFailureReason errorCode);

        public void onAdOpened();

        public void onAdClosed();

        public void onAdLeftApplication();
    }
}
