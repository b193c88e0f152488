/*
 * Binds a HorizontalSelectView that is itself the layout root. Its items come from the ratio list,
 * its selected id from the edit model's observable cropType, and its click handling from the
 * presenter. Each setter sets its own dirty bit: 0x2 for the view model, 0x4 for the presenter,
 * 0x8 for the ratios. A cropType change sets 0x1, and invalidateAll sets 0x10. executeBindings
 * then updates only the selector properties whose inputs are marked.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.List;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.CropRatioPresenter;
import pro.capture.screenshot.model2.MenuItem2;

public class CropRatioBindingImpl extends CropRatioBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra id-mapped views, so mapBindings finds only the single
        // root view.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CropRatioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CropRatioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view is bindings[0] and becomes ratioSelector; slot 0 of the one local field
        // tracks cropType.
        super(bindingComponent, root, 1
            , (pro.capture.screenshot.widget.HorizontalSelectView) bindings[0]
            );
        // Clears the binding tag the layout put on the view once it has been mapped.
        this.ratioSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is included in every mask in executeBindings, so the next pass refreshes all
            // three selector properties.
            this.dirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(EditModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners on property id 4 and schedules a rebind; with only bit 0x2 set, the
        // pass rereads cropType and resets the selection.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(CropRatioPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 only matches mask 0x18, so a new list resets the items but leaves the selection and
     * presenter untouched.
     */
    @Override
    public void setRatios(List<MenuItem2> ratios) {
        this.ratios = ratios;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4, 2 and 9 route to the three setters; any other id returns false so the caller can
        // try elsewhere.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((CropRatioPresenter) variable);
        }
        else if (9 == variableId) {
            // Unchecked cast: the variable must be a List of MenuItem2, or later use of its items
            // fails.
            setRatios((List<pro.capture.screenshot.model2.MenuItem2>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the view model's cropType ObservableInt, registered in
                // executeBindings.
                return onChangeSelectedId((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedId(androidx.databinding.ObservableInt SelectedId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only a change to the value itself (field id 0) marks bit 0x1; other
                        // field ids are ignored.
                        dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditModel viewModel = this.viewModel;
        CropRatioPresenter presenter = this.presenter;
        androidx.databinding.ObservableInt viewModelCropTypeGet = null;
        List<pro.capture.screenshot.model2.MenuItem2> ratios = this.ratios;
        int viewModelCropTypeOne = 0;

        // 0x13 covers a cropType change, a new view model or a full invalidate. For example, after
        // setViewModel alone the flags are 0x2, and 0x2 & 0x13 = 0x2, so this block runs.
        if ((dirtyFlags & 0x13L) != 0) {
            // read viewModel.cropType
            if (viewModel != null) {
                viewModelCropTypeGet = viewModel.cropType;
            }
            // Moves slot 0 to the current observable; with a null view model it is registered with
            // null, and the selection falls back to 0.
            updateRegistration(0, viewModelCropTypeGet);


            if (viewModelCropTypeGet != null) {
                // read viewModel.cropType.get()
                viewModelCropTypeOne = viewModelCropTypeGet.get();
            }
        }
        // For example, after setRatios alone the flags are 0x8, and 0x8 & 0x18 = 0x8, so the
        // adapted icon items are pushed to the selector.
        if ((dirtyFlags & 0x18L) != 0) {
            this.ratioSelector.setItems(SelectViewAdapters.toIconItems(ratios));
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Applied after setItems, so a full refresh selects against the new item list.
            this.ratioSelector.setSelectedId(viewModelCropTypeOne);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 covers a new presenter or a full invalidate; the presenter is adapted into the
            // selector's own presenter type.
            this.ratioSelector.setPresenter(SelectViewAdapters.toPresenter(presenter));
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
