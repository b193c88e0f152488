/*
 * Abstract data-binding base for a layout with a LinearLayout container and two TextViews. It
 * exposes them as public final fields so callers reach the views directly; ContentBinding supplies
 * them from the mapped layout.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ContentBase extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView labelView;
    public final TextView valueView;

    protected ContentBase(DataBindingComponent bindingComponent, View root
        , int localFieldCount, LinearLayout container, TextView labelView
        , TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.labelView = labelView;
        this.valueView = valueView;
    }
}
