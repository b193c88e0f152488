package pro.capture.screenshot.component.ad;

import android.content.Context;
import android.view.View;

/**
 * One ad source of an AdChain: it loads one ad for its AdConfig, reports the outcome to its
 * listener, and turns the loaded ad into a view (or shows it, for full screen ads).
 */
public interface AdNode<T> {

    AdConfig<T> getConfig();

    /** Lower values are preferred: a node may replace a showable one of higher priority. */
    int getPriority();

    void load(Context context);

    boolean isLoading();

    boolean isAdLoaded();

    /** True while the loaded ad has not expired, been clicked or been shown. */
    boolean isShowable();

    /** For full screen ads: true while the shown ad is still on screen (not yet closed). */
    boolean isError();

    void show();

    View createView(Context context);

    void destroy(Context context);

    /** Hears the outcome of a node or chain. */
    interface AdNodeListener {
        void onAdReady(AdNode node);

        void onAdFailed();

        default void onAdClicked() {
        }

        default void onAdClosed() {
        }

        /** Extra events of an ad, such as a reward. */
        default void onAdEvent(Object data) {
        }
    }

    /** Builds the view for a loaded ad of type T. */
    interface AdViewFactory<T> {
        View createView(Context context, T content, AdConfig config);
    }

    /** Creates the node that loads the ads of one config. */
    interface AdNodeBuilder {
        AdNode create(AdConfig config, AdNodeListener listener);
    }
}
