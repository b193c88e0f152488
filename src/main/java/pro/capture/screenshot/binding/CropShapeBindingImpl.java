/*
 * Binds five shape views inside a FlexboxLayout root. Each view's checked state comes from
 * comparing the edit model's observable cropType with that view's own id. Clicks from all five
 * views go through one shared listener to the presenter's onClick. Dirty bits: 0x1 for a cropType
 * change, 0x2 for a new view model, 0x4 for a new presenter, 0x8 for invalidateAll. Each pass
 * recomputes the checks when mask 0xb matches and rewires the listener when mask 0xc matches.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.CropShapePresenter;

public class CropShapeBindingImpl extends CropShapeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra id-mapped views; every bound view is found through its
        // layout tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final com.google.android.flexbox.FlexboxLayout mboundView0;
    // listeners
    private CropShapeBindingImpl.CropShapeClickListener presenterOnClickAndroidViewViewOnClickListener;

    public CropShapeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six mapped views: the root at index 0 and the five shape views at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CropShapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 tracks the view model's cropType ObservableInt. The indices map
        // free to 2, rect to 4, circle to 1, heart to 5 and star to 3.
        super(bindingComponent, root, 1
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[2]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[4]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[1]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[5]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[3]
            );
        // Tags used during mapping are cleared so the views carry no binding tag afterwards.
        this.shapeFree.setTag(null);
        this.shapeRect.setTag(null);
        this.shapeCircle.setTag(null);
        this.shapeHeart.setTag(null);
        this.shapeStar.setTag(null);
        this.mboundView0 = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, which matches both masks, so the first
        // pass sets the checks and wires the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of both 0xb and 0xc, so a full invalidate recomputes every check and
            // rewires every click listener.
            this.dirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; the layout includes no child bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(EditModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 matches only mask 0xb, so a new model re-reads cropType and re-checks the
            // views without touching the listeners.
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners on property id 4 before requesting the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(CropShapePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xc, so a new presenter rewires the click listeners
            // without recomputing the checks.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4 and 2 route to the two setters; any other id returns false so the caller knows
        // this layout does not declare it.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((CropShapePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the cropType ObservableInt registered in executeBindings; no other
                // slot exists.
                return onChangeSelectedId((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedId(androidx.databinding.ObservableInt SelectedId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A value change (field id 0) sets 0x1, which only matches mask 0xb, so
                        // just the checked states refresh.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are taken and cleared under the lock, so changes made during the pass set new
            // bits for the next pass.
            this.dirtyFlags = 0;
        }
        EditModel viewModel = this.viewModel;
        int viewModelCropTypeGet = 0;
        CropShapePresenter presenter = this.presenter;
        androidx.databinding.ObservableInt viewModelCropTypeGet1 = null;
        boolean viewModelCropTypeGetCropTypeFreeFreeViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = false;
        boolean viewModelCropTypeGetCropTypeRectangleRectangleViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = false;
        boolean viewModelCropTypeGetCropTypeStarStarViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = false;
        CropShapeBindingImpl.CropShapeClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelCropTypeGetCropTypeCircleCircleViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = false;
        boolean viewModelCropTypeGetCropTypeHeartHeartViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = false;

        // 0xb covers a cropType change, a new view model or a full invalidate. For example, after
        // only a cropType change the flags are 0x1, 0x1 & 0xb = 0x1, and 0x1 & 0xc = 0, so only
        // the checks are updated.
        if ((dirtyFlags & 0xbL) != 0) {
            // read viewModel.cropType
            if (viewModel != null) {
                viewModelCropTypeGet1 = viewModel.cropType;
            }
            // Moves slot 0 to the current observable, so later value changes arrive through
            // onChangeSelectedId; a null view model registers null.
            updateRegistration(0, viewModelCropTypeGet1);


            // With no model or no observable the value stays 0 and all five comparisons below are
            // false.
            if (viewModelCropTypeGet1 != null) {
                // read viewModel.cropType.get()
                viewModelCropTypeGet = viewModelCropTypeGet1.get();
            }

                // read viewModel.cropType.get() == pro.capture.screenshot.R.id.de
                viewModelCropTypeGetCropTypeFreeFreeViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = (viewModelCropTypeGet) == (pro.capture.screenshot.R.id.de);
                // read viewModel.cropType.get() == pro.capture.screenshot.R.id.df
                viewModelCropTypeGetCropTypeRectangleRectangleViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = (viewModelCropTypeGet) == (pro.capture.screenshot.R.id.df);
                // read viewModel.cropType.get() == pro.capture.screenshot.R.id.di
                viewModelCropTypeGetCropTypeStarStarViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = (viewModelCropTypeGet) == (pro.capture.screenshot.R.id.di);
                // read viewModel.cropType.get() == pro.capture.screenshot.R.id.dg
                viewModelCropTypeGetCropTypeCircleCircleViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = (viewModelCropTypeGet) == (pro.capture.screenshot.R.id.dg);
                // read viewModel.cropType.get() == pro.capture.screenshot.R.id.dh
                viewModelCropTypeGetCropTypeHeartHeartViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId = (viewModelCropTypeGet) == (pro.capture.screenshot.R.id.dh);
        }
        // 0xc covers a new presenter or a full invalidate. A null presenter leaves the local
        // listener null, which clears the views' click listeners.
        if ((dirtyFlags & 0xcL) != 0) {

                if (presenter != null) {
                    // read presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((this.presenterOnClickAndroidViewViewOnClickListener == null) ? (this.presenterOnClickAndroidViewViewOnClickListener = new CropShapeBindingImpl.CropShapeClickListener()) : this.presenterOnClickAndroidViewViewOnClickListener).withPresenter(presenter));
                }
        }
        // All five checks are applied together from the values computed above, so a new cropType
        // updates every view in one pass.
        if ((dirtyFlags & 0xbL) != 0) {
            this.shapeFree.setChecked(viewModelCropTypeGetCropTypeFreeFreeViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId);
            this.shapeRect.setChecked(viewModelCropTypeGetCropTypeRectangleRectangleViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId);
            this.shapeCircle.setChecked(viewModelCropTypeGetCropTypeCircleCircleViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId);
            this.shapeHeart.setChecked(viewModelCropTypeGetCropTypeHeartHeartViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId);
            this.shapeStar.setChecked(viewModelCropTypeGetCropTypeStarStarViewGetIdViewModelCropTypeGetJavaLangIntegerViewIdGetId);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // All five views share one listener, so the presenter must tell the shapes apart by
            // the clicked view.
            this.shapeFree.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.shapeRect.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.shapeCircle.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.shapeHeart.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.shapeStar.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CropShapeClickListener implements android.view.View.OnClickListener {
        private CropShapePresenter value;
        /**
         * Returns null when the presenter is null, so views get no listener instead of one that
         * would fail on click.
         */
        public CropShapeClickListener withPresenter(CropShapePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, so the presenter can decide the shape from the view
            // passed in.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
