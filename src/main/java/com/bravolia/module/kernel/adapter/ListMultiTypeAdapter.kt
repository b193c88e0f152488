package com.bravolia.module.kernel.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter

/**
 * A MultiTypeAdapter whose items are diffed off the main thread: [submitList] hands a new list to
 * an AsyncListDiffer, and the adapter always shows the differ's current list.
 */
open class ListMultiTypeAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    initialItems: List<Any>
) : MultiTypeAdapter(initialItems) {

    private val differ = AsyncListDiffer(this, diffCallback)

    init {
        differ.submitList(initialItems)
    }

    override var items: List<Any>
        get() = differ.currentList
        set(value) = differ.submitList(value)

    fun submitList(list: List<Any>?) {
        differ.submitList(list)
    }

    // The item at position, or null outside the current list.
    fun getItemAt(position: Int): Any? = differ.currentList.getOrNull(position)
}
