/*
 * Shows a banner for one placement. It asks a native ad object for an ad and, when the result
 * carries ad markup, renders it in an inflated container as either MRAID content or plain HTML in
 * a web view, reporting fill, show, impression, click, timeout and close events. A Handler drives
 * the timing: each render attempt posts a timeout check after the markup's timeoutSeconds, and
 * each successful render posts a refresh check after refreshSeconds. The timeout handling, the
 * render callbacks and onDestroy share reportedAdIds, adLoaded and retryCount, so a late callback
 * for a timed-out ad is dropped. A ViewPager adapter path also builds native-ad pages whose
 * description lines are cycled by handler messages. onDestroy tears down the web view, handler,
 * native ad and id map and leaves messageHandler null.
 */
package com.duapps.ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;


import com.duapps.ad.AdError;
import com.duapps.ad.AdMarkupData;
import com.duapps.ad.AdSettings;
import com.duapps.ad.AdUtils;
import com.duapps.ad.BannerStats;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuClickCallback;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.HtmlBannerListener;
import com.duapps.ad.HtmlBannerLoader;
import com.duapps.ad.ImageLoadCallback;
import com.duapps.ad.ImageLoader;
import com.duapps.ad.InterstitialError;
import com.duapps.ad.MraidBanner;
import com.duapps.ad.MraidBannerLoader;
import com.duapps.ad.MraidBannerLoader$1;
import com.duapps.ad.MraidBannerLoader$2;
import com.duapps.ad.MraidControllerFactory;
import com.duapps.ad.MraidInitializer;
import com.duapps.ad.PlacementType;
import com.duapps.ad.PlacementValidator;
import com.duapps.ad.R;
import com.duapps.ad.TrackingReporter;
import com.duapps.ad.banner.view.ShimmerLJYFrameLayout;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.ToolStatsCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * A RelativeLayout that owns the ad request, the rendered ad views and the handler that times
 * them; every constructor runs init before initNativeAd.
 */
public class BannerAdView extends RelativeLayout {

    private RelativeLayout rootLayout;
    BannerListener listener = null;
    private int placementId;
    private int adType;
    Context context;
    private DuNativeAd nativeAd;
    private BannerAdViewPager viewPager;
    private TextSwitcher descSwitcher;
    private ArrayList<String> descList;
    TextView descTextView;
    private View bannerItemView;
    private ImageView closeButton;
    private int loadTimeout = 10000;
    private boolean loadingFlag = false;
    private BannerPagerAdapter pagerAdapter;
    private List<DuNativeAd> adList = new ArrayList<DuNativeAd>();
    private int switcherCount = 0;
    private int pendingCount = 0;
    private BannerStyle bgStyle = BannerStyle.STYLE_BLUE;
    private BannerCloseStyle closeStyle = BannerCloseStyle.STYLE_BOTTOM;
    private BannerType bannerType = BannerType.TYPE_CPM;
    /**
     * Set to false by handler message 4, so a pending message 5 can no longer make the banner
     * visible again.
     */
    private boolean bannerShown = true;
    private boolean switcherRunning = false;
    private boolean initialized = false;

    /**
     * Counts timeouts reported by message 8. When it reaches 2, the next timeout message clears
     * all pending messages and destroys the native ad. Each successful render resets it to 0.
     */
    int retryCount = 0;

    /**
     * Key under which the MRAID body is stored in htmlParams before it is handed to the
     * controller.
     */
    public static final String HTML_RESPONSE_BODY_KEY = "Html-Response-Body";

    /**
     * The most recent markup, with its timeout and refresh floors already applied; scheduleSwitch,
     * close reporting and the MRAID callbacks read it.
     */
    AdMarkupData adData;

    HtmlBannerLoader webAdView;
    MraidBannerLoader webLoader;

    RelativeLayout adContainer;
    private TextView bannerDescView;

    /**
     * Rebuilt on every MRAID load, so a previous response body is never reused.
     */
    Map<String, String> htmlParams = new HashMap<String, String>();
    Map<String, Object> extras;

