/*
 * Concrete binding that keeps a seek bar and a color picker in step with a TextStyleViewModel and
 * routes their events to a PaintColorPresenter. Each setter and each observable callback ORs one
 * bit into dirtyFlags and requests a rebind. executeBindings copies and clears the flags under the
 * lock, reads the selected color and alpha only when their bits or the view model bit are set, and
 * pushes each value only to the views that depend on it. The selected color also decides whether
 * the seek bar is enabled and which color resource tints it.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickLayout;

import app.capture.listener.PaintColorPresenter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

import viewmodel.TextStyleViewModel;

public class FragmentTextBgBindingImpl extends FragmentTextBgBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    /**
     * Bits: 1 is the selected color, 2 the selected alpha, 4 the view model, 8 the listener and 16
     * a full refresh. Bits 32 and 64 are set only on the local copy inside executeBindings.
     */
    public long dirtyFlags;
    @NonNull
    public final BubbleSeekBar bubbleSeekBar;
    @NonNull
    public final ColorPickLayout colorPicker;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Cached click forwarder for the root, created on first use and retargeted on later rebinds.
     */
    public BgClickListener listener2;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public FragmentTextBgBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three views are mapped: the root at slot 0, the seek bar at slot 1 and the color picker
        // at slot 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    public FragmentTextBgBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 passed up reserves the two observable slots that updateRegistration uses: id 0 for
        // the selected color and id 1 for the selected alpha.
        super(dataBindingComponent, view, 2);
        dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) objArr[1];
        this.bubbleSeekBar = bubbleSeekBar;
        bubbleSeekBar.setTag(null);
        ColorPickLayout colorPickLayout = (ColorPickLayout) objArr[2];
        this.colorPicker = colorPickLayout;
        colorPickLayout.setTag(null);
        setRootTag(view);
        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                return onFieldChanged0((ObservableInt) object, i2);
            case 1:
                return onFieldChanged1((ObservableInt) object, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        boolean z = true;
        if (21 == i) {
            setViewModel((TextStyleViewModel) object);
        } else if (9 == i) {
            setListener((PaintColorPresenter) object);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask tested in executeBindings, so the first pass after
            // construction refreshes all views and loads the palette.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextStyleViewModel viewModel = this.viewModel;
        PaintColorPresenter listener = this.listener;
        int val2 = 0;
        int val1 = 0;
        boolean useColor = false;
        BgClickListener bgClickListener2 = null;
        int prog = 0;

        // Mask 23 combines bits 1, 2, 4 and 16, the only ones that require reading the view
        // model's observables.
        if ((23L & dirtyFlags) != 0) {
            // selected color (bit 1), view model (bit 4) or everything (bit 16) changed
            if ((21L & dirtyFlags) != 0) {
                ObservableInt selectedColor = viewModel != null ? viewModel.selectedColor : null;
                // Registering on each pass moves the color observer to the current view model's
                // field.
                updateRegistration(0, selectedColor);
                val2 = selectedColor != null ? selectedColor.get() : 0;
                useColor = val2 != 0;
                if (useColor) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
                // Example: a selected color of 0, which is also what a null view model yields,
                // leaves useColor false, so the seek bar is disabled and tinted grey; any nonzero
                // color enables it with the accent tint.
                val1 = getColorFromResource(this.bubbleSeekBar, (useColor ? R.color.checkedAccent : R.color.color_grey_6c));
            }
            // selected alpha (bit 2), view model (bit 4) or everything (bit 16) changed
            if ((dirtyFlags & 22L) != 0) {
                ObservableInt selectedAlpha = viewModel != null ? viewModel.selectedAlpha : null;
                updateRegistration(1, selectedAlpha);
                prog = selectedAlpha != null ? selectedAlpha.get() : 0;
            }
        }
        // Mask 24 is bit 8 or bit 16. With a null listener, bgClickListener2 stays null and the
        // root loses its click handler.
        if ((dirtyFlags & 24) != 0) {
            if (listener != null) {
                bgClickListener2 = this.listener2;
                if (bgClickListener2 == null) {
                    bgClickListener2 = new BgClickListener();
                    this.listener2 = bgClickListener2;
                }
                bgClickListener2 = bgClickListener2.withListener(listener);
            }
        }
        if ((dirtyFlags & 24) != 0) {
            rootLayout.setOnClickListener(bgClickListener2);
            // The presenter itself goes to the seek bar and the color picker; only the root click
            // passes through the cached forwarder.
            bubbleSeekBar.setOnProgressChangedListener(listener);
            colorPicker.setColorResetClickListener(listener);
            colorPicker.setColorPickedListener(listener);
        }

        if ((21L & dirtyFlags) != 0) {
            bubbleSeekBar.setEnabled(useColor);
            bubbleSeekBar.setSecondTrackColor(val1);
            bubbleSeekBar.setThumbColor(val1);
            colorPicker.setSelectedColor(val2);
        }
        // Example: if only the alpha observable fires, the flags are 2, so only the alpha read and
        // this block run, and the color views and listeners are left as they are.
        if ((dirtyFlags & 22L) != 0) {

            bubbleSeekBar.setProgress(prog);
            colorPicker.setSelectedAlpha(prog);
        }
        if ((dirtyFlags & 16L) != 0) {
            colorPicker.setColorRes(R.array.color_palettes);
        }
    }

    private boolean onFieldChanged0(ObservableInt k, int i) {
        // Returns false without touching the flags unless the reported property id is 0. Returning
        // true tells the base class that the binding is dirty.
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {

                dirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onFieldChanged1(ObservableInt k, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {

                dirtyFlags |= 2L;
            }

            return true;
        }
    }

    public void setListener(@Nullable PaintColorPresenter listener) {
        this.listener = listener;
        synchronized (this) {

            // Bit 8 drives both the root forwarder and the listeners handed to the seek bar and
            // the color picker.
            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(9);

        super.requestRebind();

    }

    public void setViewModel(@Nullable TextStyleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {

            dirtyFlags |= 4L;
        }

        notifyPropertyChanged(21);

        super.requestRebind();

    }

    public static class BgClickListener implements View.OnClickListener {
        public PaintColorPresenter listener;

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }

        public BgClickListener withListener(PaintColorPresenter paintcolorpresenter) {
            this.listener = paintcolorpresenter;
            return paintcolorpresenter == null ? null : this;
        }
    }

}
