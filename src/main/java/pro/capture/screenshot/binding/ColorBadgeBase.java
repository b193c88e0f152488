/*
 * Abstract data-binding base that holds the ObservableOptions colorState for a color badge layout;
 * ColorBadgeBinding stores it there and turns it into view updates.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.model2.ObservableOptions;

public abstract class ColorBadgeBase extends ViewDataBinding {
    protected ObservableOptions colorState;

    protected ColorBadgeBase(DataBindingComponent bindingComponent, View root
        , int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
