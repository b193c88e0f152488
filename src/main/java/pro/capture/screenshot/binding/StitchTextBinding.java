/*
 * Binds a StitchPreviewPresenter to a layout made of a LinearLayout, a TextView and an ImageView,
 * making the presenter the TextView's click handler through a reusable forwarding listener.
 * setPresenter and invalidateAll only set bits (0x1 new presenter, 0x2 full refresh) and request a
 * rebind; executeBindings rewires the listener when either bit is set.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.StitchPreviewPresenter;

public class StitchTextBinding extends StitchTextBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the ImageView is found by id, in slot 2; slot 0 (the LinearLayout) and slot 1 (the
        // TextView) come from binding tags.
        sViewsWithIds.put(R.id.p8, 2);
    }

    private StitchTextClickListener mPresenterClickListener;
    private long mDirtyFlags = -1L;
    private final LinearLayout contentLayout;

    public StitchTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StitchTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1], (ImageView) bindings[2]);
        // The ImageView's tag is not cleared here because it was found by id, not by a tag.
        this.actionText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the presenter variable; any other id returns false.
        if (2 == variableId) {
            setPresenter((StitchPreviewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(StitchPreviewPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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

        StitchTextClickListener presenterOnClick = null;
        StitchPreviewPresenter presenter = this.presenter;
        // 0x3 matches either bit. A null presenter leaves presenterOnClick null, which removes the
        // text's click listener below.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            if (mPresenterClickListener == null) {
                mPresenterClickListener = new StitchTextClickListener();
            }
            presenterOnClick = mPresenterClickListener.setValue(presenter);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the TextView receives clicks; the ImageView gets no listener here.
            this.actionText.setOnClickListener(presenterOnClick);
        }
    }

    /**
     * Forwards the clicked view to the presenter's onClick. setValue returns null for a null
     * presenter, so this listener is only ever installed with a target.
     */
    public static class StitchTextClickListener implements android.view.View.OnClickListener{
        private StitchPreviewPresenter value;
        public StitchTextClickListener setValue(StitchPreviewPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
