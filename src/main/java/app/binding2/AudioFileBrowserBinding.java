/*
 * Gives typed access to the widgets of the audio file browser: quick-location chips, a search box,
 * a path breadcrumb, a progress bar, the file list and an empty-state area. All seventeen
 * references are public and final, set once by the constructor from its arguments in declaration
 * order, without null checks. getRoot returns the outer LinearLayout as the view that stands for
 * the whole binding.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_audio_file_browser.
 */
public final class AudioFileBrowserBinding implements ViewBinding {
    /**
     * getRoot hands back this same reference.
     */
    public final LinearLayout root;
    public final LinearLayout btnFileSearch;
    /**
     * The three chips are plain TextViews, not Material Chip objects. Checked state and chip
     * styling therefore have to be handled by the calling code, for example by changing background
     * or text colour.
     */
    public final TextView chipDownloads;
    public final TextView chipFullSearch;
    public final TextView chipLocalStorage;
    /**
     * A platform EditText. Its text is read and cleared directly; ivClearSearch is a separate
     * ImageView with no link to it in this class.
     */
    public final EditText etSearch;
    public final ImageView ivClearSearch;
    public final ImageView ivFolderIcon;
    public final LinearLayout layoutBreadcrumb;
    public final LinearLayout layoutChips;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutSearchInput;
    public final ProgressBar progressBar;
    public final RecyclerView rvFiles;
    /**
     * The chip row sits in a HorizontalScrollView, so scrolling a chosen chip into view is done
     * through this field.
     */
    public final HorizontalScrollView scrollChips;
    public final TextView tvCurrentPath;
    public final TextView tvEmpty;

    /**
     * Seventeen positional arguments matching the field order. Several share a type (four
     * LinearLayouts in a row, several TextViews), so a misordered call still compiles.
     */
    public AudioFileBrowserBinding(LinearLayout root, LinearLayout btnFileSearch, TextView chipDownloads, TextView chipFullSearch, TextView chipLocalStorage, EditText etSearch, ImageView ivClearSearch, ImageView ivFolderIcon, LinearLayout layoutBreadcrumb, LinearLayout layoutChips, LinearLayout layoutEmpty, LinearLayout layoutSearchInput, ProgressBar progressBar, RecyclerView rvFiles, HorizontalScrollView scrollChips, TextView tvCurrentPath, TextView tvEmpty) {
        this.root = root;
        this.btnFileSearch = btnFileSearch;
        this.chipDownloads = chipDownloads;
        this.chipFullSearch = chipFullSearch;
        this.chipLocalStorage = chipLocalStorage;
        this.etSearch = etSearch;
        this.ivClearSearch = ivClearSearch;
        this.ivFolderIcon = ivFolderIcon;
        this.layoutBreadcrumb = layoutBreadcrumb;
        this.layoutChips = layoutChips;
        this.layoutEmpty = layoutEmpty;
        this.layoutSearchInput = layoutSearchInput;
        this.progressBar = progressBar;
        this.rvFiles = rvFiles;
        this.scrollChips = scrollChips;
        this.tvCurrentPath = tvCurrentPath;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Returns root directly, with no null fallback.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
