/*
 * Holds app-wide constant values: ad unit id strings looked up by key from AdUnitIds, broadcast
 * action names built from the package name, the default file-name prefix, and two preference keys
 * read from string resources. Every field is static final, so each lookup runs once when the class
 * is first initialised. The result then stays fixed for the life of the process.
 */
package pro.capture.screenshot.util;

import pro.capture.screenshot.AdUnitIds;
import pro.capture.screenshot.R;

public class AppConstants {

    public final static String[] supportEmails = new String[]{"feedback@app.example",};

    //ab
    public final static String saveBannerAdIds = AdUnitIds.adUnitIds.get("ab_save_banner_ids");
    public final static String saveNativeAdIds = AdUnitIds.adUnitIds.get("ab_save_native_ids");

    public final static String editBannerAdIds = AdUnitIds.adUnitIds.get("ab_edit_banner_ids");
    public final static String editNativeAdIds = AdUnitIds.adUnitIds.get("ab_edit_native_ids");

    public final static String renreLixBannerAdIds = AdUnitIds.adUnitIds.get("ab_web_cap_banner_ids");
    public final static String renreLixNativeAdIds = AdUnitIds.adUnitIds.get("ab_web_cap_native_ids");

    public final static String selectorBannerAdIds = AdUnitIds.adUnitIds.get("ab_selector_banner_ids");
    public final static String selectorNativeAdIds = AdUnitIds.adUnitIds.get("ab_selector_native_ids");

    public final static String screenFloatBannerAdIds = AdUnitIds.adUnitIds.get("ab_screenfloat_banner_ids");
    public final static String screenFloatNativeAdIds = AdUnitIds.adUnitIds.get("ab_screenfloat_native_ids");

    public final static String stitchBannerAdIds = AdUnitIds.adUnitIds.get("ab_stitch_banner_ids");
    public final static String stitchNativeAdIds = AdUnitIds.adUnitIds.get("ab_stitch_native_ids");

    public final static String giftFullAdIds = AdUnitIds.adUnitIds.get("ab_gift_full_ids");

    public final static String bgFullAdIds = AdUnitIds.adUnitIds.get("ab_bg_full_ids");

    public final static String saveFullAdIds = AdUnitIds.adUnitIds.get("ab_save_full_ids");

    public final static String rewardAdIds = AdUnitIds.adUnitIds.get("ab_reward_ids");

    /**启动插屏广告*/
    public final static String splashFullAdIds = AdUnitIds.adUnitIds.get("ab_splash_full_ids");

    /**
     * Prefixing with the package name keeps these action names apart from other apps' actions; the
     * sender and the receiver must both use the same constant.
     */
    public final static String deleteAction = SystemUtils.getPackageName() + ".delete";

    public final static String serviceChangeAction = SystemUtils.getPackageName() + ".serviceChange";

    public final static String receiveSavingAction = SystemUtils.getPackageName() + ".receive_saving_msg";

    /**
     * Chosen once from the build channel: the editor channel gives "iMarkup" and any other gives
     * "Screenshot". AppSettings falls back to this when no prefix is stored.
     */
    public final static String defaultSavePrefix = SystemUtils.isEditorChannel() ? "iMarkup" : "Screenshot";

    /**
     * Both keys come from string resources, and AppSettings reads them as string-valued entries,
     * separate from its own e_s_format and e_s_quality keys.
     */
    public final static String exportFormatKey = SystemUtils.getString(R.string.b59);
    public final static String exportQualityKey = SystemUtils.getString(R.string.b5_);
}
