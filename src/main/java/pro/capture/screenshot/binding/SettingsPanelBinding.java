/*
 * Binds a LinearLayout root and seven mapped child views (three spinners, three LinearLayouts and
 * a checkbox) to the OptionsFormBinding constructor, with no variables and no observed fields. The
 * static id map gives each of seven ids a slot from 1 to 7, and the public constructor collects
 * eight slots. The private constructor casts each slot to its widget type and passes them up in a
 * fixed order, then tags the root and marks the binding dirty. executeBindings only clears the
 * dirty flags under the lock.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;

public class SettingsPanelBinding extends OptionsFormBinding {

    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        // These slot numbers must match the indices the private constructor reads; slot 0 belongs
        // to the root.
        sViewsWithIds.put(R.id.nn, 1);
        sViewsWithIds.put(R.id.nm, 2);
        sViewsWithIds.put(R.id.lj, 3);
        sViewsWithIds.put(R.id.li, 4);
        sViewsWithIds.put(R.id.g4, 5);
        sViewsWithIds.put(R.id.g3, 6);
        sViewsWithIds.put(R.id.kq, 7);
    }

    public SettingsPanelBinding(DataBindingComponent bindingComponent, View root) {

        // Eight slots: the root plus the seven mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SettingsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 6, 5, 7, 4, 3, 2, 1 to match the superclass parameters.
        // Changing an id's slot in the static map changes which view each cast receives.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        // Slot 0 is the layout root and must be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // mark all bindings dirty
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough because there are no variables or observed fields.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
