/*
 * Shows offer wall load status, driven by setLoadingState: 0 hides the panel, 1 shows a spinning
 * progress image with loading text, and 2 shows a still retry image with retry text. The image and
 * text children are looked up in onFinishInflate, so the view must be inflated from a layout
 * holding those ids before any state is set.
 */
package com.duapps.ad.offerwall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.ad.R;

/**
 * 状态加载页面状态view
 *  
 */
public class LoadingView extends LinearLayout {
    private TextView loadingTip;
    private ImageView loadingImage;
    /**
     * Last value given to setLoadingState. Values other than 0, 1 and 2 are stored but leave the
     * screen unchanged.
     */
    private int loadingState;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return this.loadingState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 获取组件引用
        this.loadingImage = (ImageView) this.findViewById(R.id.duapps_ad_offer_wall_loading_iv);
        this.loadingTip = (TextView) this.findViewById(R.id.duapps_ad_offer_wall_loading_tip_tv);
    }

    public void setLoadingState(int state) {
        this.loadingState = state;
        switch (state) {
        case 0:
            this.setVisibility(View.GONE);
            break;
        case 1:
            this.setVisibility(View.VISIBLE);
            this.loadingImage.setImageResource(R.drawable.duapps_ad_offer_wall_indeterminate_loading);
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.duapps_ad_offer_wall_indeterminate_rotate);
            this.loadingImage.startAnimation(animation);
            this.loadingTip.setText(R.string.duapps_ad_offer_wall_loading);
            break;
        case 2:
            // Stops the rotation started by state 1 before the static retry image replaces the
            // spinner.
            this.loadingImage.clearAnimation();
            this.setVisibility(View.VISIBLE);
            this.loadingImage.setImageResource(R.drawable.duapps_ad_offer_wall_loading_retry);
            this.loadingTip.setText(R.string.duapps_ad_offer_wall_retry);
            break;
        }
    }
}
