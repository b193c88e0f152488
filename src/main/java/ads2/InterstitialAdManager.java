/*
 * Loads and shows an interstitial ad for one ad unit on the FullScreenAd base. startLoad clears
 * any earlier ad and requests a new one. On success it attaches a content callback that maps
 * click, show and dismiss events to onClicked, onOpened and onClosed, then hands the ad to
 * onLoadSuccess. onShow displays loadedAd over the foreground activity. onDestroy detaches the
 * callback and drops the ad.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import ads.AdLogger;
import ads.AdSpec;
import ads.AdUnit.AdUnitFactory;
import ads.AdUnit.AdUnitListener;
import app.ads2.FullScreenAd;
import app.lifecycle.ForegroundTracker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import service.ServiceLocator;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdManager extends FullScreenAd<InterstitialAd> {

  public static final AdUnitFactory FACTORY = InterstitialAdManager::new;

  public InterstitialAdManager(AdSpec<InterstitialAd> config, AdUnitListener listener) {
    super(config, listener);
  }

  @Override
  public void startLoad(Context context) {
    if (loadedAd != null) {
      // The callback is detached from the old ad, so a late event from it cannot reach this unit.
      loadedAd.setFullScreenContentCallback(null);
      loadedAd = null;
    }

    AdRequest request = new AdRequest.Builder().build();
    FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
      @Override
      public void onAdClicked() {
        onClicked();
      }

      @Override
      public void onAdDismissedFullScreenContent() {
        onClosed();
      }

      @Override
      public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.logInfo("Ad id: %s, onAdFailedToShowFullScreenContent: %s", config.id, adError);
      }

      @Override
      public void onAdShowedFullScreenContent() {
        onOpened();
      }
    };

    InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        onLoadError(loadAdError);
      }

      @Override
      public void onAdLoaded(InterstitialAd interstitialAd) {
        // The callback is attached before onLoadSuccess hands the ad over.
        interstitialAd.setFullScreenContentCallback(fullScreenCallback);
        onLoadSuccess(interstitialAd);
      }
    };

    // When isAllowed(context) is true, a fixed ad unit id replaces config.id.
    final String adUnitId = isAllowed(context) ? "ca-app-pub-3940256099942544/1033173712" : config.id;
    InterstitialAd.load(context, adUnitId, request, loadCallback);
  }

  @Override
  public void onShow() {
    // The ad is shown over the activity ForegroundTracker reports at show time.
    Activity activity = ServiceLocator.get(ForegroundTracker.class).getForegroundActivity();
    if (activity == null) {
      AdLogger.logInfo("Full ad id: %s, cannot show ad, cause foreground activity is null",
          config.id);
      // With no activity, onClosed is called at once, so the show attempt still ends with a close
      // event.
      onClosed();
    } else {
      // Events from the shown ad arrive through the callback set in onAdLoaded.
      loadedAd.show(activity);
    }
  }

  @Override
  public void onDestroy(Context context) {
    if (loadedAd != null) {
      // Detaching the callback keeps a dropped ad from calling back into this unit.
      loadedAd.setFullScreenContentCallback(null);
      loadedAd = null;
    }
  }
}
