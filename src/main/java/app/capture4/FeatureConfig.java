/*
 * Answers feature-switch questions by reading ConfigUtils keys, each with its own default for when
 * the key is absent. Some switches also require a minimum SDK level. The class keeps no state of
 * its own.
 */
package app.capture4;

import android.os.Build.VERSION_CODES;

import app.util.AppInfo;
import app.util.ConfigUtils;
import app.util.SdkVersion;

public class FeatureConfig {

    /**
     * 是否启用OCR推广
     */
    public static boolean isOcrPromotionEnabled() {
        // Requires API 23 (M) or later, and defaults to enabled.
        return SdkVersion.isSdkAtLeast(VERSION_CODES.M) && ConfigUtils.getBoolean("enable_ocr_promotion", true);
    }

    /**
     * Android N版本或以上
     */
    public static boolean isAndroidNougatOrLater() {
        return SdkVersion.isSdkAtLeast(VERSION_CODES.N);
    }

    /**
     * config_not_rate，禁用评分APP功能
     */
    public static boolean isRatingDisabled() {
        return ConfigUtils.getBoolean("config_not_rate", false);
    }

    /**
     * disable_record_exception
     */
    public static boolean isRecordExceptionDisabled() {
        // The default is true, so this reports disabled unless the config sets the key to false.
        return ConfigUtils.getBoolean("disable_record_exception", true);
    }

    /**
     * enable_external_sd_card
     */
    public static boolean isExternalSdCardEnabled() {
        return ConfigUtils.getBoolean("enable_external_sd_card", true);
    }

    public static boolean isAcsCaptureEnabled() {
        // On a first run this returns true before any other check, even below API 34 or with the
        // config key off.
        if (AppInfo.isFirstRun()) {
            return true;
        }
        // Otherwise both API 34 or later and the config key are required. The default for a
        // missing key comes from the one-argument getBoolean.
        if (!SdkVersion.isSdkAtLeast(34) || !ConfigUtils.getBoolean("is_acs_capture_enable_v2")) {
            return false;
        }
        return true;
    }

    public static boolean isRecordPromoEnabled() {
        return ConfigUtils.getBoolean("promo_record_app", true);
    }

    /**
     * Acs capture的强制延迟时间
     */
    public static long getAcsCaptureForceDelayTime() {
        return  ConfigUtils.getLong("acs_capture_force_delay_time", 200);
    }

    /**
     * 前台Activity结束的延迟时间
     */
    public static long getForegroundActivityFinishDelay() {
        return ConfigUtils.getLong("foreground_activity_finish_delay", 1000);
    }

    public static boolean isProPurchaseApp() {
        return ConfigUtils.getBoolean("purchase_pro_app", false);
    }

    public static boolean isScreenCaptureChainEnabled() {
        return SdkVersion.isSdkAtLeast(VERSION_CODES.UPSIDE_DOWN_CAKE)
                && ConfigUtils.getBoolean("use_screen_capture_chain", true);
    }
}
