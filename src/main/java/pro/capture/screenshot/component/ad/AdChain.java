package pro.capture.screenshot.component.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the nodes of a config list in order: when the current node fails the next one is
 * loaded, and only when none is left is the failure passed to the listener.
 */
public class AdChain implements AdNode.AdNodeListener {
    public final Context context;
    public final List<AdNode> nodes = new ArrayList<>();
    public AdNode.AdNodeListener listener;
    public int index = 0;
    public AdNode currentNode;

    /** One node per config that names a node builder, in config order; each reports to this chain. */
    public AdChain(Context context, List<AdConfig> configs, AdNode.AdNodeListener listener) {
        this.context = context;
        this.listener = listener;
        for (AdConfig config : configs) {
            if (config.nodeBuilder != null) {
                nodes.add(config.nodeBuilder.create(config, this));
            }
        }
    }

    /** Starts again from the first node. */
    public void start() {
        if (!nodes.isEmpty()) {
            loadAt(0);
        }
    }

    /**
     * Loads the node at pos, unless the current node holds a showable ad and the new one is not
     * preferred over it; then the current ad is reported ready again.
     */
    public void loadAt(int pos) {
        AdNode node = nodes.get(pos);
        boolean currentShowable = currentNode != null && currentNode.isAdLoaded() && currentNode.isShowable();
        if (currentShowable && listener != null) {
            listener.onAdReady(currentNode);
        }
        if (!node.isLoading() && (!currentShowable || node.getPriority() < currentNode.getPriority())) {
            index = pos;
            if (!currentShowable) {
                currentNode = node;
            }
            node.load(context);
        }
    }

    public boolean isLoading() {
        return currentNode != null && currentNode.isLoading();
    }

    public boolean isAdLoaded() {
        return currentNode != null && currentNode.isAdLoaded();
    }

    public boolean show() {
        if (isAdLoaded()) {
            currentNode.show();
            return true;
        }
        return false;
    }

    /** The listener is dropped first, so nothing reaches it while the nodes are torn down. */
    public void destroy() {
        listener = null;
        for (AdNode node : nodes) {
            node.destroy(context);
        }
        nodes.clear();
        currentNode = null;
    }

    @Override
    public void onAdReady(AdNode node) {
        // A late result from a node that is neither current nor being loaded is dropped.
        if (node == currentNode || (index < nodes.size() && node == nodes.get(index))) {
            currentNode = node;
            if (listener != null) {
                listener.onAdReady(node);
            }
        }
    }

    @Override
    public void onAdFailed() {
        if (index + 1 < nodes.size()) {
            loadAt(++index);
        } else if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdEvent(Object data) {
        if (listener != null) {
            listener.onAdEvent(data);
        }
    }
}
