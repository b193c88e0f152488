/*
 * Abstract base for bindings that show a CropState. It keeps the model field that subclasses
 * assign and exposes the ImageView they pass in, which SquareUrlImageBinding shows or hides by the
 * canCrop flag.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import pro.capture.screenshot.model2.CropState;

public abstract class ImageBaseBinding extends ViewDataBinding {


    public final ImageView imageView;
    protected CropState model;

    protected ImageBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
