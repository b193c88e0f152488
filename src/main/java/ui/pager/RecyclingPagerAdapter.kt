/*
 * Recycles pager page views through pools of view holders. instantiateItem reuses a detached
 * holder from the pool, or creates one with createViewHolder, then attaches it, binds it and
 * restores its view-hierarchy state. destroyItem only detaches the view, leaving the holder in the
 * pool. saveState gathers hierarchy state from attached holders into savedStates and returns it in
 * a Bundle, and restoreState reads that map back. Page state is keyed by getViewType, which
 * returns the position.
 */
package ui.pager

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ConcurrentModificationException

abstract class RecyclingPagerAdapter<VH : RecyclingPagerAdapter.ViewHolder> : PagerAdapter() {
    companion object {
        private val TAG = RecyclingPagerAdapter::class.java.simpleName
    }

    /**
     * Keyed by view type. instantiateItem always uses key 0, so every holder lives in a single
     * pool.
     */
    private val pools: SparseArray<ViewHolderPool> = SparseArray()

    /**
     * Keyed by position. Only saveState writes entries, and they remain after a page is destroyed.
     */
    private var savedStates: SparseArray<Parcelable> = SparseArray()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The holder stays in its pool, and its cleared attached flag makes it available for
        // reuse.
        if (`object` is ViewHolder) {
            `object`.detach(container)
        }
    }

    override fun getCount(): Int = getItemCount()

    /**
     * POSITION_NONE makes the pager destroy and re-instantiate every page on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewType = 0
        var pool = pools[viewType]
        if (pool == null) {
            pool = ViewHolderPool(this)
            pools.put(viewType, pool)
        }

        return pool.obtainViewHolder(container, viewType).apply {
            attach(container, position)
            // Unchecked cast: pooled holders come from createViewHolder, which returns VH.
            bindViewHolder(this as VH, position)
            // When no entry exists for the position, null is passed and the holder keeps its view
            // state unchanged.
            restoreState(savedStates[getViewType(position)])
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean =
            `object` is ViewHolder && `object`.itemView === view

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state != null && state is Bundle) {
            // The loader is set before reading, so the Parcelables in the Bundle can be
            // unmarshalled. A Bundle without the key resets the map to empty.
            savedStates = with(state.apply { classLoader = loader }) {
                if (containsKey(TAG)) {
                    getSparseParcelableArray<Parcelable>(TAG)!!
                } else {
                    SparseArray<Parcelable>()
                }
            }
        }

        super.restoreState(state, loader)
    }

    /**
     * Attached holders overwrite the entry for their position. Entries for detached pages keep
     * whatever was saved earlier.
     */
    override fun saveState(): Parcelable = getActiveViews().also { viewHolders ->
        viewHolders.forEach { holder ->
            savedStates.put(getViewType(holder.position), holder.saveState())
        }
    }.run {
        savedStates
    }.run {
        Bundle().also { it.putSparseParcelableArray(TAG, this) }
    }

    abstract fun bindViewHolder(viewHolder: VH, position: Int)

    fun getActiveViews(): List<ViewHolder> =
            mutableListOf<ViewHolder>().also { list ->
                pools.also { pgs ->
                    val size = pgs.size()
                    for (i in 0 until size) {
                        // Throws if the pool map changes size during the loop.
                        if (size != pgs.size()) throw ConcurrentModificationException()
                        val key = pgs.keyAt(i)
                        val value = pgs.valueAt(i)

                        value.viewHolders.forEach { holder ->
                            if (holder.isAttached()) list.add(holder)
                        }
                    }
                }
            }

    /**
     * For example, page 3's state is stored and looked up under key 3.
     */
    fun getViewType(position: Int): Int = position

    abstract fun getItemCount(): Int

    abstract fun createViewHolder(container: ViewGroup, viewType: Int): VH

    class ViewHolderPool(private val adapter: RecyclingPagerAdapter<*>) {
        val viewHolders: MutableList<ViewHolder> = mutableListOf()

        fun obtainViewHolder(container: ViewGroup, viewType: Int): ViewHolder {

            val len = viewHolders.size
            for (i in 0 until len) {
                // Returns the first detached holder. Holders are never removed, so a pool grows to
                // the largest number of pages attached at once.
                viewHolders[i].also { if (!it.isAttached()) return it }
            }

            return adapter.createViewHolder(container, viewType).also { viewHolders.add(it) }
        }
    }

    abstract class ViewHolder(val itemView: View) {
        companion object {
            private val TAG = ViewHolder::class.java.simpleName
        }

        /**
         * Set before the view is added and cleared after it is removed. This flag is what
         * obtainViewHolder and getActiveViews check.
         */
        private var attached = false
        var position: Int = 0

        fun attach(parent: ViewGroup, position: Int) {
            attached = true
            this.position = position
            parent.addView(itemView)
        }

        fun detach(parent: ViewGroup) {
            parent.removeView(itemView)
            attached = false
        }

        fun isAttached(): Boolean = attached

        fun restoreState(state: Parcelable?) {
            val savedState = extractSavedState(state)
            if (savedState != null) {
                itemView.restoreHierarchyState(savedState)
            }
        }

        fun saveState(): Parcelable {
            val saveStates: SparseArray<Parcelable> = SparseArray()
            itemView.saveHierarchyState(saveStates)

            return Bundle().apply { putSparseParcelableArray(TAG, saveStates) }
        }

        /**
         * Returns null for null, a non-Bundle, or a Bundle without this class's key. The key
         * differs from the adapter's, so the two levels of state cannot be mixed up.
         */
        fun extractSavedState(state: Parcelable?): SparseArray<Parcelable>? = when (state) {
            is Bundle -> if (state.containsKey(TAG)) state.getSparseParcelableArray(TAG) else null
            else -> null
        }
    }
}
