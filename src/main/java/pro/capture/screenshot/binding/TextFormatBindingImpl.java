/*
 * Drives the text-format panel from an EditModel and a TextFormatPresenter. Four observables are
 * watched in slots 0 to 3: rotated checks the bold icon, flipX the italic icon, flipY the
 * underline icon, and alignment decides which of the three alignment icons is checked. Each
 * change, setter call or invalidation ORs a bit into mDirtyFlags and requests a rebind, and
 * executeBindings then reads and clears the bits and touches only the affected icons. Clicks on
 * every icon and on the root all go through one cached TextFormatClickListener to the presenter.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import android.text.Layout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextFormatPresenter;
import pro.capture.screenshot.widget.CheckedIconImageView;

public class TextFormatBindingImpl extends TextFormatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mRootLayout;
    /**
     * Reused across passes, so a presenter change only swaps the listener's target instead of
     * allocating a new listener.
     */
    private TextFormatClickListener clickListener;
    // bit flags of the variables and observables that changed since the last binding pass
    private long mDirtyFlags = -1L;

    public TextFormatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 align-left, 2 align-center, 3 align-right, 4 italic, 5
        // underline and 6 bold, and none of them is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TextFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: rotated, flipX, flipY and alignment, in that order.
        super(bindingComponent, root, 4
            , (CheckedIconImageView) bindings[2]
            , (CheckedIconImageView) bindings[1]
            , (CheckedIconImageView) bindings[3]
            , (CheckedIconImageView) bindings[4]
            , (CheckedIconImageView) bindings[5]
            , (CheckedIconImageView) bindings[6]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.alignCenterIcon.setTag(null);
        this.alignLeftIcon.setTag(null);
        this.alignRightIcon.setTag(null);
        this.italicIcon.setTag(null);
        this.underlineIcon.setTag(null);
        this.boldIcon.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x40, which every mask in executeBindings contains, and schedules the
        // first full pass.
        invalidateAll();
    }

    /**
     * fieldId 0 means the whole observable changed. The 0x1 bit set here appears only in masks 95
     * and 81, so the next pass updates the bold icon alone.
     */
    private boolean onChangeBold(ObservableBoolean Bold, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which is read back through mask 82 for the italic icon.
     */
    private boolean onChangeItalic(ObservableBoolean Italic, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4, which is read back through mask 84 for the underline icon.
     */
    private boolean onChangeUnderline(ObservableBoolean Underline, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8, and mask 88 then recomputes all three alignment checks together.
     */
    private boolean onChangeAlignment(ObservableField<Layout.Alignment> Alignment, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 rotated, 0x2 flipX, 0x4 flipY, 0x8 alignment, 0x10 viewModel, 0x20 presenter,
        // 0x40 full invalidation.
        long dirtyFlags;
        // Taken and cleared in one locked step, so bits set during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditModel viewModel = mViewModel;
        TextFormatPresenter presenter = mPresenter;
        boolean viewModelRotatedGet = false;
        ObservableBoolean alignCenterRotated = null;
        boolean viewModelFlipXGet = false;
        boolean alignLeftExpr0 = false;
        boolean alignCenterExpr0 = false;
        ObservableBoolean alignLeftFlipX = null;
        boolean viewModelFlipYGet = false;
        boolean alignRightExpr0 = false;
        ObservableBoolean alignRightFlipY = null;
        ObservableField<Layout.Alignment> viewModelAlignmentGet = null;
        Layout.Alignment viewModelAlignmentGetExpr1 = null;
        TextFormatClickListener presenterOnClick12 = null;

        // 95 = 0x40|0x10|0xF, meaning any model-side change. Each inner mask adds a single
        // observable's bit to 0x50.
        if ((dirtyFlags & 95) != 0) {

            // 81 = 0x51. Re-registering slot 0 follows a replaced view model to its new rotated
            // field. With a null model the slot is unregistered and the value reads as false.
            if ((dirtyFlags & 81) != 0) {
                    if (viewModel != null) {
                        alignCenterRotated = viewModel.rotated;
                    }
                updateRegistration(0, alignCenterRotated);


                if (alignCenterRotated != null) {
                    // read viewModel.rotated.get()
                    viewModelRotatedGet = alignCenterRotated.get();
                }
            }
            // 82 = 0x52. For example, flipX toggling sets 0x2, which passes 95 and 82 but not 81,
            // 84 or 88, so only the italic icon is rechecked.
            if ((dirtyFlags & 82) != 0) {
                    if (viewModel != null) {
                        alignLeftFlipX = viewModel.flipX;
                    }
                updateRegistration(1, alignLeftFlipX);


                if (alignLeftFlipX != null) {
                    // read viewModel.flipX.get()
                    viewModelFlipXGet = alignLeftFlipX.get();
                }
            }
            if ((dirtyFlags & 84) != 0) {
                    if (viewModel != null) {
                        alignRightFlipY = viewModel.flipY;
                    }
                updateRegistration(2, alignRightFlipY);


                if (alignRightFlipY != null) {
                    // read viewModel.flipY.get()
                    viewModelFlipYGet = alignRightFlipY.get();
                }
            }
            // 88 = 0x58. The three comparisons use distinct enum constants, so at most one icon
            // ends up checked, and a null alignment leaves all three unchecked.
            if ((dirtyFlags & 88) != 0) {
                    if (viewModel != null) {
                        viewModelAlignmentGet = viewModel.alignment;
                    }
                updateRegistration(3, viewModelAlignmentGet);


                if (viewModelAlignmentGet != null) {
                    // read viewModel.alignment.get()
                    viewModelAlignmentGetExpr1 = viewModelAlignmentGet.get();
                }


                    // read viewModel.alignment.get() == android.text.Layout.Alignment.ALIGN_NORMAL
                    alignLeftExpr0 = (viewModelAlignmentGetExpr1) == (android.text.Layout.Alignment.ALIGN_NORMAL);
                // read viewModel.alignment.get() == android.text.Layout.Alignment.ALIGN_CENTER
                alignCenterExpr0 = (viewModelAlignmentGetExpr1) == (android.text.Layout.Alignment.ALIGN_CENTER);
                // read viewModel.alignment.get() == android.text.Layout.Alignment.ALIGN_OPPOSITE
                alignRightExpr0 = (viewModelAlignmentGetExpr1) == (android.text.Layout.Alignment.ALIGN_OPPOSITE);
            }
        }
        // 96 = 0x60, meaning the presenter was set or everything was invalidated. A null presenter
        // leaves the listener null, which clears the click listeners below.
        if ((dirtyFlags & 96L) != 0) {
            // read presenter
                    if (presenter != null) {
                        TextFormatClickListener clickListener = this.clickListener;
        if (clickListener == null) {
            clickListener = new TextFormatClickListener();
            this.clickListener = clickListener;
        }
        clickListener = clickListener.withPresenter(presenter);
        presenterOnClick12 = clickListener;
                    }
        }
        if ((dirtyFlags & 96) != 0) {
            // The root gets the same listener, so taps on the panel background also reach the
            // presenter.
            this.mRootLayout.setOnClickListener(presenterOnClick12);
            this.alignCenterIcon.setOnClickListener(presenterOnClick12);
            this.alignLeftIcon.setOnClickListener(presenterOnClick12);
            this.alignRightIcon.setOnClickListener(presenterOnClick12);
            this.italicIcon.setOnClickListener(presenterOnClick12);
            this.underlineIcon.setOnClickListener(presenterOnClick12);
            this.boldIcon.setOnClickListener(presenterOnClick12);
        }
        if ((dirtyFlags & 88) != 0) {
            this.alignCenterIcon.setChecked(alignCenterExpr0);
            this.alignLeftIcon.setChecked(alignLeftExpr0);
            this.alignRightIcon.setChecked(alignRightExpr0);
        }
        if ((dirtyFlags & 82) != 0) {
            this.italicIcon.setChecked(viewModelFlipXGet);
        }
        if ((dirtyFlags & 84) != 0) {
            this.underlineIcon.setChecked(viewModelFlipYGet);
        }
        if ((dirtyFlags & 81) != 0) {
            this.boldIcon.setChecked(viewModelRotatedGet);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone triggers every block, including the
                // presenter one.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(EditModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(TextFormatPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 2 match the ids the setters pass to notifyPropertyChanged, and anything else
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((TextFormatPresenter) variable);
        }
        else {
            variableSet = false;
            }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeBold((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItalic((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUnderline((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAlignment((ObservableField<Layout.Alignment>) object, fieldId);
        }
        return false;
    }
    /**
     * A single instance is shared by all seven views, and the clicked view is passed on to the
     * presenter unchanged.
     */
    public static class TextFormatClickListener implements android.view.View.OnClickListener{
        private TextFormatPresenter value;
        public TextFormatClickListener withPresenter(TextFormatPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is not null here, because executeBindings only attaches this listener after
            // withPresenter received a non-null presenter.
            this.value.onClick(view);
        }
    }
}
