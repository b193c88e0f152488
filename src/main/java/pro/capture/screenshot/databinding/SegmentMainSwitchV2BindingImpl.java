/*
 * Binds the segment_main_switch_v2 layout: a card whose linear container includes seven
 * capture-setting segments, each with its own child binding. setViewModel and setPresenter, also
 * reachable through setVariable with ids 21 and 9, store a value, set a dirty bit and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock, pushes the
 * presenter and model into every child, and then runs the children's own bindings. Lifecycle
 * owner, pending-binding checks and full invalidation are forwarded to all seven children.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import model.CaptureSettingsModel;
import app.capture4.FeatureConfig;
import binding.BindingAdapters;

import pro.capture.screenshot.R;
import app.capture.listener.SettingsPresenter;

public class SegmentMainSwitchV2BindingImpl extends SegmentMainSwitchV2Binding {

    public static final IncludedLayouts
            INCLUDES;
    public static final SparseIntArray
            VIEW_ID_MAP;

    public final MaterialCardView cardView;
    public final LinearLayout containerLayout;
    public final SegmentCaptureFloatingV2Binding floatingBinding;
    public final SegmentCaptureShakeV2Binding shakeBinding;
    public final SegmentCaptureAcsV2Binding acsBinding;
    public final SegmentCaptureScrollV2Binding scrollBinding;
    public final SegmentCaptureMenuToolsV2Binding menuToolsBinding;
    public final SegmentCaptureSoundV2Binding soundBinding;
    public final SegmentCaptureBooterV2Binding booterBinding;
    // Bit 1: viewModel changed, bit 2: presenter changed, bit 4: full rebind.
    public long dirtyFlags;

    static {
        // Nine bound slots: 0 is the card, 1 the container, and 2 to 8 the segments included under
        // container index 1, in the same order as the child fields.
        INCLUDES = new IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"segment_capture_floating_v2", "segment_capture_shake_v2", "segment_capture_acs_v2", "segment_capture_scroll_v2", "segment_capture_menu_tools_v2", "segment_capture_sound_v2", "segment_capture_booter_v2"}, new int[]{2, 3, 4, 5, 6, 7, 8}, new int[]{R.layout.segment_capture_floating_v2, R.layout.segment_capture_shake_v2, R.layout.segment_capture_acs_v2, R.layout.segment_capture_scroll_v2, R.layout.segment_capture_menu_tools_v2, R.layout.segment_capture_sound_v2, R.layout.segment_capture_booter_v2});
        // Null means no views beyond the tagged and included ones are mapped by id.
        VIEW_ID_MAP = null;
    }

    public SegmentMainSwitchV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }
    public SegmentMainSwitchV2BindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        super(bindingComponent, root, 0);
        // A value of -1 marks every bit dirty, but invalidateAll at the end of the constructor
        // overwrites it with 4.
        this.dirtyFlags = -1L;
        this.cardView = (MaterialCardView) bindings[0];
        // The tags were only needed by mapBindings to find these views, so they are cleared once
        // the views are mapped.
        this.cardView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.floatingBinding = (SegmentCaptureFloatingV2Binding) bindings[2];
        // Each child is registered as contained right after its cast; the casts must follow the
        // include indices 2 to 8 set in the static block.
        setContainedBinding(this.floatingBinding);
        this.shakeBinding = (SegmentCaptureShakeV2Binding) bindings[3];
        setContainedBinding(this.shakeBinding);
        this.acsBinding = (SegmentCaptureAcsV2Binding) bindings[4];
        setContainedBinding(this.acsBinding);
        this.scrollBinding = (SegmentCaptureScrollV2Binding) bindings[5];
        setContainedBinding(this.scrollBinding);
        this.menuToolsBinding = (SegmentCaptureMenuToolsV2Binding) bindings[6];
        setContainedBinding(this.menuToolsBinding);
        this.soundBinding = (SegmentCaptureSoundV2Binding) bindings[7];
        setContainedBinding(this.soundBinding);
        this.booterBinding = (SegmentCaptureBooterV2Binding) bindings[8];
        setContainedBinding(this.booterBinding);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The bit is set under the lock because executeBindings reads and clears dirtyFlags under the
     * same lock. Property id 9 is the same id that setVariable routes to this setter.
     */
    public void setPresenter(SettingsPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 1 and property id 21; a null model is stored and later pushed to every
     * child as null.
     */
    public void setViewModel(CaptureSettingsModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        floatingBinding.setLifecycleOwner(lifecycleOwner);
        shakeBinding.setLifecycleOwner(lifecycleOwner);
        acsBinding.setLifecycleOwner(lifecycleOwner);
        scrollBinding.setLifecycleOwner(lifecycleOwner);
        menuToolsBinding.setLifecycleOwner(lifecycleOwner);
        soundBinding.setLifecycleOwner(lifecycleOwner);
        booterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (floatingBinding.hasPendingBindings()) {
            return true;
        }
        if (shakeBinding.hasPendingBindings()) {
            return true;
        }
        if (acsBinding.hasPendingBindings()) {
            return true;
        }
        if (scrollBinding.hasPendingBindings()) {
            return true;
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
    public void invalidateAll() {
        // This is an assignment, not an OR: bits 1 and 2 are dropped because bit 4 alone selects
        // every branch in executeBindings.
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Children are invalidated too, so their own bindings rerun fully in the next pass.
        floatingBinding.invalidateAll();
        shakeBinding.invalidateAll();
        acsBinding.invalidateAll();
        scrollBinding.invalidateAll();
        menuToolsBinding.invalidateAll();
        soundBinding.invalidateAll();
        booterBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit again and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaptureSettingsModel viewModel = this.viewModel;
        SettingsPresenter presenter = this.presenter;

        // Mask 6 covers bit 2 or bit 4. Example: after only setPresenter the flags are 2; 2 & 6 =
        // 2, so presenters are pushed, while 2 & 5 = 0 skips the model block.
        if ((dirtyFlags & 6) != 0) {
            floatingBinding.setListener(presenter);
            shakeBinding.setPresenter(presenter);
            acsBinding.setClickListener(presenter);
            scrollBinding.setPresenter(presenter);
            menuToolsBinding.setListener(presenter);
            soundBinding.setPresenter(presenter);
            booterBinding.setClickListener(presenter);
        }
        // Mask 5 covers bit 1 or bit 4; after invalidateAll the flags are 4, so both this block
        // and the presenter block run.
        if ((dirtyFlags & 5) != 0) {
            floatingBinding.setModel(viewModel);
            shakeBinding.setViewModel(viewModel);
            acsBinding.setData(viewModel);
            scrollBinding.setViewModel(viewModel);
            menuToolsBinding.setModel(viewModel);
            soundBinding.setViewModel(viewModel);
            booterBinding.setData(viewModel);
        }
        // Visibility of the acs and scroll segments depends only on the platform version check, so
        // it is applied only on a full rebind and not when either variable changes.
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.bindVisible(acsBinding.getRoot(), FeatureConfig.isAndroidNougatOrLater());
            BindingAdapters.bindVisible(scrollBinding.getRoot(), FeatureConfig.isAndroidNougatOrLater());
        }
        // Children run after their variables were set above, so their pending bindings, including
        // the values just pushed, execute within this same pass.
        ViewDataBinding.executeBindingsOn(floatingBinding);
        ViewDataBinding.executeBindingsOn(shakeBinding);
        ViewDataBinding.executeBindingsOn(acsBinding);
        ViewDataBinding.executeBindingsOn(scrollBinding);
        ViewDataBinding.executeBindingsOn(menuToolsBinding);
        ViewDataBinding.executeBindingsOn(soundBinding);
        ViewDataBinding.executeBindingsOn(booterBinding);
    }
}
