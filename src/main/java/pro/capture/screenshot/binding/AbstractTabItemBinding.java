/*
 * Base data-binding class for a tab item. It holds the MenuItem2 that a subclass reads when it
 * binds its views.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.model2.MenuItem2;

public abstract class AbstractTabItemBinding extends ViewDataBinding {
    protected MenuItem2 mItem;

    protected AbstractTabItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
