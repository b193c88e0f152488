package com.bravolia.module.photocrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bravolia.module.photocrop.crop.CropImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

/**
 * Binding for the crop screen layout. It holds the root layout, the frame, the crop view and the
 * toolbar.
 */
public abstract class PcpActivityImageCropBinding extends ViewDataBinding {

    // region: Fields

    public final RelativeLayout rootLayout;

    public final FrameLayout frameLayout;

    public final CropImageView cropImageView;

    public final Toolbar toolbar;

    // endregion

    // region: Constructors

    public PcpActivityImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, FrameLayout frameLayout, CropImageView cropImageView, Toolbar toolbar) {
        // The three leading arguments go unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.cropImageView = cropImageView;
        this.toolbar = toolbar;
    }

    // endregion

    // region: Public Methods

    /**
     * @param inflater     The LayoutInflater used to inflate the view.
     * @param root         The root ViewGroup.
     * @param attachToRoot True to attach the inflated view to the root, false otherwise.
     * @param component    The binding component.
     * @return The binding.
     */
    @Deprecated
    public static PcpActivityImageCropBinding inflateDeprecated(LayoutInflater inflater,
                                                ViewGroup root,
                                                boolean attachToRoot,
                                                Object component) {
        // Inflates the crop screen layout. The cast fails if that layout is bound to a different
        // binding class.
        return (PcpActivityImageCropBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_crop, root, attachToRoot, component);
    }

    /**
     * Inflates the binding with the default binding component.
     *
     * @param inflater     The LayoutInflater used to inflate the view.
     * @param root         The root ViewGroup.
     * @param attachToRoot True to attach the inflated view to the root, false otherwise.
     * @return The binding.
     */
    public static PcpActivityImageCropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the global default binding component.
        return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // endregion
}
