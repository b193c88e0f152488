/*
 * Wraps a native ad for one placement and shows it as an interstitial. Callers construct it, set a
 * listener, call fill(), wait for onAdReceive, then call show(), and call destroy() when finished.
 * nativeAdListener receives the load result. Ads carrying HTML markup go to a WebAdPresenter,
 * whose adCallback marks them ready. Other ads are placed in the shared AdManager cache and shown
 * through InterstitialAdActivity. Present and dismiss events for that activity come back as local
 * broadcasts, which presentReceiver matches against the current ad and forwards to the listener.
 */
package com.duapps.ad;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;


import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.ToolStatsCore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * One instance serves one placement id. Its flag maps, ready and the timing fields are changed
 * only by the callbacks below and by show() and destroy().
 */
public class InterstitialAd {
    private static final String TAG = InterstitialAd.class.getSimpleName();
    private Context context;
    /**
     * 是否激活下载按钮
     */
    private CTAArea ctaArea;
    private int placementId;
    private DuNativeAd nativeAd;
    private Type type;
    private Orientation orientation;
    private InterstitialListener listener;
    private AdPresenter adController;
    /**
     * Key of the current markup ad, set in onAdLoaded. It indexes shownFlags and loadedFlags;
     * before any markup load it is 0.
     */
    private long adKey;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, Object> extras = new HashMap<>();
    /**
     * Maps a markup ad key to whether it is used up. It is set to false on load, and to true once
     * shown or once the presenter reports failure. show() takes the markup path only when the key
     * is present here.
     */
    private Map<Long, Boolean> shownFlags = new HashMap<>();
    /**
     * Maps a markup ad key to whether onAdReceive has already been reported for it, so a later
     * failure does not report a second result.
     */
    private Map<Long, Boolean> loadedFlags = new HashMap<>();
    /**
     * Set true by adCallback.onAdReceive. Cleared by a markup show, by a failed fallback and by
     * destroy(). It gates isCacheValid().
     */
    private boolean ready = false;
    /**
     * Lifetime of a received markup ad in milliseconds: 3600000 ms is one hour, and onAdLoaded
     * never sets anything shorter.
     */
    private long cacheTimeMs = 3600000;
    private long lastCacheTime = 0;
    /**
     * Debounce timestamp shared by nativeAdListener.onClick and adCallback.onAdDismissed. A
     * dismiss within 50 ms of a click is therefore dropped as well.
     */
    private long lastClickTime;
    private long lastPresentTime;
    /**
     * Registered in the constructor for this placement's present and dismiss actions and
     * unregistered in destroy().
     */
    private BroadcastReceiver presentReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (listener != null && nativeAd != null && nativeAd.getRealSource() != null) {
                logv("receive broadcast, action is : " + intent.getAction() +
                        ", receiver : " + presentReceiver + ", adid is : " + nativeAd.getRealSource().getId() +
                        ", logid is : " + intent.getStringExtra("logid"));
                // A broadcast is forwarded only when the action belongs to this placement, its
                // "adid" equals the current real source id, and that source is a DuNativeAd2 whose
                // info.logId equals the "logid" extra. Any other broadcast, including one for a
                // different ad on the same placement, is ignored.
                if (TextUtils.equals(intent.getAction(), BroadcastAction.INTERSTITIAL_AD_PRESENT.actionFor(placementId)) &&
                        TextUtils.equals(intent.getStringExtra("adid"), nativeAd.getRealSource().getId())) {
                    if (nativeAd.getRealSource() instanceof DuNativeAd2 &&
                            TextUtils.equals(intent.getStringExtra("logid"), ((DuNativeAd2) nativeAd.getRealSource()).info.logId)) {
                        listener.onAdPresent();
                    }
                } else if (TextUtils.equals(intent.getAction(), BroadcastAction.INTERSTITIAL_AD_DISMISSED.actionFor(placementId)) &&
                        TextUtils.equals(intent.getStringExtra("adid"), nativeAd.getRealSource().getId())) {
                    if (nativeAd.getRealSource() instanceof DuNativeAd2 &&
                            TextUtils.equals(intent.getStringExtra("logid"), ((DuNativeAd2) nativeAd.getRealSource()).info.logId)) {
                        listener.onAdDismissed();
                    }
                }
            }
        }
    };

    /**
     * 取值为 NORMAL 或 SCREEN
     */
    public static enum Type {
        /**
         * 普通插屏
         */
        NORMAL,
        /**
         * 全面屏查看大图
         */
        SCREEN
    }

    public static enum Orientation {
        /**
         * 自适应
         */
        AUTO,
        /**
         * 竖屏
         */
        PORTRAIT,
        /**
         * 横屏
         */
        LANDSCAPE
    }

    public static enum CTAArea {
        DEFAULT,
        SELECTED,
        STRICT
    }

    /**
     * 构造器
     *
     * @param context view所在 {@link Activity}
     * @param pid     广告位id
     */
    public InterstitialAd(Context context, int pid) {
        this(context, pid, Type.NORMAL);
    }

    /**
     * 构造器
     *
     * @param context view所在 {@link Activity}
     * @param pid     广告位id
     * @param type    广告类型, 类型为Type
     */
    public InterstitialAd(Context context, int pid, Type type) {
        this(context, pid, 1, type);
    }

    /**
     * 构造器
     *
     * @param context    view所在 {@link Activity}
     * @param pid        广告位id
     * @param loadingNum loading页面出现时加载的广告数量
     */
    public InterstitialAd(Context context, int pid, int loadingNum) {
        this(context, pid, loadingNum, Type.NORMAL);
    }

    public InterstitialAd(Context context, int pid, int loadingNum, Type type) {
        this.context = context;
        this.placementId = pid;
        this.type = type;
        // SCREEN selects the "interstitial_screen" placement string; every other type uses
        // "interstitial".
        String placement = (this.type == Type.SCREEN) ? "interstitial_screen" : "interstitial";
        nativeAd = new DuNativeAd(context, placementId, loadingNum, placement);
        nativeAd.setMobulaAdListener(nativeAdListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastAction.INTERSTITIAL_AD_PRESENT.actionFor(this.placementId));
        filter.addAction(BroadcastAction.INTERSTITIAL_AD_DISMISSED.actionFor(this.placementId));
        // The receiver stays registered until destroy(), so instances that are dropped without
        // destroy() keep receiving broadcasts.
        LocalBroadcastManager.getInstance(this.context)
                .registerReceiver(
                        presentReceiver,
                        filter);
    }

    // Debug log hooks; their output is disabled.
    private static void logd(String msg) {
    }

    private static void logv(String msg) {
    }

    /**
     * 准备，获取广告
     */
    public void fill() {
        nativeAd.fill();
    }

    /**
     * Takes ads from the field nativeAd's cache, not from nat, for as long as nat reports a cache.
     * Returns the first ad with a non-empty title, or null when nat has no cache or getCacheAd()
     * returns null.
     */
    private DuNativeAd findCachedAd(DuNativeAd nat) {
        if (nat.isHasCached()) {
            DuNativeAd cat = nativeAd.getCacheAd();
            if (cat != null) {
                logd("查找的ad:" + cat.getTitle());
                if (!TextUtils.isEmpty(cat.getTitle())) {
                    return cat;
                } else {
                    // An ad with an empty title is skipped by calling again, which takes the next
                    // cached ad.
                    return findCachedAd(nat);
                }
            }
        }
        return null;
    }

    private void notifyAdReceived() {
        if (listener != null) {
            listener.onAdReceive();
        }
    }

    /**
     * @return 该插屏广告是否成功获取数据
     */
    private boolean isCacheValid() {
        logd("是否在cache时间内:" + (System.currentTimeMillis() - lastCacheTime <= cacheTimeMs) + ",isReady:" + ready);
        // Example: the ad was received at t=1000 with the one-hour default. At t=3601000 the check
        // gives 3600000 <= 3600000 and passes; one millisecond later it fails.
        return ready && System.currentTimeMillis() - lastCacheTime <= cacheTimeMs;
    }

    private boolean isSpecialChannel() {
        // Channel types 4 and 5 make the ad unusable here. isReadyToShow() returns false and
        // onAdLoaded reports error 1001 for them.
        return nativeAd.getAdChannelType() == 5 || nativeAd.getAdChannelType() == 4;
    }

    @Deprecated
    public void close() {
    }

    /**
     * 销毁
     */
    @Deprecated
    public void destory() {
        destroy();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Removes this placement's entry from the shared AdManager cache, under the same lock that
        // show() uses to fill it.
        nativeAd.destroy();
        AdManager adManager = AdManager.getInstance();
        // Same lock that show() holds when it puts the ad into the cache.
        synchronized (AdManager.class) {
            adManager.adCache.remove(placementId);
        }
        if (context != null) {
            try {
                // Any exception from unregistering is ignored, so the rest of the teardown still
                // runs.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(presentReceiver);
            } catch (Exception e) {

            }
        }
        // With context null, a later show() returns at once, so the instance cannot be reused
        // after destroy.
        this.context = null;
        shownFlags.clear();
        loadedFlags.clear();
        ready = false;
        // Restores the one-hour default, so a value loaded from the last markup does not carry
        // over.
        cacheTimeMs = 3600000;
        lastCacheTime = 0;
    }

    /**
     * @return 该插屏广告是否成功获取数据
     */
    public boolean isReadyToShow() {
        // Ads from channels 4 and 5 are never shown as interstitials
        if (isSpecialChannel()) {
            return false;
        }

        // A markup ad is ready only while isCacheValid() holds. Any other ad is ready if it is
        // unshown and valid, or if a markup cache is still valid.
        NativeAd nad = nativeAd.getRealSource();
        if (nad != null) {
            try {
                // If the real data is not an AdMarkupData, the cast throws, the exception is
                // printed, and the check falls through to the non-markup test.
                AdMarkupData data = (AdMarkupData) nad.getRealData();
                if (data != null && !TextUtils.isEmpty(data.markup)) {
                    return isCacheValid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (nad != null && !nad.hasShown() && nad.isValid()) || isCacheValid();
    }

    /**
     * 加载广告
     */
    public void load() {
        // Only a still-valid markup ad is reported here. Otherwise nothing is requested or
        // reported.
        if (isCacheValid()) {
            notifyAdReceived();
        } else {
        }
    }

    /**
     * 设置cta area
     *
     * @param area 类型为CTAArea
     */
    public void setCTAArea(CTAArea area) {
        this.ctaArea = area;
    }

    /**
     * 设置插屏回调
     *
     * @param listener 类型为{@link InterstitialListener}
     */
    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * 设置插屏方向
     *
     * @param orientation 类型为Orientation
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * 展示插屏广告
     */
    public void show() {
        if (context == null) {
            return;
        }
        Context ctx = this.context;
        // With no network, show() displays nothing and sends no callback. At stats level 3 or
        // higher it reports a "ne" behaviour event with the placement id and the current time.
        if (!AdUtils.isNetworkAvailable(ctx)) {
            if (3 <= DensityUtils.getStatsLevel(ctx)) {
                ToolStatsCore statsCore = ToolStatsCore.getInstance(ctx);
                try {
                    JSONStringer stringer = new JSONStringer().object().key("key").value("ne").key("sid").value(placementId)
                            .key("ts").value(System.currentTimeMillis());
                    stringer.endObject();
                    statsCore.reportEvent("behavior", stringer.toString(), 1);
                } catch (JSONException e) {
                }
            }
            return;
        }
        // Single-pass loop whose break statements end the chain of cases.
        do {
            // A markup ad loaded under adKey and still within its cache time is shown through the
            // presenter. It is then marked shown and ready is cleared, so showing again requires a
            // fresh onAdReceive.
            if (shownFlags != null && shownFlags.containsKey(adKey) && isCacheValid()) {
                if (nativeAd != null) {
                    adController.show();
                }
                shownFlags.put(adKey, true);
                ready = false;
                logd("展示的广告" + shownFlags.get(adKey));
                break;
            } else if (!this.isReadyToShow()) {
                // Neither a markup ad nor a ready native ad exists, so the listener gets error
                // 1001.
                listener.onAdFail(1001);
                break;
            } else if (nativeAd.getAdChannelType() == 9) {
                // Channel type 9 is shown by registering the native ad with a null view instead of
                // launching the activity.
                nativeAd.registerViewForInteraction(null);
            } else {
                NativeAd ad = nativeAd.getRealSource();
                // An ad whose id is "999999" is passed over, and no activity starts and no
                // callback is sent.
                if (ad != null && !"999999".equals(ad.getId())) {
                    AdManager adManager = AdManager.getInstance();
                    synchronized (AdManager.class) {
                        // The ad is stored under placementId in the shared cache. The intent
                        // carries only pid, type, CTAArea and orientation.
                        adManager.adCache.put(placementId, nativeAd.getRealSource());
                    }
                    Intent intent = new Intent(this.context, InterstitialAdActivity.class);
                    intent.putExtra("pid", this.placementId);
                    intent.putExtra("type", type);
                    intent.putExtra("CTAArea", ctaArea);
                    intent.putExtra("orientation", orientation);
                    // The flag is required because the stored context need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.error(TAG, "InterstitialAdActivity not found, check your proguard file!");
                    }
                }
            }
        } while (false);
    }

    /**
     * Receives the load result from DuNativeAd and turns it into listener callbacks. Markup ads
     * are handed on to the WebAdPresenter before any callback.
     */
    private DuAdListener nativeAdListener = new DuAdListener() {

        @Override
        public void onAdLoaded(final DuNativeAd nativeAd) {
            if (isSpecialChannel()) {
                if (listener != null) {
                    listener.onAdFail(1001);
                }
            } else {
                logd("ad chanelType:" + nativeAd.getAdChannelType());
                Object obj = nativeAd.getRealSource().getRealData();
                if (obj instanceof AdMarkupData) {
                    AdMarkupData adMarkupData = (AdMarkupData) obj;
                    String mMarkUp = adMarkupData.markup;
                    int mType = adMarkupData.markupType;
                    int wt = adMarkupData.waitTime;
                    // Example: cacheTime 1800 gives 1800000 ms, which is raised to 3600000.
                    // cacheTime 7200 gives 7200000 ms, which is kept.
                    cacheTimeMs = adMarkupData.cacheTime * 1000;
                    if (cacheTimeMs <= 60 * 60 * 1000) {
                        cacheTimeMs = 3600000;
                    }

                    // A positive wait time is stored through DensityUtils. Zero or a negative
                    // value leaves the stored value unchanged.
                    if (wt > 0) {
                        DensityUtils.setWaitTime(context, wt);
                    }
                    logd("mMarkUp:" + mMarkUp + ",mType:" + mType + ",wt:" + wt + ",mJsTagCacheTime:" + cacheTimeMs);
                    // Only non-empty markup of type 44 goes to the presenter. Here onAdReceive is
                    // deferred to adCallback, and other markup continues as a native ad.
                    if (!TextUtils.isEmpty(mMarkUp) && mType == 44) {
                        // do show ad
                        headers.put("Html-Response-Body", mMarkUp);
                        extras.put("broadcastIdentifier", 0x9dL);
                        adKey = adMarkupData.adKey;
                        // Both flags start false. adCallback.onAdReceive and onAdFailed use them
                        // to report one result per key.
                        shownFlags.put(adKey, false);
                        loadedFlags.put(adKey, false);
                        adController = new WebAdPresenter();
                        adController.load(context, adCallback, extras, headers, adMarkupData);

                        return;
                    }
                }
                // Outside channel type 9, an ad with no image URL counts as a failed load with
                // code 1001.
                if (nativeAd.getAdChannelType() != 9 && TextUtils.isEmpty(nativeAd.getImageUrl())) {
                    logv("load ad failed, error code(1001), ad.getImageUrl() : " + nativeAd.getImageUrl());
                    if (listener != null) {
                        listener.onAdFail(1001);
                    }
                    return;
                }
                notifyAdReceived();
            }
        }

        @Override
        public void onError(DuNativeAd nativeAd, AdError error) {
            logv("load ad failed, error code(" + error.getErrorCode() + ")!");

            if (listener != null) {
                listener.onAdFail(error.getErrorCode());
            }
        }

        @Override
        public void onClick(DuNativeAd nativeAd) {
            // Clicks arriving within 50 ms of the previous accepted click or dismiss are dropped.
            if (System.currentTimeMillis() - lastClickTime > 50) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                lastClickTime = System.currentTimeMillis();
            }
        }

    };
    /**
     * 广告回调接口
     */
    private InterstitialEvents.Callback adCallback = new InterstitialEvents.Callback() {

        @Override
        public void onAdReceive() {
            // Sets ready and restarts the cache clock on every receive. The listener is told only
            // on the first receive for a key that is still unshown.
            if (loadedFlags == null || shownFlags == null) {
                return;
            }
            ready = true;
            lastCacheTime = System.currentTimeMillis();
            if (shownFlags.containsKey(adKey) && !shownFlags.get(adKey)) {
                loadedFlags.put(adKey, true);
                shownFlags.put(adKey, false);
                notifyAdReceived();
            }
        }

        @Override
        public void onAdFailed(InterstitialError ex) {
            logd("广告onInterstitialFailed:" + ex);
            if (loadedFlags == null || shownFlags == null) {
                return;
            }
            // A failure uses up the current key, so show() will no longer take the markup path for
            // it.
            if (shownFlags != null) {
                if (shownFlags.containsKey(adKey)) {
                    if (!shownFlags.get(adKey)) {
                        shownFlags.put(adKey, true);
                    }
                }
            }

            // A key missing from loadedFlags counts as not loaded.
            Boolean adload = loadedFlags.get(adKey);
            if (adload == null) {
                adload = false;
            }
            // If the markup failed before being reported and cached native ads exist, the current
            // ad is used when it has a title. Otherwise a titled ad from the cache is used. Only
            // when neither exists does the failure reach the listener.
            if (nativeAd.isHasCached() && loadedFlags.containsKey(adKey) && !adload) {
                if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                    loadedFlags.put(adKey, true);
                    notifyAdReceived();
                } else {
                    DuNativeAd cat = findCachedAd(nativeAd);
                    if (cat != null && !TextUtils.isEmpty(cat.getTitle())) {
                        logd("找到了需要展示的ad:" + cat.getTitle());
                        // Replaces the field, so isReadyToShow(), show() and presentReceiver all
                        // work on the cached ad from now on.
                        nativeAd = cat;
                        loadedFlags.put(adKey, true);
                        notifyAdReceived();
                    } else {
                        ready = false;
                        listener.onAdFail(1001);
                    }
                }
            } else if (!nativeAd.isHasCached() && !adload) {
                ready = false;
                listener.onAdFail(1001);
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdDismissed() {
            // Uses the click timestamp, so a dismiss within 50 ms of a click or of another dismiss
            // is dropped.
            if (System.currentTimeMillis() - lastClickTime > 50) {
                if (listener != null) {
                    listener.onAdDismissed();
                }
                lastClickTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onAdPresent() {
            // Present events have their own timestamp and are dropped within 50 ms of the last
            // accepted present.
            if (System.currentTimeMillis() - lastPresentTime > 50 && listener != null) {
                listener.onAdPresent();
                lastPresentTime = System.currentTimeMillis();
            }
        }
    };

}
