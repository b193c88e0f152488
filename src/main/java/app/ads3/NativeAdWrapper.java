/*
 * Wraps a native ad from the SDK in the BaseAd lifecycle and keeps the ad already shown alive
 * while a replacement loads. startLoad parks the current loadedAd in previousAd, unless one is
 * already parked, and then creates a fresh NativeAd. onAdLoaded destroys the parked ad only after
 * the base class accepts the new one through onLoadSuccess. A failed load just reports the
 * message, so the parked ad stays until the next accepted load or onDestroy.
 */
package app.ads3;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads.AdSpec;
import ads.AdUnit;
import app.ads2.BaseAd;

public class NativeAdWrapper extends BaseAd<NativeAd> implements NativeAdListener {
    public static final AdUnit.AdUnitFactory FACTORY=(spec, listener) -> new NativeAdWrapper(spec, listener);
    /**
     * Holds at most one earlier ad, kept until a replacement is accepted or the wrapper is
     * destroyed.
     */
    public NativeAd previousAd;

    public NativeAdWrapper(AdSpec<NativeAd> spec, AdUnit.AdUnitListener listener) {
        super(spec, listener);
    }

    @Override
    public boolean isUnexpired() {
        // A shown native ad stops counting as unexpired once the SDK marks it invalidated.
        return super.isUnexpired() && !loadedAd.isAdInvalidated();
    }

    @Override
    public boolean isAdLoaded() {
        return super.isAdLoaded() && loadedAd.isAdLoaded();
    }

    @Override
    public void onDestroy(Context context) {
        // Releases both the current and the parked SDK objects.
        if(loadedAd!=null) {
            loadedAd.destroy();
        }
        if(previousAd!=null) {
            previousAd.destroy();
            previousAd = null;
        }
    }

    @Override
    public void startLoad(Context context) {
        // Trace: with ad A loaded and nothing parked, A moves to previousAd. If startLoad runs
        // again before the new ad B succeeds, B is destroyed outright, so A remains the ad that is
        // kept.
        if(loadedAd!=null) {
            if(previousAd!=null) {
                loadedAd.destroy();
            } else {
                previousAd = loadedAd;
            }
        }
        loadedAd = new NativeAd(context, config.id);

        loadedAd.loadAd(loadedAd.buildLoadAdConfig()
                .withAdListener(this)
                .build());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        onLoadError(adError.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        onClicked();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The parked ad is released only when onLoadSuccess returns true. On false it stays
        // available.
        if (onLoadSuccess(loadedAd)) {
            if (previousAd != null) {
                previousAd.destroy();
                previousAd = null;
            }
        }
    }
}
