/*
 * Shows a purchase hint in one text view and shows or hides that view according to the view
 * model's description visibility. Setting the view model registers it as observed field 0, so its
 * property changes arrive through onFieldChange, set dirty bits and queue a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the parts whose
 * bits are set.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.screenshot.model.PurchaseViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewPurchaseDescBindingImpl extends ViewPurchaseDescBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public final TextView mboundView1;

    public ViewPurchaseDescBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot, holding the root text view, which is found by its binding tag because no
        // views are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ViewPurchaseDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView1 = (TextView) bindings[0];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 20 is the view model; any other id returns false, so the caller knows this
        // layout does not use it.
        if (20 == variableId) {
            setViewModel((PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PurchaseViewModel ViewModel) {
        // Moves observation to the new view model and drops the old one, so later property changes
        // reach onFieldChange as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PurchaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PurchaseViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model as changed (bit 0x1). Property 16 sets only bit
        // 0x2, which reaches the visibility but not the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means changes that arrive during the update
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        java.lang.String viewModelHint = null;
        boolean viewModelDescVisible = false;
        // variable viewModel
        PurchaseViewModel viewModel = mViewModel;

        // Mask 0x7 accepts any of the three bits, so the visibility is re-read on every change. A
        // null view model leaves the flag false and the view GONE.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isDescVisible()
                    viewModelDescVisible = viewModel.isDescVisible();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDescVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isDescVisible() ? View.VISIBLE : View.GONE
                viewModelVisibility = ((viewModelDescVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x5 leaves out bit 0x2: when only property 16 changes, 0x2 & 0x5 is 0, so the hint
        // is not set again.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.hint;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelHint);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(viewModelVisibility);
        }
    }
    // dirty flag: 0x1 view model, 0x2 its visibility property, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
