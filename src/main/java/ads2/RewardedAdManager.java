/*
 * Loads and shows a rewarded interstitial ad for one ad unit on the FullScreenAd base. startLoad
 * requests an ad. On success it attaches a content callback mapping click, show and dismiss events
 * to onClicked, onOpened and onClosed, then passes the ad to onLoadSuccess. onShow displays
 * loadedAd over the foreground activity and routes each earned reward to onRewardEarned, which
 * forwards it to the listener. onDestroy only drops the reference to the ad.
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
import service.ServiceLocator;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class RewardedAdManager extends FullScreenAd<RewardedInterstitialAd> {

  public static final AdUnitFactory FACTORY = RewardedAdManager::new;

  public RewardedAdManager(AdSpec<RewardedInterstitialAd> config, AdUnitListener listener) {
    super(config, listener);
  }

  @Override
  public void startLoad(Context context) {
    // When isAllowed(context) is true, a fixed ad unit id replaces config.id.
    final String adUnitId = isAllowed(context) ? "ca-app-pub-3940256099942544/5224354917" : config.id;
    AdRequest request = new AdRequest.Builder().build();
    // This callback forwards clicks on this ad to onClicked.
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
        AdLogger.logInfo("AbRewardAd id: %s, show content error: %s", config.id, adError);
      }

      @Override
      public void onAdShowedFullScreenContent() {
        onOpened();
      }
    };

    RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        onLoadError(loadAdError);
      }

      @Override
      public void onAdLoaded(RewardedInterstitialAd ad) {
        // The callback is attached before onLoadSuccess hands the ad over.
        ad.setFullScreenContentCallback(fullScreenCallback);
        onLoadSuccess(ad);
      }
    };

    RewardedInterstitialAd.load(context, adUnitId, request, loadCallback);
  }

  @Override
  public void onShow() {
    // The ad is shown over the activity ForegroundTracker reports at show time.
    Activity activity = ServiceLocator.get(ForegroundTracker.class).getForegroundActivity();
    if (activity == null) {
      // Only a log entry is written; nothing is shown.
      AdLogger.logInfo("Ad id: %s, cannot show ad, cause foreground activity is null", config.id);
    } else {
      // The reward callback is passed with each show, so every show reports its own reward through
      // onRewardEarned.
      loadedAd.show(activity, this::onRewardEarned);
    }
  }

  /**
   * Forwards the reward item unchanged; with no listener, the reward is ignored.
   */
  public final void onRewardEarned(RewardItem rewardItem) {
    if (listener != null) {
      listener.onReward(rewardItem);
    }
  }

  @Override
  public void onDestroy(Context context) {
    loadedAd = null;
  }
}
