/*
 * Footer for the offer wall list that shows load-more status through setFooterViewOptions. Option
 * 0 hides the spinner and shows the pull prompt; 1 and 2 both spin it with loading text; 3 stops
 * it and shows the end-of-list text. The tip, spinner and resources are fetched in
 * onFinishInflate, so the footer must come from a layout containing those ids before any option is
 * set; other option values are stored with no visible change.
 */
package com.duapps.ad.offerwall.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.ad.R;

/**
 * 加载更多footer view
 *  
 */
public class PullUpForMore extends RelativeLayout {

    /**
     * The footer view options.
     */
    private int footerViewOptions;
    /**
     * The resources.
     */
    private Resources resources;
    /**
     * The footer progress image.
     */
    private ImageView footerProgress;
    /**
     * The footer tip string.
     */
    private TextView footerTip;

    /**
     * 构造器
     * 
     * @param context
     */
    public PullUpForMore(Context context) {
        this(context, null);
    }

    public PullUpForMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at 0 without applying option 0's view changes, since the child views are not
        // found until inflation finishes.
        this.footerViewOptions = 0;
    }

    /**
     * 获取当前footer view状态布局样式
     * 
     * @return
     */
    public int getFooterViewOptions() {
        return this.footerViewOptions;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.footerTip = (TextView) this.findViewById(R.id.duapps_ad_offer_wall_more_footer_tip);
        this.footerProgress = (ImageView) this.findViewById(R.id.duapps_ad_offer_wall_more_footer_pb);
        this.resources = this.getContext().getResources();
    }

    /**
     * 设置footer view样式
     * 
     * @param options
     */
    public void setFooterViewOptions(int options) {
        this.footerViewOptions = options;
        switch (this.footerViewOptions) {
        case 0:
            // Clears any rotation left from option 1 or 2 before hiding the spinner.
            this.footerProgress.clearAnimation();
            this.footerTip.setText(this.resources.getString(R.string.duapps_ad_offer_wall_pull_refresh));
            this.footerProgress.setVisibility(View.GONE);
            break;
        case 1:
        case 2:
            // A fresh animation is loaded on each call, so setting 1 or 2 again restarts the
            // rotation.
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.duapps_ad_offer_wall_indeterminate_rotate);
            this.footerProgress.setVisibility(View.VISIBLE);
            this.footerProgress.startAnimation(animation);
            this.footerTip.setText(this.resources.getString(R.string.duapps_ad_offer_wall_footer_loading));
            break;
        case 3:
            // Stops the spinner before hiding it, so no animation keeps running on the hidden
            // image at the end of the list.
            this.footerProgress.clearAnimation();
            this.footerProgress.setVisibility(View.GONE);
            this.footerTip.setText(this.resources.getString(R.string.duapps_ad_offer_wall_footer_end));
            break;
        }
    }
}
