/*
 * Binds four rotate and flip views inside a FlexboxLayout root to one shared click listener. That
 * listener forwards every click to the presenter's onClick, which tells the buttons apart by the
 * view it receives. The layout has no observable fields. Only setPresenter (bit 0x2) and
 * invalidateAll (bit 0x4) trigger work, and each pass reassigns the listener to all four views.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.CropRotationPresenter;

public class CropRotationBindingImpl extends CropRotationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final com.google.android.flexbox.FlexboxLayout mboundView0;
    // listeners
    private CropRotationBindingImpl.CropRotationClickListener presenterOnClickAndroidViewViewOnClickListener;

    public CropRotationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five mapped views: the root at index 0 and the four buttons at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CropRotationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing observable is tracked. Indices 3 and 4 feed the rotate views,
        // and 1 and 2 the flip views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (IconicsImageView) bindings[1]
            , (IconicsImageView) bindings[2]
            );
        this.rotateLeft.setTag(null);
        this.rotateRight.setTag(null);
        this.flipHorizontal.setTag(null);
        this.flipVertical.setTag(null);
        this.mboundView0 = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass wires the listener if a
        // presenter is already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(EditModel viewModel) {
        // Stores the model and nothing else: it sets no dirty bit and notifies no listeners.
        this.viewModel = viewModel;
    }

    public void setPresenter(CropRotationPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x2 matches mask 0x6 in executeBindings, so the next pass reattaches the click
            // listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4 and 2 route to the two setters; any other id returns false.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((CropRotationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no observable change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CropRotationPresenter presenter = this.presenter;
        CropRotationBindingImpl.CropRotationClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // 0x6 covers a new presenter or a full invalidate. With a null presenter the local
        // listener stays null and the views' click listeners are cleared.
        if ((dirtyFlags & 0x6L) != 0) {

                if (presenter != null) {
                    // read presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((this.presenterOnClickAndroidViewViewOnClickListener == null) ? (this.presenterOnClickAndroidViewViewOnClickListener = new CropRotationBindingImpl.CropRotationClickListener()) : this.presenterOnClickAndroidViewViewOnClickListener).withPresenter(presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Every button gets the same listener, so the presenter must identify the button from
            // the clicked view.
            this.rotateLeft.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rotateRight.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.flipHorizontal.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.flipVertical.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CropRotationClickListener implements android.view.View.OnClickListener {
        private CropRotationPresenter value;
        /**
         * Returns null for a null presenter, so the views end up with no listener rather than one
         * that would fail on click.
         */
        public CropRotationClickListener withPresenter(CropRotationPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged; the presenter's onClick receives it as
            // its argument.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
