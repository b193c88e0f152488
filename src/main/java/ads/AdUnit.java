package ads;

import android.content.Context;
import android.view.View;

/**
 * ad unit and its callbacks
 */
public interface AdUnit<T> {

    /**
     * Compared by AdChain: a lower value may replace a showing unit that has a higher one.
     */
    int getPriority();

    void load(Context context);

    boolean isAdLoaded();

    /**
     * whether this unit may be loaded while a loaded ad of lower priority is showing
     */
    boolean isRetryable();

    /**
     * an exhausted unit is not loaded by the chain.
     */
    boolean isExhausted();

    void show();

    boolean isReady();

    boolean isUnexpired();

    /**
     * try to clean up resources from the loaded ad
     */
    void destroy2(Context context);

    /**
     * for the creative
     */
    View createView(Context context);

    AdSpec<T> getSpec();

    interface AdUnitFactory {
        /**
         * The unit reports its events to the given listener, which is the AdChain that owns it.
         */
        AdUnit createAdUnit(AdSpec spec, AdUnitListener updater);
    }

    interface AdViewFactory<T> {
        View createView(Context context, T data, AdSpec spec);
    }

    interface AdUnitListener {
        void onAdImpression();

        void onReward(Object params);

        void onAdSuccess(AdUnit<?> unit);

        void onAdClosed();

        void onAdStarted(AdUnit unit);

        void onAdCompleted();

        void onAdFailed(AdUnit<?> unit);
    }

}
