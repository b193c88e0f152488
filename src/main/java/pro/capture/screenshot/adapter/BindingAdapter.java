/*
 * Generic MultiType item binder for data-binding layouts. createViewHolder inflates the given
 * layout into a binding wrapped in a BindingViewHolder, and bindItem hands the item to that holder
 * and wires the row's root view. Subclasses can override either step.
 */
package pro.capture.screenshot.adapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ItemViewBinder;

public class BindingAdapter<T, V extends ViewDataBinding> extends ItemViewBinder {

    protected int layoutResId;
    protected View.OnClickListener clickListener;

    public BindingAdapter(int layoutResId, View.OnClickListener clickListener) {
        super();
        this.layoutResId = layoutResId;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return createViewHolder(layoutInflater, parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The holder cast throws ClassCastException if a holder of another class arrives; the item
        // cast is unchecked and lets any object through.
        bindItem((BindingViewHolder<T, V>) holder, (T) item);
    }

    protected void bindItem(BindingViewHolder<T, V> viewHolder, T item) {
        viewHolder.setItem(item);
        View v = viewHolder.binding.getRoot();
        // With the holder stored as the root view's tag, a click listener can read the holder, and
        // so its item, back from the clicked view.
        v.setTag(viewHolder);
        if (clickListener != null) {
            v.setOnClickListener(clickListener);
        }
    }

    protected BindingViewHolder<T, V> createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        V v = DataBindingUtil.inflate(layoutInflater, layoutResId, parent, false);
        return new BindingViewHolder<>(v);
    }

}
