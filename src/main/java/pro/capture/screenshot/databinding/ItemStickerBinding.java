package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.screenshot.model.IndexHolder;

import k1.g_2;
import k1.r_2;

import pro.capture.screenshot.widget.UrlImageView;

/**
 * Abstract binding for the sticker item. It holds the IndexHolder variable and the image and frame
 * views.
 */
public abstract class ItemStickerBinding extends r_2 {

    // variables
    public IndexHolder mSticker;
    public final UrlImageView image;
    public final FrameLayout frame;

    public ItemStickerBinding(Object _bindingComponent, View _root, int _localFieldCount, UrlImageView image, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.frame = frame;
    }

    /**
     * Delegates to the four-argument overload, passing g_2.e() as the binding component.
     */
    public static ItemStickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.e());
    }
    @Deprecated
    public static ItemStickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if item_sticker inflates to an ItemStickerBinding.
        return (ItemStickerBinding)r_2.j0(inflater, pro.capture.screenshot.R.layout.item_sticker, root, attachToRoot, bindingComponent);
    }
}
