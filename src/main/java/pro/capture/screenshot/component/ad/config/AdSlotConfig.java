/*
 * Extends the slot configuration with an ids string. Its builder copies the inherited slot
 * settings it reads, plus ids, onto a new AdSlotConfig.
 */
package pro.capture.screenshot.component.ad.config;

public class AdSlotConfig extends SlotConfig {

    String ids;

    public static class SlotBuilder extends SlotConfig.Builder {

        private String ids;

        /**
         * Delegates to buildConfig, so a caller holding the base Builder type still gets an
         * AdSlotConfig that carries ids.
         */
        @Override
        public SlotConfig build() {
            return buildConfig();
        }

        public SlotBuilder() {
        }

        /**
         * Returns the builder itself so calls can be chained.
         */
        public SlotBuilder setIds(String ids) {
            this.ids = ids;
            return this;
        }

        /**
         * Each call creates a new instance, and ids stays null if setIds was never called.
         */
        public AdSlotConfig buildConfig() {
            AdSlotConfig config = new AdSlotConfig();
            config.loaderFactory = this.loaderFactory;
            config.viewRenderer = this.viewRenderer;
            config.width = this.mWidth;
            config.height = this.mHeight;
            config.option = this.option;
            config.expire = this.expire;
            config.order = this.order;
            config.cacheSize = this.cacheSize;

            config.ids = this.ids;

            return config;
        }

    }
}
