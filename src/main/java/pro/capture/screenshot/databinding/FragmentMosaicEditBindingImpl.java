/*
 * Binds fragment_mosaic_edit. A MosaicState decides which tool button is checked, which ones are
 * dimmed and which icon the icon button shows, and a MosaicPresenter2 receives clicks from all six
 * buttons. Setters and observable changes set bits in dirtyFlags and request a rebind.
 * executeBindings snapshots the bits, re-reads and re-registers the selectedId and iconRes
 * observables, and updates only the views whose inputs changed. Bit 0x1 means selectedId changed,
 * 0x2 iconRes changed, 0x4 confirm segment changed, 0x8 new model, 0x10 new presenter and 0x20
 * full invalidate.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;

import app.capture.listener.MosaicPresenter2;

import viewmodel.MosaicState;

import pro.capture.screenshot.widget.CheckedIconImageView;

public class FragmentMosaicEditBindingImpl extends FragmentMosaicEditBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots. The confirm segment is an include of the root (slot 0) placed at
        // slot 8, and slots 1 to 7 are the FlexboxLayout and the six buttons.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"segment_edit_confirm"},
                new int[] {8},
                new int[] {pro.capture.screenshot.R.layout.segment_edit_confirm});
        sViewsWithIds = null;
    }

    public final LinearLayout mboundView0;
    public final FlexboxLayout mboundView1;
    public long dirtyFlags;
    public MosaicClickListenerWrapper mosaicClickListener;

    public FragmentMosaicEditBindingImpl(DataBindingComponent bindingComponent,
                                         View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentMosaicEditBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        super(bindingComponent, root, 3
                , (SegmentEditConfirmBinding) bindings[8]
                , (CheckedIconImageView) bindings[3]
                , (CheckedIconImageView) bindings[7]
                , (CheckedIconImageView) bindings[5]
                , (CheckedIconImageView) bindings[6]
                , (CheckedIconImageView) bindings[4]
                , (CheckedIconImageView) bindings[2]
        );
        this.dirtyFlags = -1L;
        // initialize
        // views
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (FlexboxLayout) bindings[1];
        mboundView1.setTag(null);
        setContainedBinding(confirmSegment);
        mosaicButton.setTag(null);
        drawButton.setTag(null);
        eraserButton.setTag(null);
        rectButton.setTag(null);
        iconButton.setTag(null);
        extraButton.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (confirmSegment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 passes every mask used in executeBindings (0x2b, 0x29, 0x2a and 0x30), so the
            // next pass rebuilds all bound state.
            dirtyFlags = 32;
        }
        confirmSegment.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        confirmSegment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is registered on selectedId and id 1 on iconRes in executeBindings, and id 2
        // maps to the confirm segment. So onChangeViewModelData handles selectedId and
        // onChangeViewModelSelection handles iconRes.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelSelection((ObservableInt) object, fieldId);
            case 2:
                return onChangeConfirmBinding((SegmentEditConfirmBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(ObservableInt ViewModelData, int fieldId) {
        // Only field id 0 marks the bit. Any other field id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSelection(ObservableInt ViewModelSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeConfirmBinding(SegmentEditConfirmBinding ConfirmBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // A change reported by the confirm segment sets 0x4 and leads to a rebind of this
                // binding, which ends by running the segment's own bindings.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((MosaicState) variable);
        } else if (9 == variableId) {
            setListener((MosaicPresenter2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MosaicState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 passes masks 0x2b, 0x29 and 0x2a, so a new model re-reads both observables and
            // refreshes checks, alphas and the icon, but not the click listeners.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setListener(MosaicPresenter2 Listener) {
        this.listener = Listener;
        synchronized (this) {
            // 0x10 passes only mask 0x30, so a new presenter rewires the clicks without touching
            // the check state.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field shortcuts
        MosaicState ViewModel = viewModel;
        MosaicPresenter2 Listener = listener;
        MosaicClickListenerWrapper ListenerOnClick = null;
        boolean drawOrEraserSelected = true;
        boolean rectSelected;
        boolean eraserSelected;
        boolean drawSelected;
        float toolAlpha;
        int iconRes;
        // The outer mask 0x2b covers any input of the selection or the icon. The inner masks split
        // it so that a selectedId change (0x1) does not re-read iconRes and an iconRes change
        // (0x2) does not re-read selectedId.
        if ((dirtyFlags & 0x2bL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableInt ViewModelData = null;
                if (ViewModel != null) {
                    // read ViewModel.selectedId
                    ViewModelData = ViewModel.selectedId;
                }
                // This registers local id 0 on the current model's selectedId, replacing any
                // earlier registration. With no model, null is passed and selectedId stays 0.
                updateRegistration(0, ViewModelData);
                int selectedId = 0;
                if (ViewModelData != null) {
                    selectedId = ViewModelData.get();
                }
                // selectedId is compared with three view ids. A value matching none of them, such
                // as 0 with no model, leaves all three buttons unchecked.
                rectSelected = selectedId == pro.capture.screenshot.R.id.mosaic_rect;
                eraserSelected = selectedId == pro.capture.screenshot.R.id.mosaic_eraser;
                drawSelected = selectedId == pro.capture.screenshot.R.id.mosaic_draw;
                if ((dirtyFlags & 0x29L) != 0) {
                    dirtyFlags |= eraserSelected ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    dirtyFlags |= drawSelected ? 0x200L : 0x100L;
                }
                // dim while the eraser is selected
                toolAlpha = eraserSelected ? 0.3F : 1.0F;
            } else {
                // These are placeholder values, because the alpha and checks are only applied
                // under mask 0x29, which is not set on this path.
                drawSelected = false;
                rectSelected = false;
                eraserSelected = false;
                toolAlpha = 0.0F;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableInt ViewModelSelection = null;
                if (ViewModel != null) {
                    // read ViewModel.iconRes
                    ViewModelSelection = ViewModel.iconRes;
                }
                // Local id 1 follows iconRes the same way, and with no model or observable iconRes
                // is 0.
                updateRegistration(1, ViewModelSelection);
                if (ViewModelSelection != null) {
                    iconRes = ViewModelSelection.get();
                } else {
                    iconRes = 0;
                }
            } else {
                iconRes = 0;
            }
        } else {
            iconRes = 0;
            drawSelected = false;
            rectSelected = false;
            eraserSelected = false;
            toolAlpha = 0.0F;
        }
        // Mask 0x30 is presenter 0x10 | invalidate 0x20. The wrapper is created once with its
        // presenter swapped, and with a null presenter ListenerOnClick stays null, so the buttons
        // lose their click handler below.
        if ((dirtyFlags & 0x30L) != 0 && Listener != null) {
            if (mosaicClickListener == null) {
                mosaicClickListener = new MosaicClickListenerWrapper();
            }
            ListenerOnClick = mosaicClickListener.withListener(Listener);
        }
        float extraAlpha;
        if ((dirtyFlags & 0x29L) != 0) {
            // drawOrEraserSelected starts true and keeps that value when draw is selected;
            // otherwise it takes the eraser state. For example, with rect selected it becomes
            // false, so extraAlpha is 0.3 and the extra button is dimmed.
            if (!drawSelected) {
                drawOrEraserSelected = eraserSelected;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                dirtyFlags |= drawOrEraserSelected ? 0x80L : 0x40L;
            }
            extraAlpha = drawOrEraserSelected ? 1.0F : 0.3F;
        } else {
            extraAlpha = 0.0F;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // All six buttons share one wrapper, which forwards the clicked View to the presenter.
            mosaicButton.setOnClickListener(ListenerOnClick);
            drawButton.setOnClickListener(ListenerOnClick);
            eraserButton.setOnClickListener(ListenerOnClick);
            rectButton.setOnClickListener(ListenerOnClick);
            iconButton.setOnClickListener(ListenerOnClick);
            extraButton.setOnClickListener(ListenerOnClick);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // View.setAlpha exists from API 11, so below that level the alphas are skipped while
            // the checked states are still set.
            if (getBuildSdkInt() >= 11) {
                mosaicButton.setAlpha(toolAlpha);
                iconButton.setAlpha(toolAlpha);
                extraButton.setAlpha(extraAlpha);
            }
            drawButton.setChecked(drawSelected);
            eraserButton.setChecked(eraserSelected);
            rectButton.setChecked(rectSelected);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            iconButton.setImageResource(iconRes);
        }
        // The confirm segment's pending bindings run at the end of every pass, whatever bits were
        // set.
        executeBindingsOn(confirmSegment);
    }

    // callback impls
    public static class MosaicClickListenerWrapper implements View.OnClickListener {
        public MosaicPresenter2 listener;

        public MosaicClickListenerWrapper withListener(MosaicPresenter2 listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // This delegates to the presenter set by withListener, which only hands the wrapper
            // out when that presenter is non-null.
            this.listener.onClick(view);
        }
    }

}
