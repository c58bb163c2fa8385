/*
 * Drives a folder-browsing screen over external storage: it shows the current folder, a row of
 * shortcut folders, filter chips and a search bar, and hands listing and searching to coroutines
 * launched in the fragment's lifecycle scope. onCreateView must run first, because it builds the
 * binding that the view methods read. onViewCreated then wires the listeners and loads currentDir.
 * loadDirectory and search each store only their newest coroutine in scanJob or searchJob, passing
 * the previous one to ViewBindings.cancel first, and hideSearchBar and onDestroyView pass both
 * jobs the same way. collectFiles is a bounded recursive name search that fills a list the caller
 * supplies.
 */
package app.folderpicker;

import app.ui.BaseFragment;
import app.pdf.task.MultiTypeListAdapter;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileViewBinding;
import app.audio.MultiTextWatcher;

import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import views.ViewBindings;

public final class GifFileBrowserFragment extends BaseFragment {
    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_PAGE = 0;
    public static final int companionMarker = 0;
    public static final int defaultDelay = 0;
    public static final int defaultOffset = 0;
    /**
     * Holds the newest coroutine launched by loadDirectory. It is replaced on each call and is
     * also passed to ViewBindings.cancel by hideSearchBar and onDestroyView.
     */
    public Job scanJob;
    /**
     * Holds the newest coroutine launched by search for a non-empty query. It is handled the same
     * way as scanJob.
     */
    public Job searchJob;
    /**
     * Non-null only between onCreateView and onDestroyView. Most methods assert it with
     * Intrinsics.checkNotNull, which throws a NullPointerException outside that window. Only
     * search and showEmptyMessage test it for null and return quietly.
     */
    public FileViewBinding binding;
    public PickerAdapter adapter;
    /**
     * True while the search bar is showing. loadDirectory reads it to keep the quick-access row
     * hidden during a search, and hideSearchBar does nothing unless it is set.
     */
    public boolean searchMode;
    /**
     * onViewCreated overwrites this with the media_type argument. It falls back to "video" when
     * either the argument or the whole Bundle is absent.
     */
    public String mediaType = "video";
    public final ArrayList fileList = new ArrayList<>();
    /**
     * Last folder passed to loadDirectory. It starts at the external storage root and is reloaded
     * when search mode ends or the query becomes empty.
     */
    public File currentDir;
    public final ArrayList history;
    /**
     * hideSearchBar resets this to an empty string when leaving search mode.
     */
    public String searchQuery;

    public GifFileBrowserFragment() {
        this.currentDir = Environment.getExternalStorageDirectory();
        this.history = new ArrayList<>();
        this.searchQuery = "";
    }

