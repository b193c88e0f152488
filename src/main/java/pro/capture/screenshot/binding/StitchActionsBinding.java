/*
 * Binds a StitchPreviewPresenter to three action icons in a FlexboxLayout; all three share one
 * click listener that forwards to the presenter's onClick. setPresenter and invalidateAll only set
 * bits (0x1 new presenter, 0x2 full refresh) and request a rebind. executeBindings takes and
 * clears these bits under the lock and rewires the listeners whenever either bit is set.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.mvp.presenter.StitchPreviewPresenter;

public class StitchActionsBinding extends StitchActionsBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final FlexboxLayout actionContainer;

    /**
     * Created on first use and kept, so each rebind only changes which presenter it forwards to.
     */
    private StitchActionsClickListener mPresenterClickListener;
    private long mDirtyFlags = -1L;

    public StitchActionsBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, all four views come from binding tags: slot 0 is the container and slots
        // 1–3 are the icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StitchActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; slot 2 becomes iconOne, slot 1 iconTwo and slot 3 iconThree.
        super(bindingComponent, root, 0
                , (IconicsImageView) bindings[2], (IconicsImageView) bindings[1], (IconicsImageView) bindings[3]
        );
        this.actionContainer = (FlexboxLayout) bindings[0];
        this.actionContainer.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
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
        // Clearing under the lock means a setPresenter that arrives during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        StitchActionsClickListener presenterOnClick = null;
        StitchPreviewPresenter presenter = this.presenter;
        // Example: after setPresenter(null), bit 0x1 is set but no listener is built, so
        // presenterOnClick stays null and the icons below lose their click handling.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            if (mPresenterClickListener == null) {
                mPresenterClickListener = new StitchActionsClickListener();
            }
            presenterOnClick = mPresenterClickListener.setValue(presenter);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconOne.setOnClickListener(presenterOnClick);
            this.iconTwo.setOnClickListener(presenterOnClick);
            this.iconThree.setOnClickListener(presenterOnClick);
        }
    }

    /**
     * The clicked view is passed on, so the presenter tells the three icons apart by the view.
     * setValue returns null for a null presenter, so onClick never runs without one.
     */
    public static class StitchActionsClickListener implements android.view.View.OnClickListener{
        private StitchPreviewPresenter value;
        public StitchActionsClickListener setValue(StitchPreviewPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
