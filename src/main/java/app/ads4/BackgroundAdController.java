/*
 * Base class for an ad shown when the app returns to the foreground, driven by process lifecycle
 * callbacks. Going to the background requests an OPEN ad under the subclass's key, with
 * isBgAdEnabled as the guard. On return to the foreground the ad is marked shown only if all of
 * these hold: AdManager reports it loaded and unexpired, a foreground activity exists and is not
 * prevented, enough time has passed since the last full-screen ad activity started, and the device
 * is not rooted. A positive configured delay first covers the screen with a loading overlay.
 * Subclasses supply the key, config key, enable flag, activity filter and the showAd hook.
 */
package app.ads4;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.AdCallbacks;
import ads.AdLayoutRes;
import ads.AdSize;
import ads.AdUnit;
import pro.capture.screenshot.R;

import app.lifecycle.AppStateListener;
import app.lifecycle.ForegroundTracker;
import app.util.AppInfo;
import app.util.ConfigUtils;
import app.util.XLogger;
import app.util.ThemeUtil;
import app.util.ThreadUtils;

import com.google.android.gms.ads.AdActivity;

import service.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

public abstract class BackgroundAdController implements AppStateListener, AdUnit.AdUnitListener {
    @Deprecated
    private static final String LOG_TAG = "AppBgAdLoadService";
    @Deprecated
    private static final int FULL_AD_INTERVAL_MS = 1000 * 60 * 10;
    private static final Companion Companion = new Companion(null);
    /**
     * Start time of the last full-screen ad activity, or -1 if none has been seen. With -1 the
     * elapsed time is now+1, so the interval check passes on the first return.
     */
    private long lastFullAdTime = -1;

    @Override
    public void onInit() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onAdImpression() {
        // An impression triggers the subclass hook.
        showAd();
    }

    @Override // ads.AdUnit.AdUnitListener
    public void onReward(Object obj) {
        AdCallbacks.ignoreReward(this, obj);
    }

    @Override // ads.AdUnit.AdUnitListener
    public void onAdClosed() {
        AdCallbacks.ignoreAdClosed(this);
    }

    @Override // ads.AdUnit.AdUnitListener
    public void onAdStarted(AdUnit adUnit) {
        AdCallbacks.ignoreAdFailed(this, adUnit);
    }

    @Override // ads.AdUnit.AdUnitListener
    public void onAdCompleted() {
        AdCallbacks.ignoreAdImpression(this);
    }

