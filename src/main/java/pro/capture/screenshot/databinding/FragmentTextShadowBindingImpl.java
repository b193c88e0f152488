/*
 * Binds a shadow-settings layout, made of a clickable root row, a color picker and two bubble seek
 * bars, to a TextStyleViewModel and a TextShadowListener. Setters and observable callbacks only
 * set bits in the shared dirtyFlags field and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates only the views those bits select. The
 * model's color drives the picker plus the enabled state and tint of both bars, while model.offset
 * and model.size set the progress of the offset and radius bars. The listener is handed to every
 * view, with root clicks routed through ShadowClickDelegate.
 */
package pro.capture.screenshot.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.TextShadowListener;

import pro.capture.screenshot.widget.BubbleSeekBar;

import viewmodel.TextStyleViewModel;

/**
 * Bits of dirtyFlags: 0x1 model.color changed, 0x2 model.offset changed, 0x4 model.size changed,
 * 0x8 new model, 0x10 new listener, 0x20 full invalidation. The field starts with every bit set,
 * but the constructor's invalidateAll replaces that with 0x20 alone.
 */
public class FragmentTextShadowBindingImpl extends FragmentTextShadowBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    public final com.bravolia.module.kernel.widget.colorpicker.ColorPickLayout mboundView3;
    // variables
    public ShadowClickDelegate clickDelegate;

    /**
     * Any set bit means the views are stale; right after construction the 0x20 bit keeps this true
     * until the first executeBindings.
     */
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
     * Routes by variable id: 21 goes to setModel and 9 to setListener after a cast, so a wrong
     * type for a known id throws ClassCastException; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setModel((TextStyleViewModel) variable);
        } else if (9 == variableId) {
            setListener((TextShadowListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is part of every model mask in executeBindings, so a new model recomputes color,
     * offset and size together; observers of id 21 are notified before the rebind is scheduled.
     */
    public void setModel(TextStyleViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x10 makes the next pass rewire the listener on all four views.
     */
    public void setListener(TextShadowListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public FragmentTextShadowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentTextShadowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, covering registration slots 0, 1 and 2 used for
        // model.color, model.offset and model.size; the two seek bars at indices 1 and 2 go to the
        // base class.
        super(bindingComponent, root, 3
                , (pro.capture.screenshot.widget.BubbleSeekBar) bindings[1], (pro.capture.screenshot.widget.BubbleSeekBar) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.bravolia.module.kernel.widget.colorpicker.ColorPickLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.offsetSeekBar.setTag(null);
        this.radiusSeekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x20; 0x20 is part of every mask executeBindings tests, so the pass
     * redoes all work, including the one-time palette and ranges.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration (0 color, 1 offset, 2 size); returning
     * true tells the base class to schedule a rebind, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelOffsetX((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelOffsetY((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableInt.set reports field id 0, the only id that marks bit 0x1; other ids return false
     * and cause no rebind.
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

    public final boolean onChangeModelOffsetX(ObservableInt Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds model.size, so bit 0x4 leads only to new progress on the radius seek bar.
     */
    private boolean onChangeModelOffsetY(ObservableInt Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock before touching views, so a change
        // arriving during this pass sets fresh bits and schedules another pass rather than being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextStyleViewModel model = mModel;
        TextShadowListener listener = mListener;
        int modelColorGet;
        int colorPickLayoutAndroidColorTransparent;
        int radiusSeekBarJavaLangObjectNullRadiusSeekBarAndroidColorColor_grey_6cRadiusSeekBarCh;
        int modelOffsetXGet;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelColorInt0;
        int androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent;
        int modelOffsetYGet;

        // 0x2f covers every model-derived value; when none of its bits is set, all locals fall
        // back to 0 or false and the masked view calls below skip them anyway.
        if ((dirtyFlags & 0x2fL) != 0) {
            long colorFlags = dirtyFlags & 0x29L;
            if (colorFlags != 0) {
                ObservableInt modelColor;
                if (model != null) {
                    // read model.color
                    modelColor = model.color;
                } else {
                    modelColor = null;
                }
                // Points slot 0 at the current color field so later set() calls reach
                // onChangeModelColor; with a null model the null value drops the old registration.
                updateRegistration(0, modelColor);
                if (modelColor != null) {
                    modelColorGet = modelColor.get();
                } else {
                    modelColorGet = 0;
                }
                // Color.alpha takes the top byte of the ARGB int, e.g. 0x80FF0000 gives 128, which
                // the picker shows as the selected alpha.
                androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent = Color.alpha(modelColorGet);
                // The bars are enabled only for a non-zero color int: 0x00FF0000 enables them even
                // with alpha 0, while a null model or field yields 0, which disables both and
                // tints them color_grey_6c instead of checkedAccent.
                if (modelColorGet != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxModelColorInt0 = true;
                } else {
                    androidxDatabindingViewDataBindingSafeUnboxModelColorInt0 = false;
                }
                if (colorFlags != 0) {
                    // mark the branch of the color-dependent seek bar tint
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxModelColorInt0 ? 640L : 320L;
                }
                BubbleSeekBar radiusBar = this.radiusSeekBar;
                if (androidxDatabindingViewDataBindingSafeUnboxModelColorInt0) {
                    colorPickLayoutAndroidColorTransparent = ViewDataBinding.getColorFromResource(radiusBar, pro.capture.screenshot.R.color.checkedAccent);
                } else {
                    colorPickLayoutAndroidColorTransparent = ViewDataBinding.getColorFromResource(radiusBar, pro.capture.screenshot.R.color.color_grey_6c);
                }
                BubbleSeekBar offsetBar = this.offsetSeekBar;
                if (androidxDatabindingViewDataBindingSafeUnboxModelColorInt0) {
                    radiusSeekBarJavaLangObjectNullRadiusSeekBarAndroidColorColor_grey_6cRadiusSeekBarCh = ViewDataBinding.getColorFromResource(offsetBar, pro.capture.screenshot.R.color.checkedAccent);
                } else {
                    radiusSeekBarJavaLangObjectNullRadiusSeekBarAndroidColorColor_grey_6cRadiusSeekBarCh = ViewDataBinding.getColorFromResource(offsetBar, pro.capture.screenshot.R.color.color_grey_6c);
                }
            } else {
                modelColorGet = 0;
                androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent = 0;
                colorPickLayoutAndroidColorTransparent = 0;
                radiusSeekBarJavaLangObjectNullRadiusSeekBarAndroidColorColor_grey_6cRadiusSeekBarCh = 0;
                androidxDatabindingViewDataBindingSafeUnboxModelColorInt0 = false;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableInt modelOffsetX;
                if (model != null) {
                    // read model.offset
                    modelOffsetX = model.offset;
                } else {
                    modelOffsetX = null;
                }
                updateRegistration(1, modelOffsetX);
                if (modelOffsetX != null) {
                    modelOffsetXGet = modelOffsetX.get();
                } else {
                    modelOffsetXGet = 0;
                }
            } else {
                modelOffsetXGet = 0;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableInt modelOffsetY;
                if (model != null) {
                    // read model.size
                    modelOffsetY = model.size;
                } else {
                    modelOffsetY = null;
                }
                updateRegistration(2, modelOffsetY);
                if (modelOffsetY != null) {
                    modelOffsetYGet = modelOffsetY.get();
                } else {
                    modelOffsetYGet = 0;
                }
            } else {
                modelOffsetYGet = 0;
            }
        } else {
            androidxDatabindingViewDataBindingSafeUnboxModelColorInt0 = false;
            modelColorGet = 0;
            modelOffsetYGet = 0;
            colorPickLayoutAndroidColorTransparent = 0;
            radiusSeekBarJavaLangObjectNullRadiusSeekBarAndroidColorColor_grey_6cRadiusSeekBarCh = 0;
            modelOffsetXGet = 0;
            androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent = 0;
        }
        long listenerFlags = dirtyFlags & 0x30L;
        ShadowClickDelegate listenerOnClick;
        // A null listener yields a null click handler, clearing the root's click; the picker and
        // seek bars receive the null listener directly.
        if (listenerFlags != 0 && listener != null) {
            // The delegate is created on the first bind of a non-null listener and reused
            // afterwards, so later listener changes allocate no new wrapper.
            ShadowClickDelegate delegate = this.clickDelegate;
            if (delegate == null) {
                delegate = new ShadowClickDelegate();
                this.clickDelegate = delegate;
            }
            // setValue returns the delegate itself for a non-null listener, so root clicks reach
            // listener.onClick.
            listenerOnClick = delegate.setValue(listener);
        } else {
            listenerOnClick = null;
        }
        if (listenerFlags != 0) {
            this.mboundView0.setOnClickListener(listenerOnClick);
            this.mboundView3.setColorPickedListener(listener);
            this.mboundView3.setColorResetClickListener(listener);
            this.offsetSeekBar.setOnProgressChangedListener(listener);
            this.radiusSeekBar.setOnProgressChangedListener(listener);
        }
        // Only a full invalidation sets the palette and the ranges, offset -30 to 30 and radius 1
        // to 20, and it does so before the progress calls below.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView3.setColorRes(pro.capture.screenshot.R.array.color_palettes);
            this.offsetSeekBar.setMax(30f);
            this.offsetSeekBar.setMin(-30f);
            this.radiusSeekBar.setMax(20f);
            this.radiusSeekBar.setMin(1f);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView3.setSelectedAlpha(androidxDatabindingViewDataBindingSafeUnboxModelColorAndroidColorTransparent);
            this.mboundView3.setSelectedColor(modelColorGet);
            this.offsetSeekBar.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelColorInt0);
            this.offsetSeekBar.setSecondTrackColor(radiusSeekBarJavaLangObjectNullRadiusSeekBarAndroidColorColor_grey_6cRadiusSeekBarCh);
            this.offsetSeekBar.setThumbColor(radiusSeekBarJavaLangObjectNullRadiusSeekBarAndroidColorColor_grey_6cRadiusSeekBarCh);
            this.radiusSeekBar.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelColorInt0);
            this.radiusSeekBar.setSecondTrackColor(colorPickLayoutAndroidColorTransparent);
            this.radiusSeekBar.setThumbColor(colorPickLayoutAndroidColorTransparent);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.offsetSeekBar.setProgress(modelOffsetXGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.radiusSeekBar.setProgress(modelOffsetYGet);
        }
    }
    // Listener Stub Implementations
    public static class ShadowClickDelegate implements android.view.View.OnClickListener {
        public TextShadowListener mValue;

        /**
         * Returns null for a null value so the result can go straight to setOnClickListener.
         */
        public ShadowClickDelegate setValue(TextShadowListener value) {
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
