/*
 * Binds the quality settings row. The IconTextView shows the model's integer quality as text, and
 * clicks on the container go to the presenter. The setters and the quality observer OR bits into
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock and
 * touches only the affected views. Bit 0x1 is a quality change, 0x2 a new view model, 0x4 a new
 * presenter and 0x8 a full pass; the text follows mask 0xb and the click handler mask 0xc.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import pro.capture.screenshot.widget.IconTextView;

public class SegmentCaptureQualityBindingImpl extends SegmentCaptureQualityBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;

    /**
     * A single wrapper, made when a presenter is first bound and reused after that.
     */
    public OnClickListenerImpl clickHandler;
    /**
     * Pending-change bits, guarded by synchronized(this); invalidateAll in the constructor sets
     * them to 0x8.
     */
    public long dirtyFlags = -1;
    public final IconTextView qualityText;

    public SegmentCaptureQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views: the container at index 0 and the quality text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public SegmentCaptureQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);

        qualityText = (IconTextView) bindings[1];
        qualityText.setTag(null);
        container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPresenter(SettingsListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Id 9 matches the case in setVariable that calls setPresenter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CaptureSettingsModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Called via onFieldChange for local field 0, the quality observable. Only fieldId 0 marks bit
     * 0x1; any other id returns false and no rebind follows.
     */
    public final boolean onChangeViewModelQuality(ObservableInt ViewModelQuality, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelQuality((ObservableInt) object, fieldId);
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
        // Ids 21 and 9 match the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false.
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the bits under the lock first, so changes made while binding set
        // new bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelQualityToStrin = null;
        OnClickListenerImpl clickHandlerPresenter = null;
        CaptureSettingsModel viewModel = this.viewModel;
        SettingsListener presenter = this.presenter;
        ObservableInt viewModelQuality = null;

        // Example: a quality change alone leaves 0x1, which passes 0xb, so the text updates and
        // the click handler is left alone.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.quality
                    viewModelQuality = viewModel.quality;
                }
            // Points local field 0 at the current model's quality, so its later changes come back
            // through onFieldChange.
            updateRegistration(0, viewModelQuality);

            // read viewModel.quality.get(), 0 without a quality field
            viewModelQualityToStrin = java.lang.String.valueOf(viewModelQuality != null ? viewModelQuality.get() : 0);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // With no presenter the handler stays null, and the container's click listener is
                // cleared below.
                if (presenter != null) {
                    // read presenter::onClick
                    clickHandlerPresenter = (((clickHandler == null) ? (clickHandler = new OnClickListenerImpl()) : clickHandler).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With quality at 85 the text becomes "85".
            TextViewBindingAdapter.setText(this.qualityText, viewModelQualityToStrin);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.container.setOnClickListener(clickHandlerPresenter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SettingsListener value;
        /**
         * Returns null for a null presenter, which lets the caller clear the click listener in one
         * call.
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
