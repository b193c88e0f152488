/*
 * Connects an EditModel and a TextBgColorPresenter to a container, a BubbleSeekBar and a
 * HorizontalColorPickLayout. The model's ratioIndex sets the picker's selected color, and whether
 * it is non-zero decides both whether the seek bar is enabled and which color its thumb and second
 * track take. The model's mosaicSize sets both the seek bar progress and the picker's selected
 * alpha. Pending work is tracked in dirtyFlags: 0x1 ratioIndex, 0x2 mosaicSize, 0x4 model, 0x8
 * presenter and 0x10 full rebind. executeBindings consumes these bits and loads the picker's color
 * list only on a full rebind.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextBgColorPresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.HorizontalColorPickLayout;

public class TextBgColorPickBinding extends BaseTextBgColorBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are looked up by id; mapBindings fills the three slots from tagged views only.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout container;
    private final BubbleSeekBar seekBar;
    private final HorizontalColorPickLayout colorPicker;
    // listeners
    private TextBgColorClickListener clickListener;
    /**
     * Starts at -1 so every bit is pending until the constructor's invalidateAll sets exactly
     * 0x10; every access is guarded by synchronized(this).
     */
    private long dirtyFlags = -1L;
    // Notifies when a view is clicked
    public static class TextBgColorClickListener implements android.view.View.OnClickListener {
        private TextBgColorPresenter value;

        public TextBgColorClickListener setPresenter(TextBgColorPresenter value) {
            this.value = value;
            // A null presenter yields null, so the container ends up with no click listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    public TextBgColorPickBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private TextBgColorPickBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are tracked: ratioIndex under local id 0 and mosaicSize under
        // local id 1.
        super(bindingComponent, root, 2
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.seekBar = (BubbleSeekBar) bindings[1];
        this.seekBar.setTag(null);
        this.colorPicker = (HorizontalColorPickLayout) bindings[2];
        this.colorPicker.setTag(null);
        setRootTag(root);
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
            // 0x10 is contained in every mask in executeBindings (0x17, 0x15, 0x16, 0x18 and
            // 0x10), so a full rebind updates every view.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((TextBgColorPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EditModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is contained in both 0x15 and 0x16, so a new model re-reads and re-registers
            // both ratioIndex and mosaicSize.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(TextBgColorPresenter Presenter) {
        this.mTextBgColorPresenter = Presenter;
        synchronized(this) {
            // 0x8 appears only in 0x18, so a presenter change just rewires the listeners.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final EditModel viewModel = this.mViewModel;
        final TextBgColorPresenter presenter = this.mTextBgColorPresenter;
        androidx.databinding.ObservableInt colorViewModelColorField = null;
        int colorViewModelColor = 0;
        boolean colorViewModelColorAsBoolean = false;
        boolean colorViewModelColorAsBooleanBool = false;
        int colorViewModelColorStateListAnd21 = 0;
        TextBgColorClickListener viewModelClickListener = null;
        int alphaViewModelMosaicSize = 0;
        androidx.databinding.ObservableInt alphaViewModelMosaicSizeField = null;
        int alphaViewModelMosaicSizeProgress = 0;
        int alphaViewModelColor = 0;
        // 0x17 covers every bit except the presenter's 0x8, so a presenter-only change skips all
        // model reads.
        if ((dirtyFlags & 0x17L) != 0) {

                // 0x15 = 0x10 | 0x4 | 0x1: ratioIndex is re-read on a full rebind, a new model or
                // a ratioIndex change.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read mViewModel.ratioIndex
                        colorViewModelColorField = viewModel.ratioIndex;
                    }
                    updateRegistration(0, colorViewModelColorField);


                    // With no model the value stays 0, which disables the seek bar; a value of 3,
                    // for example, enables it.
                    if (colorViewModelColorField != null) {
                        // read mViewModel.ratioIndex.get()
                        colorViewModelColor = colorViewModelColorField.get();
                    }


                    // read mViewModel.ratioIndex.get() != 0
                    colorViewModelColorAsBoolean = (colorViewModelColor) != 0;
                    if((dirtyFlags & 0x15L) != 0) {
                        if(colorViewModelColorAsBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read mViewModel.ratioIndex.get() != 0 ? true : false
                    colorViewModelColorAsBooleanBool = colorViewModelColorAsBoolean ? true : false;
                    // thumb and second track take R.color.ao while a color is set, else R.color.b9
                    colorViewModelColorStateListAnd21 = colorViewModelColorAsBooleanBool ? getColorFromResource(seekBar, R.color.ao) : getColorFromResource(seekBar, R.color.b9);
            }
                // 0x16 = 0x10 | 0x4 | 0x2: mosaicSize is re-read on a full rebind, a new model or
                // a mosaicSize change.
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModel != null) {
                        // read mViewModel.mosaicSize
                        alphaViewModelMosaicSizeField = viewModel.mosaicSize;
                    }
                    updateRegistration(1, alphaViewModelMosaicSizeField);


                    if (alphaViewModelMosaicSizeField != null) {
                        // read mViewModel.mosaicSize.get()
                        alphaViewModelMosaicSize = alphaViewModelMosaicSizeField.get();
                    }
                    // The same mosaicSize value goes to both the seek bar progress and the
                    // picker's selected alpha; it is 0 when there is no model.
                    alphaViewModelMosaicSizeProgress = alphaViewModelMosaicSize;
                    alphaViewModelColor = alphaViewModelMosaicSize;
            }
        }
        // Reuses one TextBgColorClickListener across rebinds, pointing it at the current
        // presenter.
        if ((dirtyFlags & 0x18L) != 0) {
            if (presenter != null) {
                // read Presenter == null ? null : Presenter::onClick
                viewModelClickListener = (clickListener == null) ? (clickListener = new TextBgColorClickListener()) : clickListener;
                viewModelClickListener = viewModelClickListener.setPresenter(presenter);
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // Container clicks go through the wrapper, while the picker receives the presenter
            // directly as both its click listener and its color-picked listener.
            this.container.setOnClickListener(viewModelClickListener);
            this.seekBar.setOnProgressChangedListener(presenter);
            this.colorPicker.setOnClickListener(presenter);
            this.colorPicker.setColorPickedListener(presenter);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.seekBar.setEnabled(colorViewModelColorAsBooleanBool);
            this.seekBar.setSecondTrackColor(colorViewModelColorStateListAnd21);
            this.seekBar.setThumbColor(colorViewModelColorStateListAnd21);
            this.colorPicker.setSelectedColor(colorViewModelColor);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.seekBar.setProgress(alphaViewModelMosaicSizeProgress);
            this.colorPicker.setSelectedAlpha(alphaViewModelColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The color list resource is applied only on a full rebind, that is, at construction
            // or after invalidateAll, and not on model or presenter changes.
            this.colorPicker.setColorRes(R.array.e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local ids 0 and 1 match the updateRegistration calls for ratioIndex and mosaicSize,
        // which set bits 0x1 and 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableColor((androidx.databinding.ObservableInt) observable, fieldId);
            case 1 :
                return onChangeObservableAlpha((androidx.databinding.ObservableInt) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableColor(androidx.databinding.ObservableInt Observable, int fieldId) {
        // Only fieldId 0, the whole-value change notification, marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableAlpha(androidx.databinding.ObservableInt Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
