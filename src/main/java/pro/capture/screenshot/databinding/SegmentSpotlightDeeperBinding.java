/*
 * Declares the binding type for the segment_spotlight_deeper layout, holding the ValueSeekListener
 * and TextStyleViewModel variables that the concrete binding fills in. Both inflate methods
 * inflate that layout through ViewDataBinding.inflateInternal and cast the result to this type.
 * The short form passes the default binding component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.ValueSeekListener;

import viewmodel.TextStyleViewModel;

public abstract class SegmentSpotlightDeeperBinding extends ViewDataBinding {

    public ValueSeekListener listener;
    public TextStyleViewModel viewModel;

    public SegmentSpotlightDeeperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static SegmentSpotlightDeeperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentSpotlightDeeperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SegmentSpotlightDeeperBinding) ViewDataBinding.inflateInternal(inflater,
                pro.capture.screenshot.R.layout.segment_spotlight_deeper, root, attachToRoot, component);
    }

}
