/*
 * Lets the user pick documents of one kind, chosen by the "file_type" argument, either by walking
 * storage folders or by a MediaStore query. onViewCreated wires the chips and search controls,
 * then navigateTo feeds loadDirectory, which lists the folder on the IO dispatcher and hands the
 * sorted result to FileListAdapter. The full-search chip instead runs searchFiles, which goes
 * through queryMediaStoreFiles. Both loaders share searchJob, cancelling the previous run first,
 * and both check binding after the background work, because onDestroyView nulls it.
 * selectedFilterIndex decides whether resetSearch re-queries or reloads currentDirectory.
 */
package app.filebrowser

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.audio.picker.FileListAdapter
import app.audio.MultiTextWatcher
import app.binding2.CropPanelBinding
import app.util.ViewBindings.hasStoragePermission
import com.ralvonia.decompressionking.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocFileBrowserFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the methods below dereference it with !!,
     * so they must only run while the view exists.
     */
    var binding: CropPanelBinding? = null
    /**
     * Selects both the extension set and the MIME list; any value not named in those when blocks
     * falls back to PDF.
     */
    @JvmField var fileType: String = "pdf"
    /**
     * Set to true by the search button and back to false by resetSearch.
     */
    var searchActive: Boolean = false
    /**
     * Appended on every navigateTo call, including the reload done by resetSearch, so the same
     * folder can appear more than once in a row.
     */
    val pathHistory = ArrayList<File>()
    @JvmField var currentDirectory: File = Environment.getExternalStorageDirectory()
    /**
     * Empty means no name filter; otherwise queryMediaStoreFiles keeps only names containing it,
     * ignoring case.
     */
    var searchQuery: String = ""
    /**
     * Chip position: 0 local storage, 1 downloads, 2 full search; resetSearch treats 2 as search
     * mode.
     */
    @JvmField var selectedFilterIndex = 0
    /**
     * The single running listing coroutine, from either loadDirectory or searchFiles.
     */
    var searchJob: Job? = null
    var fileAdapter: FileListAdapter? = null

    companion object {
        /**
         * Each set holds lowercase extensions without the dot, compared against the lowercased
         * suffix in matchesFileType.
         */
        val PDF_EXTENSIONS = setOf("pdf")
        val WORD_EXTENSIONS = setOf("doc", "docx")
        val EXCEL_EXTENSIONS = setOf("xls", "xlsx")
        val PPT_EXTENSIONS = setOf("ppt", "pptx")
        val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "bmp", "webp")
        val HTML_EXTENSIONS = setOf("html", "htm")
        val TXT_EXTENSIONS = setOf("txt")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves the browser in PDF mode.
        fileType = arguments?.getString("file_type") ?: "pdf"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_doc_file_browser, container, false)

        // 查找必需的子视图，缺失时抛出异常
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup fails at once with the resource name, instead of leaving a null view to fail
        // later.
        val btnFileSearch = requireChild<LinearLayout>(R.id.btn_file_search)
        val chipDownloads = requireChild<TextView>(R.id.chip_downloads)
        val chipFullSearch = requireChild<TextView>(R.id.chip_full_search)
        val chipLocalStorage = requireChild<TextView>(R.id.chip_local_storage)
        val etSearch = requireChild<EditText>(R.id.et_search)
        val ivClearSearch = requireChild<ImageView>(R.id.iv_clear_search)
        val ivFolderIcon = requireChild<ImageView>(R.id.iv_folder_icon)
        val layoutBreadcrumb = requireChild<LinearLayout>(R.id.layout_breadcrumb)
        val layoutChips = requireChild<LinearLayout>(R.id.layout_chips)
        val layoutEmpty = requireChild<LinearLayout>(R.id.layout_empty)
        val layoutSearchInput = requireChild<LinearLayout>(R.id.layout_search_input)
        val progressBar = requireChild<ProgressBar>(R.id.progress_bar)
        val rvFiles = requireChild<RecyclerView>(R.id.rv_files)
        val scrollChips = requireChild<HorizontalScrollView>(R.id.scroll_chips)
        val tvCurrentPath = requireChild<TextView>(R.id.tv_current_path)
        val tvEmpty = requireChild<TextView>(R.id.tv_empty)

        // The layout's root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        binding = CropPanelBinding(
            root, btnFileSearch, chipDownloads, chipFullSearch, chipLocalStorage, etSearch,
            ivClearSearch, ivFolderIcon, layoutBreadcrumb, layoutChips, layoutEmpty,
            layoutSearchInput, progressBar, rvFiles, scrollChips, tvCurrentPath,
            tvEmpty, 1
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!

        (binding.rvFiles as RecyclerView).layoutManager = LinearLayoutManager(requireActivity())

        // Each chip highlights its own index before loading, so the chip colors always match the
        // mode that is shown.
        binding.chipLocalStorage.setOnClickListener {
            setFilterChipSelected(0)
            navigateTo(Environment.getExternalStorageDirectory())
        }
        binding.chipDownloads.setOnClickListener {
            setFilterChipSelected(1)
            navigateTo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
        }
        binding.chipFullSearch.setOnClickListener {
            setFilterChipSelected(2)
            searchFiles()
        }
        // Swaps the folder icon, path and search button for the input box and focuses it;
        // resetSearch undoes exactly these four changes.
        binding.btnFileSearch.setOnClickListener {
            // 显示搜索输入框
            searchActive = true
            val current = this.binding!!
            (current.ivFolderIcon as ImageView).visibility = View.GONE
            current.tvCurrentPath.visibility = View.GONE
            current.btnFileSearch.visibility = View.GONE
            (current.layoutSearchInput as LinearLayout).visibility = View.VISIBLE
            (current.etSearch as EditText).requestFocus()
        }
        binding.ivClearSearch.setOnClickListener { resetSearch() }
        (binding.etSearch as EditText).addTextChangedListener(MultiTextWatcher(this, 4))

        // The first load uses the default external storage root unless currentDirectory was
        // changed before the view was created.
        navigateTo(currentDirectory)
    }

    fun navigateTo(directory: File) {
        pathHistory.add(directory)
        currentDirectory = directory
        loadDirectory(directory)
    }

    fun loadDirectory(directory: File) {
        if (!isAdded) return
        // Without permission, the empty panel shows the permission message, and the breadcrumb
        // stays visible, unlike searchFiles, which hides it.
        if (!hasStoragePermission(requireContext())) {
            val binding = binding!!
            binding.progressBar.visibility = View.GONE
            (binding.layoutEmpty as LinearLayout).visibility = View.VISIBLE
            (binding.rvFiles as RecyclerView).visibility = View.GONE
            binding.layoutBreadcrumb.visibility = View.VISIBLE
            binding.tvEmpty.text = "需要存储权限才能浏览文件"
            return
        }

        // Cancelling first stops a slower earlier listing or search from replacing this folder's
        // result.
        searchJob?.cancel()
        val binding = binding!!
        binding.progressBar.visibility = View.VISIBLE
        (binding.layoutEmpty as LinearLayout).visibility = View.GONE
        (binding.rvFiles as RecyclerView).visibility = View.GONE
        binding.layoutBreadcrumb.visibility = View.VISIBLE

        // 构建面包屑路径
        val rootPath = android.os.Environment.getExternalStorageDirectory().absolutePath
        val currentPath = directory.absolutePath
        // The storage root prefix is swapped for the fixed label, e.g. root "/storage/emulated/0"
        // and folder "/storage/emulated/0/Download" display as the label followed by "/Download".
        val displayPath = currentPath.replace(rootPath, "手机存储")
        binding.tvCurrentPath.text = displayPath

        // The job runs on lifecycleScope, so the listing and the recursive counts below stay off
        // the main thread inside withContext.
        searchJob = lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                val items = mutableListOf<FileItem>()
                // listFiles returns null for an unreadable folder, which leaves items empty and
                // shows the empty-folder message.
                directory.listFiles()?.forEach { file ->
                    if (file.isDirectory && !file.name.startsWith(".")) {
                        // 目录始终显示（用于导航）
                        val count = countFiles(file, 0)
                        // Every non-hidden subfolder is listed even if it holds no matches; its
                        // count comes from countFiles, starting at depth 0.
                        items.add(FileItem(file.name, file.absolutePath, true, 0L, file.lastModified(), itemCount = count))
                    } else if (file.isFile && matchesFileType(file.name)) {
                        // Files are kept only if their extension fits fileType; hidden files with
                        // a matching extension are still included.
                        items.add(FileItem(file.name, file.absolutePath, false, file.length(), file.lastModified()))
                    }
                }

                // 排序：文件夹在前，文件在后，按字母排序
                items.sortWith(compareBy<FileItem> { !it.isDirectory }.thenBy { it.name })
                // Sorting puts folders first because false sorts before true, then orders by name
                // with case-sensitive String order, so "Zeta" comes before "alpha".
                items
            }
            // The fragment may have been detached or its view destroyed during the IO work;
            // continuing would touch views that are gone.
            if (!isAdded || this@DocFileBrowserFragment.binding == null) return@launch
            binding.progressBar.visibility = View.GONE

            if (files.isEmpty()) {
                (binding.layoutEmpty as LinearLayout).visibility = View.VISIBLE
                (binding.rvFiles as RecyclerView).visibility = View.GONE
                binding.tvEmpty.text = "此文件夹为空"
            } else {
                (binding.layoutEmpty as LinearLayout).visibility = View.GONE
                (binding.rvFiles as RecyclerView).visibility = View.VISIBLE
                // Each load builds a new adapter over a copy of the list rather than updating the
                // old one.
                fileAdapter = FileListAdapter(this@DocFileBrowserFragment, ArrayList(files))
                (binding.rvFiles as RecyclerView).adapter = fileAdapter
            }
        }
    }

    /**
     * Counts matching files in a folder and up to three nested levels: top/a/b/c/x.pdf is counted
     * at depth 3, but top/a/b/c/d/x.pdf reaches depth 4 and adds 0.
     */
    fun countFiles(directory: File, depth: Int): Int {
        if (depth > 3) return 0 // 限制递归深度
        // An unreadable folder counts as 0 instead of failing the whole listing.
        val listFiles = directory.listFiles() ?: return 0
        var count = 0
        listFiles.forEach { file ->
            if (file.isDirectory && !file.name.startsWith(".")) {
                // Hidden folders are skipped here just as in loadDirectory, so the count matches
                // what the user can navigate into.
                count += countFiles(file, depth + 1)
            } else if (file.isFile && matchesFileType(file.name)) {
                count++
            }
        }
        return count
    }

    fun matchesFileType(fileName: String): Boolean {
        // Takes the text after the last dot in lowercase: "Report.PDF" gives "pdf", "a.tar.gz"
        // gives "gz", and a name without a dot gives "", which matches no set.
        val ext = fileName.substringAfterLast('.', "").lowercase()
        val allowedExtensions = when (fileType) {
            "ppt" -> PPT_EXTENSIONS
            "txt" -> TXT_EXTENSIONS
            "html" -> HTML_EXTENSIONS
            "word" -> WORD_EXTENSIONS
            "excel" -> EXCEL_EXTENSIONS
            "image" -> IMAGE_EXTENSIONS
            else -> PDF_EXTENSIONS
        }
        return ext in allowedExtensions
    }

    /**
     * Mirrors the fileType keys of matchesFileType, but as MIME types for the MediaStore query;
     * unknown types again fall back to PDF.
     */
    fun getMimeTypesForType(): List<String> = when (fileType) {
        "pdf" -> listOf("application/pdf")
        "word" -> listOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        "excel" -> listOf("application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        "ppt" -> listOf("application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation")
        "txt" -> listOf("text/plain")
        "html" -> listOf("text/html")
        "image" -> listOf("image/jpeg", "image/png", "image/webp", "image/bmp")
        else -> listOf("application/pdf")
    }

    /**
     * Runs on the IO dispatcher from searchFiles and returns an empty list when the fragment is
     * detached, permission is missing or there is no context.
     */
    fun queryMediaStoreFiles(): ArrayList<FileItem> {
        val files = ArrayList<FileItem>()
        if (!isAdded || !hasStoragePermission(requireContext())) return files

        try {
            val ctx = context ?: return files
            val projection = arrayOf(
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )

            val mimeTypes = getMimeTypesForType()
            if (mimeTypes.isEmpty()) return files

            // Builds one placeholder per MIME type, e.g. two types give "mime_type = ? OR
            // mime_type = ?", with the types bound to the arguments in order.
            val selection = mimeTypes.joinToString(" OR ") {
                "${MediaStore.Files.FileColumns.MIME_TYPE} = ?"
            }
            val selectionArgs = mimeTypes.toTypedArray()
            val sortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            val uri = MediaStore.Files.getContentUri("external")

            // query may return null, which leaves the list empty; use closes the cursor even if
            // reading throws.
            ctx.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
                val nameCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val pathCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                val sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val dateCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)

                while (cursor.moveToNext()) {
                    // Rows with a null name or path are skipped, and the name filter is applied
                    // before the path is read.
                    val name = cursor.getString(nameCol) ?: continue
                    if (searchQuery.isNotEmpty() && !name.contains(searchQuery, ignoreCase = true)) continue
                    val path = cursor.getString(pathCol) ?: continue
                    val size = cursor.getLong(sizeCol)
                    // MediaStore stores this column in seconds, so it is scaled to milliseconds: 5
                    // becomes 5000.
                    val dateModified = cursor.getLong(dateCol) * 1000
                    files.add(FileItem(name, path, false, size = size, dateModified = dateModified))
                }
            }
        } catch (e: Exception) {
            // 查询失败时保留已读取的结果
        }

        // Re-sorts by the converted timestamp, newest first, which also covers rows kept from a
        // query that failed partway.
        files.sortByDescending { it.dateModified }
        return files
    }

    /**
     * The index matches the position in chips; a value outside 0 to 2 leaves every chip in the
     * normal style.
     */
    fun setFilterChipSelected(index: Int) {
        selectedFilterIndex = index
        val binding = binding!!
        val chips = listOf(binding.chipLocalStorage, binding.chipDownloads, binding.chipFullSearch)

        chips.forEachIndexed { i, chip ->
            if (i == index) {
                chip.setBackgroundResource(R.drawable.bg_filter_chip_selected_doc)
                chip.setTextColor(resources.getColor(android.R.color.white, null))
            } else {
                chip.setBackgroundResource(R.drawable.bg_filter_chip_normal_doc)
                chip.setTextColor(resources.getColor(R.color.text_primary, null))
            }
        }
    }

    /**
     * Same flow as loadDirectory, but the results come from MediaStore across storage, so the
     * breadcrumb is hidden instead of shown.
     */
    fun searchFiles() {
        if (!isAdded) return
        if (!hasStoragePermission(requireContext())) {
            val binding = binding!!
            binding.progressBar.visibility = View.GONE
            (binding.layoutEmpty as LinearLayout).visibility = View.VISIBLE
            (binding.rvFiles as RecyclerView).visibility = View.GONE
            binding.layoutBreadcrumb.visibility = View.GONE
            binding.tvEmpty.text = "需要存储权限才能浏览文件"
            return
        }

        searchJob?.cancel()
        val binding = binding!!
        binding.progressBar.visibility = View.VISIBLE
        (binding.layoutEmpty as LinearLayout).visibility = View.GONE
        (binding.rvFiles as RecyclerView).visibility = View.GONE
        binding.layoutBreadcrumb.visibility = View.GONE

        searchJob = lifecycleScope.launch {
            // The query runs on the IO dispatcher; its own try and catch turn a failure into a
            // partial or empty list.
            val files = withContext(Dispatchers.IO) { queryMediaStoreFiles() }

            if (!isAdded || this@DocFileBrowserFragment.binding == null) return@launch
            binding.progressBar.visibility = View.GONE

            if (files.isEmpty()) {
                (binding.layoutEmpty as LinearLayout).visibility = View.VISIBLE
                (binding.rvFiles as RecyclerView).visibility = View.GONE
                // The empty message names the active type, with a generic fallback for unknown
                // values.
                val tips = when (fileType) {
                    "pdf" -> "没有找到 PDF 文件"
                    "word" -> "没有找到 Word 文件"
                    "excel" -> "没有找到 Excel 文件"
                    "ppt" -> "没有找到 PPT 文件"
                    "txt" -> "没有找到 TXT 文件"
                    "html" -> "没有找到 HTML 文件"
                    "image" -> "没有找到图片文件"
                    else -> "没有找到文件"
                }
                binding.tvEmpty.text = tips
            } else {
                (binding.layoutEmpty as LinearLayout).visibility = View.GONE
                (binding.rvFiles as RecyclerView).visibility = View.VISIBLE
                // The list from queryMediaStoreFiles is newly built for this call, so it is handed
                // over without a copy.
                fileAdapter = FileListAdapter(this@DocFileBrowserFragment, files)
                (binding.rvFiles as RecyclerView).adapter = fileAdapter
            }
        }
    }

    /**
     * Restores the header that the search button changed, clears the query and hides the keyboard
     * before reloading.
     */
    fun resetSearch() {
        searchActive = false
        searchQuery = ""

        val binding = binding!!
        (binding.etSearch as EditText).text.clear()
        (binding.ivFolderIcon as ImageView).visibility = View.VISIBLE
        binding.tvCurrentPath.visibility = View.VISIBLE
        binding.btnFileSearch.visibility = View.VISIBLE
        (binding.layoutSearchInput as LinearLayout).visibility = View.GONE

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((binding.etSearch as EditText).windowToken, 0)

        // Reloads in the current chip mode: full search queries again with the now-empty query,
        // and any other mode reloads currentDirectory, adding another history entry.
        if (selectedFilterIndex == 2) {
            searchFiles()
        } else {
            navigateTo(currentDirectory)
        }
    }

    override fun onDestroyView() {
        // The job is cancelled before binding is cleared, so a finished load does not reach views
        // that are being torn down.
        searchJob?.cancel()
        binding = null
        super.onDestroyView()
    }
}