    /**
     * Returns the host activity only when it implements PickerCallback. If the fragment is
     * detached, getActivity yields null, the instanceof test fails, and the result is also null.
     */
    public static final PickerCallback asHost(GifFileBrowserFragment fragment) {
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity instanceof PickerCallback) {
            return (PickerCallback) hostActivity;
        }
        return null;
    }

    /* Collects files and folders under the given folder whose names contain the query, up to 200 results and 5 levels deep. */
    public static final void collectFiles(ArrayList<FileItem> arrayList, String str, List<String> list, File file, int i) {
        // Depth is checked on entry, so a call with i = 6 returns at once. A search started at 0
        // therefore lists the folder itself plus five nested levels. The 200 cap is shared through
        // the same list across every recursive call.
        if (arrayList.size() >= 200 || i > 5) {
            return;
        }
        // One try covers this whole level. An exception from any entry silently ends the scan of
        // this folder, but matches already added, including those from finished subfolders, stay
        // in the list.
        try {
            File[] files = file.listFiles();
            // listFiles yields null for a path that is not a readable folder, so missing or
            // unreadable folders simply add nothing.
            if (files == null) {
                return;
            }
            int length = files.length;
            int i2 = 0;
            while (i2 < length) {
                File file2 = files[i2];
                // The cap is rechecked before each entry. Once a deeper call fills the list to
                // 200, the loop at this level stops on its next pass instead of adding more.
                if (arrayList.size() >= 200) {
                    return;
                }
                String name = file2.getName();
                // Names starting with "." are skipped together with everything inside them, so
                // hidden folders are never searched.
                if (!StringsKt.startsWith(name, ".", false)) {
                    // The name is lowercased with the default locale while the query is used as
                    // given. contains runs case-sensitively, so only a lowercase query can match
                    // names that had capitals. For example, "gif" matches "Fun.GIF".
                    String lowerCase = file2.getName().toLowerCase(Locale.getDefault());
                    if (file2.isDirectory()) {
                        if (StringsKt.contains(lowerCase, str, false)) {
                            int childCount;
                            try {
                                // The child count is the number of direct entries, hidden ones
                                // included. It is 0 when the listing is null or throws.
                                File[] children = file2.listFiles();
                                childCount = children != null ? children.length : 0;
                            } catch (Exception unused) {
                                childCount = 0;
                            }
                            FileItem folderEntry = new FileItem(file2, true, file2.getName(), file2.lastModified(), 0L, childCount);
                            arrayList.add(folderEntry);
                        }
                        // Recursion happens whether or not the folder's own name matched, so files
                        // inside a folder with a different name can still be found.
                        collectFiles(arrayList, str, list, file2, i + 1);
                    } else if (StringsKt.contains(lowerCase, str, false)) {
                        // The extension is the text after the last dot, lowercased with the root
                        // locale, and empty when there is no dot. For example, "clip.tar.GZ" gives
                        // "gz", and "README" gives "".
                        String extension = StringsKt.substringAfterLast(file2.getName(), '.', "").toLowerCase(Locale.ROOT);
                        // An empty extension list accepts every matching file. Otherwise list
                        // entries must be lowercase and dot-free to compare equal to the extracted
                        // extension. Folders ignore this filter.
                        if (list.isEmpty() || list.contains(extension)) {
                            FileItem fileEntry = new FileItem(file2, false, file2.getName(), file2.lastModified(), file2.length(), 0);
                            arrayList.add(fileEntry);
                        }
                    }
                }
                i2++;
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Reads the media_type argument. A missing Bundle and a missing key both end in the
        // "video" default.
        BaseBundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("media_type") : null;
        if (string == null) {
            string = "video";
        }
        this.mediaType = string;
        FileViewBinding fileViewBinding = this.binding;
        Intrinsics.checkNotNull(fileViewBinding);
        // Orientation 1 is vertical for the main file list. The quick-access row below uses 0 for
        // a horizontal strip.
        fileViewBinding.rvFiles.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        FileViewBinding fileViewBinding2 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding2);
        // The breadcrumb starts as the bare storage label. loadDirectory at the end of this method
        // rewrites it for currentDir.
        fileViewBinding2.tvCurrentPath.setText(getString(R.string.gmp_local_storage));
        FileViewBinding fileViewBinding3 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding3);
        fileViewBinding3.rvQuickAccess.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        ArrayList arrayList = new ArrayList();
        // Each quick-access entry records its folder and the number of direct entries in it. Three
        // fixed folders under the external storage root are counted this way. A missing folder
        // gives 0 because listFiles returns null, and any exception also gives 0, so the row is
        // always built with four entries.
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm");
        String wechatLabel = getString(R.string.gmp_quick_wechat);
        int wechatCount;
        try {
            File[] files = file.listFiles();
            wechatCount = files != null ? files.length : 0;
        } catch (Exception e) {
            wechatCount = 0;
        }
        arrayList.add(new QuickAccessItem(wechatLabel, wechatCount, file));
        File file2 = new File(Environment.getExternalStorageDirectory(), "DingTalk");
        String dingTalkLabel = getString(R.string.gmp_quick_dingtalk);
        int dingTalkCount;
        try {
            File[] files = file2.listFiles();
            dingTalkCount = files != null ? files.length : 0;
        } catch (Exception e) {
            dingTalkCount = 0;
        }
        arrayList.add(new QuickAccessItem(dingTalkLabel, dingTalkCount, file2));
        File file3 = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mobileqq");
        String qqLabel = getString(R.string.gmp_quick_qq);
        int qqCount;
        try {
            File[] files = file3.listFiles();
            qqCount = files != null ? files.length : 0;
        } catch (Exception e) {
            qqCount = 0;
        }
        arrayList.add(new QuickAccessItem(qqLabel, qqCount, file3));
        // The fourth entry is the public Downloads folder. checkNotNull throws if the platform
        // returned null for it.
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String downloadsLabel = getString(R.string.gmp_quick_downloads);
        Intrinsics.checkNotNull(downloadsDir);
        int downloadsCount;
        try {
            File[] files = downloadsDir.listFiles();
            downloadsCount = files != null ? files.length : 0;
        } catch (Exception e) {
            downloadsCount = 0;
        }
        arrayList.add(new QuickAccessItem(downloadsLabel, downloadsCount, downloadsDir));
        FileViewBinding fileViewBinding4 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding4);
        // The same FolderClickHandler instance receives clicks from all four shortcuts through the
        // adapter.
        FolderClickHandler itemCallback = new FolderClickHandler(this, 2);
        MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(arrayList, itemCallback, 5);
        fileViewBinding4.rvQuickAccess.setAdapter(multiTypeListAdapter);
        FileViewBinding fileViewBinding5 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding5);
        // 0 is View.VISIBLE. loadDirectory re-decides this visibility right after, based on
        // whether currentDir is the storage root.
        fileViewBinding5.rvQuickAccess.setVisibility(0);
        FileViewBinding fileViewBinding6 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding6);
        // Each clickable view gets its own BrowserClickListener, tagged with an index from 0 to 7
        // that is distinct per view.
        fileViewBinding6.chipLocalStorage.setOnClickListener(new BrowserClickListener(this, 0));
        FileViewBinding fileViewBinding7 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding7);
        fileViewBinding7.chipDownloads.setOnClickListener(new BrowserClickListener(this, 1));
        FileViewBinding fileViewBinding8 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding8);
        fileViewBinding8.chipFullSearch.setOnClickListener(new BrowserClickListener(this, 2));
        FileViewBinding fileViewBinding9 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding9);
        fileViewBinding9.chipOtherApps.setOnClickListener(new BrowserClickListener(this, 3));
        FileViewBinding fileViewBinding10 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding10);
        fileViewBinding10.btnFileSearch.setOnClickListener(new BrowserClickListener(this, 4));
        FileViewBinding fileViewBinding11 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding11);
        fileViewBinding11.layoutBreadcrumb.setOnClickListener(new BrowserClickListener(this, 5));
        FileViewBinding fileViewBinding12 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding12);
        // Both the text watcher and the editor-action listener receive this fragment, so typing
        // and the keyboard action can reach its search methods.
        MultiTextWatcher onTextChanged = new MultiTextWatcher(this, 8);
        fileViewBinding12.etSearch.addTextChangedListener(onTextChanged);
        FileViewBinding fileViewBinding13 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding13);
        SearchEditorActionListener actionId = new SearchEditorActionListener(1, this);
        fileViewBinding13.etSearch.setOnEditorActionListener(actionId);
        FileViewBinding fileViewBinding14 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding14);
        fileViewBinding14.ivClearSearch.setOnClickListener(new BrowserClickListener(this, 6));
        FileViewBinding fileViewBinding15 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding15);
        fileViewBinding15.tvCancelSearch.setOnClickListener(new BrowserClickListener(this, 7));
        // Runs last because loadDirectory writes the breadcrumb, quick-access row, progress bar
        // and list visibility, all of which must already be configured.
        loadDirectory(this.currentDir);
    }

    public final void showSearchBar() {
        // Set before any view changes so that a loadDirectory or hideSearchBar triggered later
        // sees the search state.
        this.searchMode = true;
        FileViewBinding fileViewBinding = this.binding;
        Intrinsics.checkNotNull(fileViewBinding);
        fileViewBinding.layoutSearchBar.setVisibility(View.VISIBLE);
        FileViewBinding fileViewBinding2 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding2);
        fileViewBinding2.scrollChips.setVisibility(View.GONE);
        FileViewBinding fileViewBinding3 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding3);
        fileViewBinding3.layoutBreadcrumb.setVisibility(View.GONE);
        FileViewBinding fileViewBinding4 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding4);
        fileViewBinding4.rvQuickAccess.setVisibility(View.GONE);
        FileViewBinding fileViewBinding5 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding5);
        // Clearing the text fires the text watcher registered in onViewCreated, so any text-driven
        // behaviour runs with an empty string here.
        fileViewBinding5.etSearch.setText("");
        FileViewBinding fileViewBinding6 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding6);
        fileViewBinding6.ivClearSearch.setVisibility(View.GONE);
        FileViewBinding fileViewBinding7 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding7);
        fileViewBinding7.etSearch.requestFocus();
        // Showing the keyboard is best effort. A missing InputMethodManager or any exception
        // leaves the search bar open without it.
        try {
            Object systemService = requireContext().getSystemService("input_method");
            InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (inputMethodManager != null) {
                FileViewBinding fileViewBinding8 = this.binding;
                Intrinsics.checkNotNull(fileViewBinding8);
                inputMethodManager.showSoftInput(fileViewBinding8.etSearch, 0);
            }
        } catch (Exception unused) {
        }
    }

    public final void hideSearchBar() {
        // Guarded so that a second call, or a call outside search mode, neither reloads the folder
        // nor touches the jobs.
        if (this.searchMode) {
            this.searchMode = false;
            this.searchQuery = "";
            // Both the listing and the search coroutine are passed to cancel, so neither can write
            // stale results after the bar closes.
            Job cacheEntry = this.scanJob;
            if (cacheEntry != null) {
                ViewBindings.cancel(cacheEntry);
            }
            Job job = this.searchJob;
            if (job != null) {
                ViewBindings.cancel(job);
            }
            // The keyboard is hidden before the search bar is set to GONE, while etSearch still
            // has its window token.
            hideKeyboard();
            FileViewBinding fileViewBinding = this.binding;
            Intrinsics.checkNotNull(fileViewBinding);
            fileViewBinding.layoutSearchBar.setVisibility(View.GONE);
            FileViewBinding fileViewBinding2 = this.binding;
            Intrinsics.checkNotNull(fileViewBinding2);
            fileViewBinding2.scrollChips.setVisibility(View.VISIBLE);
            FileViewBinding fileViewBinding3 = this.binding;
            Intrinsics.checkNotNull(fileViewBinding3);
            fileViewBinding3.layoutBreadcrumb.setVisibility(View.VISIBLE);
            // searchMode is already false at this point, so loadDirectory shows the quick-access
            // row again when currentDir is the storage root.
            loadDirectory(this.currentDir);
        }
    }

    public final void hideKeyboard() {
        try {
            Object systemService = requireContext().getSystemService("input_method");
            InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (inputMethodManager != null) {
                FileViewBinding fileViewBinding = this.binding;
                Intrinsics.checkNotNull(fileViewBinding);
                inputMethodManager.hideSoftInputFromWindow(fileViewBinding.etSearch.getWindowToken(), 0);
            }
        } catch (Exception unused) {
        }
    }

    public final void loadDirectory(File file) {
        // currentDir is stored before anything else, so later reloads from hideSearchBar or an
        // empty query return to this folder.
        this.currentDir = file;
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String folderPath = this.currentDir.getAbsolutePath();
        // The breadcrumb shows the path relative to the storage root. For example, with root
        // "/storage/emulated/0" and folder "/storage/emulated/0/Download/gifs", removing the
        // prefix gives "/Download/gifs". Stripping slashes gives "Download/gifs", and the text
        // becomes the label, then " > ", then "Download/gifs". The root itself and folders outside
        // it show the bare label.
        if (!Intrinsics.areEqual(folderPath, rootPath)) {
            Intrinsics.checkNotNull(folderPath);
            Intrinsics.checkNotNull(rootPath);
            if (StringsKt.startsWith(folderPath, rootPath, false)) {
                String relative = StringsKt.removePrefix(folderPath, rootPath);
                // drop leading '/' characters
                int start = 0;
                // Drops every leading slash, not just one, so a prefix ending without a separator
                // still yields a clean relative path.
                while (start < relative.length() && relative.charAt(start) == '/') {
                    start++;
                }
                String relativePath = relative.subSequence(start, relative.length()).toString();
                FileViewBinding fileViewBinding = this.binding;
                Intrinsics.checkNotNull(fileViewBinding);
                fileViewBinding.tvCurrentPath.setText(getString(R.string.gmp_local_storage) + " > " + relativePath);
            } else {
                FileViewBinding fileViewBinding = this.binding;
                Intrinsics.checkNotNull(fileViewBinding);
                fileViewBinding.tvCurrentPath.setText(getString(R.string.gmp_local_storage));
            }
        } else {
            FileViewBinding fileViewBinding = this.binding;
            Intrinsics.checkNotNull(fileViewBinding);
            fileViewBinding.tvCurrentPath.setText(getString(R.string.gmp_local_storage));
        }
        // Shortcuts appear only at the exact storage root and only outside search mode. 0 is
        // VISIBLE and 8 is GONE.
        boolean isRoot = Intrinsics.areEqual(file.getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath());
        FileViewBinding fileViewBinding2 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding2);
        fileViewBinding2.rvQuickAccess.setVisibility(isRoot && !this.searchMode ? 0 : 8);
        FileViewBinding fileViewBinding3 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding3);
        // Shows the progress bar and hides both the empty message and the list until the loader
        // coroutine updates them.
        fileViewBinding3.progressBar.setVisibility(0);
        FileViewBinding fileViewBinding4 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding4);
        fileViewBinding4.layoutEmpty.setVisibility(8);
        FileViewBinding fileViewBinding5 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding5);
        fileViewBinding5.rvFiles.setVisibility(8);
        // The previous listing is passed to cancel before a new one starts, so a slow earlier
        // folder scan cannot overwrite the newer folder.
        Job previousScan = this.scanJob;
        if (previousScan != null) {
            ViewBindings.cancel(previousScan);
        }
        // FolderListLoader runs in the fragment's lifecycle scope with default start, and its Job
        // is kept for the next cancel.
        this.scanJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FolderListLoader(this, file, null));
    }

    public final void search(String str) {
        // Calls that arrive while detached or after onDestroyView are ignored, because the loaders
        // need the views.
        if (isAdded() && this.binding != null) {
            // An empty query leaves results mode. It drops any running search and relists
            // currentDir rather than searching for "".
            if (str.length() == 0) {
                Job runningSearch = this.searchJob;
                if (runningSearch != null) {
                    ViewBindings.cancel(runningSearch);
                }
                loadDirectory(this.currentDir);
                return;
            }
            FileViewBinding fileViewBinding = this.binding;
            Intrinsics.checkNotNull(fileViewBinding);
            // The quick-access row is hidden too, because search results replace the folder view
            // regardless of where the user is.
            fileViewBinding.progressBar.setVisibility(0);
            fileViewBinding.layoutEmpty.setVisibility(8);
            fileViewBinding.rvFiles.setVisibility(8);
            fileViewBinding.rvQuickAccess.setVisibility(8);
            // Only the newest query's coroutine survives. Typing "ab" after "a" discards the "a"
            // search before SearchFolderLoader starts for "ab".
            Job job = this.searchJob;
            if (job != null) {
                ViewBindings.cancel(job);
            }
            this.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchFolderLoader(this, str, null));
        }
    }

    public final void showEmptyMessage(String str) {
        FileViewBinding fileViewBinding = this.binding;
        // Returns quietly when the view is gone, so a loader finishing after onDestroyView does
        // nothing here.
        if (fileViewBinding == null) {
            return;
        }
        // Switches the content area to the empty state: the message becomes visible while the list
        // and progress bar are hidden.
        fileViewBinding.layoutEmpty.setVisibility(0);
        FileViewBinding fileViewBinding2 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding2);
        fileViewBinding2.rvFiles.setVisibility(8);
        FileViewBinding fileViewBinding3 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding3);
        fileViewBinding3.progressBar.setVisibility(8);
        FileViewBinding fileViewBinding4 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding4);
        fileViewBinding4.tvEmpty.setText(str);
    }

    public final void highlightChip(int i) {
        Context context = requireContext();
        // Chip positions are fixed as 0 local storage, 1 downloads, 2 full search and 3 other
        // apps, and i is compared against these positions.
        TextView[] chips = new TextView[4];
        FileViewBinding fileViewBinding = this.binding;
        Intrinsics.checkNotNull(fileViewBinding);
        FileViewBinding fileViewBinding2 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding2);
        FileViewBinding fileViewBinding3 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding3);
        FileViewBinding fileViewBinding4 = this.binding;
        Intrinsics.checkNotNull(fileViewBinding4);
        chips[0] = fileViewBinding.chipLocalStorage;
        chips[1] = fileViewBinding2.chipDownloads;
        chips[2] = fileViewBinding3.chipFullSearch;
        chips[3] = fileViewBinding4.chipOtherApps;
        Iterator iterator = CollectionsKt.listOf(chips).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TextView textView = (TextView) next;
            int colorRes;
            // Exactly one chip gets the selected background and text colour when i is 0 to 3. Any
            // other i leaves all four unselected.
            if (index == i) {
                textView.setBackgroundResource(R.drawable.bg_filter_chip_selected_gif);
                colorRes = R.color.gmp_chip_selected_text;
            } else {
                textView.setBackgroundResource(R.drawable.bg_filter_chip_normal_gif);
                colorRes = R.color.gmp_chip_unselected_text;
            }
            // Colours are resolved through ContextCompat against the fragment's context, so
            // theme-specific colour resources apply.
            textView.setTextColor(ContextCompat.getColor(context, colorRes));
            index = nextIndex;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        // Inflates without attaching to the parent, as fragments require, and returns the root for
        // the framework to attach.
        View view = inflater.inflate(R.layout.fragment_gif_file_browser, group, false);
        int id;
        // Each lookup stores its ID in id before searching. A break at the first missing view
        // therefore leaves id naming exactly the view that failed.
        missingView:
        {
            id = R.id.btn_file_search;
            LinearLayout btnFileSearch = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnFileSearch == null) {
                break missingView;
            }
            id = R.id.chip_downloads;
            TextView chipDownloads = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipDownloads == null) {
                break missingView;
            }
            id = R.id.chip_full_search;
            TextView chipFullSearch = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipFullSearch == null) {
                break missingView;
            }
            id = R.id.chip_local_storage;
            TextView chipLocalStorage = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipLocalStorage == null) {
                break missingView;
            }
            id = R.id.chip_other_apps;
            TextView chipOtherApps = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipOtherApps == null) {
                break missingView;
            }
            id = R.id.et_search;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(view, id);
            if (etSearch == null) {
                break missingView;
            }
            id = R.id.iv_clear_search;
            ImageView ivClearSearch = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivClearSearch == null) {
                break missingView;
            }
            id = R.id.layout_breadcrumb;
            LinearLayout layoutBreadcrumb = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutBreadcrumb == null) {
                break missingView;
            }
            id = R.id.layout_chips;
            // layout_chips must exist for the layout to be accepted, but it is not kept in the
            // binding.
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutEmpty == null) {
                break missingView;
            }
            id = R.id.layout_search_bar;
            LinearLayout layoutSearchBar = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutSearchBar == null) {
                break missingView;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingView;
            }
            id = R.id.rv_files;
            RecyclerView rvFiles = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvFiles == null) {
                break missingView;
            }
            id = R.id.rv_quick_access;
            RecyclerView rvQuickAccess = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvQuickAccess == null) {
                break missingView;
            }
            id = R.id.scroll_chips;
            HorizontalScrollView scrollChips = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollChips == null) {
                break missingView;
            }
            id = R.id.tv_cancel_search;
            TextView tvCancelSearch = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvCancelSearch == null) {
                break missingView;
            }
            id = R.id.tv_current_path;
            TextView tvCurrentPath = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvCurrentPath == null) {
                break missingView;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEmpty == null) {
                break missingView;
            }
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout root = (LinearLayout) view;
            this.binding = new FileViewBinding(root, btnFileSearch, chipDownloads, chipFullSearch, chipLocalStorage,
                    chipOtherApps, etSearch, ivClearSearch, layoutBreadcrumb, layoutEmpty, layoutSearchBar,
                    progressBar, rvFiles, rvQuickAccess, scrollChips, tvCancelSearch, tvCurrentPath, tvEmpty);
            return root;
        }
        // Reports the missing view by its resource name, for example a "…:id/rv_files" style
        // string, in a NullPointerException.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Both coroutines are passed to cancel before the view is torn down, so neither runs
        // against views about to be released.
        Job cacheEntry = this.scanJob;
        if (cacheEntry != null) {
            ViewBindings.cancel(cacheEntry);
        }
        Job job = this.searchJob;
        if (job != null) {
            ViewBindings.cancel(job);
        }
        super.onDestroyView();
        // Nulling the binding after super.onDestroyView makes search and showEmptyMessage return
        // early from then on, while other view methods would throw until onCreateView runs again.
        this.binding = null;
    }
}
