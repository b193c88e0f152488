/*
 * Declares the binding for the deeper sticker layout, holding presenter and viewModel variables
 * but no view fields. inflate passes the default component to inflateInternal, which inflates
 * fragment_photo_sticker_deeper and casts the result. The concrete subclass wires the presenter to
 * the views.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.PhotoEditPresenter;

import viewmodel.TextStyleViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class FragmentPhotoStickerDeeperBinding extends ViewDataBinding {
    public PhotoEditPresenter presenter;
    public TextStyleViewModel viewModel;

    /**
     * The subclass passes 0 here, since it observes no fields.
     */
    public FragmentPhotoStickerDeeperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static FragmentPhotoStickerDeeperBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent,  Object component) {
        // If the library returns a binding of another type for this layout, this cast throws
        // ClassCastException.
        return (FragmentPhotoStickerDeeperBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_photo_sticker_deeper, parent, attachToParent, component);
    }

    /**
     * Uses the component from DataBindingUtil.getDefaultComponent(), like the other inflate helpers.
     */
    public static FragmentPhotoStickerDeeperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
