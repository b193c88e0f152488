/*
 * Binds the rotation layout: a FlexboxLayout root holding four icon buttons, all wired to one
 * click listener built from the presenter. Setting the presenter marks bit 0x2 and requests a
 * rebind. executeBindings then wraps the presenter in a reused RotationClickListener and installs
 * it on every button, or installs null when there is no presenter. No observable fields are
 * watched, so nothing else starts a rebind.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.CropTransformPresenter;

import viewmodel.TextStyleViewModel;

public class FragmentCropRotationBindingImpl extends FragmentCropRotationBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final FlexboxLayout rootLayout;

    public FragmentCropRotationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentCropRotationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings slots are 1 flip horizontal, 2 flip vertical, 3 rotate left and 4 rotate right,
        // with the root at 0. The argument order must match the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (IconicsImageView) bindings[3]
            , (IconicsImageView) bindings[4]
            , (IconicsImageView) bindings[1]
            , (IconicsImageView) bindings[2]
            );
        this.rotateLeftButton.setTag(null);
        this.rotateRightButton.setTag(null);
        this.flipHorizontalButton.setTag(null);
        this.flipVerticalButton.setTag(null);
        this.rootLayout = (FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);



        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It is part of the 0x6 mask, so the first bind
                // installs the listeners.
                mDirtyFlags = 0x4L;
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
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        }
        else if (9 == variableId) {
            setPresenter((CropTransformPresenter) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(TextStyleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setPresenter(CropTransformPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CropTransformPresenter presenter = mPresenter;
        RotationClickListener presenterOnClickListener = null;

        // 0x6 is presenter 0x2 or full invalidation 0x4. One listener instance is created on first
        // use and kept in the listener field, so later presenter changes only swap its target.
        if ((dirtyFlags & 0x6L) != 0) {
            if(presenter != null) {
            RotationClickListener listenerSetPresenterVar;
            if(listener == null)
            {
                listenerSetPresenterVar = new RotationClickListener();
                this.listener = listenerSetPresenterVar;
            }
            else
            {
                listenerSetPresenterVar = this.listener;
                }
                // Returns the same kept instance, so each rebind reuses one object.
                presenterOnClickListener = listenerSetPresenterVar.setListener(presenter);
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener here removes click handling from the buttons, which happens when the
            // presenter is null.
            this.rotateLeftButton.setOnClickListener(presenterOnClickListener);
            this.rotateRightButton.setOnClickListener(presenterOnClickListener);
            this.flipHorizontalButton.setOnClickListener(presenterOnClickListener);
            this.flipVerticalButton.setOnClickListener(presenterOnClickListener);
        }
    }
    // callback impls
    public static class RotationClickListener implements android.view.View.OnClickListener{
        public CropTransformPresenter value;
        /**
         * Stores the target and returns this listener, or null when the target is null, so the
         * caller gets either a usable listener or no listener at all.
         */
        public RotationClickListener setListener(CropTransformPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    public RotationClickListener listener;
    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
