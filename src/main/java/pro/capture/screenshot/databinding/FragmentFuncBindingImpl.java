/*
 * Binds the function layout: a ScrollView root holding the ad container and a ConstraintLayout
 * with a Flow helper. The only variable accepted is the presenter (id 19), and it is only stored.
 * No observable fields are watched, and executeBindings only clears the dirty flags, so the views
 * receive no bound values.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.ad.view.AdContainerView;

import pro.capture.screenshot.R;

import app.viewbind.ClickHandler;

public class FragmentFuncBindingImpl extends FragmentFuncBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fix the bindings slots: ad container 1, layout 2, Flow 3. The root ScrollView
        // takes slot 0.
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.func_layout, 2);
        sViewsWithIds.put(R.id.func_flow, 3);
    }
    // views
    public final ScrollView scrollView;

    public FragmentFuncBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentFuncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AdContainerView) bindings[1]
            , (Flow) bindings[3]
            , (ConstraintLayout) bindings[2]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);



        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. invalidateAll sets it during construction, so
                // hasPendingBindings reports true until the first pass.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable is not used here.
        if (19 == variableId) {
            setPresenter((ClickHandler) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPresenter(ClickHandler Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; after it, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
