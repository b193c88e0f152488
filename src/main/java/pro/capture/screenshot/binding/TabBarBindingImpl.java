/*
 * Binds a BasePresenter to a bar of two icons and a tab layout, giving both icons one shared click
 * listener that forwards to the presenter. The tab layout is found only by its view id and has no
 * bound expressions. setPresenter sets a dirty bit and requests a rebind, and executeBindings then
 * installs or removes the listener. setModel only stores the model, without marking anything
 * dirty.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.widget.CustomTabLayout;

public class TabBarBindingImpl extends TabBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The tab layout has an id but no expressions, so it is mapped to slot 3 by that id.
        sViewsWithIds.put(R.id.oz, 3);
    }

    private final LinearLayout rootLayout;
    private TabBarClickListener clickListener;
    /**
     * Bit 0x2 means a new presenter and 0x4 a full invalidation; the mask 0x6 matches either. It
     * starts as all ones until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public TabBarBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private TabBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Zero local fields: nothing observable is watched, so onFieldChange has nothing to
        // report.
        super(bindingComponent, view, 0, (IconicsImageView) objs[1],
                (IconicsImageView) objs[2], (CustomTabLayout) objs[3]);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BasePresenter presenter = this.presenter;
        TabBarClickListener presenterAndroidViewViewOnClickListenerTabBarClickListener = null;

        // A null presenter leaves the listener null, so both icons lose their click listener
        // below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (presenter != null) {
                // read presenter == null ? null : presenter::onClick
                TabBarClickListener requireNonNullclickListener = clickListener;
                // The listener is made once and reused; only its presenter changes.
                if (requireNonNullclickListener == null) {
                    requireNonNullclickListener = new TabBarClickListener();
                    clickListener = requireNonNullclickListener;
                }
                presenterAndroidViewViewOnClickListenerTabBarClickListener = requireNonNullclickListener
                        .withPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.firstIcon.setOnClickListener(presenterAndroidViewViewOnClickListenerTabBarClickListener);
            this.secondIcon.setOnClickListener(presenterAndroidViewViewOnClickListenerTabBarClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, since it is part of 0x6, the only mask tested.
            mDirtyFlags = 0x4L;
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
     * Id 4 routes to setModel and id 2 to setPresenter; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((EditModel) variable);
        } else if (2 == variableId) {
            setPresenter((BasePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(EditModel Model) {
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 0x2 and notifies id 2, the same id setVariable routes here.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public static class TabBarClickListener implements View.OnClickListener {
        private BasePresenter presenter;

        public TabBarClickListener withPresenter(BasePresenter presenter) {
            this.presenter = presenter;
            // A null presenter gives null, so the icons get no listener.
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
