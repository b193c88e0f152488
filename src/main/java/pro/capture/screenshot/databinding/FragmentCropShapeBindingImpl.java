/*
 * Binds the crop-shape layout: five checkable shape buttons in a FlexboxLayout root. At most one
 * is checked, according to the view model's selection, and all share one click listener built from
 * the presenter. The setters mark bits 0x2 and 0x4 and request a rebind, while a change in the
 * observed selection (local field 0) marks 0x1. executeBindings takes a snapshot of the flags and
 * clears them. It reads the selection again when the view model or the selection is dirty,
 * compares it with each shape's view id, and replaces the shared listener when the presenter is
 * dirty.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.capture.listener.CropShapePresenter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.CheckedIconImageView;

import viewmodel.TextStyleViewModel;

public class FragmentCropShapeBindingImpl extends FragmentCropShapeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final FlexboxLayout rootLayout;

    public FragmentCropShapeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentCropShapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the view model's selection, watched as field 0. Slots 1 to 5
        // hold rectangle, circle, triangle, heart and star; slot 0 is the root.
        super(bindingComponent, root, 1
            , (CheckedIconImageView) bindings[2]
            , (CheckedIconImageView) bindings[4]
            , (CheckedIconImageView) bindings[1]
            , (CheckedIconImageView) bindings[5]
            , (CheckedIconImageView) bindings[3]
            );
        this.circleButton.setTag(null);
        this.heartButton.setTag(null);
        this.rectangleButton.setTag(null);
        this.starButton.setTag(null);
        this.triangleButton.setTag(null);
        this.rootLayout = (FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);



        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. It appears in both masks below, so the first
                // bind sets both the checked states and the listeners.
                mDirtyFlags = 0x8L;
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
        case 0 :
            return onSelectionChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than 0 returns false and leaves the flags unchanged.
     */
    private boolean onSelectionChanged(ObservableInt Selection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
            setPresenter((CropShapePresenter) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    /**
     * Replacing the view model marks 0x2, which makes executeBindings move the selection
     * registration to the new model's observable.
     */
    public void setViewModel(TextStyleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setPresenter(CropShapePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        TextStyleViewModel viewModel = mViewModel;
        CropShapePresenter presenter = mPresenter;
        ShapeClickListener presenterOnClickListener = null;
        ObservableInt viewModelSelection = null;
        int viewModelSelectionGet = 0;
        boolean viewModelSelectionGetCropShapeCircle = false;
        boolean viewModelSelectionGetCropShapeTriangle = false;
        boolean viewModelSelectionGetCropShapeRectangle = false;
        boolean viewModelSelectionGetCropShapeHeart = false;
        boolean viewModelSelectionGetCropShapeStar = false;


        // 0xc is presenter 0x4 or full invalidation 0x8. The listener object is created once and
        // then reused; only its target presenter changes between rebinds.
        if ((dirtyFlags & 0xcL) != 0) {
            if(presenter != null) {
            ShapeClickListener listenerSetPresenterVar;
            if(listener == null)
            {
                listenerSetPresenterVar = new ShapeClickListener();
                this.listener = listenerSetPresenterVar;
            }
            else
            {
                listenerSetPresenterVar = this.listener;
                }
                presenterOnClickListener = listenerSetPresenterVar.setListener(presenter);
            }
        }

        // 0xb is selection 0x1, view model 0x2 or full invalidation 0x8. With no view model the
        // registration is removed and the selection reads as 0, which matches none of the shape
        // ids, so every button is unchecked.
        if ((dirtyFlags & 0xbL) != 0) {
            if(viewModel != null) {
                viewModelSelection = viewModel.selection;
            } else {
                viewModelSelection = null;
            }
            updateRegistration(0, viewModelSelection);

            if(viewModelSelection != null)
            {
                viewModelSelectionGet = viewModelSelection.get();
            }

            // Each flag compares the selected id with one shape's view id. For example, a
            // selection equal to R.id.crop_shape_star sets only the star flag, which leaves the
            // other four buttons unchecked.
            viewModelSelectionGetCropShapeCircle =(viewModelSelectionGet==(R.id.crop_shape_circle));
            viewModelSelectionGetCropShapeTriangle =(viewModelSelectionGet==(R.id.crop_shape_triangle));
            viewModelSelectionGetCropShapeRectangle =(viewModelSelectionGet==(R.id.crop_shape_rectangle));
            viewModelSelectionGetCropShapeHeart =(viewModelSelectionGet==(R.id.crop_shape_heart));
            viewModelSelectionGetCropShapeStar =(viewModelSelectionGet==(R.id.crop_shape_star));
        }

        if ((dirtyFlags & 0xbL) != 0) {
            // All five buttons are set on every pass, so a button that was checked before is
            // unchecked when the selection moves.
            this.circleButton.setChecked(viewModelSelectionGetCropShapeCircle);
            this.heartButton.setChecked(viewModelSelectionGetCropShapeHeart);
            this.rectangleButton.setChecked(viewModelSelectionGetCropShapeRectangle);
            this.starButton.setChecked(viewModelSelectionGetCropShapeStar);
            this.triangleButton.setChecked(viewModelSelectionGetCropShapeTriangle);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // A null listener, as when the presenter is null, removes click handling from all five
            // buttons.
            this.circleButton.setOnClickListener(presenterOnClickListener);
            this.heartButton.setOnClickListener(presenterOnClickListener);
            this.rectangleButton.setOnClickListener(presenterOnClickListener);
            this.starButton.setOnClickListener(presenterOnClickListener);
            this.triangleButton.setOnClickListener(presenterOnClickListener);
        }
    }
    // callback impls
    public static class ShapeClickListener implements android.view.View.OnClickListener{
        public CropShapePresenter value;
        /**
         * Returns this listener for a non-null target and null otherwise; the field keeps the
         * target either way.
         */
        public ShapeClickListener setListener(CropShapePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Created on first use in executeBindings and reused on later passes.
     */
    public ShapeClickListener listener;
    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
