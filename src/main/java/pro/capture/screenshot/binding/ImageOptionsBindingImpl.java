/*
 * Binds an EditModel and a BasePresenter to a row of three checkable options and two icons. The
 * model's observable cropType decides which option is checked, by comparing it with three fixed
 * view ids. All five views share one click listener that forwards to the presenter. Setters and
 * observable changes set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits and reruns only the blocks they select.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.widget.CheckedIconTextView;

public class ImageOptionsBindingImpl extends CheckedOptionsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private ImageOptionsClickListener clickListener;
    /**
     * Bit 0x1 means cropType changed, 0x2 a new view model, 0x4 a new presenter and 0x8 a full
     * invalidation. It starts as all ones until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ImageOptionsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root layout in slot 0, the two icons in slots 1 and 2, and the options in
        // slots 3 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ImageOptionsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Slot 3 is the first option, slot 5 the second and slot 4 the third. A local field count
        // of 1 reserves slot 0 for cropType.
        super(bindingComponent, view, 1, (CheckedIconTextView) objs[3],
                (CheckedIconTextView) objs[5], (CheckedIconTextView) objs[4],
                (IconicsImageView) objs[1], (IconicsImageView) objs[2]);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Field id 0 means the whole value changed. It sets bit 0x1, so only the checked states are
     * recomputed.
     */
    private boolean onModelFieldChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EditModel viewModel = this.viewModel;
        int cropTypeJavaLangObjectNull = 0;
        boolean viewModelCropTypeFirstOption = false;
        boolean viewModelCropTypeSecondOption = false;
        boolean viewModelCropTypeCropTypeJavaLangObjectNull1 = false;
        ObservableInt viewModelCropType = null;
        ImageOptionsClickListener presenterAndroidViewViewOnClickListenerImageOptionsClickListener = null;
        BasePresenter presenter = this.presenter;

        // 0xb covers a cropType change, a new view model or a full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {


            if (viewModel != null) {
                // read viewModel.cropType
                viewModelCropType = viewModel.cropType;
            }
            // Re-registering on each such pass follows a replaced model's observable and drops the
            // old one.
            updateRegistration(0, viewModelCropType);


            // Without a model or an observable the value stays 0, which matches no resource id, so
            // all three options end up unchecked.
            if (viewModelCropType != null) {
                // read viewModel.cropType.get()
                cropTypeJavaLangObjectNull = viewModelCropType.get();
            }


            // Each option is checked when cropType equals its own id. cropType holds one value, so
            // at most one of the distinct ids matches. For example, cropType equal to R.id.dc
            // checks only the second option.
            viewModelCropTypeFirstOption = (cropTypeJavaLangObjectNull) == (R.id.cv);

            viewModelCropTypeCropTypeJavaLangObjectNull1 = (cropTypeJavaLangObjectNull) == (R.id.dd);

            viewModelCropTypeSecondOption = (cropTypeJavaLangObjectNull) == (R.id.dc);
        }

        // 0xc covers a new presenter or a full invalidation. A null presenter leaves the listener
        // null, which clears the click listeners below.
        if ((dirtyFlags & 0xcL) != 0) {

            if (presenter != null) {
                // read presenter == null ? null : presenter::onClick
                ImageOptionsClickListener requireNonNullclickListener = clickListener;
                // One listener instance is made lazily and reused; only its presenter is swapped.
                if (requireNonNullclickListener == null) {
                    requireNonNullclickListener = new ImageOptionsClickListener();
                    clickListener = requireNonNullclickListener;
                }
                presenterAndroidViewViewOnClickListenerImageOptionsClickListener = requireNonNullclickListener
                        .withPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.firstOption.setChecked(viewModelCropTypeFirstOption);
            this.secondOption.setChecked(viewModelCropTypeSecondOption);
            this.thirdOption.setChecked(viewModelCropTypeCropTypeJavaLangObjectNull1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All five views share one listener, so the presenter must tell clicks apart by the
            // view it receives.
            this.firstOption.setOnClickListener(presenterAndroidViewViewOnClickListenerImageOptionsClickListener);
            this.secondOption.setOnClickListener(presenterAndroidViewViewOnClickListenerImageOptionsClickListener);
            this.thirdOption.setOnClickListener(presenterAndroidViewViewOnClickListenerImageOptionsClickListener);
            this.firstIcon.setOnClickListener(presenterAndroidViewViewOnClickListenerImageOptionsClickListener);
            this.secondIcon.setOnClickListener(presenterAndroidViewViewOnClickListenerImageOptionsClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks, 0xb and 0xc, so assigning it makes the next pass rebuild
            // everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 is the view model and id 2 the presenter, matching the ids passed to
     * notifyPropertyChanged below. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        } else if (2 == variableId) {
            setPresenter((BasePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EditModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only slot 0, the cropType observable, is tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelFieldChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    public static class ImageOptionsClickListener implements View.OnClickListener {
        private BasePresenter presenter;

        public ImageOptionsClickListener withPresenter(BasePresenter presenter) {
            this.presenter = presenter;
            // A null presenter gives null, so no listener is installed.
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
