/*
 * Wires the RenreLixPresenter to the four buttons of the web-capture layout. Setting the presenter
 * marks a dirty bit and requests a rebind, and executeBindings then installs one shared
 * ClickListener that forwards every click to the presenter. dirtyFlags is guarded by synchronizing
 * on this and is the state the setters and executeBindings share; it starts at -1, so everything
 * counts as dirty until the first pass. The constructor maps the layout's views into an eight-slot
 * array, and three views that have only an id are listed in sViewsWithIds.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.fragment.renrelix.progress.WebProgressView;
import pro.capture.screenshot.widget.CapableWebView;

import app.renrelix.RenreLixPresenter;

public class FragmentRenreLixBindingImpl extends FragmentRenreLixBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 5 to 7 hold the button bar, the web view
     * and the progress view, matching the casts in the three-argument constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One cached listener is reused across rebinds, so a new presenter only swaps its target.
     * executeBindings creates it the first time it is needed.
     */
    public FragmentRenreLixBindingImpl.ClickListener viewModelOnClickAndroidViewViewOnClickListenerOld;
    // bit 0: viewModel, bit 1: invalidate all
    public long dirtyFlags = -1L;
    public final FrameLayout renreLixRoot;

    static {
        sViewsWithIds.put(pro.capture.screenshot.R.id.web_cap_layout, 5);
        sViewsWithIds.put(pro.capture.screenshot.R.id.web_cap_view, 6);
        sViewsWithIds.put(pro.capture.screenshot.R.id.web_cap_progress, 7);
    }

    public FragmentRenreLixBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of slots, 0 through 7, that the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    public FragmentRenreLixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are watched, so onFieldChange never
        // has anything to report.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[4]
            , (LinearLayout) bindings[5]
            , (MaterialButton) bindings[3]
            , (WebProgressView) bindings[7]
            , (MaterialButton) bindings[2]
            , (CapableWebView) bindings[6]
            );
        this.renreLixRoot = (FrameLayout) bindings[0];
        this.renreLixRoot.setTag(null);
        this.buttonLeft.setTag(null);
        this.buttonRight.setTag(null);
        this.buttonCancel.setTag(null);
        this.buttonCapture.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the invalidate-all bit and schedules the first bind.
        // The buttons' listeners are therefore set, or cleared, even if no presenter is ever
        // assigned.
        invalidateAll();
    }

    public void setViewModel(RenreLixPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The flag is set under the same monitor that executeBindings uses to read and reset
            // dirtyFlags, so a concurrent rebind cannot lose this bit.
            dirtyFlags |= 0x1L;
        }
        // 9 is the same variable id that setVariable matches.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered (localFieldCount is 0).
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        // Any id other than 9 returns false and leaves the presenter unchanged. An object that is
        // not a RenreLixPresenter, passed with id 9, makes the cast throw ClassCastException.
        if (9 == variableId) {
            setViewModel((RenreLixPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. It drops any pending bits and keeps only the
            // invalidate-all bit, which the 0x3 mask in executeBindings still treats as dirty.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one synchronized block. A setter that races with
            // this pass therefore sets a fresh bit and triggers another rebind instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RenreLixPresenter viewModel = this.viewModel;
        // 0x3 covers both the presenter bit and the invalidate-all bit. For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the listeners are rebound.
        long viewModelDirty = dirtyFlags & 0x3L;
        FragmentRenreLixBindingImpl.ClickListener viewModelOnClickAndroidViewViewOnClickListener;
        // With a null presenter the listener is null, so the block below removes the buttons'
        // click listeners instead of keeping stale ones.
        if (viewModelDirty != 0L && viewModel != null) {
            // reuse the cached listener instance
            FragmentRenreLixBindingImpl.ClickListener viewModelOnClickAndroidViewViewOnClickListenerOld = this.viewModelOnClickAndroidViewViewOnClickListenerOld;
            if (viewModelOnClickAndroidViewViewOnClickListenerOld == null) {
                viewModelOnClickAndroidViewViewOnClickListenerOld = new FragmentRenreLixBindingImpl.ClickListener();
                this.viewModelOnClickAndroidViewViewOnClickListenerOld = viewModelOnClickAndroidViewViewOnClickListenerOld;
            }
            // withListener stores the presenter in the cached instance and returns that instance.
            // viewModel is non-null in this branch, so the result is never null here.
            viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListenerOld.withListener(viewModel);
        } else {
            viewModelOnClickAndroidViewViewOnClickListener = null;
        }
        // All four buttons share one listener, so the presenter has to tell them apart by the View
        // passed to onClick.
        if (viewModelDirty != 0L) {
            this.buttonLeft.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.buttonRight.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.buttonCancel.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.buttonCapture.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }

    // Forwards clicks to the view model
    public static class ClickListener implements View.OnClickListener {
        /**
         * The presenter that clicks are forwarded to; each rebind replaces it through
         * withListener.
         */
        public RenreLixPresenter value;

        public FragmentRenreLixBindingImpl.ClickListener withListener(RenreLixPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener to remove the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, because withListener returns
            // null otherwise and no listener is then set.
            value.onClick(arg0);
        }
    }
}
