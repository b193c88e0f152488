/*
 * Declares the typed view references and the variables of the segment_edit_text layout, plus
 * static inflate helpers that create the concrete binding through ViewDataBinding. Callers inflate
 * the layout and then set the view model and the click handler. The implementation attaches that
 * handler to the two icons.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.BasePresenter;
import viewmodel.TextStyleViewModel;

public abstract class SegmentEditTextBinding extends ViewDataBinding {

    // views
    public final com.mikepenz.iconics.view.IconicsImageView firstIcon;
    public final com.mikepenz.iconics.view.IconicsImageView secondIcon;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    // variables
    public TextStyleViewModel mViewModel;
    public BasePresenter mClickHandler;

    /**
     * Receives views that the subclass has already located. The local field count is passed to
     * ViewDataBinding unchanged.
     */
    public SegmentEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mikepenz.iconics.view.IconicsImageView firstIcon
        , com.mikepenz.iconics.view.IconicsImageView secondIcon
        , com.google.android.material.tabs.TabLayout tabLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.tabLayout = tabLayout;
    }

    
    public abstract void setViewModel(TextStyleViewModel viewModel);

    
    public abstract void setClickHandler(BasePresenter handler);

    public static SegmentEditTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SegmentEditTextBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the layout resource yielding a binding of this type.
        return (SegmentEditTextBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_edit_text, root, attachToRoot, component);
    }

}
