/*
 * Connects an EditModel and a TextColorPresenter to a container, a BubbleSeekBar and a
 * HorizontalColorPickLayout. ratioIndex sets the picker's selected color and enables the seek bar
 * only when it is non-zero, while mosaicSize sets both the seek bar progress and the picker alpha.
 * Bits 0x1 (ratioIndex), 0x2 (mosaicSize), 0x4 (model), 0x8 (presenter) and 0x10 (full rebind)
 * record pending work that executeBindings consumes. Unlike the background-color binding, this one
 * leaves the seek bar colors untouched and sets no click listener on the picker.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextColorPresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.HorizontalColorPickLayout;

public class TextColorPickBinding extends TextColorBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout container;
    private final BubbleSeekBar seekBar;
    private final HorizontalColorPickLayout colorPicker;
    // listeners
    private TextColorClickListener clickListener;
    /**
     * Starts at -1 until invalidateAll sets 0x10; the field callbacks OR in 0x1 and 0x2, and the
     * setters OR in 0x4 and 0x8.
     */
    private long dirtyFlags = -1L;
    // Notifies when a view is clicked
    public static class TextColorClickListener implements android.view.View.OnClickListener {
        private TextColorPresenter value;

        public TextColorClickListener setPresenter(TextColorPresenter value) {
            this.value = value;
            // Returning null for a null presenter leaves the container without a click listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    public TextColorPickBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has three slots, filled from tagged views only because viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private TextColorPickBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // Every mask in executeBindings contains 0x10, so this assignment refreshes all views
            // and reloads the color list.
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
            setPresenter((TextColorPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EditModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is contained in 0x15 and 0x16, so both observables are re-read and re-registered
            // from the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(TextColorPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x8 is tested only by 0x18, which rewires the listeners and touches no model field.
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
        final EditModel viewModel = this.viewModel;
        final TextColorPresenter presenter = this.presenter;
        androidx.databinding.ObservableInt colorViewModelColorField = null;
        int colorViewModelColor = 0;
        boolean colorViewModelColorAsBooleanBool = false;
        TextColorClickListener viewModelClickListener = null;
        int alphaViewModelMosaicSize = 0;
        androidx.databinding.ObservableInt alphaViewModelMosaicSizeField = null;
        int alphaViewModelMosaicSizeProgress = 0;
        int alphaViewModelColor = 0;
        // 0x17 excludes the presenter bit, so a presenter-only change reads nothing from the
        // model.
        if ((dirtyFlags & 0x17L) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read mViewModel.ratioIndex
                        colorViewModelColorField = viewModel.ratioIndex;
                    }
                    updateRegistration(0, colorViewModelColorField);


                    // Without a model the color stays 0, which disables the seek bar and selects
                    // color 0 in the picker.
                    if (colorViewModelColorField != null) {
                        // read mViewModel.ratioIndex.get()
                        colorViewModelColor = colorViewModelColorField.get();
                    }


                    // read mViewModel.ratioIndex.get() != 0
                    colorViewModelColorAsBooleanBool = (colorViewModelColor) != 0;
            }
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
                    // One mosaicSize value drives both the progress and the alpha; for example, 40
                    // sets progress 40 and selected alpha 40.
                    alphaViewModelMosaicSizeProgress = alphaViewModelMosaicSize;
                    alphaViewModelColor = alphaViewModelMosaicSize;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if (presenter != null) {
                // read Presenter == null ? null : Presenter::onClick
                viewModelClickListener = (clickListener == null) ? (clickListener = new TextColorClickListener()) : clickListener;
                viewModelClickListener = viewModelClickListener.setPresenter(presenter);
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // A null presenter clears all three listeners, because both the wrapper and the
            // presenter are null.
            this.container.setOnClickListener(viewModelClickListener);
            this.seekBar.setOnProgressChangedListener(presenter);
            this.colorPicker.setColorPickedListener(presenter);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.seekBar.setEnabled(colorViewModelColorAsBooleanBool);
            this.colorPicker.setSelectedColor(colorViewModelColor);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.seekBar.setProgress(alphaViewModelMosaicSizeProgress);
            this.colorPicker.setSelectedAlpha(alphaViewModelColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The color list is loaded only on a full rebind.
            this.colorPicker.setColorRes(R.array.e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Maps local id 0 (ratioIndex) to bit 0x1 and local id 1 (mosaicSize) to bit 0x2; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableColor((androidx.databinding.ObservableInt) observable, fieldId);
            case 1 :
                return onChangeObservableAlpha((androidx.databinding.ObservableInt) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableColor(androidx.databinding.ObservableInt Observable, int fieldId) {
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
