/*
 * A fragment that shows screenshots in a four-column grid with full-width sticky headers. Data
 * flows from ScreenshotViewModel: its items feed the adapter, a full-screen ImageViewer and its
 * overlay, and its selected count drives a contextual action bar. A tap either toggles selection
 * while the action bar is shown or opens the viewer, and a long press starts drag selection. The
 * binding, adapter and drag listener exist only between onViewCreated and onDestroyView. onResume
 * reloads screenshots and the ad, onPause stops loading, and media-change events reload the list
 * while the fragment is started.
 */
package app.editor

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.GridSpacingDecoration
import app.dialog.ImageActionsView
import app.dialog.StickyHeaderDecoration
import app.screenshot.model.MediaChangeEvent
import app.screenshot.model.ScreenshotImageViewModel
import app.screenshot.model.StickyHeadItem
import app.util.ScreenUtil
import app.util.SystemUtil
import app.util.ThemeUtil
import app.viewbind.ViewBindingHolder
import app.viewbind.ViewBindingLazy
import app.viewbind.BindingItemBinder
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.attached.isActive
import com.bravolia.module.kernel.adapter.ListMultiTypeAdapter
import com.afollestad.materialcab.createCab
import pro.capture.screenshot.R
import pro.capture.screenshot.databinding.FragmentScreenshotBinding
import pro.capture.screenshot.databinding.ItemScreenshotHeadBinding
import pro.capture.screenshot.databinding.ItemScreenshotImageBinding
import screenshot.viewmodel.ScreenshotViewModel
import ads.AdSize
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import app.event.ReflectionHelper
import com.bumptech.glide.Glide
import viewer.ImageViewer

class ScreenshotListFragment : PurchaseAwareFragment(), View.OnClickListener, View.OnLongClickListener {
    companion object {
        private val GRID_SPACING: Int = ScreenUtil.dpToPx(4f)

        fun newInstance(): ScreenshotListFragment {
            return ScreenshotListFragment()
        }
    }

    /**
     * The binding is tied to the view lifecycle owner, so it is only usable while the fragment has
     * a view.
     */
    private val binding by ViewBindingLazy(FragmentScreenshotBinding::class, this, lazy { viewLifecycleOwner })
    private val viewModel by viewModels<ScreenshotViewModel>()

    private var previewView: ImageActionsView? = null

    /**
     * This casts the adapter installed in onViewCreated, so it must not be read before that runs.
     */
    private val adapter: ListMultiTypeAdapter
        get() = binding.recyclerView.adapter as ListMultiTypeAdapter

    /**
     * This stays null until updateSelection first creates the action bar.
     */
    private var actionMode: AttachedCab? = null

    /**
     * This holds the most recently opened viewer, so submitList and updatePreviewPosition can keep
     * it in step with the data.
     */
    private var imageViewer: ImageViewer<Uri>? = null

    /**
     * This is assigned in onViewCreated; a long press before then would throw.
     */
    private lateinit var dragSelectTouchListener: DragSelectTouchListener

    /**
     * Both checks use equals, so an item whose equality changes is diffed as a removal plus an
     * insertion rather than an in-place change.
     */
    class ScreenshotDiffCallback : DiffUtil.ItemCallback<Any>() {
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem == newItem
    }


    // Destroys the CAB if it is shown; returns true when it was.
    fun isActionModeActive(): Boolean = actionMode.destroy()

    /**
     * This runs on purchase and in onDestroyView; it clears the ad under the same key that
     * onResume loads and collapses the container.
     */
    fun hideAds() {
        adLoader.clearAd("screenlist_ads_case_v2")
        binding.adContainer.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }

    /**
     * A count of zero or less destroys the action bar. A positive count either updates the bar
     * that is shown or creates a new one.
     */
    fun updateSelection(selectedSize: Int) {
        if (selectedSize > 0) {
            if (actionMode.isActive()) {
                actionMode?.title(literal = "$selectedSize  ${getString(R.string.item_selected)}")
                actionMode?.getMenu()?.findItem(R.id.cab_stitch)?.apply {
                    this.isEnabled = selectedSize > 1
                    // Stitching needs at least two items. With one selected, the item is disabled
                    // and the icon alpha is 255 * 30 / 100 = 76 after integer division; with two
                    // or more, it is enabled at 255.
                    this.icon?.alpha = if (selectedSize > 1) 255 else 255 * 30 / 100
                }
            } else {
                actionMode = createCab(R.id.cab_toolbar) {
                    // The menu is cleared before inflating so repeated creation does not duplicate
                    // items.
                    getMenu().clear()
                    menu(R.menu.menu_cab_selection)
                    closeDrawable(R.drawable.ic_close)
                    backgroundColor(res = R.color.colorSurface)
                    titleColor(literal = ThemeUtil.resolveThemeAttr(requireActivity(), R.attr.colorOnPrimary))
                    title(literal = "$selectedSize  ${getString(R.string.item_selected)}")
                    getMenu().findItem(R.id.cab_stitch)?.icon?.setAlpha(255 * 30 / 100)
                    // Each action works on the view model's current selection and returns true so
                    // the tap is consumed.
                    onSelection {
                        return@onSelection when (it.itemId) {
                            R.id.cab_stitch -> {
                                viewModel.openItems(requireContext())
                                true
                            }
                            R.id.cab_share -> {
                                viewModel.shareItems(requireContext())
                                true
                            }
                            R.id.cab_delete -> {
                                viewModel.deleteItems(requireContext())
                                true
                            }
                            else -> false
                        }
                    }
                    // On close, the status bar colour is reset to colorSurface and every item is
                    // unchecked, so the selection does not outlive the bar.
                    onDestroy {
                        SystemUtil.setStatusBarColor(
                            requireActivity().window,
                            ThemeUtil.resolveThemeAttr(requireContext(),
                                R.attr.colorSurface
                            )
                        )
                        viewModel.uncheckAll()
                        true
                    }
                }
            }
        } else {
            actionMode.destroy()
        }
    }

