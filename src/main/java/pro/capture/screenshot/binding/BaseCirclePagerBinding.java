/*
 * Abstract base for a binding that holds a paged RecyclerView and its CirclePageIndicator. A
 * subclass constructor finds both views in the inflated layout and passes them in; after that the
 * two public fields are fixed.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseCirclePagerBinding extends ViewDataBinding {
    public final pro.capture.screenshot.widget.indicator.CirclePageIndicator pageIndicator;
    public final androidx.recyclerview.widget.RecyclerView pageList;

    protected BaseCirclePagerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , pro.capture.screenshot.widget.indicator.CirclePageIndicator pageIndicator
        , androidx.recyclerview.widget.RecyclerView pageList
        ) {
        // The superclass gets the binding component, the root view and the count of observable
        // slots. It must run before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.pageList = pageList;
    }
}
