/*
 * Implements AdLoaderService by forwarding each call to the AdManager instance for the stored
 * context, under the same key. loadAdOfType turns a size, an optional pixel point and a guard into
 * an AdRequestConfig, then chooses a spec builder by AdSize. Each method looks up AdManager again
 * rather than caching it.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Point;

import ads.AdConfigBuilder;
import ads.AdManager;
import ads.AdRequestConfig;
import ads.AdSize;
import ads.AdUnit;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoaderServiceImpl implements AdLoaderService {
    private final Context context;

    public AdLoaderServiceImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // app.ads4.AdLoaderService
    public void clearAd(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Forwards to cancelAd. releaseAd forwards to removeAd instead.
        AdManager.getInstance(this.context).cancelAd(key);
    }

    @Override // app.ads4.AdLoaderService
    public boolean isAdReady(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return AdManager.getInstance(this.context).isReady(key);
    }

    @Override // app.ads4.AdLoaderService
    public void recordAdShown(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Forwards to AdManager.showAd.
        AdManager.getInstance(this.context).showAd(key);
    }

    @Override // app.ads4.AdLoaderService
    public boolean canShowAd(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // True only when AdManager reports the key as both loaded and unexpired.
        return AdManager.getInstance(this.context).isLoaded(key) && AdManager.getInstance(this.context).isUnexpired(key);
    }

    @Override // app.ads4.AdLoaderService
    public boolean loadAdOfType(String key, AdSize adType, AdUnit.AdUnitListener adUnitListener, AdRequestConfig.AdGuard adGuard, Point point) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(adType, "adType");
        // A null point yields width and height 0. For example, Point(320, 50) gives width 320 and
        // height 50. The key also becomes the request's config name.
        AdRequestConfig build = new AdRequestConfig.AdRequestConfigBuilder().withWidth(point != null ? point.x : 0).withHeight(point != null ? point.y : 0).withConfig(key).withGuard(adGuard).build();
        boolean loaded;
        // Each size maps to a spec builder (MEDIUM and LARGE2 share the banner one). Any other AdSize value throws NoWhenBranchMatchedException instead of
        // loading.
        switch (adType) {
            // SMALL is built with the large-banner specs and LARGE with the native specs. FULL,
            // REWARD and OPEN use the interstitial, reward and open builders.
            case SMALL:
                loaded = AdManager.getInstance(this.context).loadAd(key, AdConfigBuilder.buildLargeBannerSpecs(build), adUnitListener);
                break;
            case MEDIUM:
                loaded = AdManager.getInstance(this.context).loadAd(key, AdConfigBuilder.buildBannerSpecs(build), adUnitListener);
                break;
            case LARGE:
                loaded = AdManager.getInstance(this.context).loadAd(key, AdConfigBuilder.buildNativeSpecs(build), adUnitListener);
                break;
            case LARGE2:
                loaded = AdManager.getInstance(this.context).loadAd(key, AdConfigBuilder.buildBannerSpecs(build), adUnitListener);
                break;
            case FULL:
                loaded = AdManager.getInstance(this.context).loadAd(key, AdConfigBuilder.buildInterstitialSpecs(build), adUnitListener);
                break;
            case REWARD:
                loaded = AdManager.getInstance(this.context).loadAd(key, AdConfigBuilder.buildRewardSpecs(build), adUnitListener);
                break;
            case OPEN:
                loaded = AdManager.getInstance(this.context).loadAd(key, AdConfigBuilder.buildOpenSpecs(build), adUnitListener);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Returns AdManager.loadAd's result unchanged.
        return loaded;
    }

    @Override // app.ads4.AdLoaderService
    public void releaseAd(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        AdManager.getInstance(this.context).removeAd(key);
    }
}
