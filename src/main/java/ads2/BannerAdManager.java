/*
 * Loads a fixed-size banner view for one ad unit and replaces the previous banner only after a new
 * one loads. loadedAd holds the newest AdView, and adView holds an older banner waiting to be
 * released. The listener's onAdLoaded releases that older banner once onLoadSuccess accepts the
 * new one. onDestroy releases the current banner.
 */
package ads2;

import android.content.Context;

import ads.AdSpec;
import ads.AdUnit.AdUnitFactory;
import ads.AdUnit.AdUnitListener;
import app.ads2.BaseAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdManager extends BaseAd<AdView> {

  public static final AdUnitFactory FACTORY = BannerAdManager::new;
  /**
   * Older banner kept alive until a newer one loads; null when none is waiting.
   */
  public AdView adView;

  public BannerAdManager(AdSpec<AdView> config, AdUnitListener listener) {
    super(config, listener);
  }

  @Override
  public void startLoad(Context context) {
    // Keep the previous banner so it can be released once the new one has loaded.
    if (loadedAd != null) {
      // If an older banner is already waiting in adView, the current one is destroyed here
      // instead, so at most one old banner is held.
      if (adView != null) {
        loadedAd.destroy();
        loadedAd.setAdListener(null);
      } else {
        adView = loadedAd;
      }
    }

    String adUnitId = isAllowed(context) ? "ca-app-pub-3940256099942544/6300978111" : config.id;
    loadedAd = new AdView(context);
    loadedAd.setAdUnitId(adUnitId);
    // The size comes from config.width and config.height.
    loadedAd.setAdSize(new AdSize(config.width, config.height));

    AdListener adListener = new AdListener() {
      @Override
      public void onAdLoaded() {
        // The old banner is released only once onLoadSuccess accepts the new one, so a failed load
        // leaves it in place.
        if (onLoadSuccess(loadedAd) && adView != null) {
          adView.destroy();
          adView.setAdListener(null);
          adView = null;
        }
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        onLoadError(errorCode);
      }

      @Override
      public void onAdClicked() {
        onClicked();
      }
    };

    AdRequest request = new AdRequest.Builder().build();
    loadedAd.setAdListener(adListener);
    loadedAd.loadAd(request);
  }

  @Override
  public void onDestroy(Context context) {
    if (loadedAd != null) {
      loadedAd.destroy();
      loadedAd.setAdListener(null);
      loadedAd = null;
    }
  }
}
