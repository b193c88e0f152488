/*
 * Concrete binding for the web page layout. The public constructor maps the views of an inflated
 * root into a four-slot array, and the private one hands slots 1 to 3 to the base class and keeps
 * slot 0 as the root layout before requesting a full rebind. The layout binds no variables or
 * observables, so the dirty flag only records that a rebind is pending.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.R;

public class RenreLixBinding2 extends RenreLixBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    /**
     * Maps view ids to array slots for mapBindings: qt becomes the toolbar at slot 1, rt the web
     * view at slot 2 and rr the progress view at slot 3.
     */
    private static final SparseIntArray sViews;

    static {
        sViews = new SparseIntArray();
        sViews.put(R.id.qt, 1);
        sViews.put(R.id.rt, 2);
        sViews.put(R.id.rr, 3);
    }
    private final LinearLayout rootLayout;

    public RenreLixBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViews));
    }
    private RenreLixBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (pro.capture.screenshot.fragment.renrelix.progress.WebProgressView) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
     * The class has no variable fields, so every id is reported as accepted and the value is
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
