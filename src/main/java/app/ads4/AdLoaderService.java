/*
 * Contract for loading, querying, showing and discarding ads, each one addressed by a string key.
 */
package app.ads4;

import android.graphics.Point;

import ads.AdRequestConfig;
import ads.AdSize;
import ads.AdUnit;

import services.Service;

public interface AdLoaderService extends Service {
    void clearAd(String key);

    boolean isAdReady(String key);

    void recordAdShown(String key);

    boolean canShowAd(String key);

    boolean loadAdOfType(String key, AdSize adType, AdUnit.AdUnitListener adUnitListener, AdRequestConfig.AdGuard adGuard, Point point);

    void releaseAd(String key);
}
