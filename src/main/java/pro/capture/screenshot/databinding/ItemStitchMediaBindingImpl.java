/*
 * Binds a stitch media tile to a UriHolder. The holder's uri is loaded into the UrlImageView, and
 * its observable changed flag shows or hides the separate image view. The dirty bits are 0x1 when
 * the changed flag toggles, 0x2 when the holder is replaced and 0x4 for a full refresh; they
 * collect in mDirtyFlags. executeBindings takes and clears them under the lock and updates only
 * the views those bits affect. The uri is a plain field that is not observed, so a new uri on the
 * same holder reaches the view only after setModel or invalidateAll.
 */
package pro.capture.screenshot.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.screenshot.model.UriHolder;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.widget.UrlImageView;

    public class ItemStitchMediaBindingImpl extends ItemStitchMediaBinding   {

    public final SquareFrameLayout mboundView0;
    public final UrlImageView mboundView1;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all three views are found by their layout tags.
        sViewsWithIds = null;

    }

    public ItemStitchMediaBindingImpl(DataBindingComponent bindingComponent, View root) {

        // The array has three slots: the square frame at 0, the UrlImageView at 1 and the image
        // view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemStitchMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Only slot 2 goes to the base class as imageView; slots 0 and 1 are stored in this
        // class's own fields.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[2]

        );
        this.mboundView0 = (SquareFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (UrlImageView) bindings[1];
        // Each found view has its lookup tag cleared.
        this.mboundView1.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Forces an initial pass; with no holder, the uri is set to null and the image view is
        // hidden.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks tested later, 0x6 and 0x7, so a full refresh updates both
            // views.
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
        // Only id 5 is accepted, as the model; other ids return false, and a value that is not a
        // UriHolder fails the cast.
        if (5 == variableId) {
            setModel((UriHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(UriHolder Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new holder reloads the uri and recomputes
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the changed flag; other slots are ignored.
                return onChangeModelChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelChanged(ObservableBoolean ModelChanged, int fieldId) {
        // ObservableBoolean.set reports field id 0, which sets bit 0x1 and asks for a rebind.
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
        UriHolder model = mModel;
        int modelChangedViewVISIBLEViewGONE = 0;
        boolean modelChangedGet = false;
        Uri modelUri = null;
        ObservableBoolean modelChanged = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null holder, both uri and changed stay null.
                if (model != null) {
                    // read model.uri
                    modelUri = model.uri;
                    // read model.changed
                    modelChanged = model.changed;
                }


            // Moves the slot-0 listener to the current holder's changed flag, or clears it when
            // there is none.
            updateRegistration(0, modelChanged);


                // A missing flag counts as false, which maps to GONE below.
                if (modelChanged != null) {
                    // read model.changed.get()
                    modelChangedGet = modelChanged.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelChangedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.changed.get() ? View.VISIBLE : View.GONE
                modelChangedViewVISIBLEViewGONE = ((modelChangedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The uri is pushed only on bit 0x2 or 0x4. A toggle of changed alone (0x1) leaves the
        // image as it is, so the picture is not reloaded each time the flag flips.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setImageUri(modelUri);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: changed true gives VISIBLE; changed false or no holder gives GONE.
            this.imageView.setVisibility(modelChangedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
