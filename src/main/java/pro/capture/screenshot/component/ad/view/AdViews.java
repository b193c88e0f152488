/*
 * Builds Android views for native ads from Admob (UnifiedNativeAd) and Facebook (NativeAdBase).
 * BaseAd.createView reaches these factories through config.viewFactory. Each factory first asks
 * BaseViewFactory for a Proteus layout named by config.tag. When that returns null, it inflates
 * its own layout resource and finds the asset views by resource id; otherwise it finds them by
 * string id through the ProteusView manager. It then fills the views from the ad content and
 * registers them with the ad SDK, which ties clicks and impressions to the returned view. The
 * public static fields are ready-made factories, each bound to one layout resource.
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

import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.flipkart.android.proteus.ProteusView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.ad.AdConfig;
import pro.capture.screenshot.component.ad.AdNode;
import pro.capture.screenshot.component.proteus.ProteusInflater;

@SuppressWarnings("unused")
public class AdViews {

    /**
     * Covers only the Proteus path. A null result means there is no tag or inflation failed, and
     * subclasses take null as the signal to inflate layoutId instead.
     */
    private abstract static class BaseViewFactory<T> implements AdNode.AdViewFactory<T> {

        /**
         * Layout resource the subclasses inflate when the Proteus path yields no view.
         */
        final int layoutId;

        BaseViewFactory(int id) {
            layoutId = id;
        }

        @Override
        public View createView(Context context, T content, AdConfig config) {
            // TextUtils.isEmpty is true for both null and an empty tag, so either case skips
            // Proteus and returns null.
            if (!TextUtils.isEmpty(config.tag)) {
                try {
                    return ProteusInflater.getInstance().inflate(config.tag, null, null, 0);
                } catch (Exception e) {
                    // The error goes to crash reporting with the config id and tag instead of
                    // being thrown, and returning null makes the subclass fall back to its XML
                    // layout.
                    CrashReport.postCatchedException(new Exception(String.format("Proteus Inflate Error(id - %s, layout - %s)", config.id, config.tag), e));
                    return null;
                }
            }

            return null;
        }

    }

    /**
     * The four Admob factories share one class and differ only in the layout they inflate.
     */
    public static final AdNode.AdViewFactory<UnifiedNativeAd> admobFactoryDe = new AdmobViewFactory(R.layout.de);

    public static final AdNode.AdViewFactory<UnifiedNativeAd> admobFactoryDf = new AdmobViewFactory(R.layout.df);

    public static final AdNode.AdViewFactory<UnifiedNativeAd> admobFactoryDg = new AdmobViewFactory(R.layout.dg);

    public static final AdNode.AdViewFactory<UnifiedNativeAd> admobFactoryDh = new AdmobViewFactory(R.layout.dh);

    /**
     * The three Facebook factories share FacebookViewFactory and differ in layout and content type
     * argument.
     */
    public static final AdNode.AdViewFactory<s> facebookFactoryDi = new FacebookViewFactory<>(R.layout.di);

    public static final AdNode.AdViewFactory<x> facebookFactoryDj = new FacebookViewFactory<>(R.layout.dj);

    public static final AdNode.AdViewFactory<x> facebookFactoryDk = new FacebookViewFactory<>(R.layout.dk);

    private static class AdmobViewFactory extends BaseViewFactory<UnifiedNativeAd> {

        AdmobViewFactory(int layoutId) {
            super(layoutId);
        }

        @Override
        public View createView(Context context, UnifiedNativeAd content, AdConfig config) {
            // Null content yields a null view.
            if (content != null) {
                View inflate = super.createView(context, content, config);

                // On the XML path, price, store, advertiser and rating stay null, so those assets
                // are only registered and filled in Proteus layouts.
                ImageView mediaPreview = null;

                ImageView mediaImage = null;

                TextView headline = null;

                TextView body = null;

                TextView cta = null;

                MediaView mediaView = null;

                TextView price = null;

                TextView store = null;

                TextView advertiser = null;

                RatingBar rating = null;

                if (inflate == null) {
                    // A null parent with attachToRoot false leaves the view detached until it is
                    // added to adView below.
                    inflate = LayoutInflater.from(context).inflate(layoutId, null, false);
                    // Locate the view fields from the inflated view
                    mediaPreview = (ImageView) inflate.findViewById(R.id.hk);
                    mediaImage = (ImageView) inflate.findViewById(R.id.hj);
                    headline = (TextView) inflate.findViewById(R.id.hm);
                    body = (TextView) inflate.findViewById(R.id.hh);
                    cta = (TextView) inflate.findViewById(R.id.hi);
                    mediaView = (MediaView) inflate.findViewById(R.id.hl);
                } else {
                    // This cast relies on the Proteus path always returning a ProteusView.
                    ProteusView.Manager manager = ((ProteusView) inflate).getViewManager();
                    mediaPreview = (ImageView) manager.findViewById("native_ad_image");
                    mediaImage = (ImageView) manager.findViewById("native_ad_icon");
                    headline = (TextView) manager.findViewById("native_ad_title");
                    body = (TextView) manager.findViewById("native_ad_body");
                    cta = (TextView) manager.findViewById("native_ad_call_to_action");
                    mediaView = (MediaView) manager.findViewById("native_ad_media");
                    price = (TextView) manager.findViewById("native_ad_price");
                    store = (TextView) manager.findViewById("native_ad_store");
                    advertiser = (TextView) manager.findViewById("native_ad_advertiser");
                    rating = (RatingBar) manager.findViewById("native_ad_rating");
                }

                // Set up the native ad view
                UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
                // -1 is MATCH_PARENT in both dimensions, so the wrapper fills its parent.
                adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

                // Set the inflated view as the native ad view's child View.
                adView.addView(inflate);

                // Register the view used for each individual asset.
                adView.setIconView(mediaImage);
                // Setters may receive null views, and each view is registered before setNativeAd
                // at the end binds the ad to them.
                adView.setMediaView(mediaView);
                adView.setHeadlineView(headline);
                adView.setBodyView(body);
                adView.setCallToActionView(cta);
                adView.setAdvertiserView(advertiser);
                adView.setPriceView(price);
                adView.setStarRatingView(rating);
                adView.setStoreView(store);

                // Each text asset is written only when its view was found in the layout.
                if (headline != null) {
                    headline.setText(content.getHeadline());
                }
                if (body != null) {
                    body.setText(content.getBody());
                }
                if (cta != null) {
                    cta.setText(content.getCallToAction());
                }
                // Optional assets are shown with their text when the ad provides them and set to
                // GONE otherwise; for example, an ad with no price collapses the price view.
                if (advertiser != null) {
                    if (content.getAdvertiser() != null) {
                        advertiser.setVisibility(View.VISIBLE);
                        advertiser.setText(content.getAdvertiser());
                    } else {
                        advertiser.setVisibility(View.GONE);
                    }
                }
                if (price != null) {
                    if (content.getPrice() != null) {
                        price.setVisibility(View.VISIBLE);
                        price.setText(content.getPrice());
                    } else {
                        price.setVisibility(View.GONE);
                    }
                }
                if (rating != null) {
                    if (content.getStarRating() != null) {
                        rating.setVisibility(View.VISIBLE);
                        rating.setRating(content.getStarRating().floatValue());
                    } else {
                        rating.setVisibility(View.GONE);
                    }
                }
                if (store != null) {
                    if (content.getStore() != null) {
                        store.setVisibility(View.VISIBLE);
                        store.setText(content.getStore());
                    } else {
                        store.setVisibility(View.GONE);
                    }
                }

                // A video ad hides the static preview and leaves playback to the MediaView.
                // Otherwise the preview becomes the registered image view, the MediaView is
                // hidden, and the first image is drawn; an empty image list leaves the preview
                // visible but blank.
                if (mediaPreview != null) {
                    if (content.getVideoController().hasVideoContent()) {
                        mediaPreview.setVisibility(View.GONE);
                    } else {
                        adView.setImageView(mediaPreview);
                        if (mediaView != null) {
                            mediaView.setVisibility(View.GONE);
                        }

                        List<com.google.android.gms.ads.formats.NativeAd.Image> images = content.getImages();
                        if (!images.isEmpty()) {
                            mediaPreview.setImageDrawable(images.get(0).getDrawable());
                        }
                    }
                }

                // The icon view collapses when the ad has no icon and is made visible when it has
                // one.
                if (mediaImage != null) {
                    if (content.getIcon() == null) {
                        mediaImage.setVisibility(View.GONE);
                    } else {
                        mediaImage.setImageDrawable(content.getIcon().getDrawable());
                        mediaImage.setVisibility(View.VISIBLE);
                    }
                }

                // Called last, after every asset view has been registered and filled.
                adView.setNativeAd(content);

                // The caller receives the UnifiedNativeAdView wrapper, not the inflated layout.
                return adView;
            }

            return null;
        }
    }

    /**
     * Works for any NativeAdBase, but click registration below only covers NativeAd and
     * NativeBannerAd.
     */
    private static class FacebookViewFactory<T extends NativeAdBase> extends BaseViewFactory<T> {

        FacebookViewFactory(int layoutId) {
            super(layoutId);
        }

        @Override
        public View createView(Context context, T content, AdConfig config) {
            // Returns null unless the content is non-null and loaded. unregisterView() is called
            // before any view is built.
            if (content != null && content.isAdLoaded()) {
                // Clears any earlier registration so the ad can be registered on the view built in
                // this call.
                content.unregisterView();
            } else {
                return null;
            }

            // Same Proteus-first choice as the Admob factory; a null result falls back to the XML
            // layout.
            View inflate = super.createView(context, content, config);

            TextView title = null, body = null, cta = null;
            ViewGroup choicesContainer = null;
            com.facebook.ads.MediaView adMedia = null;
            AdIconView adIcon = null;

            if (inflate == null) {
                // The XML path looks up only these six views, so layouts lacking an id leave that
                // asset null and unfilled.
                inflate = LayoutInflater.from(context).inflate(layoutId, null, false);

                adMedia = (com.facebook.ads.MediaView) inflate.findViewById(R.id.hl);
                adIcon = (AdIconView) inflate.findViewById(R.id.hj);
                title = (TextView) inflate.findViewById(R.id.hm);
                body = (TextView) inflate.findViewById(R.id.hh);
                cta = (TextView) inflate.findViewById(R.id.hi);
                choicesContainer = (ViewGroup) inflate.findViewById(R.id.a3);
            } else {
                // The cast assumes the Proteus path returned a ProteusView.
                ProteusView.Manager manager = ((ProteusView) inflate).getViewManager();

                adIcon = (AdIconView) manager.findViewById("native_ad_icon");
                title = (TextView) manager.findViewById("native_ad_title");
                body = (TextView) manager.findViewById("native_ad_body");
                cta = (TextView) manager.findViewById("native_ad_call_to_action");
                choicesContainer = (ViewGroup) manager.findViewById("native_ad_choices");
                adMedia = (com.facebook.ads.MediaView) manager.findViewById("native_ad_media");
            }

            if (title != null) {
                // The title view shows the advertiser name.
                title.setText(content.getAdvertiserName());
            }
            if (body != null) {
                body.setText(content.getAdBodyText());
            }
            if (cta != null) {
                cta.setText(content.getAdCallToAction());
            }

            if (choicesContainer != null) {
                // The container is emptied first, so the new AdChoices view is its only child.
                com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, content, true);
                choicesContainer.removeAllViews();
                choicesContainer.addView(adChoicesView);
            }

            // The registration call differs between NativeAd and NativeBannerAd. Content that is neither is returned
            // without registration.
            if (content instanceof NativeAd) {
                NativeAd iad = (NativeAd) content;
                // The whole inflated root becomes the interaction view, with the media view and
                // icon passed as the asset views.
                iad.registerViewForInteraction(inflate, adMedia, adIcon);
            } else if (content instanceof NativeBannerAd) {
                NativeBannerAd aad = (NativeBannerAd) content;
                // Banner ads take only the icon view, so adMedia is not used for them.
                aad.registerViewForInteraction(inflate, adIcon);
            }

            // Unlike the Admob factory, the inflated layout is returned directly without a wrapper
            // view.
            return inflate;
        }
    }

}
