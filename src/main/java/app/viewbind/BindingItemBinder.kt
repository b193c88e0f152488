package app.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.drakeet.multitype.ItemViewBinder
import viewbind.BindableItem

/**
 * Multitype binder that inflates [bindingClass] for each row and lets a [BindableItem] write
 * itself into it, together with the screen's view model (may be null) and lifecycle owner.
 */
open class BindingItemBinder<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ViewModel?,
    private val bindingClass: Class<out ViewDataBinding>
) : ItemViewBinder<T, ViewBindingHolder<T>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<T> {
        val binding = bindingClass.inflateViewBinding(inflater, parent)
        binding.lifecycleOwner = lifecycleOwner
        return ViewBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<T>, item: T) {
        holder.boundItem = item
        (item as? BindableItem)?.bind(holder.binding, viewModel, lifecycleOwner)
    }
}
