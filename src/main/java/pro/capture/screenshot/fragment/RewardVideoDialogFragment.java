/*
 * Shows a dialog that offers a rewarded video ad and reports the outcome to an OnRewardListener
 * when the dialog goes away. showVideo either shows an ad that is already loaded or starts loading
 * one through an AdChain, and onAdReady shows the ad as soon as it arrives. rewardItem holds the
 * result: binding clears it, an ad reward event sets it, and a failed ad sets it to a one-unit
 * item. onDismiss hands that item, which may be null, to the listener. The muted flag is set when
 * a load starts and is cleared by back presses and dismissal.
 */
package pro.capture.screenshot.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;

import com.google.android.gms.ads.reward.RewardItem;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.ItemBindingBase;
import pro.capture.screenshot.component.ad.AdChain;
import pro.capture.screenshot.component.ad.AdConfigs;
import pro.capture.screenshot.component.ad.AdNode;
import pro.capture.screenshot.component.ad.AdNode.AdNodeListener;
import pro.capture.screenshot.component.dialog.BaseBindingDialog;
import pro.capture.screenshot.model2.VideoViewModel;
import pro.capture.screenshot.mvp.view.VideoView;
import pro.capture.screenshot.util.AnalyticsTracker;
import app.util.ConfigUtils;
import pro.capture.screenshot.util.ShareHelper;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.util.Toaster;

public class RewardVideoDialogFragment extends BaseBindingDialog implements AdNodeListener, VideoView {
    public static final String TAG = SystemUtils.getSimpleClassName(RewardVideoDialogFragment.class);
    private String adPlacement;
    /**
     * Null means no reward has been earned yet; whatever is held here when the dialog is dismissed
     * is what the listener receives.
     */
    private RewardItem rewardItem;
    private OnRewardListener listener;
    private final VideoViewModel viewModel = new VideoViewModel(this);
    private AdChain rewardedAd;

    public interface OnRewardListener {
        void onRewardGranted(RewardItem item);
    }

    public static RewardVideoDialogFragment newInstance(String adPlacement, OnRewardListener listener) {
        RewardVideoDialogFragment f = new RewardVideoDialogFragment();
        f.adPlacement = adPlacement;
        f.listener = listener;
        return f;
    }

    private void loadAdConfig() {
        // Copies two remote config strings into the view model as caption and video path; this
        // runs on each bind and is also passed to ConfigUtils in onCreate.
        String caption = ConfigUtils.getString("watch_video_interval");
        String path = ConfigUtils.getString("config_pro_price");
        viewModel.setCaption(caption);
        viewModel.setVideoPath(path);
    }

    private String getAdEventPrefix() {
        // Prefix for every analytics event here; a placement of "home" logs under "home_Purchase".
        return adPlacement + "_Purchase";
    }

    protected void bindRewardBinding(ItemBindingBase binding) {
        // Clears any reward left from an earlier binding so a new session starts with none.
        rewardItem = null;
        viewModel.setMuted(false);
        loadAdConfig();
        binding.setViewModel(viewModel);
        AnalyticsTracker.logPageView(getAdEventPrefix());
    }

    @Override
    public void onAdReady(AdNode node) {
        AnalyticsTracker.logEvent(getAdEventPrefix(), "videoLoaded");
        // The ad is shown as soon as it loads, with no further tap needed.
        node.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.c0;
    }

    @Override
    public void onVideoReady() {
        // Dismissing here leads to onDismiss, which notifies the listener.
        dismissAllowingStateLoss();
    }

    @Override
    public void onVideoError() {
        AnalyticsTracker.logEvent(getAdEventPrefix(), "getPro");
        ShareHelper.openPayMarket(getActivity());
    }

    protected void onBindingReady(ItemBindingBase binding) {
    }

    @Override
    public void onAdEvent(Object data) {
        AnalyticsTracker.logEvent(getAdEventPrefix(), "getReward");
        // Only a RewardItem payload is stored; other event data is logged but leaves rewardItem
        // unchanged.
        if (data instanceof RewardItem) {
            rewardItem = (RewardItem) data;
        }
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        bindRewardBinding((ItemBindingBase) binding);
    }

    @Override
    protected void onBindingRefresh(ViewDataBinding binding) {
        onBindingReady((ItemBindingBase) binding);
    }

    @Override
    public void onAdClicked() {
        AdNodeListener.super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands loadAdConfig to ConfigUtils so the caption and path can be filled from config
        // values.
        ConfigUtils.runWithConfig(true, true, this::loadAdConfig);
        // The AdChain is built once per fragment in onCreate, so showVideo and onDestroy rely on
        // it existing by then.
        rewardedAd = new AdChain(getContext(), AdConfigs.getAdConfigsFromSettings(), this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // While muted is set, back only clears it and keeps the dialog open; a second back
                // then closes it.
                if (viewModel.isMuted()) {
                    viewModel.setMuted(false);
                } else {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        rewardedAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        viewModel.setMuted(false);
        if (listener != null) {
            // Runs on every dismissal, whether the ad closed, the video became ready or the ad
            // failed; rewardItem is null unless one was earned or a failure set it.
            listener.onRewardGranted(rewardItem);
        }
    }

    @Override
    public void showVideo() {
        if (rewardedAd.isAdLoaded()) {
            rewardedAd.show();
        } else {
            AnalyticsTracker.logEvent(getAdEventPrefix(), "watchVideo");
            if (SystemUtils.isNetworkAvailable()) {
                viewModel.setMuted(true);
                // start is skipped while a load is already running, so repeated taps do not start
                // a second load.
                if (!rewardedAd.isLoading()) {
                    rewardedAd.start();
                }
            } else {
                // With no network, nothing is loaded and only a toast is shown.
                Toaster.show(R.string.b6y);
            }
        }
    }

    // A failed video still grants a single reward.
    @Override
    public void onAdFailed() {
        AnalyticsTracker.logEvent(getAdEventPrefix(), "videoFailed");
        rewardItem = new RewardItem() {
            @Override
            public String getType() {
                return "Reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        };
        // Dismissing passes this substitute item to the listener through onDismiss.
        dismissAllowingStateLoss();
    }
}
