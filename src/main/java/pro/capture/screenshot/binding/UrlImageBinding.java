/*
 * Shows the image resource chosen by a SelectionIndex's index in a UrlImageView inside a frame.
 * Nothing is observed, so setModel or invalidateAll must run before a changed index reaches the
 * view. executeBindings then reads index once and passes it to setImageResourceId.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import pro.capture.screenshot.model2.SelectionIndex;
import pro.capture.screenshot.widget.UrlImageView;

public class UrlImageBinding extends UrlFrameBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bit 1 marks a new model and bit 2 a full refresh; invalidateAll in the constructor sets this
     * to 2.
     */
    private long dirtyFlags = -1L;

    public UrlImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private UrlImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the frame and slot 1 the image, the reverse of the base constructor's
        // parameter order. There are no local fields, since no observable is registered.
        super(bindingComponent, view, 0, (UrlImageView) bindings[1], (FrameLayout) bindings[0]);
        this.urlImage.setTag(null);
        this.frameContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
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
        // Only id 1 is handled, and its value must be a SelectionIndex.
        setModel((SelectionIndex) variable);
        return true;
    }

    public void setModel(SelectionIndex Model) {
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int safeUnbox1 = 0;
        SelectionIndex Model; // SelectionIndex
        synchronized (this) {
            // Reading and clearing under the lock keeps a setModel that arrives mid-pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Model = this.model;
        if ((dirtyFlags & 3L) != 0) {
            // A null model leaves the id at 0, and that 0 is still passed to setImageResourceId.
            if (Model != null) {
                safeUnbox1 = Model.index;
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            this.urlImage.setImageResourceId(safeUnbox1);
        }
    }
}
