package com.bravolia.module.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdUnit;

/**
 * Holds the view of one loaded ad. It is the listener passed to the ad loader: when an ad loads
 * its view replaces whatever the container showed and the container becomes visible. A click on
 * the ad (reported by the unit as completed) goes to the OnAdClickedListener.
 */
public class AdContainerView extends FrameLayout implements AdUnit.AdUnitListener {

    private OnAdClickedListener onAdClickedListener;

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAdClickedListener(OnAdClickedListener listener) {
        this.onAdClickedListener = listener;
    }

    @Override
    public void onAdSuccess(AdUnit<?> unit) {
        View view = unit.createView(getContext());
        // A unit without a view leaves the current content and visibility as they are.
        if (view == null) {
            return;
        }
        if (view.getParent() == this) {
            setVisibility(View.VISIBLE);
            return;
        }
        // addView throws if the view still has another parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        removeAllViews();
        addView(view);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdCompleted() {
        if (onAdClickedListener != null) {
            onAdClickedListener.onCancel();
        }
    }

    @Override
    public void onAdFailed(AdUnit<?> unit) {
        // The container keeps what it shows; the caller hid it before loading.
    }

    @Override
    public void onAdStarted(AdUnit unit) {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onReward(Object params) {
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * Hears when the ad in the container is clicked, so the host can close as the user leaves.
     */
    public interface OnAdClickedListener {
        void onCancel();
    }
}
