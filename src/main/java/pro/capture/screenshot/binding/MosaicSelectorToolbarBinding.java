/*
 * Binds a toolbar of three images inside a root LinearLayout to a MosaicSelectorPresenter, which
 * receives every click on the root and the images. It uses the image and presenter fields
 * inherited from MosaicToolsBinding and registers no observables; setPresenter sets a dirty bit
 * and requests a rebind, and executeBindings then installs one shared listener, or removes it when
 * the presenter is null.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pro.capture.screenshot.mvp.presenter.MosaicSelectorPresenter;

public class MosaicSelectorToolbarBinding extends MosaicToolsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRoot;
    /**
     * Reused across rebinds and re-pointed by withPresenter.
     */
    private ToolbarPresenterClickListener mClickListener;

    // 0x1: presenter changed, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public MosaicSelectorToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MosaicSelectorToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four views: the root at 0, and the first, second and third images at array slots 2, 1
        // and 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setPresenter call during the pass
        // schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MosaicSelectorPresenter presenter = this.presenter;
        ToolbarPresenterClickListener presenterClickListener = null;

        // 0x3 covers a presenter change and a full rebind, which here need the same work.
        if ((dirtyFlags & 0x3L) != 0) {

            if (presenter != null) {
                // read presenter::onClick
                if (mClickListener == null) {
                    mClickListener = new ToolbarPresenterClickListener();
                    mClickListener = mClickListener.withPresenter(presenter);
                } else {
                    mClickListener = mClickListener.withPresenter(presenter);
                }
                presenterClickListener = mClickListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter leaves the listener null, which removes the click handlers.
            this.mRoot.setOnClickListener(presenterClickListener);
            this.firstImage.setOnClickListener(presenterClickListener);
            this.secondImage.setOnClickListener(presenterClickListener);
            this.thirdImage.setOnClickListener(presenterClickListener);
        }
    }
    // Listener Stub Implementations

    public static class ToolbarPresenterClickListener implements android.view.View.OnClickListener{
        private MosaicSelectorPresenter mPresenter;

        public ToolbarPresenterClickListener withPresenter(MosaicSelectorPresenter presenter) {
            this.mPresenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mPresenter.onClick(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; the constructor's call replaces the initial -1.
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
    public void setPresenter(MosaicSelectorPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the presenter variable id
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled; the cast throws for a value that is not a MosaicSelectorPresenter.
        if (2 == variableId) {
            setPresenter((MosaicSelectorPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is handled.
        return false;
    }
}
