/*
 * Declares the binding type for the segment_text_border_color layout, holding the
 * ColorPickPresenter and TextStyleViewModel variables that the concrete binding fills in. The
 * inflate methods inflate that layout through ViewDataBinding.inflateInternal and cast the result
 * to this type. The short form uses the default binding component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.ColorPickPresenter;

import viewmodel.TextStyleViewModel;

public abstract class SegmentTextBorderColorBinding extends ViewDataBinding {

    public ColorPickPresenter colorListener;
    public TextStyleViewModel viewModel;

    public SegmentTextBorderColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SegmentTextBorderColorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentTextBorderColorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SegmentTextBorderColorBinding) ViewDataBinding.inflateInternal(inflater,
                pro.capture.screenshot.R.layout.segment_text_border_color, root, attachToRoot, component);
    }

}
