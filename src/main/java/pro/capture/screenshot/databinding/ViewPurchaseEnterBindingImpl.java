/*
 * Shows a purchase declaration text in a tappable text view inside a relative layout whose
 * visibility follows the view model, and passes taps on the text to the view model. The view model
 * is observed as local field 0, and its property changes set dirty bits in onFieldChange.
 * executeBindings then applies the visibility, the click listener and the text according to those
 * bits.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.screenshot.model.PurchaseViewModel;

import callback.GeneratedClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewPurchaseEnterBindingImpl extends ViewPurchaseEnterBinding implements GeneratedClickListener.ClickListenerContract {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public final RelativeLayout mboundView0;
    public final TextView mboundView1;
    public final View.OnClickListener mCallback1;

    public ViewPurchaseEnterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, both found by binding tags: the root relative layout at 0 and the text view
        // at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ViewPurchaseEnterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new GeneratedClickListener(this, 1);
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
        // Only variable id 20 is accepted; any other id returns false.
        if (20 == variableId) {
            setViewModel((PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PurchaseViewModel ViewModel) {
        // Registering again on field 0 stops observing any previous view model, so only the
        // current one can trigger rebinds.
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
        // Property 17 sets only bit 0x2, so it refreshes the root visibility and leaves the text
        // and the listener alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        java.lang.String viewModelDeclareText = null;
        boolean viewModelEnterVisible = false;
        // variable viewModel
        PurchaseViewModel viewModel = mViewModel;

        // With a null view model the flag stays false, so the whole block is GONE.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEnterVisible()
                    viewModelEnterVisible = viewModel.isEnterVisible();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEnterVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isEnterVisible() ? View.VISIBLE : View.GONE
                viewModelVisibility = ((viewModelEnterVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.declareText
                    viewModelDeclareText = viewModel.declareText;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(viewModelVisibility);
        }
        // Only a full rebind (bit 0x4) sets the listener. It is a final field that never changes,
        // so setting it again when the view model changes would have no effect.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        // The text updates when the view model is replaced or on a full rebind: 0x1 & 0x5 and 0x4
        // & 0x5 are nonzero, while 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelDeclareText);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, View view) {
        // The view model is read when the tap happens, not when the listener is bound. A tap after
        // setViewModel(null) therefore does nothing, and a view model set later receives the tap.
        // sourceId is not checked because this binding has only one callback.
        PurchaseViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onEnterClick();
        }
    }
    // dirty flag: 0x1 view model, 0x2 its visibility property, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
