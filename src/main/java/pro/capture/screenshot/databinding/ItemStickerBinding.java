/*
 * Declares the views and the variable for a sticker item: a subclass constructor hands in the
 * image view and its frame, and mSticker holds the bound IndexHolder. The static inflate methods
 * inflate layout item_sticker through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.screenshot.model.IndexHolder;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.UrlImageView;

public abstract class ItemStickerBinding extends ViewDataBinding {

    // variables
    public IndexHolder mSticker;
    public final UrlImageView image;
    public final FrameLayout frame;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the implementation
     * passes 0.
     */
    public ItemStickerBinding(Object _bindingComponent, View _root, int _localFieldCount, UrlImageView image, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.frame = frame;
    }

    /**
     * Delegates to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static ItemStickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_sticker with the given component; the cast succeeds only if that layout is
     * bound to a subclass of this type.
     */
    @Deprecated
    public static ItemStickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemStickerBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_sticker, root, attachToRoot, bindingComponent);
    }
}
