/*
 * Wraps a layout whose root frame holds the four buttons, a toolbar, a web view and a progress
 * view, and passes the concrete views to the base class. Setting the presenter flags a change and
 * requests a rebind. executeBindings then builds or reuses a single click listener and attaches it
 * to all four buttons together. That one listener instance lasts for the life of the binding and
 * only has its presenter swapped. A null presenter leaves the buttons with no click listener.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.fragment.renrelix.RenreLixPresenter;
import pro.capture.screenshot.fragment.renrelix.progress.WebProgressView;
import pro.capture.screenshot.widget.CapableWebView;

/**
 * Routes clicks on the four toolbar buttons to a RenreLixPresenter. Dirty bits: 1 presenter
 * replaced, 2 full rebind.
 */
public class RenreLixBinding extends AbstractRenreLixBinding {
    private static final IncludedLayouts sIncludes = null;
    private RenreLixClickListener mPresenterListener;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 2 before any rebind runs.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;
    /**
     * Views found by id rather than by binding tag fill slots 5 to 7 of the array from
     * mapBindings; the private constructor casts those slots, so the numbers here and there must
     * match.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.rp, 6);
        sViewsWithIds.put(R.id.rn, 7);
    }

    public RenreLixBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RenreLixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 back, 4 forward, 5 toolbar, 3 refresh, 7 progress, 2 capture, 6 web
        // view, matching the base constructor's parameter list.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[4], (LinearLayout) bindings[5], (MaterialButton) bindings[3], (WebProgressView) bindings[7], (MaterialButton) bindings[2], (CapableWebView) bindings[6]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mBackButton.setTag(null);
        this.mForwardButton.setTag(null);
        this.mRefreshButton.setTag(null);
        this.mCaptureButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RenreLixPresenter presenter = this.mPresenter;
        RenreLixClickListener renreLixClickListener = null;
        // With a null presenter the listener stays null, so the buttons below lose their handlers
        // instead of keeping an older presenter.
        if ((3 & dirtyFlags) != 0 && presenter != null) {
            // Reuses the cached listener and only swaps its presenter, so no new object is made
            // per rebind.
            RenreLixClickListener renreLixClickListener$image = this.mPresenterListener;
            if (renreLixClickListener$image == null) {
                renreLixClickListener$image = new RenreLixClickListener();
                this.mPresenterListener = renreLixClickListener$image;
            }
            renreLixClickListener = renreLixClickListener$image.withPresenter(presenter);
        }
        // Runs on bit 1 or bit 2; after invalidateAll only bit 2 is set, and 2 & 3 = 2, so all
        // four buttons are rebound.
        if ((dirtyFlags & 3) != 0) {
            this.mBackButton.setOnClickListener(renreLixClickListener);
            this.mForwardButton.setOnClickListener(renreLixClickListener);
            this.mRefreshButton.setOnClickListener(renreLixClickListener);
            this.mCaptureButton.setOnClickListener(renreLixClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Notifies property id 2 and schedules the rebind; the button listeners change only when
     * executeBindings runs.
     */
    public void setPresenter(RenreLixPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted, the same id setPresenter notifies.
        if (2 == variableId) {
            setPresenter((RenreLixPresenter) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The binding attaches this only after withPresenter has received a non-null presenter, so
     * onClick has a presenter to forward to.
     */
    public static class RenreLixClickListener implements View.OnClickListener {
        private RenreLixPresenter mPresenter;

        public RenreLixClickListener withPresenter(RenreLixPresenter value) {
            this.mPresenter = value;
            // Returning null for a null presenter lets the caller clear a view's listener with the
            // same call.
            return value == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            // All four buttons share this listener; the presenter tells them apart by the clicked
            // view.
            this.mPresenter.onClick(arg0);
        }
    }
}
