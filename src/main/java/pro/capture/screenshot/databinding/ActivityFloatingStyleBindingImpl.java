/*
 * Concrete binding for the activity_floating_style layout. It copies five observable values of the
 * view model into the switches, seek bars, labels and preview image, and wires the listener to
 * those views. Setting a variable, or an observable firing through onFieldChange, sets one bit in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the lock
 * and refreshes only the views whose mask overlaps those flags. The five observables occupy
 * registration slots 0 to 4, and the click wrapper is created once and then reused.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.capture.listener.FloatingSettingsListener;

import viewmodel.FloatingStyleViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.FloatingImageView;

public class ActivityFloatingStyleBindingImpl
extends ActivityFloatingStyleBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily in executeBindings the first time a non-null listener is bound, and reused on
     * every later pass.
     */
    public ClickListenerImpl clickListener;
    /**
     * Bits 1, 2, 4, 8 and 16 mark slots 0 to 4 (buttonColor, buttonSize, alphaEnabled,
     * buttonAlpha, lockEnabled). Bit 32 marks a new view model, bit 64 a new listener and bit 128
     * a full invalidation. The field starts at -1, so bindings are pending before the first
     * invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final FloatingImageView floatingImage;
    public final TextView opacityText;
    public final TextView sizeText;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only these four views are found by id; slots 0 to 10 are filled by mapBindings from the
        // binding tags on the other views.
        sparseIntArray.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.floating_alpha, 12);
        sViewsWithIds.put(R.id.floating_size, 13);
        sViewsWithIds.put(R.id.floating_lock_text, 14);
    }

    public ActivityFloatingStyleBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 15 slots: 0 to 10 for the tagged views and 11 to 14 for the ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    public ActivityFloatingStyleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The field count of 5 matches the five updateRegistration indices used in
        // executeBindings.
        super(dataBindingComponent, view, 5, (SwitchCompat)bindings[8], (LinearLayout)bindings[12], (BubbleSeekBar)bindings[4], (LinearLayout)bindings[7], (LinearLayout)bindings[2], (LinearLayout)bindings[9], (SwitchCompat)bindings[10], (TextView)bindings[14], (LinearLayout)bindings[13], (BubbleSeekBar)bindings[6], (Toolbar)bindings[11]);
        // Every tagged view in slots 0 to 10 has its tag cleared once it has been mapped.
        this.alphaSwitch.setTag(null);
        this.sizeSeekBar.setTag(null);
        this.sizeRow.setTag(null);
        this.lockRow.setTag(null);
        this.opacityRow.setTag(null);
        this.lockSwitch.setTag(null);
        this.opacitySeekBar.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.floatingImage = (FloatingImageView)bindings[1];
        this.floatingImage.setTag(null);
        this.opacityText = (TextView)bindings[3];
        this.opacityText.setTag(null);
        this.sizeText = (TextView)bindings[5];
        this.sizeText.setTag(null);
        // Associates this binding with the root view; invalidateAll then forces a full first pass.
        setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Slot 3 (buttonAlpha): only fieldId 0 sets bit 8 and returns true so a rebind follows, while
     * any other field id is reported as no change.
     */
    public final boolean onChangeAlphaObservable(androidx.databinding.ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 (buttonColor) sets bit 1.
     */
    public final boolean onChangeAlphaObservable2(androidx.databinding.ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 (alphaEnabled) sets bit 4.
     */
    public final boolean onChangeLockObservable(androidx.databinding.ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 (lockEnabled) sets bit 16.
     */
    public final boolean onChangeOpacityObservable(androidx.databinding.ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 (buttonSize) sets bit 2.
     */
    public final boolean onChangeSizeObservable(androidx.databinding.ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(FloatingSettingsListener floatingSettingsListener) {
        this.listener = floatingSettingsListener;
        synchronized (this) {
            // Mask 191 excludes bit 64, so a listener change alone skips the observable reads and
            // redoes only the listener wiring.
            this.dirtyFlags |= 64L;
        }
        // 9 is the same id that setVariable maps to this setter; notifyPropertyChanged reports it
        // to property-change callbacks on this binding.
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FloatingStyleViewModel floatingStyleViewModel) {
        this.viewModel = floatingStyleViewModel;
        synchronized (this) {
            // Bit 32 is part of every value mask, so a new view model re-reads all five
            // observables.
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot, and the object is cast to the type
        // registered in that slot.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeOpacityObservable((androidx.databinding.ObservableBoolean)object, fieldId);
            }
            case 3: {
                return this.onChangeAlphaObservable((androidx.databinding.ObservableInt)object, fieldId);
            }
            case 2: {
                return this.onChangeLockObservable((androidx.databinding.ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeSizeObservable((androidx.databinding.ObservableInt)object, fieldId);
            }
            case 0: {
                return this.onChangeAlphaObservable2((androidx.databinding.ObservableInt)object, fieldId);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            boolean pending = flags != 0L;
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Variable id 21 is the view model and 9 is the listener; any other id returns false, so
        // the caller knows the value was not applied.
        if (21 == variableId) {
            this.setViewModel((FloatingStyleViewModel)object);
        } else {
            if (9 != variableId) return false;
            this.setListener((FloatingSettingsListener)object);
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is contained in every mask from 161 to 192, so the next pass refreshes every
            // view and listener.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean alphaChecked = false;
        long flags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during the
            // pass sets fresh bits and triggers another pass, so it is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FloatingStyleViewModel viewModel = this.viewModel;
        FloatingSettingsListener listener = this.listener;
        ClickListenerImpl clickListenerImpl = null;
        int buttonColor;
        int buttonSize;
        String sizeLabel;
        int buttonAlpha;
        String opacityLabel;
        boolean lockChecked;
        // 191 covers every bit except the listener's 64; if none of those bits is set, all values
        // fall back to 0, null or false.
        if ((191L & flags) != 0L) {
            // Mask 161 is 128 + 32 + 1: invalidation, a new view model or a buttonColor change.
            if ((flags & 161L) != 0L) {
                androidx.databinding.ObservableInt colorObservable = viewModel != null ? viewModel.buttonColor : null;
                // Registers slot 0 on the current observable; passing null, as happens with a null
                // view model, drops the old registration.
                this.updateRegistration(0, colorObservable);
                // A missing view model or observable yields 0.
                buttonColor = colorObservable != null ? colorObservable.get() : 0;
            } else {
                buttonColor = 0;
            }
            if ((flags & 162L) != 0L) {
                androidx.databinding.ObservableInt sizeObservable = viewModel != null ? viewModel.buttonSize : null;
                this.updateRegistration(1, sizeObservable);
                buttonSize = sizeObservable != null ? sizeObservable.get() : 0;
                // For a size of 48 this yields the float_button_size string, then a colon, a space
                // and 48.
                sizeLabel = String.format("%s: %s",
                        this.sizeText.getResources().getString(R.string.float_button_size),
                        Integer.valueOf(buttonSize));
            } else {
                sizeLabel = null;
                buttonSize = 0;
            }
            if ((flags & 164L) != 0L) {
                androidx.databinding.ObservableBoolean alphaObservable = viewModel != null ? viewModel.alphaEnabled : null;
                this.updateRegistration(2, alphaObservable);
                // A null observable falls back to false.
                alphaChecked = alphaObservable != null && alphaObservable.get();
            } else {
                alphaChecked = false;
            }
            // Mask 168 is 128 + 32 + 8: the buttonAlpha observable.
            if ((flags & 168L) != 0L) {
                androidx.databinding.ObservableInt opacityObservable = viewModel != null ? viewModel.buttonAlpha : null;
                this.updateRegistration(3, opacityObservable);
                buttonAlpha = opacityObservable != null ? opacityObservable.get() : 0;
                opacityLabel = String.format("%s: %s",
                        this.opacityText.getResources().getString(R.string.text_opacity),
                        Integer.valueOf(buttonAlpha));
            } else {
                opacityLabel = null;
                buttonAlpha = 0;
            }
            // Mask 176 is 128 + 32 + 16: the lockEnabled observable.
            if ((flags & 176L) != 0L) {
                androidx.databinding.ObservableBoolean lockObservable = viewModel != null ? viewModel.lockEnabled : null;
                this.updateRegistration(4, lockObservable);
                lockChecked = lockObservable != null && lockObservable.get();
            } else {
                lockChecked = false;
            }
        } else {
            opacityLabel = null;
            sizeLabel = null;
            lockChecked = false;
            buttonColor = 0;
            buttonSize = 0;
            buttonAlpha = 0;
        }
        // 192 is 128 + 64: invalidation or a new listener.
        long listenerFlags = 192L & flags;
        // With a null listener, clickListenerImpl stays null, so every handler set below is
        // cleared.
        if (listenerFlags != 0L && listener != null) {
            ClickListenerImpl clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new ClickListenerImpl();
                this.clickListener = clickListener;
            }
            clickListenerImpl = clickListener.setListener(listener);
        }
        // Each view is written only when its own bits changed, so views that were not affected
        // keep their current state.
        if ((flags & 164L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alphaSwitch, alphaChecked);
        }
        if (listenerFlags != 0L) {
            // The listener itself serves as the check-change and progress listener, while the rows
            // receive the ClickListenerImpl wrapper.
            this.alphaSwitch.setOnCheckedChangeListener(listener);
            this.sizeSeekBar.setOnProgressChangedListener(listener);
            this.sizeRow.setOnClickListener(clickListenerImpl);
            this.lockRow.setOnClickListener(clickListenerImpl);
            this.opacityRow.setOnClickListener(clickListenerImpl);
            this.lockSwitch.setOnCheckedChangeListener(listener);
            this.opacitySeekBar.setOnProgressChangedListener(listener);
        }
        if ((168L & flags) != 0L) {
            // The buttonAlpha value drives sizeSeekBar, the preview alpha and the opacity label.
            this.sizeSeekBar.setProgress(buttonAlpha);
            this.floatingImage.setButtonAlpha(buttonAlpha);
            TextViewBindingAdapter.setText(this.opacityText, opacityLabel);
        }
        if ((176L & flags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lockSwitch, lockChecked);
        }
        if ((flags & 162L) != 0L) {
            // The buttonSize value drives opacitySeekBar, the preview size and the size label.
            this.opacitySeekBar.setProgress(buttonSize);
            this.floatingImage.setButtonSize(buttonSize);
            TextViewBindingAdapter.setText(this.sizeText, sizeLabel);
        }
        if ((flags & 161L) != 0L) {
            this.floatingImage.setButtonColor(buttonColor);
        }
    }

    /**
     * Adapts the listener to View.OnClickListener by forwarding each click to the listener's
     * onClick.
     */
    public static class ClickListenerImpl
    implements View.OnClickListener {
        public FloatingSettingsListener listener;

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }

        public ClickListenerImpl setListener(FloatingSettingsListener floatingSettingsListener) {
            this.listener = floatingSettingsListener;
            // Returning null for a null listener lets the caller clear the click handler rather
            // than install a forwarder with no target.
            ClickListenerImpl clickListenerImpl = floatingSettingsListener == null ? null : this;
            return clickListenerImpl;
        }
    }

}
