/*
 * Decides whether each kind of full-screen ad may appear. It uses last-shown timestamps kept in
 * preferences and minimum intervals read from config. Each canShow method pairs with a mark method
 * that writes the current time under the same preference key, so the mark call must follow a shown
 * ad for its interval to take effect. The background ad's timestamp is also read by the save-ad
 * check.
 */
package app.capture4;

import app.util.AppInfo;
import app.util.ConfigUtils;
import app.util.PrefsUtil;
import app.util.XLogger;

public class AdGate {

    /**
     * Returns true only when the device is not rooted, the configured interval is not negative,
     * and more time has passed than the interval. Debuggable builds use a fixed one minute in
     * place of the interval. With no stored timestamp, the default 0 makes elapsed equal to the
     * full epoch time, so an ad never shown passes any realistic interval.
     */
    public static boolean isIntervalElapsed(String key, String configKey) {
        long interval = ConfigUtils.getLong(configKey);
        long lastShown = PrefsUtil.readLong(key, 0);
        long elapsed = System.currentTimeMillis() - lastShown;
        long effectiveInterval = AppInfo.isDebuggable() ? 60_000L : interval;
        return !AppInfo.isRooted() && interval >= 0 && elapsed > effectiveInterval;
    }

    public static boolean canShowBackgroundAd() {
        var notOverseas = !AppInfo.isOverseas();
        var intervalElapsed = isIntervalElapsed("b_f_l_t", "bg_ads_interval_v2");
        XLogger.debug("isBgFullCanShow: %s, %s", notOverseas, intervalElapsed);
        return notOverseas && intervalElapsed;
    }

    public static boolean canShowGiftAd() {
        var intervalElapsed = isIntervalElapsed("f_i_t", "gif_interval");
        XLogger.debug("isGiftFullCanShow: %s", intervalElapsed);
        return intervalElapsed;
    }

    public static boolean canShowSaveAd() {
        var notOverseas = !AppInfo.isOverseas();
        var intervalElapsed = isIntervalElapsed("s_l_a_t", "save_ad_interval");
        // Save ads also wait ten minutes (600,000 ms) after the last background ad, whose
        // timestamp shares the "b_f_l_t" key.
        var delta = System.currentTimeMillis() - PrefsUtil.readLong("b_f_l_t", 0);
        var backgroundAdLongAgo = delta > 10 * 60 * 1000;
        XLogger.debug("isSaveFullCanShow: %s, %s, %s", notOverseas, intervalElapsed, backgroundAdLongAgo);
        return notOverseas && intervalElapsed && backgroundAdLongAgo;
    }

    public static boolean canShowSplashAd() {
        var notOverseas = !AppInfo.isOverseas();
        var intervalElapsed = isIntervalElapsed("s_i_t", "splash_ad_interval");
        XLogger.debug("isSplashFullCanShow: %s, %s", notOverseas, intervalElapsed);
        return notOverseas && intervalElapsed;
    }

    public static void markBackgroundAdShown() {
        PrefsUtil.writeLong("b_f_l_t", System.currentTimeMillis());
        XLogger.infoAndReport("Ads", "markBgFullShowed");
    }

    public static void markGiftAdShown() {
        PrefsUtil.writeLong("f_i_t", System.currentTimeMillis());
        XLogger.infoAndReport("Ads", "markGiftFullShowed");
    }

    public static void markSaveAdShown() {
        PrefsUtil.writeLong("s_l_a_t", System.currentTimeMillis());
        XLogger.infoAndReport("Ads", "markSaveFullShowed");
    }

    public static void markSplashAdShown() {
        PrefsUtil.writeLong("s_i_t", System.currentTimeMillis());
        XLogger.infoAndReport("Ads", "markSplashFullShowed");
    }
}
