package pro.capture.screenshot.component.ad.base;

import android.content.Context;
import androidx.core.util.ObjectsCompat;
import android.view.View;

import com.google.android.gms.ads.AdView;

import pro.capture.screenshot.component.ad.AdConfig;
import ads.AdLogger;
import pro.capture.screenshot.component.ad.AdNode;
import app.util.ConfigUtils;

/**
 * Base ad node. It tracks loading, loaded and destroyed flags and an expiry deadline. Subclasses
 * supply doLoad and onDestroy and report back through onLoadSuccess or onLoadError.
 */
public abstract class BaseAd<T> implements AdNode<T> {
    protected final AdConfig<T> config;
    protected boolean loading = false;
    protected boolean loaded = false;
    protected boolean destroyed = false;
    protected T content;
    protected AdNode.AdNodeListener listener;
    protected long expireTime;

    public BaseAd(AdConfig<T> config, AdNode.AdNodeListener listener) {
        this.config = config;
        this.listener = listener;
    }

    /**
     * Called before every fresh load. An expireTime of 0 keeps isShowable false until a success
     * sets a new deadline.
     */
    void startLoading() {
        AdLogger.logWarning("Ad id: %s, loading", config.id);
        loading = true;
        loaded = false;
        destroyed = false;
        expireTime = 0L;
    }

    public abstract void doLoad(Context context);

    /**
     * An expireTime of -1 makes isShowable false, so the next load() fetches a new ad instead of
     * reusing the clicked one.
     */
    protected void markClicked() {
        expireTime = -1L;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    protected void onLoadError(Object error) {
        AdLogger.logError("Ad id: %s, load error: %s", config.id, error);
        // A result that arrives after destroy() is dropped. The listener is already null by then.
        if (destroyed) {
            return;
        }
        // Only the first result of a load reaches the listener. After a success or an error,
        // loaded is true, so repeated callbacks are silent until startLoading clears it.
        if (!loaded && listener != null) {
            listener.onAdFailed();
        }
        loaded = true;
        loading = false;
    }

    protected boolean onLoadSuccess(T content) {
        AdLogger.logInfo("Ad id: %s, load success", config.id);
        // Returns false and leaves content unchanged when the node was destroyed.
        if (destroyed) {
            return false;
        }
        this.content = content;
        if (!loaded && listener != null) {
            listener.onAdReady(this);
        }
        loaded = true;
        loading = false;
        // For example, a timeout of 3600000 makes the ad usable for one hour from now.
        expireTime = System.currentTimeMillis() + getExpireTime(config);
        return true;
    }

    @Override
    public AdConfig<T> getConfig() {
        return config;
    }

    @Override
    public View createView(Context context) {
        // A configured viewFactory takes precedence. Otherwise the content itself is returned when
        // it is an AdView, and null in all other cases.
        if (config != null && config.viewFactory != null) {
            return config.viewFactory.createView(context, content, config);
        } else if (content instanceof AdView) {
            return (AdView) content;
        }

        return null;
    }

    @Override
    public final int getPriority() {
        return config.priority;
    }

    public long getExpireTime(final AdConfig config) {
        // -1 means the expiry comes from the remote setting
        return config.timeout == -1L ? ConfigUtils.getLong("ad_expire_time") : config.timeout;
    }

    @Override
    public final void load(Context context) {
        // A cached ad is reused only while it is loaded, not destroyed, and not expired. In that
        // case the listener is told it is ready again without a new request.
        if (isAdLoaded() && isShowable()) {
            if (listener != null) {
                listener.onAdReady(this);
            }
        } else {
            startLoading();
            doLoad(context);
        }
    }

    @Override
    public void show() {

    }

    @Override
    public boolean isShowable() {
        return System.currentTimeMillis() < expireTime;
    }

    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isAdLoaded() {
        return !destroyed && loaded && content != null;
    }

    @Override
    public boolean isError() {
        return false;
    }

    public abstract void onDestroy(Context context);

    @Override
    public final void destroy(final Context context) {
        destroyed = true;
        listener = null;
        onDestroy(context);
    }

    /**
     * Equality looks only at the runtime class and the content, and hashCode matches this.
     * AdContainerView compares hashCodes to skip redrawing the same ad. Two nodes with null
     * content are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseAd baseAd = (BaseAd) o;

        return ObjectsCompat.equals(content, baseAd.content);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(content);
    }

}
