/*
 * Binds one sortable media item: the image view shows the StitchController's uri, and the icon
 * view is visible only while the model's dirty flag is true. Setters and the observable callback
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later copies and clears
 * those bits under the lock and writes only the views whose bits are set. Media.dirty is observed
 * through slot 0, so flipping it refreshes the icon without rereading the uri.
 */
package pro.capture.screenshot.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.screenshot.model.StitchController;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.widget.UrlImageView;

public class ItemSortMediaBindingImpl extends ItemSortMediaBinding  {

    /**
     * Both stay null, so mapBindings gets no included layouts and no extra id-only views to
     * collect.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final SquareFrameLayout mboundView0;
    public final UrlImageView imageView;

    public ItemSortMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3 views: index 0 is the root frame, 1 the image view and 2
        // the icon view, as the next constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemSortMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; the only one is slot 0, Media.dirty, which
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (SquareFrameLayout) bindings[0];
        // The mapping step found these views by their tags, so the tags are cleared once they are
        // no longer needed; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.imageView = (UrlImageView) bindings[1];
        this.imageView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views reflect the variables even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings() (0x6 and 0x7), so this forces the
                // image and the icon to be rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the only variable id this layout accepts; any other id returns false, so the caller
        // knows the variable was not handled.
        if (5 == variableId) {
            setMedia((StitchController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMedia(StitchController Media) {
        this.mViewModel = Media;
        synchronized(this) {
            // Only the bit is set here; the views change later in executeBindings, which
            // requestRebind schedules.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMedia((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMedia(androidx.databinding.ObservableBoolean MediaDirty, int fieldId) {
        // ObservableBoolean reports a change of its value with field id 0; other ids return false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean MediaDirtyGet = false;
        int IconViewVISIBLEIconViewGONE = 0;
        Uri MediaUri = null;
        StitchController Media = mViewModel;
        androidx.databinding.ObservableBoolean MediaDirty = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The uri is reread only when the model was set (0x2) or everything was
                // invalidated (0x4); a change to Media.dirty alone (0x1) leaves the image
                // untouched.
                if ((dirtyFlags & 0x6L) != 0) {
                        // read Media.uri
                        MediaUri = (Media != null) ? Media.getUri() : null;
                }
                if (Media != null) {
                        // read Media.dirty
                        MediaDirty = Media.dirty;
                }
                // Re-registers slot 0 on every pass so the listener follows the current model's
                // flag; with a null model it receives null and the old listener is dropped.
                updateRegistration(0, MediaDirty);
                // read Media.dirty.get()
                MediaDirtyGet = (MediaDirty) != null ? (MediaDirty).get() : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(MediaDirtyGet) {
                        // 0x10 and 0x8 exist only in this local copy and record which branch was
                        // taken; 0x10 is read back just below, so a true flag gives 0x10 and
                        // VISIBLE, and a false one gives 0x8 and GONE.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

        IconViewVISIBLEIconViewGONE = ((dirtyFlags & 0x10L) != 0) 
            ? View.VISIBLE
            : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setImageUri(MediaUri);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.iconView.setVisibility(IconViewVISIBLEIconViewGONE);
        }
    }
    // dirty flag bits: 0x1 Media.dirty changed, 0x2 Media set, 0x4 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
