/*
 * Declares the abstract binding for the horizontal stitch-image item. It holds the
 * StitchController model together with the frame, slider and image views, and it inflates the
 * item_stitch_image_hori layout. The concrete subclass passes the views in through this
 * constructor and fills mModel through its setModel.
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

    public abstract class ItemStitchImageHoriBinding extends ViewDataBinding {
    /**
     * setModel in the subclass writes this field and executeBindings reads it; it stays null until
     * a model is set.
     */
    public StitchController mModel;
        public final CutableFrameLayout frameLayout;
        public final RangeSlider slider;
        public final CutableImageView imageView;
    public ItemStitchImageHoriBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CutableFrameLayout frameLayout
        , RangeSlider slider
        , CutableImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.slider = slider;
        this.imageView = imageView;
    }
        public static ItemStitchImageHoriBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // Inflates with the app-wide default DataBindingComponent.
            return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static ItemStitchImageHoriBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
            // The library chooses the concrete binding class from the layout id; the cast assumes
            // that class extends this type.
            return (ItemStitchImageHoriBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_stitch_image_hori, root, attachToRoot, bindingComponent);
        }
}
