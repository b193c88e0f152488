package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.billing.BillingComponent;

import app.capture4.Analytics;
import app.capture4.BillingUtil;
import app.capture4.FeatureConfig;
import app.capture4.MiscUtil;
import app.capture4.NavUtil;
import app.dialog.BottomDialogFragment;
import app.input.PagerView;
import app.purchase.PurchaseResult;
import app.screenshot.model.PurchaseViewModel;
import app.util.AppInfo;
import app.util.ConfigUtils;
import app.util.SystemUtil;
import app.util.TextUtil;
import app.util.ToastUtil;
import app.util.XLogger;
import app.viewbind.ViewBindingLazy;

import ads.AdCallbacks;
import ads.AdUnit;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.bravolia.module.purchase.receiver.PurChangeReceiver;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.databinding.FragmentPurchaseDialogBinding;

/**
 * Sells pro_yearly and pro_monthly_v1 (subscriptions) and pro_life_time (one-time). Saved prices
 * show until live queries return.
 */
public class PurchaseDialog extends BottomDialogFragment
        implements PagerView, AdUnit.AdUnitListener, PurChangeReceiver.PurChangeListener {
    public final ViewBindingLazy<FragmentPurchaseDialogBinding> binding2 = new ViewBindingLazy<>(
            sg.a_2.c(FragmentPurchaseDialogBinding.class),
            this,
            hg.h_2.b(this::z4)
    );
    /**
     * Keyed by details.b(). purchase() launches straight from a hit and queries the product first
     * on a miss.
     */
    public final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    public final PurchaseViewModel billingController;
    public String analyticsName;
    public Callback callback;
    public boolean cancelable;
    /**
     * The last buy action tapped, which Retry in the error dialog runs again. Before any tap it is
     * null, and Retry does nothing.
     */
    public Runnable pendingAction;

    public PurchaseDialog() {
        billingController = new PurchaseViewModel(this);
    }

    public static PurchaseDialog newInstance(String analyticsName, Callback callback) {
        return newInstance(analyticsName, false, callback);
    }

    public static PurchaseDialog newInstance(String analyticsName, boolean cancelable, Callback callback) {
        PurchaseDialog dialog = new PurchaseDialog();
        dialog.analyticsName = analyticsName;
        dialog.callback = callback;
        dialog.cancelable = cancelable;
        return dialog;
    }

    private PurchaseViewModel getBillingController() {
        return billingController;
    }

    @Override
    public void V4(Bundle savedInstanceState) {
        super.V4(savedInstanceState);
        loadSubscriptions();
        // configureBilling runs again under runWithConfig, so a configured declare text can
        // replace the default hint.
        ConfigUtils.runWithConfig(true, true, this::configureBilling);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        configureBindingView(binding2.getValue());
        return binding2.getValue().c0();
    }

    public void configureBindingView(FragmentPurchaseDialogBinding binding) {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Called here too, so saved prices fill the view before any query returns.
        configureBilling();
        binding.setPresenter(billingController);
        binding.z();
        Analytics.logPageView(getAnalyticsPrefix());
    }

    public final void onNavigationClick(View v) {
        navigateBack();
    }

    public void navigateBack() {
        // Once purchased, navigation does not dismiss the dialog. It only clears the restored
        // flag.
        if (billingController.getPurchased()) {
            billingController.setRestored(false);
        } else {
            z6();
        }
    }

    @Override
    public void a5() {
        super.a5();
    }

    public final String getAnalyticsPrefix() {
        return analyticsName + "_Purchase";
    }

    public final void loadSubscriptions() {
        // Only the network check tells the user anything. A missing billing component returns
        // silently, and missing Play services may show Google's error dialog.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.no_network);
            return;
        }
        BillingComponent component = TheApplication.getBillingComponent();
        if (component == null) {
            return;
        }
        if (!isPlayServicesAvailable(M3())) {
            return;
        }
        billingController.setDeclared(true);
        // Subscriptions are queried first, and the in-app query starts only from that callback.
        // declared stays true until onInAppQueried clears it.
        Runnable runnable = () -> queryInApp(component);
        component.querySkuDetails(BillingUtil.createProductQuery("subs"), (result, list) ->
                onSubsQueriedThen(runnable, result, list));
    }

    public final void configureBilling() {
        String declare = ConfigUtils.getString("purchase_config_declare");
        if (!TextUtils.isEmpty(declare)) {
            billingController.hint = declare;
        } else {
            billingController.hint = TextUtil.getFormattedString(R.string.purchase_declare_des,
                    R.string.app_name, R.string.app_name);
        }
        // The mapping is lifetime to subtitle, monthly to title and yearly to price. It must match
        // updateProductDetails.
        billingController.setSubtitle(BillingUtil.getSavedPrice("pro_life_time"));
        billingController.setTitle(BillingUtil.getSavedPrice("pro_monthly_v1"));
        billingController.setPrice(BillingUtil.getSavedPrice("pro_yearly"));
        // Loading follows the rooted state here and the purchase state in onPurUpdate.
        billingController.setLoading(AppInfo.isRooted());
        billingController.setEnabled(true);
    }

    public final void onSubsQueriedThen(Runnable runnable, BillingResult result, List list) {
        // The next query runs whatever the result, so a failed subscription query still leads to
        // the in-app query.
        handleSkuDetails(result, list);
        runnable.run();
    }

    // In-app
    public final void queryInApp(BillingComponent component) {
        component.querySkuDetails(BillingUtil.createProductQuery("inapp"), (result, list) ->
                onInAppQueried(result, list));
    }

    public final void onInAppQueried(BillingResult result, List list) {
        billingController.setDeclared(false);
        handleSkuDetails(result, list);
    }

    public final void handleSkuDetails(BillingResult result, List<SkuDetails> skuDetails) {
        // Any response code other than 0 (OK) leaves the map and the prices untouched.
        if (result.b() != 0) {
            return;
        }
        for (SkuDetails details : skuDetails) {
            skuDetailsMap.put(details.b(), details);
            updateProductDetails(details);
        }
    }

    public final void updateProductDetails(SkuDetails details) {
        if (details == null) {
            return;
        }
        XLogger.infoAndReport("PurchaseDialog", "updateProductDetails: %s", details.toString());
        String price = details.a();
        XLogger.infoAndReport("PurchaseDialog", "setProductPrice: %s = %s", details.b(), price);
        // The price is saved per SKU so configureBilling can show it next time. An unknown SKU is
        // saved and cached but updates no field.
        BillingUtil.saveSkuPrice(details.b(), price);
        switch (details.b()) {
            case "pro_yearly":
                billingController.setPrice(price);
                break;
            case "pro_monthly_v1":
                billingController.setTitle(price);
                break;
            case "pro_life_time":
                billingController.setSubtitle(price);
                break;
        }
    }

    @Override
    public void onPurUpdate(boolean purchased) {
        billingController.setDeclared(false);
        billingController.setLoading(purchased);
    }

    @Override
    public void onAdLoadFailed(AdUnit unit) {
        Analytics.logClick(getAnalyticsPrefix(), "videoFailed");
        z6();
    }

    @Override
    public void onAdSuccess(AdUnit unit) {
        Analytics.logClick(getAnalyticsPrefix(), "videoLoaded");
        unit.show();
    }

    @Override
    public void onAdFailed(AdUnit unit) {
        AdCallbacks.ignoreAdFailed(this, unit);
    }

    @Override
    public void onPurchaseFailed() {
        billingController.setDeclared(false);
        // -701 is a fixed code that only appears in the error text.
        showPurchaseError(M3(), -701);
    }

    @Override
    public void onRewarded(Object item) {
        Analytics.logClick(getAnalyticsPrefix(), "getReward");
    }

    @Override
    public void onAdImpression() {
        AdCallbacks.ignoreAdImpression(this);
    }

    @Override
    public void onAdComplete() {
        AdCallbacks.ignoreAdComplete(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        billingController.setDeclared(false);
        if (callback != null) {
            // The callback always receives null on dismiss, whether or not anything was bought.
            callback.onResult(null);
        }
    }

    @Override
    public void onManageSubscriptions() {
        NavUtil.openUrl(M3(), "http://play.google.com/store/account/subscriptions");
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onCloseClick() {
        z6();
    }

    @Override
    public boolean isCancelable() {
        // false unless newInstance was given true; the two-argument form passes false.
        return cancelable;
    }

    @Override
    public void onMonthlyClick() {
        // Stored before running, so Retry repeats the same product.
        Analytics.logClick(getAnalyticsPrefix(), "month");
        (pendingAction = this::buyMonthly).run();
    }

    @Override
    public void showPager() {
        Analytics.logClick(getAnalyticsPrefix(), "year");
        (pendingAction = this::buyYearly).run();
    }

    @Override
    public void onRestoreClick() {
        Analytics.logClick(getAnalyticsPrefix(), "restore");
        restorePurchases();
    }

    @Override
    public void nextPage() {
        Analytics.logClick(getAnalyticsPrefix(), "oneTime");
        // In modern mode with a separate pro app, this opens that app's store page instead of
        // buying here.
        if (!MiscUtil.isModernMode() || !FeatureConfig.isProPurchaseApp()) {
            (pendingAction = this::buyLifetime).run();
        } else {
            NavUtil.openProVersionStore(M3());
        }
    }

    @Override
    public void resetPager() {
        // Scrolls to the top and sets restored. navigateBack and the back key set it false again.
        binding2.getValue().scrollView.scrollTo(0, 0);
        billingController.setRestored(true);
    }

    public final void buyLifetime() {
        purchase("pro_life_time", "inapp");
    }

    public final void buyYearly() {
        purchase("pro_yearly", "subs");
    }

    public final void buyMonthly() {
        purchase("pro_monthly_v1", "subs");
    }

    public final void purchase(String sku, String type) {
        BillingComponent component = TheApplication.getBillingComponent();
        if (component == null) {
            return;
        }
        if (!isPlayServicesAvailable(M3())) {
            return;
        }
        billingController.setDeclared(true);
        // declared stays true across the extra query. onProductQueried then launches the flow or
        // clears the flag and shows the error.
        if (!skuDetailsMap.containsKey(sku)) {
            component.querySku(type, sku, (result, skuDetails) ->
                    onProductQueried(sku, result, skuDetails));
        } else {
            component.launchPurchase(M3(), skuDetailsMap.get(sku));
        }
    }

    public final boolean isPlayServicesAvailable(FragmentActivity activity) {
        // 0 means Play services are available. The error dialog (request code 100) appears only
        // while K4() holds, and false is returned either way.
        int result = GoogleApiAvailability.getInstance().g(activity);
        if (result != 0) {
            if (K4()) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, result, 100).show();
            }
            return false;
        }
        return true;
    }

    public final void onProductQueried(String sku, BillingResult result, List<SkuDetails> skuDetails) {
        // Results arriving when M4() is false or with no activity are dropped.
        if (!M4() || M3() == null) {
            return;
        }
        if (result.b() == 0) {
            for (SkuDetails skuDetails1 : skuDetails) {
                skuDetailsMap.put(skuDetails1.b(), skuDetails1);
            }
            TheApplication.getBillingComponent().launchPurchase(M3(), skuDetailsMap.get(sku));
        } else {
            billingController.setDeclared(false);
            showPurchaseError(M3(), result.b());
        }
    }

    /**
     * Queries subscriptions, then in-app purchases, then reports the restore.
     */
    public final void restorePurchases() {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.no_network);
            return;
        }
        BillingComponent component = TheApplication.getBillingComponent();
        if (component == null) {
            return;
        }
        if (!isPlayServicesAvailable(M3())) {
            return;
        }
        billingController.setDeclared(true);
        Runnable runnable = () -> queryInAppThen(component, () -> onRestored(component));
        queryPurchases(component, "subs", runnable);
    }

    public final void queryInAppThen(BillingComponent component, Runnable runnable) {
        queryPurchases(component, "inapp", runnable);
    }

    public final void queryPurchases(BillingComponent component, String subs, Runnable runnable) {
        component.queryPurchases(subs, (result, list) -> onSubsQueried(runnable, result, list));
    }

    public final void onSubsQueried(Runnable runnable, BillingResult result, List list) {
        if (!M4() && M3() != null) {
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void onRestored(BillingComponent component) {
        if (!M4() && M3() != null) {
            return;
        }
        // declared is cleared before syncing, then the restore is reported.
        billingController.setDeclared(false);
        component.syncPurchases();
        ToastUtil.showToast(R.string.restored);
    }

    public interface Callback {
        void onResult(PurchaseResult result);
    }

    public final void showPurchaseError(Context context, int code) {
        // Cancel only closes the alert. Retry reruns pendingAction.
        new AlertDialog.Builder(context)
                .t(R.string.purchase_failed)
                .i(t4(R.string.purchase_failed_des) + "\n\nError Code: " + code)
                .k(R.string.kn_cancel, null)
                .p(R.string.kn_retry, this::onRetryClicked).x();
    }

    public final void onRetryClicked(DialogInterface dialog, int which) {
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    @Override
    public Dialog D6(Bundle savedInstanceState) {
        // Back key order: first clear declared without closing, then clear restored if purchased,
        // and only otherwise dismiss.
        return new Dialog(M3(), C6()) {
            @Override
            public void onBackPressed() {
                if (getBillingController().getDeclared()) {
                    getBillingController().setDeclared(false);
                } else if (getBillingController().getPurchased()) {
                    getBillingController().setRestored(false);
                } else {
                    super.onBackPressed();
                }
            }
        };
    }
}
