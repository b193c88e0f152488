/*
 * Binds a screen whose root holds one included layout, bound by AdStartBinding, and passes its own
 * model and presenter down to that child. setViewModel and setPresenter store the value, set a
 * dirty bit and request a rebind. executeBindings then hands whichever values changed to the child
 * and runs the child's pass. invalidateAll and hasPendingBindings also reach into the child, so
 * both bindings are invalidated together and either one's pending work counts.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public class StartCaptureBinding2  extends StartCaptureBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 7; the included layout is found under the root (index 0) and placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"segment_main_switch"},
            new int[] {1},
            new int[] {pro.capture.screenshot.R.layout.eo});
        // The five ids fill slots 2 to 6, after the root (0) and the include (1).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pro.capture.screenshot.R.id.qt, 2);
        sViewsWithIds.put(pro.capture.screenshot.R.id.rq, 3);
        sViewsWithIds.put(pro.capture.screenshot.R.id.p5, 4);
        sViewsWithIds.put(pro.capture.screenshot.R.id.p9, 5);
        sViewsWithIds.put(pro.capture.screenshot.R.id.j6, 6);
    }
    private final android.widget.LinearLayout rootLayout;
    private final AdStartBinding segmentSwitch;

    private long mDirtyFlags = -1L;

    public StartCaptureBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, the include, and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StartCaptureBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.segmentSwitch = (AdStartBinding) bindings[1];
        // Registers segmentSwitch as a child binding of this one.
        setContainedBinding(this.segmentSwitch);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It lies inside both masks tested in
                // executeBindings: 0x6 for the presenter and 0x5 for the model.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes the next pass rebind both bindings.
        segmentSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child alone still makes this binding report pending.
        if (segmentSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 selects the view model and id 2 the presenter, matching the ids passed to
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setViewModel((EffectModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((StartCapturePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EffectModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPresenter(StartCapturePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change matters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EffectModel viewModel = this.viewModel;
        StartCapturePresenter presenter = this.presenter;
        // 0x6 means the presenter changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.segmentSwitch.setPresenter(presenter);
        }
        // 0x5 means the view model changed (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            this.segmentSwitch.setModel(viewModel);
        }
        // executeBindingsOn runs the child's pending pass right after it has received the new
        // values.
        executeBindingsOn(segmentSwitch);
    }
}
