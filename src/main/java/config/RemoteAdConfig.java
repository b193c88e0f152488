/*
 * Builds the default remote config map. getDefaults seeds timing entries and "p_k_p", then
 * applyConfigs adds purchase and translation entries and overlays ad placement entries. It takes
 * the test set when the app is debuggable and the production set otherwise. Both sets write the
 * same fourteen placement keys, so readers find every key in either build. Placement values have
 * the form "prefix:ids=a,b", with several groups joined by '^'.
 */
package config;

import app.firebase.DefaultsProvider;

import app.util.AppInfo;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 外部配置的默认值。
 */
@SuppressWarnings("")
public class RemoteAdConfig implements DefaultsProvider {

    public static final class Placeholder {
        public Placeholder() {
        }

        public Placeholder(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final Placeholder placeholder = new Placeholder(null);

    /**
     * Deprecated, yet still written by applyTestConfigs; each holds a single prefix with a single
     * id.
     */
    @Deprecated
    public static final String TEST_CONFIG_ABF = "abf:ids=ca-app-pub-3940256099942544/1033173712";
    @Deprecated
    public static final String TEST_CONFIG_ABO = "abo:ids=ca-app-pub-3940256099942544/1033173712";
    @Deprecated
    public static final String TEST_CONFIG_ABN = "abn:ids=ca-app-pub-3940256099942544/2247696110";
    @Deprecated
    public static final String TEST_CONFIG_ABB = "abb:ids=ca-app-pub-3940256099942544/6300978111";

    /**
     * Puts the production placement strings. Prefixes and group order differ per key:
     * save_ads_case_v2 lists abn then abb, while stitch_ads_case_v2 lists abb then abn.
     */
    public void applyProductionConfigs(Map<String, String> configs) {
        Intrinsics.checkNotNullParameter(configs, "configs");
        configs.put("splash_ads_case_v2", "abf:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("gift_ads_case_v2", "abf:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("bg_ads_case_v2", "abf:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("sf_ads_case_v2", "abf:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("save_ads_case_v2", "abn:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID^abb:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("selector_ads_case_v2", "abn:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID^abb:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("stitch_ads_case_v2", "abb:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID^abn:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("renrelix_ads_case_v2", "abb:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID^abn:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("edit_ads_case_v2", "abb:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID^abn:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("shot_ads_case_v2", "abb:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID^abn:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("screenlist_ads_case_v2", "abb:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID^abn:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("function_ads_case_v2", "abb:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("capture_dialog_card_v2", "abn:ids=YOUR_AD_UNIT_ID,YOUR_AD_UNIT_ID");
        configs.put("main_page_ads_case_v2", "abn:ids=YOUR_AD_UNIT_ID");
    }

    @Override
    public Map<String, String> getDefaults() {
        // The map must be mutable, since applyConfigs and both apply methods put into it; every
        // value, numeric ones like 21600000 included, is stored as a string.
        Map<String, String> configs = MapsKt.mutableMapOf(
                TuplesKt.to("p_k_p", "YOUR_PUBLIC_KEY_PASSWORD"),
                TuplesKt.to("purchase_interval", "600000"),
                TuplesKt.to("bg_ads_interval_v2", "21600000"),
                TuplesKt.to("bg_ads_show_delay", "0"),
                TuplesKt.to("splash_ad_interval", "1800000"),
                TuplesKt.to("gif_interval", "21600000"),
                TuplesKt.to("save_ad_interval", "7200000"),
                TuplesKt.to("full_ad_show_interval", "600000"),
                TuplesKt.to("full_ad_expire", "3600000"),
                TuplesKt.to("ad_expire_time", "300000"),
                TuplesKt.to("ad_load_timeout", "180000")
        );
        // Returns the same instance, after applyConfigs has updated it in place.
        return applyConfigs(configs);
    }

    public Map<String, String> applyConfigs(Map<String, String> configs) {
        Intrinsics.checkNotNullParameter(configs, "configs");
        // Set before the branch, so both builds get these two entries.
        configs.put("purchase_config", "y=2.99,m=0.99,o=4.99,d=75");
        configs.put("translate_url", "https://poeditor.com/join/project/YOUR_PROJECT_ID");

        // Checked on every call, so the flag at call time decides which placement set lands in the
        // map.
        if (AppInfo.isDebuggable()) {
            applyTestConfigs(configs);
        } else {
            applyProductionConfigs(configs);
        }
        return configs;
    }

    public void applyTestConfigs(Map<String, String> configs) {
        Intrinsics.checkNotNullParameter(configs, "configs");
        // When the map came from getDefaults, this replaces its 180000 with 60000; production
        // keeps 180000 because applyProductionConfigs leaves this key alone.
        configs.put("ad_load_timeout", "60000");

        // Each placement gets one group from the TEST_CONFIG constants rather than the production
        // groups; bg_ads_case_v2 is the only key given TEST_CONFIG_ABO.
        configs.put("splash_ads_case_v2", TEST_CONFIG_ABF);
        configs.put("bg_ads_case_v2", TEST_CONFIG_ABO);
        configs.put("gift_ads_case_v2", TEST_CONFIG_ABF);
        configs.put("sf_ads_case_v2", TEST_CONFIG_ABF);
        configs.put("save_ads_case_v2", TEST_CONFIG_ABN);
        configs.put("selector_ads_case_v2", TEST_CONFIG_ABB);
        configs.put("stitch_ads_case_v2", TEST_CONFIG_ABB);
        configs.put("renrelix_ads_case_v2", TEST_CONFIG_ABB);
        configs.put("edit_ads_case_v2", TEST_CONFIG_ABB);
        configs.put("shot_ads_case_v2", TEST_CONFIG_ABB);
        configs.put("screenlist_ads_case_v2", TEST_CONFIG_ABB);
        configs.put("function_ads_case_v2", TEST_CONFIG_ABB);
        configs.put("capture_dialog_card_v2", TEST_CONFIG_ABN);
        configs.put("main_page_ads_case_v2", TEST_CONFIG_ABN);
    }

}
