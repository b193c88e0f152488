/*
 * Declares the cut frame, range slider and cut image views for a stitch image item, with mModel
 * holding the bound StitchController. The subclass constructor hands in the three views. The
 * static inflate methods build layout item_stitch_image through ViewDataBinding.inflateInternal
 * and cast the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screenshot.model.StitchController;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.cutableview.CutableFrameLayout;
import pro.capture.screenshot.widget.cutableview.CutableImageView;
import pro.capture.screenshot.widget.rangeslider.RangeSlider;

public abstract class ItemStitchImageBinding extends ViewDataBinding {

    // variables
    public StitchController mModel;
    public final CutableFrameLayout cutFrame;
    public final RangeSlider slider;
    public final CutableImageView cutImage;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observable slots from it; the
     * views are stored as given.
     */
    public ItemStitchImageBinding(Object _bindingComponent, View _root, int _localFieldCount, CutableFrameLayout cutFrame, RangeSlider slider, CutableImageView cutImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cutFrame = cutFrame;
        this.slider = slider;
        this.cutImage = cutImage;
    }

    /**
     * Delegates to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static ItemStitchImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit binding component; the three-argument overload above supplies the default
     * one.
     */
    @Deprecated
    public static ItemStitchImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if item_stitch_image is bound to a subclass of this type.
        return (ItemStitchImageBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_stitch_image, root, attachToRoot, bindingComponent);
    }
}
