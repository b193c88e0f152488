/*
 * Wraps a Facebook native ad as an ad node that keeps the old ad while a new one loads. loadAd
 * moves the current ad into previousAd when that slot is empty, then starts a new NativeAd.
 * onAdLoaded frees previousAd once the base class accepts the new result. destroyAd frees both
 * instances, so nothing is left registered with the SDK.
 */
package pro.capture.screenshot.component.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAd;

import pro.capture.screenshot.component.ad.base.AbstractAd;

public class FacebookNativeAd extends AbstractAd<NativeAd> implements NativeAdListener {
    public static final AdNodeBuilder FACTORY = (config, listener)
            -> new FacebookNativeAd(config, listener);
    // kept alive until the replacing ad has loaded
    private NativeAd previousAd;

    private FacebookNativeAd(AdConfig<NativeAd> config, AdNodeListener listener) {
        super(config, listener);
    }

    @Override
    public void onMediaDownloaded(Ad facebookAd) {

    }

    @Override
    public boolean isShowable() {
        // Besides the time window, the SDK can invalidate a loaded native ad, and that also makes
        // it unshowable.
        return super.isShowable() && !ad.isAdInvalidated();
    }

    @Override
    public void loadAd(Context context) {
        if (ad != null) {
            // If an old ad is already held, for example on a second reload before the first one
            // finished, the pending current ad is discarded instead. So at most one old ad is
            // kept.
            if (previousAd != null) {
                ad.destroy();
                ad.setAdListener(null);
            } else {
                previousAd = ad;
            }
        }
        ad = new NativeAd(context, adInfo.id);
        ad.setAdListener(this);
        ad.loadAd();
    }

    @Override
    public void destroyAd(Context context) {
        if (ad != null) {
            ad.destroy();
            ad.setAdListener(null);
            ad = null;
        }
        if (previousAd != null) {
            previousAd.destroy();
            previousAd.setAdListener(null);
            previousAd = null;
        }
    }

    @Override
    public boolean isAdLoaded() {
        return super.isAdLoaded() && ad.isAdLoaded();
    }

    @Override
    public void onAdClicked(Ad facebookAd) {
        notifyClicked();
    }

    @Override
    public void onAdLoaded(Ad facebookAd) {
        // notifyLoaded returns false once the node is destroyed. In that case destroyAd has
        // already freed previousAd, so nothing is left to free here.
        if (notifyLoaded(ad)) {
            if (previousAd != null) {
                previousAd.destroy();
                previousAd.setAdListener(null);
                previousAd = null;
            }
        }
    }

    @Override
    public void onError(Ad facebookAd, AdError error) {
        notifyError(error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad facebookAd) {

    }
}
