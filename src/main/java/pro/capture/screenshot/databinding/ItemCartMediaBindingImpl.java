/*
 * Shows a MediaItem's uri in a UrlImageView inside a square frame. setMedia records the item,
 * marks bit 0 of dirtyFlags and requests a rebind. executeBindings reads and clears the flags
 * under a lock and pushes the uri to the image only when the item bit or the invalidate-all bit is
 * set. No fields are observed, so a later change to an item's uri shows only after setMedia or
 * invalidateAll runs again.
 */
package pro.capture.screenshot.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import media.MediaItem;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.widget.UrlImageView;

public class ItemCartMediaBindingImpl extends ItemCartMediaBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // bit 0: media, bit 1: invalidate all
    public long dirtyFlags = -1L;
    public final SquareFrameLayout frame;
    public final UrlImageView image;

    public ItemCartMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the frame at index 0 and the image at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    public ItemCartMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 watched fields, so the uri is read once per bind and not observed afterwards.
        super(bindingComponent, root, 0);
        this.frame = (SquareFrameLayout) bindings[0];
        this.frame.setTag(null);
        this.image = (UrlImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the invalidate-all bit and schedules the first bind, so
        // setImageUri runs, with null, even before a media item arrives.
        invalidateAll();
    }

    public void setMedia(MediaItem Media) {
        this.media = Media;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 5 is the id that setVariable matches for the media variable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (5 == variableId) {
            // A value that is not a MediaItem, passed with id 5, makes this cast throw
            // ClassCastException.
            setMedia((MediaItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MediaItem media = this.media;
        long mediaDirty = dirtyFlags & 0x3L;
        // A null item gives a null uri, and that null is still passed to setImageUri. A recycled
        // row rebound with null therefore does not keep the previous call's uri.
        Uri mediaUri = mediaDirty != 0L && media != null ? media.uri : null;
        if (mediaDirty != 0L) {
            this.image.setImageUri(mediaUri);
        }
    }
}
