/*
 * Activity base that wires a toolbar's premium and gift views to a purchase dialog and a full-size
 * gift ad. onCreate finds both views inside the binding's toolbar, so the inflated layout must
 * contain R.id.toolbar and binding must not be null. A gift click loads an ad with this activity
 * as the AdUnit listener. onAdSuccess shows the ad and dismisses the loading dialog, and
 * onAdFailed only dismisses it. onResume and onPurUpdate refresh which views are visible.
 */
package app.ui3;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import ads.AdCallbacks;
import ads.AdSize;
import ads.AdUnit;

import app.capture4.AdGate;
import app.capture4.Analytics;

import com.bravolia.module.kernel.widget.loading.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

import app.editor.PurchaseDialog;

import app.util.AppInfo;
import app.util.ThreadUtils;

import androidx.fragment.app.Fragment;

public abstract class ToolbarAdActivity<V extends ViewDataBinding> extends BindingActivity<V>
        implements
        AdUnit.AdUnitListener,
        View.OnClickListener {

    public View premiumView;
    public View giftView;

    public LoadingDialogFragment adDialog;

    /**
     * The gift view is only ever made visible here, when AdGate.canShowGiftAd() allows. The
     * premium view is hidden whenever AppInfo.isRooted() returns true.
     */
    public final void updateAdVisibility() {
        if (AdGate.canShowGiftAd()) {
            giftView.setVisibility(View.VISIBLE);
        }
        premiumView.setVisibility(AppInfo.isRooted() ? View.GONE : View.VISIBLE);
    }

    public final void showAdDialog() {
        // Created once and reused; its last argument schedules the gift ad log when invoked.
        if (adDialog == null)
            adDialog = LoadingDialogFragment.newInstance(
                    this,
                    true,
                    true,
                    0L,
                    this::scheduleGiftAdLog
            );
        // The isAdded check keeps the same fragment from being shown twice.
        if (!adDialog.isAdded()) {
            adDialog.showFragment(getSupportFragmentManager());
        }
    }

    public List<String> getStoragePermissions() {
        // A new ArrayList is returned so callers can add to or remove from it.
        return new ArrayList<>(Arrays.asList(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_NETWORK_STATE"
        ));
    }

    public final void showPurchaseDialog() {
        // An existing dialog with this tag is reused and shown again only when not visible;
        // otherwise a new one is created for "MainPage".
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("PurchaseDialog");
        if (dialog instanceof PurchaseDialog) {
            if (!dialog.isVisible()) {
                ((PurchaseDialog) dialog).show(getSupportFragmentManager(), "PurchaseDialog");
            }
        } else {
            PurchaseDialog.newInstance("MainPage", null).show(getSupportFragmentManager(), "PurchaseDialog");
        }

    }

    public final void scheduleGiftAdLog() {
        // Runs logGiftAdsCase on the main thread after 500 ms.
        ThreadUtils.runOnMainThreadDelayed(this::logGiftAdsCase, 500L);
    }

    public final void logGiftAdsCase() {
        // Uses the same key that showGiftAd loads under.
        adManager.releaseAd("gift_ads_case_v2");
    }

    /**
     * Passed to loadAdOfType as a callback; it marks the gift ad shown and hides the gift view
     * until updateAdVisibility shows it again.
     */
    public final boolean onGiftAdFinished() {
        showAdDialog();
        AdGate.markGiftAdShown();
        giftView.setVisibility(View.GONE);
        return true;
    }

    public final void hideAd() {
        // adDialog is null until the first showAdDialog call.
        if (adDialog != null)
            adDialog.dismiss();
    }

    public final void showGiftAd() {
        adManager.loadAdOfType("gift_ads_case_v2", AdSize.FULL, this, this::onGiftAdFinished, null);
    }

    @Override
    public void onPurUpdate(final boolean hasPur) {
        if (hasPur) {
            premiumView.setVisibility(View.GONE);
            giftView.setVisibility(View.GONE);
        } else {
            premiumView.setVisibility(View.VISIBLE);
        }
        super.onPurUpdate(hasPur);
    }

    @Override
    public void onAdStarted(final AdUnit adUnit) {
        AdCallbacks.ignoreAdStarted(this, adUnit);
    }

    @Override
    public void onAdFailed(final AdUnit adUnit) {
        hideAd();
    }

    @Override
    public void onAdCompleted() {
        AdCallbacks.ignoreAdComplete(this);
    }

    @Override
    public void onReward(final Object o) {
        AdCallbacks.ignoreReward(this, o);
    }

    @Override
    public void onAdSuccess(final AdUnit adUnit) {
        // A result that arrives after the activity is destroyed is not shown.
        if (!isDestroyed()) {
            adUnit.show();
            hideAd();
        }
    }

    @Override
    public void onAdClosed() {
        AdCallbacks.ignoreAdClosed(this);
    }

    @Override
    public void onAdImpression() {
        AdCallbacks.ignoreAdImpression(this);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.premium_view) {
            showPurchaseDialog();
            Analytics.logClick("MainPage", "pro");
        } else if (v.getId() == R.id.gift_view) {
            showGiftAd();
            Analytics.logClick("MainPage", "gift");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setBackgroundDrawableResource(R.color.colorBackground);
        }
        Toolbar toolbar = binding.getRoot().findViewById(R.id.toolbar);
        premiumView = toolbar.findViewById(R.id.premium_view);
        premiumView.setOnClickListener(this);
        giftView = toolbar.findViewById(R.id.gift_view);
        giftView.setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the release happens even if no gift ad was loaded.
        logGiftAdsCase();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAdVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requested on every start, using the list from getStoragePermissions.
        requestPermissions(getStoragePermissions());
    }
}
