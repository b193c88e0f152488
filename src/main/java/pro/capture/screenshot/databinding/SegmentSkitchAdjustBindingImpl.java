/*
 * Binds a color and size adjust panel to a TextStyleViewModel and a SkitchColorPresenter. The
 * setters and the observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values to the views. The color, alpha and size ObservableInts are watched in local slots 0, 1
 * and 2, and a change in any of them reaches onFieldChange as its own bit. The presenter is wired
 * to the clickable row, the color picker and both seek bars. Bit 0x20 marks a full bind, which
 * also sets the palette and the size range.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickLayout;

import app.capture.listener.SkitchColorPresenter;

import pro.capture.screenshot.widget.BubbleSeekBar;

import viewmodel.TextStyleViewModel;

/**
 * Fills in the views and variables of SegmentSkitchAdjustBinding; the model and presenter it reads
 * are mModel and mClickHandler, set through setViewModel and setListener.
 */
public class SegmentSkitchAdjustBindingImpl extends SegmentSkitchAdjustBinding {

    /**
     * Both are null, so every view comes from the indexed bindings array rather than from included
     * layouts or id lookups.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    public final LinearLayout layoutTop;
    public final LinearLayout layoutClickable;
    public final ColorPickLayout colorPickLayout;
    /**
     * Kept across rebinds so at most one click adapter is ever created; later passes only swap the
     * presenter inside it.
     */
    public SegmentSkitchAdjustBindingImpl.SkitchClickBinder oldClickBinder;
    // bits: 0x1 color, 0x2 alpha, 0x4 size, 0x8 view model, 0x10 listener, 0x20 initial bind
    public long dirtyFlags = -1L;

    public SegmentSkitchAdjustBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout is mapped into an array of five views, which the second constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    public SegmentSkitchAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots the base class tracks (color, alpha, size); index 3
        // becomes seekBarOne and index 2 becomes seekBarTwo.
        super(bindingComponent, root, 3 ,(BubbleSeekBar) bindings[3]
            , (BubbleSeekBar) bindings[2]
        );
        this.layoutTop = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from bindings.
        this.layoutTop.setTag(null);
        this.layoutClickable = (LinearLayout) bindings[1];
        this.layoutClickable.setTag(null);
        this.colorPickLayout = (ColorPickLayout) bindings[4];
        this.colorPickLayout.setTag(null);
        this.seekBarOne.setTag(null);
        this.seekBarTwo.setTag(null);
        setRootTag(root);
        // Queues the first pass; invalidateAll leaves only bit 0x20 set, which every mask in
        // executeBindings contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x20 is part of every mask checked later (0x2f,
            // 0x29, 0x2a, 0x2c, 0x30, 0x20), so this one bit refreshes everything.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or observable change until executeBindings swaps the
            // flags to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable){
        boolean variableSet = true;
            // Id 21 selects the view model and id 9 the listener; any other id changes nothing and
            // returns false.
            if (21 == variableId) {
                setViewModel((TextStyleViewModel) variable);
            }
            else if (9 == variableId) {
                setListener((SkitchColorPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x8 is in the color, alpha and size masks, so all three are reread and their
     * registrations move to the new model's observables.
     */
    public void setViewModel(TextStyleViewModel ViewModel) {
        this.mModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x10 only hits the 0x30 mask, so listeners are rewired without rereading model values.
     */
    public void setListener(SkitchColorPresenter Listener) {
        this.mClickHandler = Listener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for color, 1 for alpha, 2 for
        // size; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColorObservable((ObservableInt) object, fieldId);
            case 1 :
                return onChangeAlphaObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSizeObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorObservable(ObservableInt ColorObservable, int fieldId) {
        // Only field id 0, the library's id for the whole object, marks the color bit and returns
        // true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAlphaObservable(ObservableInt AlphaObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSizeObservable(ObservableInt SizeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Shadows the field so the pass works on a snapshot while new changes can still set fresh
        // bits.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock means a change arriving during the pass sets a bit for
            // the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        TextStyleViewModel viewModel = this.mModel;
        SkitchColorPresenter clickHandler = this.mClickHandler;
        SegmentSkitchAdjustBindingImpl.SkitchClickBinder clickHandlerOnClickAndroid = null;
        // These zeros are what the views receive when the model or one of its observables is null.
        int viewModelColorObservableGet = 0;
        int viewModelSizeObservableGet = 0;
        int viewModelAlphaObservableGet = 0;

        // 0x2f is the union of the color, alpha, size, model and initial bits; the inner tests
        // narrow it per value. For example, an alpha change (0x2) matches 0x2a but not 0x29 or
        // 0x2c, so only alpha is reread.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableInt viewModelColorObservable = null;
                if (viewModel != null) {
                    viewModelColorObservable = viewModel.color;
                }
                // Called even with null, so a previous model's color observable is released from
                // slot 0.
                updateRegistration(0, viewModelColorObservable);
                if (viewModelColorObservable != null) {
                    viewModelColorObservableGet = viewModelColorObservable.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableInt viewModelAlphaObservable = null;
                if (viewModel != null) {
                    viewModelAlphaObservable = viewModel.alpha;
                }
                updateRegistration(1, viewModelAlphaObservable);
                if (viewModelAlphaObservable != null) {
                    viewModelAlphaObservableGet = viewModelAlphaObservable.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableInt viewModelSizeObservable = null;
                if (viewModel != null) {
                    viewModelSizeObservable = viewModel.size;
                }
                updateRegistration(2, viewModelSizeObservable);
                if (viewModelSizeObservable != null) {
                    viewModelSizeObservableGet = viewModelSizeObservable.get();
                }
            }
        }
        // With a null presenter no adapter is bound and the null click listener set below clears
        // the row's click handling.
        if ((dirtyFlags & 0x30L) != 0 && clickHandler != null) {
            SegmentSkitchAdjustBindingImpl.SkitchClickBinder binder = this.oldClickBinder;
            if (binder == null) {
                binder = new SegmentSkitchAdjustBindingImpl.SkitchClickBinder();
                this.oldClickBinder = binder;
            }
            // For a non-null presenter, bindListener returns the binder itself, so row clicks go
            // to the presenter's onClick.
            clickHandlerOnClickAndroid = binder.bindListener(clickHandler);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            this.layoutClickable.setOnClickListener(clickHandlerOnClickAndroid);
            // The same presenter object is the picker's color listener and the progress listener
            // of both bars.
            this.colorPickLayout.setColorPickedListener(clickHandler);
            this.seekBarOne.setOnProgressChangedListener(clickHandler);
            this.seekBarTwo.setOnProgressChangedListener(clickHandler);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The palette and seekBarTwo's range of 1 to 20 depend on nothing in the model, so
            // they are set only on a full bind.
            this.colorPickLayout.setColorRes(pro.capture.screenshot.R.array.color_palettes);
            float seekBarTwoSetMin = 1.0f;
            float seekBarTwoSetMax = 20.0f;
            this.seekBarTwo.setMin(seekBarTwoSetMin);
            this.seekBarTwo.setMax(seekBarTwoSetMax);
        }
        // Alpha drives both the picker's selected alpha and seekBarOne's progress, so the two
        // always show the same value.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.colorPickLayout.setSelectedAlpha(viewModelAlphaObservableGet);
            this.seekBarOne.setProgress(viewModelAlphaObservableGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.colorPickLayout.setSelectedColor(viewModelColorObservableGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // seekBarTwo shows the model's size against the 1 to 20 range set on a full bind.
            this.seekBarTwo.setProgress(viewModelSizeObservableGet);
        }
    }

    /**
     * Adapts the presenter to View.OnClickListener; onClick forwards to whichever presenter was
     * bound last.
     */
    public static class SkitchClickBinder implements android.view.View.OnClickListener {
        public SkitchColorPresenter listener;

        public SegmentSkitchAdjustBindingImpl.SkitchClickBinder bindListener(SkitchColorPresenter listener) {
            this.listener = listener;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener.
            if (listener == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
