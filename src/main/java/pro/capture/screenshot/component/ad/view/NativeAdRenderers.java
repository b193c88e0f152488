/*
 * Builds Android views for native ads of three SDK types and exposes ready-made factories as
 * static constants, each bound to a fallback layout resource. Each renderer first asks the base
 * class for a Proteus layout named by config.tag. When that yields null, it inflates its own
 * layout and finds asset views by resource id; otherwise it looks them up by string id in the
 * Proteus view manager. It then fills text and image assets from the ad and hands the views to the
 * SDK for interaction tracking. Inflation and lookup errors are reported and become fallback
 * layouts or skipped assets rather than propagating.
 */
package pro.capture.screenshot.component.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;


import com.duapps.ad.DuNativeAd;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.flipkart.android.proteus.ProteusView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import pro.capture.screenshot.GlideHelper;
import pro.capture.screenshot.R;
import pro.capture.screenshot.component.ad.AdConfig;
import pro.capture.screenshot.component.ad.AdNode;
import pro.capture.screenshot.component.proteus.ProteusInflater;
import pro.capture.screenshot.util.SystemUtils;

public class NativeAdRenderers {

    /**
     * This shared base holds the fallback layout id. Subclasses call super.createView to try a
     * Proteus layout and use findView for typed lookups inside it.
     */
    private abstract static class BaseNativeAdRenderer<T> implements AdNode.AdViewFactory<T> {

        final int layoutRes;

        BaseNativeAdRenderer(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        /**
         * Returns a Proteus-inflated view when config.tag is non-empty and inflation succeeds, and
         * null otherwise. Every subclass treats that null as the cue to inflate layoutRes instead.
         */
        @Override
        public View createView(Context context, T data, AdConfig config) {
            if (!TextUtils.isEmpty(config.tag)) {
                try {
                    return ProteusInflater.getInstance().inflate(config.tag, null, null, 0);
                } catch (Exception e) {
                    // Inflation failures go to the logger only in debug mode but are always
                    // reported, with the config id and tag attached so the failing layout can be
                    // identified.
                    if (SystemUtils.isDebugMode()) {
                        com.orhanobut.logger.Logger.e(e, "Proteus Inflate Error");
                    }
                    SystemUtils.reportException(new Exception(String.format("Proteus Inflate Error(id - %s, layout - %s)", config.id, config.tag), e));
                }
            }
            return null;
        }

        /**
         * Its own type parameter T shadows the class's T. A missing id gives null with no report,
         * while a view of the wrong type throws inside the try, is reported and also gives null.
         */
        public <T> T findView(ProteusView.Manager viewManager, String id, AdConfig config, Class<T> tClass) {
            View v = null;
            try {
                v = viewManager.findViewById(id);
                if (v != null) {
                    // For example, asking for TextView.class when the id names an ImageView
                    // reports the mismatch and returns null, which is why callers null-check every
                    // asset.
                    if (tClass.isInstance(v)) {
                        return (T) v;
                    } else {
                        throw new Exception();
                    }
                }
            } catch (Exception e) {
                SystemUtils.reportException(new Exception(String.format("Proteus find view Error(id - %s, layout - %s)", config.id, config.tag), e));
            }
            return null;
        }
    }

    /**
     * Serves both NativeAd and NativeBannerAd. The runtime subtype picks the
     * registerViewForInteraction overload, and the banner overload takes no media view.
     */
    private static class FacebookNativeAdRenderer<T extends NativeAdBase> extends BaseNativeAdRenderer<T> {

        FacebookNativeAdRenderer(int layoutRes) {
            super(layoutRes);
        }

