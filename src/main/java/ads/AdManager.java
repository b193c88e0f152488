/*
 * Keeps one ad chain per caller-chosen key in a process-wide singleton and routes the chain's
 * callbacks to a listener held weakly. loadAd creates a new AdListenerProxy, and with it an
 * AdChain, when the key is new or its spec list differs, destroying any replaced chain. It then
 * binds the listener, which starts loading from the first unit. Query and show methods ask the
 * key's chain about its current unit and return false for unknown keys. removeAd destroys the
 * chain, while cancelAd only detaches the listener.
 */
package ads;

import android.content.Context;

import app.util.CollectionUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdManager {
    public static AdManager instance;
    public final Context appContext;
    /**
     * Key to proxy. Each proxy owns exactly one chain for its key.
     */
    public final androidx.collection.ArrayMap<String, AdListenerProxy> adsByKey;

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    public AdManager(Context appContext) {
        // Only the application context is kept, so the singleton holds no reference to a passed
        // Activity.
        this.appContext = appContext.getApplicationContext();
        this.adsByKey = new androidx.collection.ArrayMap<>();
    }

    public void removeAd(String key) {
        AdListenerProxy removed = this.adsByKey.remove(key);
        if (removed != null) {
            // The caller's listener is cleared first, so no callback reaches it while the chain's
            // units are destroyed.
            AdListenerProxy.setListenerRef(removed, null);
            AdListenerProxy.getChain(removed).destroyAll();
        }
    }

    public boolean isUnexpired(String key) {
        AdListenerProxy proxy = this.adsByKey.get(key);
        return proxy != null && AdListenerProxy.getChain(proxy).isCurrentUnexpired();
    }

    public boolean isLoaded(String key) {
        AdListenerProxy proxy = this.adsByKey.get(key);
        return proxy != null && AdListenerProxy.getChain(proxy).isCurrentLoaded();
    }

    public boolean isReady(String key) {
        AdListenerProxy proxy = this.adsByKey.get(key);
        return proxy != null && AdListenerProxy.getChain(proxy).isCurrentReady();
    }

    /**
     * Returns false for a null or empty spec list and leaves any existing entry for the key as it
     * was.
     */
    public boolean loadAd(String key, List<AdSpec> specs, AdUnit.AdUnitListener listener) {
        if (CollectionUtil.isEmpty(specs)) {
            return false;
        } else {
            AdListenerProxy proxy = this.adsByKey.get(key);
            // AdSpec.equals ignores order, option, expire and timeout, so a new list that differs
            // only in those reuses the old chain.
            if (proxy == null || !specs.equals(AdListenerProxy.getSpecs(proxy))) {
                proxy = new AdListenerProxy(this.appContext, specs);
                AdListenerProxy old = this.adsByKey.put(key, proxy);
                if (old != null) {
                    AdListenerProxy.setListenerRef(old, null);
                    AdListenerProxy.getChain(old).destroyAll();
                }
            }

            // Runs on every call, even when the proxy is reused. If the current unit is already
            // loaded and unexpired, the chain reports success again at once.
            AdListenerProxy.bindListener(proxy, listener);
            return true;
        }
    }

    /**
     * The chain keeps loading; its later callbacks are logged by the proxy instead of delivered.
     */
    public void cancelAd(String key) {
        AdListenerProxy proxy = this.adsByKey.get(key);
        if (proxy != null) {
            AdListenerProxy.setListenerRef(proxy, null);
        }
    }

    /**
     * False when the key is unknown or the chain's current unit has not loaded.
     */
    public boolean showAd(String key) {
        AdListenerProxy proxy = this.adsByKey.get(key);
        return proxy != null && AdListenerProxy.getChain(proxy).showCurrent();
    }

    /**
     * Sits between a chain and the caller. A listener reached only through the weak reference may
     * be collected, and after that callbacks are dropped, with success, close, start and failure
     * logged.
     */
    public static class AdListenerProxy implements AdUnit.AdUnitListener {
        public final AdChain adChain;
        public final List<AdSpec> specs;
        public WeakReference<AdUnit.AdUnitListener> listenerRef;

        public AdListenerProxy(Context context, List<AdSpec> specs) {
            this.adChain = new AdChain(context, specs, this);
            this.specs = specs;
        }

        public static List<AdSpec> getSpecs(AdListenerProxy proxy) {
            return proxy.specs;
        }

        public static AdChain getChain(AdListenerProxy proxy) {
            return proxy.adChain;
        }

        public static void setListenerRef(AdListenerProxy proxy, WeakReference<AdUnit.AdUnitListener> listener) {
            proxy.listenerRef = listener;
        }

        public static void bindListener(AdListenerProxy proxy, AdUnit.AdUnitListener listener) {
            proxy.attachListener(listener);
        }

        public final void attachListener(AdUnit.AdUnitListener listener) {
            // The caller must keep its own strong reference to the listener, or callbacks can stop
            // arriving.
            this.listenerRef = new WeakReference(listener);
            // Loading starts only when a listener is attached.
            this.adChain.loadFirst();
        }

        public final AdUnit.AdUnitListener getListener() {
            WeakReference<AdUnit.AdUnitListener> ref = this.listenerRef;
            return ref != null ? (AdUnit.AdUnitListener)ref.get() : null;
        }

        @Override
        public void onAdImpression() {
            AdUnit.AdUnitListener listener = this.getListener();
            if (listener != null) {
                listener.onAdImpression();
            }
        }

        @Override
        public void onReward(Object arg) {
            AdUnit.AdUnitListener listener = this.getListener();
            if (listener != null) {
                listener.onReward(arg);
            }
        }

        @Override
        public void onAdSuccess(AdUnit unit) {
            AdUnit.AdUnitListener listener = this.getListener();
            if (listener != null) {
                listener.onAdSuccess(unit);
            } else {
                AdLogger.logDebug("Ad id %s success, no callback", new Object[]{unit.getSpec().id});
            }

        }

        @Override
        public void onAdClosed() {
            AdUnit.AdUnitListener listener = this.getListener();
            if (listener != null) {
                listener.onAdClosed();
            } else {
                // No unit is passed to onAdClosed, and with zero args AdLogger.format logs the
                // text with "%s" left in place.
                AdLogger.logDebug("Ad id %s closed, no callback", new Object[0]);
            }

        }

        @Override
        public void onAdStarted(AdUnit unit) {
            AdUnit.AdUnitListener listener = this.getListener();
            if (listener != null) {
                listener.onAdStarted(unit);
            } else {
                AdLogger.logDebug("Ad id %s start, no callback", new Object[]{unit.getSpec().id});
            }

        }

        @Override
        public void onAdCompleted() {
            AdUnit.AdUnitListener listener = this.getListener();
            if (listener != null) {
                listener.onAdCompleted();
            }

        }

        @Override
        public void onAdFailed(AdUnit unit) {
            AdUnit.AdUnitListener listener = this.getListener();
            if (listener != null) {
                listener.onAdFailed(unit);
            } else {
                AdLogger.logDebug("Ad id %s failed, no callback", new Object[]{unit.getSpec().id});
            }

        }
    }
}
