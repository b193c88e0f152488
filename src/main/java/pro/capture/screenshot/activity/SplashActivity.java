/*
 * Runs the start-up splash, which shows a full-screen splash ad or falls back to a timed jump to
 * the main screen. onCreate keeps the system splash screen up and requests a consent-info update.
 * onStart either shows an ad that is ready, or starts a load and schedules navigateToMain. Two
 * flags link the ad callbacks and the timers: splashFullShown stops the timed jump once an ad
 * impression occurs, and splashFullClosed stops a second finish after finishSplash. The static
 * firstLaunch flag, shared by all instances in the process, picks the longer fallback delay.
 */
package pro.capture.screenshot.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import ads.AdCallbacks;
import ads.AdSize;
import ads.AdUnit;

import app.ads4.AdConsentService;
import app.ads4.AdLoaderService;

import app.capture4.AdGate;
import app.capture4.NavUtil;

import app.util.ClassUtil;
import app.util.ThreadUtils;
import app.util.XLogger;

import java.util.concurrent.atomic.AtomicBoolean;

import service.ServiceLocator;

public class SplashActivity extends PermissionActivity implements AdUnit.AdUnitListener {
    public boolean splashFullShown;
    public long lastBackPressTime;
    public boolean splashFullClosed;

    @Deprecated
    public static final String TAG = ClassUtil.getClassName(SplashActivity.class);

    @Deprecated
    public static AtomicBoolean firstLaunch = new AtomicBoolean(true);

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Because this always returns true, the keep-on-screen condition never releases the system
     * splash while this activity is showing.
     */
    public static final boolean isSplashEnabled() {
        return true;
    }

    /**
     * Passes the activity, which implements AdUnitListener, along with the splash placement key
     * that onStart also checks.
     */
    public static final void loadSplashAd(SplashActivity splashActivity) {
        Object service = ServiceLocator.get(AdLoaderService.class);
        ((AdLoaderService) service).loadAdOfType("splash_ads_case_v2", AdSize.FULL, splashActivity, null, null);
    }

    public static final void navigateToMain(SplashActivity splashActivity) {
        XLogger.infoAndReport(TAG, "to main, isFinishing=%s, showed=%s", Boolean.valueOf(splashActivity.isFinishing()), Boolean.valueOf(splashActivity.splashFullShown));
        // An ad that has already made an impression is not cut off by the timer; its close
        // callback finishes the splash instead.
        if (splashActivity.isFinishing() || splashActivity.splashFullShown) {
            return;
        }
        splashActivity.finishSplash();
    }

    @Override
    public boolean isPermissionFlowDisabled() {
        return true;
    }

    @Override
    public boolean isToolbarHidden() {
        return true;
    }

    @Override
    public void applyExitTransition() {
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The splash library requires installation before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);
        splashScreen.setKeepOnScreenCondition(SplashActivity::isSplashEnabled);
        ServiceLocator.get(AdConsentService.class).requestConsentInfoUpdate(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        boolean isFirstLaunch = firstLaunch.getAndSet(false);
        SplashActivity activity = this;
        final Runnable runnable = () -> loadSplashAd(activity);
        XLogger.infoAndReport(TAG, "splash start init, first launch=%s, this=%s", Boolean.valueOf(isFirstLaunch), this);
        // If an ad is ready, it is shown after 500 ms and no fallback is scheduled. Otherwise
        // loading starts now and the timed fallback below still runs.
        if (AdGate.canShowSplashAd()) {
            if (ServiceLocator.get(AdLoaderService.class).canShowAd("splash_ads_case_v2")) {
                XLogger.infoAndReport(TAG, "splash full show");
                ThreadUtils.runOnMainThreadDelayed(runnable, 500L);
                return;
            } else {
                XLogger.infoAndReport(TAG, "splash full load");
                runnable.run();
            }
        }

        if (isTaskRoot()) {
            XLogger.infoAndReport(TAG, "prepare to main");
            // The first launch waits 5000 ms to give a slow load time; later starts wait 300 ms.
            // If this is not the task root, it just finishes.
            ThreadUtils.runOnMainThreadDelayed(() -> navigateToMain(activity), isFirstLaunch ? 5000 : 300);
        } else {
            finish();
        }
    }

    // Leaves on a second press within two seconds, or at once once the ad has shown.
    @Override
    public void defaultBackPressed() {
        XLogger.infoAndReport(TAG, "back press, showed=%s", Boolean.valueOf(splashFullShown));
        // Example: with lastBackPressTime 0, a press at 10000 ms only records the time. A second
        // press at 11500 ms finds 12000 > 11500 and finishes.
        if (!splashFullShown && lastBackPressTime + 2000 <= System.currentTimeMillis()) {
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finishSplash();
        }
    }

    @Override
    public void onAdSuccess(AdUnit<?> node) {
        if (isFinishing()) {
            return;
        }
        // An ad that arrives after the activity began finishing is not shown.
        node.show();
    }

    @Override
    public void onAdFailed(AdUnit<?> node) {
        navigateToMain(this);
    }

    @Override
    public void onAdStarted(AdUnit node) {
        AdCallbacks.ignoreAdStarted(this, node);
    }

    @Override
    public void onReward(Object obj) {
        AdCallbacks.ignoreReward(this, obj);
    }

    @Override
    public void attachBaseContext(Context context) {
        // -1 is AppCompat's follow-system night mode, applied before the base context is attached.
        getDelegate().setLocalNightMode(-1);
        super.attachBaseContext(context);
    }

    @Override
    public void onAdImpression() {
        XLogger.infoAndReport(TAG, "splash full showed, this=%s", this);
        splashFullShown = true;
        AdGate.markSplashAdShown();
    }

    @Override
    public void onAdClosed() {
        XLogger.infoAndReport(TAG, "splash full closed, showed=%s, this=%s", Boolean.valueOf(splashFullClosed), this);
        // Prevents a second finish when finishSplash already ran.
        if (!splashFullClosed) {
            finishSplash();
        }
    }

    @Override
    public void onAdCompleted() {
        AdCallbacks.ignoreAdComplete(this);
    }

    public final void finishSplash() {
        // The flag is set first so a later onAdClosed does not repeat the exit.
        splashFullClosed = true;
        NavUtil.openMarkup(this);
        finish();
    }
}
