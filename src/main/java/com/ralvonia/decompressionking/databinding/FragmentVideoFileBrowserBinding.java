/*
 * Binds the views of the video file browser fragment to an already inflated view tree. bind()
 * hands the root to the constructor, and the constructor resolves each id through find(). A
 * missing view stops binding with a NullPointerException instead of leaving a null field. The
 * fields are final, so one binding belongs to one view tree.
 */
package com.ralvonia.decompressionking.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralvonia.decompressionking.R;

/** Views of fragment_video_file_browser, as VideoFileBrowserFragment reads them. */
public final class FragmentVideoFileBrowserBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView chipLocalStorage;
    public final TextView chipDownloads;
    public final TextView chipFullSearch;
    public final View btnFileSearch;
    public final LinearLayout layoutSearchInput;
    public final EditText etSearch;
    public final ImageView ivClearSearch;
    public final LinearLayout layoutBreadcrumb;
    public final ImageView ivFolderIcon;
    public final TextView tvCurrentPath;
    public final ProgressBar progressBar;
    public final LinearLayout layoutEmpty;
    public final TextView tvEmpty;
    public final RecyclerView rvFiles;

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException before any child is
     * looked up.
     */
    private FragmentVideoFileBrowserBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.chipLocalStorage = find(root, R.id.chip_local_storage);
        this.chipDownloads = find(root, R.id.chip_downloads);
        this.chipFullSearch = find(root, R.id.chip_full_search);
        // btnFileSearch is kept as plain View, so the layout may use any widget type for it.
        this.btnFileSearch = find(root, R.id.btn_file_search);
        this.layoutSearchInput = find(root, R.id.layout_search_input);
        this.etSearch = find(root, R.id.et_search);
        this.ivClearSearch = find(root, R.id.iv_clear_search);
        this.layoutBreadcrumb = find(root, R.id.layout_breadcrumb);
        this.ivFolderIcon = find(root, R.id.iv_folder_icon);
        this.tvCurrentPath = find(root, R.id.tv_current_path);
        this.progressBar = find(root, R.id.progress_bar);
        this.layoutEmpty = find(root, R.id.layout_empty);
        this.tvEmpty = find(root, R.id.tv_empty);
        this.rvFiles = find(root, R.id.rv_files);
    }

    /** Every view is required; a missing one is reported by its id name. */
    private static <T extends View> T find(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * The view must already be inflated from fragment_video_file_browser; this method only looks
     * views up and inflates nothing.
     */
    public static FragmentVideoFileBrowserBinding bind(View root) {
        return new FragmentVideoFileBrowserBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
