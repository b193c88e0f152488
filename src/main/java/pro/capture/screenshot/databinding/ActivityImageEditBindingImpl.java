/*
 * Binds the image-edit screen's undo and redo buttons to an ImageViewModel and an
 * UndoRedoListener. The setters and the observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, reads the two
 * ObservableBoolean states from the view model, and applies icon tint and click handling to both
 * buttons. Reading each state also registers it as local field 0 or 1, so a later change comes
 * back through onFieldChange as dirty bit 0x1 or 0x2. One ClickDelegate instance is created once
 * and then pointed at whichever listener is current.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.capture.listener.UndoRedoListener;

import com.bravolia.module.ad.view.AdContainerView;
import com.bravolia.module.kernel.widget.StateView;
import com.mikepenz.iconics.view.IconicsImageView;

import viewmodel.ImageViewModel;

import binding.BindingAdapters;

import pro.capture.screenshot.ImageFrameLayout;
import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.MosaicPreviewView;

public class ActivityImageEditBindingImpl extends ActivityImageEditBinding  {

    /**
     * No included layouts, so null is passed to mapBindings as the includes table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 10 of the array that mapBindings fills; slots 0 to 2 are not
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.edit_unre_container, 4);
        sViewsWithIds.put(R.id.edit_ad_container, 5);
        sViewsWithIds.put(R.id.edit_tools_container, 6);
        sViewsWithIds.put(R.id.edit_view, 7);
        sViewsWithIds.put(R.id.edit_state_view, 8);
        sViewsWithIds.put(R.id.edit_float_tools_container, 9);
        sViewsWithIds.put(R.id.edit_mosaic_preview, 10);
    }
    /**
     * Created on the first pass that has a listener, then reused by both buttons on every later
     * pass.
     */
    public ActivityImageEditBindingImpl.ClickDelegate clickListener;
    // state
    public long mDirtyFlags = -1L;
    public ActivityImageEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for an 11-slot array covering the root hierarchy, then hands it to the
        // three-argument constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityImageEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots in the base class, the ones filled by
        // updateRegistration(0, ...) and updateRegistration(1, ...) in executeBindings.
        super(bindingComponent, root, 2
            , (AdContainerView) bindings[5]
            , (FrameLayout) bindings[9]
            , (MosaicPreviewView) bindings[10]
            , (RelativeLayout) bindings[0]
            , (StateView) bindings[8]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (ImageFrameLayout) bindings[7]
            , (IconicsImageView) bindings[2]
            , (IconicsImageView) bindings[1]
            , (Toolbar) bindings[3]
            );
        // Clears the view tags now that these views are held in fields.
        this.editRoot.setTag(null);
        this.undoButton.setTag(null);
        this.redoButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just 0x10, the bit that every
        // mask in executeBindings tests, so the first pass binds everything.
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the undo state and 1 is the redo state, matching the updateRegistration
        // slots in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSecondItem((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstItem(ObservableBoolean FirstItem, int fieldId) {
        // Field id 0 is the whole-object change that ObservableBoolean reports; setting bit 0x1
        // makes the next pass read undoEnabled again, and returning true tells the base class to
        // schedule that rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondItem(ObservableBoolean SecondItem, int fieldId) {
        // Same rule as the undo callback, but it sets bit 0x2 so only the redo side is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes variable ids 21 and 9 to the typed setters; an unknown id returns false so the
        // caller knows it was not handled, and a value of the wrong type fails the cast with
        // ClassCastException.
        switch(variableId) {
            case 21 :
                setViewModel((ImageViewModel) variable);
                return true;
            case 9 :
                setListener((UndoRedoListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ImageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setListener(UndoRedoListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so a change that arrives while the bindings run
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageViewModel viewModel = this.viewModel;
        UndoRedoListener listener = this.listener;
        // Defaults used when the view model or listener is null: no click handler, tint 0, and
        // both buttons not clickable.
        android.view.View.OnClickListener clickHandler = null;
        int undoTint = 0;
        int redoTint = 0;
        boolean undoEnabled = false;
        boolean redoEnabled = false;

        // 0x1f is the union of all five bits; if none is set there is nothing to compute.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d is undo state 0x1 plus viewModel 0x4 plus listener 0x8 plus invalidate 0x10;
            // the listener bit is included because the click binding below needs the current
            // undoEnabled value.
            if ((dirtyFlags & 0x1dL) != 0) {
                ObservableBoolean undoState = null;
                if (viewModel != null) {
                    // read vm.undoEnabled
                    undoState = viewModel.undoEnabled;
                }
                // Puts the current observable in slot 0 in place of any earlier one, so swapping
                // view models stops callbacks from the old one; a null empties the slot.
                updateRegistration(0, undoState);

                if (undoState != null) {
                    // read vm.undoEnabled.get()
                    undoEnabled = undoState.get();
                }
                // 0x15 leaves out the listener bit because the tint depends only on the undo value
                // and the view model; the 0x100 and 0x80 bits only record, in the local copy,
                // which colour branch was taken.
                if((dirtyFlags & 0x15L) != 0) {
                    if(undoEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Example: after setListener alone the flags are 0x8, so 0x1d matches and
                // undoEnabled is read, but 0x15 does not, so undoTint stays 0 and bindIconColor is
                // skipped below.
                if((dirtyFlags & 0x15L) != 0) {
                    // undo button tint: white when undo is possible, grey otherwise
                    undoTint = ((undoEnabled) ? (getColorFromResource(undoButton, R.color.color_white)) : (getColorFromResource(undoButton, R.color.color_grey_33)));
                }
            }
            // Same steps for redo, with mask 0x1e (0x2 plus 0x4, 0x8 and 0x10), tint mask 0x16 and
            // observable slot 1.
            if ((dirtyFlags & 0x1eL) != 0) {
                ObservableBoolean redoState = null;
                if (viewModel != null) {
                    // read vm.redoEnabled
                    redoState = viewModel.redoEnabled;
                }
                updateRegistration(1, redoState);

                if (redoState != null) {
                    // read vm.redoEnabled.get()
                    redoEnabled = redoState.get();
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(redoEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    // redo button tint: white when redo is possible, grey otherwise
                    redoTint = ((redoEnabled) ? (getColorFromResource(redoButton, R.color.color_white)) : (getColorFromResource(redoButton, R.color.color_grey_33)));
                }
            }
            // With a null listener clickHandler stays null; otherwise the single ClickDelegate is
            // created on first use and pointed at the listener, so both buttons get the same
            // handler object.
            if (listener != null) {
                clickHandler = (((null == clickListener) ? (clickListener = new ActivityImageEditBindingImpl.ClickDelegate()) : clickListener).withHandler(listener));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs only when the tint was computed in this pass under the same 0x15 mask, so the
            // default 0 is never applied.
            BindingAdapters.bindIconColor(this.undoButton, undoTint);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Sets the shared handler and makes the button clickable only when undo is enabled, so
            // a disabled undo button ignores taps even though a handler is attached.
            ViewBindingAdapter.setOnClick(this.undoButton, clickHandler, undoEnabled);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Redo tint, applied under the same 0x16 mask that computed it.
            BindingAdapters.bindIconColor(this.redoButton, redoTint);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Redo click binding, clickable only while redoEnabled is true.
            ViewBindingAdapter.setOnClick(this.redoButton, clickHandler, redoEnabled);
        }
    }
    // Listener Stub Implementations
    public static class ClickDelegate implements android.view.View.OnClickListener {
        public UndoRedoListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the current listener, which withHandler set before the
            // delegate was handed to any view.
            this.value.onClick(arg0); 
        }

        /**
         * Points the delegate at a new listener and returns null instead of itself when that
         * listener is null.
         */
        public ClickDelegate withHandler(UndoRedoListener value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.undoEnabled
        flag 1 (0x2L): vm.redoEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
