/*
 * Binds a single HorizontalSelectView, the only mapped view, to an icon list, a TextFormatListener
 * presenter and the model's selectedId observable. Setters and the selectedId callback set
 * dirtyFlags bits and request a rebind. executeBindings clears them under the lock and passes
 * items, presenter and the selected id to the view, each only when its own bits are set.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import java.util.List;

import app.capture.listener.TextFormatListener;

import app.screenshot.model.IconItem;

import viewmodel.TextStyleViewModel;

/**
 * Bits of dirtyFlags: 0x1 selectedId changed, 0x2 new model, 0x4 new presenter, 0x8 new items,
 * 0x10 full invalidation, the value the constructor's invalidateAll leaves.
 */
public class FragmentTextStyleBindingImpl extends FragmentTextStyleBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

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
     * Ids 21, 9 and 6 map to setModel, setPresenter and setItems; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setModel((TextStyleViewModel) variable);
        } else if (9 == variableId) {
            setPresenter((TextFormatListener) variable);
        } else if (6 == variableId) {
            setItems((java.util.List<IconItem>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(List<IconItem> Items) {
        this.mItems = Items;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setPresenter(TextFormatListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setModel(TextStyleViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public FragmentTextStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, the select view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FragmentTextStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for slot 0, registered on model.selectedId.
        super(bindingComponent, root, 1
                , (pro.capture.screenshot.widget.HorizontalSelectView) bindings[0]);
        this.selectView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelectedId((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableInt.set reports field id 0, which marks bit 0x1 so the next pass refreshes only
     * the selected id.
     */
    private boolean onChangeModelSelectedId(ObservableInt Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextStyleViewModel model = mModel;
        TextFormatListener presenter = mPresenter;
        java.util.List<IconItem> items = mItems;
        int modelSelectedIdGet = 0;
        // 0x13: selectedId changed, new model or full invalidation; a null model passes 0 as the
        // selected id.
        long selectedIdFlags = dirtyFlags & 0x13L;

        if (selectedIdFlags != 0) {
                ObservableInt modelSelectedId;
                if (model != null) {
                    // read model.selectedId
                    modelSelectedId = model.selectedId;
                } else {
                    modelSelectedId = null;
                }
                // Registers slot 0 on the current selectedId field, or drops the old registration
                // when the model is null.
                updateRegistration(0, modelSelectedId);
                if (modelSelectedId != null) {
                    modelSelectedIdGet = modelSelectedId.get();
                }
        }
        long presenterFlags = dirtyFlags & 0x14L;
        // 0x18: new items or full invalidation. Items go to the view before the presenter and the
        // selected id on the same pass.
        if ((dirtyFlags & 0x18L) != 0) {
            this.selectView.setItems(items);
        }
        // 0x14: new presenter or full invalidation; a null presenter is passed through as is.
        if (presenterFlags != 0) {
            this.selectView.setPresenter(presenter);
        }
        if (selectedIdFlags != 0) {
            this.selectView.setSelectedId(modelSelectedIdGet);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
