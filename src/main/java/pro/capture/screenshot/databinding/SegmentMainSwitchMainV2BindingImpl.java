package pro.capture.screenshot.databinding;

import android.view.View;

import androidx.lifecycle.p_2;

import app.capture.listener.SettingsPresenter;

import model.MenuToolsModel;

import binding.BindingAdapters;

import k1.f_2;
import k1.r_2;

import app.capture4.FeatureConfig;

@SuppressWarnings("unchecked")
public class SegmentMainSwitchMainV2BindingImpl extends SegmentMainSwitchMainV2Binding {

    public static final r_2.i_2 sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 5 covers cardView, contentLayout and three includes in slots 2 to 4.
        sIncludes = new r_2.i_2(5);
        // Slots follow this order, floating, shake, then scroll; the constructor casts must match
        // it.
        sIncludes.a(1, 
            new String[] {"segment_capture_floating_v2", "segment_capture_shake_v2", "segment_capture_scroll_v2"},
            new int[] {2, 3, 4},
            new int[] {pro.capture.screenshot.R.layout.segment_capture_floating_v2,
                            pro.capture.screenshot.R.layout.segment_capture_shake_v2,
                            pro.capture.screenshot.R.layout.segment_capture_scroll_v2});
        sViewsWithIds = null;
    }
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.LinearLayout contentLayout;
    public final pro.capture.screenshot.databinding.SegmentCaptureFloatingV2Binding floatingBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureShakeV2Binding shakeBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureScrollV2Binding scrollBinding;
    public SegmentMainSwitchMainV2BindingImpl(f_2 bindingComponent, View root) {
        // 5 must equal the size of sIncludes and the highest slot read (4) plus one.
        this(bindingComponent, root, r_2.A0(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SegmentMainSwitchMainV2BindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.floatingBinding = (pro.capture.screenshot.databinding.SegmentCaptureFloatingV2Binding) bindings[2];
        c1(this.floatingBinding);
        this.shakeBinding = (pro.capture.screenshot.databinding.SegmentCaptureShakeV2Binding) bindings[3];
        c1(this.shakeBinding);
        this.scrollBinding = (pro.capture.screenshot.databinding.SegmentCaptureScrollV2Binding) bindings[4];
        c1(this.scrollBinding);
        e1(root);
        o0();
    }

    @Override
    public void o0() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        floatingBinding.o0();
        shakeBinding.o0();
        scrollBinding.o0();
        a1();
    }

    @Override
    public boolean g0() {
        // Pending if own bits are set or any of the three children reports pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (floatingBinding.g0()) {
            return true;
        }
        if (shakeBinding.g0()) {
            return true;
        }
        if (scrollBinding.g0()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean k1(int variableId, Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((MenuToolsModel) variable);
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
    public void setViewModel(MenuToolsModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        j(21);
        super.a1();
    }
    @Override
    public void setPresenter(SettingsPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        j(9);
        super.a1();
    }

    @Override
    public void d1(p_2 lifecycleOwner) {
        super.d1(lifecycleOwner);
        floatingBinding.d1(lifecycleOwner);
        shakeBinding.d1(lifecycleOwner);
        scrollBinding.d1(lifecycleOwner);
    }

    @Override
    public boolean S0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void u() {
        // Snapshot and clear under the lock so bits set during this pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuToolsModel viewModel = mViewModel;
        SettingsPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x6L) != 0) {
            floatingBinding.setPresenter(presenter);
            shakeBinding.setPresenter(presenter);
            scrollBinding.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            floatingBinding.setViewModel(viewModel);
            shakeBinding.setViewModel(viewModel);
            scrollBinding.setViewModel(viewModel);
        }
        // only on the full (initial) binding pass
        if ((dirtyFlags & 0x4L) != 0) {
            // FeatureConfig.get() is read only on a full pass; variable changes alone never rebind
            // it.
            BindingAdapters.bind(scrollBinding.c0(), FeatureConfig.get());
        }
        x(floatingBinding);
        x(shakeBinding);
        x(scrollBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
