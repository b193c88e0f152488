/*
 * Holds the settings shared by an ad source: node factory, view factory, size, option, expiry,
 * order and cache size. A builder whose subclasses create the concrete config copies these into it
 * through applyTo. The fields are package-private and are read by AdConfigParser as defaults for
 * each group.
 */
package pro.capture.screenshot.component.ad.config;

import pro.capture.screenshot.component.ad.AdNode;

public class BaseAdConfig {
    int order;
    int cacheSize;
    AdNode.AdNodeBuilder creator;
    AdNode.AdViewFactory renderer;
    int height;
    int width;
    int option;
    int expire;

    /**
     * Width, height, option and expire start at -1, and order and cacheSize at 1. This builder has
     * no setters for expire, order or cacheSize, so they keep these defaults.
     */
    public abstract static class Builder {
        int mWidth = -1;
        int mHeight = -1;
        int option = -1;
        int expire = -1;
        AdNode.AdNodeBuilder creator;
        AdNode.AdViewFactory renderer;
        int order = 1;
        int cacheSize = 1;

        Builder() {
        }

        /**
         * Subclasses create their own config type and must call applyTo so the shared fields are
         * filled in.
         */
        public abstract <T extends BaseAdConfig> T build();

        public Builder setCreator(AdNode.AdNodeBuilder creator) {
            this.creator = creator;
            return this;
        }

        public Builder setRenderer(AdNode.AdViewFactory renderer) {
            this.renderer = renderer;
            return this;
        }

        public Builder setWidth(int mWidth) {
            this.mWidth = mWidth;
            return this;
        }

        public Builder setHeight(int mHeight) {
            this.mHeight = mHeight;
            return this;
        }

        public Builder setOption(int option) {
            this.option = option;
            return this;
        }

        /**
         * Copies every shared builder value into the given config, overwriting whatever the config
         * held.
         */
        public <T extends BaseAdConfig> void applyTo(T config) {
            config.creator = creator;
            config.renderer = renderer;
            config.width = mWidth;
            config.height = mHeight;
            config.option = option;
            config.expire = expire;
            config.order = order;
            config.cacheSize = cacheSize;
        }
    }

}
