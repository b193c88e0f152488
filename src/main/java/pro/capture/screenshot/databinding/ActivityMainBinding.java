/*
 * Declares typed references to the activity_main views and two variables, viewModel and presenter,
 * and inflates that layout through the base binding class. The views are fixed at construction,
 * while the two variables are mutable fields that a subclass assigns; no accessor methods are
 * declared here.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import com.bravolia.module.kernel.widget.bottomview.BottomNavigationViewEx;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.EnableViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {

    // bindings
    public final Toolbar cabToolbar;
    public final FrameLayout giftView;
    public final BottomNavigationViewEx mainBottom;
    /**
     * The pager type is EnableViewPager, which the concrete binding switches off during its
     * bindings.
     */
    public final EnableViewPager viewPager;
    public final AppCompatImageView premiumPromo;
    /**
     * Not final, so the subclass setter can replace it; null until assigned.
     */
    public CaptureSettingsModel viewModel;
    /**
     * Same as viewModel: assigned by the subclass and null until then.
     */
    public SettingsListener presenter;
    public final FrameLayout premiumView;
    public final Toolbar toolbar;
    /**
     * The subclass casts each view from its mapped bindings array and passes it in this order;
     * _localFieldCount goes straight to the base class.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar cabToolbar
        , FrameLayout giftView
        , BottomNavigationViewEx mainBottom
        , EnableViewPager viewPager
        , AppCompatImageView premiumPromo
        , FrameLayout premiumView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cabToolbar = cabToolbar;
        this.giftView = giftView;
        this.mainBottom = mainBottom;
        this.viewPager = viewPager;
        this.premiumPromo = premiumPromo;
        this.premiumView = premiumView;
        this.toolbar = toolbar;
    }
    //static methods
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that inflateInternal builds for layout activity_main, cast to this
        // type.
        return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

}
