package pro.capture.screenshot.component.ad;

import com.facebook.ads.NativeAdBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.capture.screenshot.component.ad.config.AdConfigParser;
import pro.capture.screenshot.component.ad.config.IdAdConfig;

import adviews.AdViewFactories;

/**
 * The ad chains of the older screens, read from remote config by AdConfigParser. Each remote
 * value lists groups such as "fb:ids=a,b&expire=60000"; a group is used only if its name is one
 * of the sources given here ("fb": Audience Network). A missing remote value gives an empty list.
 */
public final class AdConfigs {
    public static final String KEY_SHOT = "shot_ads";
    public static final String KEY_MAIN = "main_ads";
    public static final String KEY_GIFT = "gift_ads";
    public static final String KEY_REWARD = "reward_ads";

    private AdConfigs() {
    }

    /** Renders a loaded Audience Network native ad with the layout the newer ad code uses. */
    public static final AdNode.AdViewFactory<NativeAdBase> FACEBOOK_NATIVE_VIEW =
            (context, content, config) -> AdViewFactories.FAN_NATIVE.createView(context, content, null);

    private static Map<String, IdAdConfig> sources(AdNode.AdNodeBuilder facebookNode, AdNode.AdViewFactory renderer) {
        Map<String, IdAdConfig> sources = new HashMap<>();
        IdAdConfig facebook = new IdAdConfig.IdAdConfigBuilder().setCreator(facebookNode).setRenderer(renderer).build();
        sources.put("fb", facebook);
        return sources;
    }

    /** Native ads in the floating screenshot preview. */
    public static List<AdConfig> getShotAdConfigs() {
        return AdConfigParser.loadConfigs(KEY_SHOT, sources(FacebookNativeAd.FACTORY, FACEBOOK_NATIVE_VIEW));
    }

    /** Full screen ad of the main screen. */
    public static List<AdConfig> getMainAdConfigs() {
        return AdConfigParser.loadConfigs(KEY_MAIN, sources(FacebookInterstitialAd.FACTORY, null));
    }

    /** Full screen ad behind the gift button. */
    public static List<AdConfig> getGiftAdConfigs() {
        return AdConfigParser.loadConfigs(KEY_GIFT, sources(FacebookInterstitialAd.FACTORY, null));
    }

    /** Ad of the reward video dialog. */
    public static List<AdConfig> getAdConfigsFromSettings() {
        return AdConfigParser.loadConfigs(KEY_REWARD, sources(FacebookInterstitialAd.FACTORY, null));
    }
}
