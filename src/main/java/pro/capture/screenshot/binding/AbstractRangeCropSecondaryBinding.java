/*
 * Base for the second range-crop binding: it stores the frame, range slider and image views passed
 * in by a subclass constructor as final public fields. It forwards the root view and the
 * observable-slot count to ViewDataBinding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.model2.CropState;
import pro.capture.screenshot.widget.cutableview.CutableFrameLayout;
import pro.capture.screenshot.widget.cutableview.CutableImageView;
import pro.capture.screenshot.widget.rangeslider.RangeSlider;

public abstract class AbstractRangeCropSecondaryBinding extends ViewDataBinding {

    /**
     * Current crop model. A subclass setter assigns it and the subclass's executeBindings reads
     * trackedIndex from it, so it may be null before the first assignment.
     */
    protected CropState cropState;
    public final CutableFrameLayout cropFrame;
    public final RangeSlider rangeSlider;
    public final CutableImageView cropImage;

    protected AbstractRangeCropSecondaryBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
                                                CutableFrameLayout cropFrame,
                                                RangeSlider rangeSlider,
                                                CutableImageView cropImage
    ) {
        super(bindingComponent, view, localFieldCount);
        this.cropFrame = cropFrame;
        this.rangeSlider = rangeSlider;
        this.cropImage = cropImage;
    }
}
