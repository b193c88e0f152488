/*
 * Connects the horizontal stitch-image item to a StitchController, showing the range slider while
 * the controller's observable counter is 1 and hiding it otherwise. Three dirty bits record why a
 * rebind is needed: 0x1 means the counter changed, 0x2 means the model was replaced and 0x4 means
 * a full refresh. setModel, the counter's change callback and invalidateAll set these bits, and
 * executeBindings consumes all of them at once under the object lock. Each pass moves the listener
 * to the current model's counter, so after the model is replaced, the old model's counter no
 * longer triggers updates.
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

    public class ItemStitchImageHoriBindingImpl extends ItemStitchImageHoriBinding   {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view is located by its id into slot 2. The frame and the slider in slots 0 and
        // 1 are located by their layout tags.
        sViewsWithIds.put(pro.capture.screenshot.R.id.image_view, 2);

    }

    public ItemStitchImageHoriBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Three slots are needed because the next constructor reads bindings[0] through
        // bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemStitchImageHoriBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // One observable slot is declared, which is slot 0 and holds the counter.
        super(bindingComponent, root, 1
            , (CutableFrameLayout) bindings[0]
            , (RangeSlider) bindings[1]
            , (CutableImageView) bindings[2]

        );
        // Removes the lookup tags from the two tagged views now that they have been found.
        this.frameLayout.setTag(null);
        this.slider.setTag(null);
        setRootTag(root);
        // Forces an initial pass; without a model the counter counts as 0 and the slider is GONE.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 falls inside the 0x7 mask tested in executeBindings, so it triggers a
            // complete refresh.
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object  variable) {
        boolean variableSet = true;
        // Only id 5, the model, is accepted; other ids return false. A wrong value type throws
        // ClassCastException at the cast.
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
            // Setting the bit before requesting the rebind ensures the pass picks up the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 is ever registered, so other slots return false.
            case 0 :
                return onChangeModel((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ObservableInt Model, int fieldId) {
        // ObservableInt.set reports field id 0, which marks the counter bit 0x1 and asks for a
        // rebind.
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
        StitchCallback modelCallback = mModel;
        ObservableInt modelCounter1 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (modelCallback != null) {
                    // read model.counter
                    modelCounter1 = modelCallback.counter;
                }


            // Re-registering on every pass keeps slot 0 attached to the counter of whichever model
            // is current; null detaches it.
            updateRegistration(0, modelCounter1);


                // A missing model or counter leaves the value at 0, so the slider is hidden.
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

                    // Example: a counter of 1 shows the slider; a counter of 3 sets it to GONE so
                    // it takes no space.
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
