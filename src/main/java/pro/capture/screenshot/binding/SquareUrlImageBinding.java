/*
 * Shows a CropState in a square frame, loading its URI into a UrlImageView and showing a second
 * ImageView only when the canCrop flag is true. canCrop is watched as local field 0, so a flip of
 * that flag alone only updates visibility, while a new model or a full refresh also reloads the
 * image. dirtyFlags collects the change bits and executeBindings consumes them under the lock.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.model2.CropState;
import pro.capture.screenshot.widget.UrlImageView;

public class SquareUrlImageBinding extends ImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final SquareFrameLayout squareFrame;

    private final UrlImageView urlImage;

    /**
     * Bit 1 means canCrop changed, 2 means a new model and 4 means a full refresh; the
     * constructor's invalidateAll sets this to 4.
     */
    private long dirtyFlags = -1L;


    public SquareUrlImageBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots are mapped: 0 is the square frame, 1 is the UrlImageView and 2 is the
        // ImageView handed to ImageBaseBinding.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private SquareUrlImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field is reserved for canCrop, and the ImageView from slot 2 becomes the
        // inherited imageView field that the visibility toggle uses.
        super(bindingComponent, view, 1, (ImageView) bindings[2]);
        this.squareFrame = (SquareFrameLayout) bindings[0];
        this.squareFrame.setTag(null);
        this.urlImage = (UrlImageView) bindings[1];
        this.urlImage.setTag(null);
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setModel((CropState) variable);
        return true;
    }

    public void setModel(CropState Model) {
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelVisibility((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }


    private boolean onChangeModelVisibility(ObservableBoolean ModelVisibility, int fieldId) {
        // Only field id 0 sets bit 1, and bit 1 is outside mask 6, so the URI is not reloaded.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int safeUnbox1 = 0;
        ObservableBoolean ModelVisibility = null;
        boolean ModelVisibility_get = false;
        Uri r = null;
        CropState Model; // CropState
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Model = this.model;
        // Mask 7 takes every bit, so canCrop is re-registered and reread on each pass; the
        // registration follows the current model, and a null model passes null.
        if ((dirtyFlags & 7L) != 0) {
            if (Model != null) {
                ModelVisibility = Model.canCrop;
            }
            updateRegistration(0, ModelVisibility);
            if (ModelVisibility != null) {
                // read Model.canCrop.get()
                ModelVisibility_get = ModelVisibility.get();
            }
            if ((dirtyFlags & 7L) != 0) {
                if (ModelVisibility_get) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // canCrop true gives VISIBLE, while false or missing gives GONE, which removes the
            // view from layout.
            safeUnbox1 = ModelVisibility_get ? View.VISIBLE : View.GONE;
            // Mask 6 is bits 2 and 4. Example: canCrop flips and the flags are 1; 1 & 6 is 0, so
            // getUri is not called and setImageUri is skipped.
            if ((dirtyFlags & 6L) != 0) {
                if (Model != null) {
                    r = Model.getUri();
                }
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            this.urlImage.setImageUri(r);
        }
        if ((dirtyFlags & 7L) != 0) {
            this.imageView.setVisibility(safeUnbox1);
        }
    }
}
