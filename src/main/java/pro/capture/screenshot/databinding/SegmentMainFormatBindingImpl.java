/*
 * Binds a settings card that includes four sub-layouts and forwards one view model and one
 * presenter to all of them. Setting either variable sets its own dirty bit, 0x1 for the model and
 * 0x2 for the presenter, and requests a rebind. executeBindings reads and clears the bits under
 * the instance lock, pushes only the changed values into the four child bindings, then flushes
 * each child's pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to the children, so the parent and its includes stay in
 * step.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

public class SegmentMainFormatBindingImpl extends SegmentMainFormatBinding  {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIndexes;
    static {
        // Six slots: the card at 0, the row at 1, and the four included bindings at 2 to 5.
        includes = new IncludedLayouts(6);
        // Index 1 names the row as the parent of the includes. The three arrays must stay aligned,
        // pairing each include name with its slot and its layout.
        includes.setIncludes(1
            , new String[] {"segment_capture_format", "segment_capture_quality", "segment_capture_prefix", "segment_capture_exclude"}
            , new int[] {2, 3, 4, 5}
            , new int[] {pro.capture.screenshot.R.layout.segment_capture_format, pro.capture.screenshot.R.layout.segment_capture_quality, pro.capture.screenshot.R.layout.segment_capture_prefix, pro.capture.screenshot.R.layout.segment_capture_exclude});
        // No view is located by id; every view comes from a tag or an include.
        viewIndexes = null;
    }
    // views
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.LinearLayout row;
    public final pro.capture.screenshot.databinding.SegmentCaptureFormatBinding captureFormatBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureQualityBinding captureQualityBinding;
    public final pro.capture.screenshot.databinding.SegmentCapturePrefixBinding capturePrefixBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureExcludeBinding captureExcludeBinding;

    public SegmentMainFormatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIndexes));
    }
    public SegmentMainFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.row = (android.widget.LinearLayout) bindings[1];
        this.row.setTag(null);
        this.captureFormatBinding = (pro.capture.screenshot.databinding.SegmentCaptureFormatBinding) bindings[2];
        // Registers the child with this binding, so that a rebind request from the child is
        // handled here.
        setContainedBinding(this.captureFormatBinding);
        this.captureQualityBinding = (pro.capture.screenshot.databinding.SegmentCaptureQualityBinding) bindings[3];
        setContainedBinding(this.captureQualityBinding);
        this.capturePrefixBinding = (pro.capture.screenshot.databinding.SegmentCapturePrefixBinding) bindings[4];
        setContainedBinding(this.capturePrefixBinding);
        this.captureExcludeBinding = (pro.capture.screenshot.databinding.SegmentCaptureExcludeBinding) bindings[5];
        setContainedBinding(this.captureExcludeBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 21 and 9 return false.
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
    public void setViewModel(CaptureSettingsModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks a new model. executeBindings tests it through the mask 0x5.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPresenter(SettingsListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Bit 0x2 marks a new presenter, which is tested through the mask 0x6.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The base class stores the owner for this binding only, so each include is given the same
        // owner explicitly.
        this.captureFormatBinding.setLifecycleOwner(lifecycleOwner);
        this.captureQualityBinding.setLifecycleOwner(lifecycleOwner);
        this.capturePrefixBinding.setLifecycleOwner(lifecycleOwner);
        this.captureExcludeBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        CaptureSettingsModel viewModel = this.mViewModel;
        // presenter
        SettingsListener presenter = this.mPresenter;

        // Example: setPresenter alone leaves 0x2. 0x2 & 0x6 is nonzero but 0x2 & 0x5 is zero, so
        // only the listeners are pushed. The 0x4 set by invalidateAll passes both masks.
        if ((dirtyFlags & 0x6L) != 0) {

                // The quality binding takes setPresenter and setViewModel, while the other three
                // use setListener and setModel, so each child must be called through its own
                // setter names.
                this.captureFormatBinding.setListener(presenter);
                this.captureQualityBinding.setPresenter(presenter);
                this.capturePrefixBinding.setListener(presenter);
                this.captureExcludeBinding.setListener(presenter);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.captureFormatBinding.setModel(viewModel);
                this.captureQualityBinding.setViewModel(viewModel);
                this.capturePrefixBinding.setModel(viewModel);
                this.captureExcludeBinding.setModel(viewModel);
        }
        // Runs each child's pending bindings now, whatever the flags, so values pushed above reach
        // the views in this same pass.
        ViewDataBinding.executeBindingsOn(this.captureFormatBinding);
        ViewDataBinding.executeBindingsOn(this.captureQualityBinding);
        ViewDataBinding.executeBindingsOn(this.capturePrefixBinding);
        ViewDataBinding.executeBindingsOn(this.captureExcludeBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with changes of its own also counts as pending for the parent.
        if (captureFormatBinding.hasPendingBindings()) {
            return true;
        }
        if (captureQualityBinding.hasPendingBindings()) {
            return true;
        }
        if (capturePrefixBinding.hasPendingBindings()) {
            return true;
        }
        if (captureExcludeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The children are invalidated as well, so a full refresh reaches every include before
            // this binding rebinds.
            dirtyFlags = 0x4L;
        }
        captureFormatBinding.invalidateAll();
        captureQualityBinding.invalidateAll();
        capturePrefixBinding.invalidateAll();
        captureExcludeBinding.invalidateAll();
        requestRebind();
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
    */
}
