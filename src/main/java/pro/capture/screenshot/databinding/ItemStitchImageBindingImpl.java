/*
 * Binds a stitch-image item view to a StitchController so that the range slider appears only when
 * the controller's counter equals one. Setting the model, a change in its observable counter, or
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object lock, re-registers for the current counter and sets the
 * slider's visibility. Reading and clearing the bits in one locked step means a change that
 * arrives during a pass is kept for the next pass rather than lost.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.screenshot.model.StitchCallback;
import app.screenshot.model.StitchController;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.cutableview.CutableFrameLayout;
import pro.capture.screenshot.widget.cutableview.CutableImageView;
import pro.capture.screenshot.widget.rangeslider.RangeSlider;

    public class ItemStitchImageBindingImpl extends ItemStitchImageBinding   {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the array that mapBindings fills is the image view, found by this id. Slots 0
        // and 1, the frame and the slider, are found by their layout tags instead.
        sViewsWithIds.put(pro.capture.screenshot.R.id.image_view, 2);

    }

    public ItemStitchImageBindingImpl(DataBindingComponent bindingComponent, View root) {

        // mapBindings walks the view tree under root and fills a three-slot array, because the
        // second constructor reads indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemStitchImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 1 is the number of observable slots this binding listens on; only slot 0, the
        // counter, is used.
        super(bindingComponent, root, 1
            , (CutableFrameLayout) bindings[0]
            , (RangeSlider) bindings[1]
            , (CutableImageView) bindings[2]

        );
        // Clears the tags that mapBindings used to locate these views, so those tag strings do not
        // stay on the views.
        this.cutFrame.setTag(null);
        this.slider.setTag(null);
        setRootTag(root);
        // Runs the first pass even before a model is given; with no model the counter reads as 0
        // and the slider starts hidden.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit. executeBindings tests the mask 0x7, so any of the three
            // bits reruns the whole binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object  variable) {
        boolean variableSet = true;
        // 5 is the model variable's id. Any other id returns false, so the caller can tell the
        // variable is not part of this layout. A value that is not a StitchController fails the
        // cast with ClassCastException.
        if (5 == variableId) {
            setModel((StitchController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(StitchController Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set before requestRebind so that the scheduled pass sees the new model.
            // notifyPropertyChanged tells anything observing this binding that the model changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the counter registered in executeBindings; changes reported for any other
            // slot are ignored.
            case 0 :
                return onChangeModel((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ObservableInt Model, int fieldId) {
        // Field id 0 is what ObservableInt reports when set is called. It marks bit 0x1 and
        // returns true to ask for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelCounter = 0;
        // mModel is read into a StitchCallback local, so the controller is used here through that
        // type's counter field.
        StitchCallback modelCallback = mModel;
        ObservableInt modelCounter1 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (modelCallback != null) {
                    // read model.counter
                    modelCounter1 = modelCallback.counter;
                }


            // updateRegistration moves the slot-0 listener to the current counter and drops any
            // listener left on a previous model's counter. Passing null, when there is no model,
            // leaves nothing observed.
            updateRegistration(0, modelCounter1);


                // With no model or no counter, modelCounter stays 0, which hides the slider.
                if (modelCounter1 != null) {
                    // read model.counter.get()
                    modelCounter = modelCounter1.get();
                }

            if ((dirtyFlags & 0x7L) != 0) {
                if(modelCounter == 1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the slider is only shown while the counter is exactly 1
                if(modelCounter == 1) {

                    // Example: a counter of 1 gives VISIBLE; a counter of 0 or 2 gives GONE, which
                    // also removes the slider from the layout.
                    this.slider.setVisibility(android.view.View.VISIBLE);
                }
                else {

                    this.slider.setVisibility(android.view.View.GONE);
                }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