        @Override
        public View createView(Context context, T data, AdConfig config) {

            // Without a loaded ad there is nothing to render. unregisterView clears any earlier
            // registration of this ad before it is registered on the new view below.
            if (data == null || !data.isAdLoaded()) return null;
            data.unregisterView();

            View adView = super.createView(context, data, config);

            com.facebook.ads.MediaView mediaView;

            if (adView == null) {
                // The layout is inflated without a parent; AdContainerView attaches it later. On
                // this path the media view is looked up by resource id.
                adView = LayoutInflater.from(context).inflate(layoutRes, null, false);
                mediaView = adView.findViewById(R.id.k7);

                AdIconView adIconView = adView.findViewById(R.id.k6);
                TextView headlineView = adView.findViewById(R.id.k8);
                TextView linkView = adView.findViewById(R.id.k4);
                TextView ctaView = adView.findViewById(R.id.k5);
                ViewGroup adChoicesContainer = adView.findViewById(R.id.a2);

                if (headlineView != null) {
                    // The title slot gets the advertiser name and the body slot gets the ad body
                    // text, as on the Proteus path.
                    headlineView.setText(data.getAdvertiserName());
                }
                if (linkView != null) {
                    linkView.setText(data.getAdBodyText());
                }
                if (ctaView != null) {
                    ctaView.setText(data.getAdCallToAction());
                }

                // A new AdChoicesView built from the ad replaces whatever the container already
                // holds.
                if (adChoicesContainer != null) {
                    AdChoicesView adChoicesView = new AdChoicesView(context, data, true);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adChoicesView);
                }

                // The whole root plus the media and icon views are registered. Ads of any other
                // NativeAdBase subtype are returned unregistered.
                if (data instanceof NativeAd) {
                    ((NativeAd) data).registerViewForInteraction(adView, mediaView, adIconView);
                } else if (data instanceof NativeBannerAd) {
                    ((NativeBannerAd) data).registerViewForInteraction(adView, adIconView);
                }
            } else {
                // This path relies on the base result being a ProteusView. Assets are matched by
                // fixed string ids that the remote layout must use.
                ProteusView.Manager viewManager = ((ProteusView) adView).getViewManager();
                com.facebook.ads.MediaView adMediaView = findView(viewManager, "native_ad_media", config, com.facebook.ads.MediaView.class);
                AdIconView adIconView = findView(viewManager, "native_ad_icon", config, AdIconView.class);
                TextView headlineView = findView(viewManager, "native_ad_title", config, TextView.class);

                TextView linkView = findView(viewManager, "native_ad_body", config, TextView.class);
                TextView ctaView = findView(viewManager, "native_ad_call_to_action", config, TextView.class);

                if (headlineView != null) {
                    headlineView.setText(data.getAdvertiserName());
                }
                if (linkView != null) {
                    linkView.setText(data.getAdBodyText());
                }
                if (ctaView != null) {
                    ctaView.setText(data.getAdCallToAction());
                }
                // The choices container is optional here as well; when present, its content is
                // replaced exactly as on the inflated path.
                ViewGroup adChoicesContainer = findView(viewManager, "native_ad_choices", config, ViewGroup.class);

                if (adChoicesContainer != null) {
                    AdChoicesView adChoicesView = new AdChoicesView(context, data, true);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adChoicesView);
                }

