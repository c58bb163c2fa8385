/*
 * Shows the files of one category in a RecyclerView, with the layout and adapter chosen by the
 * category taken from the fragment arguments. newInstance stores category and sub_filter in a
 * Bundle, and onCreate reads them back. onViewCreated finds the views, builds a three-column grid,
 * a selectable list or a plain list, and attaches a FileSelectRefresher that reports selection
 * changes. It then calls loadFiles, which shows the progress bar and hands the ContentResolver to
 * a UiDispatchTask on a background thread. Only one of gridAdapter, listAdapter and singleAdapter
 * is assigned for a given category.
 */
package app.filelist;

import app.ui.BaseFragment;

import android.content.ContentResolver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.UiDispatchTask;
import app.folderpicker.MediaListAdapter;

import com.ralvonia.decompressionking.R;

import filelist.CompressFileAdapter;
import filelist.MediaSelectionHelper;

import java.util.concurrent.Executors;

public class FileListFragment2 extends BaseFragment {
    /**
     * Default when the arguments carry no category; 0 also selects the grid layout in
     * onViewCreated.
     */
    public static final int NO_CATEGORY = 0;
    public int category;
    public LinearLayout emptyView;
    public MediaListAdapter listAdapter;
    public RecyclerView recyclerView;
    public MediaSelectionHelper gridAdapter;
    public ProgressBar progressBar;
    public String subFilter;
    public CompressFileAdapter singleAdapter;

    /**
     * Passes category and sub-filter through the arguments Bundle, so they come back when the
     * system recreates the fragment.
     */
    public static FileListFragment2 newInstance(int category, String subFilter) {
        FileListFragment2 fragment = new FileListFragment2();
        Bundle args = new Bundle();
        args.putInt("category", category);
        args.putString("sub_filter", subFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, category keeps its field default of 0 and subFilter stays null.
        if (getArguments() != null) {
            category = getArguments().getInt("category", NO_CATEGORY);
            subFilter = getArguments().getString("sub_filter", null);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_compress_file_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rv_files);
        emptyView = view.findViewById(R.id.layout_empty);
        progressBar = view.findViewById(R.id.progress_bar);

        RecyclerView.Adapter<?> adapter;

        // Categories 0 and 1 use a three-column grid, 2 a selectable list, the rest a plain file list
        if (category == 0 || category == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            recyclerView.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
            recyclerView.setClipToPadding(false);

            // category == 1 becomes the helper's boolean flag, so categories 0 and 1 share the
            // grid but differ in that one setting.
            var gridAdapter = new MediaSelectionHelper(requireContext(), category == 1);
            this.gridAdapter = gridAdapter;
            adapter = gridAdapter;

            // Each adapter type gets a FileSelectRefresher with its own kind (0 grid, 1 list, 2
            // single), numbered by adapter, not by category.
            gridAdapter.countListener = new FileSelectRefresher(this, 0);
        } else if (category == 2) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
            listAdapter = new MediaListAdapter();
            // The list adapter starts in selection mode, so its rows can be picked at once.
            listAdapter.setSelectMode(true);
            adapter = listAdapter;

            listAdapter.host = new FileSelectRefresher(this, 1);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
            var singleAdapter = new CompressFileAdapter(requireContext());
            this.singleAdapter = singleAdapter;
            adapter = singleAdapter;

            singleAdapter.selectionListener = new FileSelectRefresher(this, 2);
        }

        recyclerView.setAdapter(adapter);
        // loadFiles comes last because it touches progressBar, which is only assigned by the
        // findViewById calls above.
        loadFiles();
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (2 * density);
    }

    public final void loadFiles() {
        progressBar.setVisibility(View.VISIBLE);

        ContentResolver cr = getContext() != null ? getContext().getContentResolver() : null;
        // Without an attached context there is no resolver, so the progress bar is hidden again
        // and nothing loads.
        if (cr == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        // A fresh single-thread executor is created on every call, keeping the load work off the
        // main thread.
        Executors.newSingleThreadExecutor().execute(new UiDispatchTask(this, 4, cr));
    }
}
