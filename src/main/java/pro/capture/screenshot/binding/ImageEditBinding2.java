/*
 * Data binding for the image edit screen: of thirteen views located in the layout, five are bound
 * and eight are only looked up by id. An ImageEditModel supplies four observables, autoEnhance,
 * autoCrop, locked and hidden, registered as local fields 0 to 3, and an ImageEditPresenter
 * receives the clicks. Changes set dirty bits 0x1 to 0x8, a new model 0x10, a new presenter 0x20
 * and invalidateAll 0x40. executeBindings snapshots and clears these bits, then updates only the
 * matching views: autoEnhance shows the icon text view, autoCrop hides the progress bar, and
 * locked and hidden tint the secondary and primary icons and set whether they are clickable.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.ImageFrameLayout;
import pro.capture.screenshot.R;
import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.ImageEditModel;
import pro.capture.screenshot.mvp.presenter.ImageEditPresenter;
import pro.capture.screenshot.widget.IconTextView;
import pro.capture.screenshot.widget.MosaicPreviewView;

public class ImageEditBinding2 extends ImageEditBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions, found by resource id and placed in slots 5 to 12 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qt, 5);
        sViewsWithIds.put(R.id.f8, 6);
        sViewsWithIds.put(R.id.eu, 7);
        sViewsWithIds.put(R.id.et, 8);
        sViewsWithIds.put(R.id.f6, 9);
        sViewsWithIds.put(R.id.f9, 10);
        sViewsWithIds.put(R.id.ex, 11);
        sViewsWithIds.put(R.id.f0, 12);
    }

    private long mDirtyFlags = -1;
    /**
     * Created on the first pass that sees a presenter and reused afterwards, with only its target
     * replaced.
     */
    private PresenterClickListener clickListener;

    public ImageEditBinding2(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 to 4 hold the tagged bound views, 5 to 12 the id-only views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ImageEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow argument order; for example, slot 2 is the primary icon and
        // slot 1 the secondary. The count 4 matches the four observables registered below.
        super(bindingComponent, root, 4, (AdContainerView) bindings[8], (FrameLayout) bindings[7], (FrameLayout) bindings[11], (IconTextView) bindings[4], (ProgressBar) bindings[3], (MosaicPreviewView) bindings[12], (RelativeLayout) bindings[0], (FrameLayout) bindings[9], (LinearLayout) bindings[6], (ImageFrameLayout) bindings[10], (IconicsImageView) bindings[2], (IconicsImageView) bindings[1], (Toolbar) bindings[5]);
        // Clears the tags used to locate the bound views in slots 0 to 4.
        iconTextView.setTag(null);
        progressBar.setTag(null);
        relativeContainer.setTag(null);
        primaryIcon.setTag(null);
        secondaryIcon.setTag(null);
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
        ImageEditModel viewModel = this.viewModel;
        ImageEditPresenter presenter = this.presenter;
        PresenterClickListener presenterClickListener = null;
        int autoEnhanceVisibility;
        int autoCropVisibility;
        boolean viewModelLocked;
        int secondaryIconColor;
        boolean viewModelHidden;
        int primaryIconColor;

        // Each inner mask is one field's bit plus 0x10 and 0x40. The locked and hidden masks
        // (0x74, 0x78) also include 0x20, because those values set the icons' clickable state
        // alongside the presenter's listener.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableBoolean viewModelAutoEnhance = viewModel != null ? viewModel.autoEnhance : null;
                updateRegistration(0, viewModelAutoEnhance);
                boolean autoEnhance = viewModelAutoEnhance != null ? viewModelAutoEnhance.get() : false;
                if ((dirtyFlags & 0x51L) != 0) {
                    if (autoEnhance) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Example: autoEnhance true gives VISIBLE, false gives GONE, so the icon text view
                // takes no layout space while off.
                autoEnhanceVisibility = autoEnhance ? View.VISIBLE : View.GONE;
            }
            else {
                autoEnhanceVisibility = 0;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                ObservableBoolean viewModelAutoCrop = viewModel != null ? viewModel.autoCrop : null;
                updateRegistration(1, viewModelAutoCrop);
                boolean autoCrop = viewModelAutoCrop != null ? viewModelAutoCrop.get() : false;
                if ((dirtyFlags & 0x52L) != 0) {
                    if (autoCrop) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // This is inverted relative to autoEnhance: autoCrop true gives GONE. Example:
                // autoCrop changes to true and onFieldChange(1, ...) sets 0x2; this pass matches
                // only 0x52 and 0x7f, so the progress bar is hidden while the icons and listener
                // are left alone.
                autoCropVisibility = autoCrop ? View.GONE : View.VISIBLE;
            }
            else {
                autoCropVisibility = 0;
            }
            if ((dirtyFlags & 0x74L) != 0) {
                ObservableBoolean viewModelLockedField = viewModel != null ? viewModel.locked : null;
                updateRegistration(2, viewModelLockedField);
                viewModelLocked = viewModelLockedField != null ? viewModelLockedField.get() : false;
                if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModelLocked) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Colour is resolved only under 0x54; a presenter-only pass (0x20) reads locked
                // for clickability but leaves the colour 0 and unapplied.
                secondaryIconColor = (dirtyFlags & 0x54L) != 0
                        ? ((viewModelLocked) ? (getColorFromResource(secondaryIcon, R.color.bq)) : (getColorFromResource(secondaryIcon, R.color.b7)))
                        : 0;
            }
            else {
                viewModelLocked = false;
                secondaryIconColor = 0;
            }
            if ((dirtyFlags & 0x78L) != 0) {
                ObservableBoolean viewModelHiddenField = viewModel != null ? viewModel.hidden : null;
                updateRegistration(3, viewModelHiddenField);
                viewModelHidden = viewModelHiddenField != null ? viewModelHiddenField.get() : false;
                if ((dirtyFlags & 0x58L) != 0) {
                    if (viewModelHidden) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The same split applies to hidden and the primary icon: colour under 0x58,
                // clickability under 0x78.
                primaryIconColor = (dirtyFlags & 0x58L) != 0
                        ? ((viewModelHidden) ? (getColorFromResource(primaryIcon, R.color.bq)) : (getColorFromResource(primaryIcon, R.color.b7)))
                        : 0;
            }
            else {
                viewModelHidden = false;
                primaryIconColor = 0;
            }
        }
        else {
            // Defaults for a pass with no bits set; none of the guarded view updates below run in
            // that case.
            viewModelHidden = false;
            autoEnhanceVisibility = 0;
            primaryIconColor = 0;
            autoCropVisibility = 0;
            viewModelLocked = false;
            secondaryIconColor = 0;
        }
        // 0x7c covers locked, hidden, model, presenter and full rebind. Without a presenter the
        // listener stays null and the icons below are given null.
        if ((dirtyFlags & 0x7cL) != 0) {
            if (presenter != null) {
                if (clickListener == null) {
                    clickListener = new PresenterClickListener();
                }
                presenterClickListener = clickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.iconTextView.setVisibility(autoEnhanceVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.progressBar.setVisibility(autoCropVisibility);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            binding.BindingAdapters.bindIconColor(this.primaryIcon, primaryIconColor);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            // setOnClick sets both the listener and clickable, so the primary icon accepts clicks
            // only while hidden is true, and the secondary only while locked is true.
            ViewBindingAdapter.setOnClick(this.primaryIcon, presenterClickListener, viewModelHidden);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            binding.BindingAdapters.bindIconColor(this.secondaryIcon, secondaryIconColor);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            ViewBindingAdapter.setOnClick(this.secondaryIcon, presenterClickListener, viewModelLocked);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is present in every mask, so the next pass rebinds everything.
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
     * Local field 0 is viewModel.autoEnhance; a whole-object change (fieldId 0) sets 0x1, and
     * other ids are ignored.
     */
    private boolean onChangeViewModelFirst(ObservableBoolean ViewModelFirst, int fieldId) {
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
     * Local field 1, viewModel.autoCrop; sets 0x2.
     */
    private boolean onChangeViewModelSecond(ObservableBoolean ViewModelSecond, int fieldId) {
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
     * Local field 2, viewModel.locked; sets 0x4.
     */
    private boolean onChangeViewModelThird(ObservableBoolean ViewModelThird, int fieldId) {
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
     * Local field 3, viewModel.hidden; sets 0x8.
     */
    private boolean onChangeViewModelFourth(ObservableBoolean ViewModelFourth, int fieldId) {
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
    public void setViewModel(ImageEditModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every model mask, so a new model re-reads and re-registers all four
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 4 :
                setViewModel((ImageEditModel) variable);
                return true;
            case 2 :
                setPresenter((ImageEditPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot; slots 0 to 3 all hold ObservableBoolean, matching the
        // casts.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirst((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSecond((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelThird((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFourth((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(ImageEditPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Presenter changes only affect the listener and clickable masks (0x74, 0x78, 0x7c).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwards clicks to the presenter's onClick; setValue returns null for a null presenter, so
     * no listener is installed.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener {
        private ImageEditPresenter value;
        public PresenterClickListener setValue(ImageEditPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
              this.value.onClick(view);
        }
    }
}
