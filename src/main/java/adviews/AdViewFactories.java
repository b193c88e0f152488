/*
 * Builds the view for one loaded native ad. Each factory inflates its layout into the ad library's
 * container view and fills the headline, body and call-to-action text through bindText. It then
 * shows or hides the icon and media views and hands the finished views to the ad so the library
 * can handle clicks. GmsFactory serves UnifiedNativeAd objects and FanFactory serves NativeAdBase
 * objects. The public constants hold no per-ad state beyond a layout id, so each can serve any
 * number of createView calls. A null ad yields a null view, which callers must handle.
 */
package adviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Arrays;
import java.util.List;

import ads.AdSpec;
import ads.AdUnit;
import pro.capture.screenshot.R;

/**
 * View factories for the native ad slots built in ads.AdConfigBuilder. Each inflates one bundled
 * layout and binds the loaded ad's headline, body, call to action, icon and media into it: the AB_
 * ones for AdMob native ads, the FAN_ ones for Audience Network native (banner) ads. The layouts
 * with a 160dp media area serve the native and full slots, the ones without the banner slots.
 */
public final class AdViewFactories {

    /**
     * The four UnifiedNativeAd slots each get their own layout.
     */
    public static final AdUnit.AdViewFactory<UnifiedNativeAd> AB_NATIVE = new GmsFactory(R.layout.de);
    public static final AdUnit.AdViewFactory<UnifiedNativeAd> AB_BANNER_NATIVE = new GmsFactory(R.layout.df);
    public static final AdUnit.AdViewFactory<UnifiedNativeAd> AB_LARGE_BANNER = new GmsFactory(R.layout.dh);
    public static final AdUnit.AdViewFactory<UnifiedNativeAd> AB_FULL = new GmsFactory(R.layout.dg);

    /**
     * Three of the four NativeAdBase slots share layout di; only the full slot uses dk.
     */
    public static final AdUnit.AdViewFactory<NativeAdBase> FAN_NATIVE = new FanFactory(R.layout.di);
    // Audience Network native ads need a media view, which of its layouts only di has.
    public static final AdUnit.AdViewFactory<NativeAdBase> FAN_BANNER_NATIVE = new FanFactory(R.layout.di);
    public static final AdUnit.AdViewFactory<NativeAdBase> FAN_LARGE_BANNER = new FanFactory(R.layout.di);
    public static final AdUnit.AdViewFactory<NativeAdBase> FAN_FULL = new FanFactory(R.layout.dk);

    /**
     * Holds only constants and a helper, so it is never instantiated.
     */
    private AdViewFactories() {
    }

    /** Sets text, or hides the view when there is none. Returns the view. */
    static TextView bindText(View root, int id, String text) {
        // findViewById gives null when the layout has no view with this id; nothing is set then,
        // and the caller receives that null.
        TextView view = root.findViewById(id);
        if (view != null) {
            view.setText(text);
            // A null or empty text hides the view, so an ad with no body leaves the body view GONE
            // and it takes no space.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    static final class GmsFactory implements AdUnit.AdViewFactory<UnifiedNativeAd> {
        /**
         * The layout inflated for every ad this factory renders.
         */
        final int layoutId;

        GmsFactory(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public View createView(Context context, UnifiedNativeAd ad, AdSpec spec) {
            if (ad == null) {
                return null;
            }
            UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
            // attachToRoot is false so the layout params are resolved against adView while the
            // explicit addView below attaches the content once.
            View content = LayoutInflater.from(context).inflate(layoutId, adView, false);
            adView.addView(content);

            // Each setter receives whatever bindText returns, which is null when the layout lacks
            // that id.
            adView.setHeadlineView(bindText(content, R.id.hm, ad.getHeadline()));
            adView.setBodyView(bindText(content, R.id.hh, ad.getBody()));
            adView.setCallToActionView(bindText(content, R.id.hi, ad.getCallToAction()));

            ImageView icon = content.findViewById(R.id.hj);
            // Layouts without an icon view skip this; an ad with no icon hides the view instead of
            // registering it.
            if (icon != null) {
                if (ad.getIcon() != null) {
                    icon.setImageDrawable(ad.getIcon().getDrawable());
                    adView.setIconView(icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }

            // The media view plays the ad's media; the still image stands in when there is none.
            MediaView media = content.findViewById(R.id.hl);
            ImageView image = content.findViewById(R.id.hk);
            // Media content wins: with it the media view is registered and the still image hidden.
            // Without it the first of the ad's images fills the image view, so an ad with two
            // images shows images.get(0); a null or empty list hides that view too.
            if (media != null && ad.getMediaContent() != null) {
                adView.setMediaView(media);
                if (image != null) {
                    image.setVisibility(View.GONE);
                }
            } else {
                if (media != null) {
                    media.setVisibility(View.GONE);
                }
                if (image != null) {
                    if (ad.getImages() != null && !ad.getImages().isEmpty()) {
                        image.setImageDrawable(ad.getImages().get(0).getDrawable());
                        adView.setImageView(image);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }
            }
            // Called last, once every asset view has been set, so the ad is bound to the complete
            // view.
            adView.setNativeAd(ad);
            return adView;
        }
    }

    static final class FanFactory implements AdUnit.AdViewFactory<NativeAdBase> {
        final int layoutId;

        FanFactory(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public View createView(Context context, NativeAdBase ad, AdSpec spec) {
            if (ad == null) {
                return null;
            }
            // This layout is the returned root and is also the one passed to AdOptionsView and
            // registerViewForInteraction.
            NativeAdLayout adLayout = new NativeAdLayout(context);
            View content = LayoutInflater.from(context).inflate(layoutId, adLayout, false);
            adLayout.addView(content);

            TextView headline = bindText(content, R.id.hm, ad.getAdHeadline());
            bindText(content, R.id.hh, ad.getAdBodyText());
            TextView cta = bindText(content, R.id.hi, ad.getAdCallToAction());

            // Whatever the layout put in the choices container is dropped, so it holds exactly one
            // AdOptionsView for this ad.
            ViewGroup choices = content.findViewById(R.id.a3);
            if (choices != null) {
                choices.removeAllViews();
                choices.addView(new AdOptionsView(context, ad, adLayout));
            }

            AdIconView icon = content.findViewById(R.id.hj);
            com.facebook.ads.MediaView media = content.findViewById(R.id.hl);
            // Only the headline and the call to action are clickable; the body is bound but not
            // registered.
            List<View> clickable = Arrays.asList(headline, cta);
            // NativeAd registers its media view, while NativeBannerAd registers only the icon. Any
            // other NativeAdBase subtype is returned without registration.
            if (ad instanceof NativeAd) {
                ((NativeAd) ad).registerViewForInteraction(adLayout, media, icon, clickable);
            } else if (ad instanceof NativeBannerAd) {
                ((NativeBannerAd) ad).registerViewForInteraction(adLayout, icon, clickable);
            }
            return adLayout;
        }
    }
}
