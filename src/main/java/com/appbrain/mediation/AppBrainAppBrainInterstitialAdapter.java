/*
 * Drives an AppBrain Interstitial through the AppBrainInterstitialAdapter contract.
 * requestInterstitialAd parses ADID, ANA and an optional SCREENTYPE, builds and preloads the
 * interstitial with mediation disabled, and maps its events to the listener. The context passed to
 * the request is kept so showInterstitial can display the ad later, and onDestroy clears both.
 */
package com.appbrain.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.appbrain.AdIdUtil;
import com.appbrain.InterstitialEventListener;
import com.appbrain.Interstitial;
import com.appbrain.InterstitialType;
import com.appbrain.ads.AdFailureReason;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBrainAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    private static final String TAG = "AppBrainAppBrainInterstitialAdapter";
    private Interstitial interstitial;
    private Context context;

    @Override
    public void requestInterstitialAd(Context context, String jsonParameter, final Listener listener) {
        this.context = context;
        // Cleared first so that if parsing fails, showInterstitial returns false instead of
        // showing an ad from an earlier request.
        interstitial = null;
        InterstitialType.ScreenType screentype = null;
        AdIdUtil adId;
        String analytics;
        try {
            JSONObject json = new JSONObject(jsonParameter);
            adId = AdIdUtil.fromString(json.getString("ADID"));
            analytics = json.optString("ANA");
            String screenTypeName = json.optString("SCREENTYPE");
            if (!TextUtils.isEmpty(screenTypeName)) {
                // Uppercasing with Locale.ENGLISH keeps the enum lookup independent of the device
                // locale. An unknown name makes valueOf throw IllegalArgumentException, which is
                // caught below and reported as ERROR.
                screentype = InterstitialType.ScreenType.valueOf(screenTypeName.toUpperCase(Locale.ENGLISH));
            }
        } catch (JSONException | IllegalArgumentException e) {
            listener.onAdFailedToLoad(AdFailureReason.ERROR);
            return;
        }

        interstitial = Interstitial.create().setAllowedToUseMediation(false)
                .setAdId(adId)
                .setListener(new InterstitialEventListener() {

                    @Override
                    public final void onOpened() {
                        listener.onAdOpened();
                    }

                    @Override
                    public final void onFailed(ErrorType errorType) {
                        // Only ErrorType.NO_FILL keeps its meaning; every other error type becomes
                        // ERROR.
                        listener.onAdFailedToLoad(errorType == ErrorType.NO_FILL ? AdFailureReason.NO_FILL
                                : AdFailureReason.ERROR);
                    }

                    @Override
                    public final void onClick() {
                        // A click is reported as leaving the application, and onClosed ignores
                        // whether the ad was clicked.
                        listener.onAdLeftApplication();
                    }

                    @Override
                    public final void onClosed(boolean clicked) {
                        listener.onAdClosed();
                    }

                    @Override
                    public final void onAdLoaded() {
                        listener.onAdLoaded();
                    }
                });
        if (analytics != null) {
            interstitial.setAnalytics(analytics);
        }
        if (screentype != null) {
            interstitial.setScreenType(screentype);
        }
        interstitial.preload(context);
    }

    @Override
    public void onDestroy() {
        context = null;
        interstitial = null;
    }

    @Override
    public boolean showInterstitial() {
        // Uses the context saved by the last request. Returns false when no interstitial exists or
        // when show refuses.
        return interstitial != null && interstitial.show(context);
    }

}
