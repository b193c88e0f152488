/*
 * Loads image files from one or two save folders, groups them under date headers in a single flat
 * list, and tracks which images are checked so they can be shared, edited or deleted.
 * loadScreenshots builds the list on an IO coroutine and publishes it with two lookup maps.
 * deleteItems uses those maps to drop the removed rows and any header left with no images. The
 * drag-select library reaches selection through setSelected, and every selection change goes
 * through applySelectionAction so selectedCount keeps matching selectedUris. After a load has been
 * started, loadScreenshots will not start another until finishLoading is called.
 */
package screenshot.viewmodel

import android.content.Context
import android.icu.text.DateFormat
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture4.MiscUtil
import app.capture4.NavUtil
import config.DeviceInfo
import image.ImageFormat
import service.ServiceLocator
import androidx.databinding.ObservableBoolean
import app.result.Callback
import app.result.Result
import app.result.ResultUtil
import app.screenshot.model.ScreenshotImageViewModel
import app.screenshot.model.StickyHeadItem
import com.afollestad.dragselectrecyclerview.DragSelectReceiver
import app.service.AppConfigService
import app.util.DialogUtil
import app.util.MediaStoreUtil
import app.util.MimeTypeUtil
import app.util.SdkVersion
import app.util.TextUtil
import app.util.ToastUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pro.capture.screenshot.R
import pro.capture.screenshot.TheApplication

class ScreenshotViewModel : ViewModel(), DragSelectReceiver {

    // UI 数据类型
    val items = MutableLiveData<List<Any>>()

    /**
     * The first folder is the DeviceInfo save path for the JPEG extension. On API 30 and above,
     * the same located service is cast to AppConfigService and its defaultSavePath is scanned as
     * well.
     */
    private val directories = mutableListOf<String>().apply {
        add(ServiceLocator.get(DeviceInfo::class.java).getSavePath(ImageFormat.JPEG.getExtension()))
        if (SdkVersion.isSdkAtLeast(30)) add((ServiceLocator.get(DeviceInfo::class.java) as AppConfigService).defaultSavePath)
    }

    // 维护当前分组的数据
    private val groups = MutableLiveData<MutableMap<StickyHeadItem, MutableList<Uri>>>()
    /**
     * Reverse index of groups, from each image URI to its header. Both maps are replaced together
     * on every load and are edited together on delete.
     */
    private val uriToGroup = MutableLiveData<MutableMap<Uri, StickyHeadItem>>()

    // 勾选状态管理
    val selectedCount = MutableLiveData(0)
    /**
     * Holds the real selection. selectedCount only mirrors the size of this set, and isSelected
     * reads from it.
     */
    private val selectedUris = mutableSetOf<Uri>()
    /**
     * Stays true from the start of a load until finishLoading is called, so it can block reloads
     * even after loadJob has finished.
     */
    private var isLoading: Boolean = false
    private var loadJob: Job? = null
    /**
     * Concurrent because loadScreenshots fills it from an IO thread while selection calls change
     * it. Entries outlive reloads, so a URI gets back the same ObservableBoolean each time the
     * list is rebuilt.
     */
    private val checkStates = ConcurrentHashMap<Uri, ObservableBoolean>()

    companion object {
        // Whitelist checked in loadScreenshots. Files of any other MIME type are never listed.
        @Deprecated("")
        private val SUPPORTED_MIME_TYPES = listOf(
            "image/jpeg",
            "image/png",
            "image/webp",
            "image/gif"
        )
    }

    /**
     * 完成加载（重置加载状态标志）
     */
    fun finishLoading() {
        isLoading = false
    }

    fun selectItem(position: Int) {
        val currentItems = items.value ?: return
        if (position !in currentItems.indices) return
        // Only ScreenshotImageViewModel rows can be selected. Headers and out-of-range positions are
        // ignored.
        val imageModel = currentItems[position] as? ScreenshotImageViewModel ?: return
        // Adding a URI that is already selected leaves the set size unchanged, so selectedCount is
        // not republished. Both check flags are still set to true.
        applySelectionAction {
            selectedUris.add(imageModel.uri)
            // set check state.
            checkStates.getOrPut(imageModel.uri) { ObservableBoolean() }.set(true)
            // set check state.
            (currentItems[position] as ScreenshotImageViewModel).selectedState.set(true)
        }
    }

    fun shareItems(context: Context, vararg uris: Uri) {
        // With no URIs passed, it shares a copy of the current selection. Each URI's path, not the
        // URI itself, is handed to the share call.
        val targetUris = if (uris.isEmpty()) selectedUris.toCollection(ArrayList<Uri>()) else uris.toCollection(ArrayList<Uri>())
        if (targetUris.isEmpty()) return
        NavUtil.shareMultipleImages(
            context,
            context.getString(R.string.action_share),
            targetUris.map { it.path }
        )
    }

