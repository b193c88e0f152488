/*
 * Ad slot configuration that carries an ids string on top of the common slot settings, which the
 * base builder copies in.
 */
package pro.capture.screenshot.component.ad.config;

public class SlotAd extends SlotConfig {
    String ids;

    public static class Builder extends SlotConfig.Builder {
        private String ids;

        public SlotAd.Builder setIds(String ids) {
            this.ids = ids;
            return this;
        }

        @Override
        public SlotConfig build() {
            // Routes the generic build through buildSlotAd so the result also has ids set.
            return buildSlotAd();
        }

        public SlotAd buildSlotAd() {
            SlotAd slotAd = new SlotAd();
            slotAd.ids = ids;
            applyTo(slotAd);

            return slotAd;
        }
    }
}
