/*
 * Binds three CheckedIconImageView options and an included confirm segment to an EditModel and a
 * SpotlightEditPresenter. The model's cropType observable is registered as local field 0; whenever
 * it or the model changes, each option is checked when cropType equals that option's id. A
 * non-null presenter is wrapped in one cached click listener shared by all three options. Setters
 * and callbacks set dirty bits and request a rebind; executeBindings clears the bits under the
 * lock, updates only the affected views, and then rebinds the included segment.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;

public class SpotlightEditBinding extends BaseSpotlightEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root in slot 0 includes the confirm segment layout, and that binding
        // goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"segment_edit_confirm"},
            new int[] {4},
            new int[] {R.layout.eh});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // cached click listener
    private pro.capture.screenshot.binding.SpotlightEditBinding.SpotlightClickListener mSpotlightClickListener;
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public SpotlightEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpotlightEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two registration slots: 0 is cropType and 1 is the confirm binding. optionTwo is taken
        // from slot 3 and optionThree from slot 2, not in slot order.
        super(bindingComponent, root, 2
            , (pro.capture.screenshot.binding.IconGridBindingBase) bindings[4]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[1]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[3]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find the option views.
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks, 0x15 and 0x18, so one bit refreshes both the checked
                // states and the listeners.
                mDirtyFlags = 0x10L;
        }
        // The child's flags are separate, so it is invalidated here too.
        segmentEditConfirm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (segmentEditConfirm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the model and 2 the presenter, matching the ids passed to notifyPropertyChanged.
        // Anything else returns false.
        if (4 == variableId) {
            setViewModel((pro.capture.screenshot.mvp.model.EditModel) variable);
        }
        else if (2 == variableId) {
            setPresentor((pro.capture.screenshot.mvp.presenter.SpotlightEditPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(pro.capture.screenshot.mvp.model.EditModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0x15, so a new model re-registers cropType and recomputes all
            // three checked states.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresentor(pro.capture.screenshot.mvp.presenter.SpotlightEditPresenter Presentor) {
        this.mSpotlightPresenter = Presentor;
        synchronized(this) {
            // Bit 0x8 is in mask 0x18, which rebuilds and reattaches the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedId((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeConfirmBinding((pro.capture.screenshot.binding.IconGridBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedId(androidx.databinding.ObservableInt ViewModelSelectedId, int fieldId) {
        // Only field id 0 sets bit 0x1; other ids leave the flags untouched and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmBinding(pro.capture.screenshot.binding.IconGridBindingBase ConfirmBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested by no mask here; the included binding is rebound at the
                    // end of every pass anyway.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pro.capture.screenshot.mvp.model.EditModel viewModel = mViewModel;
        boolean optionTwoChecked = false;
        int viewModelSelectedIdGet = 0;
        androidx.databinding.ObservableInt viewModelSelectedId = null;
        boolean optionThreeChecked = false;
        pro.capture.screenshot.mvp.presenter.SpotlightEditPresenter spotlightPresenter = mSpotlightPresenter;
        boolean optionOneChecked = false;
        pro.capture.screenshot.binding.SpotlightEditBinding.SpotlightClickListener spotlightOnClickListener = null;

        // 0x15 combines cropType 0x1, model 0x4 and invalidate 0x10.
        if ((dirtyFlags & 0x15L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cropType
                    viewModelSelectedId = viewModel.cropType;
                }
                // Registered even when null, so slot 0 always follows the current model's
                // cropType.
                updateRegistration(0, viewModelSelectedId);


                if (viewModelSelectedId != null) {
                    // read viewModel.cropType.get()
                    viewModelSelectedIdGet = viewModelSelectedId.get();
                }


                // All three use the same cropType value. For example, if cropType holds R.id.oe,
                // only optionTwoChecked is true. With no model the value compared is 0.
                optionThreeChecked = (viewModelSelectedIdGet) == (pro.capture.screenshot.R.id.of);
                optionTwoChecked = (viewModelSelectedIdGet) == (pro.capture.screenshot.R.id.oe);
                optionOneChecked = (viewModelSelectedIdGet) == (pro.capture.screenshot.R.id.od);
        }
        // 0x18 combines presenter 0x8 and invalidate 0x10.
        if ((dirtyFlags & 0x18L) != 0) {

                if (spotlightPresenter != null) {
                    if (mSpotlightClickListener == null) {
                        mSpotlightClickListener = new SpotlightClickListener();
                    }
                    // A null presenter skips this, leaving the listener null, so the next block
                    // removes any listener from the options.
                    spotlightOnClickListener = mSpotlightClickListener.setValue(spotlightPresenter);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The three options share one listener, and each click passes its own view to the
            // presenter.
            this.optionOne.setOnClickListener(spotlightOnClickListener);
            this.optionTwo.setOnClickListener(spotlightOnClickListener);
            this.optionThree.setOnClickListener(spotlightOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.optionOne.setChecked(optionOneChecked);
            this.optionTwo.setChecked(optionTwoChecked);
            this.optionThree.setChecked(optionThreeChecked);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(segmentEditConfirm);
    }
    /**
     * Holds the current presenter and forwards each click to its onClick. setValue returns null
     * for a null presenter so the caller can clear listeners.
     */
    public static class SpotlightClickListener implements android.view.View.OnClickListener{
        private pro.capture.screenshot.mvp.presenter.SpotlightEditPresenter value;
        public SpotlightClickListener setValue(pro.capture.screenshot.mvp.presenter.SpotlightEditPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedId
        flag 1 (0x2L): segmentEditConfirm
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): presentor
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
