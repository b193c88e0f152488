/*
 * Wraps an AdView from com.google.android.gms.ads as an AppBrainBannerAdapter. loadBanner reads
 * the ad unit from JSON, builds and loads the view, and forwards its callbacks to the adapter
 * listener; the lifecycle methods pass straight through to the view.
 */
package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import com.appbrain.ads.AdFailureReason;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobAppBrainBannerAdapter implements AppBrainBannerAdapter {
    private static final String TAG = "AdMobAppBrainBannerAdapter";
    private AdView adView;

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public boolean loadBanner(Context context, String jsonParameter, final BannerAdapterListener listener) {
        String adUnitId;
        try {
            JSONObject json = new JSONObject(jsonParameter);
            adUnitId = json.getString("adUnitId");
        } catch (JSONException e) {
            return false;
        }

        adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.cnM);
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                listener.onAdLoaded();
            }
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                // Error code 3 is reported as NO_FILL and every other code as ERROR.
                listener.onAdFailedToLoad(errorCode == 3 ? AdFailureReason.NO_FILL : AdFailureReason.ERROR);
            }
            @Override
            public final void onAdOpened() {
                // An opened ad is reported to the listener as a click.
                listener.onAdClicked();
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        return true;
    }

    @Override
    public void onPause() {
        adView.pause();
    }

    @Override
    public void onResume() {
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
    }
}
