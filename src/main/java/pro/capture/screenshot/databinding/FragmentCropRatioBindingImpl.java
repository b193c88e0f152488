/*
 * Binds the crop-ratio layout, whose only view is the HorizontalSelectView root. Each of the three
 * setters stores its value, sets one dirty bit and requests a rebind. The view model's selection
 * ObservableInt is observed as local field 0, so a change in it sets bit 0x1. executeBindings
 * takes a snapshot of the flags, clears them under the lock, and then pushes only the view
 * properties whose bits are set: items, selected id and presenter.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.capture.listener.CropAspectPresenter;

import app.screenshot.model.IconItem;

import pro.capture.screenshot.widget.HorizontalSelectView;

import viewmodel.TextStyleViewModel;

public class FragmentCropRatioBindingImpl extends FragmentCropRatioBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public FragmentCropRatioBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There is one bound view, the root itself in slot 0, so no id table is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public FragmentCropRatioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (HorizontalSelectView) bindings[0]
            );

        this.ratioView.setTag(null);



        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit. Every mask in executeBindings includes it, so a
                // full rebind refreshes all three properties.
                mDirtyFlags = 0x10L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onSelectionChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the selection dirty; any other id returns false without a rebind.
     */
    public final boolean onSelectionChanged(ObservableInt Selection, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        }
        else if (9 == variableId) {
            setPresenter((CropAspectPresenter) variable);
        }
        else if (6 == variableId) {
            // Id 6 takes the item list.
            setItems((List<IconItem>) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItems(List<IconItem> Items) {
        this.mItems = Items;
        synchronized(this) {
            // Bit 0x8 is marked even if the same list is passed again, so the view receives it on
            // the next rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(TextStyleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setPresenter(CropAspectPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that changes made during this pass set new
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextStyleViewModel viewModel = mViewModel;
        CropAspectPresenter presenter = mPresenter;
        List<IconItem> items = mItems;
        ObservableInt selection = null;
        int viewModelSelectionGet = 0;

        // 0x13 covers selection 0x1, view model 0x2 and full invalidation 0x10. For example, a new
        // view model sets 0x2, so the selection is read again and the registration moves to the
        // new observable.
        if ((dirtyFlags & 0x13L) != 0) {
            if(viewModel != null) {
                selection = viewModel.selection;
            } else {
                selection = null;
            }
            // Registering again on each pass drops the listener on an old selection observable.
            // With a null view model the registration is removed and the selected id falls back to
            // 0.
            updateRegistration(0, selection);

            if(selection != null)
            {
                viewModelSelectionGet = selection.get();
            }
        }

        // 0x18 is items 0x8 or full invalidation 0x10; the 0x14 mask below is presenter 0x4 or
        // 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            this.ratioView.setItems(items);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.ratioView.setSelectedId(viewModelSelectionGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.ratioView.setPresenter(presenter);
        }
    }
    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): presenter
        flag 3 (0x8L): items
        flag 4 (0x10L): null
    flag mapping end*/
}
