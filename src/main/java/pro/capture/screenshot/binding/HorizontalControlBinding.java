/*
 * Abstract binding base that exposes a layout's HorizontalControlView as the public final field
 * control, set once in the constructor; the other arguments go to ViewDataBinding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.widget.HorizontalControlView;

public abstract class HorizontalControlBinding extends ViewDataBinding {
    public final HorizontalControlView control;

    protected HorizontalControlBinding(DataBindingComponent bindingComponent,
            View root, int localFieldCount, HorizontalControlView control) {
        super(bindingComponent, root, localFieldCount);
        this.control = control;
    }

}
