/*
 * Wraps an AppBrainBannerView in the AppBrainBannerAdapter interface so that the view's
 * request-done and click callbacks become adapter listener calls.
 */
package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import com.appbrain.AdIdUtil;
import com.appbrain.AppBrainBannerView;
import com.appbrain.BannerEventListener;
import com.appbrain.ads.AdFailureReason;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBrainAppBrainBannerAdapter implements AppBrainBannerAdapter {
    private static final String TAG = "AppBrainAppBrainBannerAdapter";
    private AppBrainBannerView bannerView;

    @Override
    public View getView() {
        return bannerView;
    }

    @Override
    public boolean loadBanner(Context context, String jsonParameter, final BannerAdapterListener listener) {
        String adId;
        String analytics;
        try {
            JSONObject json = new JSONObject(jsonParameter);
            adId = json.getString("ADID");
            analytics = json.optString("ANA");
        } catch (JSONException e) {
            return false;
        }
        
        bannerView = new AppBrainBannerView(context);
        bannerView.setAdId(AdIdUtil.fromString(adId));
        bannerView.setAllowedToUseMediation(false);
        bannerView.setAnalytics(true, analytics);
        bannerView.setBannerListener(new BannerEventListener() {
            @Override
            public final void onAdRequestDone(boolean gotAd) {
                // Any request that ends without an ad is reported as NO_FILL; this path never
                // reports ERROR.
                if (gotAd) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdFailureReason.NO_FILL);
                }
            }
            @Override
            public final void onClick() {
                listener.onAdClicked();
            }
        });
        bannerView.requestAd();
        return true;
    }

    /**
     * The lifecycle calls are accepted and do nothing, so unlike the AdMob adapter they may arrive
     * before loadBanner.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }
}