    private fun loadImage(image: ImageView?, uri: Uri?) {
        // If either the view or the uri is missing, nothing loads; otherwise Glide centre-crops
        // the image into the view. The viewer uses this as its page loader.
        if (uri == null || image == null) return
        Glide.with(requireContext())
            .load(uri)
            .centerCrop()
            .into(image)
    }

    /**
     * The overlay shares the viewer's uri list and start index, and each action passes its item to
     * the view model. It is kept in previewView so that later list changes and page turns reach
     * it.
     */
    private fun createPreview(uris: List<Uri>, startPosition: Int): View {
        return ImageActionsView(requireContext(), null, 0).apply {
            items = uris
            selectedIndex = startPosition
            onDeleteEvent = {
                viewModel.deleteItems(context, it)
            }
            onEditEvent = {
                viewModel.openItems(context, it)
            }
            onShareEvent = {
                viewModel.shareItems(context, it)
            }
        }.also {
            previewView = it
        }
    }

    /**
     * The index is the page among images only, while pos is the adapter position, which also
     * counts headers. If that row is not laid out, no holder is found and the viewer keeps its old
     * transition view.
     */
    fun updatePreviewPosition(index: Int, uri: Uri?) {
        if (uri == null) return

        viewModel.items.value?.run {
            // Find the index of the transition image
            val pos = indexOfFirst { it is ScreenshotImageViewModel && it.uri == uri }

            // Get the view holder of the transition image
            binding.recyclerView.findViewHolderForAdapterPosition(pos)?.let {
                imageViewer?.updateTransitionView(it.itemView.findViewById(R.id.media_image))
            }

            previewView?.selectedIndex = index
        }
    }

    fun submitList(list: List<Any>) {
        // The adapter gets the full list with headers, but the viewer and overlay get only image
        // uris. If no images remain, an open viewer is dismissed.
        adapter.submitList(list)

        val uris = list.asSequence().filterIsInstance<ScreenshotImageViewModel>()
            .map { it.uri }.toList()

        if (uris.isEmpty()) {
            imageViewer?.dismiss(true)
        } else {
            imageViewer?.updateItems(uris)
            previewView?.items = uris
        }
    }

    // -1: empty, 0: loading, 1: content
    private fun updateState(state: Int) {
        // Values other than -1, 0 and 1 leave the state view unchanged.
        when (state) {
            -1 -> binding.stateView.showEmpty(null)
            0 -> binding.stateView.showLoading()
            1 -> binding.stateView.hide()
        }
    }

    override fun onPurUpdate(purchased: Boolean) {
        // The isAdded check avoids touching the binding when a purchase update arrives while the
        // fragment is detached.
        if (purchased && isAdded) {
            hideAds()
        }
    }

