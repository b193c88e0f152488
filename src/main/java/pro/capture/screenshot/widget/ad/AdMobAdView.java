/*
 * Shows one AdMob banner, trying a queue of ad unit IDs in turn until one loads. configure fills
 * the queue, hides the view and starts the first load. The shared adListener either slides the
 * view in and attaches the loaded AdView, or, while nothing is shown yet, moves on to the next
 * queued unit. getPriority counts the units used so far, and that count becomes the flexbox order
 * once an ad loads.
 */
package pro.capture.screenshot.widget.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.LinkedList;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.SystemUtils;

public class AdMobAdView extends FrameLayout {
    /**
     * Unit IDs not yet tried, in the order given to configure; each load attempt removes the head.
     */
    private final LinkedList<String> pendingAdUnits = new LinkedList<>();
    private AdView adView;
    private int adWidth;
    private int adHeight;
    /**
     * Number of units queued by configure; with the queue size it gives getPriority.
     */
    private int adCount;

    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Only a load that arrives while the view is still hidden reveals it and attaches the
            // AdView; once it is visible, later loads skip this block.
            if (getVisibility() != VISIBLE) {
                YoYo.with(Techniques.SlideInRight)
                        .onStart(animator -> setVisibility(VISIBLE))
                        .playOn(AdMobAdView.this);
                updateOrder(getPriority());
                addView(adView);
            }
        }

        @Override
        public void onAdFailedToLoad(int code) {
            if (SystemUtils.isDebugMode()) {
                Logger.d("Ab code: %s", code);
            }

            // Fall back to the next ad unit while nothing has been shown yet
            if (getVisibility() != VISIBLE) {
                if (SystemUtils.isDebugMode()) {
                    Logger.i("Ab Reload - %s", pendingAdUnits.peekFirst());
                }

                // When the queue is empty, pollFirst returns null, which loadAd ignores, so the
                // view stays GONE.
                loadAd(pendingAdUnits.pollFirst());
            }
        }
    };

    public AdMobAdView(Context context) {
        super(context);
    }

    public AdMobAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdMobAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdMobAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AdMobAdView(String[] adUnits, int width, int height) {
        // Built on the application context rather than on a context supplied by the caller.
        super(TheApplication.getInstance());

        configure(adUnits, width, height);
    }

    public void configure(String[] adUnits, int width, int height) {
        adWidth = width;
        adHeight = height;

        // Width and height are in dp: they are converted to pixels for the layout here but passed
        // unconverted to AdSize in loadAd.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = ScreenUtil.dpToPx(width);
            params.height = ScreenUtil.dpToPx(height);
        } else {
            setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.dpToPx(width), ScreenUtil.dpToPx(height)));
        }

        setVisibility(GONE);

        Collections.addAll(this.pendingAdUnits, adUnits);

        // For example, three IDs give adCount 3; the poll below leaves two queued, so success on
        // the first try yields priority 1.
        adCount = pendingAdUnits.size();

        loadAd(pendingAdUnits.pollFirst());
    }

    private void loadAd(String adUnit) {
        // TextUtils.isEmpty treats null as empty, so an exhausted queue or a blank ID ends the
        // fallback chain here.
        if (!TextUtils.isEmpty(adUnit)) {
            // The previous AdView is destroyed and its listener removed before it is replaced, so
            // its callbacks can no longer start another load.
            if (adView != null) {
                adView.destroy();
                adView.setAdListener(null);
            }

            adView = new AdView(getContext());
            adView.setAdUnitId(adUnit);
            adView.setAdSize(new AdSize(adWidth, adHeight));
            adView.setAdListener(adListener);

            if (adView.getAdUnitId() != null && adView.getAdSize() != null) {
                adView.loadAd(new AdRequest.Builder()
                        .build());
            }
        }
    }

    private void updateOrder(int order) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // This only has an effect when the view sits in a FlexboxLayout; other parents keep their
        // own ordering.
        if (layoutParams instanceof FlexboxLayout.LayoutParams) {
            FlexboxLayout.LayoutParams flexboxParams = (FlexboxLayout.LayoutParams) layoutParams;
            if (flexboxParams.getOrder() != order) {
                flexboxParams.setOrder(order);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adView != null) {
            adView.destroy();
            adView.setAdListener(null);
        }

        // Clearing the queue leaves nothing for a later fallback step to load.
        pendingAdUnits.clear();
    }

    // Number of ad units already taken from the queue
    public int getPriority() {
        // If the first of three units fails and the second loads, two have been polled, so this
        // returns 2.
        return adCount - pendingAdUnits.size();
    }
}
