/*
 * Base ad unit that tracks one ad's load lifecycle with flags and timestamps. load either
 * re-reports a still-valid ad or calls markLoading and then the subclass's startLoad. The subclass
 * reports back through onLoadSuccess or onLoadError. destroy2 marks the unit destroyed and drops
 * the listener so that late results are ignored.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import app.util.AppInfo;
import app.util.ConfigUtils;

import ads.AdLogger;
import ads.AdSpec;
import ads.AdUnit;
import androidx.core.util.ObjectsCompat;
import com.google.android.gms.ads.AdRequest;

public abstract class BaseAd<T> implements AdUnit<T> {

    public final AdSpec<T> config;
    public AdUnitListener listener;

    public long loadStartedAt;
    public boolean loading = false;
    public boolean loaded = false;
    public T loadedAd;
    /**
     * Millis deadline for reuse; it is 0 after markLoading and -1 after a click or open, and both
     * make isUnexpired false.
     */
    public long expireAt;
    public boolean destroyed = false;

    public BaseAd(AdSpec<T> config, AdUnitListener listener) {
        super();
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final boolean isExhausted() {
        // True only while a load is in flight and the load timeout has not passed; e.g. with
        // timeout 10000, a start 4000 ms ago gives true and one 12000 ms ago gives false.
        return (loading
              && (System.currentTimeMillis() - loadStartedAt) <= loadTimeoutOf(config));
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public AdSpec<T> getSpec() {
        return config;
    }

    @Override
    public final int getPriority() {
        return config.position;
    }

    @Override
    public View createView(Context context) {
        // Prefers the spec's view factory; otherwise the ad itself is used if it is already a
        // View, else null.
        if (config != null && config.viewFactory != null) {
            return config.viewFactory.createView(context, loadedAd, config);
        } else if (loadedAd instanceof View) {
            return (View) loadedAd;
        }
        return null;
    }

    @Override
    public boolean isAdLoaded() {
        return !destroyed && loaded && loadedAd != null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isUnexpired() {
        return System.currentTimeMillis() < expireAt;
    }

    @Override
    public void show() {
        // no-op
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BaseAd<?> baseAd = (BaseAd<?>) o;

        // Equality rests only on class and loaded ad, so two unloaded units of one class compare
        // equal.
        return ObjectsCompat.equals(loadedAd, baseAd.loadedAd);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(loadedAd);
    }

    @Override
    public final void destroy2(Context context) {
        // Set before onDestroy so any late load callback hits the destroyed check and is dropped.
        destroyed = true;
        listener = null;
        onDestroy(context);
        AdLogger.logInfo("Ad id: %s, destroyAd", config.id);
    }

    public abstract void onDestroy(Context context);


    public long expireTimeOf(AdSpec config) {
        // -1 in the spec means use the remote ad_expire_time value.
        return config.expireMillis == -1L ? ConfigUtils.getLong("ad_expire_time") : config.expireMillis;
    }

    @Override
    public final void load(Context context) {
        // A loaded, unexpired ad is reported as a success again without a new request.
        if (isAdLoaded() && isUnexpired()) {
            if (listener != null) {
                listener.onAdSuccess(this);
            }
            return;
        }
        markLoading();
        startLoad(context);
    }

    public abstract void startLoad(Context context);

    public void markLoading() {
        AdLogger.logError("Ad id: %s, loading", config.id);
        loading = true;
        loaded = false;
        destroyed = false;
        // Resetting expireAt and loaded here makes isAdLoaded and isUnexpired false until the new
        // result arrives.
        expireAt = 0L;
        loadStartedAt = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdStarted(this);
        }
    }

    public boolean isAllowed(Context context) {
        return (AppInfo.isDebuggable()
                || new AdRequest.Builder().build().isTestDevice(context));
    }

    public long loadTimeoutOf(AdSpec config) {
        return config.timeoutMillis == -1L ? ConfigUtils.getLong("ad_load_timeout") : config.timeoutMillis;
    }

    public void onClicked() {
        AdLogger.logError("Ad id: %s, onClickAd", config.id);
        // A clicked ad counts as used: -1 makes it expired, so the next load fetches anew.
        expireAt = -1L;
        if (listener != null) {
            listener.onAdCompleted();
        }
    }

    public boolean onLoadSuccess(T ad) {
        AdLogger.logWarning("Ad id: %s, load success", config.id);
        if (destroyed) {
            return false;
        }
        loadedAd = ad;
        // The listener hears only the first outcome per load, since markLoading clears loaded and
        // both result paths set it.
        if (!loaded) {
            if (listener != null) {
                listener.onAdSuccess(this);
            }
        }
        loaded = true;
        loading = false;
        expireAt = System.currentTimeMillis() + expireTimeOf(config);
        return true;
    }

    public void onLoadError(Object error) {
        AdLogger.logInfo("Ad id: %s, load error: %s", config.id, error);
        if (destroyed) {
            return;
        }
        if (!loaded) {
            if (listener != null) {
                listener.onAdFailed(this);
            }
        }
        loaded = true;
        loading = false;
    }
}
