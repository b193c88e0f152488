/*
 * Holds the size, option, cache size, order, expiry and rendering hooks for an ad slot, filled in
 * through a subclass builder. Setters chain on the builder, and the subclass build creates its
 * concrete config, then calls applyTo to copy every shared field across.
 */
package pro.capture.screenshot.component.ad.config;

import pro.capture.screenshot.component.ad.AdNode;

public class SlotConfig {
    int width;
    int height;

    int option;
    int cacheSize;
    int order;

    // the expire time.
    int expire;

    AdNode.AdViewFactory viewRenderer;
    AdNode.AdNodeBuilder loaderFactory;

    public static abstract class Builder {
        AdNode.AdNodeBuilder loaderFactory;
        AdNode.AdViewFactory viewRenderer;
        /**
         * Minus one is the default for width, height, option and expire whenever no setter assigns
         * them.
         */
        int mWidth = -1;
        int mHeight = -1;
        int option = -1;
        int expire = -1;

        /**
         * order and cacheSize start at 1 and are copied unchanged by applyTo.
         */
        int order = 1;
        int cacheSize = 1;

        Builder() {
        }

        public Builder setLoaderFactory(AdNode.AdNodeBuilder loaderFactory) {
            this.loaderFactory = loaderFactory;
            return this;
        }

        public Builder setViewRenderer(AdNode.AdViewFactory viewRenderer) {
            this.viewRenderer = viewRenderer;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setOption(int option) {
            this.option = option;
            return this;
        }

        public abstract <T extends SlotConfig> T build();

        /**
         * Subclass builders call this from build so the shared fields land on their config, as
         * buildSlotAd does after assigning ids.
         */
        public <T extends SlotConfig> void applyTo(T config) {
            config.loaderFactory = loaderFactory;
            config.viewRenderer = viewRenderer;
            config.width = mWidth;
            config.height = mHeight;
            config.option = option;
            config.expire = expire;
            config.order = order;
            config.cacheSize = cacheSize;
        }
    }
}