    override fun onDestroyView() {
        // Ads are cleared before super so the binding is still valid.
        hideAds()

        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean = when {
        // Back first closes an open action bar and consumes the press; only otherwise does the
        // parent handle it.
        isActionModeActive() -> true
        else -> super.onBackPressed()
    }

    override fun onClick(view: View?) {
        // The holder comes from the tag set in onBindViewHolder; views without it are ignored.
        val holder = view?.tag as? ViewBindingHolder<*> ?: return

        val items = viewModel.items.value?: return
        if (actionMode.isActive()) {
            // While the action bar is shown, a tap toggles selection at the adapter position
            // instead of opening the viewer.
            viewModel.toggleItem(holder.adapterPosition)
        } else {
            val uris = items
                .asSequence()
                .filterIsInstance<ScreenshotImageViewModel>()
                .map { it.uri }
                .toList()
            val item = holder.item<ScreenshotImageViewModel>()?.uri ?: return

            // startPosition counts images only. For example, in [header, A, B, header, C], tapping
            // C at adapter position 4 gives startPosition 2.
            val startPosition = uris.indexOf(item)
            // The viewer animates from the tapped thumbnail, and each page change syncs the
            // transition view and the overlay index.
            imageViewer = ImageViewer.Builder(activity, uris) { view, uri ->
                loadImage(view, uri)
            }.setStartPosition(startPosition).setOnPageChanged { position ->
                updatePreviewPosition(position, uris.getOrNull(position))
            }.setTransitionImageView(view!!.findViewById(R.id.media_image))
                .setOverlayView(createPreview(uris = uris, startPosition = startPosition))
                .setSwipeDismissible(true)
                .setBlurBackground(true)
                .build()
        }
    }

    override fun onLongClick(view: View?): Boolean {
        val holder = view?.tag as? ViewBindingHolder<*> ?: return false

        // Drag selection starts at the pressed item's adapter position, and the view model
        // receives the selection callbacks.
        dragSelectTouchListener.setIsActive(true, holder.adapterPosition)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading root triggers the lazy inflation of the binding.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading state shows until the first items emission replaces it.
        updateState(0)

        dragSelectTouchListener = DragSelectTouchListener.create(requireContext(), viewModel)

        binding.recyclerView.also { list ->
            list.adapter = ListMultiTypeAdapter(ScreenshotDiffCallback(), ArrayList<Any>()).apply {
                register(ScreenshotImageViewModel::class.java,
                    object : BindingItemBinder<ScreenshotImageViewModel>(
                        viewLifecycleOwner,
                        viewModel,
                        ItemScreenshotImageBinding::class.java
                    ) {
                        override fun onBindViewHolder(
                            holder: ViewBindingHolder<ScreenshotImageViewModel>,
                            item: ScreenshotImageViewModel
                        ) {
                            super.onBindViewHolder(holder, item)
                            holder.binding.root.apply {
                                // The holder is stored as the tag so the shared click listeners
                                // can find the bound item and its position.
                                tag = holder
                                setOnClickListener(this@ScreenshotListFragment)
                                setOnLongClickListener(this@ScreenshotListFragment)
                            }
                        }

                    })

                register(StickyHeadItem::class.java,
                    BindingItemBinder<StickyHeadItem>(
                        viewLifecycleOwner,
                        viewModel,
                        ItemScreenshotHeadBinding::class.java
                    ))
            }
            // Headers fill all four spans, so the first image after a header always starts at
            // column zero.
            list.layoutManager =
                GridLayoutManager(list.context, 4).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (adapter.items?.get(position)) {
                                is StickyHeadItem -> 4 // 这是粘性标题所占用的尺寸
                                else -> 1
                            }
                        }
                    }
                }

            list.addOnItemTouchListener(dragSelectTouchListener)

            list.addItemDecoration(
                object : GridSpacingDecoration(4, GRID_SPACING, false) {
                    override fun getColumn(position: Int): Int {
                        val lm = list.layoutManager as GridLayoutManager
                        return lm.spanSizeLookup.getSpanIndex(position, 4)
                    }

                    override fun shouldDecorate(position: Int): Boolean {
                        return adapter.getItemAt(position) is ScreenshotImageViewModel
                    }
                }
            )
            // Rows count as sticky headers when their item is a StickyHeadItem.
            list.addItemDecoration(
                // 为了处理粘性标题，这里需要使用自定义Item装饰类
                StickyHeaderDecoration(
                    list,
                    false,
                    { position: Int ->
                        adapter.getItemAt(position) is StickyHeadItem
                    },
                    true)
            )
        }

        // Every emission refreshes the adapter, viewer and overlay, then shows the empty state for
        // an empty list or hides the state view.
        viewModel.items.observe(viewLifecycleOwner) {
            submitList(it)
            updateState(if (it.isEmpty()) -1 else 1)
        }
        viewModel.selectedCount.observe(viewLifecycleOwner) {
            updateSelection(it)
        }
        // Media-change events under this key are observed for the life of the view and passed to
        // onMediaEvent.
        ReflectionHelper.get(
            "m_d_change",
            MediaChangeEvent::class.java
        ).observe(viewLifecycleOwner) {
            onMediaEvent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Screenshots are reloaded and the ad is requested again on every resume.
        viewModel.loadScreenshots(requireContext())
        adLoader.loadAdOfType("screenlist_ads_case_v2", AdSize.SMALL, binding.adContainer, null, null)
    }

    private fun onMediaEvent(event: MediaChangeEvent?) {
        // Events are ignored below STARTED and when null; otherwise any load in progress is
        // finished before a fresh one starts.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (event != null) {
                viewModel.finishLoading()
                viewModel.loadScreenshots(requireContext())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any load in progress is finished when the fragment leaves the foreground, matching the
        // reload in onResume.
        viewModel.finishLoading()
    }
}
