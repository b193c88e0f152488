/*
 * Binds the deeper sticker layout so that the presenter becomes the root's click handler and the
 * seek bar's progress listener. setPresenter sets dirty bit 2 and requests a rebind, invalidateAll
 * sets full-refresh bit 4, and executeBindings reads mask 6 to reapply both listeners. Clicks go
 * through one reused PresenterClickListener, which forwards them to whichever presenter it last
 * bound.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.capture.listener.PhotoEditPresenter;

import viewmodel.TextStyleViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.BubbleSeekBar;

public class FragmentPhotoStickerDeeperBindingImpl extends FragmentPhotoStickerDeeperBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public FragmentPhotoStickerDeeperBindingImpl.PresenterClickListener presenterClickListener;
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final BubbleSeekBar seekBar;

    public FragmentPhotoStickerDeeperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are two slots: index 0 is the root LinearLayout and index 1 the seek bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentPhotoStickerDeeperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll() at the end replaces them with the full-refresh bit 4.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) bindings[1];
        this.seekBar = bubbleSeekBar;
        bubbleSeekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    public void setPresenter(PhotoEditPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 2 marks the presenter. executeBindings() tests it together with full-refresh bit 4, as mask 6.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setViewModel(TextStyleViewModel ViewModel) {
        // Only stores the value; executeBindings never reads viewModel.
        this.viewModel = ViewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh therefore rebinds both listeners even when no presenter was ever set.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Ids 21 and 9 set viewModel and presenter; other ids return false and change nothing.
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        } else if (9 != variableId) {
            return false;
        } else {
            setPresenter((PhotoEditPresenter) variable);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        FragmentPhotoStickerDeeperBindingImpl.PresenterClickListener presenterClickListener;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PhotoEditPresenter Presenter = this.presenter;
        long presenterDirty = dirtyFlags & 6;
        // If the presenter is null or no relevant bit is set, the click listener stays null; when
        // the bits are set, this clears the root's click handler.
        if (presenterDirty == 0 || Presenter == null) {
            presenterClickListener = null;
        } else {
            // The listener object is created once and reused, and only its presenter is swapped.
            FragmentPhotoStickerDeeperBindingImpl.PresenterClickListener listener = this.presenterClickListener;
            if (listener == null) {
                listener = new FragmentPhotoStickerDeeperBindingImpl.PresenterClickListener();
                this.presenterClickListener = listener;
            }
            presenterClickListener = listener.bindPresenter(Presenter);
        }
        if (presenterDirty != 0) {
            this.rootLayout.setOnClickListener(presenterClickListener);
            // The presenter is passed straight to the seek bar, including when it is null.
            this.seekBar.setOnProgressChangedListener(Presenter);
        }
    }

    /**
     * Forwards a view click to the presenter set by bindPresenter.
     */
    public static class PresenterClickListener implements View.OnClickListener {
        public PhotoEditPresenter presenter;

        public FragmentPhotoStickerDeeperBindingImpl.PresenterClickListener bindPresenter(PhotoEditPresenter value) {
            this.presenter = value;
            // Returning null for a null value lets the caller install no listener at all.
            return value == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // executeBindings() binds only non-null presenters, so a click routed from there has a target.
            this.presenter.onClick(view);
        }
    }
}
