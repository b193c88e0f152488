/*
 * Binds a card whose content row includes three v2 rows (menu tools, sound, booter) and hands each
 * the shared settings model and presenter. Setters mark a dirty bit and schedule a rebind.
 * executeBindings snapshots and clears the bits, pushes the presenter, the model or both by the
 * masks 0x6 and 0x5, and runs each child's pending work. Unlike the main switch bindings it has no
 * visibility step, so bit 0x4 only forces both values to be pushed.
 */
package pro.capture.screenshot.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class SegmentMainSwitchSubV2BindingImpl extends SegmentMainSwitchSubV2Binding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 5: slots 0 and 1 for the card and content layout, 2 to 4 for the includes, in the
        // order the constructor reads them.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"segment_capture_menu_tools_v2", "segment_capture_sound_v2", "segment_capture_booter_v2"},
            new int[] {2, 3, 4},
            new int[] {pro.capture.screenshot.R.layout.segment_capture_menu_tools_v2,
                            pro.capture.screenshot.R.layout.segment_capture_sound_v2,
                            pro.capture.screenshot.R.layout.segment_capture_booter_v2});
        // No views are looked up by id.
        sViewsWithIds = null;
    }
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.LinearLayout contentLayout;
    public final pro.capture.screenshot.databinding.SegmentCaptureMenuToolsV2Binding menuToolsBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureSoundV2Binding soundBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureBooterV2Binding booterBinding;
    public SegmentMainSwitchSubV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 equals the size of sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SegmentMainSwitchSubV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0: no observable fields are watched.
        super(bindingComponent, root, 0
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag mapBindings used to locate this view.
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.menuToolsBinding = (pro.capture.screenshot.databinding.SegmentCaptureMenuToolsV2Binding) bindings[2];
        // Links each child so its rebind requests run through this binding.
        setContainedBinding(this.menuToolsBinding);
        this.soundBinding = (pro.capture.screenshot.databinding.SegmentCaptureSoundV2Binding) bindings[3];
        setContainedBinding(this.soundBinding);
        this.booterBinding = (pro.capture.screenshot.databinding.SegmentCaptureBooterV2Binding) bindings[4];
        setContainedBinding(this.booterBinding);
        // Lets this binding be found from the root view.
        setRootTag(root);
        // Runs after the children are assigned, since invalidateAll calls each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier bits; 0x4 passes both masks in executeBindings, so the next
                // pass pushes model and presenter.
                mDirtyFlags = 0x4L;
        }
        menuToolsBinding.invalidateAll();
        soundBinding.invalidateAll();
        booterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any of its three children has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuToolsBinding.hasPendingBindings()) {
            return true;
        }
        if (soundBinding.hasPendingBindings()) {
            return true;
        }
        if (booterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a wrong-typed value throws ClassCastException at the cast.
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
            // 0x1 matches only the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPresenter(SettingsPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 matches only the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuToolsBinding.setLifecycleOwner(lifecycleOwner);
        soundBinding.setLifecycleOwner(lifecycleOwner);
        booterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a concurrent setter's bit carries over to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureSettingsModel viewModel = mViewModel;
        SettingsPresenter presenter = mPresenter;
        // Example: a pass after setViewModel alone sees 0x1, and 0x1 & 0x6 is 0, so the presenter
        // is not pushed again. Menu tools takes the presenter via setListener, booter via
        // setClickListener.
        if ((dirtyFlags & 0x6L) != 0) {
                menuToolsBinding.setListener(presenter);
                soundBinding.setPresenter(presenter);
                booterBinding.setClickListener(presenter);
        }
        // Booter receives the model through setData and menu tools through setModel; sound uses
        // setViewModel.
        if ((dirtyFlags & 0x5L) != 0) {
                menuToolsBinding.setModel(viewModel);
                soundBinding.setViewModel(viewModel);
                booterBinding.setData(viewModel);
        }
        // Children bind the new values within this same pass.
        executeBindingsOn(menuToolsBinding);
        executeBindingsOn(soundBinding);
        executeBindingsOn(booterBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
