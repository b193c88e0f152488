/*
 * Adapts an InterstitialAd from com.google.android.gms.ads to AppBrainInterstitialAdapter.
 * requestInterstitialAd parses the ad unit, creates and loads the ad, and relays its events one to
 * one to the listener. showInterstitial displays the ad only once it has loaded.
 */
package com.appbrain.mediation;

import android.content.Context;


import com.appbrain.ads.AdFailureReason;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    private static final String TAG = "AdMobAppBrainInterstitialAdapter";
    private InterstitialAd interstitialAd;

    @Override
    public void requestInterstitialAd(Context context, String jsonParameter, final Listener listener) {
        String adUnitId;
        try {
            JSONObject json = new JSONObject(jsonParameter);
            adUnitId = json.getString("adUnitId");
        } catch (JSONException e) {
            listener.onAdFailedToLoad(AdFailureReason.ERROR);
            return;
        }

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public final void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                // As in the banner adapter, code 3 maps to NO_FILL and all other codes to ERROR.
                listener.onAdFailedToLoad(errorCode == 3 ? AdFailureReason.NO_FILL : AdFailureReason.ERROR);
            }

            @Override
            public final void onAdOpened() {
                listener.onAdOpened();
            }
            @Override
            public final void onAdLeftApplication() {
                listener.onAdLeftApplication();
            }
            @Override
            public final void onAdClosed() {
                listener.onAdClosed();
            }
        });

        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // Only drops the reference, after which showInterstitial returns false.
        interstitialAd = null;
    }

    @Override
    public boolean showInterstitial() {
        // Returns false before any request, while the ad is still loading, or after onDestroy.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

}
