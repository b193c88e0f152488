package viewbind;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.drakeet.multitype.ItemViewBinder;

import app.viewbind.ViewBindUtilKt;
import app.viewbind.ViewBindingHolder;

/**
 * Multitype binder whose rows are data-binding layouts. Each row inflates bindingClass (through
 * its static inflate(LayoutInflater, ViewGroup, boolean)), and onBind sets the item as the row's
 * item variable (id 5). Subclasses set further variables in onBind.
 */
public class DataBindingBinder<T> extends ItemViewBinder<T, ViewBindingHolder<T>> {

    public static final int ITEM_VARIABLE_ID = 5;

    private final Class<? extends ViewDataBinding> bindingClass;

    public DataBindingBinder(Class<? extends ViewDataBinding> bindingClass) {
        this.bindingClass = bindingClass;
    }

    @Override
    public ViewBindingHolder<T> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewBindingHolder<>(ViewBindUtilKt.inflateViewBinding(bindingClass, inflater, parent));
    }

    @Override
    public void onBindViewHolder(ViewBindingHolder<T> holder, T item) {
        onBind(holder, item);
    }

    public void onBind(ViewBindingHolder<T> holder, T item) {
        holder.setBoundItem(item);
        holder.getBinding().setVariable(ITEM_VARIABLE_ID, item);
        holder.getBinding().executePendingBindings();
    }
}
