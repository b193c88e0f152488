/*
 * Drives the four tool buttons from three observables of the view model and sends their taps to
 * one presenter. Each setter or observable change ORs a dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits under the lock, then recomputes only what the changed
 * inputs feed: button alpha from processing, the swap icon from orientation, and the enabled state
 * from ready and processing together. Observables sit in three slots, 0 processing, 1 orientation
 * and 2 ready, and onFieldChange routes each slot back to its own dirty bit.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.StitchPresenter;

import pro.capture.screenshot.R;

import viewmodel.StitchState;

public class ActivityStitchBindingImpl extends ActivityStitchBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 10 are the views found by id; slots 0 to 4 are the root and the four buttons
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.edit_ad_container, 6);
        sViewsWithIds.put(R.id.edit_tools_container, 7);
        sViewsWithIds.put(R.id.stitch_list, 8);
        sViewsWithIds.put(R.id.edit_state_view, 9);
        sViewsWithIds.put(R.id.edit_float_tools_container, 10);
    }
    // listeners
    public ActivityStitchBindingImpl.StitchClickListener clickListener;

    /**
     * Dirty bits: 0x1 processing, 0x2 orientation, 0x4 ready, 0x8 view model, 0x10 click handler,
     * 0x20 full refresh from invalidateAll; all ones until the constructor's invalidateAll sets
     * 0x20.
     */
    public long dirtyFlags = -1L;
    public ActivityStitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityStitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three observable slots that updateRegistration fills in
        // executeBindings.
        super(bindingComponent, root, 3
            , (com.bravolia.module.ad.view.AdContainerView) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (com.bravolia.module.kernel.widget.StateView) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (pro.capture.screenshot.widget.IconTextView) bindings[4]
            , (pro.capture.screenshot.widget.IconTextView) bindings[1]
            , (pro.capture.screenshot.widget.IconTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (pro.capture.screenshot.widget.IconTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.cropButton.setTag(null);
        this.rotateButton.setTag(null);
        this.swapButton.setTag(null);
        this.fourthButton.setTag(null);
        this.toolsRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void  setClickHandler (StitchPresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x10 feeds only the listener mask 0x30.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void  setViewModel (StitchState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every view-model mask (0x29, 0x2a, 0x2d), so a new view model recomputes
            // alpha, icon and enabled state.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Reached from slot 0, the processing observable; field id 0 is the whole-value change and
     * marks 0x1.
     */
    public final boolean onFirstModelChanged(ObservableBoolean FirstModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached from slot 2, the ready observable, and marks 0x4.
     */
    public final boolean onSecondModelChanged(ObservableBoolean SecondModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached from slot 1, the orientation observable, and marks 0x2.
     */
    public final boolean onThirdModelChanged(ObservableInt ThirdModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstModelChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onThirdModelChanged((ObservableInt) object, fieldId);
            case 2 :
                return onSecondModelChanged((ObservableBoolean) object, fieldId);
        }
        return false;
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
    public boolean setVariable(int variableId, Object variable)  {
        // variable ids: 21 = view model, 9 = click handler
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((StitchState) variable);
        }
        else if (9 == variableId) {
            setClickHandler((StitchPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask used by executeBindings, so the next pass writes all
                // bound properties.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step so a change during the pass gets its
            // own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean buttonsEnabled = false;
        float buttonAlpha = 0;
        StitchState viewModel = this.mViewModel;
        StitchPresenter clickHandler = this.mClickHandler;
        ObservableBoolean viewModelProcessing;
        boolean viewModelProcessingValue;
        String swapButtonDrawableTop;
        boolean viewModelReadyValue;
        StitchClickListener clickHandlerOnClick = null;

        // 0x2f is any view-model input or full refresh; without one, the else branch fills
        // placeholders that no setter uses.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 is processing, view model or full refresh.
            if ((dirtyFlags & 0x29L) != 0) {
                viewModelProcessing = viewModel != null ? viewModel.processing : null;
                updateRegistration(0, viewModelProcessing);
                viewModelProcessingValue = viewModelProcessing != null ? viewModelProcessing.get() : false;
                if ((dirtyFlags & 0x29L) != 0) {
                    if(viewModelProcessingValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Example: processing true gives alpha 0.5 on all four buttons; false or a null
                // view model gives 1.
                buttonAlpha = viewModelProcessingValue ? 0.5f : 1f;
            } else {
                viewModelProcessing = null;
                viewModelProcessingValue = false;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableInt viewModelOrientation = viewModel != null ? viewModel.orientation : null;
                updateRegistration(1, viewModelOrientation);
                // Only orientation 1 counts as horizontal; 0, any other value or a null observable
                // selects the vertical swap icon.
                boolean horizontal = (viewModelOrientation != null ? viewModelOrientation.get() : 0) == 1;
                if ((dirtyFlags & 0x2aL) != 0) {
                    if(horizontal) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                swapButtonDrawableTop = swapButton.getResources()
                        .getString(horizontal ? R.string.gmd_swap_horiz : R.string.gmd_swap_vert);
            } else {
                swapButtonDrawableTop = null;
            }
            // 0x2d adds processing to the ready inputs because the enabled state depends on both.
            if ((dirtyFlags & 0x2dL) != 0) {
                ObservableBoolean viewModelReady = viewModel != null ? viewModel.ready : null;
                updateRegistration(2, viewModelReady);
                viewModelReadyValue = viewModelReady != null ? viewModelReady.get() : false;
                if ((dirtyFlags & 0x2dL) != 0) {
                    // 0x200 in the local copy marks ready as true and is what triggers the
                    // processing re-read below.
                    if(viewModelReadyValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelReadyValue = false;
            }
        } else {
            viewModelProcessing = null;
            viewModelProcessingValue = false;
            viewModelReadyValue = false;
            buttonAlpha = 0;
            swapButtonDrawableTop = null;
        }
        // 0x30 is click handler or full refresh; one StitchClickListener is kept and rebound, and
        // a null handler yields a null listener.
        if ((dirtyFlags & 0x30L) != 0) {
            // read clickHandler::onClick
            if (clickHandler == null) {
                clickHandlerOnClick = null;
            } else {
                if(this.clickListener == null) {
                    clickHandlerOnClick = (this.clickListener = new StitchClickListener());
                }
                else {
                    clickHandlerOnClick = this.clickListener;
                }
                clickHandlerOnClick.bind(clickHandler);
            }
        }
        // the buttons are enabled only while the view model is ready and not processing
        boolean notProcessing;
        // Processing is read again here because a pass started only by ready (0x4) skips the first
        // processing read; slot 0 is registered again with the same observable.
        if ((dirtyFlags & 0x200L) != 0) {
                if (viewModel != null) {
                    viewModelProcessing = viewModel.processing;
                }
                updateRegistration(0, viewModelProcessing);
                if (viewModelProcessing != null) {
                    viewModelProcessingValue = viewModelProcessing.get();
                }
            if ((dirtyFlags & 0x29L) != 0) {
                if(viewModelProcessingValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            notProcessing = !viewModelProcessingValue;
        } else {
            notProcessing = false;
        }
        long enabledDirtyFlags = dirtyFlags & 0x2dL;
        // Example: ready true with processing false enables the buttons; ready true with
        // processing true, or ready false, leaves buttonsEnabled false.
        if (enabledDirtyFlags != 0 && viewModelReadyValue) {
            buttonsEnabled = notProcessing;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.cropButton.setOnClickListener(clickHandlerOnClick);
            this.rotateButton.setOnClickListener(clickHandlerOnClick);
            this.swapButton.setOnClickListener(clickHandlerOnClick);
            this.fourthButton.setOnClickListener(clickHandlerOnClick);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // setAlpha is called only on API level 11 or later.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.cropButton.setAlpha(buttonAlpha);
                    this.rotateButton.setAlpha(buttonAlpha);
                    this.swapButton.setAlpha(buttonAlpha);
                    this.fourthButton.setAlpha(buttonAlpha);
            }
        }
        // Uses the mask taken before 0x200 was added, so the enabled state is written whenever
        // ready, processing, view model or full refresh changed.
        if (enabledDirtyFlags != 0) {
            this.cropButton.setEnabled(buttonsEnabled);
            this.rotateButton.setEnabled(buttonsEnabled);
            this.swapButton.setEnabled(buttonsEnabled);
            this.fourthButton.setEnabled(buttonsEnabled);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // A null view model or orientation still writes an icon, the vertical one, because the
            // string is resolved whenever 0x2a is set.
            this.swapButton.setDrawableTop(swapButtonDrawableTop);
        }
    }
    // Listener Stub Implementations
    public static class StitchClickListener implements android.view.View.OnClickListener{
        /**
         * Current presenter; onClick forwards the tapped view to it, so the presenter tells the
         * four buttons apart by view.
         */
        public StitchPresenter value;
        public StitchClickListener bind(StitchPresenter value) {
            this.value = value;
            // Returns null for a null presenter; executeBindings ignores the result and checks for
            // null itself.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
