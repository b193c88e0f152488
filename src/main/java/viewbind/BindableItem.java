package viewbind;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

/**
 * A list item that writes itself into the binding of its row. The item binder calls this each
 * time the row is bound; viewModel is the screen's view model, or null where the screen has none.
 */
public interface BindableItem {
    void bind(ViewDataBinding viewBind, ViewModel viewModel, LifecycleOwner lifecycle);
}
