/*
 * Declares the typed view handles and bound variables for the crop-edit layout, and inflates that
 * layout into the concrete binding. inflate calls inflateWithComponent with the default component;
 * inflateInternal then builds the binding from R.layout.fragment_crop_edit, and the result is cast
 * back to this abstract type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.CropPresenter;

import pro.capture.screenshot.R;

import viewmodel.TextStyleViewModel;

public abstract class FragmentCropEditBinding extends ViewDataBinding {
    // viewModels
    public TextStyleViewModel mViewModel;
    // presenters
    public CropPresenter mPresenter;
    // views
    public final FrameLayout cropContainer;
    /**
     * Holds the binding of the included segment layout, not a plain view. The subclass registers
     * it as a contained binding so that its rebinds follow this one.
     */
    public final SegmentEditCropBinding segmentEditCrop;

    public FragmentCropEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout cropContainer
        , SegmentEditCropBinding segmentEditCrop
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropContainer = cropContainer;
        this.segmentEditCrop = segmentEditCrop;
    }
    public static FragmentCropEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCropEditBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentCropEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_crop_edit, root, attachToRoot, component);
    }
}
