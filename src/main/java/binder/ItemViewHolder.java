package binder;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of an ItemViewBinder: its binding, the binding's root view and the item it shows now.
 */
public class ItemViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final View view;
    private final B binding;
    private T item;

    public ItemViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.view = binding.getRoot();
    }

    public B getBinding() {
        return binding;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }
}
