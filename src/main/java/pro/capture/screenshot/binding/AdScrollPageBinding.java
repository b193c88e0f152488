/*
 * Base binding for a page with a search bar, toolbar, scroll view and ad container. It only holds
 * the four views. A concrete subclass maps them from the inflated root and passes them in through
 * the constructor.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import pro.capture.screenshot.component.ad.view.AdContainerView;

public abstract class AdScrollPageBinding extends ViewDataBinding {

    public final SearchBarBase searchBar;
    public final Toolbar toolbar;
    public final ScrollView scrollView;
    public final AdContainerView adContainer;


    protected AdScrollPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SearchBarBase searchBar
        , Toolbar toolbar
        , AdContainerView adContainer
        , ScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchBar = searchBar;
        // The search bar's own binding is attached to this one as a contained child.
        setContainedBinding(this.searchBar);
        this.toolbar = toolbar;
        this.adContainer = adContainer;
        this.scrollView = scrollView;
    }
}
