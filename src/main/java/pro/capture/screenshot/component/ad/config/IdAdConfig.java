/*
 * Extends the shared ad settings with a comma-separated ids string, which AdConfigParser splits
 * into one AdConfig per id. The builder sets ids and then copies the shared fields through
 * applyTo.
 */
package pro.capture.screenshot.component.ad.config;

public class IdAdConfig extends BaseAdConfig {
    String ids;

    public static class IdAdConfigBuilder extends BaseAdConfig.Builder {
        private String ids;

        public IdAdConfig buildConfig() {
            IdAdConfig config = new IdAdConfig();
            config.ids = this.ids;
            applyTo(config);
            return config;
        }

        @Override
        public BaseAdConfig build() {
            return buildConfig();
        }

        public IdAdConfigBuilder setIds(String ids) {
            this.ids = ids;
            return this;
        }
    }
}
