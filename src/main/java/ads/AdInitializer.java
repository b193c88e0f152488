/*
 * Initializes the Google Mobile Ads SDK and decides once per process whether the Audience Network
 * ad source can be used. isFanAdSourceEnabled reads a remote flag, initializes Audience Network
 * only when the flag is on, and caches the outcome.
 */
package ads;

import android.content.Context;

import app.util.ConfigUtils;
import app.util.CollectionUtil;
import app.util.XLogger;
import api.AppConfig;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import service.ServiceLocator;

import java.util.List;

public class AdInitializer {
    /**
     * Null means not yet decided. Once it is set, the cached value is returned without rereading
     * the flag.
     */
    public static Boolean fanSourceEnabled = null;

    public static void initMobileAds(Context context, List<String> devices) {
        MobileAds.initialize(context);
        // Ads play muted. Test device ids are applied only when the list is non-empty.
        MobileAds.setAppMuted(true);

        if (!CollectionUtil.isEmpty(devices)) {
            com.google.android.gms.ads.RequestConfiguration configuration = new com.google.android.gms.ads.RequestConfiguration.Builder()
                    .setTestDeviceIds(devices).build();
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    public static boolean isFanAdSourceEnabled() {
        if (fanSourceEnabled == null) {
            synchronized (AdInitializer.class) {
                if (fanSourceEnabled == null) {
                    boolean fanSource = ConfigUtils.getBoolean("enable_fan_ad_source");
                    if (!fanSource) {
                        fanSourceEnabled = false;
                    } else {
                        // Any Throwable from initialization, including a missing class, turns the
                        // source off for the rest of the process instead of propagating.
                        try {
                            AudienceNetworkAds.initialize(ServiceLocator.get(AppConfig.class).getContext());
                            fanSourceEnabled = true;
                        } catch (Throwable e) {
                            fanSourceEnabled = false;
                        }
                    }
                    XLogger.infoAndReport("AdFeatures", "enable fan ad source: %s, result: %s", fanSource, fanSourceEnabled);
                }
            }
        }
        return fanSourceEnabled;
    }
}
