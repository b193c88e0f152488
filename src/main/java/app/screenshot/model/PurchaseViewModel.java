package app.screenshot.model;

import app.input.PagerView;
import app.util.TextUtil;

import pro.capture.screenshot.R;

/**
 * Purchase screen state. Each setter stores its value and then calls j with a fixed id: title 7,
 * subtitle 8, price 23, loading 10, declared 14, purchased 16, restored 17. Keep each id paired
 * with its field.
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
    public final PagerView listener;
    public boolean visible = true;
    public boolean ready = true;



    public PurchaseViewModel(PagerView listener) {
        this.listener = listener;
        // Built once at construction from string resources, with " >" appended.
        declareText = TextUtil.getFormattedString(R.string.purchase_declare, R.string.app_name) + " >";
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(7);
    }

    public String getTitle() {
        return this.title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(8);
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setPrice(String price) {
        this.price = price;
        notifyPropertyChanged(23);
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
     * purchasable, visible and ready have no setters. They keep their initial true unless the
     * public fields are assigned directly.
     */
    public boolean getPurchasable() {
        return this.purchasable;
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
}
