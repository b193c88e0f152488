/*
 * Wires the sticker editing strip's two icons to a click presenter. Giving a presenter to
 * setVariable or setPresenter stores it, sets a dirty bit and asks the base class to schedule a
 * rebind. executeBindings then reads and clears the bits under the instance lock and attaches one
 * shared ClickHandler to both icons. The view model is only stored and is never read while
 * binding. Bit 0x2 marks a presenter change and invalidateAll sets 0x4, so the mask 0x6 is true
 * after either one.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.BasePresenter;
import viewmodel.TextStyleViewModel;

public class SegmentEditStickerBindingImpl extends SegmentEditStickerBinding  {

    public static final IncludedLayouts includes = null;
    /**
     * Maps the tab layout's id to slot 3 of the bindings array, so mapBindings finds that view by
     * id rather than by a binding tag.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(pro.capture.screenshot.R.id.sticker_tab_layout, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * Created lazily in executeBindings and then kept, so the same ClickHandler object is reused
     * each time a new presenter is bound.
     */
    public ClickHandler clickHandlerBinding;

    public SegmentEditStickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds a four-slot array: slots 0 to 2 are found by their tags and slot 3 through
        // viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIndexes));
    }
    public SegmentEditStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[2]
            , (pro.capture.screenshot.widget.CustomTabLayout) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views. invalidateAll then sets flag
        // 0x4, so the first pass attaches the listeners.
        this.cancelIcon.setTag(null);
        this.confirmIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 21 and 9 returns false, which tells the caller that this layout does
        // not take that variable.
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        }
        else if (9 == variableId) {
            setPresenter((BasePresenter) variable);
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
    public void setPresenter(BasePresenter clickHandler) {
        this.mPresenter = clickHandler;
        // The lock guards dirtyFlags against executeBindings, which reads and zeroes the field
        // under the same monitor.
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
        BasePresenter clickHandler = mPresenter;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        ClickHandler clickHandlerBinding = null;
        // Example: after setPresenter, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so a handler
        // is built. With a null presenter this branch is skipped and clickHandlerBinding stays
        // null.
        if ((dirtyFlags & 0x6L) != 0 && clickHandlerJavaLangObjectNull) {

            ClickHandler clickHandlerBindingNewClickHandler = this.clickHandlerBinding;
            if (clickHandlerBindingNewClickHandler == null) {
                clickHandlerBindingNewClickHandler = new ClickHandler();
                this.clickHandlerBinding = clickHandlerBindingNewClickHandler;
            }
            clickHandlerBinding = clickHandlerBindingNewClickHandler.withListener(clickHandler);
        }

        // Runs even when the presenter is null, so a null listener replaces any earlier handler on
        // both icons.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancelIcon.setOnClickListener(clickHandlerBinding);
            this.confirmIcon.setOnClickListener(clickHandlerBinding);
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
            // Assigned rather than ORed, so all earlier bits are replaced by the single bit 0x4,
            // which the 0x6 mask in executeBindings covers.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static class ClickHandler implements android.view.View.OnClickListener {

        public BasePresenter listener;
        public ClickHandler withListener(BasePresenter listener) {
            this.listener = listener;
            // Returns null for a null listener, so executeBindings can pass the result straight to
            // setOnClickListener.
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the current presenter. executeBindings only installs this
            // handler after withListener has received a non-null presenter.
            this.listener.onClick(view);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
