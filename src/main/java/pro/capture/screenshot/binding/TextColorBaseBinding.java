/*
 * Holds the EditModel and TextColorPresenter that a concrete subclass reads during its bind pass.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextColorPresenter;

public abstract class TextColorBaseBinding extends ViewDataBinding {

    protected EditModel viewModel;
    protected TextColorPresenter presenter;


    /**
     * localFieldCount is passed straight to the superclass.
     */
    protected TextColorBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
