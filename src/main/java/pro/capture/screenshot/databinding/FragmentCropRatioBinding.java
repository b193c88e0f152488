/*
 * Declares the typed handle for the ratio picker view and the view model, presenter and item list
 * that the layout binds, plus the inflate entry points for R.layout.fragment_crop_ratio. inflate
 * passes the default component to inflateWithComponent, which casts the result of inflateInternal
 * to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.capture.listener.CropAspectPresenter;

import app.screenshot.model.IconItem;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.HorizontalSelectView;

import viewmodel.TextStyleViewModel;

public abstract class FragmentCropRatioBinding extends ViewDataBinding {
    // viewModels
    public TextStyleViewModel mViewModel;
    // presenters
    public CropAspectPresenter mPresenter;
    // views
    public final HorizontalSelectView ratioView;

    public FragmentCropRatioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HorizontalSelectView ratioView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratioView = ratioView;
    }
    /**
     * Abstract so the concrete binding can mark the items dirty and request a rebind when the list
     * is replaced.
     */
    public abstract void setItems(List<IconItem> items);
    /**
     * Holds the last list passed to setItems; executeBindings reads it.
     */
    public List<IconItem> mItems;

    public static FragmentCropRatioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCropRatioBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentCropRatioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_crop_ratio, root, attachToRoot, component);
    }
}
