/*
 * Declares the shared state of a text-edit binding: an included header binding, a
 * HorizontalSelectView, and the presenter, menu item list and EditModel that a subclass binds,
 * with setItems left for the subclass to implement.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import java.util.List;

import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextEditPresenter;
import pro.capture.screenshot.widget.HorizontalSelectView;

public abstract class TextEditBinding extends ViewDataBinding {

    public final IconGridBindingBase header;
    public final HorizontalSelectView selectView;
    protected TextEditPresenter presenter;
    protected List<MenuItem2> items;
    protected EditModel viewModel;


    protected TextEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, IconGridBindingBase header, HorizontalSelectView selectView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        // Registers the header as a binding contained in this one, linking the two.
        setContainedBinding(this.header);
        this.selectView = selectView;
    }


    /**
     * Subclasses store the list in items and schedule a rebind so the views reflect it.
     */
    public abstract void setItems(List<MenuItem2> Items);
}
