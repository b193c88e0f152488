package app.viewbind

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of a [BindingItemBinder]: the row's binding and the item last bound to it.
 */
class ViewBindingHolder<T>(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    var boundItem: T? = null

    // The bound item as R, or null when nothing is bound yet or it is of another type.
    @Suppress("UNCHECKED_CAST")
    fun <R> item(): R? = boundItem as? R
}
