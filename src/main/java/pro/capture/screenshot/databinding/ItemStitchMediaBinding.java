/*
 * Declares the abstract binding for a stitch media item. It keeps a UriHolder model and the image
 * view, and it inflates the item_stitch_media layout through the data binding library, casting the
 * result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.screenshot.model.UriHolder;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

    public abstract class ItemStitchMediaBinding extends ViewDataBinding {
    /**
     * Holds the UriHolder given to setModel; its uri and changed fields drive the bound views, and
     * it is null until set.
     */
    public UriHolder mModel;
        public final AppCompatImageView imageView;
    public ItemStitchMediaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
        public static ItemStitchMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // Uses the default DataBindingComponent from DataBindingUtil.
            return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static ItemStitchMediaBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
            // The cast assumes the binding built for item_stitch_media extends this type.
            return (ItemStitchMediaBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_stitch_media, root, attachToRoot, bindingComponent);
        }
}
