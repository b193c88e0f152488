/*
 * Abstract base for bindings that show a SelectionIndex, holding the protected model and the
 * UrlImageView and FrameLayout views passed in by subclasses.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import pro.capture.screenshot.model2.SelectionIndex;
import pro.capture.screenshot.widget.UrlImageView;

public abstract class UrlFrameBaseBinding extends ViewDataBinding {

    public final UrlImageView urlImage;
    public final FrameLayout frameContainer;
    protected SelectionIndex model;

    /**
     * The image view comes before the frame, and the imageFrame parameter is stored as
     * frameContainer.
     */
    protected UrlFrameBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  UrlImageView urlImage, FrameLayout imageFrame) {
        super(bindingComponent, root, localFieldCount);
        this.urlImage = urlImage;
        this.frameContainer = imageFrame;
    }


}
