/*
 * Binds a MosaicModel and a MosaicSelectorPresenter to a layout made of a root view and a seek
 * bar. The model's observable brush size drives the bar's progress. The presenter receives both
 * clicks on the root and progress changes from the bar. The bar's range of 1 to 5 is set only on a
 * full invalidation. Changes set bits in mDirtyFlags and request a rebind; executeBindings takes
 * and clears the bits and runs only the blocks they select.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.mvp.model.MosaicModel;
import pro.capture.screenshot.mvp.presenter.MosaicSelectorPresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class MosaicBindingImpl extends MosaicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final BubbleSeekBar seekBar;
    private MosaicClickListener clickListener;
    /**
     * Bit 0x1 means the brush size changed, 0x2 a new model, 0x4 a new presenter and 0x8 a full
     * invalidation. It starts as all ones until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public MosaicBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private MosaicBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // One local field, slot 0, is reserved for the brush size observable.
        super(bindingComponent, view, 1);
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        this.seekBar = (BubbleSeekBar) objs[1];
        this.seekBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onModelFieldChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MosaicModel model = this.model;
        int modelBrushSize = 0;
        MosaicSelectorPresenter presenter = this.presenter;
        ObservableInt modelBrushSize1 = null;
        MosaicClickListener presenterAndroidViewViewOnClickListenerMosaicClickListener = null;

        // 0xb covers a brush size change, a new model or a full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {


            if (model != null) {
                // read model.brushSize
                modelBrushSize1 = model.brushSize;
            }
            // Re-registering on each such pass follows a replaced model's observable and drops the
            // old one.
            updateRegistration(0, modelBrushSize1);


            // With no model or no observable the progress used below stays 0.
            if (modelBrushSize1 != null) {
                // read model.brushSize.get()
                modelBrushSize = modelBrushSize1.get();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            if (presenter != null) {
                // read presenter == null ? null : presenter::onClick
                MosaicClickListener requireNonNullclickListener = clickListener;
                if (requireNonNullclickListener == null) {
                    requireNonNullclickListener = new MosaicClickListener();
                    clickListener = requireNonNullclickListener;
                }
                presenterAndroidViewViewOnClickListenerMosaicClickListener = requireNonNullclickListener
                        .withPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.rootLayout.setOnClickListener(presenterAndroidViewViewOnClickListenerMosaicClickListener);
            // The presenter itself serves as the progress listener, so a null presenter clears
            // that listener as well.
            this.seekBar.setOnProgressChangedListener(presenter);
        }

        // Only bit 0x8, set by invalidateAll, reaches this block. The range is therefore applied
        // once per full invalidation, not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.seekBar.setMin(1.0f);
            this.seekBar.setMax(5.0f);
        }
        // This runs after the range is set in the same pass, so on the first bind the progress
        // goes to a bar already limited to 1 to 5. For example, a brush size of 3 sets the
        // progress to 3.
        if ((dirtyFlags & 0xbL) != 0) {

            this.seekBar.setProgress(modelBrushSize);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No override here, because the base declares no setter. Sets bit 0x2 and notifies id 4, the
     * model id used in setVariable.
     */
    public void setModel(MosaicModel Model) {

        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4 and notifies id 2, the presenter id used in setVariable.
     */
    public void setPresenter(MosaicSelectorPresenter presenter) {

        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((MosaicModel) variable);
        } else if (2 == variableId) {
            setPresenter((MosaicSelectorPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelFieldChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    public static class MosaicClickListener implements View.OnClickListener {
        private MosaicSelectorPresenter presenter;

        public MosaicClickListener withPresenter(MosaicSelectorPresenter presenter) {
            this.presenter = presenter;
            // A null presenter gives null, so no click listener is installed.
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
