/*
 * Binds fragment_main_edit, whose only mapped view is the HorizontalSelectView at slot 0, which is
 * also the root. Its setters store the view model and presenter without setting dirty bits or
 * requesting a rebind. executeBindings only clears dirtyFlags, so no view is updated from these
 * variables here.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.capture.listener.MainPresenter;

import viewmodel.ImageViewModel;

import pro.capture.screenshot.widget.HorizontalSelectView;

public class FragmentMainEditBindingImpl extends FragmentMainEditBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long dirtyFlags;

    public FragmentMainEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FragmentMainEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (HorizontalSelectView) bindings[0]
        );
        this.dirtyFlags = -1L;
        // initialize
        // views
        this.selectView.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the only value written apart from 0. hasPendingBindings reports true
            // until the next executeBindings clears it.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observables to route and every change
        // reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 21 and 9 are mapped as in the other bindings of this package, and any other id
        // returns false.
        if (21 == variableId) {
            setViewModel((ImageViewModel) variable);
        } else if (9 == variableId) {
            setListener((MainPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ImageViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    public void setListener(MainPresenter Listener) {
        this.listener = Listener;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
