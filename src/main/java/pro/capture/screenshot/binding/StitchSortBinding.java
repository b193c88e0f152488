/*
 * Binds up and down icon buttons and a RecyclerView to a StitchSortPresenter. The presenter is
 * wrapped in one cached click listener and set on both buttons; the list and the EditModel take no
 * part in the binding pass. setPresentor marks bit 0x2 and requests a rebind, and invalidateAll
 * marks 0x4; either one makes executeBindings reattach the listener. No observables are
 * registered.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;

public class StitchSortBinding extends BaseStitchSortBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The one id lookup fills slot 3 with the list. The buttons in slots 1 and 2 are found by
        // the tags cleared in the constructor.
        sViewsWithIds.put(R.id.o8, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // cached click listener
    private pro.capture.screenshot.binding.StitchSortBinding.StitchSortClickListener mSortClickListener;
    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    public StitchSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StitchSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the up button and slot 2 the down button. A local field count of 0
        // matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.downButton.setTag(null);
        this.upButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of mask 0x6, so a full invalidation reattaches the listeners.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the model and 2 the presenter; any other id returns false.
        if (4 == variableId) {
            setViewModel((pro.capture.screenshot.mvp.model.EditModel) variable);
        }
        else if (2 == variableId) {
            setPresentor((pro.capture.screenshot.mvp.presenter.StitchSortPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(pro.capture.screenshot.mvp.model.EditModel ViewModel) {
        // Stores only; no bit is set, no rebind is requested, and executeBindings never reads the
        // model.
        this.mViewModel = ViewModel;
    }
    public void setPresentor(pro.capture.screenshot.mvp.presenter.StitchSortPresenter Presentor) {
        this.mSortPresenter = Presentor;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6, so the next pass rebuilds and attaches the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pro.capture.screenshot.mvp.presenter.StitchSortPresenter presentor = mSortPresenter;
        pro.capture.screenshot.binding.StitchSortBinding.StitchSortClickListener presentorOnClickListener = null;

        // 0x6 combines presenter 0x2 and invalidate 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

                if (presentor != null) {
                    if (mSortClickListener == null) {
                        mSortClickListener = new StitchSortClickListener();
                    }
                    // A null presenter skips this, leaving the listener null, so both buttons lose
                    // their click listener below.
                    presentorOnClickListener = mSortClickListener.setValue(presentor);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both buttons share one listener, and each click hands its own view to the presenter.
            this.downButton.setOnClickListener(presentorOnClickListener);
            this.upButton.setOnClickListener(presentorOnClickListener);
        }
    }
    /**
     * Forwards clicks to the presenter it holds. setValue returns null for a null presenter so the
     * caller can clear the listener.
     */
    public static class StitchSortClickListener implements android.view.View.OnClickListener{
        private pro.capture.screenshot.mvp.presenter.StitchSortPresenter value;
        public StitchSortClickListener setValue(pro.capture.screenshot.mvp.presenter.StitchSortPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
