package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.p_2;

import app.capture.listener.PhotoEditPresenter;

import app.screenshot.model.ItemConfig;

import viewmodel.TextStyleViewModel;

import java.util.List;

import k1.f_2;
import k1.r_2;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.HorizontalSelectView;

public class FragmentPhotoStickerBindingImpl extends FragmentPhotoStickerBinding {
    public static final r_2.i_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        // There are three slots: 0 is the root, 1 is the selector, and 2 is the
        // segment_edit_confirm include placed inside slot 0. No view is bound by id alone.
        r_2.i_2 includedLayouts = new r_2.i_2(3);
        sIncludes = includedLayouts;
        includedLayouts.a(0, new String[]{"segment_edit_confirm"}, new int[]{2}, new int[]{R.layout.segment_edit_confirm});
        sViewsWithIds = null;
    }

    public FragmentPhotoStickerBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, r_2.A0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentPhotoStickerBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SegmentEditConfirmBinding) bindings[2], (HorizontalSelectView) bindings[1]);
        // All bits stay set until o0() at the end replaces them with the single full-refresh bit
        // 16.
        this.dirtyFlags = -1L;
        c1(this.segmentEdit);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.stickerSelector.setTag(null);
        e1(root);
        o0();
    }

    @Override // k1.r_2
    public boolean S0(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included segmentEdit, is observed. Any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onSegmentEditChanged((SegmentEditConfirmBinding) object, fieldId);
    }

    private boolean onSegmentEditChanged(SegmentEditConfirmBinding segmentEditConfirmBinding, int fieldId) {
        // Only field id 0 of the included binding marks this one dirty, setting bit 1. Other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // k1.r_2
    public void d1(p_2 lifecycleOwner) {
        super.d1(lifecycleOwner);
        this.segmentEdit.d1(lifecycleOwner);
    }

    @Override // pro.capture.screenshot.databinding.FragmentPhotoStickerBinding
    public void setItems(List<ItemConfig> Items) {
        this.items = Items;
        synchronized (this) {
            // Bit 8 and id 6 match the items mask in u() and the id k1() dispatches on.
            this.dirtyFlags |= 8;
        }
        j(6);
        super.a1();
    }

    @Override // pro.capture.screenshot.databinding.FragmentPhotoStickerBinding
    public void setPresenter(PhotoEditPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 4 and id 9 match the presenter mask in u() and the id k1() dispatches on.
            this.dirtyFlags |= 4;
        }
        j(9);
        super.a1();
    }

    @Override // pro.capture.screenshot.databinding.FragmentPhotoStickerBinding
    public void setViewModel(TextStyleViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override // k1.r_2
    public boolean g0() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, even when this binding has none.
        return this.segmentEdit.g0();
    }

    @Override // k1.r_2
    public void o0() {
        synchronized (this) {
            // Bit 16 is in both masks tested by u(), 24 and 20, so a reset reapplies items and
            // presenter.
            this.dirtyFlags = 16L;
        }
        // The reset cascades to the included binding before a1().
        this.segmentEdit.o0();
        a1();
    }

    @Override // k1.r_2
    public boolean k1(int variableId, Object variable) {
        // Returns true only for ids 21, 9 and 6.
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

    @Override // k1.r_2
    public void u() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A setter running after this point sets its bit again,
        // so its change goes into the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PhotoEditPresenter Presenter = this.presenter;
        List<ItemConfig> Items = this.items;
        // 20 = presenter bit 4 | full refresh 16; 24 = items bit 8 | 16.
        long presenterDirty = dirtyFlags & 20;
        if ((dirtyFlags & 24) != 0) {
            this.stickerSelector.setItems(Items);
        }
        if (presenterDirty != 0) {
            this.stickerSelector.setPresenter(Presenter);
        }
        r_2.x(this.segmentEdit);
    }
}
