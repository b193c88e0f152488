/*
 * Binding for activity_main whose only bound behaviour is disabling the view pager. The two
 * variable setters store their references without setting any dirty bit. So within this class the
 * only bit that leads to binding work is 0x4 from invalidateAll, which disables the pager on the
 * next pass.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import com.bravolia.module.kernel.widget.bottomview.BottomNavigationViewEx;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.EnableViewPager;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are views found by id; slot 0 (the root) and slot 1 (the view pager) are
        // not in this table.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.premium_view, 3);
        sViewsWithIds.put(R.id.premium_promo, 4);
        sViewsWithIds.put(R.id.gift_view, 5);
        sViewsWithIds.put(R.id.cab_toolbar, 6);
        sViewsWithIds.put(R.id.main_bottom, 7);
    }
    // views
    public final CoordinatorLayout mboundView0;
    // state
    public long mDirtyFlags = -1L;
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root, the view pager and the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[6]
            , (FrameLayout) bindings[5]
            , (BottomNavigationViewEx) bindings[7]
            , (EnableViewPager) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[2]
            );
        // Clears the tags on the two views that are not in the id table.
        this.viewPager.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass after construction sees 0x4 and disables the pager.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x4 makes the next executeBindings call setEnabled(false) on the pager
            // again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 21 and 9 go to the setters; any other id returns false.
        switch(variableId) {
            case 21 :
                setViewModel((CaptureSettingsModel) variable);
                return true;
            case 9 :
                setPresenter((SettingsListener) variable);
                return true;
        }
        return false;
    }

    /**
     * Only stores the reference: it sets no dirty bit, sends no property notice and requests no
     * rebind, so this call does not update the screen.
     */
    public void setViewModel(CaptureSettingsModel ViewModel) {
        this.viewModel = ViewModel;
    }
    /**
     * Same as setViewModel: stores the presenter and nothing else.
     */
    public void setPresenter(SettingsListener Presenter) {
        this.presenter = Presenter;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after construction and after each invalidateAll; if the pager was enabled in
        // between, the next invalidateAll sets it back to disabled.
        if ((dirtyFlags & 0x4L) != 0) {
            this.viewPager.setEnabled(false);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
