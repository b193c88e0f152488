/*
 * Hosts one ad view at a time. As an AdNode listener, it takes a ready ad, swaps its single child
 * for the node's view, sizes itself from the node's AdConfig and becomes visible, either through a
 * slide-in animation or at once. The child is tagged with the node's hash code, so a repeated
 * ready callback for the same node is ignored. Ad clicks reported by the node are passed on to an
 * optional AdClickListener, and failures change nothing.
 */
package pro.capture.screenshot.component.ad.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.flexbox.FlexboxLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.component.ad.AdConfig;
import pro.capture.screenshot.component.ad.AdNode;
import pro.capture.screenshot.util.ScreenUtil;

public class AdContainerView extends FrameLayout implements AdNode.AdNodeListener {

    private boolean                showAnimation = false;
    /**
     * When true, defaultBackground becomes the background once an ad is shown. It is false unless
     * the styleable attribute or setShowBound turns it on.
     */
    private boolean                showBound     = false;
    /**
     * Comes from styleable index 0 or, when that attribute is absent, from the R.drawable.di
     * resource. It is applied only while showBound holds.
     */
    private Drawable               defaultBackground;
    private AdClickListener        adClickListener;

    public AdContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdContainerView);
        if (ta != null) {
            // attribute indexes: 0 - background drawable, 1 - show animation, 2 - show bound
            showBound = ta.getBoolean(2, false);
            showAnimation = ta.getBoolean(1, false);

            // The resource fallback gives defaultBackground a drawable even when the XML does not
            // set one.
            if (ta.hasValue(0)) {
                defaultBackground = ta.getDrawable(0);
            } else {
                defaultBackground = context.getResources().getDrawable(R.drawable.di);
            }
            // recycle returns the TypedArray for reuse, so every read must come before it.
            ta.recycle();
        }
    }

    /**
     * It is passed to YoYo's onStart in onAdReady, so it runs as the slide-in begins: it applies
     * the bound background when enabled and makes the container visible while the view moves in.
     */
    private void onSlideInEnd(Animator animator) {
        if (showBound && defaultBackground != null) {
            setBackground(defaultBackground);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdReady(AdNode node) {
        View childAt = getChildAt(0);
        // The tag set further down holds the hash of the node whose view is currently shown, so a
        // second onAdReady for the same node returns early and keeps the existing view.
        if (childAt != null && (Integer) childAt.getTag(R.id.a5) == node.hashCode()) {
            return;
        }
        View view = node.createView(TheApplication.getAppContext());
        // A null view from the node leaves the current child and visibility untouched.
        if (view == null) return;

        final AdConfig config = node.getConfig();
        if (config != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Inside a FlexboxLayout, the container's position among its siblings follows
            // config.refreshCount through the order property.
            if (params instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) params).setOrder(config.refreshCount);
            }
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // The content gets config.width dp and the padding is added on top. For example, if
            // dpToPx(320) yields 640 and each side has 8 px of padding, the width is 656 px. Zero
            // or a negative width keeps the current width.
            if (config.width > 0) {
                params.width = paddingLeft + ScreenUtil.dpToPx(config.width) + paddingRight;
            }

            if (config.height > 0) {
                params.height = paddingTop + ScreenUtil.dpToPx(config.height) + paddingBottom;
            }

            setLayoutParams(params);
        }

        view.setTag(R.id.a5, node.hashCode());
        // A view may have only one parent and addView throws IllegalStateException otherwise, so
        // the view is detached from any previous parent first.
        ViewGroup oldParent = (ViewGroup) view.getParent();
        if (oldParent != null) {
            oldParent.removeView(view);
        }

        // config.enabled picks the animated path; otherwise the same background and visibility
        // steps run immediately.
        if (config != null && config.enabled) {
            YoYo.with(Techniques.SlideInRight)
                .onStart(this::onSlideInEnd)
                .playOn(this);
        } else {
            if (showBound && defaultBackground != null) {
                setBackground(defaultBackground);
            }
            setVisibility(View.VISIBLE);
        }
        // Dropping the old ad keeps at most one child, which is the one the hash check reads
        // through getChildAt(0).
        removeAllViews();
        addView(view);
    }

    @Override
    public void onAdFailed() {
        //nothing
    }

    @Override
    public void onAdClicked() {
        if (adClickListener != null) {
            adClickListener.onAdClicked();
        }
    }

    public void setOnAdClickedListener(AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setShowBound(boolean showBound) {
        this.showBound = showBound;
    }

    public interface AdClickListener {
        void onAdClicked();
    }
}
