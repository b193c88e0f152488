/*
 * Holds the view references and the crop-state variable for a range-crop layout binding. The
 * constructor keeps the frame, slider and image views that a subclass has already located as final
 * public fields. Subclasses assign cropState in their setter and read it each time they rebind.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.model2.CropState;
import pro.capture.screenshot.widget.cutableview.CutableFrameLayout;
import pro.capture.screenshot.widget.cutableview.CutableImageView;
import pro.capture.screenshot.widget.rangeslider.RangeSlider;

public abstract class AbstractRangeCropBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass setter and read on every rebind; it stays null until the first
     * assignment.
     */
    protected CropState cropState;
    public final CutableFrameLayout cropFrame;
    public final RangeSlider rangeSlider;
    public final CutableImageView cropImage;

    protected AbstractRangeCropBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount,
                                       CutableFrameLayout cropFrame,
                                       RangeSlider rangeSlider,
                                       CutableImageView cropImage
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cropFrame = cropFrame;
        this.rangeSlider = rangeSlider;
        this.cropImage = cropImage;
    }
}
