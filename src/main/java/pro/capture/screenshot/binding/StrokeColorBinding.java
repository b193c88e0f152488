/*
 * Binds an EditModel and a TextStrokePresenter to a stroke panel made of a color picker row and a
 * width seek bar. Bits in mDirtyFlags mean: 1 the model's ratioIndex value changed, 2 its
 * mosaicSize value changed, 4 a new model, 8 a new presenter, 16 a full rebind. executeBindings
 * clears the flags under the lock, reads only the values whose bits are set, then pushes them into
 * the views. The ratioIndex value serves as a color that both selects the swatch and enables or
 * disables the seek bar, while mosaicSize sets the seek bar's progress. The presenter receives the
 * panel's clicks, color picks and seek bar changes.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextStrokePresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.HorizontalColorPickLayout;

public class StrokeColorBinding extends AbstractStrokeBinding {
    private static final IncludedLayouts sIncludes = null;
    private StrokeClickListener mStrokeListener;
    private final HorizontalColorPickLayout mboundView1;
    private final LinearLayout mboundView2;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 16 before the first
     * rebind.
     */
    private long mDirtyFlags = -1;

    public StrokeColorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StrokeColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 watches ratioIndex and slot 1 watches mosaicSize through
        // updateRegistration; array slot 0 is the root row, 1 the seek bar, 2 the picker.
        super(bindingComponent, root, 2, (BubbleSeekBar) bindings[1]);
        this.mboundView2 = (LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView1 = (HorizontalColorPickLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int strokeModelGetCapableColor;
        int color$image;
        int mosaicSize$image;
        int selectedAlpha;
        boolean wtoBoolean;
        long j;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EditModel strokeModel = this.mStyle;
        TextStrokePresenter textStrokePresenter = this.mStrokePresenter;
        StrokeClickListener strokeClickListener = null;
        // 23 is 16 | 4 | 2 | 1, meaning any model-related change; a change of presenter alone (bit
        // 8) skips reading the model.
        if ((23 & dirtyFlags) != 0) {
            // 21 is 16 | 4 | 1: a full rebind, a new model or a ratioIndex change.
            if ((21 & dirtyFlags) != 0) {
                ObservableInt strokeModelGetColor = strokeModel != null ? strokeModel.ratioIndex : null;
                // Registers slot 0 on the current observable, so replacing the model moves the
                // watch to the new ratioIndex, whose later changes set bit 1.
                updateRegistration(0, strokeModelGetColor);
                // A missing model or observable yields 0, which equals Color.TRANSPARENT, so the
                // seek bar ends up disabled.
                color$image = strokeModelGetColor != null ? strokeModelGetColor.get() : 0;
                // The stroke width can only be changed while a stroke color is set
                if (color$image != Color.TRANSPARENT) {
                    wtoBoolean = true;
                } else {
                    wtoBoolean = false;
                }
                // Color.alpha takes the top byte; for example 0x80FF0000 gives 128.
                selectedAlpha = Color.alpha(color$image);
                if ((21 & dirtyFlags) != 0) {
                    if (wtoBoolean) {
                        j = 64;
                    } else {
                        j = 32;
                    }
                    dirtyFlags |= j;
                }
                // The enabled case picks one color resource and the disabled case the other; track
                // and thumb both get this same value below.
                if (wtoBoolean) {
                    strokeModelGetCapableColor = getColorFromResource(this.seekBar, R.color.ao);
                } else {
                    strokeModelGetCapableColor = getColorFromResource(this.seekBar, R.color.b9);
                }
            } else {
                color$image = 0;
                strokeModelGetCapableColor = 0;
                wtoBoolean = false;
                selectedAlpha = 0;
            }
            // 22 is 16 | 4 | 2: a full rebind, a new model or a mosaicSize change; slot 1 is
            // re-registered in the same way as slot 0.
            if ((22 & dirtyFlags) != 0) {
                ObservableInt strokeModelGetCapableColor$image = strokeModel != null ? strokeModel.mosaicSize : null;
                updateRegistration(1, strokeModelGetCapableColor$image);
                mosaicSize$image = strokeModelGetCapableColor$image != null ? strokeModelGetCapableColor$image.get() : 0;
            } else {
                mosaicSize$image = 0;
            }
        } else {
            selectedAlpha = 0;
            mosaicSize$image = 0;
            color$image = 0;
            strokeModelGetCapableColor = 0;
            wtoBoolean = false;
        }
        // 24 is 16 | 8, so listeners are rewired only on a full rebind or a new presenter; with a
        // null presenter the click listener stays null.
        if ((24 & dirtyFlags) != 0 && textStrokePresenter != null) {
            StrokeClickListener strokeClickListener$image = this.mStrokeListener;
            if (strokeClickListener$image == null) {
                strokeClickListener$image = new StrokeClickListener();
                this.mStrokeListener = strokeClickListener$image;
            }
            strokeClickListener = strokeClickListener$image.withPresenter(textStrokePresenter);
        }
        if ((dirtyFlags & 24) != 0) {
            this.mboundView2.setOnClickListener(strokeClickListener);
            // The presenter is attached directly to the picker for clicks and color picks and to
            // the seek bar for progress; only the root row goes through the cached
            // StrokeClickListener.
            this.mboundView1.setOnClickListener(textStrokePresenter);
            this.mboundView1.setColorPickedListener(textStrokePresenter);
            this.seekBar.setOnProgressChangedListener(textStrokePresenter);
        }
        // The palette depends on neither model nor presenter, so it is set only on a full rebind.
        if ((dirtyFlags & 16) != 0) {
            this.mboundView1.setColorRes(R.array.e);
        }
        // Example: when ratioIndex fires, only bit 1 is set; 1 & 21 is nonzero, so picker and seek
        // bar styling update, while 1 & 22 is 0, so progress is left alone.
        if ((dirtyFlags & 21) != 0) {
            this.mboundView1.setSelectedAlpha(selectedAlpha);
            this.mboundView1.setSelectedColor(color$image);
            this.seekBar.setEnabled(wtoBoolean);
            this.seekBar.setSecondTrackColor(strokeModelGetCapableColor);
            this.seekBar.setThumbColor(strokeModelGetCapableColor);
        }
        if ((dirtyFlags & 22) != 0) {
            this.seekBar.setProgress(mosaicSize$image);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets bit 4 and notifies property id 4; the new model's observables are registered at the
     * next executeBindings.
     */
    public void setStyleModel(EditModel styleModel) {
        this.mStyle = styleModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Only bit 8 is set, so the next rebind rewires the listeners without re-reading the model.
     */
    public void setPresenter(TextStrokePresenter presenter) {
        this.mStrokePresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 2 match the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (4 == variableId) {
            setStyleModel((EditModel) variable);
        } else if (2 == variableId) {
            setPresenter((TextStrokePresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStyleColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeStyleProgress((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStyleColor(ObservableInt StyleColor, int fieldId) {
        // fieldId 0 is a change of the observable's own value; this sets bit 1, and returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStyleProgress(ObservableInt StyleProgress, int fieldId) {
        // Same as for the color slot, but it sets bit 2 so only the progress is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * One instance is cached in mStrokeListener and given each new presenter; it forwards clicks
     * on the root row.
     */
    public static class StrokeClickListener implements View.OnClickListener {
        private TextStrokePresenter mPresenter;

        public StrokeClickListener withPresenter(TextStrokePresenter value) {
            this.mPresenter = value;
            // Returning null for a null presenter lets the caller clear the row's listener with
            // the same call.
            return value == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.mPresenter.onClick(arg0);
        }
    }
}
