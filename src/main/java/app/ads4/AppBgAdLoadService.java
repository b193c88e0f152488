package app.ads4;

import android.app.Activity;

import app.capture4.AdGate;
import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.SplashActivity;

/**
 * The app-open ad of the background case: registered by TheApplication as the AppStateListener
 * proxy, so the ForegroundTracker's events reach it. It preloads when the app leaves the
 * foreground, under AdGate's background interval, and shows on return.
 */
public final class AppBgAdLoadService extends BackgroundAdController {

    @Override
    public String getAdKey() {
        return "bg_ads_case_v2";
    }

    /**
     * The delay of the loading cover before the ad.
     */
    @Override
    public String getConfigKey() {
        return "bg_ads_show_delay";
    }

    @Override
    public boolean isBgAdEnabled() {
        return AdGate.canShowBackgroundAd();
    }

    /**
     * The splash shows its own full-screen ad, and the editor is not covered (as BaseActivity
     * exempts it from the background cover).
     */
    @Override
    public boolean isPreventedActivity(Activity activity) {
        return activity instanceof SplashActivity || activity instanceof ImageEditActivity;
    }

    @Override
    public void showAd() {
        AdGate.markBackgroundAdShown();
    }
}
