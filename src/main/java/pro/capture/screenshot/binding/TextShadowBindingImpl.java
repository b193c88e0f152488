/*
 * Connects the shadow panel's color picker and two seek bars to an EditModel and a
 * TextShadowPresenter. Three ObservableInt fields of the model are watched: ratioIndex in slot 0
 * supplies the picked color, and whether it is zero sets the enabled state and tint of both seek
 * bars. mosaicSize in slot 1 sets the blur seek bar's progress, and radius in slot 2 sets the
 * offset seek bar's progress. The presenter itself is the listener for the picker and both seek
 * bars, root clicks go through a cached wrapper, and fixed ranges are applied only on a full
 * invalidation.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextShadowPresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.HorizontalColorPickLayout;

public class TextShadowBindingImpl extends TextShadowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mRootLayout;
    private final HorizontalColorPickLayout colorPicker;
    /**
     * Cached so that a new presenter only swaps its target. It stays null until a non-null
     * presenter is bound.
     */
    private TextShadowClickListener clickListener;
    // bit flags of the variables and observables that changed since the last binding pass
    private long mDirtyFlags = -1L;

    public TextShadowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the offset seek bar, 2 the blur seek bar and 3 the color
        // picker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextShadowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: ratioIndex, mosaicSize and radius, in that order.
        super(bindingComponent, root, 3
            , (BubbleSeekBar) bindings[1]
            , (BubbleSeekBar) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.colorPicker = (HorizontalColorPickLayout) bindings[3];
        this.colorPicker.setTag(null);
        this.shadowOffsetSeekBar.setTag(null);
        this.shadowBlurSeekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 0 (ratioIndex) sets 0x1, which mask 41 picks up for the color and the seek bar state.
     */
    private boolean onChangeColor(ObservableInt color, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 (mosaicSize) sets 0x2, which is read through mask 42 into the blur seek bar.
     */
    private boolean onChangeBlur(ObservableInt Blur, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 (radius) sets 0x4, which is read through mask 44 into the offset seek bar.
     */
    private boolean onChangeOffset(ObservableInt Offset, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 ratioIndex, 0x2 mosaicSize, 0x4 radius, 0x8 viewModel, 0x10 presenter, 0x20
        // full invalidation.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditModel viewModel = mViewModel;
        TextShadowPresenter presenter = mPresenter;
        int shadowBlurSeekBarAndroidColorColorScrollbarSizeBgbubble = 0;
        int ratioIndexGetExpr1 = 0;
        boolean ratioIndexGetExpr2 = false;
        int shadowOffsetSeekBarAndroidColorColorScrollbarSizeBgbubble = 0;
        int ViewModelRatioIndexGetExpr0 = 0;
        ObservableInt color = null;
        ObservableInt ratioIndexGet_mosaicSize = null;
        int viewModelMosaicSizeGet = 0;
        ObservableInt ratioIndexGet_radius = null;
        int viewModelRadiusGet = 0;
        TextShadowClickListener presenterOnClick55 = null;

        // 47 = 0x20|0x8|0x7, meaning anything that touches the model's observables.
        if ((dirtyFlags & 47) != 0) {
            // 41 = 0x29, meaning a full invalidation, a new view model or a ratioIndex change.
            long flag = dirtyFlags & 41L;
            if (flag != 0) {
                    if (viewModel != null) {
                        color = viewModel.ratioIndex;
                    }
                // With a null view model this unregisters slot 0 and the value stays 0, which
                // disables both seek bars.
                updateRegistration(0, color);

                if (color != null) {
                    // read viewModel.ratioIndex.get()
                    ViewModelRatioIndexGetExpr0 = color.get();
                }


                    // the shadow seek bars are only enabled while a shadow color is set
                    ratioIndexGetExpr2 = (ViewModelRatioIndexGetExpr0) != (0);
                    // Color.alpha takes the top 8 bits, so 0x80FF0000 gives 128 and 0 gives 0.
                    ratioIndexGetExpr1 = Color.alpha(ViewModelRatioIndexGetExpr0);
                if (flag != 0) {
                    if(ratioIndexGetExpr2) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // A nonzero value such as 0xFF000000 tints the thumb and second track with
                    // R.color.ao, while 0 uses R.color.b9. getColorFromResource resolves each
                    // color through the seek bar's context.
                    shadowBlurSeekBarAndroidColorColorScrollbarSizeBgbubble = ratioIndexGetExpr2 ? getColorFromResource(shadowBlurSeekBar, R.color.ao) : getColorFromResource(shadowBlurSeekBar, R.color.b9);
                    shadowOffsetSeekBarAndroidColorColorScrollbarSizeBgbubble = ratioIndexGetExpr2 ? getColorFromResource(shadowOffsetSeekBar, R.color.ao) : getColorFromResource(shadowOffsetSeekBar, R.color.b9);
            }
            // 42 = 0x2A, meaning a mosaicSize change, a new view model or a full invalidation.
            if ((dirtyFlags & 42) != 0) {
                    if (viewModel != null) {
                        ratioIndexGet_mosaicSize = viewModel.mosaicSize;
                    }
                updateRegistration(1, ratioIndexGet_mosaicSize);


                if (ratioIndexGet_mosaicSize != null) {
                    // read viewModel.mosaicSize.get()
                    viewModelMosaicSizeGet = ratioIndexGet_mosaicSize.get();
                }
            }

            // 44 = 0x2C, meaning a radius change, a new view model or a full invalidation.
            if ((dirtyFlags & 44) != 0) {
                    if (viewModel != null) {
                        ratioIndexGet_radius = viewModel.radius;
                    }
                updateRegistration(2, ratioIndexGet_radius);


                if (ratioIndexGet_radius != null) {
                    // read viewModel.radius.get()
                    viewModelRadiusGet = ratioIndexGet_radius.get();
                }
            }
        }
        // 48 = 0x30, meaning the presenter was set or everything was invalidated.
        if ((dirtyFlags & 48L) != 0) {
            // read presenter
                    if (presenter != null) {
                        TextShadowClickListener clickListener = this.clickListener;
        if (clickListener == null) {
            clickListener = new TextShadowClickListener();
            this.clickListener = clickListener;
        }
        clickListener = clickListener.withPresenter(presenter);
        presenterOnClick55 = clickListener;
                    }
        }
        if ((dirtyFlags & 48) != 0) {
            // A null presenter clears every listener here: the wrapper stays null, and the null
            // presenter is passed directly for the others.
            this.mRootLayout.setOnClickListener(presenterOnClick55);
            this.colorPicker.setOnClickListener(presenter);
            this.colorPicker.setColorPickedListener(presenter);
            this.shadowOffsetSeekBar.setOnProgressChangedListener(presenter);
            this.shadowBlurSeekBar.setOnProgressChangedListener(presenter);
        }
        // Runs only when 0x20 is set, as in the constructor's invalidateAll. The offset range is
        // -30 to 30 and the blur range 5 to 20. This block comes before the progress blocks, which
        // also include 0x20, so on a full pass the ranges are in place before progress is set.
        if ((dirtyFlags & 32) != 0) {
            this.colorPicker.setColorRes(R.array.e);
            this.shadowOffsetSeekBar.setMax(30.0f);
            this.shadowOffsetSeekBar.setMin(-30.0f);
            this.shadowBlurSeekBar.setMax(20.0f);
            this.shadowBlurSeekBar.setMin(5.0f);
        }
        // Uses mask 41, the same mask as the block that computes these locals, so they are never
        // applied while still at their defaults.
        if ((dirtyFlags & 41L) != 0) {
            this.colorPicker.setSelectedAlpha(ratioIndexGetExpr1);
            this.colorPicker.setSelectedColor(ViewModelRatioIndexGetExpr0);
            this.shadowOffsetSeekBar.setEnabled(ratioIndexGetExpr2);
            this.shadowOffsetSeekBar.setSecondTrackColor(shadowOffsetSeekBarAndroidColorColorScrollbarSizeBgbubble);
            this.shadowOffsetSeekBar.setThumbColor(shadowOffsetSeekBarAndroidColorColorScrollbarSizeBgbubble);
            this.shadowBlurSeekBar.setEnabled(ratioIndexGetExpr2);
            this.shadowBlurSeekBar.setSecondTrackColor(shadowBlurSeekBarAndroidColorColorScrollbarSizeBgbubble);
            this.shadowBlurSeekBar.setThumbColor(shadowBlurSeekBarAndroidColorColorScrollbarSizeBgbubble);
        }
        // The offset seek bar follows radius, and the blur seek bar below follows mosaicSize.
        if ((dirtyFlags & 44) != 0) {
            this.shadowOffsetSeekBar.setProgress(viewModelRadiusGet);
        }
        if ((dirtyFlags & 42) != 0) {
            this.shadowBlurSeekBar.setProgress(viewModelMosaicSizeGet);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20, which every mask contains, so all blocks run, including the fixed
                // setup.
                mDirtyFlags = 0x20L;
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

    public void setViewModel(EditModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPresenter(TextShadowPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 2 are the ones the setters notify, and any other id returns false.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((TextShadowPresenter) variable);
        }
        else {
            variableSet = false;
            }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeBlur((ObservableInt) object, fieldId);
            case 2 :
                return onChangeOffset((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * One instance serves the root, and onClick forwards the clicked view to the presenter
     * unchanged.
     */
    public static class TextShadowClickListener implements android.view.View.OnClickListener{
        private TextShadowPresenter value;
        public TextShadowClickListener withPresenter(TextShadowPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is not null here, because this listener is only attached after withPresenter
            // returned it for a non-null presenter.
            this.value.onClick(view);
        }
    }
}
