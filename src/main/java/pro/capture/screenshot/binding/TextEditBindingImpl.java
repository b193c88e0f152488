/*
 * Keeps a HorizontalSelectView and an included header layout in step with a view model's crop
 * type, a presenter and a list of menu items. Each setter or observed change ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, updates
 * only the views whose inputs changed, and finally runs the header binding's own pass. The bits
 * are 0x1 for a cropType change, 0x2 for the edit-state field, 0x4 for viewModel, 0x8 for
 * presenter, 0x10 for items and 0x20 for a full invalidation.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextEditPresenter;
import pro.capture.screenshot.widget.HorizontalSelectView;

public class TextEditBindingImpl extends TextEditBinding {

    /**
     * Describes one include, tagged segment_edit_confirm, inside the view at slot 0; its binding
     * for layout R.layout.eh fills slot 2 of the three-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"segment_edit_confirm"},
                        new int[]{2}, new int[]{R.layout.eh});
        // No view is looked up by id, so every mapped view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mRootLayout;
    // bit flags of the variables and observables that changed since the last binding pass
    private long mDirtyFlags = -1L;

    public TextEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the root LinearLayout, 1 is the HorizontalSelectView
        // and 2 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 is the crop type ObservableInt and slot 1
        // goes to onChangeEditState through onFieldChange.
        super(bindingComponent, root, 2
            , (IconGridBindingBase) bindings[2]
            , (HorizontalSelectView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mRootLayout.setTag(null);
        this.selectView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x20 and schedules the first pass, so every masked
        // block in executeBindings runs once.
        invalidateAll();
    }

    /**
     * Any fieldId other than 0 is ignored and returns false, so no rebind is requested for it.
     */
    private boolean onChangeEditState(IconGridBindingBase EditState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0, the crop type, by setting bit 0x1, which the 37 mask picks up to read the
     * value again.
     */
    private boolean onChangeSelectedId(ObservableInt cropType, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags;
        // Taken and cleared in one locked step, so a change that arrives mid-pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditModel viewModel = this.viewModel;
        TextEditPresenter presenter = this.presenter;
        ObservableInt cropType = null;
        List<MenuItem2> items = this.items;
        int ViewModelCropTypeGet = 0;

        // 37 = 0x20|0x4|0x1, meaning a full invalidation, a new view model or a crop type change.
        // For example, setViewModel alone gives 0x4, which passes here but fails the 48 and 40
        // tests, so items and presenter are not pushed again.
        if ((dirtyFlags & 37) != 0) {
            if (viewModel != null) {
                cropType = viewModel.cropType;
            }
            // Re-registers slot 0 to the current ObservableInt. With a null view model this is
            // null, the old listener is dropped and the selected id falls back to 0.
            updateRegistration(0, cropType);

            if (cropType != null) {
                ViewModelCropTypeGet = cropType.get();
            }
        }
        // 48 = 0x20|0x10, meaning items were set or everything was invalidated.
        if ((dirtyFlags & 48) != 0) {
            // read items
            this.selectView.setItems(SelectViewAdapters.toIconItems(items));
        }
        // 40 = 0x28, meaning the presenter was set or everything was invalidated.
        if ((dirtyFlags & 40L) != 0) {
            // read presenter
            this.selectView.setPresenter(SelectViewAdapters.toPresenter(presenter));
        }
        if ((dirtyFlags & 37) != 0) {
            // read viewModel.cropType
            this.selectView.setSelectedId(ViewModelCropTypeGet);
        }
        // The included header runs its own pending bindings as part of this pass.
        executeBindingsOn(this.header);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x20 bit alone satisfies every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(EditModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(TextEditPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItems(List<pro.capture.screenshot.model2.MenuItem2> items) {
        this.items = items;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 4, 2 and 9 are the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((TextEditPresenter) variable);
        }
        else if (9 == variableId) {
            setItems((List<pro.capture.screenshot.model2.MenuItem2>) variable);
        }
        else {
            variableSet = false;
            }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the crop type registered in executeBindings, and slot 1 is the edit-state
        // field.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedId((ObservableInt) object, fieldId);
            case 1 :
                return onChangeEditState((IconGridBindingBase) object, fieldId);
        }
        return false;
    }
}