    fun toggleItem(position: Int) {
        val isCurrentlyChecked = isSelected(position)
        // Uses isSelected, so headers and out-of-range positions read as unchecked and go to
        // selectItem, which ignores them.
        setSelected(position, !isCurrentlyChecked)
    }

    // Rows the drag selection can reach, headers included.
    override fun getItemCount(): Int = items.value?.size ?: 0

    /**
     * Only image rows return true, so a drag gesture skips over headers.
     */
    override fun isIndexSelectable(position: Int): Boolean {
        val item = items.value?.getOrNull(position) ?: return false
        return item is ScreenshotImageViewModel
    }

    override fun setSelected(position: Int, checked: Boolean) {
        if (checked) {
            selectItem(position)
        } else {
            unselectItem(position)
        }
    }

    override fun isSelected(position: Int): Boolean {
        val currentItems = items.value ?: return false
        if (position !in currentItems.indices) return false
        val imageModel = currentItems[position] as? ScreenshotImageViewModel ?: return false
        return imageModel.uri in selectedUris
    }

    /** Removes any items requested by the user and updates local caches. */
    fun deleteItems(
        context: Context,
        vararg uris: Uri,
    ) {
        DialogUtil.showConfirmDialog(
            context,
            TextUtil.getResString(R.string.item_delete_title),
            TextUtil.getResString(R.string.item_delete),
            { dlg, w ->
                val currentItems = items.value ?: return@showConfirmDialog
                // Deletes the union of the selection and the passed URIs. For example, with a
                // selected and b passed, both a and b are removed. Only rows in the current list
                // can be deleted.
                val removals = currentItems.filterIsInstance<ScreenshotImageViewModel>()
                    .filter { it.uri in selectedUris || it.uri in uris }
                val emptyGroups = mutableListOf<StickyHeadItem>()
                if (removals.isEmpty()) return@showConfirmDialog

                // The MediaStore deletion runs off the main thread, and its result comes back
                // through the callback.
                viewModelScope.launch(Dispatchers.IO) {
                    val mutableList = removals.map { it.uri }
                    MediaStoreUtil.deleteUris(
                        context,
                        mutableList,
                        ImageFormat.JPEG,
                        object : Callback<Boolean> { override fun onResult(result: Result<Boolean>) {
                            val success = ResultUtil.getOrDefault(result, false)
                            if (true == success) {
                                removals.forEach { screenshot ->
                                    val parentGroup = uriToGroup.value?.remove(screenshot.uri) ?: return@forEach
                                    val remaining = groups.value?.get(parentGroup)?.also { it.remove(screenshot.uri) }
                                    // A header whose last image was deleted is removed as well. If
                                    // "June 03" had one image and it was deleted, both the row and
                                    // the header leave the list.
                                    if (remaining.isNullOrEmpty()) {
                                        groups.value?.remove(parentGroup)
                                        emptyGroups.add(parentGroup)
                                    }
                                }
                                // Builds the new list by subtracting the deleted rows and the
                                // emptied headers from the snapshot taken before the dialog.
                                items.postValue(currentItems - removals.toSet() - emptyGroups.toSet())
                                checkStates -= removals.map { it.uri }.toSet()
                                // After a successful delete the whole selection is cleared, even
                                // when only explicitly passed URIs were removed.
                                applySelectionAction { selectedUris.clear() }
                                ToastUtil.showToast(R.string.kn_delete_success)
                            } else {
                                ToastUtil.showToast(R.string.kn_delete_failed)
                            }
                        } })
                }
            }
        )
    }

    fun uncheckAll() {
        val currentItems = items.value ?: return
        applySelectionAction {
            selectedUris.clear()
            // Only rows in the current list are unchecked, and their checkStates entries are kept.
            currentItems.filterIsInstance<ScreenshotImageViewModel>().forEach { it.selectedState.set(false) }
        }
    }

    fun unselectItem(position: Int) {
        val currentItems = items.value ?: return
        if (position !in currentItems.indices) return
        val imageModel = currentItems[position] as? ScreenshotImageViewModel ?: return
        applySelectionAction {
            selectedUris.remove(imageModel.uri)
            // getOrPut creates a state for a URI that has none yet, so the map always ends with an
            // explicit false for it.
            checkStates.getOrPut(imageModel.uri) { ObservableBoolean() }.set(false)
            (currentItems[position] as ScreenshotImageViewModel).selectedState.set(false)
        }
    }

