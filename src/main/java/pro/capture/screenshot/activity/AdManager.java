package pro.capture.screenshot.activity;

import android.graphics.Point;

import ads.AdRequestConfig;
import ads.AdSize;
import ads.AdUnit;
import app.ads4.AdLoaderService;
import pro.capture.screenshot.TheApplication;
import service.ServiceLocator;

/**
 * Static shortcuts the editor and save screens use for their ad keys. Loading and releasing go
 * through the AdLoaderService registered by TheApplication; the state checks read the process-wide
 * ads.AdManager registry.
 */
public final class AdManager {

    private AdManager() {
    }

    private static AdLoaderService service() {
        return ServiceLocator.get(AdLoaderService.class);
    }

    /**
     * Loads the ad chain of the given size under key. listener (for banners the AdContainerView
     * that shows it) may be null, as may guard and point.
     */
    public static boolean load(String key, AdSize size, AdUnit.AdUnitListener listener,
                               AdRequestConfig.AdGuard guard, Point point) {
        return service().loadAdOfType(key, size, listener, guard, point);
    }

    /** Detaches the listener of key; a loaded ad stays registered for the next load. */
    public static void destroy(String key) {
        service().clearAd(key);
    }

    /** Drops key and destroys its chain. */
    public static void remove(String key) {
        service().releaseAd(key);
    }

    public static boolean isLoaded(String key) {
        return ads.AdManager.getInstance(TheApplication.getAppContext()).isLoaded(key);
    }

    public static boolean show(String key) {
        return ads.AdManager.getInstance(TheApplication.getAppContext()).showAd(key);
    }
}
