/*
 * Full-screen ad unit that adds shown and closed flags to the base lifecycle: show marks the ad
 * shown, onOpened expires it and onClosed reports the close, so a shown ad never counts as loaded
 * again.
 */
package app.ads2;

import app.util.ConfigUtils;

import ads.AdLogger;
import ads.AdSpec;

public abstract class FullScreenAd<T> extends BaseAd<T> {

    public boolean shown = false;
    public boolean closed = false;

    public FullScreenAd(AdSpec<T> config, AdUnitListener listener) {
        super(config, listener);
    }

    @Override
    public final boolean isReady() {
        // Ready means currently on screen: shown and not yet closed.
        return shown && !closed;
    }

    @Override
    public boolean isRetryable() {
        // Retry is off unless the remote flag enable_full_ad_race_feature is set.
        return ConfigUtils.getBoolean("enable_full_ad_race_feature", false);
    }

    @Override
    public final void show() {
        AdLogger.logError("Ad id: %s, showAd", config.id);
        shown = true;
        onShow();
    }

    public abstract void onShow();

    @Override
    public final long expireTimeOf(AdSpec config) {
        return config.expireMillis == -1L ? ConfigUtils.getLong("full_ad_expire") : config.expireMillis;
    }

    @Override
    public void markLoading() {
        super.markLoading();
        // Cleared so a fresh load starts unshown and isAdLoaded can become true again.
        shown = false;
        closed = false;
    }

    public void onClosed() {
        AdLogger.logError("Ad id: %s, onCloseAd", config.id);
        closed = true;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void onOpened() {
        AdLogger.logError("Ad id: %s, onOpenAd", config.id);
        expireAt = -1L;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public boolean isAdLoaded() {
        return super.isAdLoaded() && !shown;
    }
}
