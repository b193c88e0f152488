/*
 * Binds a layout whose root includes a tab bar and holds a ViewPager. The presenter and model
 * setters only store their values; they set no dirty bit and request no rebind. The only
 * registered observable is the included tab bar binding in slot 0. Invalidating, checking for
 * pending work and binding all reach the tab bar, and executeBindings does nothing beyond clearing
 * this binding's flags and running the tab bar's own binding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;

public class StickerEditBinding extends BaseStickerEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root in slot 0 includes the tab bar layout into slot 1, and the single
        // id lookup puts the ViewPager in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"segment_edit_sticker"},
            new int[] {1},
            new int[] {R.layout.ej});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.p1, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x8.
     */
    private long mDirtyFlags = -1L;

    public StickerEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StickerEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One registration slot, used for the tab bar binding.
        super(bindingComponent, root, 1
            , (pro.capture.screenshot.binding.TabBarBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No bit is ever tested in executeBindings; a nonzero value only makes
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x8L;
        }
        // The tab bar keeps its own flags and must be invalidated separately.
        stickerPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stickerPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the model and 2 the presenter; anything else returns false.
        if (4 == variableId) {
            setViewModel((pro.capture.screenshot.mvp.model.EditModel) variable);
        }
        else if (2 == variableId) {
            setPresentor((pro.capture.screenshot.mvp.presenter.StickerEditPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores only. No dirty bit is set, no rebind is requested and no property change is notified,
     * and executeBindings never reads the field.
     */
    public void setViewModel(pro.capture.screenshot.mvp.model.EditModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setPresentor(pro.capture.screenshot.mvp.presenter.StickerEditPresenter Presentor) {
        // Stores only. executeBindings never reads the presenter, so the views are not touched.
        this.mStickerPresenter = Presentor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStickerPanel((pro.capture.screenshot.binding.TabBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStickerPanel(pro.capture.screenshot.binding.TabBarBinding StickerPanel, int fieldId) {
        // Only field id 0 sets bit 0x1, which marks pending work but selects nothing in
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Whatever bits were set, the only work is running the tab bar's pending bindings.
        executeBindingsOn(stickerPanel);
    }
}
