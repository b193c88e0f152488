/*
 * Binds the spotlight segment's root row and its single BubbleSeekBar to a TextStyleViewModel and
 * a ValueSeekListener. Setters and the size observable's callback set bits in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and rereads size
 * only when the size, model or initial bit is set. It rewires listeners only when the listener or
 * initial bit is set. Row clicks and bar progress both go to the same listener.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.ValueSeekListener;

import pro.capture.screenshot.widget.BubbleSeekBar;

import viewmodel.TextStyleViewModel;

public class SegmentSpotlightDeeperBindingImpl extends SegmentSpotlightDeeperBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    public final LinearLayout layoutRoot;
    public final BubbleSeekBar seekBar;
    /**
     * Reused across rebinds so only one click adapter is created; later passes replace the
     * listener it holds.
     */
    public SegmentSpotlightDeeperBindingImpl.SpotlightClickBinder oldClickBinder;
    // bits: 0x1 size, 0x2 view model, 0x4 listener, 0x8 initial bind
    public long dirtyFlags = -1L;

    public SegmentSpotlightDeeperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root row and index 1 is the seek bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    public SegmentSpotlightDeeperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is tracked, the model's size.
        super(bindingComponent, root, 1 );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.seekBar = (BubbleSeekBar) bindings[1];
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks used later, 0xb and 0xc, so this bit alone forces a full pass.
            dirtyFlags = 0x8L;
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
            // Id 21 selects the view model and id 9 the listener; other ids return false and leave
            // the state alone.
            if (21 == variableId) {
                setViewModel((TextStyleViewModel) variable);
            }
            else if (9 == variableId) {
                setListener((ValueSeekListener) variable);
            }
            else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TextStyleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in mask 0xb only, so size is reread and re-registered while listeners
            // stay as they are.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setListener(ValueSeekListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xc only, so listeners are rewired without reading the model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the size observable registered in executeBindings; other slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeSizeObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSizeObservable(ObservableInt SizeObservable, int fieldId) {
        // Field id 0 is the library's whole-object id; only it marks the size bit and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            // Taking and zeroing the flags in one lock keeps any change made during the pass for
            // the next one.
            this.dirtyFlags = 0L;
        }
        TextStyleViewModel viewModel = this.viewModel;
        ValueSeekListener listener = this.listener;
        int viewModelSizeObservableGet = 0;
        SegmentSpotlightDeeperBindingImpl.SpotlightClickBinder listenerOnClickAndroid = null;

        // 0xb covers the size, model and initial bits. For example, setViewModel leaves 0x2, and
        // 0x2 & 0xb is non-zero, so size is read, while 0x2 & 0xc is zero, so listeners are
        // skipped.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableInt viewModelSizeObservable = null;
            if (viewModel != null) {
                viewModelSizeObservable = viewModel.size;
            }
            // Runs with null as well, so the old model's size observable is dropped from slot 0
            // when the model is cleared.
            updateRegistration(0, viewModelSizeObservable);
            if (viewModelSizeObservable != null) {
                viewModelSizeObservableGet = viewModelSizeObservable.get();
            }
        }
        // A null listener leaves listenerOnClickAndroid null, and the row's click listener is then
        // cleared below.
        if ((dirtyFlags & 0xcL) != 0 && listener != null) {
            SegmentSpotlightDeeperBindingImpl.SpotlightClickBinder binder = this.oldClickBinder;
            if (binder == null) {
                binder = new SegmentSpotlightDeeperBindingImpl.SpotlightClickBinder();
                this.oldClickBinder = binder;
            }
            listenerOnClickAndroid = binder.bindListener(listener);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutRoot.setOnClickListener(listenerOnClickAndroid);
            // The same listener receives the bar's progress changes and, through the adapter, the
            // row's clicks.
            this.seekBar.setOnProgressChangedListener(listener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The bar gets 0 when the model or its size observable is null.
            this.seekBar.setProgress(viewModelSizeObservableGet);
        }
    }

    /**
     * Adapts ValueSeekListener to View.OnClickListener by forwarding onClick to the listener bound
     * last.
     */
    public static class SpotlightClickBinder implements android.view.View.OnClickListener {
        public ValueSeekListener listener;

        public SegmentSpotlightDeeperBindingImpl.SpotlightClickBinder bindListener(ValueSeekListener listener) {
            this.listener = listener;
            // A null listener yields a null adapter, which the caller passes on directly as "no
            // click listener".
            if (listener == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
