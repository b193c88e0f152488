/*
 * Base for a binding that shows a screenshot image: it keeps the plain image view from the layout
 * and the ShotState that the subclass setter assigns and later reads on rebind.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.component.shot.ShotState;

public abstract class AbstractUrlImageBinding extends ViewDataBinding {

    protected ShotState shotInfo;
    public final android.widget.ImageView imageView;

    protected AbstractUrlImageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView imageView
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
    }
}
