/*
 * Abstract base for bindings whose single variable is a MenuItem2, kept in the protected model
 * field that subclasses such as CheckedIconImageViewBinding assign and read.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.model2.MenuItem2;

public abstract class CheckedItemBaseBinding extends ViewDataBinding {

    protected MenuItem2 model;

    protected CheckedItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
