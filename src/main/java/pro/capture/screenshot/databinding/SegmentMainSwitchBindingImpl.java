/*
 * Binds a card whose content row includes five setting segments (general, floating, scroll, shake,
 * booter) and hands the shared settings model and listener to each. Setters record a dirty bit and
 * schedule a rebind. executeBindings snapshots and clears the bits, then pushes the listener, the
 * model or both to the children by the masks 0x6 and 0x5. It then runs each child's own pass. A
 * full pass, bit 0x4 set by invalidateAll, also shows or hides the scroll segment by the platform
 * check.
 */
package pro.capture.screenshot.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.SettingsListener;

import app.capture4.FeatureConfig;

import model.CaptureSettingsModel;

import binding.BindingAdapters;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class SegmentMainSwitchBindingImpl extends SegmentMainSwitchBinding {

    /**
     * The include names, slot numbers and layout ids given below are parallel arrays; position n
     * in each describes one segment included in view slot 1, and the constructor reads slots 2 to
     * 6 in the same order.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 7: two plain views in slots 0 and 1 plus five includes in slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"segment_capture_general", "segment_capture_floating", "segment_capture_scroll", "segment_capture_shake", "segment_capture_booter"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {pro.capture.screenshot.R.layout.segment_capture_general,
                            pro.capture.screenshot.R.layout.segment_capture_floating,
                            pro.capture.screenshot.R.layout.segment_capture_scroll,
                            pro.capture.screenshot.R.layout.segment_capture_shake,
                            pro.capture.screenshot.R.layout.segment_capture_booter});
        // No views are looked up by id.
        sViewsWithIds = null;
    }
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.LinearLayout contentLayout;
    public final pro.capture.screenshot.databinding.SegmentCaptureGeneralBinding generalBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureFloatingBinding floatingBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureScrollBinding scrollBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureShakeBinding shakeBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureBooterBinding booterBinding;
    public SegmentMainSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 7 matches the size of sIncludes and the highest slot read, 6, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SegmentMainSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched (count 0), so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.generalBinding = (pro.capture.screenshot.databinding.SegmentCaptureGeneralBinding) bindings[2];
        // Each setContainedBinding links a child so the rebinds it requests run through this
        // binding's pass.
        setContainedBinding(this.generalBinding);
        this.floatingBinding = (pro.capture.screenshot.databinding.SegmentCaptureFloatingBinding) bindings[3];
        setContainedBinding(this.floatingBinding);
        this.scrollBinding = (pro.capture.screenshot.databinding.SegmentCaptureScrollBinding) bindings[4];
        setContainedBinding(this.scrollBinding);
        this.shakeBinding = (pro.capture.screenshot.databinding.SegmentCaptureShakeBinding) bindings[5];
        setContainedBinding(this.shakeBinding);
        this.booterBinding = (pro.capture.screenshot.databinding.SegmentCaptureBooterBinding) bindings[6];
        setContainedBinding(this.booterBinding);
        // Makes this binding retrievable from the root view.
        setRootTag(root);
        // Called last because invalidateAll touches all five children, which must be assigned
        // first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops earlier bits; 0x4 alone passes the 0x6, 0x5 and 0x4 tests in
                // executeBindings, so the next pass pushes both values and rereads the platform
                // check.
                mDirtyFlags = 0x4L;
        }
        generalBinding.invalidateAll();
        floatingBinding.invalidateAll();
        scrollBinding.invalidateAll();
        shakeBinding.invalidateAll();
        booterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A pending bit here or in any of the five children counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (generalBinding.hasPendingBindings()) {
            return true;
        }
        if (floatingBinding.hasPendingBindings()) {
            return true;
        }
        if (scrollBinding.hasPendingBindings()) {
            return true;
        }
        if (shakeBinding.hasPendingBindings()) {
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
        // Unknown ids return false and change nothing; a value of the wrong type throws
        // ClassCastException at the cast.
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
            // 0x1 matches the 0x5 mask only, so the next pass hands down the model but not the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPresenter(SettingsListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 matches the 0x6 mask only.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each of the five children is given the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        generalBinding.setLifecycleOwner(lifecycleOwner);
        floatingBinding.setLifecycleOwner(lifecycleOwner);
        scrollBinding.setLifecycleOwner(lifecycleOwner);
        shakeBinding.setLifecycleOwner(lifecycleOwner);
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
            // The bits are read and cleared together under the lock, so a setter racing with this
            // pass sets its bit again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureSettingsModel viewModel = mViewModel;
        SettingsListener presenter = mPresenter;
        // Example: a new presenter gives dirtyFlags 0x2; 0x2 & 0x6 is 0x2, while 0x2 & 0x5 and 0x2
        // & 0x4 are 0, so only the five listener setters run.
        if ((dirtyFlags & 0x6L) != 0) {
            // generalBinding takes the presenter through setListener, booterBinding through
            // setCheckedListener, the other three through setPresenter.
            generalBinding.setListener(presenter);
            floatingBinding.setPresenter(presenter);
            scrollBinding.setPresenter(presenter);
            shakeBinding.setPresenter(presenter);
            booterBinding.setCheckedListener(presenter);
        }
        // generalBinding takes the model through setModel, the other four through setViewModel.
        if ((dirtyFlags & 0x5L) != 0) {
            generalBinding.setModel(viewModel);
            floatingBinding.setViewModel(viewModel);
            scrollBinding.setViewModel(viewModel);
            shakeBinding.setViewModel(viewModel);
            booterBinding.setViewModel(viewModel);
        }
        // only on the full (initial) binding pass
        if ((dirtyFlags & 0x4L) != 0) {
            // The Nougat check (scroll capture needs Android N) is read only here, so a later
            // setViewModel or setPresenter does not rebind it; calling invalidateAll() does.
            BindingAdapters.bindVisible(scrollBinding.getRoot(), FeatureConfig.isAndroidNougatOrLater());
        }
        // Children run after they have received the new values, so they bind them in this same
        // pass.
        executeBindingsOn(generalBinding);
        executeBindingsOn(floatingBinding);
        executeBindingsOn(scrollBinding);
        executeBindingsOn(shakeBinding);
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
