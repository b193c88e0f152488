/*
 * Connects the text editing strip's first and second icons to one click handler. setClickHandler
 * stores the presenter, ORs in bit 0x2 and requests a rebind, and the constructor's invalidateAll
 * sets 0x4. executeBindings takes a snapshot of the bits and zeroes them under the lock, then
 * reuses or creates the cached ClickHandler and installs it on both icons whenever mask 0x6
 * matches. The view model is kept in its field but is never used while binding.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.BasePresenter;
import viewmodel.TextStyleViewModel;

public class SegmentEditTextBindingImpl extends SegmentEditTextBinding  {

    public static final IncludedLayouts includes = null;
    /**
     * Only the tab layout is found by id, in slot 3, because it has no binding tag.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(pro.capture.screenshot.R.id.text_tab_layout, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * Holds the one ClickHandler instance that is reused across rebinds. It stays null until the
     * first non-null presenter is bound.
     */
    public ClickHandler clickHandlerBinding;

    public SegmentEditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: the root layout at 0, the icons at 1 and 2, and the tab
        // layout at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIndexes));
    }
    public SegmentEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        // Clears the lookup tags on the views that mapBindings found by tag. The tab layout is
        // skipped because it was found by id.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 21 and 9 are accepted; every other id leaves variableSet false.
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        }
        else if (9 == variableId) {
            setClickHandler((BasePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TextStyleViewModel viewModel) {
        this.mViewModel = viewModel;
    }
    @Override
    public void setClickHandler(BasePresenter clickHandler) {
        this.mClickHandler = clickHandler;
        // The dirty bit is set under the lock so that a concurrent executeBindings cannot lose it
        // between its read and its reset.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickHandler
        BasePresenter clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        ClickHandler clickHandlerBinding = null;
        // Example: a fresh binding has flags 0x4, and 0x4 & 0x6 is nonzero, so a non-null handler
        // is wrapped. With a null handler the wrapper is never touched.
        if ((dirtyFlags & 0x6L) != 0 && clickHandlerJavaLangObjectNull) {

            ClickHandler clickHandlerBindingNewClickHandler = this.clickHandlerBinding;
            if (clickHandlerBindingNewClickHandler == null) {
                clickHandlerBindingNewClickHandler = new ClickHandler();
                this.clickHandlerBinding = clickHandlerBindingNewClickHandler;
            }
            clickHandlerBinding = clickHandlerBindingNewClickHandler.withListener(clickHandler);
        }

        // Applies even for a null handler, so both icons drop any listener left over from an
        // earlier presenter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstIcon.setOnClickListener(clickHandlerBinding);
            this.secondIcon.setOnClickListener(clickHandlerBinding);
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces every pending bit with 0x4, the bit that forces the listeners to be rebound
            // on the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static class ClickHandler implements android.view.View.OnClickListener {

        public BasePresenter listener;
        public ClickHandler withListener(BasePresenter listener) {
            this.listener = listener;
            // A null result lets setOnClickListener clear the icon's listener instead of keeping a
            // wrapper that has nothing to forward to.
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Delegates to the presenter captured by the last withListener call. This handler is
            // only attached when that presenter was non-null.
            this.listener.onClick(view);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
