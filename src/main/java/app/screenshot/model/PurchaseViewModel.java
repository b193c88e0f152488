package app.screenshot.model;

import android.text.TextUtils;

import app.input.PagerView;
import app.util.TextUtil;

import pro.capture.screenshot.R;

/**
 * Purchase screen state. Each setter stores its value and then calls j with a fixed id: title 7,
 * subtitle 8, price 23, loading 10, declared 14, purchased 16, restored 17. Keep each id paired
 * with its field. The plan flags (lifetime 13, monthly 15, yearly 18) are UI state only: a plan's
 * price line shows while its price is known.
 */
public class PurchaseViewModel extends androidx.databinding.BaseObservable implements PagerView {
    public String title;
    public String subtitle;
    public String price;
    public String hint;
    public String declareText;
    public boolean loading;
    public boolean purchased;
    public boolean purchasable = true;
    public boolean declared;
    public boolean restored;
    public final Listener listener;
    public boolean visible = true;
    public boolean ready = true;
    public boolean lifetimeFlag;
    public boolean monthlyFlag;
    public boolean yearlyFlag;
    public String termsLabel;
    public String subtitleLabel;



    public PurchaseViewModel(Listener listener) {
        this.listener = listener;
        // Built once at construction from string resources, with " >" appended.
        declareText = TextUtil.getFormattedString(R.string.purchase_declare, R.string.app_name) + " >";
        termsLabel = declareText;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(7);
        this.monthlyFlag = !TextUtils.isEmpty(title);
        notifyPropertyChanged(15);
    }

    public String getTitle() {
        return this.title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(8);
        this.lifetimeFlag = !TextUtils.isEmpty(subtitle);
        notifyPropertyChanged(13);
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setPrice(String price) {
        this.price = price;
        notifyPropertyChanged(23);
        this.yearlyFlag = !TextUtils.isEmpty(price);
        notifyPropertyChanged(18);
    }

    public String getPrice() {
        return this.price;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(10);
    }

    public boolean getLoading() {
        return this.loading;
    }

    /**
     * visible and ready have no setters. They keep their initial true unless the public fields
     * are assigned directly; purchasable follows setEnabled.
     */
    public boolean getPurchasable() {
        return this.purchasable;
    }

    /**
     * Whether the buy actions are offered. It unlocks nothing.
     */
    public void setEnabled(boolean enabled) {
        this.purchasable = enabled;
        notifyChange();
    }

    public void setDeclared(boolean declared) {
        this.declared = declared;
        notifyPropertyChanged(14);
    }

    public boolean getDeclared() {
        return this.declared;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
        notifyPropertyChanged(16);
    }

    public boolean getPurchased() {
        return this.purchased;
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
        notifyPropertyChanged(17);
    }

    public boolean getRestored() {
        return this.restored;
    }

    public boolean getReady() {
        return this.ready;
    }

    /**
     * The prices are kept in subtitle (lifetime), title (monthly) and price (yearly), as the
     * purchase dialog fills them.
     */
    public String getLifetimePrice() {
        return this.subtitle;
    }

    public String getMonthlyPrice() {
        return this.title;
    }

    public String getYearlyPrice() {
        return this.price;
    }

    /**
     * Products are being queried while declared is set.
     */
    public boolean showLoading() {
        return this.declared;
    }

    /**
     * The terms show once restored is set, which the pager reset does.
     */
    public boolean showTermsText() {
        return this.restored;
    }

    public boolean lifetimeFlag() {
        return this.lifetimeFlag;
    }

    public boolean monthlyFlag() {
        return this.monthlyFlag;
    }

    public boolean yearlyFlag() {
        return this.yearlyFlag;
    }

    /**
     * Follows loading (id 10), which the purchase dialog sets from the purchase state.
     */
    public boolean showFeaturesContainer() {
        return this.loading;
    }

    /**
     * The offer (scroll container and description) shows while purchased (id 16) is false.
     */
    public boolean showScrollContainer() {
        return !this.purchased;
    }

    public boolean isDescVisible() {
        return !this.purchased;
    }

    /**
     * The enter link shows until restored (id 17) is set; its click resets the pager, which sets it.
     */
    public boolean isEnterVisible() {
        return !this.restored;
    }

    public void onCloseClick() {
        this.listener.onCloseClick();
    }

    public void onRestoreClick() {
        this.listener.onRestoreClick();
    }

    public void onMonthlyClick() {
        this.listener.onMonthlyClick();
    }

    /**
     * The dialog buys the yearly plan from showPager() and the lifetime one from nextPage().
     */
    public void onYearlyClick() {
        this.listener.showPager();
    }

    public void onPurchaseClick() {
        this.listener.nextPage();
    }

    public void onTermsClick() {
        this.listener.onManageSubscriptions();
    }

    public void onEnterClick() {
        this.listener.resetPager();
    }


    /**
     * Every pager call is forwarded unchanged to the listener given at construction. That listener
     * must be non-null.
     */
    @Override
    public void resetPager() {
        this.listener.resetPager();
    }


    @Override
    public void previousPage() {
        this.listener.previousPage();
    }


    @Override
    public void nextPage() {
        this.listener.nextPage();
    }


    @Override
    public void scrollToTop() {
        this.listener.scrollToTop();
    }


    @Override
    public void showPager() {
        this.listener.showPager();
    }


    @Override
    public void hidePager() {
        this.listener.hidePager();
    }

    /**
     * The purchase dialog: the pager calls plus the actions its buttons ask for.
     */
    public interface Listener extends PagerView {
        void onCloseClick();

        void onMonthlyClick();

        void onRestoreClick();

        void onManageSubscriptions();
    }
}
