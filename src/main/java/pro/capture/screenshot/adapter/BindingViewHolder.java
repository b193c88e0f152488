/*
 * RecyclerView row holder that keeps the data-binding object for its inflated layout, whose root
 * becomes the item view, plus the item currently shown; setItem both stores the item and pushes it
 * into the binding.
 */
package pro.capture.screenshot.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T, V extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected T item;

    protected V binding;

    public BindingViewHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getItem() {
        return item;
    }

    public V getBinding() {
        return binding;
    }

    public void setItem(T item) {
        this.item = item;
        // Bind the item to the layout's data variable
        binding.setVariable(1, item);
    }

}
