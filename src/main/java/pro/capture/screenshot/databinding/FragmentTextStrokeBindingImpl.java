/*
 * Binds the text-stroke panel, a clickable root row, a color picker and one bubble seek bar, to a
 * TextStyleViewModel and a TextColorListener. Setters and the two observable callbacks set
 * dirtyFlags bits under the object's lock and request a rebind. executeBindings takes and clears
 * the bits, then refreshes only the views they select. The model's color feeds the picker and
 * decides whether the seek bar is enabled and how it is tinted, while model.size sets the bar's
 * progress. The listener goes to the picker, the bar and, through StrokeClickDelegate, the root's
 * clicks.
 */
package pro.capture.screenshot.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.TextColorListener;

import viewmodel.TextStyleViewModel;

/**
 * Bits of dirtyFlags: 0x1 model.color changed, 0x2 model.size changed, 0x4 new model, 0x8 new
 * actions, 0x10 full invalidation; the constructor's invalidateAll leaves only 0x10.
 */
public class FragmentTextStrokeBindingImpl extends FragmentTextStrokeBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    public final com.bravolia.module.kernel.widget.colorpicker.ColorPickLayout mboundView2;
    // variables
    public StrokeClickDelegate clickDelegate;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 21 goes to setModel and 9 to setActions after a cast; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setModel((TextStyleViewModel) variable);
        } else if (9 == variableId) {
            setActions((TextColorListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in both model masks, so a new model rereads color and size and re-registers both
     * slots.
     */
    public void setModel(TextStyleViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public FragmentTextStrokeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentTextStrokeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields for slots 0 (model.color) and 1 (model.size); the seek bar is
        // bindings[1], between the root and the picker at 2.
        super(bindingComponent, root, 2
                , (pro.capture.screenshot.widget.BubbleSeekBar) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.bravolia.module.kernel.widget.colorpicker.ColorPickLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActions(TextColorListener Actions) {
        this.mActions = Actions;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Sets 0x10 outright; it is part of every mask tested in executeBindings, so one pass
     * refreshes everything, including the palette.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is model.color and slot 1 is model.size, as registered in executeBindings; returning
     * true schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelSize((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableInt.set reports field id 0, which marks bit 0x1 for the color-dependent views.
     */
    private boolean onChangeModelColor(ObservableInt Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelSize(ObservableInt Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Clearing the flags under the lock before binding lets changes that arrive mid-pass set
        // new bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextStyleViewModel model = mModel;
        TextColorListener actions = mActions;
        int modelColorGet;
        int seekBarJavaLangObjectNullSeekBarAndroidColorColor_grey_6cSeekBarCheckedAccent;
        boolean modelColorInt0;
        int androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent;
        int modelSizeGet;

        // 0x17 covers all model-derived values; with none of those bits set every local defaults
        // to 0 or false.
        if ((dirtyFlags & 0x17L) != 0) {
            long colorFlags = dirtyFlags & 0x15L;
            if (colorFlags != 0) {
                ObservableInt modelColor;
                if (model != null) {
                    // read model.color
                    modelColor = model.color;
                } else {
                    modelColor = null;
                }
                updateRegistration(0, modelColor);
                if (modelColor != null) {
                    modelColorGet = modelColor.get();
                } else {
                    modelColorGet = 0;
                }
                // Color.alpha keeps the top byte, e.g. 0xFF00FF00 gives 255, which is passed to
                // the picker as its selected alpha.
                androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent = Color.alpha(modelColorGet);
                // The bar is enabled for any non-zero color int, even one with alpha 0 such as
                // 0x000000FF; a null model gives 0 and disables it.
                if (modelColorGet != 0) {
                    modelColorInt0 = true;
                } else {
                    modelColorInt0 = false;
                }
                if (colorFlags != 0) {
                    // mark the branch of the color-dependent seek bar tint
                    dirtyFlags |= modelColorInt0 ? 64L : 32L;
                }
                // checkedAccent for a set color, color_grey_6c otherwise, resolved through the
                // seek bar's context; the same value tints track and thumb.
                seekBarJavaLangObjectNullSeekBarAndroidColorColor_grey_6cSeekBarCheckedAccent = ViewDataBinding.getColorFromResource(this.seekBar,
                        modelColorInt0 ? pro.capture.screenshot.R.color.checkedAccent : pro.capture.screenshot.R.color.color_grey_6c);
            } else {
                modelColorGet = 0;
                androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent = 0;
                seekBarJavaLangObjectNullSeekBarAndroidColorColor_grey_6cSeekBarCheckedAccent = 0;
                modelColorInt0 = false;
            }
            // 0x16: size changed, new model or full invalidation; slot 1 tracks the current size
            // field.
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableInt modelSize;
                if (model != null) {
                    // read model.size
                    modelSize = model.size;
                } else {
                    modelSize = null;
                }
                updateRegistration(1, modelSize);
                if (modelSize != null) {
                    modelSizeGet = modelSize.get();
                } else {
                    modelSizeGet = 0;
                }
            } else {
                modelSizeGet = 0;
            }
        } else {
            modelColorInt0 = false;
            modelColorGet = 0;
            modelSizeGet = 0;
            seekBarJavaLangObjectNullSeekBarAndroidColorColor_grey_6cSeekBarCheckedAccent = 0;
            androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent = 0;
        }
        long actionsFlags = dirtyFlags & 0x18L;
        StrokeClickDelegate actionsOnClick;
        // A null listener gives no click wrapper, so the root's click handler is cleared; the
        // delegate, once created, is reused.
        if (actionsFlags != 0 && actions != null) {
            StrokeClickDelegate delegate = this.clickDelegate;
            if (delegate == null) {
                delegate = new StrokeClickDelegate();
                this.clickDelegate = delegate;
            }
            actionsOnClick = delegate.setValue(actions);
        } else {
            actionsOnClick = null;
        }
        if (actionsFlags != 0) {
            this.mboundView0.setOnClickListener(actionsOnClick);
            this.mboundView2.setColorPickedListener(actions);
            this.mboundView2.setColorResetClickListener(actions);
            this.seekBar.setOnProgressChangedListener(actions);
        }
        // The palette is loaded only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setColorRes(pro.capture.screenshot.R.array.color_palettes);
        }
        // The picker shows the color and its alpha; the bar's enabled state and tint follow the
        // same read of model.color.
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView2.setSelectedAlpha(androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent);
            this.mboundView2.setSelectedColor(modelColorGet);
            this.seekBar.setEnabled(modelColorInt0);
            this.seekBar.setSecondTrackColor(seekBarJavaLangObjectNullSeekBarAndroidColorColor_grey_6cSeekBarCheckedAccent);
            this.seekBar.setThumbColor(seekBarJavaLangObjectNullSeekBarAndroidColorColor_grey_6cSeekBarCheckedAccent);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.seekBar.setProgress(modelSizeGet);
        }
    }
    // Listener Stub Implementations
    public static class StrokeClickDelegate implements android.view.View.OnClickListener {
        public TextColorListener mValue;

        /**
         * Returns null for null so the caller can pass the result straight to setOnClickListener;
         * otherwise root clicks reach the listener's onClick.
         */
        public StrokeClickDelegate setValue(TextColorListener value) {
            mValue = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mValue.onClick(arg0);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
