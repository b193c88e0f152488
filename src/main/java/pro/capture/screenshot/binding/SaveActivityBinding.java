/*
 * Drives the save screen's views from a SaveModel and a SaveActivityPresenter. setModel and
 * setPresenter store the object, set a dirty bit and request a rebind. executeBindings then reads
 * the model's observable format number and turns it into visibility and label choices for the back
 * button, the tag and tool rows, the divider, the progress ring, the click container and the edit
 * icon. It also points nine views at one shared listener that forwards clicks to the presenter.
 * Dirty bits are 0x1 for a format change, 0x2 for the model, 0x4 for the presenter and 0x8 for a
 * full invalidation.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.SaveModel;
import pro.capture.screenshot.mvp.presenter.SaveActivityPresenter;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.widget.IconTextView;

public class SaveActivityBinding extends SaveActivityBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 17 to 19 come from this table. The toolbar, thumbnail and ad container get no
        // bound values, and their tags are not cleared in the constructor.
        sViewsWithIds.put(pro.capture.screenshot.R.id.qt, 17);
        sViewsWithIds.put(pro.capture.screenshot.R.id.m3, 18);
        sViewsWithIds.put(pro.capture.screenshot.R.id.lx, 19);
    }
    /**
     * Private views that executeBindings sets but that the base class does not expose.
     */
    private final android.widget.LinearLayout rootLayout;
    private final IconTextView backButton;
    private final android.widget.HorizontalScrollView tagScroll;
    private final com.google.android.flexbox.FlexboxLayout tagsFlex;
    private final android.view.View divider;
    private final android.widget.HorizontalScrollView toolScroll;
    private final com.google.android.flexbox.FlexboxLayout toolsFlex;
    /**
     * Created on first use and reused; a later pass only swaps the presenter it forwards to.
     */
    private pro.capture.screenshot.binding.SaveActivityBinding.PresenterClickListener clickListener;

    /**
     * Starts with all bits set, so every mask test in the first pass passes.
     */
    private long mDirtyFlags = -1L;

    public SaveActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 20 slots: the root in slot 0 and views in slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SaveActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the model's format, registered as local id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (AdContainerView) bindings[19]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (IconTextView) bindings[6]
            , (IconTextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slots 0 to 16 are cast and then have their tags cleared, one view at a time.
        this.rootLayout.setTag(null);
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        this.tagScroll = (android.widget.HorizontalScrollView) bindings[10];
        this.tagScroll.setTag(null);
        this.tagsFlex = (com.google.android.flexbox.FlexboxLayout) bindings[11];
        this.tagsFlex.setTag(null);
        this.divider = (android.view.View) bindings[16];
        this.divider.setTag(null);
        this.toolScroll = (android.widget.HorizontalScrollView) bindings[4];
        this.toolScroll.setTag(null);
        this.toolsFlex = (com.google.android.flexbox.FlexboxLayout) bindings[5];
        this.toolsFlex.setTag(null);
        this.donutProgress.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.clickContainer.setTag(null);
        this.shareText.setTag(null);
        this.editIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.saveText.setTag(null);
        this.openText.setTag(null);
        this.closeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the model mask 0xb (0x1|0x2|0x8) and the presenter mask 0xc
                // (0x4|0x8), so a full invalidation reruns both branches of executeBindings.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 selects the model and id 2 the presenter, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setModel((SaveModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((SaveActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SaveModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets bit 0x2, which falls inside mask 0xb, so the next pass recomputes every
            // format-driven view state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPresenter(SaveActivityPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Sets bit 0x4, which only mask 0xc tests, so a presenter change rewires the listeners
            // without touching visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the format ObservableInt. Changes from any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableInt State, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks bit 0x1, and returning true reports the change as one this binding
            // uses.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model and presenter are read into locals once, and the rest of the pass uses only
        // these copies.
        SaveModel model = mModel;
        SaveActivityPresenter presenter = mPresenter;
        int scrollVisibility = 0;
        // True for a format change, a model change or a full invalidation. A presenter-only change
        // (0x4) skips all model work.
        long modelDirtyFlags = dirtyFlags & 0xbL;
        boolean formatAtLeast110;
        int clickContainerVisibility;
        String editIconDrawableTop;
        int flexVisibility;
        int backButtonVisibility;
        String editIconText;
        int dividerVisibility;
        boolean formatIs101;
        if (modelDirtyFlags != 0) {
            ObservableInt modelFormat;
            if (model != null) {
                modelFormat = model.format;
            } else {
                modelFormat = null;
            }
            // Runs on every model pass, so observation follows the current model's format, or
            // holds nothing when that is null.
            updateRegistration(0, modelFormat);
            int formatValue;
            if (modelFormat != null) {
                formatValue = modelFormat.get();
            } else {
                // A null model or format acts as 0. That hides the back button (8), the click
                // container (8) and the divider (4), makes the flex rows invisible (4), and shows
                // the scroll rows and the progress ring (0).
                formatValue = 0;
            }
            // Example: format 111 makes formatAtLeast110 and formatIs111 true. The flex rows and
            // click container become visible (0), the progress ring is hidden (8), and the edit
            // icon takes the first string of each pair below. Format 101 instead shows the back
            // button and hides both scroll rows.
            formatAtLeast110 = formatValue >= 110;
            formatIs101 = formatValue == 101;
            boolean formatIs111 = formatValue == 111;
            if (modelDirtyFlags != 0) {
                if (formatAtLeast110) {
                    dirtyFlags |= 0x80L | 0x200L | 0x200000L | 0x800000L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L | 0x100000L | 0x400000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (formatIs101) {
                    dirtyFlags |= 0x20L | 0x8000L;
                } else {
                    dirtyFlags |= 0x10L | 0x4000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (formatIs111) {
                    dirtyFlags |= 0x20000L | 0x80000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x40000L;
                }
            }
            // isStandardChannel is read on each model pass and is not observed, so a change in it
            // shows only after the next pass.
            boolean showDivider = formatAtLeast110 && !SystemUtils.isStandardChannel();
            // Visibility codes follow View: 0 visible, 4 invisible, 8 gone.
            clickContainerVisibility = formatAtLeast110 ? 0 : 8;
            flexVisibility = formatAtLeast110 ? 0 : 4;
            scrollVisibility = formatIs101 ? 8 : 0;
            backButtonVisibility = formatIs101 ? 0 : 8;
            // Both strings are loaded through editIcon's resources. formatIs111 selects the first
            // of each pair.
            editIconDrawableTop = editIcon.getResources().getString(formatIs111 ? pro.capture.screenshot.R.string.ak6 : pro.capture.screenshot.R.string.b16);
            editIconText = editIcon.getResources().getString(formatIs111 ? pro.capture.screenshot.R.string.b7z : pro.capture.screenshot.R.string.az);
            if ((dirtyFlags & 0xbL) != 0) {
                if (showDivider) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            dividerVisibility = showDivider ? 0 : 4;
        } else {
            // These defaults apply only when no model bit is set. The view block guarded by 0xb is
            // then skipped, so none of them reaches a view.
            dividerVisibility = 0;
            formatAtLeast110 = false;
            editIconText = null;
            backButtonVisibility = 0;
            flexVisibility = 0;
            formatIs101 = false;
            clickContainerVisibility = 0;
            editIconDrawableTop = null;
        }
        PresenterClickListener presenterClick;
        // With a null presenter, presenterClick stays null and the listener block below clears
        // each view's listener.
        if ((dirtyFlags & 0xcL) != 0 && presenter != null) {
            PresenterClickListener listener = this.clickListener;
            if (listener == null) {
                listener = new PresenterClickListener();
                this.clickListener = listener;
            }
            // setValue returns the shared listener itself for a non-null presenter.
            presenterClick = listener.setValue(presenter);
        } else {
            presenterClick = null;
        }
        long progressDirtyFlags = dirtyFlags & 0xbL;
        int donutProgressVisibility;
        if (progressDirtyFlags != 0) {
            // the progress is hidden once the format reaches 110 or equals 101
            boolean hideProgress = formatAtLeast110 || formatIs101;
            if (hideProgress) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            // Formats 101 and anything from 110 up give 8, hiding the ring. Other values give 0.
            donutProgressVisibility = hideProgress ? 8 : 0;
        } else {
            donutProgressVisibility = 0;
        }
        // Uses the same 0xb mask as the computation above, so views change only on passes that
        // computed fresh values.
        if((dirtyFlags & 0xbL) != 0) {
            this.backButton.setVisibility(backButtonVisibility);
            this.tagScroll.setVisibility(scrollVisibility);
            this.tagsFlex.setVisibility(flexVisibility);
            this.divider.setVisibility(dividerVisibility);
            this.toolScroll.setVisibility(scrollVisibility);
            this.toolsFlex.setVisibility(flexVisibility);
            this.donutProgress.setVisibility(donutProgressVisibility);
            this.clickContainer.setVisibility(clickContainerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editIcon, editIconText);
            this.editIcon.setDrawableTop(editIconDrawableTop);
        }
        // All nine views share one listener. The presenter's onClick receives the clicked view.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleText.setOnClickListener(presenterClick);
            this.subtitleText.setOnClickListener(presenterClick);
            this.clickContainer.setOnClickListener(presenterClick);
            this.shareText.setOnClickListener(presenterClick);
            this.editIcon.setOnClickListener(presenterClick);
            this.deleteIcon.setOnClickListener(presenterClick);
            this.saveText.setOnClickListener(presenterClick);
            this.openText.setOnClickListener(presenterClick);
            this.closeText.setOnClickListener(presenterClick);
        }
    }

    /**
     * Holds the current presenter and passes each click, with its view, to that presenter's
     * onClick.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        private SaveActivityPresenter value;
        /**
         * Returns null for a null presenter and this for any other, so the caller can use the
         * result directly as the listener.
         */
        public PresenterClickListener setValue(SaveActivityPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
