/*
 * Binds a MediaItem to a square cell by pushing the item's uri into an image view on each rebind.
 * mDirtyFlags records what changed: bit 1 means a new item was set and bit 2 means a full rebind.
 * executeBindings reads and clears the flags under the lock, then updates the image when either
 * bit is set.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import media.MediaItem;
import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.widget.UrlImageView;

public class MediaItemBinding extends AbstractMediaItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final UrlImageView mboundView1;
    private final SquareFrameLayout mboundView2;
    /**
     * Starts at -1, but invalidateAll in the constructor replaces it with 2 before the first
     * rebind.
     */
    private long mDirtyFlags = -1;

    public MediaItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 from mapBindings is the square frame and slot 1 is the image view; the casts
        // depend on that order.
        this.mboundView2 = (SquareFrameLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView1 = (UrlImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MediaItem mediaItem = this.mMediaItem;
        Uri uri = null;
        // Mask 3 covers bit 1 (new item) and bit 2 (full rebind); a null item gives a null uri,
        // which is passed on to the view unchanged.
        if ((3 & dirtyFlags) != 0) {
            uri = mediaItem != null ? mediaItem.uri : null;
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setImageUri(uri);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted, the same id setMediaItem notifies; any other id returns
        // false to show it was not handled.
        if (1 == variableId) {
            setMediaItem((MediaItem) variable);
            return true;
        }
        return false;
    }

    /**
     * Only marks bit 1 and schedules a rebind; the image changes when executeBindings runs.
     */
    public void setMediaItem(MediaItem MediaItem) {
        this.mMediaItem = MediaItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