    /** Opens the given URIs in the editor according to the count limit. */
    fun openItems(
        context: Context,
        vararg uris: Uri
    ) {
        // One URI opens the single-image editor. Several URIs open the stitch editor, capped at
        // MiscUtil.getMaxCaptureHeight(). If that value is 10 and 11 URIs are chosen, a toast is
        // shown and nothing opens.
        val targetUris = if (uris.isEmpty()) selectedUris.toCollection(ArrayList<Uri>()) else uris.toCollection(ArrayList<Uri>())
        if (targetUris.isEmpty()) return
        if (targetUris.size == 1) {
            NavUtil.openImageEdit(context, targetUris[0])
        } else {
            if (targetUris.size > MiscUtil.getMaxCaptureHeight()) {
                ToastUtil.showShortToast(context.getString(R.string.error_over_count, MiscUtil.getMaxCaptureHeight()))
                return
            }
            NavUtil.startStitchEdit(context, targetUris, false, 1)
        }
    }

    /** 生成分组的标题*/
    private fun formatDateLabel(file: File): String {
        // The label becomes the grouping key, so all files that produce the same text share one
        // header.
        val date = Date(file.lastModified())
        val todayCal = Calendar.getInstance().apply { time = Date() }
        val fileCal = Calendar.getInstance().apply { time = date }

        // Files from the current calendar year get a month-and-day label. Files from other years
        // get a full date format that includes the year.
        val dateFormat = if (todayCal.get(Calendar.YEAR) == fileCal.get(Calendar.YEAR)) {
            if (SdkVersion.isSdkAtLeast(24)) DateFormat.getInstanceForSkeleton("MMMM dd")
            else SimpleDateFormat("MMMM dd")
        } else {
            if (SdkVersion.isSdkAtLeast(24)) DateFormat.getDateInstance(DateFormat.DEFAULT)
            else {
                java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, TheApplication.getThemedContext().resources.configuration.locale)
            }
        }
        return dateFormat.format(date)
    }

    /** 获取截图数据*/
    fun loadScreenshots(
        context: Context,
    ) {
        // Two guards: the isLoading flag and a still-running loadJob. Either one makes this call
        // do nothing.
        if (isLoading) return
        if (loadJob?.isActive == true) return
        isLoading = true

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // 构造带分组的新数据列表
            val newGroupList = mutableListOf<Any>()
            val newGroupsMap = mutableMapOf<StickyHeadItem, MutableList<Uri>>()
            val newUriToGroupMap = mutableMapOf<Uri, StickyHeadItem>()
            val allFiles = directories.flatMap {
                // listFiles returns null for a missing or unreadable folder, and such a folder
                // adds no files.
                val files = File(it).listFiles() ?: return@flatMap emptyList()
                files.toList()
            }
            val filteredFiles = allFiles.filter { file ->
                val mimeType = MimeTypeUtil.getMimeType(file)
                mimeType in SUPPORTED_MIME_TYPES &&
                        if (SdkVersion.isSdkBelow(30)) {
                            true // no scope.
                        } else {
                            // From API 30 on, a file is kept only if MediaStore returns a URI for
                            // it. Below API 30 every whitelisted file is kept.
                            MediaStoreUtil.queryMediaUri(context, Uri.fromFile(file), ImageFormat.JPEG) != null
                        }
            }
            // 1. 按时间排序文件（降序）
            val sortedFiles = filteredFiles.sortedByDescending { it.lastModified() }

            // 2. 分组（按日期标签）
            val groupedFiles = sortedFiles.groupBy { file ->
                formatDateLabel(file)
            }

            for ((dateLabel, files) in groupedFiles) {
                // 创建分组 Header
                val header = StickyHeadItem(dateLabel)
                // groupBy gives each label once, so each header starts with an empty URI list
                // here.
                val uriList = newGroupsMap.getOrPut(header) { mutableListOf() }

                // Add the header to the new list.
                newGroupList.add(header)
                files.forEach { file ->
                    val uri = Uri.fromFile(file)
                    // 保持原有 checkState 或创建新的
                    val checkState = checkStates.getOrPut(uri) { ObservableBoolean() }
                    // The row shares the ObservableBoolean kept in checkStates, so it reuses any
                    // state left from before the reload.
                    ScreenshotImageViewModel(uri, checkState).also {
                        // Add this screenshot item to the new list
                        newGroupList.add(it)
                        // Also add its uri to the mapping list.
                        uriList.add(uri)
                        // Add mapping from uri to group
                        newUriToGroupMap[uri] = header
                    }
                }
            }
            // 更新 LiveData
            items.postValue(newGroupList)
            // 更新分组缓存
            groups.postValue(newGroupsMap)
            // 更新 URI 到分组缓存
            uriToGroup.postValue(newUriToGroupMap)
        }
    }

    // Runs the action and publishes the selection count if it changed.
    private fun applySelectionAction(action: () -> Unit): Boolean {
        // Returns whether the selection size changed. selectedCount is written with setValue,
        // which LiveData only accepts on the main thread.
        val previousCount = selectedUris.size
        action()
        val newCount = selectedUris.size
        return if (newCount != previousCount) {
            selectedCount.value = newCount
            true
        } else {
            false
        }
    }
}
