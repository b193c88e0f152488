/*
 * Binds a layout with a color selector, an icon, a checked icon, a horizontal selector and an
 * included confirm segment to an EditModel, a SkitchEditPresenter and a MenuItem2 list. Each
 * setter and each observable callback ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits, re-reads only the model values whose bits are
 * set, and pushes them to their views. Three ObservableInt fields of the model are registered as
 * local fields 0, 1 and 3, so a change to one of them marks its bit without a new model being set.
 * The included binding is invalidated, checked for pending work and rebound together with this
 * one.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;

public class SkitchEditBinding extends SkitchEditBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total: the root layout in slot 0 includes the confirm segment layout, and
        // that binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"segment_edit_confirm"},
            new int[] {6},
            new int[] {R.layout.eh});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // cached click listener
    private pro.capture.screenshot.binding.SkitchEditBinding.PresenterClickListener mPresentorClickListener;
    /**
     * Starts with every bit set, so the first pass would touch every view. The constructor's
     * invalidateAll then replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;

    public SkitchEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SkitchEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four registration slots 0 to 3 handled in
        // onFieldChange. Slots map as follows: 6 is the confirm binding, 2 the color selector, 4
        // the icon, 1 the container, 3 the checked icon and 5 the horizontal selector.
        super(bindingComponent, root, 4
            , (pro.capture.screenshot.binding.IconGridBindingBase) bindings[6]
            , (pro.capture.screenshot.widget.ColorSelectorView) bindings[2]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[3]
            , (pro.capture.screenshot.widget.HorizontalSelectView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate these views.
        this.colorSelector.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.checkedIcon.setTag(null);
        this.horizontalSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 is part of every mask in executeBindings,
                // so this single bit already forces every view to refresh.
                mDirtyFlags = 0x80L;
        }
        // The child keeps its own flags, so it must be invalidated separately or the confirm
        // segment would not refresh.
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
        // Work pending in the included binding also counts, because executeBindings finishes by
        // running it.
        if (segmentEditConfirm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 maps to the model, 2 to the presenter and 9 to the items, the same ids passed to
        // notifyPropertyChanged. Any other id returns false to show the variable was not taken.
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((pro.capture.screenshot.mvp.model.EditModel) variable);
        }
        else if (2 == variableId) {
            setPresentor((pro.capture.screenshot.mvp.presenter.SkitchEditPresenter) variable);
        }
        else if (9 == variableId) {
            setItems((java.util.List<pro.capture.screenshot.model2.MenuItem2>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(pro.capture.screenshot.mvp.model.EditModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the masks 0x91, 0x92 and 0x98, so a new model re-reads and
            // re-registers all three of its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresentor(pro.capture.screenshot.mvp.presenter.SkitchEditPresenter Presentor) {
        this.presenter = Presentor;
        synchronized(this) {
            // Bit 0x20 is caught by mask 0xa0, which rebuilds the click listeners and the
            // selector's presenter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration: 0 is ratioIndex, 1 is
        // cropType, 2 is the confirm binding and 3 is mosaicSize. It returns true only when a bit
        // was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedId((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeSegmentEditConfirm((pro.capture.screenshot.binding.IconGridBindingBase) object, fieldId);
            case 3 :
                return onChangeViewModelSize((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelColor(androidx.databinding.ObservableInt ViewModelColor, int fieldId) {
        // Only field id 0 marks the value dirty (bit 0x1, which drives setColor). Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSegmentEditConfirm(pro.capture.screenshot.binding.IconGridBindingBase SegmentEditConfirm, int fieldId) {
        // Bit 0x4 is tested by no mask in executeBindings; the child's own pass runs at the end
        // regardless.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedId(androidx.databinding.ObservableInt ViewModelSelectedId, int fieldId) {
        // Bit 0x2 drives the checked state of checkedIcon through mask 0x92.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(androidx.databinding.ObservableInt ViewModelSize, int fieldId) {
        // Bit 0x8 drives colorSelector.setSize through mask 0x98.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        int viewModelColorGet = 0;
        // Locals start at 0, false and null, so a view whose section is skipped receives nothing,
        // while a section that runs with a null model pushes these defaults.
        pro.capture.screenshot.mvp.model.EditModel viewModel = this.viewModel;
        androidx.databinding.ObservableInt viewModelColor = null;
        int viewModelSelectedIdGet = 0;
        boolean viewModelSelectedId2Id = false;
        pro.capture.screenshot.mvp.presenter.SkitchEditPresenter presentor = this.presenter;
        java.util.List<pro.capture.screenshot.model2.MenuItem2> items = this.items;
        int viewModelSizeGet = 0;
        androidx.databinding.ObservableInt viewModelSize = null;
        androidx.databinding.ObservableInt viewModelSelectedId = null;
        pro.capture.screenshot.binding.SkitchEditBinding.PresenterClickListener presentorOnClickListener = null;

        // 0x9b is the union of the model bits 0x1, 0x2, 0x8, 0x10 and 0x80, so the model is not
        // touched when only the presenter or the items changed.
        if ((dirtyFlags & 0x9bL) != 0) {
                // For example, a ratioIndex change alone gives flags 0x1. That passes 0x91 but not
                // 0x92 or 0x98, so only the color is re-read and only setColor runs below.
                if ((dirtyFlags & 0x91L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ratioIndex
                            viewModelColor = viewModel.ratioIndex;
                        }
                        // Runs even when the observable is null, so slot 0 follows the current
                        // model and a registration made for an earlier model is replaced.
                        updateRegistration(0, viewModelColor);

                        if (viewModelColor != null) {
                            // read viewModel.ratioIndex.get()
                            viewModelColorGet = viewModelColor.get();
                        }
                }
                if ((dirtyFlags & 0x92L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cropType
                            viewModelSelectedId = viewModel.cropType;
                        }
                        updateRegistration(1, viewModelSelectedId);

                        if (viewModelSelectedId != null) {
                            // read viewModel.cropType.get()
                            viewModelSelectedIdGet = viewModelSelectedId.get();
                        }

                        // With no model or a null cropType, the value stays 0 and is compared
                        // against R.id.nx as it is.
                        viewModelSelectedId2Id = (viewModelSelectedIdGet) == (pro.capture.screenshot.R.id.nx);
                }
                if ((dirtyFlags & 0x98L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mosaicSize
                            viewModelSize = viewModel.mosaicSize;
                        }
                        updateRegistration(3, viewModelSize);

                        if (viewModelSize != null) {
                            // read viewModel.mosaicSize.get()
                            viewModelSizeGet = viewModelSize.get();
                        }
                }
        }
        // 0xa0 covers the presenter bit 0x20 and the full-invalidate bit 0x80.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (presentor != null) {
                    if (mPresentorClickListener == null) {
                        mPresentorClickListener = new PresenterClickListener();
                    }
                    // A null presenter skips this block, so the listener local stays null and the
                    // next block clears the click listeners.
                    presentorOnClickListener = mPresentorClickListener.setValue(presentor);
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // One listener serves all three views; the clicked view is passed through to the
            // presenter's onClick.
            this.colorSelector.setOnClickListener(presentorOnClickListener);
            this.iconView.setOnClickListener(presentorOnClickListener);
            this.checkedIcon.setOnClickListener(presentorOnClickListener);
            // horizontalSelect gets the presenter itself (wrapped) rather than the click listener,
            // and gets it even when it is null.
            this.horizontalSelect.setPresenter(SelectViewAdapters.toPresenter(presentor));
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // This block runs on the same mask as the ratioIndex read, so the value pushed here is
            // always the one just read, or 0 without a model.
            this.colorSelector.setColor(viewModelColorGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            this.colorSelector.setSize(viewModelSizeGet);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            this.checkedIcon.setChecked(viewModelSelectedId2Id);
        }
        // 0xc0 covers the items bit 0x40 and the full-invalidate bit 0x80, so setting new items
        // resends them without touching the selection.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.horizontalSelect.setItems(SelectViewAdapters.toIconItems(items));
        }
        // The selected id is pushed only on a full invalidation, so it is set after construction
        // or invalidateAll and is not reset when the items or the model change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.horizontalSelect.setSelectedId(pro.capture.screenshot.R.id.o0);
        }
        // Runs on every pass, whatever bits were set, so the included confirm segment applies its
        // own pending changes.
        executeBindingsOn(segmentEditConfirm);
    }
    /**
     * Forwards clicks to the presenter it holds. setValue returns null for a null presenter, so
     * its result can be passed straight to setOnClickListener.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        private pro.capture.screenshot.mvp.presenter.SkitchEditPresenter value;
        public PresenterClickListener setValue(pro.capture.screenshot.mvp.presenter.SkitchEditPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    @Override
    public void setItems(java.util.List<pro.capture.screenshot.model2.MenuItem2> Items) {
        // Bit 0x40 is caught only by mask 0xc0, which resends the converted item list to the
        // horizontal selector.
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.color
        flag 1 (0x2L): viewModel.selectedId
        flag 2 (0x4L): segmentEditConfirm
        flag 3 (0x8L): viewModel.size
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): presentor
        flag 6 (0x40L): items
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
