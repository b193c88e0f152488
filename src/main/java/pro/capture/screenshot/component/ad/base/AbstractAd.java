/*
 * Base state machine for one ad slot. load() either hands a still-valid loaded ad straight to the
 * listener, or resets the flags and calls the subclass loadAd. Subclasses report SDK results
 * through notifyLoaded, notifyError and notifyClicked, which update loading, loaded and
 * expireTime. After each resetState, only the first loaded-or-failed result reaches the listener.
 * destroy() marks the node destroyed and drops the listener before the subclass cleanup, so later
 * callbacks are only logged. Equality and hash depend only on the wrapped ad object.
 */
package pro.capture.screenshot.component.ad.base;

import android.content.Context;
import android.os.Looper;
import androidx.core.util.ObjectsCompat;
import android.view.View;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.component.ad.AdConfig;
import ads.AdLogger;
import pro.capture.screenshot.component.ad.AdNode;
import app.util.ConfigUtils;

public abstract class AbstractAd<T> implements AdNode<T> {
    protected final AdConfig<T> adInfo;
    protected AdNodeListener listener;
    public T ad;
    /**
     * Wall-clock milliseconds until which the ad may be shown. It is 0 after a reset and -1 after
     * a click, and both make isShowable false.
     */
    protected long expireTime;
    protected boolean loading = false;
    protected boolean loaded = false;
    protected boolean destroyed = false;

    public AbstractAd(AdConfig<T> adConfig, AdNodeListener adNodeListener) {
        adInfo = adConfig;
        listener = adNodeListener;
    }

    /**
     * Runs the action inline on the main thread; from any other thread it is posted to the
     * application's main handler and runs later.
     */
    public void runOnMainThread(Runnable action) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            TheApplication.getMainHandler().post(action);
        } else {
            action.run();
        }
    }

    public long getExpireTime(AdConfig config) {
        // A timeout of -1 falls back to the ad_expire_time setting read through ConfigUtils. Any
        // other value is used directly as the lifetime in milliseconds.
        return config.timeout == -1 ? ConfigUtils.getLong("ad_expire_time") : config.timeout;
    }

    @Override
    public void show() {

    }

    void resetState() {
        AdLogger.logWarning("Ad id: %s, loading", adInfo.id);
        loading = true;
        loaded = false;
        destroyed = false;
        expireTime = 0;
    }

    public void notifyClicked() {
        // A clicked ad counts as used. Setting -1 makes isShowable false, so the next load()
        // fetches a new ad.
        this.expireTime = -1L;
        if (listener != null) {
            this.listener.onAdClicked();
        }
    }

    @Override
    public AdConfig<T> getConfig() {
        return adInfo;
    }

    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isShowable() {
        return System.currentTimeMillis() < expireTime;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public final void load(Context context) {
        // A loaded, unexpired ad is reported as ready again without starting a new request.
        if (isAdLoaded() && isShowable()) {
            if (listener != null) {
                listener.onAdReady(AbstractAd.this);
            }
        } else {
            resetState();
            loadAd(context);
        }
    }

    public void notifyError(Object err) {
        AdLogger.logError("Ad id: %s, load error: %s", adInfo.id, err);
        if (destroyed) {
            return;
        }
        // The !loaded check means that once a load finished, a second error or success callback
        // does not notify again.
        if (!loaded && listener != null) {
            listener.onAdFailed();
        }
        // Marking the attempt finished stops a later success callback from the same load from also
        // calling onAdReady.
        loaded = true;
        loading = false;
    }

    public boolean notifyLoaded(T ad) {
        AdLogger.logInfo("Ad id: %s, load success", adInfo.id);
        if (destroyed) {
            return false;
        }

        this.ad = ad;
        if (!loaded && listener != null) {
            listener.onAdReady(AbstractAd.this);
        }
        loaded = true;
        loading = false;
        // Example: a timeout of 3600000 with a load at time t makes isShowable true until t +
        // 3600000.
        expireTime = System.currentTimeMillis() + getExpireTime(adInfo);
        return true;
    }

    public abstract void loadAd(Context context);

    public abstract void destroyAd(Context context);

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AbstractAd<?> that = (AbstractAd<?>) o;
        return ObjectsCompat.equals(ad, that.ad);

    }

    @Override
    public View createView(Context context) {
        // A configured view factory takes precedence. Otherwise the ad is used directly when it is
        // itself a View, and null is returned if neither applies.
        if (adInfo != null && adInfo.viewFactory != null) {
            return adInfo.viewFactory.createView(context, ad, adInfo);
        } else if (ad instanceof View) {
            return (View) ad;
        }
        return null;
    }

    @Override
    public final void destroy(Context context) {
        // The flag and listener are cleared before destroyAd, so callbacks fired during SDK
        // teardown are ignored.
        destroyed = true;
        listener = null;
        destroyAd(context);
    }

    @Override
    public final int getPriority() {
        return adInfo.priority;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(ad);
    }

    @Override
    public boolean isAdLoaded() {
        return !destroyed && loaded && ad != null;
    }
}
