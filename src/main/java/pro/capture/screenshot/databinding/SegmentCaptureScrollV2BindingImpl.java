/*
 * Keeps a scroll-capture row in step with a CaptureSettingsModel and a SettingsPresenter. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes the bits under the lock, reads just the affected model values and pushes them into
 * the views. The model's autoScroll boolean drives the title text and the switch, and its summary
 * string fills summaryText. The presenter handles clicks on two rows through one reused listener.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a CaptureSettingsModel and a SettingsPresenter to the scroll-capture segment. Dirty bits:
 * 0x1 enabled changed, 0x2 title changed, 0x4 view model replaced, 0x8 presenter replaced, 0x10
 * full rebind.
 */
public class SegmentCaptureScrollV2BindingImpl extends SegmentCaptureScrollV2Binding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id and put at slots 6 and 7 of
     * the bindings array, which the constructor casts to the title and arrow views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(pro.capture.screenshot.R.id.auto_scroll_title, 6);
        sViewsWithIds.put(pro.capture.screenshot.R.id.auto_scroll_mode_arrow, 7);
    }

    public final FlexboxLayout mboundView0;
    // Reused across binds to avoid repeatedly allocating a new listener.
    public ScrollV2ClickListener mCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit. After construction it is only touched inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public SegmentCaptureScrollV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public SegmentCaptureScrollV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observables this binding may register: autoScroll at slot 0 and
        // summary at slot 1. The casts must follow the parent constructor's parameter order.
        super(bindingComponent, root, 2,
                (TextView) bindings[4], (IconicsImageView) bindings[7], (AppCompatTextView) bindings[5],
                (LinearLayout) bindings[3], (TextView) bindings[6], (SwitchCompat) bindings[2],
                (LinearLayout) bindings[1]);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView0 = (FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchView.setTag(null);
        this.switchRow.setTag(null);
        setRootTag(root);
        // Must come last, so the first rebind runs only after every view field above is assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 21 and 9 are the ids the two setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((CaptureSettingsModel) variable);
        } else if (9 == variableId) {
            setPresenter((SettingsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CaptureSettingsModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // On the next pass both autoScroll and summary are re-read from the new model and
            // re-registered. A null model leaves the switch unchecked, the title disabled and the
            // summary null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable SettingsPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because the full-rebind bit is part of every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is autoScroll and 1 is summary.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change raised while the views update sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        CaptureSettingsModel viewModel = this.viewModel;
        boolean viewModelEnabledGet = false;
        SettingsPresenter presenter = this.presenter;
        ObservableBoolean viewModelEnabled = null;
        ObservableField<java.lang.String> viewModelTitle = null;

        // 0x17 is the union of the two read masks below, so the model is read only when some value
        // from it may have changed.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {

                // read viewModel.autoScroll
                viewModelEnabled = (viewModel != null) ? viewModel.autoScroll : null;
                // A null model or observable registers nothing on slot 0.
                updateRegistration(0, viewModelEnabled);

                // read viewModel.autoScroll.get()
                viewModelEnabledGet = (viewModelEnabled != null) ? viewModelEnabled.get() : false;
            }
            // Example: a summary change alone leaves 0x2, which fails 0x15 and passes 0x16. Only
            // summary is read and only summaryText is set.
            if ((dirtyFlags & 0x16L) != 0) {

                // read viewModel.summary
                viewModelTitle = (viewModel != null) ? viewModel.summary : null;
                updateRegistration(1, viewModelTitle);

                // read viewModel.summary.get()
                viewModelTitleGet = (viewModelTitle != null) ? viewModelTitle.get() : null;
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // The same value enables the title and checks the switch, so the two agree after each
            // pass.
            this.titleText.setEnabled(viewModelEnabledGet);
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null presenter clears both rows' click listeners. Otherwise both rows get the same
            // mCallback, re-pointed at the current presenter.
            this.rootLayout.setOnClickListener(((presenter) != null) ? ((((mCallback == null) ? (mCallback = new ScrollV2ClickListener()) : mCallback)).setListener(presenter)) : ((ScrollV2ClickListener) (null)));
            this.switchRow.setOnClickListener(((presenter) != null) ? ((((mCallback == null) ? (mCallback = new ScrollV2ClickListener()) : mCallback)).setListener(presenter)) : ((ScrollV2ClickListener) (null)));
        }
    }

    /**
     * One instance is shared by every view this binding wires, so changing its presenter redirects
     * all of them at once.
     */
    public static class ScrollV2ClickListener implements View.OnClickListener {
        public SettingsPresenter listener;

        public ScrollV2ClickListener setListener(SettingsPresenter listener) {
            this.listener = listener;
            // Returns null for a null presenter so the result can go straight into
            // setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
