/*
 * Bottom-sheet paywall that loads subscription and in-app product details, shows their prices, and
 * starts purchases or restores through the app's billing component. On create it queries
 * subscriptions first and in-app products second, caching each SkuDetails by SKU and saving its
 * price. A purchase launches at once from that cache or queries the single product first.
 * billingController's declared flag is set while a billing request is in flight and cleared when
 * it ends, and back presses check it first. Each buy click is stored as pendingAction, so the
 * error dialog's Retry repeats the last attempted purchase.
 */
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
import viewbind.ContentHost;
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

public class PurchaseDialog extends BottomDialogFragment
        implements PurchaseViewModel.Listener, ContentHost, AdUnit.AdUnitListener, PurChangeReceiver.PurChangeListener {
    /**
     * Built lazily against the view lifecycle owner and read through getValue in onCreateView and
     * the scroll handlers.
     */
    public final ViewBindingLazy<FragmentPurchaseDialogBinding> binding2 = new ViewBindingLazy<>(
            kotlin.jvm.JvmClassMappingKt.getKotlinClass(FragmentPurchaseDialogBinding.class),
            this,
            kotlin.LazyKt.lazy(new ViewLifecycleOwnerProvider(this))
    );
    /**
     * Keyed by details.getSku(). purchase() launches straight from a hit and queries the product first
     * on a miss.
     */
    public final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Created in the constructor with this dialog as its listener, so it exists before onCreate
     * runs any query or price update.
     */
    public final PurchaseViewModel billingController;
    public String analyticsName;
    public Callback callback;
    /**
     * Read by isCancelable. The two-argument newInstance leaves it false.
     */
    public boolean cancelable;
    /**
     * Set by the monthly, yearly and lifetime click handlers just before running them, and rerun
     * by onRetryClicked.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the product queries before the view exists, so the prices can arrive while the
        // layout is being built.
        loadSubscriptions();
        ConfigUtils.runWithConfig(true, true, this::configureBilling);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        configureBindingView(binding2.getValue());
        return binding2.getValue().getRoot();
    }

    public void configureBindingView(FragmentPurchaseDialogBinding binding) {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Fills the hint and the cached prices again when the view is bound. Prices from a
        // finished query replace these through updateProductDetails.
        configureBilling();
        binding.setPresenter(billingController);
        binding.executePendingBindings();
        Analytics.logPageView(getAnalyticsPrefix());
    }

    public final void onNavigationClick(View v) {
        navigateBack();
    }

    /**
     * When billingController reports purchased, back only clears the restored state and keeps the
     * dialog open. Otherwise it dismisses.
     */
    public void navigateBack() {
        if (billingController.getPurchased()) {
            billingController.setRestored(false);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final String getAnalyticsPrefix() {
        // For example, analyticsName "Editor" gives "Editor_Purchase". A null name would give
        // "null_Purchase".
        return analyticsName + "_Purchase";
    }

    /**
     * Each guard returns without setting declared. This happens with no network, no billing
     * component, or no Play services, and only the first of these shows a toast.
     */
    public final void loadSubscriptions() {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.no_network);
            return;
        }
        BillingComponent component = TheApplication.getBillingComponent();
        if (component == null) {
            return;
        }
        if (!isPlayServicesAvailable(getActivity())) {
            return;
        }
        billingController.setDeclared(true);
        // The in-app query is chained to run only after the subscription callback has handled its
        // results. Both product types therefore pass through handleSkuDetails in order.
        Runnable runnable = () -> queryInApp(component);
        component.querySkuDetails(BillingUtil.createProductQuery("subs"), (result, list) ->
                onSubsQueriedThen(runnable, result, list));
    }

    public final void configureBilling() {
        // A non-empty remote config string overrides the default hint, which is formatted with the
        // app name twice.
        String declare = ConfigUtils.getString("purchase_config_declare");
        if (!TextUtils.isEmpty(declare)) {
            billingController.hint = declare;
        } else {
            billingController.hint = TextUtil.getFormattedString(R.string.purchase_declare_des,
                    R.string.app_name, R.string.app_name);
        }
        // Seeds the three price fields from prices saved by earlier queries. The mapping matches
        // updateProductDetails: lifetime to subtitle, monthly to title, and yearly to price.
        billingController.setSubtitle(BillingUtil.getSavedPrice("pro_life_time"));
        billingController.setTitle(BillingUtil.getSavedPrice("pro_monthly_v1"));
        billingController.setPrice(BillingUtil.getSavedPrice("pro_yearly"));
        billingController.setLoading(AppInfo.isRooted());
        billingController.setEnabled(true);
    }

    public final void onSubsQueriedThen(Runnable runnable, BillingResult result, List list) {
        handleSkuDetails(result, list);
        runnable.run();
    }

    // In-app
    public final void queryInApp(BillingComponent component) {
        component.querySkuDetails(BillingUtil.createProductQuery("inapp"), (result, list) ->
                onInAppQueried(result, list));
    }

    public final void onInAppQueried(BillingResult result, List list) {
        // declared is cleared here, at the end of the two-step query started in loadSubscriptions,
        // and not after the subscription step.
        billingController.setDeclared(false);
        handleSkuDetails(result, list);
    }

    public final void handleSkuDetails(BillingResult result, List<SkuDetails> skuDetails) {
        // 0 is the Billing library's OK response. On any other code the list is ignored and no
        // prices or cache entries change.
        if (result.getResponseCode() != 0) {
            return;
        }
        for (SkuDetails details : skuDetails) {
            // A SKU already cached is overwritten with the newer details.
            skuDetailsMap.put(details.getSku(), details);
            updateProductDetails(details);
        }
    }

    public final void updateProductDetails(SkuDetails details) {
        if (details == null) {
            return;
        }
        XLogger.infoAndReport("PurchaseDialog", "updateProductDetails: %s", details.toString());
        String price = details.getPrice();
        XLogger.infoAndReport("PurchaseDialog", "setProductPrice: %s = %s", details.getSku(), price);
        // Saves the price so configureBilling can show it the next time before any query returns.
        BillingUtil.saveSkuPrice(details.getSku(), price);
        // SKUs outside these three cases are still cached and saved but update no field on screen.
        switch (details.getSku()) {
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
        // The purchased value passed in is forwarded directly to setLoading.
        billingController.setLoading(purchased);
    }

    public void onAdLoadFailed(AdUnit unit) {
        Analytics.logClick(getAnalyticsPrefix(), "videoFailed");
        // A failed ad load closes the dialog after logging.
        dismiss();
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
    public void onPurFailed() {
        billingController.setDeclared(false);
        // Shows the error dialog with the fixed code -701, not a Billing response code.
        showPurchaseError(getActivity(), -701);
    }

    @Override
    public void onReward(Object item) {
        Analytics.logClick(getAnalyticsPrefix(), "getReward");
    }

    @Override
    public void onAdImpression() {
        AdCallbacks.ignoreAdImpression(this);
    }

    @Override
    public void onAdCompleted() {
        AdCallbacks.ignoreAdComplete(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        billingController.setDeclared(false);
        if (callback != null) {
            // The callback is told of every dismissal, always with a null result.
            callback.onResult(null);
        }
    }

    @Override
    public void onManageSubscriptions() {
        NavUtil.openUrl(getActivity(), "http://play.google.com/store/account/subscriptions");
    }

    @Override
    public void onAdStarted(AdUnit unit) {

    }

    @Override
    public void onAdClosed() {
        AdCallbacks.ignoreAdClosed(this);
    }

    @Override
    public void onPurCancel() {
        billingController.setDeclared(false);
    }

    @Override
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onMonthlyClick() {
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
        // The lifetime product is bought in-app unless both modern mode and the pro-purchase app
        // flag hold. In that case the separate pro version's store page opens instead.
        if (!MiscUtil.isModernMode() || !FeatureConfig.isProPurchaseApp()) {
            (pendingAction = this::buyLifetime).run();
        } else {
            NavUtil.openProVersionStore(getActivity());
        }
    }

    @Override
    public void resetPager() {
        binding2.getValue().scrollView.scrollTo(0, 0);
        // Scrolls back to the top and then sets restored, the state navigateBack and the dialog's
        // back press clear again.
        billingController.setRestored(true);
    }

    @Override
    public void scrollToTop() {
        binding2.getValue().scrollView.scrollTo(0, 0);
    }

    @Override
    public void previousPage() {
        navigateBack();
    }

    @Override
    public void hidePager() {
        dismiss();
    }

    @Override
    public ViewGroup getHostView() {
        // The root view inflated in onCreateView, cast to ViewGroup.
        return (ViewGroup) getView();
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
        // Each guard returns without setting declared, so a blocked purchase leaves the loading
        // state untouched.
        BillingComponent component = TheApplication.getBillingComponent();
        if (component == null) {
            return;
        }
        if (!isPlayServicesAvailable(getActivity())) {
            return;
        }
        billingController.setDeclared(true);
        // On a cache hit, the purchase flow launches at once with the cached details. On a miss,
        // the single product is queried and onProductQueried launches it.
        if (!skuDetailsMap.containsKey(sku)) {
            component.querySku(type, sku, (result, skuDetails) ->
                    onProductQueried(sku, result, skuDetails));
        } else {
            component.launchPurchase(getActivity(), skuDetailsMap.get(sku));
        }
    }

    public final boolean isPlayServicesAvailable(FragmentActivity activity) {
        // 0 means Play services are available. The error dialog (request code 100) appears only
        // while isResumed() holds, and false is returned either way.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (result != 0) {
            if (isResumed()) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, result, 100).show();
            }
            return false;
        }
        return true;
    }

    public final void onProductQueried(String sku, BillingResult result, List<SkuDetails> skuDetails) {
        // Results arriving when isVisible() is false or with no activity are dropped.
        if (!isVisible() || getActivity() == null) {
            return;
        }
        // Every returned detail is cached before launching, and the launch looks the requested SKU
        // up from the map. An error clears declared and shows the actual response code.
        if (result.getResponseCode() == 0) {
            for (SkuDetails skuDetails1 : skuDetails) {
                skuDetailsMap.put(skuDetails1.getSku(), skuDetails1);
            }
            TheApplication.getBillingComponent().launchPurchase(getActivity(), skuDetailsMap.get(sku));
        } else {
            billingController.setDeclared(false);
            showPurchaseError(getActivity(), result.getResponseCode());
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
        if (!isPlayServicesAvailable(getActivity())) {
            return;
        }
        billingController.setDeclared(true);
        // The nesting keeps the order: subscription purchases, then in-app purchases, then
        // onRestored. Each step starts only from the previous step's callback.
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
        // The chain stops when the dialog is not visible while still attached to an activity. In
        // every other case the next step runs.
        if (!isVisible() && getActivity() != null) {
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void onRestored(BillingComponent component) {
        if (!isVisible() && getActivity() != null) {
            return;
        }
        // Ends the restore by clearing declared, asking the component to sync the purchases, and
        // showing a toast.
        billingController.setDeclared(false);
        component.syncPurchases();
        ToastUtil.showToast(R.string.restored);
    }

    public interface Callback {
        void onResult(PurchaseResult result);
    }

    public final void showPurchaseError(Context context, int code) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.purchase_failed)
                .setMessage(getString(R.string.purchase_failed_des) + "\n\nError Code: " + code)
                .setNegativeButton(R.string.kn_cancel, null)
                .setPositiveButton(R.string.kn_retry, this::onRetryClicked).show();
    }

    public final void onRetryClicked(DialogInterface dialog, int which) {
        // pendingAction stays null until a buy button is pressed. Retry after an error that no buy
        // click preceded does nothing.
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with a custom back press replaces the default one.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back first ends an in-flight billing state, next leaves the purchased view, and
                // only then falls back to the default back behaviour.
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
