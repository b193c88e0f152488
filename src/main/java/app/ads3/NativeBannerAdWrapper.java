/*
 * Gives the SDK's native banner ad the same keep-the-old-one-until-replaced lifecycle as the other
 * BaseAd wrappers. Each startLoad keeps the outgoing ad in previousAd when that slot is empty,
 * otherwise discards it, and then creates a new NativeBannerAd with this wrapper as listener. The
 * parked ad is destroyed once onLoadSuccess accepts the replacement. Errors and clicks are
 * forwarded to the base class unchanged.
 */
package app.ads3;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import ads.AdSpec;
import ads.AdUnit;
import app.ads2.BaseAd;

public class NativeBannerAdWrapper extends BaseAd<NativeBannerAd> implements NativeAdListener {
    public static final AdUnit.AdUnitFactory FACTORY = (spec, listener) -> new NativeBannerAdWrapper(spec, listener);

    /**
     * At most one older banner survives here, so a failed reload does not leave the slot empty.
     */
    public NativeBannerAd previousAd;

    public NativeBannerAdWrapper(AdSpec<NativeBannerAd> spec, AdUnit.AdUnitListener listener) {
        super(spec, listener);
    }

    @Override
    public boolean isUnexpired() {
        // An ad the SDK has invalidated is not treated as unexpired, even if the base class thinks
        // it is.
        return super.isUnexpired() && !loadedAd.isAdInvalidated();
    }

    @Override
    public boolean isAdLoaded() {
        return super.isAdLoaded() && loadedAd.isAdLoaded();
    }

    @Override
    public void onDestroy(Context context) {
        // Both references are nulled after destroy, so a later startLoad finds nothing to park or
        // destroy.
        if(loadedAd!=null){
            loadedAd.destroy();
            loadedAd=null;
        }
        if(previousAd!=null){
            previousAd.destroy();
            previousAd=null;
        }
    }

    @Override
    public void startLoad(Context context) {
        // If a previous banner is already parked, the in-flight one is dropped instead of
        // overwriting it. Example: loaded A, reload, reload again before success; A stays parked
        // and the second ad is destroyed.
        if (loadedAd != null) {
            if (previousAd != null) {
                loadedAd.destroy();
            } else {
                previousAd = loadedAd;
            }
        }
        loadedAd = new NativeBannerAd(context, config.id);

        loadedAd.loadAd(loadedAd.buildLoadAdConfig()
                .withAdListener(this)
                .build());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        onLoadError(adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only an accepted load, where onLoadSuccess returns true, frees the parked banner.
        if (onLoadSuccess(loadedAd)) {
            if (previousAd != null) {
                previousAd.destroy();
                previousAd = null;
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        onClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
