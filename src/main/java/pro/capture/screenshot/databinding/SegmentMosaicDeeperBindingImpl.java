/*
 * Binds a row holding a BubbleSeekBar to the mosaic state and presenter. The state's progress
 * value is an ObservableInt watched in local field slot 0, so a change to it sets a dirty bit and
 * schedules a rebind that copies the new value into the seek bar. The presenter serves as the seek
 * bar's progress listener and, wrapped in the cached ClickListener, as the root layout's click
 * handler. The seek bar's range of 1 to 5 is set only on a full pass.
 */
package pro.capture.screenshot.databinding;

import android.view.View;

import app.capture.listener.MosaicPresenter;

import viewmodel.MosaicState;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class SegmentMosaicDeeperBindingImpl extends SegmentMosaicDeeperBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views looked up by id; both views come from the tag-based
        // slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final android.widget.LinearLayout rootLayout;
    public final pro.capture.screenshot.widget.BubbleSeekBar seekBar;
    public SegmentMosaicDeeperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the root layout, 1 the seek bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SegmentMosaicDeeperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, filled by updateRegistration(0, ...) with the progress observable.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekBar = (pro.capture.screenshot.widget.BubbleSeekBar) bindings[1];
        this.seekBar.setTag(null);
        // Makes the binding retrievable from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier bits with 0x8, which passes every test in executeBindings
                // (0xb, 0xc and 0x8), so the next pass redoes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No children here; only this binding's own bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a wrong-typed value throws ClassCastException at the cast.
        if (21 == variableId) {
            setViewModel((MosaicState) variable);
        }
        else if (9 == variableId) {
            setProgressListener((MosaicPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MosaicState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes only the 0xb mask, so the pass re-registers and rereads progress but
            // leaves the listeners and range alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setProgressListener(MosaicPresenter ProgressListener) {
        this.mProgressListener = ProgressListener;
        synchronized(this) {
            // 0x4 passes only the 0xc mask, so only the two listeners are reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress observable; no other slot exists since the local field count is
        // 1.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChange(ObservableInt ViewModel, int fieldId) {
        // Field id 0 marks 0x1 so the next executeBindings() rereads progress; other field ids report no change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelProgressGet = 0;
        ClickListener progressListenerOnClickAndroidViewViewAndroidAppCaptureListenerMosaicPresenter = null;
        ObservableInt androidViewViewAndroidAppCaptureListenerMosaicPresenter = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MosaicState viewModel = mViewModel;
        MosaicPresenter progressListener = mProgressListener;
        // 0xb is 0x8 | 0x2 | 0x1: a full pass, a new state object or a progress change. Example:
        // progress changes to 3, onViewModelFieldChange sets 0x1, and this block rereads 3 and
        // pushes it through setProgress.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    androidViewViewAndroidAppCaptureListenerMosaicPresenter = viewModel.progress;
                }


                // Re-registers slot 0 on each such pass, so a replaced or null state stops the old
                // observable from triggering rebinds and the new one is watched instead.
                updateRegistration(0, androidViewViewAndroidAppCaptureListenerMosaicPresenter);


                // With no state or no progress observable, progress stays 0 and the seek bar is
                // given 0.
                if (androidViewViewAndroidAppCaptureListenerMosaicPresenter != null) {
                    // read viewModel.progress.get()
                    viewModelProgressGet = androidViewViewAndroidAppCaptureListenerMosaicPresenter.get();
                }
        }
        // 0xc is 0x8 | 0x4: a full pass or a new presenter.
        if ((dirtyFlags & 0xcL) != 0) {
                // read progressListener != null
            if ((progressListener) != null) {

                // Reuses one ClickListener across passes; setValue stores the presenter and
                // returns the wrapper. With a null presenter this line is skipped, the local stays
                // null and the root layout's click listener is cleared.
                progressListenerOnClickAndroidViewViewAndroidAppCaptureListenerMosaicPresenter = (((mProgressListenerOnClickAndroidViewViewAndroidAppCaptureListenerMosaicPresenterCached == null) ? (mProgressListenerOnClickAndroidViewViewAndroidAppCaptureListenerMosaicPresenterCached = new ClickListener()) : mProgressListenerOnClickAndroidViewViewAndroidAppCaptureListenerMosaicPresenterCached)).setValue(progressListener);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.rootLayout.setOnClickListener(progressListenerOnClickAndroidViewViewAndroidAppCaptureListenerMosaicPresenter);
            // The presenter itself is the seek bar's progress listener.
            this.seekBar.setOnProgressChangedListener(progressListener);
        }
        // The range is applied only on a full pass, before progress is set below.
        if ((dirtyFlags & 0x8L) != 0) {

            this.seekBar.setMin((float) 1.0);
            this.seekBar.setMax((float) 5.0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.seekBar.setProgress(viewModelProgressGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * Presenter that clicks are forwarded to; replaced on each pass that has a non-null
         * presenter.
         */
        public MosaicPresenter value;
        /**
         * Returns null for a null presenter, so the caller installs no click listener.
         */
        public ClickListener setValue(MosaicPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the stored presenter.
            this.value.onClick(arg0); 
        }
    }
    // callback impls
    public  ClickListener mProgressListenerOnClickAndroidViewViewAndroidAppCaptureListenerMosaicPresenterCached;
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): progressListener
        flag 3 (0x8L): null
    flag mapping end*/
}
