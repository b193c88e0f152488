/*
 * Declares the binding for the purchase dialog layout. It exposes six views (two text views, an
 * animation, a scroll view, a flexbox and a toolbar) and a PurchaseViewModel variable named
 * presenter. inflate passes the default component to inflateInternal, which inflates
 * fragment_purchase_dialog and casts the result. The concrete subclass binds the presenter's
 * prices, flags and click handlers to the views.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.screenshot.model.PurchaseViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class FragmentPurchaseDialogBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final LottieAnimationView animationView;
    public final ScrollView scrollView;
    public final FlexboxLayout featuresLayout;
    public final TextView titleText;
    public final Toolbar toolbar;
    /**
     * Set only through the subclass setPresenter, which also registers it for change callbacks.
     */
    public PurchaseViewModel presenter;

    /**
     * The subclass passes view slots from mapBindings here, plus a local field count of 1 for the
     * observed presenter.
     */
    public FragmentPurchaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitleText, LottieAnimationView animationView, ScrollView scrollView, FlexboxLayout featuresLayout, TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.animationView = animationView;
        this.scrollView = scrollView;
        this.featuresLayout = featuresLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Deprecated
    public static FragmentPurchaseDialogBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent,  Object component) {
        // The cast fails with ClassCastException if the library returns another binding type for
        // this layout.
        return (FragmentPurchaseDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_purchase_dialog, parent, attachToParent, component);
    }

    /**
     * Uses the component from DataBindingUtil.getDefaultComponent(). A caller that needs another component goes through the
     * deprecated inflateInternal.
     */
    public static FragmentPurchaseDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setPresenter(PurchaseViewModel purchaseViewModel);
}
