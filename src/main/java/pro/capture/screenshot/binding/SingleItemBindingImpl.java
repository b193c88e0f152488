/*
 * Binds a layout whose only mapped view is its root to an EffectModel, though no expression reads
 * the model: executeBindings just takes and clears the dirty bits, and setViewModel stores the
 * reference without marking anything dirty or requesting a rebind.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.mvp.model.EffectModel;

public class SingleItemBindingImpl extends SingleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;


    public SingleItemBindingImpl(DataBindingComponent bindingComponent, View root1) {
        // The 1 maps a single view, the root at index 0.
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 1, sIncludes, sViewsWithIds));
    }

    private SingleItemBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // localFieldCount 0: no observable is ever registered, so onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root1, 0);

        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; it replaces the -1 start value when the
            // constructor calls this.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4, the model, is accepted; any other id returns false.
        if (4 == variableId) {
            setViewModel((EffectModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EffectModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
