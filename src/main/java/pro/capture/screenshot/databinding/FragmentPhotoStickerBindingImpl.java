/*
 * Implements the sticker picker binding by recording changes as bits in dirtyFlags and applying
 * them in executeBindings. setItems and setPresenter each set a bit, notify their property id and
 * request a rebind, and invalidateAll sets full-refresh bit 16. executeBindings snapshots and
 * clears the flags, feeds items and presenter to stickerSelector, and then runs the included
 * edit-confirm binding. That included binding is observed as local field 0 and shares lifecycle
 * owner, invalidation and pending state with this one.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.PhotoEditPresenter;

import app.screenshot.model.ItemConfig;

import viewmodel.TextStyleViewModel;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.HorizontalSelectView;

public class FragmentPhotoStickerBindingImpl extends FragmentPhotoStickerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        // There are three binding slots: index 0 is the root, 1 the selector and 2 the included
        // layout, which setIncludes attaches under the root at index 0.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"segment_edit_confirm"}, new int[]{2}, new int[]{R.layout.segment_edit_confirm});
        sViewsWithIds = null;
    }

    public FragmentPhotoStickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array for root, and the other constructor reads its views
        // by those slot positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentPhotoStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0, which onFieldChange treats as the included
        // segmentEdit binding.
        super(bindingComponent, root, 1, (SegmentEditConfirmBinding) bindings[2], (HorizontalSelectView) bindings[1]);
        // All bits stay set until invalidateAll() at the end replaces them with the single full-refresh bit
        // 16.
        this.dirtyFlags = -1L;
        // Links segmentEdit to this binding as its container.
        setContainedBinding(this.segmentEdit);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Clears the tags that mapBindings used to locate these views.
        linearLayout.setTag(null);
        this.stickerSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onSegmentEditChanged((SegmentEditConfirmBinding) object, fieldId);
    }

    private boolean onSegmentEditChanged(SegmentEditConfirmBinding segmentEditConfirmBinding, int fieldId) {
        // Bit 1 is in neither mask that executeBindings tests, so it only marks the binding as
        // pending; the next pass still runs the included binding.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.segmentEdit.setLifecycleOwner(lifecycleOwner);
    }

    @Override // pro.capture.screenshot.databinding.FragmentPhotoStickerBinding
    public void setItems(List<ItemConfig> Items) {
        this.items = Items;
        synchronized (this) {
            // Bit 8 and id 6 match the items mask in executeBindings() and the id setVariable() dispatches on.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // pro.capture.screenshot.databinding.FragmentPhotoStickerBinding
    public void setPresenter(PhotoEditPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 4 and id 9 match the presenter mask in executeBindings() and the id setVariable() dispatches on.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override // pro.capture.screenshot.databinding.FragmentPhotoStickerBinding
    public void setViewModel(TextStyleViewModel ViewModel) {
        // Only stores the value: there is no dirty bit, notification or rebind, and
        // executeBindings never reads it.
        this.viewModel = ViewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Even with no bits set here, pending work in the included binding still counts.
        return this.segmentEdit.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in both masks tested by executeBindings(), 24 and 20, so a reset reapplies items and
            // presenter.
            this.dirtyFlags = 16L;
        }
        // The reset cascades to the included binding before requestRebind().
        this.segmentEdit.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 21, 9 and 6 map to viewModel, presenter and items; any other id returns
        // false and sets nothing.
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        } else if (9 == variableId) {
            setPresenter((PhotoEditPresenter) variable);
        } else if (6 != variableId) {
            return false;
        } else {
            setItems((List) variable);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PhotoEditPresenter Presenter = this.presenter;
        List<ItemConfig> Items = this.items;
        long presenterDirty = dirtyFlags & 20;
        // Worked case: after setItems alone dirtyFlags is 8, so 8 & 24 applies items, while 8 & 20
        // is 0 and the presenter is left as is. After invalidateAll, 16 passes both masks.
        if ((dirtyFlags & 24) != 0) {
            this.stickerSelector.setItems(Items);
        }
        if (presenterDirty != 0) {
            this.stickerSelector.setPresenter(Presenter);
        }
        // The included binding runs last, after this binding's own views are updated.
        ViewDataBinding.executeBindingsOn(this.segmentEdit);
    }
}
