/*
 * Binds a card whose content row includes two segments, a FAQ section and a settings section, and
 * passes the shared settings model and listener down to both. Each setter marks a dirty bit and
 * schedules a rebind. executeBindings then snapshots and clears the bits under the lock and pushes
 * only the changed value into the two child bindings. It then runs their own pending work in the
 * same pass. invalidateAll sets the full-pass bit 0x4, which matches both masks, so the first pass
 * after construction pushes both values.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class SegmentMainMoreBindingImpl extends SegmentMainMoreBinding {

    /**
     * Tells mapBindings that the view in slot 1, the content layout, contains two included layouts
     * whose bindings land in slots 2 and 3; the constructor reads those slots by the same numbers.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"segment_capture_faq", "segment_capture_settings"},
            new int[] {2, 3},
            new int[] {pro.capture.screenshot.R.layout.segment_capture_faq,
                            pro.capture.screenshot.R.layout.segment_capture_settings});
        // No views are looked up by id; every view this binding keeps comes from the tag-based
        // slots.
        sViewsWithIds = null;
    }
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.LinearLayout contentLayout;
    public final pro.capture.screenshot.databinding.SegmentCaptureFaqBinding faqBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureSettingsBinding settingsBinding;
    public SegmentMainMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the view tree into a four-element array: 0 the card, 1 the content layout, 2 and 3
        // the included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SegmentMainMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.faqBinding = (pro.capture.screenshot.databinding.SegmentCaptureFaqBinding) bindings[2];
        // Links the child to this binding so a rebind the child requests is run from this
        // binding's pass.
        setContainedBinding(this.faqBinding);
        this.settingsBinding = (pro.capture.screenshot.databinding.SegmentCaptureSettingsBinding) bindings[3];
        setContainedBinding(this.settingsBinding);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Comes last because invalidateAll calls into both children, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing replaces any pending bits; 0x4 matches both masks
                // in executeBindings (0x6 and 0x5), so the next pass pushes presenter and view
                // model alike.
                mDirtyFlags = 0x4L;
        }
        faqBinding.invalidateAll();
        settingsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or either child still has bindings to run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (faqBinding.hasPendingBindings()) {
            return true;
        }
        if (settingsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable is not part of this layout;
        // a value of the wrong type fails the cast with ClassCastException.
        if (21 == variableId) {
            setViewModel((CaptureSettingsModel) variable);
        }
        else if (9 == variableId) {
            setPresenter((SettingsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CaptureSettingsModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone matches the 0x5 mask but not 0x6, so only the view model is pushed to
            // the children.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPresenter(SettingsListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 alone matches only the 0x6 mask, so only the presenter is pushed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        faqBinding.setLifecycleOwner(lifecycleOwner);
        settingsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock: a setter that runs after this
            // point sets its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureSettingsModel viewModel = mViewModel;
        SettingsListener presenter = mPresenter;
        // Example: after setPresenter only, dirtyFlags is 0x2; 0x2 & 0x6 is nonzero and 0x2 & 0x5
        // is zero, so only the presenter reaches the children.
        if ((dirtyFlags & 0x6L) != 0) {
                faqBinding.setPresenter(presenter);
                settingsBinding.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                faqBinding.setViewModel(viewModel);
                settingsBinding.setViewModel(viewModel);
        }
        // Children run their pending bindings after receiving the new values, so they bind them
        // within this same pass.
        executeBindingsOn(faqBinding);
        executeBindingsOn(settingsBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
