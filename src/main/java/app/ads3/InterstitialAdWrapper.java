/*
 * Adapts the com.facebook.ads interstitial to the FullScreenAd base class. startLoad builds a new
 * InterstitialAd and registers this wrapper as its listener. The SDK callbacks then report back
 * into the base class through onLoadSuccess, onLoadError, onClicked, onOpened and onClosed. The
 * inherited loadedAd field is the one piece of state that load, show and destroy all share.
 */
package app.ads3;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ads.AdSpec;
import ads.AdUnit;
import app.ads2.FullScreenAd;

public class InterstitialAdWrapper extends FullScreenAd<InterstitialAd> implements InterstitialAdListener {
    /**
     * Lets ad-unit code build this wrapper from a spec and listener without naming the class.
     */
    public static final AdUnit.AdUnitFactory FACTORY = (spec, listener) -> new InterstitialAdWrapper(spec, listener);

    public InterstitialAdWrapper(AdSpec<InterstitialAd> spec, AdUnit.AdUnitListener listener) {
        super(spec, listener);
    }

    @Override
    public boolean isAdLoaded() {
        // Both the base class's own loaded state and the SDK object's loaded flag must be true.
        return super.isAdLoaded() && loadedAd.isAdLoaded();
    }

    @Override
    public void onDestroy(Context context) {
        if (loadedAd != null) {
            loadedAd.destroy();
            loadedAd = null;
        }
    }

    @Override
    public void startLoad(Context context) {
        // The old interstitial is destroyed before being replaced, so at most one SDK instance is
        // held at a time.
        if(loadedAd!=null) {
            loadedAd.destroy();
        }
        loadedAd = new InterstitialAd(context, config.id);

        // CacheFlag.ALL asks the SDK to fetch every asset type before the load is reported.
        loadedAd.loadAd(loadedAd.buildLoadAdConfig()
                .withCacheFlags(CacheFlag.ALL)
                .withAdListener(this)
                .build());
    }

    @Override
    public void onShow() {
        loadedAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        onLoadError(adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Hands the base class the wrapper's current loadedAd, not the callback's ad argument.
        onLoadSuccess(loadedAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        onClicked();
    }

    /**
     * Impressions trigger no base-class hook.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        onOpened();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        onClosed();
    }
}
