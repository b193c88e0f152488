/*
 * Connects a FloatingStyleModel and a FloatingStylePresenter to a settings screen made of two
 * switches, two BubbleSeekBars, three clickable rows, two label TextViews and an AutoLightView
 * preview. The setters and the observable-field callbacks only set bits in dirtyFlags and request
 * a rebind. Later, executeBindings snapshots and clears those bits, re-reads only the model fields
 * whose sections are dirty, and pushes the values to the views. The model's border, size, alpha,
 * color and enabled observables are registered under local ids 0 to 4, and onFieldChange maps each
 * id back to its own bit, 0x1 to 0x10. A presenter change rewires every listener at once.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.FloatingStyleModel;
import pro.capture.screenshot.mvp.presenter.FloatingStylePresenter;
import pro.capture.screenshot.widget.AutoLightView;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class FloatingStyleBinding2 extends FloatingStyleBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 11 to 14 hold views that have no binding expression, so mapBindings finds them by id;
     * the constructor casts them to the Toolbar, LinearLayout, LinearLayout and TextView that the
     * superclass expects.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.qt, 11);
        viewsWithIds.put(R.id.fr, 12);
        viewsWithIds.put(R.id.fy, 13);
        viewsWithIds.put(R.id.fx, 14);
    }
    // views
    private final LinearLayout container;
    /**
     * Preview view that receives the model's alpha, size and color through setButtonAlpha,
     * setButtonSize and setButtonColor.
     */
    private final AutoLightView frame;
    /**
     * Shows the alpha label, which is formatted from the b9a string and the alpha value.
     */
    private final TextView textView4;
    /**
     * Shows the size label, which is formatted from the adb string and the size value.
     */
    private final TextView textView5;
    // listeners
    private FloatingStyleClickListener clickListener;
    /**
     * Pending-update bits: 0x1 border, 0x2 size, 0x4 alpha, 0x8 color, 0x10 enabled, 0x20 view
     * model, 0x40 presenter and 0x80 full rebind. It starts at -1, so every bit is set until the
     * constructor's invalidateAll replaces it. Every read and write happens inside
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    // Notifies when a view is clicked
    public static class FloatingStyleClickListener implements android.view.View.OnClickListener {
        /**
         * The presenter that clicks are forwarded to; it is replaced on each presenter rebind, so
         * a single listener instance is reused.
         */
        private FloatingStylePresenter value;

        /**
         * Returns null for a null presenter, so the caller installs no click listener at all
         * instead of one with nothing to forward to.
         */
        public FloatingStyleClickListener setPresenter(FloatingStylePresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    public FloatingStyleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array: slots 0 to 10 with the tagged views, and slots 11 to
        // 14 with the views listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private FloatingStyleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding tracks, matching the local ids 0
        // to 4 used in executeBindings.
        super(bindingComponent, root, 5
            , (SwitchCompat) bindings[8]
            , (LinearLayout) bindings[12]
            , (BubbleSeekBar) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , (SwitchCompat) bindings[10]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[13]
            , (BubbleSeekBar) bindings[6]
            , (Toolbar) bindings[11]
            );
        // Clears the layout tags that served only to locate each view during mapBindings.
        this.enableSwitch.setTag(null);
        this.opacitySeekBar.setTag(null);
        this.colorLayout.setTag(null);
        this.shapeLayout.setTag(null);
        this.borderLayout.setTag(null);
        this.borderSwitch.setTag(null);
        this.sizeSeekBar.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.frame = (AutoLightView) bindings[1];
        this.frame.setTag(null);
        this.textView4 = (TextView) bindings[3];
        this.textView4.setTag(null);
        this.textView5 = (TextView) bindings[5];
        this.textView5.setTag(null);
        setRootTag(root);
        // Sets every section dirty and schedules the first bind pass, so the views show the model
        // without waiting for a field change.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs 0x80; every mask tested in executeBindings (0xbf, 0xa1 to
            // 0xb0 and 0xc0) contains 0x80, so all sections run.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 2 are the same ids the setters pass to notifyPropertyChanged; any other id
        // leaves state untouched and returns false.
        if (4 == variableId) {
            setViewModel((FloatingStyleModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((FloatingStylePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FloatingStyleModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Each model mask, 0xa1 through 0xb0, contains 0x20, so a new model causes all five
            // fields to be re-read and re-registered against it.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPresenter(FloatingStylePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x40 appears only in the masks 0xc0 and the outer model check excludes it, so a new
            // presenter rebuilds the listeners without re-reading any model field.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during the view
        // updates sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FloatingStyleModel viewModel = this.viewModel;
        final FloatingStylePresenter presenter = this.presenter;
        androidx.databinding.ObservableBoolean viewModelBorderField = null;
        boolean viewModelBorder = false;
        androidx.databinding.ObservableInt viewModelSizeField = null;
        int viewModelSize = 0;
        String viewModelSizeText = null;
        androidx.databinding.ObservableInt viewModelAlphaField = null;
        int viewModelAlpha = 0;
        String viewModelAlphaText = null;
        androidx.databinding.ObservableInt viewModelColorField = null;
        int viewModelColor = 0;
        androidx.databinding.ObservableBoolean viewModelEnabledField = null;
        boolean viewModelEnabled = false;
        FloatingStyleClickListener presenterClickListener = null;
        // 0xbf is every bit except the presenter's 0x40, so all model reads are skipped when only
        // the presenter changed.
        if ((dirtyFlags & 0xbfL) != 0) {

            // 0xa1 = 0x80 | 0x20 | 0x1: border is re-read on a full rebind, a new model or a
            // border change. The same pattern gives 0xa2 for size, 0xa4 for alpha, 0xa8 for color
            // and 0xb0 for enabled.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.border
                    viewModelBorderField = viewModel.border;
                }
                // Moves the listener onto the current observable (or drops it when null) under
                // local id 0, which onFieldChange maps back to bit 0x1.
                updateRegistration(0, viewModelBorderField);

                if (viewModelBorderField != null) {
                    // read mViewModel.border.get()
                    viewModelBorder = viewModelBorderField.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.size
                    viewModelSizeField = viewModel.size;
                }
                updateRegistration(1, viewModelSizeField);

                // With no model, size stays 0 and the label is still built; for example, a size of
                // 24 produces the adb text followed by ": 24".
                if (viewModelSizeField != null) {
                    // read mViewModel.size.get()
                    viewModelSize = viewModelSizeField.get();
                }
                // read String.format("%s: %s", @string/adb, mViewModel.size.get())
                viewModelSizeText = String.format("%s: %s", this.textView5.getResources().getString(R.string.adb), Integer.valueOf(viewModelSize));
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.alpha
                    viewModelAlphaField = viewModel.alpha;
                }
                updateRegistration(2, viewModelAlphaField);

                // The alpha label is built the same way from the b9a string; with no model it
                // shows 0.
                if (viewModelAlphaField != null) {
                    // read mViewModel.alpha.get()
                    viewModelAlpha = viewModelAlphaField.get();
                }
                // read String.format("%s: %s", @string/b9a, mViewModel.alpha.get())
                viewModelAlphaText = String.format("%s: %s", this.textView4.getResources().getString(R.string.b9a), Integer.valueOf(viewModelAlpha));
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.color
                    viewModelColorField = viewModel.color;
                }
                updateRegistration(3, viewModelColorField);

                if (viewModelColorField != null) {
                    // read mViewModel.color.get()
                    viewModelColor = viewModelColorField.get();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.enabled
                    viewModelEnabledField = viewModel.enabled;
                }
                // Local id 4 ties the enabled observable to bit 0x10, which also gates the
                // enableSwitch update below.
                updateRegistration(4, viewModelEnabledField);

                if (viewModelEnabledField != null) {
                    // read mViewModel.enabled.get()
                    viewModelEnabled = viewModelEnabledField.get();
                }
            }
        }
        // Reuses one FloatingStyleClickListener across rebinds; with a null presenter
        // presenterClickListener stays null, so the rows get no click listener.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (presenter != null) {
                // read Presenter == null ? null : Presenter::onClick
                presenterClickListener = (clickListener == null) ? (clickListener = new FloatingStyleClickListener()) : clickListener;
                presenterClickListener = presenterClickListener.setPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // enableSwitch's checked state follows the model's enabled value, and is false when
            // there is no model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableSwitch, viewModelEnabled);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The presenter itself serves as the checked-change and progress listener for both
            // switches and both seek bars, while the three rows share one click wrapper.
            this.enableSwitch.setOnCheckedChangeListener(presenter);
            this.opacitySeekBar.setOnProgressChangedListener(presenter);
            this.colorLayout.setOnClickListener(presenterClickListener);
            this.shapeLayout.setOnClickListener(presenterClickListener);
            this.borderLayout.setOnClickListener(presenterClickListener);
            this.borderSwitch.setOnCheckedChangeListener(presenter);
            this.sizeSeekBar.setOnProgressChangedListener(presenter);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // One alpha value drives three views: the seek bar position, the preview's alpha and
            // the textView4 label.
            this.opacitySeekBar.setProgress(viewModelAlpha);
            this.frame.setButtonAlpha(viewModelAlpha);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, viewModelAlphaText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.borderSwitch, viewModelBorder);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // One size value drives the seek bar position, the preview's size and the textView5
            // label.
            this.sizeSeekBar.setProgress(viewModelSize);
            this.frame.setButtonSize(viewModelSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, viewModelSizeText);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.frame.setButtonColor(viewModelColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the id given to updateRegistration; returning true marks the binding as
        // needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBorder((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 1 :
                return onChangeViewModelSize((androidx.databinding.ObservableInt) observable, fieldId);
            case 2 :
                return onChangeViewModelAlpha((androidx.databinding.ObservableInt) observable, fieldId);
            case 3 :
                return onChangeViewModelColor((androidx.databinding.ObservableInt) observable, fieldId);
            case 4 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBorder(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        // fieldId 0 is the whole-value change notification an observable sends when it is set; any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(androidx.databinding.ObservableInt Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlpha(androidx.databinding.ObservableInt Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(androidx.databinding.ObservableInt Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
