/*
 * Adds one-shot display tracking for full-screen ads. show() marks the ad shown before the
 * subclass displays it, and a shown ad no longer counts as loaded. isError reports an ad that is
 * shown but not yet dismissed. resetState clears both flags on each new load, and expiry falls
 * back to the full_ad_expire setting.
 */
package pro.capture.screenshot.component.ad.base;

import pro.capture.screenshot.component.ad.AdConfig;
import app.util.ConfigUtils;

public abstract class FullScreenAd<T> extends AbstractAd<T> {
    protected boolean shown = false;
    protected boolean closed = false;

    public FullScreenAd(AdConfig<T> adConfig, AdNodeListener adNodeListener) {
        super(adConfig, adNodeListener);
    }

    @Override
    public final long getExpireTime(AdConfig config) {
        return config.timeout == -1 ? ConfigUtils.getLong("full_ad_expire") : config.timeout;
    }

    @Override
    public final void show() {
        shown = true;
        showAd();
    }

    @Override
    void resetState() {
        super.resetState();
        shown = false;
        closed = false;
    }

    protected abstract void showAd();

    public void notifyDisplayed() {
        // A displayed ad gets expiry -1, so isShowable stays false and load() fetches a fresh ad.
        expireTime = -1;
    }

    public void notifyDismissed() {
        closed = true;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final boolean isError() {
        return shown && !closed;
    }

    @Override
    public boolean isAdLoaded() {
        return super.isAdLoaded() && !shown;
    }
}
