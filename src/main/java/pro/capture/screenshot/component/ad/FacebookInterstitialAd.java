/*
 * Wraps a Facebook interstitial as a full-screen ad node. loadAd builds a new InterstitialAd for
 * the configured id with this object as its listener. The SDK callbacks are passed to the
 * base-class notify methods, which update the load and expiry state and tell the node listener.
 * Display goes through the base show(), which marks the ad shown before calling showAd.
 */
package pro.capture.screenshot.component.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.CacheFlag;

import pro.capture.screenshot.component.ad.base.FullScreenAd;

public class FacebookInterstitialAd extends FullScreenAd<InterstitialAd> implements InterstitialAdListener {
    public static final AdNodeBuilder FACTORY = (config, listener)
            -> new FacebookInterstitialAd(config, listener);

    private FacebookInterstitialAd(AdConfig<InterstitialAd> config, AdNodeListener listener) {
        super(config, listener);
    }

    @Override
    protected void showAd() {
        ad.show();
    }

    @Override
    public void loadAd(Context context) {
        // Any earlier instance is destroyed and detached first, so its late callbacks cannot reach
        // this node after a reload.
        if (ad != null) {
            ad.destroy();
            ad.setAdListener((InterstitialAdListener) null);
        }
        ad = new InterstitialAd(context, adInfo.id);
        ad.setAdListener(this);
        // CacheFlag.ALL asks the SDK to prefetch all the ad's assets before onAdLoaded fires.
        ad.loadAd(CacheFlag.ALL);
    }

    @Override
    public void destroyAd(Context context) {
        if (ad != null) {
            ad.destroy();
            ad.setAdListener((InterstitialAdListener) null);
            ad = null;
        }
    }

    @Override
    public boolean isAdLoaded() {
        // The base check runs first and requires ad to be non-null and not yet shown, so the SDK
        // query is never made on a null ad.
        return super.isAdLoaded() && ad.isAdLoaded();
    }

    @Override
    public void onAdClicked(Ad facebookAd) {
        notifyClicked();
    }

    @Override
    public void onAdLoaded(Ad facebookAd) {
        // The field is passed rather than the callback argument, so the instance created in loadAd
        // is what the base class stores.
        notifyLoaded(ad);
    }

    @Override
    public void onError(Ad facebookAd, AdError error) {
        notifyError(error.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad facebookAd) {
        notifyDismissed();
    }

    @Override
    public void onInterstitialDisplayed(Ad facebookAd) {
        notifyDisplayed();
    }

    @Override
    public void onLoggingImpression(Ad facebookAd) {

    }
}
