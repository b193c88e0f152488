package ads2;

import android.app.Activity;
import android.content.Context;

import ads.AdLogger;
import ads.AdSpec;
import ads.AdUnit.AdUnitFactory;
import ads.AdUnit.AdUnitListener;
import app.ads2.FullScreenAd;
import app.lifecycle.ForegroundTracker;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.util.ScreenUtil;
import service.ServiceLocator;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAdManager extends FullScreenAd<AppOpenAd> {

  public static final AdUnitFactory FACTORY = AppOpenAdManager::new;

  public AppOpenAdManager(AdSpec<AppOpenAd> config, AdUnitListener listener) {
    super(config, listener);
  }

  @Override
  public void startLoad(Context context) {
    if (loadedAd != null) {
      loadedAd = null;
    }

    // When isAllowed(context) holds, this fixed unit id is used instead of config.id.
    final String adUnitId = isAllowed(context) ? "ca-app-pub-3940256099942544/9257395921" : config.id;
    AdRequest request = new AdRequest.Builder().build();
    // Attached only in onAdLoaded, so dismiss and show events come only from ads that loaded.
    FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
      @Override
      public void onAdDismissedFullScreenContent() {
        onClosed();
      }

      @Override
      public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.logInfo("Ad id: %s, show content error: %s", config.id, adError);
      }

      @Override
      public void onAdShowedFullScreenContent() {
        onOpened();
      }
    };

    AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        completeLoad(loadAdError);
      }

      @Override
      public void onAdLoaded(AppOpenAd ad) {
        // The callback is attached before isCurrentAd hands the ad over.
        ad.setFullScreenContentCallback(fullScreenCallback);
        isCurrentAd(ad);
      }
    };

    // Orientation is taken when the load starts, not when the ad is shown.
    int orientation = ScreenUtil.getOrientation();
    AppOpenAd.load(context, adUnitId, request, orientation, loadCallback);
  }

  @Override
  public void onShow() {
    Activity activity = ServiceLocator.get(ForegroundTracker.class).getForegroundActivity();
    // Without a foreground activity the ad cannot be shown, so it is reported closed instead.
    if (activity == null) {
      AdLogger.logInfo(
          "Open ad id: %s, cannot show ad, cause foreground activity is null", config.id);
      onClosed();
    } else {
      loadedAd.show(activity);
    }
  }

  @Override
  public void onDestroy(Context context) {
  }
}
