/*
 * Binds a card whose content row includes four v2 setting rows (floating, shake, scroll and an acs
 * row) and gives each the shared settings model and presenter. Setters set a dirty bit and
 * schedule a rebind. executeBindings snapshots and clears the bits, then pushes the presenter, the
 * model or both according to the masks 0x6 and 0x5. On a full pass (0x4, set by invalidateAll) it
 * also shows or hides the acs and scroll rows by the platform check. Each child's pending work
 * then runs within the same pass.
 */
package pro.capture.screenshot.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import binding.BindingAdapters;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.capture4.FeatureConfig;

@SuppressWarnings("unchecked")
public class SegmentMainSwitchMainV2BindingImpl extends SegmentMainSwitchMainV2Binding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 6 covers cardView, contentLayout and four includes in slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slots follow this order, floating, shake, scroll, then the accessibility row (placed
        // between shake and scroll, as in segment_main_switch_v2); the constructor casts must
        // match it.
        sIncludes.setIncludes(1, 
            new String[] {"segment_capture_floating_v2", "segment_capture_shake_v2", "segment_capture_acs_v2", "segment_capture_scroll_v2"},
            new int[] {2, 3, 5, 4},
            new int[] {pro.capture.screenshot.R.layout.segment_capture_floating_v2,
                            pro.capture.screenshot.R.layout.segment_capture_shake_v2,
                            pro.capture.screenshot.R.layout.segment_capture_acs_v2,
                            pro.capture.screenshot.R.layout.segment_capture_scroll_v2});
        // No views are looked up by id.
        sViewsWithIds = null;
    }
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.LinearLayout contentLayout;
    public final pro.capture.screenshot.databinding.SegmentCaptureFloatingV2Binding floatingBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureShakeV2Binding shakeBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureScrollV2Binding scrollBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureAcsV2Binding acsBinding;
    public SegmentMainSwitchMainV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 must equal the size of sIncludes and the highest slot read (5) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SegmentMainSwitchMainV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0: no observable fields are registered, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag mapBindings used to find this view.
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.floatingBinding = (pro.capture.screenshot.databinding.SegmentCaptureFloatingV2Binding) bindings[2];
        // Links each child so its rebind requests run through this binding's pass.
        setContainedBinding(this.floatingBinding);
        this.shakeBinding = (pro.capture.screenshot.databinding.SegmentCaptureShakeV2Binding) bindings[3];
        setContainedBinding(this.shakeBinding);
        this.scrollBinding = (pro.capture.screenshot.databinding.SegmentCaptureScrollV2Binding) bindings[4];
        setContainedBinding(this.scrollBinding);
        this.acsBinding = (pro.capture.screenshot.databinding.SegmentCaptureAcsV2Binding) bindings[5];
        setContainedBinding(this.acsBinding);
        // Lets this binding be found from its root view.
        setRootTag(root);
        // Must follow the field assignments, because invalidateAll calls each child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x4, which passes every mask in executeBindings,
                // so the next pass pushes both values and redoes the visibility.
                mDirtyFlags = 0x4L;
        }
        floatingBinding.invalidateAll();
        shakeBinding.invalidateAll();
        scrollBinding.invalidateAll();
        acsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the four children still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (floatingBinding.hasPendingBindings()) {
            return true;
        }
        if (shakeBinding.hasPendingBindings()) {
            return true;
        }
        if (scrollBinding.hasPendingBindings()) {
            return true;
        }
        if (acsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false and leave state unchanged; a wrong-typed value throws
        // ClassCastException at the cast.
        if (21 == variableId) {
            setViewModel((CaptureSettingsModel) variable);
        }
        else if (9 == variableId) {
            setPresenter((SettingsPresenter) variable);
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
            // 0x1 matches only the 0x5 mask, so only the model is handed down.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPresenter(SettingsPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 matches only the 0x6 mask, so only the presenter is handed down.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner goes to all four children.
        super.setLifecycleOwner(lifecycleOwner);
        floatingBinding.setLifecycleOwner(lifecycleOwner);
        shakeBinding.setLifecycleOwner(lifecycleOwner);
        scrollBinding.setLifecycleOwner(lifecycleOwner);
        acsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear together under the lock, so a setter that runs during the pass keeps
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureSettingsModel viewModel = mViewModel;
        SettingsPresenter presenter = mPresenter;
        // Each child takes the presenter through its own setter name: setListener, setPresenter or
        // setClickListener. Example: after setPresenter alone, dirtyFlags is 0x2, so this block
        // runs and the model and visibility blocks do not.
        if ((dirtyFlags & 0x6L) != 0) {
            floatingBinding.setListener(presenter);
            shakeBinding.setPresenter(presenter);
            scrollBinding.setPresenter(presenter);
            acsBinding.setClickListener(presenter);
        }
        // The acs row takes the model through setData and the floating row through setModel; shake
        // and scroll use setViewModel.
        if ((dirtyFlags & 0x5L) != 0) {
            floatingBinding.setModel(viewModel);
            shakeBinding.setViewModel(viewModel);
            scrollBinding.setViewModel(viewModel);
            acsBinding.setData(viewModel);
        }
        // only on the full (initial) binding pass
        if ((dirtyFlags & 0x4L) != 0) {
            // The Nougat check is read only on a full pass; variable changes alone never rebind
            // it.
            BindingAdapters.bindVisible(acsBinding.getRoot(), FeatureConfig.isAndroidNougatOrLater());
            BindingAdapters.bindVisible(scrollBinding.getRoot(), FeatureConfig.isAndroidNougatOrLater());
        }
        // Runs each child's pending work in this pass, after the new values have been handed down.
        executeBindingsOn(floatingBinding);
        executeBindingsOn(shakeBinding);
        executeBindingsOn(acsBinding);
        executeBindingsOn(scrollBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
