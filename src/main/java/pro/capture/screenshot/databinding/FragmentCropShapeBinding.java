/*
 * Declares the five shape buttons (circle, heart, rectangle, star, triangle), each a
 * CheckedIconImageView, plus the view model and presenter fields bound by the crop-shape layout.
 * inflate hands the default component to inflateWithComponent, which inflates
 * R.layout.fragment_crop_shape with inflateInternal and casts the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.CropShapePresenter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.CheckedIconImageView;

import viewmodel.TextStyleViewModel;

public abstract class FragmentCropShapeBinding extends ViewDataBinding {
    // viewModels
    public TextStyleViewModel mViewModel;
    // presenters
    public CropShapePresenter mPresenter;
    // views
    public final CheckedIconImageView circleButton;
    public final CheckedIconImageView heartButton;
    public final CheckedIconImageView rectangleButton;
    public final CheckedIconImageView starButton;
    public final CheckedIconImageView triangleButton;

    /**
     * The concrete binding fills these parameters from bindings slots 2, 4, 1, 5 and 3 in order,
     * so any change here must be matched in those indices.
     */
    public FragmentCropShapeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckedIconImageView circleButton
        , CheckedIconImageView heartButton
        , CheckedIconImageView rectangleButton
        , CheckedIconImageView starButton
        , CheckedIconImageView triangleButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleButton = circleButton;
        this.heartButton = heartButton;
        this.rectangleButton = rectangleButton;
        this.starButton = starButton;
        this.triangleButton = triangleButton;
    }
    public static FragmentCropShapeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCropShapeBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentCropShapeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_crop_shape, root, attachToRoot, component);
    }
}