                if (data instanceof NativeAd) {
                    ((NativeAd) data).registerViewForInteraction(adView, adMediaView, adIconView);
                } else if (data instanceof NativeBannerAd) {
                    ((NativeBannerAd) data).registerViewForInteraction(adView, adIconView);
                }
            }
            return adView;
        }
    }

    /**
     * Returns a new UnifiedNativeAdView wrapper that has the asset views registered on it, not the
     * inflated or Proteus view itself.
     */
    private static class GmsNativeAdRenderer extends BaseNativeAdRenderer<UnifiedNativeAd> {

        GmsNativeAdRenderer(int layoutRes) {
            super(layoutRes);

        }

        @Override
        public View createView(Context context, UnifiedNativeAd data, AdConfig config) {
            // Only a null ad gives no view; unlike the Facebook renderer, there is no loaded-state
            // check.
            if (data == null) return null;
            View adView = super.createView(context, data, config);

            MediaView mediaView;
            ImageView iconView;
            TextView headlineView;
            TextView bodyView;
            TextView priceView = null;
            TextView advertiserView;
            TextView ctaView;
            TextView storeView;
            RatingBar ratingBar;

            // The resource-id layout supplies only media, icon, headline, body and call to action.
            // Advertiser, store, rating and price stay null here, so their setters receive null
            // and their fill blocks below are skipped.
            if (adView == null) {
                adView = LayoutInflater.from(context).inflate(layoutRes, null, false);

                mediaView = adView.findViewById(R.id.k7);

                iconView = adView.findViewById(R.id.k6);
                headlineView = adView.findViewById(R.id.k8);
                bodyView = adView.findViewById(R.id.k4);
                ctaView = adView.findViewById(R.id.k5);

                advertiserView = null;
                storeView = null;
                ratingBar = null;
            } else {
                // The Proteus path can also supply price, store, advertiser and rating views; any
                // id missing from the layout simply stays null.
                ProteusView.Manager viewManager = ((ProteusView) adView).getViewManager();
                iconView = findView(viewManager, "native_ad_icon", config, ImageView.class);
                headlineView = findView(viewManager, "native_ad_title", config, TextView.class);
                bodyView = findView(viewManager, "native_ad_body", config, TextView.class);
                ctaView = findView(viewManager, "native_ad_call_to_action", config, TextView.class);
                mediaView = findView(viewManager, "native_ad_media", config, MediaView.class);
                priceView = findView(viewManager, "native_ad_price", config, TextView.class);
                storeView = findView(viewManager, "native_ad_store", config, TextView.class);
                advertiserView = findView(viewManager, "native_ad_advertiser", config, TextView.class);
                ratingBar = findView(viewManager, "native_ad_rating", config, RatingBar.class);
            }

            // A fresh wrapper is created on each call and sized to fill its parent.
            UnifiedNativeAdView adViewper = new UnifiedNativeAdView(context);

            adViewper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Register the view used for each individual asset.
            adViewper.setIconView(iconView);
            adViewper.setMediaView(mediaView);
            adViewper.setHeadlineView(headlineView);
            adViewper.setBodyView(bodyView);
            adViewper.setCallToActionView(ctaView);
            adViewper.setAdvertiserView(advertiserView);
            adViewper.setPriceView(priceView);
            adViewper.setStarRatingView(ratingBar);
            adViewper.setStoreView(storeView);

            if (headlineView != null)
                headlineView.setText(data.getHeadline());
            if (bodyView != null)
                bodyView.setText(data.getBody());
            if (ctaView != null)
                ctaView.setText(data.getCallToAction());

            // Each optional asset follows the same rule: it is shown with the ad's value when
            // there is one and set GONE when the getter returns null.
            if (advertiserView != null) {
                if (data.getAdvertiser() != null) {
                    advertiserView.setVisibility(View.VISIBLE);
                    advertiserView.setText(data.getAdvertiser());
                } else {
                    advertiserView.setVisibility(View.GONE);
                }
            }
            if (priceView != null) {
                if (data.getPrice() != null) {
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText(data.getPrice());
                } else {
                    priceView.setVisibility(View.GONE);
                }
            }
            if (ratingBar != null) {
                // A null from getStarRating() means no rating; the value is converted to float for the
                // RatingBar.
                if (data.getStarRating() != null) {
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating(data.getStarRating().floatValue());
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            }
            if (storeView != null) {
                if (data.getStore() != null) {
                    storeView.setVisibility(View.VISIBLE);
                    storeView.setText(data.getStore());
                } else {
                    storeView.setVisibility(View.GONE);
                }
            }

            if (iconView != null) {
                // With no icon image the slot is hidden; otherwise the icon's drawable is shown.
                if (data.getIcon() == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setImageDrawable(data.getIcon().getDrawable());
                    iconView.setVisibility(View.VISIBLE);
                }
            }
            // Assign native ad object to the native view.
            adViewper.setNativeAd(data);

            // Callers receive the wrapper, which the ad object was assigned to just above.
            return adViewper;
        }
    }

    /**
     * The three UnifiedNativeAd factories share all their code and differ only in fallback layout.
     * When a Proteus layout inflates, layoutRes is not used at all.
     */
    public static final AdNode.AdViewFactory<UnifiedNativeAd> gmsAppInstallRenderer = new NativeAdRenderers.GmsNativeAdRenderer(R.layout.e2);
    public static final AdNode.AdViewFactory<NativeAd> facebookNativeRenderer = new NativeAdRenderers.FacebookNativeAdRenderer<>(R.layout.e9);
    public static final AdNode.AdViewFactory<UnifiedNativeAd> gmsContentRenderer = new NativeAdRenderers.GmsNativeAdRenderer(R.layout.e5);
    public static final AdNode.AdViewFactory<NativeBannerAd> facebookAdViewRenderer = new NativeAdRenderers.FacebookNativeAdRenderer<>(R.layout.ea);
    public static final AdNode.AdViewFactory<UnifiedNativeAd> gmsBannerRenderer = new NativeAdRenderers.GmsNativeAdRenderer(R.layout.e3);

    /**
     * The three DuNativeAd factories likewise differ only in their fallback layout.
     */
    public static final AdNode.AdViewFactory<DuNativeAd> duNativeRendererFirst = new NativeAdRenderers.DuNativeAdRenderer(R.layout.e6);
    public static final AdNode.AdViewFactory<DuNativeAd> duNativeRendererSecond = new NativeAdRenderers.DuNativeAdRenderer(R.layout.e8);
    public static final AdNode.AdViewFactory<DuNativeAd> duNativeRendererThird = new NativeAdRenderers.DuNativeAdRenderer(R.layout.e7);

    /**
     * This ad type provides images as URLs, which Glide loads into the views. Registration covers
     * the root view only.
     */
    private static class DuNativeAdRenderer extends BaseNativeAdRenderer<DuNativeAd> {
        DuNativeAdRenderer(int layoutRes) {
            super(layoutRes);
        }

        @Override
        public View createView(Context context, DuNativeAd data, AdConfig config) {
            if (data == null) return null;
            View adView = super.createView(context, data, config);

            ImageView mediaView;
            ImageView iconView;
            TextView headlineView;
            TextView bodyView;
            TextView ctaView;
            RatingBar ratingBar = null;

            // The resource-id layout has no rating lookup, so ratingBar stays null on this path
            // and the rating is never set.
            if (adView == null) {
                adView = LayoutInflater.from(context).inflate(layoutRes, null, false);

                mediaView = adView.findViewById(R.id.k7);
                iconView = adView.findViewById(R.id.k6);
                headlineView = adView.findViewById(R.id.k8);
                bodyView = adView.findViewById(R.id.k4);
                ctaView = adView.findViewById(R.id.k5);
            } else {
                ProteusView.Manager viewManager = ((ProteusView) adView).getViewManager();
                iconView = findView(viewManager, "native_ad_icon", config, ImageView.class);
                headlineView = findView(viewManager, "native_ad_title", config, TextView.class);
                bodyView = findView(viewManager, "native_ad_body", config, TextView.class);
                ctaView = findView(viewManager, "native_ad_call_to_action", config, TextView.class);
                mediaView = findView(viewManager, "native_ad_media", config, ImageView.class);
                ratingBar = findView(viewManager, "native_ad_rating", config, RatingBar.class);
            }

            if (mediaView != null) {
                // Glide loads asynchronously, so the image appears after this method has already
                // returned the view.
                GlideHelper.getAppRequestManager(context)
                    .load(data.getImageUrl())
                    .into(mediaView);
            }
            if (iconView != null) {
                GlideHelper.getAppRequestManager(context)
                    .load(data.getIconUrl())
                    .into(iconView);
            }

            if (headlineView != null)
                headlineView.setText(data.getTitle());
            if (bodyView != null)
                bodyView.setText(data.getShortDesc());
            if (ctaView != null)
                ctaView.setText(data.getCallToAction());

            // getRatings is passed straight to setRating, with no visibility change and no null
            // check of its own.
            if (ratingBar != null) {
                ratingBar.setRating(data.getRatings());
            }

            // The whole root view, whether Proteus or inflated, is handed to the SDK for
            // interaction tracking before it is returned.
            data.registerViewForInteraction(adView);

            return adView;
        }
    }
}
