/*
 * Loads a unified native ad for one ad unit through an AdLoader, with video muted and a
 * configurable media aspect ratio. When a new load starts, the previous ad is parked in nativeAd.
 * onNativeAdLoaded destroys that parked ad once onLoadSuccess accepts the replacement. Load
 * failures and clicks go through an AdListener to onLoadError and onClicked, and onDestroy
 * destroys the current ad.
 */
package ads2;

import android.content.Context;

import ads.AdSpec;
import ads.AdUnit.AdUnitFactory;
import ads.AdUnit.AdUnitListener;
import app.ads2.BaseAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdManager extends BaseAd<UnifiedNativeAd> {

  public static final AdUnitFactory FACTORY = NativeAdManager::new;
  /**
   * Previous ad kept until a newer one is accepted; null otherwise.
   */
  public UnifiedNativeAd nativeAd;

  public NativeAdManager(AdSpec<UnifiedNativeAd> config, AdUnitListener listener) {
    super(config, listener);
  }

  @Override
  public void startLoad(Context context) {
    // Keep the previous ad so it can be released once the new one has loaded.
    if (loadedAd != null) {
      nativeAd = loadedAd;
    }

    String adUnitId = isAllowed(context) ? "ca-app-pub-3940256099942544/2247696110" : config.id;
    // Video in the native ad starts muted.
    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
    // config.option is used as the media aspect ratio unless it is -1, in which case 1 is used; an
    // option of 2 requests 2, and -1 requests 1.
    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
        .setMediaAspectRatio(config.option != -1
            ? config.option
            : 1)
        .build();
    AdListener adListener = new AdListener() {

      @Override
      public void onAdFailedToLoad(int errorCode) {
        onLoadError(errorCode);
      }

      @Override
      public void onAdClicked() {
        onClicked();
      }
    };

    // Successful loads arrive at onNativeAdLoaded rather than at the AdListener, which has no
    // onAdLoaded override.
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onNativeAdLoadedListener = NativeAdManager.this::onNativeAdLoaded;
    AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(onNativeAdLoadedListener)
        .withAdListener(adListener)
        .withNativeAdOptions(adOptions)
        .build();
    AdRequest request = new AdRequest.Builder().build();
    adLoader.loadAd(request);
  }

  public final void onNativeAdLoaded(UnifiedNativeAd adView) {
    // The previous ad is destroyed only after onLoadSuccess accepts a new one, so a failed load
    // leaves it in place.
    if (onLoadSuccess(adView) && nativeAd != null) {
      nativeAd.destroy();
      nativeAd = null;
    }
  }

  @Override
  public void onDestroy(Context context) {
    if (loadedAd != null) {
      loadedAd.destroy();
      loadedAd = null;
    }
  }
}
