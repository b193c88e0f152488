package pro.capture.screenshot.component.ad;

/**
 * One ad unit of a chain: its id, the node that loads it, the view factory that renders it, and
 * the display settings read from the remote ad config (see config.AdConfigParser).
 */
public class AdConfig<T> {
    public final String id;
    /** Position in the chain; lower is preferred. */
    public final int priority;
    /** Expiry of a loaded ad in ms; -1 uses the remote default. */
    public final long timeout;
    /** Name of a remote layout, or null for the bundled one. */
    public final String tag;
    public final AdNode.AdNodeBuilder nodeBuilder;
    public final AdNode.AdViewFactory<T> viewFactory;
    /** Size in dp; 0 or less keeps the container size. */
    public final int width;
    public final int height;
    public final int closeStyle;
    /** Display order inside a FlexboxLayout container. */
    public final int refreshCount;
    /** Whether the ad slides in. */
    public final boolean enabled;
    public final int layoutType;

    public AdConfig(AdConfigBuilder builder) {
        id = builder.id;
        priority = builder.priority;
        timeout = builder.timeout;
        tag = builder.tag;
        nodeBuilder = builder.nodeBuilder;
        viewFactory = builder.viewFactory;
        width = builder.width;
        height = builder.height;
        closeStyle = builder.closeStyle;
        refreshCount = builder.refreshCount;
        enabled = builder.enabled;
        layoutType = builder.layoutType;
    }

    public static class AdConfigBuilder {
        String id;
        int priority;
        long timeout = -1L;
        String tag;
        AdNode.AdNodeBuilder nodeBuilder;
        AdNode.AdViewFactory viewFactory;
        int width = -1;
        int height = -1;
        int closeStyle = -1;
        int refreshCount;
        boolean enabled;
        int layoutType;

        public AdConfigBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public AdConfigBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public AdConfigBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public AdConfigBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AdConfigBuilder setNodeBuilder(AdNode.AdNodeBuilder nodeBuilder) {
            this.nodeBuilder = nodeBuilder;
            return this;
        }

        public AdConfigBuilder setViewFactory(AdNode.AdViewFactory viewFactory) {
            this.viewFactory = viewFactory;
            return this;
        }

        public AdConfigBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public AdConfigBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdConfigBuilder setCloseStyle(int closeStyle) {
            this.closeStyle = closeStyle;
            return this;
        }

        public AdConfigBuilder setRefreshCount(int refreshCount) {
            this.refreshCount = refreshCount;
            return this;
        }

        public AdConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AdConfigBuilder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
