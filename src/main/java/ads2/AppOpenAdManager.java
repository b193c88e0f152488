/*
 * Loads and shows an app-open ad for one ad unit on the FullScreenAd base, which holds the ad in
 * loadedAd. startLoad drops any earlier ad and requests a new one in the current screen
 * orientation. On success it stores a content callback in contentCallback and then passes the ad
 * to onLoadSuccess. onShow later places an AppOpenAdView over the foreground activity and calls
 * that stored callback itself, so onOpened and onClosed reach the base class by that route. onShow
 * expects a successful load to have set both loadedAd and contentCallback first.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.AdLogger;
import ads.AdSpec;
import ads.AdUnit.AdUnitFactory;
import ads.AdUnit.AdUnitListener;
import app.ads2.FullScreenAd;
import app.lifecycle.ForegroundTracker;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;
import app.util.ScreenUtil;
import service.ServiceLocator;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdManager extends FullScreenAd<AppOpenAd> {

  /**
   * Constructor reference that creates this unit from an AdSpec and a listener.
   */
  public static final AdUnitFactory FACTORY = AppOpenAdManager::new;
  // The callback of the loaded ad; play-services-ads 19 shows it through an AppOpenAdView, which
  // reports to this callback.
  public FullScreenContentCallback contentCallback;

  public AppOpenAdManager(AdSpec<AppOpenAd> config, AdUnitListener listener) {
    super(config, listener);
  }

  @Override
  public void startLoad(Context context) {
    // Any earlier ad is dropped before the new request is made.
    if (loadedAd != null) {
      loadedAd = null;
    }

    // When isAllowed(context) is true, a fixed ad unit id is requested instead of config.id.
    final String adUnitId = isAllowed(context) ? "ca-app-pub-3940256099942544/9257395921" : config.id;
    AdRequest request = new AdRequest.Builder().build();
    // Attached only in onAppOpenAdLoaded, so dismiss and show events come only from ads that loaded.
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
      public void onAppOpenAdFailedToLoad(int errorCode) {
        onLoadError(errorCode);
      }

      @Override
      public void onAppOpenAdLoaded(AppOpenAd ad) {
        // The callback is attached before onLoadSuccess hands the ad over.
        contentCallback = fullScreenCallback;
        onLoadSuccess(ad);
      }
    };

    // The orientation is read at load time, and the ad is requested for that orientation.
    int orientation = ScreenUtil.getOrientation();
    AppOpenAd.load(context, adUnitId, request, orientation, loadCallback);
  }

  @Override
  public void onShow() {
    // The ad is shown over whichever activity ForegroundTracker reports as in front at show time.
    Activity activity = ServiceLocator.get(ForegroundTracker.class).getForegroundActivity();
    if (activity == null) {
      AdLogger.logInfo(
          "Open ad id: %s, cannot show ad, cause foreground activity is null", config.id);
      // With no activity, onClosed is called right away, so the show attempt still ends with a
      // close event.
      onClosed();
    } else {
      // The ad view covers the activity until the ad is closed.
      final AppOpenAdView adView = new AppOpenAdView(activity);
      // Captured once, so the close handler uses the callback stored for this ad even if a later
      // load replaces contentCallback.
      final FullScreenContentCallback callback = contentCallback;
      // When the ad view closes, it removes itself from its parent layout and then reports
      // dismissal through the stored callback, which calls onClosed.
      adView.setAppOpenAdPresentationCallback(new AppOpenAdPresentationCallback() {
        @Override
        public void onAppOpenAdClosed() {
          ((ViewGroup) adView.getParent()).removeView(adView);
          callback.onAdDismissedFullScreenContent();
        }
      });
      adView.setAppOpenAd(loadedAd);
      activity.addContentView(adView, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // The show event is raised by hand right after the view is attached, which calls onOpened.
      callback.onAdShowedFullScreenContent();
    }
  }

  @Override
  public void onDestroy(Context context) {
  }
}
