/*
 * Binds a ShotState to an image layout: the state's uri goes to a UrlImageView, and its observable
 * boolean decides whether the plain image view is visible or invisible. Assigning the state sets
 * bit 2, a change of the observable sets bit 1, and invalidateAll sets bit 4. executeBindings
 * snapshots and clears these bits, loads the uri only when the state is new or everything is
 * stale, and re-evaluates visibility for any bit.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pro.capture.screenshot.component.shot.ShotState;
import pro.capture.screenshot.widget.UrlImageView;

public class UrlImageBinding2 extends AbstractUrlImageBinding {

    public UrlImageBinding2(DataBindingComponent bindingComponent, View view) {
        // Three views are found by tag: the root frame at 0, the UrlImageView at 1 and the plain
        // image at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private UrlImageBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, used for the state's observable flag.
        super(bindingComponent, view, 1, (ImageView) bindings[2]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.urlImage = (UrlImageView) bindings[1];
        this.urlImage.setTag(null);
        super.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout container;
    private final UrlImageView urlImage;
    /**
     * Replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the ShotState, is accepted; other ids return false.
        if (1 != variableId) {
            return false;
        }
        setShotInfo((ShotState) variable);
        return true;
    }

    public void setShotInfo(ShotState ShotInfo) {
        shotInfo = ShotInfo;
        synchronized (this) {
            // Bit 2 reloads the uri and moves the visibility listener to the new state's flag.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is the only one registered: the current state's observable flag.
        return onShotVisibleChanged((ObservableBoolean) object, fieldId);
    }

    private boolean onShotVisibleChanged(ObservableBoolean shotVisible, int fieldId) {
        switch (fieldId) {
            // A whole-value change of the flag sets bit 1, which affects visibility but not the
            // image uri.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        int visibility = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clear under the lock so a flag change during this pass schedules another rebind.
            mDirtyFlags = 0;
        }
        ShotState shotInfo = this.shotInfo;
        Uri uri = null;
        if ((dirtyFlags & 7) != 0) {
            // Mask 6 leaves out bit 1, so toggling the flag does not reload the image.
            if ((dirtyFlags & 6) != 0) {
                if (shotInfo != null) {
                    uri = shotInfo.uri;
                }
            }
            ObservableBoolean shotVisible = null;
            if (shotInfo != null) {
                shotVisible = shotInfo.observable;
            }
            // Moves the slot-0 listener to the current state's flag; with no state the old
            // listener is removed.
            updateRegistration(0, shotVisible);
            boolean visible = shotVisible != null ? shotVisible.get() : false;
            if ((dirtyFlags & 7) != 0) {
                if (visible) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Example: true gives 0 (View.VISIBLE), while false or a missing state gives 4
            // (View.INVISIBLE), which keeps the view's space in the layout.
            if (visible) {
                visibility = 0;
            } else {
                visibility = 4;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // uri is null when no state is set, and it is passed to the view as is.
            urlImage.setImageUri(uri);
        }
        if ((dirtyFlags & 7) != 0) {
            super.imageView.setVisibility(visibility);
        }
    }
}
