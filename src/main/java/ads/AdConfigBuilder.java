/*
 * Builds the ordered list of ad specs for each placement kind from an AdRequestConfig. Each build
 * method returns null when config.isEnabled() is false. Otherwise it fills a map from format key
 * to a template AdSpec that carries the loader, the view factory and the size, then passes
 * config.config and that map to AdConfigParser.parseAdSpecs. Only config slots whose name is in
 * the map produce specs. The FAN entries are added only when AdInitializer.isFanAdSourceEnabled()
 * is true, and the first such call may initialize that SDK.
 */
package ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import ads2.AppOpenAdManager;
import ads2.BannerAdManager;
import ads2.InterstitialAdManager;
import ads2.NativeAdManager;
import ads2.RewardedAdManager;
import adviews.AdViewFactories;
import app.ads3.InterstitialAdWrapper;
import app.ads3.NativeAdWrapper;
import app.ads3.NativeBannerAdWrapper;
import app.util.ScreenUtil;
import api.AppConfig;
import service.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigBuilder {

    /**
     * A width of zero or less in the request means unset. For example, width 0 with default 336
     * yields 336, and width 300 yields 300.
     */
    public static int getWidthOrDefault(AdRequestConfig config, int defaultWidth) {
        return config.width > 0 ? config.width : defaultWidth;
    }

    /**
     * Same rule as the width helper: a request height of 0 falls back to defaultHeight.
     */
    public static int getHeightOrDefault(AdRequestConfig config, int defaultHeight) {
        return config.height > 0 ? config.height : defaultHeight;
    }

    /**
     * Gets its height from the Google Mobile Ads anchored adaptive banner size for the current
     * orientation, at the display's full width in dp. It returns defaultHeight when the SDK
     * answers AdSize.INVALID. The context comes from ServiceLocator, so AppConfig must be
     * registered before any builder that uses this runs.
     */
    public static int getAdaptiveHeight(int defaultHeight) {
        Context context = ServiceLocator.get(AppConfig.class).getContext();
        Display display = ((WindowManager)(context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = (float)outMetrics.widthPixels;
        // Pixel width over density gives dp, and the int cast truncates. For example, 1080 px at
        // density 2.625 is 411.4, which becomes 411.
        int adWidth = (int)(adWidthPixels / density);
        com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        // The requested or default height is only a fallback here. Whenever the SDK returns a
        // valid size, its height wins, even over a height set in the request.
        return size != com.google.android.gms.ads.AdSize.INVALID ? size.getHeight() : defaultHeight;
    }

    /**
     * Native placement. It returns null when disabled, so callers must tell null apart from an
     * empty list, which means nothing matched the config string.
     */
    public static List<AdSpec> buildNativeSpecs(AdRequestConfig config) {
        if (config.isEnabled()) {
            Map<String, AdSpec> adSpecMap = new HashMap<>();
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_NATIVE,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(NativeAdManager.FACTORY)
                            .withViewFactory(AdViewFactories.AB_NATIVE)
                            .build()
            );
            // Banner width defaults to the screen width in dp minus 24, so a 360 dp screen gives
            // 336. Height defaults to 250.
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_BANNER,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(BannerAdManager.FACTORY)
                            .withWidth(getWidthOrDefault(config, (int) (ScreenUtil.pxToDp(ScreenUtil.getScreenWidth()) - 24)))
                            .withHeight(getHeightOrDefault(config, 250))
                            .build()
            );

            // Without this entry, any FAN native slot in the config string is skipped, because
            // parseAdSpecs finds no template for it.
            if (AdInitializer.isFanAdSourceEnabled()) {
                adSpecMap.put(AdConfigParser.SPEC_FORMAT_FAN_NATIVE,
                        new AdSpec.AdSpecBuilder()
                                .withLoader(NativeAdWrapper.FACTORY)
                                .withViewFactory(AdViewFactories.FAN_NATIVE)
                                .build()
                );
            }

            // config.config is a key that parseAdSpecs looks up through ConfigUtils; it is not the
            // slot string itself.
            return AdConfigParser.parseAdSpecs(config.config, adSpecMap);
        }
        return null;
    }

    /**
     * Same three formats and banner sizes as the native placement, but the native views come from
     * the banner-style view factories.
     */
    public static List<AdSpec> buildBannerSpecs(AdRequestConfig config) {
        if (config.isEnabled()) {
            Map<String, AdSpec> adSpecMap = new HashMap<>();
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_NATIVE,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(NativeAdManager.FACTORY)
                            .withViewFactory(AdViewFactories.AB_BANNER_NATIVE)
                            .build()
            );
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_BANNER,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(BannerAdManager.FACTORY)
                            .withWidth(getWidthOrDefault(config, (int) (ScreenUtil.pxToDp(ScreenUtil.getScreenWidth()) - 24)))
                            .withHeight(getHeightOrDefault(config, 250))
                            .build()
            );
            if (AdInitializer.isFanAdSourceEnabled()) {
                adSpecMap.put(AdConfigParser.SPEC_FORMAT_FAN_NATIVE,
                        new AdSpec.AdSpecBuilder()
                                .withLoader(NativeAdWrapper.FACTORY)
                                .withViewFactory(AdViewFactories.FAN_BANNER_NATIVE)
                                .build()
                );
            }

            return AdConfigParser.parseAdSpecs(config.config, adSpecMap);
        }
        return null;
    }

    /**
     * Large banner placement. AB native defaults to height 120 and FAN native to 130. The AB
     * banner gets no width, so it keeps the builder's -1, and it takes its height from the
     * adaptive banner with 50 as the fallback.
     */
    public static List<AdSpec> buildLargeBannerSpecs(AdRequestConfig config) {
        if (config.isEnabled()) {
            Map<String, AdSpec> adSpecMap = new HashMap<>();
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_NATIVE,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(NativeAdManager.FACTORY)
                            .withViewFactory(AdViewFactories.AB_LARGE_BANNER)
                            .withHeight(getHeightOrDefault(config, 120))
                            .build()
            );
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_BANNER,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(BannerAdManager.FACTORY)
                            .withHeight(getAdaptiveHeight(getHeightOrDefault(config, 50)))
                            .build()
            );
            if (AdInitializer.isFanAdSourceEnabled()) {
                adSpecMap.put(AdConfigParser.SPEC_FORMAT_FAN_NATIVE,
                        new AdSpec.AdSpecBuilder()
                                .withLoader(NativeAdWrapper.FACTORY)
                                .withViewFactory(AdViewFactories.FAN_LARGE_BANNER)
                                .withHeight(getHeightOrDefault(config, 130))
                                .build()
                );
            }

            return AdConfigParser.parseAdSpecs(config.config, adSpecMap);
        }
        return null;
    }

    /**
     * Full placement. Both AB formats take the adaptive banner height. The FAN slot uses
     * NativeBannerAdWrapper rather than NativeAdWrapper, and it sets no size.
     */
    public static List<AdSpec> buildFullSpecs(AdRequestConfig config) {
        if (config.isEnabled()) {
            Map<String, AdSpec> adSpecMap = new HashMap<>();
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_NATIVE,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(NativeAdManager.FACTORY)
                            .withViewFactory(AdViewFactories.AB_FULL)
                            .withHeight(getAdaptiveHeight(getHeightOrDefault(config, 50)))
                            .build()
            );
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_BANNER,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(BannerAdManager.FACTORY)
                            .withHeight(getAdaptiveHeight(getHeightOrDefault(config, 50)))
                            .build()
            );
            if (AdInitializer.isFanAdSourceEnabled()) {
                adSpecMap.put(AdConfigParser.SPEC_FORMAT_FAN_NATIVE,
                        new AdSpec.AdSpecBuilder()
                                .withLoader(NativeBannerAdWrapper.FACTORY)
                                .withViewFactory(AdViewFactories.FAN_FULL)
                                .build()
                );
            }

            return AdConfigParser.parseAdSpecs(config.config, adSpecMap);
        }
        return null;
    }

    /**
     * Interstitial placement. None of these specs sets a view factory or a size.
     */
    public static List<AdSpec> buildInterstitialSpecs(AdRequestConfig config) {
        if (config.isEnabled()) {
            Map<String, AdSpec> adSpecMap = new HashMap<>();
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_INTERSTITIAL,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(InterstitialAdManager.FACTORY)
                            .build()
            );

            // App open units are also accepted here, so a config string can mix app open ids into
            // the interstitial chain.
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_APP_OPEN,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(AppOpenAdManager.FACTORY)
                            .build()
            );

            if (AdInitializer.isFanAdSourceEnabled()) {
                adSpecMap.put(AdConfigParser.SPEC_FORMAT_FAN_INTERSTITIAL,
                        new AdSpec.AdSpecBuilder()
                                .withLoader(InterstitialAdWrapper.FACTORY)
                                .build()
                );
            }

            return AdConfigParser.parseAdSpecs(config.config, adSpecMap);
        }
        return null;
    }

    /**
     * Same two AB loaders as the interstitial placement, with app open registered first. There is
     * no FAN entry, so this method never triggers FAN initialization.
     */
    public static List<AdSpec> buildOpenSpecs(AdRequestConfig config) {
        if (config.isEnabled()) {
            Map<String, AdSpec> adSpecMap = new HashMap<>();
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_APP_OPEN,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(AppOpenAdManager.FACTORY)
                            .build()
            );
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_INTERSTITIAL,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(InterstitialAdManager.FACTORY)
                            .build()
            );

            return AdConfigParser.parseAdSpecs(config.config, adSpecMap);
        }
        return null;
    }

    /**
     * Only the AB reward format is recognised. Any other slot in the config string yields nothing.
     */
    public static List<AdSpec> buildRewardSpecs(AdRequestConfig config) {
        if (config.isEnabled()) {
            Map<String, AdSpec> adSpecMap = new HashMap<>();
            adSpecMap.put(AdConfigParser.SPEC_FORMAT_AB_REWARD,
                    new AdSpec.AdSpecBuilder()
                            .withLoader(RewardedAdManager.FACTORY)
                            .build()
            );
            return AdConfigParser.parseAdSpecs(config.config, adSpecMap);
        }

        return null;
    }
}
