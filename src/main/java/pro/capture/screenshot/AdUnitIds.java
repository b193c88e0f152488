/*
 * Fixed table of ad placements: each key names a screen or flow and an ad format (rewarded,
 * full-screen, banner, native), and each value holds two ad unit IDs joined by a comma, so a
 * reader splits on ',' to get both.
 */
package pro.capture.screenshot;

import java.util.HashMap;
import java.util.Map;

public final class AdUnitIds {
    /**
     * Built once, in the class's static initialization, as an anonymous HashMap subclass. The map
     * is public and mutable, so a put or remove by any caller is seen by every later reader.
     */
    public static final Map<String, String> adUnitIds = new HashMap<String, String>() {{
        // rewarded ads
        put("ab_reward_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");

        // full screen ads
        put("ab_save_full_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
        put("ab_bg_full_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
        put("ab_gift_full_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");

        // stitching
        put("ab_stitch_banner_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
        put("ab_stitch_native_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");

        // screen float
        put("ab_screenfloat_banner_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
        put("ab_screenfloat_native_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");

        // selector
        put("ab_selector_banner_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
        put("ab_selector_native_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");

        // web cap
        put("ab_web_cap_banner_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
        put("ab_web_cap_native_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");

        // editor
        put("ab_edit_native_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
        put("ab_edit_banner_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");

        // save
        put("ab_save_banner_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
        put("ab_save_native_ids", "YOUR_AD_UNIT_ID" + "," + "YOUR_AD_UNIT_ID");
    }};
}
