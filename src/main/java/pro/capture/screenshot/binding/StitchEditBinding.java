/*
 * Abstract base for the stitch edit screen's binding, holding its presenter, a RectCounter model
 * and four views set once in the constructor.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.model2.RectCounter;
import pro.capture.screenshot.mvp.presenter.StitchEditPresenter;

/**
 * Binds model state with  the stitch edit screen
 */
public abstract class StitchEditBinding extends ViewDataBinding {

    // Bound fields
    protected StitchEditPresenter presenter;
    protected RectCounter model;
    public final IconicsImageView startIcon;
    public final IconicsImageView centerIcon;
    public final ImageView imageView;
    public final IconicsImageView endIcon;

    /**
     * startIcon, centerIcon and endIcon share the type IconicsImageView, so subclasses must pass
     * them in this exact order; a swap compiles but binds the wrong view.
     */
    protected StitchEditBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount, IconicsImageView startIcon, IconicsImageView centerIcon, ImageView imageView, IconicsImageView endIcon) {
        super(bindingComponent, rootView, localFieldCount);
        this.startIcon = startIcon;
        this.centerIcon = centerIcon;
        this.imageView = imageView;
        this.endIcon = endIcon;
    }


}
