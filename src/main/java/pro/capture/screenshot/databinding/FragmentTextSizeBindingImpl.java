/*
 * Binds the text-size panel, a flex root with a value label and a bubble seek bar, to a
 * TextStyleViewModel and a ShadowSeekListener. setModel, setActions and the size observable set
 * dirtyFlags bits. executeBindings clears them under the lock, writes model.size as text to the
 * label and as progress to the bar, and wires the listener to the bar and, through
 * SizeClickDelegate, to the root's clicks.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.capture.listener.ShadowSeekListener;

import viewmodel.TextStyleViewModel;

/**
 * Bits of dirtyFlags: 0x1 model.size changed, 0x2 new model, 0x4 new actions, 0x8 full
 * invalidation; invalidateAll in the constructor overwrites the all-ones start value with 0x8.
 */
public class FragmentTextSizeBindingImpl extends FragmentTextSizeBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final com.google.android.flexbox.FlexboxLayout mboundView0;
    public final android.widget.TextView mboundView1;
    // variables
    public SizeClickDelegate clickDelegate;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 21 maps to setModel and 9 to setActions; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setModel((TextStyleViewModel) variable);
        } else if (9 == variableId) {
            setActions((ShadowSeekListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActions(ShadowSeekListener Actions) {
        this.mActions = Actions;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setModel(TextStyleViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public FragmentTextSizeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentTextSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the single registration slot 0 on model.size; the seek bar is
        // bindings[2], after the root and the label.
        super(bindingComponent, root, 1
                , (pro.capture.screenshot.widget.BubbleSeekBar) bindings[2]);
        this.mboundView0 = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSize((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, which ObservableInt.set reports, marks bit 0x1.
     */
    private boolean onChangeModelSize(ObservableInt Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextStyleViewModel model = mModel;
        ShadowSeekListener actions = mActions;
        int modelSizeGet = 0;
        SizeClickDelegate actionsOnClick = null;
        // 0xb: size changed, new model or full invalidation.
        long sizeFlags = dirtyFlags & 0xbL;
        java.lang.String modelSizeToString;

        if (sizeFlags != 0) {
                ObservableInt modelSize;
                if (model != null) {
                    // read model.size
                    modelSize = model.size;
                } else {
                    modelSize = null;
                }
                // Registers slot 0 on the current size field, or drops the old registration when
                // the model is null.
                updateRegistration(0, modelSize);
                if (modelSize != null) {
                    modelSizeGet = modelSize.get();
                }
                // A null model or field leaves modelSizeGet at 0, so the label shows 0; a size of
                // 18 shows 18.
                modelSizeToString = java.lang.String.valueOf(modelSizeGet);
        } else {
                modelSizeToString = null;
        }
        // 0xc: new actions or full invalidation.
        long actionsFlags = dirtyFlags & 0xcL;
        // With null actions the root's click handler is cleared and the seek bar gets the null
        // listener.
        if (actionsFlags != 0 && actions != null) {
                SizeClickDelegate delegate = this.clickDelegate;
                if (delegate == null) {
                    delegate = new SizeClickDelegate();
                    this.clickDelegate = delegate;
                }
                actionsOnClick = delegate.setValue(actions);
        }
        if (actionsFlags != 0) {
            this.mboundView0.setOnClickListener(actionsOnClick);
            this.seekBar.setOnProgressChangedListener(actions);
        }
        // Label and bar always take the same value from one read of model.size.
        if (sizeFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelSizeToString);
            this.seekBar.setProgress(modelSizeGet);
        }
        // Only a full invalidation sets the bar's range, 8 to 35.
        if ((dirtyFlags & 0x8L) != 0) {
            this.seekBar.setMin(8f);
            this.seekBar.setMax(35f);
        }
    }
    // Listener Stub Implementations
    public static class SizeClickDelegate implements android.view.View.OnClickListener {
        public ShadowSeekListener mValue;

        /**
         * Returns null for null actions so the root ends up with no click handler; otherwise
         * clicks go to actions.onClick.
         */
        public SizeClickDelegate setValue(ShadowSeekListener value) {
            mValue = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mValue.onClick(arg0);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
