/*
 * Binds a color panel: two integers on the view model drive a seek bar and a color picker, and one
 * presenter receives root clicks, seek bar progress changes and picked colors. Setters and
 * observable callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, then updates only the views whose mask matches. Bit
 * 0x10, set by invalidateAll from the constructor, makes the first pass touch every view,
 * including loading the color palette. The seek bar position and the picker's alpha both come from
 * the same integer.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.ColorPresenter;

import pro.capture.screenshot.widget.BubbleSeekBar;

import viewmodel.TextStyleViewModel;

public class FragmentTextColorBindingImpl extends FragmentTextColorBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    // views
    public final LinearLayout rootLayout;
    public final BubbleSeekBar seekBar;
    public final ColorPickLayout colorPickLayout;
    // listeners
    public ColorClickListener clickListener;

    // dirty bits: 0x1 viewModel.seekBar, 0x2 viewModel.color, 0x4 viewModel, 0x8 listener, 0x10 full rebind
    public long dirtyFlags = -1L;

    public FragmentTextColorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout has three bound views, found at indices 0 to 2 of the returned array; no
        // included layouts and no id-only views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public FragmentTextColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 tracks viewModel.seekBar and slot 1 tracks viewModel.color,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);

        this.rootLayout = (LinearLayout) bindings[0];
        // The inflated views carry tags that are used only to map them; each tag is cleared once
        // its view is captured.
        this.rootLayout.setTag(null);
        this.seekBar = (BubbleSeekBar) bindings[1];
        this.seekBar.setTag(null);
        this.colorPickLayout = (ColorPickLayout) bindings[2];
        this.colorPickLayout.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first executeBindings sets
        // listeners, values and the palette.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether it came from a setter, an observable change or invalidateAll,
            // means a pass is still due.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough here, because every mask in
            // executeBindings includes 0x10, so this bit alone selects every branch.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSeekBarState((ObservableInt) object, fieldId);
            case 1:
                return onChangeColorState((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSeekBarState(ObservableInt obj, int fieldId) {
        // Only a whole-object change (field id 0) marks the seek bar dirty; any other field id is
        // ignored and reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeColorState(ObservableInt obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        } else if (9 == variableId) {
            setColorListener((ColorPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TextStyleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Observers of this binding are told first; the rebind then re-reads both observable
        // fields because bit 0x4 is in both the 0x15 and 0x16 masks.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setColorListener(ColorPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TextStyleViewModel viewModel = this.viewModel;
        ColorPresenter listener = this.listener;
        ColorClickListener viewListenerColorClickListenerGetAndroidViewViewOnClickListener = null;

        int viewModelColorProgress = 0;
        int viewModelSeekBarValue;
        boolean viewModelSeekBarShow;
        // 0x17 covers the seek bar, color, view model and full-rebind bits; when only the listener
        // bit (0x8) is set, no observable is read.
        if ((dirtyFlags & 0x17L) != 0) {
            // Mask 0x15 is seek bar, view model and full rebind. Example: a seekBar change alone
            // gives 0x1, which passes this test but fails the 0x16 color test below.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableInt viewModelSeekBar = null;
                if (viewModel != null) {
                    viewModelSeekBar = viewModel.seekBar;
                }
                // Re-points slot 0 at the current field. With a null model this passes null, which
                // drops the old registration, and the value falls back to 0.
                updateRegistration(0, viewModelSeekBar);
                viewModelSeekBarValue = viewModelSeekBar != null ? viewModelSeekBar.get() : 0;
                // A zero value disables the seek bar further down.
                viewModelSeekBarShow = viewModelSeekBarValue != 0;
            } else {
                viewModelSeekBarValue = 0;
                viewModelSeekBarShow = false;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableInt viewModelColor = null;
                if (viewModel != null) {
                    viewModelColor = viewModel.color;
                }
                updateRegistration(1, viewModelColor);
                if (viewModelColor != null) {
                    viewModelColorProgress = viewModelColor.get();
                }
            }
        } else {
            viewModelSeekBarValue = 0;
            viewModelSeekBarShow = false;
        }

        // Listener views are rewired on bit 0x8 or on a full rebind. With a null presenter the
        // click listener stays null, so all three views are given null listeners.
        long listenerDirtyFlags = dirtyFlags & 0x18L;
        if ((listenerDirtyFlags != 0) && (listener != null)) {
            // One ColorClickListener is created lazily and reused on later passes; only its target
            // presenter changes.
            if (this.clickListener == null) {
                this.clickListener = new ColorClickListener();
            }
            viewListenerColorClickListenerGetAndroidViewViewOnClickListener = this.clickListener.withListener(listener);
        }
        if (listenerDirtyFlags != 0) {
            rootLayout.setOnClickListener(viewListenerColorClickListenerGetAndroidViewViewOnClickListener);
            seekBar.setOnProgressChangedListener(listener);
            colorPickLayout.setColorPickedListener(listener);
        }
        // The defaults of 0 and false reach the views only when this same mask also matched above,
        // so an unrelated change never resets the seek bar.
        if ((dirtyFlags & 0x15L) != 0) {
            seekBar.setEnabled(viewModelSeekBarShow);
            seekBar.setProgress(viewModelSeekBarValue);
            // The picker's alpha follows the same integer as the seek bar position.
            colorPickLayout.setSelectedAlpha(viewModelSeekBarValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            colorPickLayout.setSelectedColor(viewModelColorProgress);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The palette comes from a fixed resource, so it is loaded only on a full rebind.
            colorPickLayout.setColorRes(pro.capture.screenshot.R.array.color_palettes);
        }
    }

    public static class ColorClickListener implements View.OnClickListener {
        public ColorPresenter listener;

        /**
         * Returns null for a null presenter, so callers can pass the result straight to
         * setOnClickListener and clear click handling.
         */
        public ColorClickListener withListener(ColorPresenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
