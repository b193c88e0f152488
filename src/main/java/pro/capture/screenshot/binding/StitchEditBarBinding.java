/*
 * Concrete binding for the stitch editing bar that maps twelve view slots into the base class and
 * binds a ShapeEditModel and a StitchEditPresenter. It listens to three observables of the model:
 * autoEnhance, autoCrop and shapeType. Setters and observable callbacks set dirty bits under the
 * binding's lock and request a rebind. executeBindings reads and clears the bits and updates only
 * the views whose inputs changed: back button visibility, alpha, progress bar visibility, the
 * enabled state and click listener of the four buttons, and the redo button's top drawable.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.ShapeEditModel;
import pro.capture.screenshot.mvp.presenter.StitchEditPresenter;

public class StitchEditBarBinding extends StitchEditBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    private static final SparseIntArray sViews = new SparseIntArray();

    static {
        // Slot 7 is the toolbar, slot 8 the ad container, slot 9 the flexbox, slot 10 the recycler
        // view and slot 11 the frame layout; slots 0 to 6 are reached through the layout's binding
        // tags.
        sViews.put(R.id.qt, 7);
        sViews.put(R.id.et, 8);
        sViews.put(R.id.f6, 9);
        sViews.put(R.id.p6, 10);
        sViews.put(R.id.ex, 11);
    }

    /**
     * The listener is created lazily on the first rebind that has a presenter, then reused with
     * only its presenter replaced.
     */
    private StitchEditClickListener clickListener;

    public StitchEditBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViews));
    }
    private StitchEditBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are reserved, one for each observable registered in
        // executeBindings: slot 0 is autoEnhance, slot 1 autoCrop and slot 2 shapeType.
        super(bindingComponent, root, 3
            , (pro.capture.screenshot.component.ad.view.AdContainerView) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (pro.capture.screenshot.widget.IconTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (pro.capture.screenshot.widget.IconTextView) bindings[4]
            , (pro.capture.screenshot.widget.IconTextView) bindings[1]
            , (pro.capture.screenshot.widget.IconTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (pro.capture.screenshot.widget.IconTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // The tags that mapBindings used to find these views are cleared once the views are
        // resolved.
        this.backButton.setTag(null);
        this.progressBar.setTag(null);
        this.cropButton.setTag(null);
        this.undoButton.setTag(null);
        this.redoButton.setTag(null);
        this.saveButton.setTag(null);
        this.bottomBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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

    /**
     * Marks bit 0x8, which sits in every model mask (0x29, 0x2b, 0x2a, 0x2c), so a new model
     * rereads all three observables.
     */
    @Override
    public void setModel(ShapeEditModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Marks bit 0x10, which only the listener mask 0x30 tests, so a new presenter changes the
     * click listeners and nothing else.
     */
    @Override
    public void setPresenter(StitchEditPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 4 :
                setModel((pro.capture.screenshot.mvp.model.ShapeEditModel) variable);
                return true ;
            case 2 :
                setPresenter((StitchEditPresenter) variable);
                return true ;
        }
        return false ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow the updateRegistration slots: 0 (autoEnhance) sets 0x1, 1
        // (autoCrop) sets 0x2 and 2 (shapeType) sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId );
            case 1 :
                return onChangeVisibleObservable((ObservableBoolean) object, fieldId );
            case 2 :
                return onChangeCountObservable((ObservableInt) object, fieldId );
        }
        return false;
    }
    private boolean onChangeEnabledObservable(ObservableBoolean EnabledObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleObservable(ObservableBoolean VisibleObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCountObservable(ObservableInt CountObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets callbacks that arrive mid-pass set fresh
            // bits for the next rebind.
            mDirtyFlags = 0;
        }
        ShapeEditModel model = mModel;
        StitchEditPresenter presenter = mPresenter;
        boolean modelAutoCropGetModelAutoEnhanceGet = false;
        ObservableBoolean autoEnhanceGet;
        boolean autoEnhanceBooleanGet;
        String redoButtonAndroidStringAz1RedoButtonAndroidStringAzm;
        float cropButtonEnabledFloat10fFloat05f;
        int autoCropViewVISIBLEAutoCropBooleanGetViewGONE;
        boolean autoCropBooleanGet;
        int autoEnhanceViewVISIBLEViewGONE;

        // Mask 0x2f is every bit except the presenter's. Each inner block narrows it: 0x29 rereads
        // autoEnhance, 0x2b autoCrop and 0x2c shapeType, and each also reacts to a new model (0x8)
        // or a full rebind (0x20).
        if ((dirtyFlags & 0x2fL) != 0) {
            // GONE is the default; it becomes VISIBLE only when autoCrop is off under mask 0x2a.
            autoCropViewVISIBLEAutoCropBooleanGetViewGONE = View.GONE;
            if((dirtyFlags & 0x29L) != 0) {
                autoEnhanceGet = model != null ? model.autoEnhance : null;
                updateRegistration(0, autoEnhanceGet);
                // A null model or observable reads as false.
                autoEnhanceBooleanGet = autoEnhanceGet != null ? autoEnhanceGet.get() : false;
                if((dirtyFlags & 0x29L) != 0) {
                    if(autoEnhanceBooleanGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // With auto enhance on, the four buttons drop to half opacity and the back button
                // shows; with it off, the buttons stay opaque and the back button is hidden.
                cropButtonEnabledFloat10fFloat05f = autoEnhanceBooleanGet ? 0.5f : 1f;
                autoEnhanceViewVISIBLEViewGONE = autoEnhanceBooleanGet ? View.VISIBLE : View.GONE;
            } else {
                autoEnhanceGet = null;
                autoEnhanceBooleanGet = false;
                cropButtonEnabledFloat10fFloat05f = 0f;
                autoEnhanceViewVISIBLEViewGONE = 0;
            }
            // Mask 0x2b includes the autoEnhance bit 0x1 because the enabled state depends on both
            // observables, so an autoEnhance change also rereads autoCrop.
            if((dirtyFlags & 0x2bL) != 0) {
                ObservableBoolean autoCropGet = model != null ? model.autoCrop : null;
                updateRegistration(1, autoCropGet);
                autoCropBooleanGet = autoCropGet != null ? autoCropGet.get() : false;
                if((dirtyFlags & 0x2bL) != 0) {
                    // Bit 0x200 records that autoCrop is on, for the later block that computes the
                    // enabled value.
                    if(autoCropBooleanGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(autoCropBooleanGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(!autoCropBooleanGet) {
                        autoCropViewVISIBLEAutoCropBooleanGetViewGONE = View.VISIBLE;
                    }
                } else {
                    autoCropViewVISIBLEAutoCropBooleanGetViewGONE = 0;
                }
            } else {
                autoCropBooleanGet = false;
                autoCropViewVISIBLEAutoCropBooleanGetViewGONE = 0;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                // shapeType is registered as local field 2, and a null model or observable counts
                // as 0.
                ObservableInt shapeType = model != null ? model.shapeType : null;
                updateRegistration(2, shapeType);
                boolean shapeTypeIsOne = (shapeType != null ? shapeType.get() : 0) == 1;
                if((dirtyFlags & 0x2cL) != 0) {
                    if(shapeTypeIsOne) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // A value of 1 selects string azi for the redo button's top drawable, and anything
                // else selects azj. For example, shapeType 2 gives azj.
                redoButtonAndroidStringAz1RedoButtonAndroidStringAzm = ((shapeTypeIsOne) ? (redoButton.getResources().getString(R.string.azi)) : (redoButton.getResources().getString(R.string.azj)));
            } else {
                redoButtonAndroidStringAz1RedoButtonAndroidStringAzm = null;
            }
        } else {
            autoEnhanceGet = null;
            redoButtonAndroidStringAz1RedoButtonAndroidStringAzm = null;
            autoEnhanceBooleanGet = false;
            autoCropViewVISIBLEAutoCropBooleanGetViewGONE = 0;
            autoEnhanceViewVISIBLEViewGONE = 0;
            cropButtonEnabledFloat10fFloat05f = 0f;
            autoCropBooleanGet = false;
        }
        StitchEditClickListener androidViewViewOnClickListenerToUse;
        // Mask 0x30 means a new presenter or a full rebind; without a presenter the buttons get a
        // null listener.
        if ((dirtyFlags & 0x30L) != 0 && presenter != null) {
            StitchEditClickListener listener = this.clickListener;
            if (listener == null) {
                listener = new StitchEditClickListener();
                this.clickListener = listener;
            }
            androidViewViewOnClickListenerToUse = listener.withPresenter(presenter);
        } else {
            androidViewViewOnClickListenerToUse = null;
        }
        boolean autoCropBooleanGet1;
            // This block runs only when the autoCrop branch above set bit 0x200 in this pass. It
            // rereads autoEnhance, registers local field 0 on it again and inverts the value.
            if((dirtyFlags & 0x200L) != 0) {
                if (model != null) {
                    autoEnhanceGet = model.autoEnhance;
                }
                updateRegistration(0, autoEnhanceGet);
                if (autoEnhanceGet != null) {
                    autoEnhanceBooleanGet = autoEnhanceGet.get();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(autoEnhanceBooleanGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                autoCropBooleanGet1 = !(autoEnhanceBooleanGet);
            } else {
                autoCropBooleanGet1 = false;
            }
        // The buttons are enabled only while auto crop is on and auto enhance is off.
        long enabledFlags = dirtyFlags & 0x2bL;
        // Example: only autoCrop changes, to true, so the flags are 0x2. Then 0x2 & 0x2b is
        // nonzero, bit 0x200 is set, and autoEnhance false inverts to true, so all four buttons
        // are enabled.
        if (enabledFlags != 0 && autoCropBooleanGet) {
            modelAutoCropGetModelAutoEnhanceGet = autoCropBooleanGet1;
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.backButton.setVisibility(autoEnhanceViewVISIBLEViewGONE);

            // Alpha is applied only on API 11 and later, where View.setAlpha exists.
            if(getBuildSdkInt() >= 11) {
                this.cropButton.setAlpha(cropButtonEnabledFloat10fFloat05f);
                this.undoButton.setAlpha(cropButtonEnabledFloat10fFloat05f);
                this.redoButton.setAlpha(cropButtonEnabledFloat10fFloat05f);
                this.saveButton.setAlpha(cropButtonEnabledFloat10fFloat05f);
            }
        }
        // The progress bar shows while autoCrop is off and hides when autoCrop is on.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.progressBar.setVisibility(autoCropViewVISIBLEAutoCropBooleanGetViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.cropButton.setOnClickListener(androidViewViewOnClickListenerToUse);
            this.undoButton.setOnClickListener(androidViewViewOnClickListenerToUse);
            this.redoButton.setOnClickListener(androidViewViewOnClickListenerToUse);
            this.saveButton.setOnClickListener(androidViewViewOnClickListenerToUse);
        }
        if (enabledFlags != 0) {
            this.cropButton.setEnabled(modelAutoCropGetModelAutoEnhanceGet);
            this.undoButton.setEnabled(modelAutoCropGetModelAutoEnhanceGet);
            this.redoButton.setEnabled(modelAutoCropGetModelAutoEnhanceGet);
            this.saveButton.setEnabled(modelAutoCropGetModelAutoEnhanceGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.redoButton.setDrawableTop(redoButtonAndroidStringAz1RedoButtonAndroidStringAzm);
        }
    }
    /**
     * Forwards clicks on the crop, undo, redo and save buttons to the presenter. withPresenter
     * returns null for a null presenter, so no listener is installed in that case.
     */
    public static class StitchEditClickListener implements android.view.View.OnClickListener{
        private StitchEditPresenter value;
        public StitchEditClickListener withPresenter(StitchEditPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag: 0x1-0x4 observable fields, 0x8 model, 0x10 presenter, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
