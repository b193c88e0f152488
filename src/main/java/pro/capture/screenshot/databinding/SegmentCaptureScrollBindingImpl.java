/*
 * Binds the scroll-capture row. The switch tracks the model's checked flag, the summary text
 * tracks summary, and the locked flag disables the value text and switch and dims the arrow. The
 * title is enabled only when checked and not locked. Clicks on the row and the switch row go to
 * the presenter, which also receives the switch's checked changes. Observers and setters OR bits
 * into dirtyFlags: 0x1 checked, 0x2 locked, 0x4 summary, 0x8 view model, 0x10 presenter, 0x20 full
 * pass. executeBindings turns those bits into masks that choose which values to re-read and which
 * views to update.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SegmentCaptureScrollBindingImpl extends SegmentCaptureScrollBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the arrow icon is found by id, and it lands at index 8 of the bindings array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(pro.capture.screenshot.R.id.auto_scroll_mode_arrow, 8);
    }

    public OnClickListenerImpl clickHandler;
    public long dirtyFlags = -1;
    /**
     * The root FlexboxLayout at index 0.
     */
    public final FlexboxLayout flexRoot;
    /**
     * The icon at index 2; its alpha follows the locked state.
     */
    public final IconicsImageView arrowIcon2;

    public SegmentCaptureScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine mapped views, at indexes 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    public SegmentCaptureScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observed fields are checked (0), locked (1) and summary (2). The views are
        // cast from their indexes in the order the superclass constructor expects.
        super(bindingComponent, root, 3, (TextView) bindings[6], (IconicsImageView) bindings[8], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[5], (TextView) bindings[3], (LinearLayout) bindings[1], (SwitchCompat) bindings[4]);

        // The tags were only needed for mapping; arrowIcon was found by id, so it is not cleared
        // here.
        titleText.setTag(null);
        summaryText.setTag(null);
        rootLayout.setTag(null);
        valueText.setTag(null);
        flexRoot = (FlexboxLayout) bindings[0];
        flexRoot.setTag(null);
        arrowIcon2 = (IconicsImageView) bindings[2];
        arrowIcon2.setTag(null);
        switchRow.setTag(null);
        switchView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles local field 1, the locked observable, by setting bit 0x2.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(SettingsListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Id 9 is the id setVariable routes to setPresenter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CaptureSettingsModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Handles local field 2, the summary observable, by setting bit 0x4.
     */
    public final boolean onChangeViewModelSummary(ObservableField<String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 checked, 1 locked, 2
        // summary.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelSummary((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local field 0, the checked observable, by setting bit 0x1.
     */
    public final boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 21:
                setViewModel((CaptureSettingsModel) variable);
                break;
            case 9:
                setPresenter((SettingsListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so every view is rebound.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a change during this pass schedules another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSummary = null;
        boolean viewModelCheckedGet = false;
        OnClickListenerImpl clickHandlerPresenter = null;
        boolean viewModelLockedGet = false;
        CaptureSettingsModel viewModel = this.viewModel;
        float arrowAlpha = 0;
        SettingsListener presenter = this.presenter;
        boolean viewModelNotLocked = false;
        ObservableBoolean viewModelLocked = null;

        // 0x2f is every bit except the presenter's 0x10, so a presenter-only change skips all
        // model reads.
        if ((dirtyFlags & 0x2fL) != 0) {

            // Checked is read on its own change, on a locked change, on a new model or on a full
            // pass. The locked change is included because the title's enabled state combines both
            // values.
            if ((dirtyFlags & 0x2bL) != 0) {
                ObservableBoolean viewModelChecked = null;
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                updateRegistration(0, viewModelChecked);

                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
                // A true checked value sets 0x200, which the locked read below depends on.
                if ((dirtyFlags & 0x2bL) != 0) {
                    if (viewModelCheckedGet) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            // Locked is read for a lock change, a new model or a full pass; the values it yields
            // feed the value text, the switch and the arrow.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.locked
                    viewModelLocked = viewModel.locked;
                }
                updateRegistration(1, viewModelLocked);

                if (viewModelLocked != null) {
                    // read viewModel.locked.get()
                    viewModelLockedGet = viewModelLocked.get();
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModelLockedGet) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // the arrow is dimmed while locked
                arrowAlpha = ((viewModelLockedGet) ? (0.5F) : (1.0F));

                // read !viewModel.locked.get()
                viewModelNotLocked = !(viewModelLockedGet);
            }

            // Summary is read only for its own change, a new model or a full pass.
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableField<String> viewModelSummaryField = null;
                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummaryField = viewModel.summary;
                }
                updateRegistration(2, viewModelSummaryField);

                if (viewModelSummaryField != null) {
                    // read viewModel.summary.get()
                    viewModelSummary = viewModelSummaryField.get();
                }
            }
        }
        // The listener wrapper is refreshed only when the presenter changed or on a full pass.
        if ((dirtyFlags & 0x30L) != 0) {
                if (presenter != null) {
                    // read presenter::onClick
                    clickHandlerPresenter = (((clickHandler == null) ? (clickHandler = new OnClickListenerImpl()) : clickHandler).setValue(presenter));
                }
        }

        // Runs whenever checked is true, including a checked-only change where the locked block
        // above was skipped. Example: dirty 0x1 with checked now true and locked false gives
        // viewModelNotLocked true, so the title becomes enabled.
        if ((dirtyFlags & 0x200L) != 0) {

            if (viewModel != null) {
                // read viewModel.locked
                viewModelLocked = viewModel.locked;
            }
            updateRegistration(1, viewModelLocked);

            if (viewModelLocked != null) {
                // read viewModel.locked.get()
                viewModelLockedGet = viewModelLocked.get();
            }
                    if ((dirtyFlags & 0x2aL) != 0) {
                        if(!viewModelLockedGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                // read !viewModel.locked.get()
                viewModelNotLocked = !viewModelLockedGet;
        }

        boolean enabledGetViewModelCheck = false;
        // With checked false the title is disabled whatever the lock says; with checked true it
        // follows !locked.
        if ((dirtyFlags & 0x2bL) != 0) {

            if(viewModelCheckedGet) {
                // checked.get() ? !locked.get() : false
                enabledGetViewModelCheck = viewModelNotLocked;
            }
            else {
                enabledGetViewModelCheck = false;
            }

            this.titleText.setEnabled(enabledGetViewModelCheck);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelSummary);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null presenter leaves clickHandlerPresenter null, clearing both click listeners.
            this.rootLayout.setOnClickListener(clickHandlerPresenter);
            this.switchRow.setOnClickListener(clickHandlerPresenter);
            // The presenter is passed as the switch's OnCheckedChangeListener, so SettingsListener
            // must also implement that interface.
            this.switchView.setOnCheckedChangeListener(presenter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.valueText.setEnabled(viewModelNotLocked);
            this.switchView.setEnabled(viewModelNotLocked);
            // View.setAlpha is only available from API 11.
            if(getBuildSdkInt() >= 11) {

                this.arrowIcon2.setAlpha(arrowAlpha);
            }
        }
        // 0x29 leaves out the locked bit, so a lock change alone does not reset the switch's
        // checked state.
        if ((dirtyFlags & 0x29L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelCheckedGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SettingsListener value;
        /**
         * Returns null for a null presenter so the caller can clear listeners with the result.
         */
        public OnClickListenerImpl setValue(SettingsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
}
