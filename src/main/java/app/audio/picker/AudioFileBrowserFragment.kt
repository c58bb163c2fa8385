/*
 * Lets the user pick audio files from external storage, either folder by folder or through one
 * MediaStore query across the whole device, with an optional name filter. onCreateView builds the
 * binding by hand. onViewCreated wires the three filter chips, the search toggle and a debounced
 * text watcher, then loads currentDir. Every reload goes through refresh, which runs
 * startFullSearch when selectedFilter is 2 and navigateTo otherwise; both loads cancel scanJob and
 * fullSearchJob before launching a new coroutine on lifecycleScope. searchQuery is shared by the
 * directory scan and the MediaStore query, so setting it and calling refresh reapplies the filter.
 */
package app.audio.picker

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.AudioFileBrowserBinding
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.coroutineContext

/**
 * 音频文件浏览页面
 * 支持目录浏览、搜索与全盘搜索
 */
class AudioFileBrowserFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; most methods dereference it with !!,
     * while code resumed after background work reads it once into a local and stops if it is null.
     */
    var binding: AudioFileBrowserBinding? = null

    /**
     * 初始化标记，确保 onViewCreated 中的初始化逻辑只执行一次
     */
    private var isInitialized = false

    /**
     * 目录栈，用于面包屑导航追踪当前路径层级
     */
    @JvmField val directoryStack = mutableListOf<File>()

    /**
     * 当前所在的目录
     */
    @JvmField var currentDir: File = Environment.getExternalStorageDirectory()

    /**
     * 文件列表适配器
     */
    lateinit var adapter: FileListAdapter

    /**
     * 当前选中的筛选标签（0: 本地存储, 1: 下载, 2: 全盘搜索）
     */
    @JvmField var selectedFilter = 0

    /**
     * 搜索模式标记，true 表示搜索栏可见并处于搜索状态
     */
    @JvmField var isSearchMode = false

    /**
     * 当前搜索关键词，用于过滤文件列表
     */
    @JvmField var searchQuery = ""

    /**
     * 目录扫描或全盘搜索任务的 Job 引用，用于在新任务启动时取消旧任务
     */
    private var scanJob: Job? = null

    /**
     * 与扫描任务一同取消的后台任务
     */
    private var fullSearchJob: Job? = null

    /**
     * 搜索过滤防抖任务
     */
    @JvmField var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("file_type")
    }

    /**
     * Each lookup first stores its id in missingId, so when a child is absent, return@run leaves
     * only the lambda and missingId still names the view that failed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_audio_file_browser, container, false)
        // 依次查找必需的子视图，缺失时抛出异常并带上缺失的资源名
        var missingId = R.id.btn_file_search
        run {
            val btnFileSearch = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.chip_downloads
            val chipDownloads = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.chip_full_search
            val chipFullSearch = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.chip_local_storage
            val chipLocalStorage = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.et_search
            val etSearch = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.iv_clear_search
            val ivClearSearch = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_folder_icon
            val ivFolderIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.layout_breadcrumb
            val layoutBreadcrumb = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.layout_chips
            val layoutChips = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.layout_empty
            val layoutEmpty = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.layout_search_input
            val layoutSearchInput = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.rv_files
            val rvFiles = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.scroll_chips
            val scrollChips = ViewBindings.findChildViewById<HorizontalScrollView>(view, missingId) ?: return@run
            missingId = R.id.tv_current_path
            val tvCurrentPath = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_empty
            val tvEmpty = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            val root = view as LinearLayout
            // Built from the root plus all sixteen children; the cast above throws unless the
            // layout's root is a LinearLayout.
            binding = AudioFileBrowserBinding(
                root, btnFileSearch, chipDownloads, chipFullSearch, chipLocalStorage, etSearch,
                ivClearSearch, ivFolderIcon, layoutBreadcrumb, layoutChips, layoutEmpty,
                layoutSearchInput, progressBar, rvFiles, scrollChips, tvCurrentPath, tvEmpty
            )
            // Non-local return from onCreateView out of the inline run block, so reaching the code
            // after run always means a lookup failed.
            return root
        }
        // getResourceName gives the full package:type/entry form, so the message names the exact
        // missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onDestroyView resets this flag, so the wiring below runs once for each new view and
        // never twice on the same one.
        if (isInitialized) return
        isInitialized = true
        // 初始化 RecyclerView
        val rvFiles = binding!!.rvFiles
        rvFiles.layoutManager = LinearLayoutManager(requireContext())
        val items = ArrayList<BrowserItem>()
        // The adapter starts empty; each later load replaces its contents through setItems.
        adapter = FileListAdapter(this, items as ArrayList<Any?>)
        binding!!.rvFiles.adapter = adapter
        // 设置筛选标签与搜索按钮的点击监听器
        binding!!.chipLocalStorage.setOnClickListener {
            // Uses the variant that does not refresh; exitSearchMode would reload under the old
            // selectedFilter just before navigateTo loads again.
            exitSearchModeIfNeeded()
            selectFilterChip(0)
            navigateTo(Environment.getExternalStorageDirectory())
        }
        binding!!.chipDownloads.setOnClickListener {
            exitSearchModeIfNeeded()
            selectFilterChip(1)
            navigateTo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
        }
        binding!!.chipFullSearch.setOnClickListener {
            exitSearchModeIfNeeded()
            selectFilterChip(2)
            // The breadcrumb is hidden because the results are not tied to one directory.
            startFullSearch()
        }
        binding!!.btnFileSearch.setOnClickListener {
            enterSearchMode()
        }
        binding!!.ivClearSearch.setOnClickListener {
            exitSearchMode()
        }
        // 搜索框文本变化监听，带防抖的搜索过滤
        binding!!.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Exiting search mode sets isSearchMode to false before clearing the field, so the
                // clear does not schedule a new search.
                if (!isSearchMode) return
                // 防抖：取消之前的搜索任务，延迟 300ms 后执行新的搜索
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(300)
                    // s is the live Editable, so the text read after the delay is the current
                    // content, trimmed; "  bass " becomes "bass".
                    val query = s?.toString()?.trim() ?: ""
                    searchQuery = query
                    refresh()
                }
            }
        })
        // 初始加载
        navigateTo(currentDir)
    }

    override fun onResume() {
        super.onResume()
        // Skips when the view is gone or setup has not run; on first display this load follows the
        // one from onViewCreated, and the new load cancels the earlier scan.
        if (isAdded && binding != null && isInitialized) {
            refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消所有挂起的协程，防止内存泄漏
        scanJob?.cancel()
        fullSearchJob?.cancel()
        searchJob?.cancel()
        isInitialized = false
        binding = null
    }

    // ===== 顶部搜索 =====

    private fun enterSearchMode() {
        // Only switches the header to the input field; the list does not change until the text
        // watcher fires.
        isSearchMode = true
        binding!!.layoutSearchInput.visibility = View.VISIBLE
        binding!!.ivFolderIcon.visibility = View.GONE
        binding!!.tvCurrentPath.visibility = View.GONE
        binding!!.btnFileSearch.visibility = View.GONE
        val etSearch = binding!!.etSearch
        // The field takes focus before showSoftInput, since the soft keyboard is shown for the
        // focused view.
        etSearch.requestFocus()
        val inputManager = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputManager.showSoftInput(binding!!.etSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    fun exitSearchMode() {
        isSearchMode = false
        searchQuery = ""
        // A pending debounced search would otherwise reapply the old query after it is cleared.
        searchJob?.cancel()
        // 清除搜索框内容
        binding!!.etSearch.text.clear()
        // 恢复原始布局
        binding!!.ivFolderIcon.visibility = View.VISIBLE
        binding!!.tvCurrentPath.visibility = View.VISIBLE
        binding!!.btnFileSearch.visibility = View.VISIBLE
        binding!!.layoutSearchInput.visibility = View.GONE
        val inputManager = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding!!.etSearch.windowToken, 0)
        // Reloads with the empty query, so the filter drops from the list.
        refresh()
    }

    /**
     * 退出搜索模式（不刷新列表，用于切换标签时）
     */
    fun exitSearchModeIfNeeded() {
        // Same reset as exitSearchMode but without refresh; it does nothing when search mode is
        // off.
        if (isSearchMode) {
            isSearchMode = false
            searchQuery = ""
            searchJob?.cancel()
            // 清除搜索框内容
            binding!!.etSearch.text.clear()
            // 恢复原始布局
            binding!!.ivFolderIcon.visibility = View.VISIBLE
            binding!!.tvCurrentPath.visibility = View.VISIBLE
            binding!!.btnFileSearch.visibility = View.VISIBLE
            binding!!.layoutSearchInput.visibility = View.GONE
            // 隐藏键盘
            val inputManager = requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding!!.etSearch.windowToken, 0)
        }
    }

    // ===== 筛选标签 =====

    /**
     * 选择筛选标签，更新标签的选中样式
     *
     * @param index 标签下标 (0: 本地存储, 1: 下载, 2: 全盘搜索)
     */
    fun selectFilterChip(index: Int) {
        // refresh reads this value to choose between the full search and the current directory.
        selectedFilter = index
        val chips = listOf(binding!!.chipLocalStorage, binding!!.chipDownloads, binding!!.chipFullSearch)
        // List order matches the indexes 0, 1 and 2; any other index is still stored but leaves
        // every chip unselected.
        for (chip in chips.withIndex()) {
            if (chip.index == index) {
                chip.value.setBackgroundResource(R.drawable.bg_filter_chip_selected_audio)
                chip.value.setTextColor(ContextCompat.getColor(requireContext(), R.color.audio_picker_browser_chip_selected_text))
            } else {
                chip.value.setBackgroundResource(R.drawable.bg_filter_chip_normal_audio)
                chip.value.setTextColor(ContextCompat.getColor(requireContext(), R.color.audio_picker_browser_chip_unselected_text))
            }
        }
    }

    // ===== 目录/文件浏览 =====

    /**
     * 导航到指定目录
     * 如果目录不可读，显示错误提示
     *
     * @param dir 要导航到的目录
     */
    fun navigateTo(dir: File) {
        // An unreadable directory still becomes currentDir and is pushed, so refresh retries it,
        // and the message keeps the breadcrumb visible.
        if (!dir.canRead()) {
            // Only the last entry is compared: opening A, B, then A again gives [A, B, A], while
            // refreshing B twice leaves [A, B].
            if (directoryStack.isEmpty() || directoryStack.last() != dir) {
                directoryStack.add(dir)
            }
            currentDir = dir
            showMessage(getString(R.string.audio_picker_browser_dir_unreadable), false)
            return
        }
        if (directoryStack.isEmpty() || directoryStack.last() != dir) {
            directoryStack.add(dir)
        }
        currentDir = dir
        listDirectory(dir)
    }

    /**
     * 在文件列表中显示指定目录的内容
     *
     * 路径栏显示相对外部存储根目录的部分，不在其下时显示本地存储名称
     */
    fun listDirectory(dir: File) {
        // Returns when detached, since requireActivity and getString would throw.
        if (!isAdded) return
        if (!app.util.ViewBindings.hasStoragePermission(requireActivity())) {
            showMessage(getString(R.string.audio_picker_browser_permission_required), false)
            return
        }
        // 取消之前的扫描任务
        scanJob?.cancel()
        fullSearchJob?.cancel()
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.layoutEmpty.visibility = View.GONE
        binding!!.rvFiles.visibility = View.GONE
        binding!!.layoutBreadcrumb.visibility = View.VISIBLE
        // 在启动协程之前准备所有文本资源
        val rootPath = Environment.getExternalStorageDirectory().absolutePath
        val dirPath = dir.absolutePath
        val localStorageLabel = getString(R.string.audio_picker_browser_local_storage)
        // With root /storage/emulated/0, /storage/emulated/0/Music shows "/Music", the root itself
        // shows an empty string, and a path outside the root shows the local storage label.
        val displayPath = dirPath.substringAfter(rootPath, localStorageLabel)
        binding!!.tvCurrentPath.text = displayPath
        // 在 IO 线程扫描目录内容
        scanJob = lifecycleScope.launch {
            val entries = withContext(Dispatchers.IO) {
                val result = ArrayList<BrowserItem>()
                // listFiles returns null when the directory cannot be listed; the result then
                // stays empty and the no-results message appears.
                dir.listFiles()?.forEach { child ->
                    if (child.isDirectory && !child.name.startsWith(".")) {
                        // A folder that is not hidden is listed only if it holds at least one
                        // audio file within the depth limit; this full count runs for every
                        // subfolder, and folders are not filtered by searchQuery.
                        if (countMatchingFiles(child, 0) > 0) {
                            result.add(BrowserItem(child.name, child.absolutePath, true, 0L, child.lastModified(), 0))
                        }
                    } else if (child.isFile) {
                        // "Song.MP3" gives "mp3", "README" gives "" which matches nothing, and
                        // ".ogg" gives "ogg".
                        val extension = child.name.substringAfterLast('.', "").lowercase()
                        if (extension in AUDIO_EXTENSIONS &&
                            (searchQuery.isEmpty() || child.name.contains(searchQuery, true))
                        ) {
                            result.add(BrowserItem(child.name, child.absolutePath, false, child.length(), child.lastModified(), 0))
                        }
                    }
                }
                result
            }
            // This runs back on the main thread after the IO work; the view may have been
            // destroyed meanwhile.
            val currentBinding = binding ?: return@launch
            if (!isAdded) return@launch
            // An empty folder shows the message but keeps the breadcrumb, so the path stays
            // visible.
            if (entries.isEmpty()) {
                showMessage(getString(R.string.audio_picker_browser_no_results), false)
            } else {
                currentBinding.progressBar.visibility = View.GONE
                currentBinding.rvFiles.visibility = View.VISIBLE
                adapter.setItems(entries)
            }
        }
    }

    // ===== 全盘搜索 =====

    /**
     * 开始全盘搜索
     * 使用 MediaStore 搜索所有匹配类型的文件
     */
    private fun startFullSearch() {
        if (!isAdded) return
        if (!app.util.ViewBindings.hasStoragePermission(requireActivity())) {
            // Passes true because the full search has no directory path to show.
            showMessage(getString(R.string.audio_picker_browser_permission_required), true)
            return
        }
        scanJob?.cancel()
        fullSearchJob?.cancel()
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.layoutEmpty.visibility = View.GONE
        binding!!.rvFiles.visibility = View.GONE
        binding!!.layoutBreadcrumb.visibility = View.GONE
        // Stored in scanJob, so the cancel at the start of either load stops it.
        scanJob = lifecycleScope.launch {
            // The MediaStore query runs on the IO dispatcher; the UI is updated only after it
            // returns.
            val results = withContext(Dispatchers.IO) { queryAudioFiles() }
            val currentBinding = binding ?: return@launch
            if (!isAdded) return@launch
            if (results.isEmpty()) {
                showMessage(getString(R.string.audio_picker_browser_no_results), true)
            } else {
                currentBinding.progressBar.visibility = View.GONE
                currentBinding.rvFiles.visibility = View.VISIBLE
                adapter.setItems(results)
            }
        }
    }

    /**
     * 通过 MediaStore 查询所有音频文件，按当前搜索关键词过滤
     */
    suspend fun queryAudioFiles(): ArrayList<BrowserItem> {
        // Returns an empty list when detached or without permission; on an exception the rows
        // already read are kept and still sorted.
        val list = ArrayList<BrowserItem>()
        // activity is read once into a local because this runs on an IO thread while the fragment
        // may detach.
        val hostActivity = activity
        if (hostActivity != null && isAdded && app.util.ViewBindings.hasStoragePermission(hostActivity)) {
            try {
                val projection = arrayOf("_display_name", "_data", "_size", "date_modified")
                val mimeTypes = getAudioMimeTypes()
                if (mimeTypes.isNotEmpty()) {
                    // One placeholder per type, joined by OR: two types give "mime_type = ? OR
                    // mime_type = ?", with the arguments in the same order as the list.
                    val selection = mimeTypes.joinToString(" OR ") { "${MediaStore.Files.FileColumns.MIME_TYPE} = ?" }
                    val selectionArgs = mimeTypes.toTypedArray()
                    // Queries the external Files collection, newest first by date_modified.
                    val cursor = hostActivity.contentResolver.query(
                        MediaStore.Files.getContentUri("external"),
                        projection,
                        selection,
                        selectionArgs,
                        "date_modified DESC"
                    )
                    // use closes the cursor whether the loop ends, throws or is cancelled.
                    cursor?.use {
                        // getColumnIndexOrThrow throws if a column is absent; the catch below then
                        // logs it and the list stays empty.
                        val nameIndex = it.getColumnIndexOrThrow("_display_name")
                        val pathIndex = it.getColumnIndexOrThrow("_data")
                        val sizeIndex = it.getColumnIndexOrThrow("_size")
                        val dateIndex = it.getColumnIndexOrThrow("date_modified")
                        while (it.moveToNext()) {
                            // Checked once per row, so a cancelled search stops reading rows.
                            coroutineContext.ensureActive()
                            val name = it.getString(nameIndex)
                            // Case-insensitive match: query "Bass" keeps "deep_bass.mp3"; rows
                            // with a null name are skipped.
                            if (name == null || (searchQuery.isNotEmpty() && !name.contains(searchQuery, true))) {
                                continue
                            }
                            val path = it.getString(pathIndex)
                            // Skips rows whose file is gone from disk; this costs one filesystem
                            // check per row.
                            if (path == null || !File(path).exists()) {
                                continue
                            }
                            val size = it.getLong(sizeIndex)
                            // date_modified 以秒为单位
                            val modified = it.getLong(dateIndex) * 1000
                            list.add(BrowserItem(name, path, false, size, modified, 0))
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("AudioFileBrowser", "MediaStore查询失败", e)
            }
            // Sorts by the millisecond date, newest first; lists of zero or one item are not
            // sorted.
            if (list.size > 1) {
                list.sortWith(compareByDescending { it.date })
            }
        }
        return list
    }

    /**
     * The same list supplies the placeholders and their arguments, so their counts always match; a
     * file whose stored MIME type is not listed is not found even if its extension is in
     * AUDIO_EXTENSIONS.
     */
    private fun getAudioMimeTypes(): List<String> {
        return listOf(
            "audio/mpeg", "audio/aac", "audio/wav", "audio/x-wav", "audio/flac", "audio/ogg",
            "audio/mp4", "audio/x-m4a", "audio/wma", "audio/x-ms-wma", "audio/amr", "audio/amr-wb", "audio/ape",
            "audio/x-ape", "audio/opus", "audio/midi", "audio/x-midi", "audio/aiff", "audio/x-aiff", "audio/basic",
            "audio/ac3"
        )
    }

    /**
     * 在指定目录下统计匹配类型的文件数量
     * 递归深度超过 3 时停止，并跳过隐藏目录
     *
     * @param dir 要扫描的目录
     * @param depth 当前递归深度
     * @return 匹配的文件数量
     */
    fun countMatchingFiles(dir: File, depth: Int): Int {
        // The caller passes 0 for each child folder, so that folder and three levels below it are
        // scanned: in Music/a/b/c/song.mp3 the file is counted, while one more level down returns
        // 0.
        if (depth > 3) return 0
        val files = dir.listFiles()
        // An unreadable or unlistable directory counts as 0, with a warning in the log.
        if (files == null) {
            Log.w("AudioFileBrowser", "countMatchingFiles: listFiles返回null, dir=" + dir.absolutePath)
            return 0
        }
        var count = 0
        for (file in files) {
            // Stops when the running thread is interrupted and returns the partial count.
            if (Thread.currentThread().isInterrupted) break
            if (file.isDirectory && !file.name.startsWith(".")) {
                count += countMatchingFiles(file, depth + 1)
            } else if (file.isFile) {
                val extension = file.name.substringAfterLast('.', "").lowercase()
                // Counts every audio file regardless of searchQuery; the caller only checks
                // whether the total is above zero.
                if (extension in AUDIO_EXTENSIONS) {
                    count++
                }
            }
        }
        return count
    }

    // ===== UI 状态管理 =====

    /**
     * 在列表区域显示消息文本（如错误提示）
     *
     * @param message 要显示的消息文本
     * @param hideBreadcrumb 是否隐藏面包屑导航
     */
    private fun showMessage(message: String, hideBreadcrumb: Boolean) {
        // Every error and empty state goes through here, and it replaces the list with the message
        // view.
        binding!!.progressBar.visibility = View.GONE
        binding!!.layoutEmpty.visibility = View.VISIBLE
        binding!!.rvFiles.visibility = View.GONE
        binding!!.layoutBreadcrumb.visibility = when (hideBreadcrumb) {
            false -> { View.VISIBLE }; true -> { View.GONE }
        }
        binding!!.tvEmpty.text = message
    }

    /**
     * 刷新当前视图
     * 全盘搜索标签下重新搜索，否则重新加载当前目录
     */
    fun refresh() {
        // Index 2 reruns the MediaStore search; 0 and 1 both reload currentDir, which the
        // downloads chip has already set to the downloads folder.
        if (selectedFilter == 2) {
            startFullSearch()
        } else {
            navigateTo(currentDir)
        }
    }

    // ========== 伴生对象 ==========

    companion object {
        /**
         * 音频文件扩展名集合
         */
        val AUDIO_EXTENSIONS = setOf("mp3", "aac", "wav", "flac", "ogg", "m4a", "wma", "amr", "ape", "opus", "mid", "midi", "aiff", "au", "ac3")
    }
}

/** The debounced search that MultiTextWatcher launches; the continuation argument is unused. */
class AudioFileBrowserSearchTask(private val fragment: AudioFileBrowserFragment, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Waits 300 ms, then refreshes with whatever searchQuery is already stored; a cancel during
     * the delay skips the refresh.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        delay(300)
        fragment.refresh()
    }
}
