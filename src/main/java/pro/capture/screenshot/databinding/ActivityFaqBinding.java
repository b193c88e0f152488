/*
 * Abstract data binding for the activity_faq layout. It holds the app bar, toolbar and list views
 * as final fields, each set once by the constructor. Instances are created through
 * ViewDataBinding.inflateInternal, and the result is cast to this type; the inflate overload only
 * supplies the default binding component and delegates to inflateLegacy.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class ActivityFaqBinding extends ViewDataBinding {

    //~ Instance fields
    public final AppBarLayout appbarLayout;
    public final RecyclerView faqList;
    public final Toolbar toolbar;

    //~ Constructors
    public ActivityFaqBinding(Object object, View view, int localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar2) {
        // localFieldCount is the number of observable slots a subclass may register; it is passed
        // to the superclass unchanged.
        super(object, view, localFieldCount);
        this.appbarLayout = appBarLayout;
        this.faqList = recyclerView;
        this.toolbar = toolbar2;
    }


    //~ Methods
    @Deprecated
    public static ActivityFaqBinding inflateLegacy(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // subclass of this type.
        return (ActivityFaqBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_faq, viewGroup, attachToParent, object);
    }

    /**
     * Same as inflateLegacy, with DataBindingUtil.getDefaultComponent() passed as the component argument.
     */
    public static ActivityFaqBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return ActivityFaqBinding.inflateLegacy(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
