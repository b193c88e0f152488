/*
 * Declares the four icon buttons for rotating left and right and for flipping horizontally and
 * vertically, with the view model and presenter fields the layout binds. inflate calls
 * inflateWithComponent with the default component, which inflates R.layout.fragment_crop_rotation
 * through inflateInternal and casts the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.CropTransformPresenter;

import pro.capture.screenshot.R;

import viewmodel.TextStyleViewModel;

public abstract class FragmentCropRotationBinding extends ViewDataBinding {
    // viewModels
    public TextStyleViewModel mViewModel;
    // presenters
    public CropTransformPresenter mPresenter;
    // views
    public final IconicsImageView flipHorizontalButton;
    public final IconicsImageView flipVerticalButton;
    public final IconicsImageView rotateLeftButton;
    public final IconicsImageView rotateRightButton;

    /**
     * Takes the buttons in the order rotate left, rotate right, flip horizontal, flip vertical.
     * The concrete binding supplies them from its bindings array in that order, so reordering
     * these parameters means updating its indices too.
     */
    public FragmentCropRotationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconicsImageView rotateLeftButton
        , IconicsImageView rotateRightButton
        , IconicsImageView flipHorizontalButton
        , IconicsImageView flipVerticalButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flipHorizontalButton = flipHorizontalButton;
        this.flipVerticalButton = flipVerticalButton;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
    }
    public static FragmentCropRotationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCropRotationBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentCropRotationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_crop_rotation, root, attachToRoot, component);
    }
}
