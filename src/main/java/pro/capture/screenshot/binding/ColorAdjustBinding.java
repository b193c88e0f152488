/*
 * Binds a color-adjust layout (a color picker, a clickable color row and two seek bars) to three
 * ObservableInt fields of EditModel and to a SkitchAdjustPresenter. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and updates just the views whose bits are set. A new model or a full rebind
 * re-registers the three observables in slots 0 to 2, so their later changes arrive through
 * onFieldChange. The presenter is attached as the click, color-picked and progress listener of the
 * views.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.SkitchAdjustPresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.HorizontalColorPickLayout;

public class ColorAdjustBinding extends AdjustBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRoot;
    private final LinearLayout mColorLayout;
    private final HorizontalColorPickLayout mColorPicker;
    /**
     * One listener instance is kept and re-pointed at each new presenter by withPresenter, instead
     * of a new one being made on every rebind.
     */
    private AdjustPresenterClickListener mClickListener;

    // 0x1: state.ratioIndex, 0x2: state.opacity, 0x4: state.mosaicSize,
    // 0x8: view model, 0x10: presenter, 0x20: rebind everything
    private long mDirtyFlags = -1L;

    public ColorAdjustBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the five views of the layout into an array indexed as the layout
        // numbers them; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ColorAdjustBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for ratioIndex, 1 for opacity, 2 for mosaicSize. Array slot 3
        // becomes the first seek bar and slot 2 the second.
        super(bindingComponent, root, 3
            , (BubbleSeekBar) bindings[3]
            , (BubbleSeekBar) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // Each view's tag is reset to null once mapBindings has placed the view in the array.
        this.mRoot.setTag(null);
        this.mColorLayout = (LinearLayout) bindings[1];
        this.mColorLayout.setTag(null);
        this.mColorPicker = (HorizontalColorPickLayout) bindings[4];
        this.mColorPicker.setTag(null);
        this.mSeekBarOne.setTag(null);
        this.mSeekBarTwo.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x20 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets new bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        EditModel state = this.mState;
        SkitchAdjustPresenter adjustPresenter = this.mAdjustPresenter;
        AdjustPresenterClickListener presenterClickListener = null;
        int stateSizeGet = 0;
        int stateColorGet = 0;
        int stateAlphaGet = 0;

        // 0x2f is any state bit or the full-rebind bit; each inner mask adds one observable's own
        // bit to 0x8 and 0x20, e.g. 0x29 = 0x20 | 0x8 | 0x1 for ratioIndex.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    ObservableInt stateRatioIndex = null;
                    if (state != null) {
                        // read state.ratioIndex
                        stateRatioIndex = state.ratioIndex;
                    }
                    // Moves slot 0 to the current model's observable; with no model null is
                    // passed, the old registration is dropped and the value stays 0.
                    updateRegistration(0, stateRatioIndex);


                    if (stateRatioIndex != null) {
                        // read state.ratioIndex.get()
                        stateColorGet = stateRatioIndex.get();
                    }
            }

            if ((dirtyFlags & 0x2aL) != 0) {

                    ObservableInt stateOpacity = null;
                    if (state != null) {
                        // read state.opacity
                        stateOpacity = state.opacity;
                    }
                    updateRegistration(1, stateOpacity);


                    if (stateOpacity != null) {
                        // read state.opacity.get()
                        stateAlphaGet = stateOpacity.get();
                    }
            }

            if ((dirtyFlags & 0x2cL) != 0) {

                    ObservableInt stateMosaicSize = null;
                    if (state != null) {
                        // read state.mosaicSize
                        stateMosaicSize = state.mosaicSize;
                    }
                    updateRegistration(2, stateMosaicSize);


                    if (stateMosaicSize != null) {
                        // read state.mosaicSize.get()
                        stateSizeGet = stateMosaicSize.get();
                    }
            }
        }
        // Presenter bit 0x10 or full rebind 0x20. With a null presenter the listener stays null,
        // so the click handler below is removed.
        if ((dirtyFlags & 0x30L) != 0) {

            if (adjustPresenter != null) {
                // read adjustPresenter::onClick
                if (mClickListener == null) {
                    mClickListener = new AdjustPresenterClickListener();
                    mClickListener = mClickListener.withPresenter(adjustPresenter);
                } else {
                    mClickListener = mClickListener.withPresenter(adjustPresenter);
                }
                presenterClickListener = mClickListener;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mColorLayout.setOnClickListener(presenterClickListener);
            // The presenter object itself is handed to the picker and both seek bars, so it serves
            // as their color-picked and progress listener.
            this.mColorPicker.setColorPickedListener(adjustPresenter);
            this.mSeekBarOne.setOnProgressChangedListener(adjustPresenter);
            this.mSeekBarTwo.setOnProgressChangedListener(adjustPresenter);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mColorPicker.setColorRes(R.array.e);
            // On a full rebind the second bar's range of 1 to 20 is set before its progress is
            // applied further down in the same pass.
            this.mSeekBarTwo.setMin(1f);
            this.mSeekBarTwo.setMax(20f);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.mColorPicker.setSelectedAlpha(stateAlphaGet);
            // Opacity drives both the picker's alpha and the first bar, so the two always show the
            // same value.
            this.mSeekBarOne.setProgress(stateAlphaGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The picker's selection comes from state.ratioIndex.
            this.mColorPicker.setSelectedColor(stateColorGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.mSeekBarTwo.setProgress(stateSizeGet);
        }
    }
    // Listener Stub Implementations

    public static class AdjustPresenterClickListener implements android.view.View.OnClickListener{
        private SkitchAdjustPresenter mPresenter;

        /**
         * Re-points the shared instance and returns null for a null presenter, so the caller then
         * installs no listener.
         */
        public AdjustPresenterClickListener withPresenter(SkitchAdjustPresenter presenter) {
            this.mPresenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the presenter's onClick.
            mPresenter.onClick(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 lies inside every mask in executeBindings, so
                // earlier bits need not be kept.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass clears the flags, and again after any setter call or
        // observable change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void setViewModel(EditModel State) {
        this.mState = State;
        synchronized(this) {
            // 0x8 is part of the 0x29, 0x2a and 0x2c masks, so a new model makes all three
            // observables be re-registered and read again.
            mDirtyFlags |= 0x8L;
        }
        // 4 is the view model variable id
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPresenter(SkitchAdjustPresenter Presenter) {
        this.mAdjustPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 2 is the presenter variable id
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ids 4 and 2 are accepted; a value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false so the caller knows
        // nothing was set.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((SkitchAdjustPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result marks the change as
        // handled and the base class then schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateOpacity((ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateMosaicSize((ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeState(ObservableInt State, int fieldId) {
        // Any other field id is ignored and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateOpacity(ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateMosaicSize(ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
