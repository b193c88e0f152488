/*
 * Binds a ColorPickLayout to the color and alpha of a TextStyleViewModel and to a
 * ColorPickPresenter. Setters and the two observable callbacks set bits in dirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the lock and refreshes only what
 * they select. Color and alpha live in observable slots 0 and 1. Bit 0x10 marks a full bind, which
 * also loads the palette.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickLayout;

import app.capture.listener.ColorPickPresenter;

import viewmodel.TextStyleViewModel;

public class SegmentTextBorderColorBindingImpl extends SegmentTextBorderColorBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    public final ColorPickLayout colorPickLayout;
    /**
     * The root row gets no binding of its own; its tag is only cleared after lookup.
     */
    public final LinearLayout layoutRoot;
    // bits: 0x1 color, 0x2 alpha, 0x4 view model, 0x8 color listener, 0x10 initial bind
    public long dirtyFlags = -1L;

    public SegmentTextBorderColorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root row and index 1 is the color picker.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    public SegmentTextBorderColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are tracked, color and alpha.
        super(bindingComponent, root, 2 );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.colorPickLayout = (ColorPickLayout) bindings[1];
        this.colorPickLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is contained in every mask in executeBindings (0x17, 0x15, 0x16, 0x18, 0x10),
            // so this one bit refreshes everything.
            dirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, Object variable){
        boolean variableSet = true;
            // Id 21 selects the view model and id 9 the color listener; other ids return false.
            if (21 == variableId) {
                setViewModel((TextStyleViewModel) variable);
            }
            else if (9 == variableId) {
                setColorListener((ColorPickPresenter) variable);
            }
            else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TextStyleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the color and alpha masks, so both are reread and re-registered
            // against the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setColorListener(ColorPickPresenter ColorListener) {
        this.colorListener = ColorListener;
        synchronized(this) {
            // Bit 0x8 only matches mask 0x18, so only the picker's listener is replaced.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is color and slot 1 is alpha, matching the updateRegistration calls; other slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColorObservable((ObservableInt) object, fieldId);
            case 1 :
                return onChangeAlphaObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorObservable(ObservableInt ColorObservable, int fieldId) {
        // Only field id 0, the whole-object id, sets the color bit and requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlphaObservable(ObservableInt AlphaObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroed inside the lock so any change that lands during the pass stays pending for
            // the next one.
            this.dirtyFlags = 0L;
        }
        TextStyleViewModel viewModel = this.viewModel;
        ColorPickPresenter colorListener = this.colorListener;
        // The picker receives these zeros when the model or an observable is null.
        int viewModelAlphaObservableGet = 0;
        int viewModelColorObservableGet = 0;

        // 0x17 joins the color, alpha, model and initial bits. For example, a color change (0x1)
        // matches 0x15 but not 0x16, so alpha is neither reread nor pushed.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableInt viewModelColorObservable = null;
                if (viewModel != null) {
                    viewModelColorObservable = viewModel.color;
                }
                // Called with null too, so clearing the model releases the old color observable.
                updateRegistration(0, viewModelColorObservable);
                if (viewModelColorObservable != null) {
                    viewModelColorObservableGet = viewModelColorObservable.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableInt viewModelAlphaObservable = null;
                if (viewModel != null) {
                    viewModelAlphaObservable = viewModel.alpha;
                }
                updateRegistration(1, viewModelAlphaObservable);
                if (viewModelAlphaObservable != null) {
                    viewModelAlphaObservableGet = viewModelAlphaObservable.get();
                }
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // A null colorListener is passed through as is.
            this.colorPickLayout.setColorPickedListener(colorListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The palette never depends on the model, so it is loaded only on a full bind.
            this.colorPickLayout.setColorRes(pro.capture.screenshot.R.array.color_palettes);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Alpha is pushed before color whenever both are dirty in the same pass.
            this.colorPickLayout.setSelectedAlpha(viewModelAlphaObservableGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.colorPickLayout.setSelectedColor(viewModelColorObservableGet);
        }
    }
}
