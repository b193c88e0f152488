package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * List item binder for a data-binding item layout: each row inflates layoutResId, gets the item
 * as its binding variable 5 (the id every item layout uses for its item) and, when a click
 * listener is given, passes clicks on the row to it. The row view carries its holder as tag, so
 * the listener finds the clicked item with ((ItemViewHolder) v.getTag()).getItem().
 */
public class ItemViewBinder<T, B extends ViewDataBinding>
        extends com.drakeet.multitype.ItemViewBinder<T, ItemViewHolder<T, B>> {

    public static final int ITEM_VARIABLE_ID = 5;

    protected final int layoutResId;
    protected final View.OnClickListener clickListener;

    public ItemViewBinder(int layoutResId, View.OnClickListener clickListener) {
        this.layoutResId = layoutResId;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder<T, B> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        B binding = DataBindingUtil.inflate(inflater, layoutResId, parent, false);
        ItemViewHolder<T, B> holder = new ItemViewHolder<>(binding);
        holder.view.setTag(holder);
        if (clickListener != null) {
            holder.view.setOnClickListener(clickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<T, B> holder, T item) {
        bind(holder, item);
    }

    /**
     * Sets the item on the holder and its binding; subclasses add what their row needs.
     */
    public void bind(ItemViewHolder<T, B> holder, T item) {
        holder.setItem(item);
        holder.getBinding().setVariable(ITEM_VARIABLE_ID, item);
        holder.getBinding().executePendingBindings();
    }
}
