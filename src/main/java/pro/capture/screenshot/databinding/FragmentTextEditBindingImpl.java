/*
 * Binds the text-edit layout, whose bound views live in the included segment editor binding. The
 * lifecycle owner, invalidation, pending-state checks and executeBindings are all passed on to
 * that child, while the three variables are only stored in fields.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.screenshot.model.IconItem;

import app.capture.listener.TextPresenter;

import viewmodel.TextStyleViewModel;

public class FragmentTextEditBindingImpl extends FragmentTextEditBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    static {
        // Three binding slots: the root at index 0 includes the segment_edit_text layout at index
        // 1, and the container found by id takes index 2.
        includes = new IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"segment_edit_text"}, new int[]{1},
                new int[]{pro.capture.screenshot.R.layout.segment_edit_text});
        viewIds = new SparseIntArray();
        viewIds.put(pro.capture.screenshot.R.id.text_edit_container, 2);
    }

    public final LinearLayout mboundView0;
    public long dirtyFlags = -1L;

    public FragmentTextEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public FragmentTextEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (SegmentEditTextBinding) bindings[1]
                , (FrameLayout) bindings[2]
        );
        // Registers the included binding as a child of this binding, so its rebinds run through
        // this parent.
        setContainedBinding(this.segmentEditText);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The child is given the same owner so that it can observe lifecycle-aware data.
        this.segmentEditText.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own bits are clear, the answer depends on the included binding's
        // pending state.
        return segmentEditText.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full rebind does not leave the included editor stale.
        segmentEditText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSegmentEditText((SegmentEditTextBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is the included binding; only a whole-object change (field id 0) sets bit 0x1.
     */
    public final boolean onChangeSegmentEditText(SegmentEditTextBinding ViewModelSegmentEditText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6, 21 and 9 map to segments, view model and listener; any other id returns false.
        // The list cast is unchecked, so a wrong element type fails only when the elements are
        // read.
        boolean variableSet = true;
        if (6 == variableId) {
            setSegments((List<IconItem>) variable);
        } else if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        } else if (9 == variableId) {
            setTextEditListener((TextPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSegments(List<IconItem> segments) {
        this.segments = segments;
    }

    public void setViewModel(TextStyleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setTextEditListener(TextPresenter listener) {
        this.textEditListener = listener;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears this binding's flags, then runs the child's pending bindings synchronously in
            // the same pass; no views of this layout are set directly.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.segmentEditText);
    }
}
