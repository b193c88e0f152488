package pro.capture.screenshot.databinding;

import android.view.View;

import androidx.lifecycle.p_2;

import app.capture.listener.SettingsPresenter;

import model.MenuToolsModel;

import k1.f_2;
import k1.r_2;

@SuppressWarnings("unchecked")
public class SegmentMainSwitchSubV2BindingImpl extends SegmentMainSwitchSubV2Binding {

    public static final r_2.i_2 sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 5 covers cardView, contentLayout and three includes in slots 2 to 4.
        sIncludes = new r_2.i_2(5);
        // Menu tools, sound and booter fill slots 2, 3 and 4 in this order.
        sIncludes.a(1, 
            new String[] {"segment_capture_menu_tools_v2", "segment_capture_sound_v2", "segment_capture_booter_v2"},
            new int[] {2, 3, 4},
            new int[] {pro.capture.screenshot.R.layout.segment_capture_menu_tools_v2,
                            pro.capture.screenshot.R.layout.segment_capture_sound_v2,
                            pro.capture.screenshot.R.layout.segment_capture_booter_v2});
        sViewsWithIds = null;
    }
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.LinearLayout contentLayout;
    public final pro.capture.screenshot.databinding.SegmentCaptureMenuToolsV2Binding menuToolsBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureSoundV2Binding soundBinding;
    public final pro.capture.screenshot.databinding.SegmentCaptureBooterV2Binding booterBinding;
    public SegmentMainSwitchSubV2BindingImpl(f_2 bindingComponent, View root) {
        // 5 must equal the size of sIncludes and the highest slot read (4) plus one.
        this(bindingComponent, root, r_2.A0(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SegmentMainSwitchSubV2BindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.menuToolsBinding = (pro.capture.screenshot.databinding.SegmentCaptureMenuToolsV2Binding) bindings[2];
        c1(this.menuToolsBinding);
        this.soundBinding = (pro.capture.screenshot.databinding.SegmentCaptureSoundV2Binding) bindings[3];
        c1(this.soundBinding);
        this.booterBinding = (pro.capture.screenshot.databinding.SegmentCaptureBooterV2Binding) bindings[4];
        c1(this.booterBinding);
        e1(root);
        o0();
    }

    @Override
    public void o0() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        menuToolsBinding.o0();
        soundBinding.o0();
        booterBinding.o0();
        a1();
    }

    @Override
    public boolean g0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuToolsBinding.g0()) {
            return true;
        }
        if (soundBinding.g0()) {
            return true;
        }
        if (booterBinding.g0()) {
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
        menuToolsBinding.d1(lifecycleOwner);
        soundBinding.d1(lifecycleOwner);
        booterBinding.d1(lifecycleOwner);
    }

    @Override
    public boolean S0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void u() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuToolsModel viewModel = mViewModel;
        SettingsPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x6L) != 0) {
                // The same presenter goes to each child under that child's own variable name.
                menuToolsBinding.setListener(presenter);
                soundBinding.setPresenter(presenter);
                booterBinding.setClickListener(presenter);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The same model goes in as setModel, setViewModel and setData respectively.
                menuToolsBinding.setModel(viewModel);
                soundBinding.setViewModel(viewModel);
                booterBinding.setData(viewModel);
        }
        x(menuToolsBinding);
        x(soundBinding);
        x(booterBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
