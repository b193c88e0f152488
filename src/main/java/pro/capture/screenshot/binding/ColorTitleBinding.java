/*
 * Data binding for a header with four icons, a footer and a title, driven by an EditModel and a
 * presenter that receives the clicks. The model's label, locked, hidden and smoothEdges
 * observables are registered as local fields 0 to 3. Field changes set dirty bits 0x1 to 0x8, a
 * new model 0x10, a new presenter 0x20 and invalidateAll 0x40; executeBindings snapshots those
 * bits and recomputes only the affected views. locked tints the fourth icon and sets whether it is
 * clickable, hidden does the same for the third, smoothEdges swaps footer and title visibility,
 * and label fills the title.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;

public class ColorTitleBinding extends IconGridBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout headerLayout;
    private final LinearLayout footerLayout;
    private final TextView titleText;
    private long mDirtyFlags = -1;
    /**
     * Created on the first pass that has a presenter, then reused with its target swapped on later
     * passes.
     */
    private PresenterClickListener clickListener;

    public ColorTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Seven bound views located by slot; there are no included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ColorTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not icon order: slot 5 becomes thirdIcon and slot 4 fourthIcon. The count
        // 4 reserves the four local-field slots used by updateRegistration.
        super(bindingComponent, root, 4, (IconicsImageView) bindings[1], (IconicsImageView) bindings[2], (IconicsImageView) bindings[5], (IconicsImageView) bindings[4]);
        firstIcon.setTag(null);
        secondIcon.setTag(null);
        thirdIcon.setTag(null);
        fourthIcon.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[3];
        footerLayout.setTag(null);
        this.titleText = (TextView) bindings[6];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads model and presenter once, so the whole pass uses one consistent pair.
        EditModel viewModel = this.viewModel;
        BasePresenter presenter = this.presenter;
        PresenterClickListener presenterClickListener = null;
        java.lang.String titleViewModelTitle;
        boolean viewModelLocked;
        int fourthIconColor;
        boolean viewModelHidden;
        int thirdIconColor;
        int footerVisibility;
        int titleVisibility;

        // 0x7f covers every input bit. Each inner mask is one field's bit plus 0x10 (model) and
        // 0x40 (full rebind); the locked and hidden masks also add 0x20, because those values feed
        // the click setup alongside the presenter.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.label : null;
                // Registers the label observable as local field 0, replacing the previous one, so
                // its later changes reach onFieldChange with id 0 and set bit 0x1.
                updateRegistration(0, viewModelTitle);
                titleViewModelTitle = viewModelTitle != null ? viewModelTitle.get() : null;
            }
            else {
                titleViewModelTitle = null;
            }
            if ((dirtyFlags & 0x72L) != 0) {
                ObservableBoolean viewModelLockedField = viewModel != null ? viewModel.locked : null;
                updateRegistration(1, viewModelLockedField);
                viewModelLocked = viewModelLockedField != null ? viewModelLockedField.get() : false;
                if ((dirtyFlags & 0x52L) != 0) {
                    if (viewModelLocked) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // The colour is computed only under 0x52. When just the presenter changed (0x20),
                // locked is still read for the clickable flag, but the colour stays 0 and the 0x52
                // gate below keeps it from being applied.
                fourthIconColor = (dirtyFlags & 0x52L) != 0
                        ? ((viewModelLocked) ? (getColorFromResource(fourthIcon, R.color.bq)) : (getColorFromResource(fourthIcon, R.color.b7)))
                        : 0;
            }
            else {
                viewModelLocked = false;
                fourthIconColor = 0;
            }
            if ((dirtyFlags & 0x74L) != 0) {
                ObservableBoolean viewModelHiddenField = viewModel != null ? viewModel.hidden : null;
                updateRegistration(2, viewModelHiddenField);
                viewModelHidden = viewModelHiddenField != null ? viewModelHiddenField.get() : false;
                if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModelHidden) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                thirdIconColor = (dirtyFlags & 0x54L) != 0
                        ? ((viewModelHidden) ? (getColorFromResource(thirdIcon, R.color.bq)) : (getColorFromResource(thirdIcon, R.color.b7)))
                        : 0;
            }
            else {
                thirdIconColor = 0;
                viewModelHidden = false;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                ObservableBoolean viewModelSmoothEdgesField = viewModel != null ? viewModel.smoothEdges : null;
                updateRegistration(3, viewModelSmoothEdgesField);
                boolean viewModelSmoothEdges = viewModelSmoothEdgesField != null ? viewModelSmoothEdgesField.get() : false;
                if ((dirtyFlags & 0x58L) != 0) {
                    if (viewModelSmoothEdges) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                // the footer and the title swap places
                footerVisibility = viewModelSmoothEdges ? View.GONE : View.VISIBLE;
                titleVisibility = viewModelSmoothEdges ? View.VISIBLE : View.GONE;
            }
            else {
                // Defaults only; the visibility calls below run under the same 0x58 mask that
                // skipped this block.
                titleVisibility = 0;
                footerVisibility = 0;
            }
        }
        else {
            titleViewModelTitle = null;
            titleVisibility = 0;
            thirdIconColor = 0;
            viewModelLocked = false;
            viewModelHidden = false;
            footerVisibility = 0;
            fourthIconColor = 0;
        }
        if ((dirtyFlags & 0x76L) != 0) {
            // With no presenter the listener stays null, so the icons below get a null click
            // listener.
            if (presenter != null) {
                if (clickListener == null) {
                    clickListener = new PresenterClickListener();
                }
                presenterClickListener = clickListener.setValue(presenter);
            }
        }
        // 0x60 is presenter or full rebind: the first two icons depend only on the presenter, so a
        // model change leaves their listeners as they are.
        if ((dirtyFlags & 0x60L) != 0) {
            this.firstIcon.setOnClickListener(presenterClickListener);
            this.secondIcon.setOnClickListener(presenterClickListener);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            binding.BindingAdapters.bindIconColor(this.thirdIcon, thirdIconColor);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            // setOnClick installs the listener and sets clickable from the flag, so the third icon
            // takes clicks only while hidden is true. Example: hidden changes to true and bit 0x4
            // is set; 0x4 & 0x74 and 0x4 & 0x54 both match, so the colour and click state update
            // while the footer, title and other icons are untouched.
            ViewBindingAdapter.setOnClick(this.thirdIcon, presenterClickListener, viewModelHidden);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            binding.BindingAdapters.bindIconColor(this.fourthIcon, fourthIconColor);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // The same applies to the fourth icon, which is clickable only while locked is true.
            ViewBindingAdapter.setOnClick(this.fourthIcon, presenterClickListener, viewModelLocked);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleViewModelTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is 0x40, present in every mask of executeBindings, forcing a full pass.
            mDirtyFlags = 64;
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

    /**
     * fieldId 0 means the observable as a whole changed; any other property id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 1, which executeBindings registers to viewModel.locked, so it sets 0x2.
     */
    private boolean onChangeViewModelFirstFlag(ObservableBoolean ViewModelFirstFlag, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 2 is viewModel.hidden; sets 0x4.
     */
    private boolean onChangeViewModelSecondFlag(ObservableBoolean ViewModelSecondFlag, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 3 is viewModel.smoothEdges; sets 0x8.
     */
    private boolean onChangeViewModelThirdFlag(ObservableBoolean ViewModelThirdFlag, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(EditModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in every model-reading mask, so a new model re-reads and re-registers
            // all four observables on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 and 2 match the ids notifyPropertyChanged uses in the two setters; other ids return
        // false.
        switch(variableId) {
            case 4 :
                setViewModel((EditModel) variable);
                return true;
            case 2 :
                setPresenter((BasePresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot; the casts rely on slot 0 holding an ObservableField and
        // slots 1 to 3 holding ObservableBooleans.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSecondFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelThirdFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(BasePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x20 appears only in the listener and clickable masks, so a new presenter rebinds
            // clicks without touching colours, text or visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwards each click to the held presenter's onClick. setValue returns null for a null
     * presenter, so the binding installs no listener rather than one pointing at nothing.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener {
        private BasePresenter value;
        public PresenterClickListener setValue(BasePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
              this.value.onClick(view);
        }
    }
}
