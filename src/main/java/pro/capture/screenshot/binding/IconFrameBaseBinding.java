/*
 * Base binding that exposes a FrameLayout container and an IconicsImageView as public fields, set
 * once by the constructor; it declares no variables.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class IconFrameBaseBinding extends ViewDataBinding {

    // views
    public final FrameLayout mContainer;
    public final IconicsImageView mIcon;

    protected IconFrameBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , IconicsImageView icon
        ) {
        // localFieldCount tells the base class how many observables the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.mContainer = container;
        this.mIcon = icon;
    }

}
