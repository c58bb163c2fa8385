/*
 * Lets the user browse device storage for video files in three modes: folder browsing from the
 * storage root, the public Downloads folder, or a MediaStore-wide search. The three chips store
 * their index in filterMode, and refresh() uses that mode to reload through browseDirectory,
 * navigateTo or loadVideos. Every load runs file or MediaStore I/O on Dispatchers.IO inside
 * loadJob and cancels the previous load, so only the newest result reaches the adapter. The search
 * box debounces typing into searchQuery, which both loaders read to filter files by name.
 */
package app.videopicker

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.audio.picker.FileListAdapter
import app.util.ViewBindings.hasStoragePermission

import java.io.File
import java.util.Locale

import com.ralvonia.decompressionking.R
import com.ralvonia.decompressionking.databinding.FragmentVideoFileBrowserBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoFileBrowserFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! calls hold only between
     * those two callbacks.
     */
    private var binding: FragmentVideoFileBrowserBinding? = null
    @JvmField var currentDir: File = Environment.getExternalStorageDirectory()
    /**
     * History of directories opened through navigateTo; a directory is not added twice in a row.
     */
    @JvmField val pathStack = ArrayList<File>()
    private var adapter: FileListAdapter? = null
    /**
     * Index of the selected chip: 0 local storage, 1 Downloads, 2 full MediaStore search;
     * refresh() branches on it.
     */
    @JvmField var filterMode = 0

    @JvmField var searchActive = false
    private var searchQuery = ""

    private var loadJob: Job? = null
    private var searchJob: Job? = null
    private var filterJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is bound to the same inflated view that is returned, so binding and fragment
        // view share one lifetime.
        return inflater.inflate(R.layout.fragment_video_file_browser, container, false)
            .also { binding = FragmentVideoFileBrowserBinding.bind(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("file_type")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.rvFiles.layoutManager = LinearLayoutManager(requireContext())
        adapter = FileListAdapter(this, ArrayList<BrowserItem>())
        binding!!.rvFiles.adapter = adapter
        // Switching to a different chip clears the search first; resetSearch and refresh both
        // start a load, and each load cancels the one before, so only the later one fills the
        // list.
        binding!!.chipLocalStorage.setOnClickListener { if (filterMode != 0) resetSearch(); updateFilterChips(0); refresh() }
        binding!!.chipDownloads.setOnClickListener { if (filterMode != 1) resetSearch(); updateFilterChips(1); browseDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) }
        binding!!.chipFullSearch.setOnClickListener { if (filterMode != 2) resetSearch(); updateFilterChips(2); loadVideos() }
        binding!!.btnFileSearch.setOnClickListener {
            // Swaps the path header for the search input; resetSearch and clearSearchIfActive undo
            // exactly these visibility changes.
            searchActive = true; binding!!.ivFolderIcon.visibility = android.view.View.GONE; binding!!.tvCurrentPath.visibility = android.view.View.GONE
            binding!!.btnFileSearch.visibility = android.view.View.GONE; binding!!.layoutSearchInput.visibility = android.view.View.VISIBLE
            binding!!.etSearch.requestFocus()
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding!!.etSearch, InputMethodManager.SHOW_IMPLICIT)
        }
        binding!!.ivClearSearch.setOnClickListener {
            resetSearch()
        }
        binding!!.etSearch.doOnTextChanged { text, _, _, _ ->
            searchQuery = text?.toString().orEmpty()
            // Debounce: each keystroke cancels the pending refresh and schedules a new one, so
            // typing "cat" quickly yields one refresh 360 ms after the last key.
            filterJob?.cancel()
            filterJob = lifecycleScope.launch {
                delay(360)
                // The fragment may have been detached during the delay, and refresh needs a live
                // binding and context.
                if (isAdded) {
                    refresh()
                }
            }
        }
        // The first load uses currentDir, which starts at the external storage root, and pushes it
        // onto pathStack.
        navigateTo(currentDir)
    }

    /**
     * Unlike clearSearchIfActive, this always resets the search UI and reloads the list for the
     * current mode.
     */
    fun resetSearch() {
        searchActive = false; searchQuery = ""
        filterJob?.cancel()
        binding!!.etSearch.text.clear()
        binding!!.ivFolderIcon.visibility = android.view.View.VISIBLE
        binding!!.tvCurrentPath.visibility = android.view.View.VISIBLE
        binding!!.btnFileSearch.visibility = android.view.View.VISIBLE
        binding!!.layoutSearchInput.visibility = android.view.View.GONE
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding!!.etSearch.windowToken, 0)
        refresh()
    }

    /**
     * Same reset as resetSearch, but it runs only when the search box is open and never reloads
     * the list.
     */
    private fun clearSearchIfActive() {
        if (searchActive) {
            searchActive = false; searchQuery = ""
            filterJob?.cancel()
            binding!!.etSearch.text.clear()
            binding!!.ivFolderIcon.visibility = android.view.View.VISIBLE
            binding!!.tvCurrentPath.visibility = android.view.View.VISIBLE
            binding!!.btnFileSearch.visibility = android.view.View.VISIBLE
            binding!!.layoutSearchInput.visibility = android.view.View.GONE
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding!!.etSearch.windowToken, 0)
        }
    }

    fun refresh() {
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (filterMode == 2) loadVideos()
        // The Downloads chip lists its folder without navigateTo; a folder opened from it is currentDir.
        else if (filterMode == 1 && !currentDir.startsWith(downloads)) browseDirectory(downloads)
        else navigateTo(currentDir)
    }

    /**
     * Selects the chip whose position in the list equals mode; a mode outside 0..2 leaves every
     * chip unselected.
     */
    fun updateFilterChips(mode: Int) {
        filterMode = mode
        val chips = listOf(binding!!.chipLocalStorage, binding!!.chipDownloads, binding!!.chipFullSearch)
        chips.forEachIndexed { i, chip ->
            if (i == mode) {
                chip.setBackgroundResource(R.drawable.bg_filter_chip_selected_video)
                chip.setTextColor(resources.getColor(R.color.video_picker_browser_chip_selected_text, null))
            } else {
                chip.setBackgroundResource(R.drawable.bg_filter_chip_normal_video)
                chip.setTextColor(resources.getColor(R.color.video_picker_browser_chip_unselected_text, null))
            }
        }
    }

    /**
     * Lists one directory without touching currentDir or pathStack; the Downloads chip relies on
     * this.
     */
    fun browseDirectory(dir: File) {
        if (!isAdded) return
        // Without permission the empty layout shows the message but the breadcrumb stays visible,
        // unlike loadVideos.
        if (!hasStoragePermission(requireActivity())) {
            showMessage(getString(R.string.video_picker_permission_required), false)
            return
        }
        loadJob?.cancel()
        searchJob?.cancel()
        binding!!.progressBar.visibility = android.view.View.VISIBLE; binding!!.layoutEmpty.visibility = android.view.View.GONE
        binding!!.rvFiles.visibility = android.view.View.GONE
        binding!!.layoutBreadcrumb.visibility = android.view.View.VISIBLE
        val rootPath = Environment.getExternalStorageDirectory().absolutePath
        val filePath = dir.absolutePath
        val localStorage = getString(R.string.video_picker_local_storage)
        // Shows the path with the storage root replaced by a label, e.g.
        // "/storage/emulated/0/Movies" becomes "<label>/Movies".
        binding!!.tvCurrentPath.text = filePath.replace(rootPath, localStorage)

        loadJob = lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                val result = mutableListOf<BrowserItem>()
                // listFiles() returns null for unreadable directories, which yields an empty list;
                // entries keep listFiles order with no sorting.
                dir.listFiles()?.forEach { file ->
                    when {
                        // Non-hidden folders are always listed, even during a search, so the user
                        // can still descend; only files are filtered by name.
                        file.isDirectory && !file.name.startsWith(".") -> result.add(BrowserItem(file.name, file.absolutePath, true, 0, file.lastModified()))
                        // The extension is lowercased, so "CLIP.MP4" matches "mp4" in
                        // VIDEO_EXTENSIONS.
                        file.isFile && file.extension.lowercase(Locale.ROOT) in VIDEO_EXTENSIONS ->
                            if (searchQuery.isEmpty() || file.name.contains(searchQuery, ignoreCase = true))
                                result.add(BrowserItem(file.name, file.absolutePath, false, file.length(), file.lastModified()))
                    }
                }
                result
            }
            // The IO work may finish after the view is gone; returning here avoids touching a null
            // binding.
            if (!isAdded) return@launch
            adapter?.setItems(ArrayList(items))
            binding!!.progressBar.visibility = android.view.View.GONE; binding!!.rvFiles.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * Whole-device search: hides the breadcrumb because the results do not belong to one folder.
     */
    private fun loadVideos() {
        if (!isAdded) return
        if (!hasStoragePermission(requireActivity())) {
            showMessage(getString(R.string.video_picker_permission_required), true)
            return
        }
        loadJob?.cancel()
        searchJob?.cancel()
        binding!!.progressBar.visibility = android.view.View.VISIBLE; binding!!.layoutEmpty.visibility = android.view.View.GONE
        binding!!.rvFiles.visibility = android.view.View.GONE
        binding!!.layoutBreadcrumb.visibility = android.view.View.GONE

        loadJob = lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) { searchVideoFilesMediaStore() }
            if (!isAdded) return@launch
            adapter?.setItems(ArrayList(items))
            binding!!.progressBar.visibility = android.view.View.GONE; binding!!.rvFiles.visibility = android.view.View.VISIBLE
        }
    }

    fun navigateTo(dir: File) {
        // Repeated refreshes call navigateTo with the same directory, and this check keeps the
        // stack from growing each time.
        if (pathStack.isEmpty() || pathStack.last() != dir) pathStack.add(dir)
        currentDir = dir
        browseDirectory(dir)
    }

    /**
     * Replaces the list with a message; hideBreadcrumb decides whether the path header stays
     * visible.
     */
    private fun showMessage(msg: String, hideBreadcrumb: Boolean) {
        binding!!.progressBar.visibility = android.view.View.GONE
        binding!!.layoutEmpty.visibility = android.view.View.VISIBLE
        binding!!.rvFiles.visibility = android.view.View.GONE
        binding!!.layoutBreadcrumb.visibility = if (hideBreadcrumb) android.view.View.GONE else android.view.View.VISIBLE
        binding!!.tvEmpty.text = msg
    }

    /**
     * Jobs run in the fragment's lifecycleScope, which outlives the view, so they are cancelled
     * here before binding is nulled.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        searchJob?.cancel()
        filterJob?.cancel()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Lowercase extensions matched by browseDirectory and countVideoFiles.
         */
        val VIDEO_EXTENSIONS = setOf("mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "3gp", "m4v", "ts", "mpg", "mpeg")
    }

    private suspend fun searchVideoFilesMediaStore(): MutableList<BrowserItem> {
        val result = mutableListOf<BrowserItem>()
        val activity = activity
        // Checked again because this runs on the IO thread some time after loadVideos made its own
        // checks.
        if (activity != null && isAdded && hasStoragePermission(activity)) {
            try {
                val projection = arrayOf(MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED)
                val mimeTypes = listOf("video/mp4", "video/x-matroska", "video/avi", "video/quicktime", "video/x-ms-wmv", "video/x-flv", "video/webm", "video/3gpp", "video/x-m4v", "video/mp2ts", "video/mpeg", "video/x-mpeg")
                if (mimeTypes.isNotEmpty()) {
                    // Builds one "mime_type = ?" clause per MIME type joined by OR, so the twelve
                    // placeholders line up with the twelve selectionArgs.
                    val selection = mimeTypes.joinToString(" OR ") { "${MediaStore.Files.FileColumns.MIME_TYPE} = ?" }
                    val selectionArgs = mimeTypes.toTypedArray()
                    activity.contentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs, "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC")?.use { cursor ->
                        val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                        val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                        val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                        while (cursor.moveToNext()) {
                            // Throws when loadJob is cancelled, which stops a long cursor scan as
                            // soon as a newer load starts.
                            currentCoroutineContext().ensureActive()
                            val name = cursor.getString(nameColumn) ?: continue
                            // The name filter runs before the path read, so non-matching rows are
                            // skipped cheaply.
                            if (searchQuery.isNotEmpty() && !name.contains(searchQuery, ignoreCase = true)) continue
                            val path = cursor.getString(pathColumn) ?: continue
                            // Rows whose file no longer exists on disk are dropped; DATE_MODIFIED
                            // is in seconds and becomes milliseconds, the unit File.lastModified()
                            // uses in browseDirectory.
                            if (File(path).exists()) result.add(BrowserItem(name, path, false, cursor.getLong(sizeColumn), cursor.getLong(dateColumn) * 1000))
                        }
                    }
                }
            } catch (e: Exception) { Log.w("VideoFileBrowser", "MediaStore查询失败", e) }

            // The cursor is already ordered by date descending, but the final order comes from
            // ItemComparator(1); lists of zero or one item skip the sort.
            if (result.size > 1) result.sortWith(ItemComparator(1))
        }
        return result
    }

    // Counts video files below dir, descending at most three levels and skipping hidden folders
    private fun countVideoFiles(dir: File, depth: Int): Int {
        if (depth > 3) return 0
        val files = dir.listFiles()
        if (files == null) { Log.w("VideoFileBrowser", "countMatchingFiles: listFiles返回null, dir=${dir.absolutePath}"); return 0 }
        var count = 0
        for (file in files) {
            if (Thread.currentThread().isInterrupted) return count
            if (file.isDirectory && !file.name.startsWith(".")) {
                count += countVideoFiles(file, depth + 1)
                continue
            }
            if (file.isFile && file.name.substringAfterLast('.', "").lowercase(Locale.ROOT) in VIDEO_EXTENSIONS) count++
        }
        return count
    }

}
