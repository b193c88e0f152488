/*
 * Abstract base for bindings whose single variable is an IconItem, kept in the protected model
 * field that PreviewIconImageViewBinding assigns and reads.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.model2.IconItem;

public abstract class PreviewBaseBinding extends ViewDataBinding {

    protected IconItem model;

    protected PreviewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
