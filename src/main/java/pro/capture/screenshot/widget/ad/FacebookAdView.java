/*
 * Displays a loaded Facebook Audience Network native ad in the views of the facebook_ad layout.
 * The layout is inflated into this LinearLayout when an instance is built. setNativeAd then copies
 * the advertiser name, social context, body text and icon into it, adds an AdChoices view,
 * registers the whole view for interaction and makes it visible. Clicks reported by the ad go to
 * the AdClickListener set through setOnAdClickedListener.
 */
package pro.capture.screenshot.widget.ad;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FacebookAdBinding;

public class FacebookAdView extends LinearLayout {
    /**
     * Field initializers run after the superclass constructor, so getContext already works here
     * and every constructor ends up with the inflated layout.
     */
    private final FacebookAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.facebook_ad, this, true);
    private AdClickListener adClickListener;

    public FacebookAdView(Context context) {
        this(context, null);
    }

    public FacebookAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacebookAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // A null or not-yet-loaded ad is ignored, leaving the view's contents and visibility
        // unchanged.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            String title = nativeAd.getAdvertiserName();
            nativeAd.zu();
            NativeAd.Image starNumber = nativeAd.getAdIcon();

            nativeAd.zA();

            String body = nativeAd.getAdBodyText();

            String socialContext = nativeAd.getAdSocialContext();

            nativeAd.zB();

            binding.titleText.setText(title);
            binding.socialContextText.setText(socialContext);
            binding.bodyText.setText(body);

            NativeAd.downloadAndDisplayImage(starNumber, binding.iconImage);

            // The child-count check keeps repeated calls from stacking several AdChoices views.
            if (binding.adChoicesContainer.getChildCount() == 0) {
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                binding.adChoicesContainer.addView(adChoicesView);
            }

            nativeAd.registerViewForInteraction(this);

            // adClickListener is read when the click happens, so a listener set after this call
            // still receives clicks.
            nativeAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    if (adClickListener != null) {
                        adClickListener.onAdClicked();
                    }
                }
            });

            setVisibility(VISIBLE);
        }
    }

    public void setOnAdClickedListener(AdClickListener listener) {
        adClickListener = listener;
    }

    public interface AdClickListener {
        void onAdClicked();
    }
}
