/*
 * Holds the views of the file browser tab under their layout names, plus aliases that the
 * constructor fills from the same parameters. Code using either set of names works on the same
 * widgets. getRoot returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_gif_file_browser, the GIF picker's file browser tab. Its loaders name the
 * file list recyclerView, the empty layout emptyLayout and its text emptyText.
 */
public final class FileViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout btnFileSearch;
    public final TextView chipDownloads;
    public final TextView chipFullSearch;
    public final TextView chipLocalStorage;
    public final TextView chipOtherApps;
    public final EditText etSearch;
    public final ImageView ivClearSearch;
    public final LinearLayout layoutBreadcrumb;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutSearchBar;
    public final ProgressBar progressBar;
    public final RecyclerView rvFiles;
    public final RecyclerView rvQuickAccess;
    public final HorizontalScrollView scrollChips;
    public final TextView tvCancelSearch;
    public final TextView tvCurrentPath;
    public final TextView tvEmpty;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    /**
     * searchInput and searchField both hold etSearch, so the one search box has three names. A
     * TextWatcher added through any of them sees every edit.
     */
    public final EditText searchInput;
    public final EditText searchField;
    /**
     * This is ivClearSearch under another name.
     */
    public final ImageView clearButton;

    /**
     * Takes eighteen arguments: the root first, then the rest in alphabetical order. No alias has
     * its own parameter, so an alias cannot differ from its original. Nulls are stored as given.
     */
    public FileViewBinding(LinearLayout rootView, LinearLayout btnFileSearch, TextView chipDownloads, TextView chipFullSearch,
            TextView chipLocalStorage, TextView chipOtherApps, EditText etSearch, ImageView ivClearSearch,
            LinearLayout layoutBreadcrumb, LinearLayout layoutEmpty, LinearLayout layoutSearchBar, ProgressBar progressBar,
            RecyclerView rvFiles, RecyclerView rvQuickAccess, HorizontalScrollView scrollChips, TextView tvCancelSearch,
            TextView tvCurrentPath, TextView tvEmpty) {
        this.rootView = rootView;
        this.btnFileSearch = btnFileSearch;
        this.chipDownloads = chipDownloads;
        this.chipFullSearch = chipFullSearch;
        this.chipLocalStorage = chipLocalStorage;
        this.chipOtherApps = chipOtherApps;
        this.etSearch = etSearch;
        this.ivClearSearch = ivClearSearch;
        this.layoutBreadcrumb = layoutBreadcrumb;
        this.layoutEmpty = layoutEmpty;
        this.layoutSearchBar = layoutSearchBar;
        this.progressBar = progressBar;
        this.rvFiles = rvFiles;
        this.rvQuickAccess = rvQuickAccess;
        this.scrollChips = scrollChips;
        this.tvCancelSearch = tvCancelSearch;
        this.tvCurrentPath = tvCurrentPath;
        this.tvEmpty = tvEmpty;
        // The aliases are set after all the originals, but each reads a parameter, so moving them
        // would not change any value.
        this.emptyLayout = layoutEmpty;
        this.recyclerView = rvFiles;
        this.emptyText = tvEmpty;
        this.searchInput = etSearch;
        this.searchField = etSearch;
        this.clearButton = ivClearSearch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