    @Override // app.lifecycle.AppStateListener
    public void onForeground() {
        Activity foregroundActivity = ServiceLocator.get(ForegroundTracker.class).getForegroundActivity();
        boolean isAdLoaded = ServiceLocator.get(AdLoaderService.class).canShowAd(getAdKey());
        // A missing foreground activity also blocks the show.
        boolean isNotPrevented = (foregroundActivity == null || isPreventedActivity(foregroundActivity)) ? false : true;
        long sinceLastFullAd = System.currentTimeMillis() - this.lastFullAdTime;
        // Debuggable builds only need some elapsed time. Release builds need more than 600000 ms.
        // Example: a full ad 5 minutes ago gives 300000, which fails, and the log shows 300000 ms
        // remaining.
        boolean isIntervalEnough = sinceLastFullAd > (AppInfo.isDebuggable() ? 0L : 600000L);
        // The last value is the milliseconds left until the release interval passes; it is
        // negative once passed.
        XLogger.info("pre show bg ad, isAdLoad: %s, isNotPreventShowBgAd: %s, isFullAdIntervalEnough: %s,%s", Boolean.valueOf(isAdLoaded), Boolean.valueOf(isNotPrevented), Boolean.valueOf(isIntervalEnough), Long.valueOf(600000 - sinceLastFullAd));
        if (isAdLoaded && isNotPrevented && isIntervalEnough && !AppInfo.isRooted()) {
            XLogger.infoAndReport(LOG_TAG, "show bg ad, foreAct: %s, lastFullTime: %s", foregroundActivity, Long.valueOf(this.lastFullAdTime));
            // The delay is read in milliseconds. Zero or less skips the overlay and marks the ad
            // shown immediately.
            long loadingDelay = ConfigUtils.getLong(getConfigKey());
            if (loadingDelay > 0 && foregroundActivity != null) {
                View findViewById = foregroundActivity.findViewById(android.R.id.content);
                Intrinsics.checkNotNullExpressionValue(findViewById, "foregroundAct.findViewById(android.R.id.content)");
                final ViewGroup viewGroup = (ViewGroup) findViewById;
                // Inflated without attaching, then added on top of the content root so it covers
                // the activity while the delay runs.
                final View inflate = foregroundActivity.getLayoutInflater().inflate(R.layout.kn_view_circular_loading, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "foregroundAct.layoutInfl…ar_loading, group, false)");
                inflate.setBackgroundColor(ThemeUtil.getThemeAttr(AdLayoutRes.layoutId));
                viewGroup.addView(inflate);
                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        BackgroundAdController.onLoadingDelayElapsed(BackgroundAdController.this, viewGroup, inflate);
                    }
                }, loadingDelay);
                // Returns so the immediate recordAdShown below is skipped; the delayed task
                // records it instead, so each return records only once.
                return;
            }
            ((AdLoaderService) ServiceLocator.get(AdLoaderService.class)).recordAdShown(getAdKey());
        }
    }

    @Override // app.lifecycle.AppStateListener
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Either the Google Mobile Ads AdActivity or the activity whose class name matches the
        // string counts as a full-screen ad, and its start time feeds the interval check.
        if ((activity instanceof AdActivity) || Intrinsics.areEqual(activity.getClass().getName(), "com.facebook.ads.AudienceNetworkActivity")) {
            this.lastFullAdTime = System.currentTimeMillis();
        }
    }

    @Override // ads.AdUnit.AdUnitListener
    public void onAdSuccess(AdUnit<?> adUnit) {
    }

    @Override // ads.AdUnit.AdUnitListener
    public void onAdFailed(AdUnit<?> adUnit) {
    }

    @Override // app.lifecycle.AppStateListener
    public void onBackground() {
        Object loaderService = ServiceLocator.get(AdLoaderService.class);
        Intrinsics.checkNotNullExpressionValue(loaderService, "get(AdLoaderService::class.java)");
        ((AdLoaderService) loaderService).loadAdOfType(getAdKey(), AdSize.OPEN, this, this::isBgAdEnabled, null);
    }

    public abstract String getAdKey();

    /**
     * Config key whose long value is the overlay delay in milliseconds.
     */
    public abstract String getConfigKey();

    public abstract boolean isBgAdEnabled();

    /**
     * Returning true blocks the show while that activity is in the foreground.
     */
    public abstract boolean isPreventedActivity(Activity activity);

    public abstract void showAd();

    // Marks the ad as shown, then removes the loading overlay shortly after.
    private static final void onLoadingDelayElapsed(BackgroundAdController backgroundAdController, ViewGroup viewGroup, View view) {
        Intrinsics.checkNotNullParameter(backgroundAdController, "this$0");
        Intrinsics.checkNotNullParameter(viewGroup, "$group");
        Intrinsics.checkNotNullParameter(view, "$view");
        ((AdLoaderService) ServiceLocator.get(AdLoaderService.class)).recordAdShown(backgroundAdController.getAdKey());
        // Keeps the overlay 200 ms longer after the show is recorded, then removes it on the
        // view's thread.
        viewGroup.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                BackgroundAdController.removeLoadingView(viewGroup, view);
            }
        }, 200L);
    }

    private static final void removeLoadingView(ViewGroup viewGroup, View view) {
        Intrinsics.checkNotNullParameter(viewGroup, "$group");
        Intrinsics.checkNotNullParameter(view, "$view");
        viewGroup.removeView(view);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