    /**
     * Set to false before each timeout check is armed and set to true by a successful render;
     * message 8 counts a timeout only while it is false.
     */
    boolean adLoaded = false;
    /**
     * Ids of ads whose timeout was already reported; their late load or fail callbacks return
     * early. onDestroy sets it to null.
     */
    Map<Long, Boolean> reportedAdIds = new ConcurrentHashMap<Long, Boolean>();

    /**
     *  创建bannerAdView
     * @param context
     * @param placementId 广告位id
     * @param adType
     * @param listener
     */
    public BannerAdView(Context context, int placementId, int adType, BannerListener listener) {
        super(context);
        // init must run first, because initNativeAd reads context, placementId and adType from the
        // fields that init sets.
        init(context, placementId, adType, BannerType.TYPE_CPM, listener);
        initNativeAd();
    }

    /**
     * 创建bannerAdView
     * @param context
     * @param placementId 广告位id
     * @param adType
     * @param type banner类型
     * @param listener
     */
    public BannerAdView(Context context, AttributeSet attrs, int placementId, int adType, BannerType type, BannerListener listener) {
        super(context, attrs);
        init(context, placementId, adType, type, listener);
        initNativeAd();
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int placementId, int adType, BannerType type, BannerListener listener) {
        super(context, attrs, defStyleAttr);
        init(context, placementId, adType, type, listener);
        initNativeAd();
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int placementId, int adType, BannerType type, BannerListener listener) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, placementId, adType, type, listener);
        initNativeAd();
    }

    /**
     * Creates the native ad for this placement and attaches the listener that turns a loaded
     * result into a rendered banner; all rendering starts in onAdLoaded below.
     */
    private void initNativeAd() {
        nativeAd = new DuNativeAd(context, placementId, adType);
        nativeAd.setMobulaAdListener(new DuAdListener() {
            @Override
            public void onAdLoaded(DuNativeAd duNativeAd) {
                // When there is no real source, the method ends without notifying the listener at
                // all.
                NativeAd nativeAd = duNativeAd.getRealSource();
                if (nativeAd != null) {
                    Object data = nativeAd.getRealData();
                    // Only markup data is rendered here; any other kind of data ends with
                    // NO_CHANNEL_ERROR sent to the listener.
                    if (data instanceof AdMarkupData) {
                        final AdMarkupData adMarkup = (AdMarkupData) data;
                        adData = adMarkup;
                        if (adData != null) {
                            int timeout = adData.timeoutSeconds;
                            int refresh = adData.refreshSeconds;
                            // Floors keep the timers sane: a server timeout of 0 becomes
                            // AdUtils.minTimeoutSeconds, so the timeout message is never posted
                            // with a zero delay.
                            if (timeout < AdUtils.minTimeoutSeconds) {
                                adData.timeoutSeconds = AdUtils.minTimeoutSeconds;
                            }
                            if (refresh < AdUtils.minRefreshSeconds) {
                                adData.refreshSeconds = AdUtils.minRefreshSeconds;
                            }
                        }

                        // The MRAID path is taken only for creative type 66 when plain html is
                        // empty, MRAID html is present and the network is up.
                        if (adMarkup != null && adMarkup.creativeType == 66 && TextUtils.isEmpty(adMarkup.html) && !TextUtils.isEmpty(adMarkup.mraidHtml)
                            && AdUtils.isNetworkAvailable(context)) {

                            LayoutInflater inflater = LayoutInflater.from(context);
                            View view = inflater.inflate(R.layout.duapps_ad_mraid_banner_layout, null);
                            adContainer = (RelativeLayout) view.findViewById(R.id.marid_banner_rl);
                            // A fresh container layout is added to this view on each render
                            // attempt, and adContainer points at the newest one.
                            BannerAdView.this.addView(view);

                            webLoader = new MraidBannerLoader();
                            htmlParams = new HashMap<String, String>();
                            htmlParams.put(HTML_RESPONSE_BODY_KEY, adMarkup.mraidHtml);
                            extras = new HashMap<String, Object>();
                            extras.put("broadcastIdentifier", 123L);
                            webLoader.listener = new MraidBanner.Listener() {
                                @Override
                                public void onClicked() {
                                    // Click URLs are reported only while a listener is set and the
                                    // network is available.
                                    if (listener != null) {
                                        //点击上报
                                        if (adData != null && !TextUtils.isEmpty(adData.clickUrl) && AdUtils.isNetworkAvailable(context)) {
                                            TrackingReporter.getInstance(context).reportUrl(adData.trackingTag, adData.clickUrl);
                                        }
                                    }
                                }

                                @Override
                                public void onLoaded(View view) {
                                    // A late load is ignored when this ad already timed out and
                                    // was reported as such, or when the banner was destroyed.
                                    if (reportedAdIds == null || reportedAdIds.containsKey(adMarkup.id)) {
                                        return;
                                    }
                                    if (listener != null) {
                                        if (adData != null) {
                                            //fill上报
                                            BannerStats.reportMraidFill(context, adData, 200, "");
                                            //曝光上报
                                            BannerStats.reportMraidShow(context, adData);
                                        }

                                        setBannerVisibility(View.VISIBLE);
                                        adLoaded = true;
                                        listener.onAdLoaded();

                                        // The ad view and the badge/close overlay replace whatever
                                        // the container held before, so only the newest creative
                                        // is shown.
                                        RelativeLayout adAndCloseButton = getAdAndCloseButton();
                                        adContainer.removeAllViews();
                                        adContainer.addView(view);
                                        adContainer.addView(adAndCloseButton);

                                        // A successful render clears the timeout count, so later
                                        // ads again get two timeouts before the ad is torn down.
                                        retryCount = 0;

                                        //展示上报
                                        if (adData != null && adData.impressionUrls != null && adData.impressionUrls.length > 0
                                            && AdUtils.isNetworkAvailable(context)) {
                                            try {
                                                for (int i = 0; i < adData.impressionUrls.length; i++) {
                                                    TrackingReporter.getInstance(context).reportUrl(adData.trackingTag, adData.impressionUrls[i]);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        //开始从定时器切换广告
                                        Message msg = Message.obtain();
                                        msg.what = 9;
                                        // The refresh check fires after refreshSeconds; for
                                        // example 30 gives a 30000 ms delay.
                                        messageHandler.sendMessageDelayed(msg, adData.refreshSeconds * 1000);
                                    }
                                }

                                @Override
                                public void onFailed(InterstitialError e) {
                                    // Failures for an ad whose timeout was already reported are
                                    // dropped, so the listener does not hear about that ad twice.
                                    if (reportedAdIds != null && reportedAdIds.containsKey(adMarkup.id)) {
                                        return;
                                    }
                                    if (adData != null) {
                                        BannerStats.reportMraidFill(context, adData, AdError.NO_FILL.getErrorCode(), e.toString());
                                    }

                                    if (listener != null) {
                                        adLoaded = false;
                                        listener.onError(e.toString());
                                    }
                                }
                            };
                            webLoader.ad = adMarkup;
                            // The MRAID environment is initialized before a controller is created
                            // for inline placement.
                            MraidInitializer.init(context);
                            if (htmlParams.containsKey(HTML_RESPONSE_BODY_KEY)) {
                                String responseBody = htmlParams.get(HTML_RESPONSE_BODY_KEY);
                                // The pixel-count flag is applied only when extras holds a Boolean
                                // under that key.
                                Object impressionDetectionObj = extras.get("Banner-Impression-Pixel-Count-Enabled");
                                if (impressionDetectionObj instanceof Boolean) {
                                    webLoader.impressionPixelCountEnabled = (Boolean) impressionDetectionObj;
                                }
                                try {
                                    webLoader.controller = MraidControllerFactory.create(context, PlacementType.INLINE);
                                } catch (ClassCastException e) {
                                    webLoader.listener.onFailed(InterstitialError.MRAID_LOAD_ERROR);
                                    adLoaded = false;
                                    lastAdId = adData.id;
                                    scheduleSwitch();
                                    return;
                                }
                                webLoader.controller.mraidListener = new MraidBannerLoader$1(webLoader, context);
                                // The MRAID body is handed to the controller with no base URL.
                                webLoader.controller.fillContent(null, responseBody, new MraidBannerLoader$2(webLoader, context));
                            } else {
                                webLoader.listener.onFailed(InterstitialError.MRAID_LOAD_ERROR);
                            }
                            //加载超时检查
                            adLoaded = false;
                            lastAdId = adData.id;
                            scheduleSwitch();
                            return;
                        } else if (adMarkup != null && adMarkup.creativeType == 55 && !TextUtils.isEmpty(adMarkup.html) && TextUtils.isEmpty(adMarkup.mraidHtml)
                            && AdUtils.isNetworkAvailable(context)) {
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View view = inflater.inflate(R.layout.duapps_ad_mraid_banner_layout, null);
                            adContainer = (RelativeLayout) view.findViewById(R.id.marid_banner_rl);
                            BannerAdView.this.addView(view);

                            // The HTML loader builds its own web view for the markup and reports
                            // back through this listener.
                            webAdView = new HtmlBannerLoader(BannerAdView.this.getContext(), adMarkup, new HtmlBannerListener() {
                                @Override
                                public void onClicked() {
                                    if (listener != null) {
                                        //点击上报
                                        if (adMarkup != null && !TextUtils.isEmpty(adMarkup.clickUrl) && AdUtils.isNetworkAvailable(context)) {
                                            TrackingReporter.getInstance(context).reportUrl(adMarkup.trackingTag, adMarkup.clickUrl);
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    // As on the MRAID path, callbacks for an ad that has already
                                    // timed out are ignored.
                                    if (reportedAdIds != null && reportedAdIds.containsKey(adMarkup.id)) {
                                        return;
                                    }
                                    if (adData != null) {
                                        BannerStats.reportHtmlFill(context, adData, code, msg);
                                    }

                                    if (listener != null) {
                                        adLoaded = false;
                                        listener.onError(msg);
                                    }
                                }

                                @Override
                                public void onLoaded(WebView webView) {
                                    if (reportedAdIds != null && reportedAdIds.containsKey(adMarkup.id)) {
                                        return;
                                    }
                                    if (listener != null) {
                                        if (adMarkup != null) {
                                            //fill上报
                                            BannerStats.reportHtmlFill(context, adMarkup, 200, "");
                                            //曝光上报
                                            BannerStats.reportHtmlShow(context, adMarkup);
                                        }

                                        if (adMarkup != null && adMarkup.impressionUrls != null && adMarkup.impressionUrls.length > 0
                                            && AdUtils.isNetworkAvailable(context)) {
                                            //展示上报
                                            try {
                                                for (int i = 0; i < adMarkup.impressionUrls.length; i++) {
                                                    TrackingReporter.getInstance(context).reportUrl(adMarkup.trackingTag, adMarkup.impressionUrls[i]);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        setBannerVisibility(View.VISIBLE);
                                        adLoaded = true;
                                        listener.onAdLoaded();
                                        // Here the overlay is added onto the web view itself, and
                                        // the web view then replaces the container's contents.
                                        RelativeLayout adAndCloseButton = getAdAndCloseButton();
                                        webView.addView(adAndCloseButton);
                                        adContainer.removeAllViews();
                                        adContainer.addView(webView);

                                        retryCount = 0;

                                        //开始从定时器切换广告
                                        Message msg = Message.obtain();
                                        msg.what = 9;
                                        messageHandler.sendMessageDelayed(msg, adMarkup.refreshSeconds * 1000);
                                    }
                                }
                            });
                            if (webAdView.ad != null) {
                                // Loads the markup's html as UTF-8 text/html against a fixed base
                                // URL; nothing is loaded when the loader holds no ad.
                                webAdView.webView.loadDataWithBaseURL("http://banner.example/", webAdView.ad.html, "text/html", "UTF-8", null);
                            }
                            //加载超时检查
                            adLoaded = false;
                            lastAdId = adData.id;
                            scheduleSwitch();
                            return;
                        }
                        // Markup that fits neither path, or arrives while offline, is reported as
                        // NO_CHANNEL_ERROR.
                        if (listener != null) {
                            listener.onError(AdError.NO_CHANNEL_ERROR.getErrorMessage());
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(AdError.NO_CHANNEL_ERROR.getErrorMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(DuNativeAd duNativeAd, AdError adError) {
                // Native ad errors reach the listener only as their message text.
                if (listener != null) {
                    listener.onError(adError.getErrorMessage());
                }
            }

            @Override
            public void onClick(DuNativeAd duNativeAd) {

            }
        });
    }

    /**
     * Stores the constructor arguments; rootLayout is this view, so setBannerVisibility hides or
     * shows the whole banner.
     */
    private void init(Context context, int placementId, int adType, BannerType bannerType, BannerListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.adType = adType;
        this.listener = listener;
        this.bannerType = bannerType;
        rootLayout = this;
        retryCount = 0;
    }

    /**
     * Builds one page per native ad. ads and bannerView must be set before use, and each new page
     * overwrites bannerView's shared view fields, so those fields always refer to the page created
     * last.
     */
    final class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
        List<DuNativeAd> ads;
        BannerAdView bannerView;

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on each
            // notifyDataSetChanged, so a newly added ad is drawn at once.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup iContainer, final int iPosition) {
            final DuNativeAd duNativeAd = ads.get(iPosition);
            if (duNativeAd != null) {
                // The newest page becomes bannerItemView, and handler message 1 later registers
                // the newest ad on it.
                bannerView.bannerItemView = LayoutInflater.from(bannerView.context).inflate(R.layout.duapps_ad_banner_item, null);
                RelativeLayout bgRl = (RelativeLayout) bannerView.bannerItemView.findViewById(R.id.banner_rl);
                if (bannerView.bgStyle == BannerStyle.STYLE_GREEN) {
                    bgRl.setBackgroundResource(R.drawable.banner_ad_green_bg_selector);
                } else {
                    bgRl.setBackgroundResource(R.drawable.banner_ad_bg_selector);
                }

                // The chosen close button is shown and the other one is hidden; the shared close
                // listener is attached to whichever one is visible.
                if (bannerView.closeStyle == BannerCloseStyle.STYLE_TOP) {
                    bannerView.closeButton = (ImageView) bannerView.bannerItemView.findViewById(R.id.banner_close_top_iv);
                    bannerView.closeButton.setVisibility(View.VISIBLE);
                    bannerView.bannerItemView.findViewById(R.id.banner_close_bottom_iv).setVisibility(View.GONE);

                } else {

                    bannerView.closeButton = (ImageView) bannerView.bannerItemView.findViewById(R.id.banner_close_bottom_iv);
                    bannerView.closeButton.setVisibility(View.VISIBLE);
                    bannerView.bannerItemView.findViewById(R.id.banner_close_top_iv).setVisibility(View.GONE);
                }
                bannerView.closeButton.setOnClickListener(bannerView.closeClickListener);

                final ImageView iconView = (ImageView) bannerView.bannerItemView.findViewById(R.id.banner_icon);
                TextView titleView = (TextView) bannerView.bannerItemView.findViewById(R.id.banner_title);
                final View blurView = bannerView.bannerItemView.findViewById(R.id.banner_blur);

                bannerView.bannerDescView = (TextView) bannerView.bannerItemView.findViewById(R.id.banner_desc);
                bannerView.bannerDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
                TextView btnView = (TextView) bannerView.bannerItemView.findViewById(R.id.banner_btn);
                TextSwitcher tts = (TextSwitcher) bannerView.bannerItemView.findViewById(R.id.banner_desc_ts);
                ShimmerLJYFrameLayout shimmerLayout = (ShimmerLJYFrameLayout) bannerView.bannerItemView.findViewById(R.id.banner_shimmer);
                shimmerLayout.setDuration(2000);
                shimmerLayout.setRepeatMode(1);

                // On success the icon shows and the blur placeholder hides; on failure only the
                // icon hides, so the placeholder stays.
                ImageLoader.getInstance().loadImage(duNativeAd.getIconUrl(), iconView, new ImageLoadCallback() {
                    @Override
                    public void onLoadFailed() {
                        iconView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        iconView.setVisibility(View.VISIBLE);
                        blurView.setVisibility(View.GONE);
                    }
                });

                String title = duNativeAd.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }

                final String desc = duNativeAd.getShortDesc();
                if (!TextUtils.isEmpty(desc)) {
                    bannerView.bannerDescView.setText(desc);
                }

                String btnStr = duNativeAd.getCallToAction();
                if (!TextUtils.isEmpty(btnStr)) {
                    btnView.setText(btnStr);
                }

                final String shortDesc = duNativeAd.getShortDesc();
                // The switcher is set up only when a short description exists. Each view it makes
                // becomes descTextView, at 8 dip on one line, and handler message 2 later splits
                // that view's laid-out text into lines.
                if (!TextUtils.isEmpty(shortDesc) && tts != null) {
                    bannerView.descSwitcher = tts;
                    bannerView.descSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                        @Override
                        public View makeView() {
                            bannerView.descTextView = new TextView(bannerView.context);
                            bannerView.descTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            bannerView.descTextView.setTextColor(bannerView.getResources().getColor(R.color.banner_desc_text_color));
                            bannerView.descTextView.setMaxLines(1);
                            if (!TextUtils.isEmpty(shortDesc)) {
                                bannerView.descTextView.setText(shortDesc);
                            }
                            return bannerView.descTextView;
                        }
                    });
                    bannerView.descSwitcher.setInAnimation(bannerView.context, R.anim.banner_enter_bottom);
                    bannerView.descSwitcher.setOutAnimation(bannerView.context, R.anim.banner_leave_top);
                }

                shimmerLayout.startShimmerAnimation();
                shimmerLayout.setOnClickListener(this);
                // The page view's id is set to its position in the list.
                bannerView.bannerItemView.setId(iPosition);
                iContainer.addView(bannerView.bannerItemView);
                return bannerView.bannerItemView;
            } else {
                // A null ad produces no page, and nothing is added to the container.
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Sends a close behavior event with placement id and timestamp only when the report level is
     * at least 2, then posts message 4 and tears the banner down.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = BannerAdView.this.context;
            int sid = BannerAdView.this.placementId;
            if (context != null && 2 <= AdSettings.getReportLevel(context)) {
                ToolStatsCore instance = ToolStatsCore.getInstance(context);
                try {
                    JSONStringer object = new JSONStringer().object();
                    object.key("key").value("close");
                    object.key("sid").value(sid);
                    object.key("ts").value(System.currentTimeMillis());
                    object.endObject();
                    instance.reportEvent("behavior", object.toString(), 1);
                } catch (JSONException e) {
                }
            }
            Message msg = Message.obtain();
            msg.what = 4;
            messageHandler.sendMessage(msg);
            onDestroy();
        }
    };

    /**
     * Runs on the thread whose Looper was current when the view was built. Messages are told apart
     * by their what code and drive page changes, visibility, timeouts and refresh checks.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // A new ad resets the description cycle: the old lines, the shown text and the
                // counter are cleared.
                if (descList != null && descList.size() > 0) {
                    descList.clear();
                    descList = null;
                    descSwitcher.setText("");
                    descTextView.setText("");
                    switcherCount = 0;
                }
                adList.add((DuNativeAd) msg.obj);
                pagerAdapter.notifyDataSetChanged();

                if (adList != null && adList.size() > 0) {
                    if (bannerItemView != null && clickCallback != null) {
                        DuNativeAd inner = adList.get(adList.size() - 1);
                        if (inner != null) {
                            inner.registerViewForInteraction(bannerItemView.findViewById(R.id.banner_rl));
                            inner.setProcessClickCallback(clickCallback);
                        }
                    }
                }

                // Shows the newest page and, after 3 s, makes the banner visible again unless it
                // was closed in the meantime.
                viewPager.setCurrentItem(adList.size() - 1);
                Message showMsg = Message.obtain();
                showMsg.what = 5;
                messageHandler.sendMessageDelayed(showMsg, 3000);
            } else if (msg.what == 2) {
                // Builds the line list once from descTextView's layout, one entry per laid-out
                // line; with no layout yet the list stays empty and is rebuilt on the next
                // message.
                if (descList == null || descList.size() <= 0) {
                    ArrayList<String> tempList = new ArrayList<String>();
                    if (descTextView != null) {
                        Layout layout = descTextView.getLayout();
                        int lineCount = descTextView.getLineCount();
                        StringBuilder wholeText = new StringBuilder(descTextView.getText().toString());
                        if (layout != null) {
                            for (int i = 0; i < lineCount; i++) {
                                int lineStart = layout.getLineStart(i);
                                int lineEnd = layout.getLineEnd(i);
                                tempList.add(wholeText.subSequence(lineStart, lineEnd).toString());
                            }
                        }
                    }
                    descList = tempList;
                }

                if (descList != null && descList.size() > 0) {
                    switcherCount++;
                    if (descList.size() > 1) {
                        if (descSwitcher != null) {
                            // Cycles through the lines with the counter taken after incrementing;
                            // with 3 lines, successive messages show index 1, 2, 0, 1.
                            String desc = descList.get(switcherCount % descList.size());
                            if (!TextUtils.isEmpty(desc)) {
                                descSwitcher.setText(desc);
                            }
                        }
                        if (switcherRunning) {
                            switcherRunning = false;
                        }
                    }
                }
            } else if (msg.what == 3) {

            } else if (msg.what == 4) {
                bannerShown = false;
                BannerAdView.this.setVisibility(View.GONE);
            } else if (msg.what == 5) {
                if (bannerShown) {
                    BannerAdView.this.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 8) {
                // Timeout check. If the ad has not rendered and fewer than 2 timeouts have been
                // counted, its id is marked so late callbacks are ignored, the timeout is
                // reported, and the count rises. Once the count has reached 2, the next check
                // clears every pending message and destroys the native ad.
                Object obj = msg.obj;
                if (obj != null && obj instanceof AdMarkupData) {
                    AdMarkupData ad = (AdMarkupData) obj;
                    if (!adLoaded && context != null && retryCount < 2) {
                        if (nativeAd != null) {
                            if (reportedAdIds != null) {
                                reportedAdIds.put(ad.id, true);
                            }
                            BannerStats.reportTimeout(context, ad);
                            retryCount++;
                        }
                    } else if (retryCount >= 2) {
                        if (messageHandler != null) {
                            messageHandler.removeCallbacksAndMessages(null);
                        }
                        if (nativeAd != null) {
                            nativeAd.destory();
                        }
                    }
                }
            } else if (msg.what == 9) {
                // When the banner is hidden but markup exists, the refresh check is posted again
                // after 3 s until the banner is shown.
                if (nativeAd != null && isShown() && adContainer != null && adContainer.isShown()) {
                } else if (nativeAd != null && !isShown() && adData != null) {
                    Message sMsg = Message.obtain();
                    sMsg.what = 9;
                    messageHandler.sendMessageDelayed(sMsg, 3000);
                }
            }
        }
    };

    /**
     * Id of the ad whose timeout check was armed most recently.
     */
    long lastAdId;

    /**
     * Requires adData to be non-null. It posts message 8 carrying the markup after timeoutSeconds;
     * for example 5 gives 5000 ms.
     */
    void scheduleSwitch() {
        Message refreshMsg = Message.obtain();
        refreshMsg.what = 8;
        refreshMsg.obj = adData;
        messageHandler.sendMessageDelayed(refreshMsg, adData.timeoutSeconds * 1000);
    }

    /**
     * Builds the overlay: a 20 dp ad badge with 5 dp top and left padding at the top left, and a
     * 15 dp close button 2 dp from the top right. Clicking close reports the close for adData and
     * destroys the banner.
     */
    final RelativeLayout getAdAndCloseButton() {
        RelativeLayout adAndCloseButton = new RelativeLayout(context);
        ImageView adImage = new ImageView(context);
        adImage.setImageResource(R.drawable.ad);
        int w = AdUtils.dipToPx(context, 5);
        adImage.setPadding(w, w, 0, 0);
        adImage.setLayoutParams(new ViewGroup.LayoutParams(AdUtils.dipToPx(context, 20), AdUtils.dipToPx(context, 20)));
        adAndCloseButton.addView(adImage);

        ImageView closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.banner_ad_close);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(AdUtils.dipToPx(context, 15), AdUtils.dipToPx(context, 15));
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.rightMargin = AdUtils.dipToPx(context, 2);
        param.topMargin = AdUtils.dipToPx(context, 2);
        closeButton.setLayoutParams(param);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerStats.reportClose(context, adData);
                BannerAdView.this.onDestroy();
            }
        });

        // The badge was already added above. Without removing it first, adding it again would
        // throw, because a view that has a parent cannot be added to another parent.
        adAndCloseButton.removeAllViews();
        adAndCloseButton.addView(adImage);
        adAndCloseButton.addView(closeButton);
        return adAndCloseButton;
    }

    /**
     * Changes both this view and the ad container; the container is skipped until a markup render
     * has created it.
     */
    final void setBannerVisibility(int visibility) {
        if (rootLayout != null) {
            rootLayout.setVisibility(visibility);
        }
        if (adContainer != null) {
            adContainer.setVisibility(visibility);
        }
    }

    /**
     * Drops every pending message, including timeout and refresh checks, then reports a network
     * error when offline or a no-fill error when the placement is invalid.
     */
    public void load() {
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        if (AdUtils.isNetworkAvailable(context)) {
            if (PlacementValidator.isValid(context, placementId)) {
            } else {
                if (listener != null) {
                    listener.onError(AdError.NO_FILL.getErrorMessage());
                }
            }
        } else {
            if (listener != null) {
                listener.onError(AdError.NETWORK_ERROR.getErrorMessage());
            }
        }
    }

    /**
     * 已废弃，请使用onDestroy
     */
    @Deprecated
    public void onDestory() {
        onDestroy();
    }

    /**
     * 页面关闭时调用，调用该方法后banner将会结束运行
     */
    public void onDestroy() {
        // Tears down the HTML web view in order: detach it from its parent, clear its children,
        // blank the page, stop loading, drop its clients, destroy it, then clear the reference.
        if (webAdView != null && webAdView.webView != null) {
            ViewGroup parent = (ViewGroup) webAdView.webView.getParent();
            if (parent != null) {
                parent.removeView(webAdView.webView);
            }
            webAdView.webView.removeAllViews();
            webAdView.webView.loadUrl("about:blank");
            webAdView.webView.stopLoading();
            webAdView.webView.setWebChromeClient(null);
            webAdView.webView.setWebViewClient(null);
            webAdView.webView.destroy();
            webAdView.webView = null;
        }
        this.setBannerVisibility(View.GONE);
        // After this the handler is null, and every later timer or switch message is gone.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }

        // The native ad is destroyed once and its reference cleared.
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }

        // With the map set to null, a late MRAID onLoaded call returns without rendering.
        if (reportedAdIds != null) {
            reportedAdIds.clear();
            reportedAdIds = null;
        }
    }

    /**
     * 设置广告的背景色
     * @param style 提供了两种背景色，默认为BannerStyle.STYLE_BLUE
     */
    public void setBgStyle(BannerStyle style) {
        // bgStyle is read only when pages are created, so a change shows on pages built after this
        // call.
        switch (style) {
            case STYLE_BLUE:
                bgStyle = BannerStyle.STYLE_BLUE;
                break;

            case STYLE_GREEN:
                bgStyle = BannerStyle.STYLE_GREEN;
                break;

            default:
                bgStyle = BannerStyle.STYLE_BLUE;
                break;
        }
    }

    /**
     * Attached to the newest ad by handler message 1; it posts message 6 before a click is handled
     * and message 7 when it finishes.
     */
    private DuClickCallback clickCallback = new DuClickCallback() {
        @Override
        public void onPreClick() {
            Message msg = Message.obtain();
            msg.what = 6;
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onFinish() {
            Message msg = Message.obtain();
            msg.what = 7;
            messageHandler.sendMessage(msg);
        }
    };

    /**
     * 设置广告关闭按钮风格，
     * @param style 提供了两种关闭按钮的样式：默认样式为STYLE_BOTTOM
     */
    public void setCloseStyle(BannerCloseStyle style) {
        // Like the background style, the close style is read only when pages are created;
        // unrecognized values fall back to the bottom button.
        switch (style) {
            case STYLE_TOP:
                closeStyle = BannerCloseStyle.STYLE_TOP;
                break;

            case STYLE_BOTTOM:
                closeStyle = BannerCloseStyle.STYLE_BOTTOM;
                break;

            default:
                closeStyle = BannerCloseStyle.STYLE_BOTTOM;
                break;
        }
    }
}
