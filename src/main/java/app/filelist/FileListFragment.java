package app.filelist;

import app.ui.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.callback.CallbackDispatcher;
import app.filetask.BackgroundScanTask;
import com.ralvonia.decompressionking.R;
import filelist.CompressFileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Lists files for the app type and sub filter passed in its arguments.
 */
public class FileListFragment extends BaseFragment {
    /** Read by CallbackDispatcher before it refreshes the selector's count. */
    public static final int DEFAULT_STATE = 0;

    /**
     * Fallback when the arguments lack "app_type". It is also the value appType keeps when no
     * arguments were set, since the int field starts at 0.
     */
    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;
    public CompressFileAdapter adapter;

    public int appType;
    public String subFilter;

    /**
     * Creates a new instance of the fragment.
     *
     * @param type     The value stored under "app_type".
     * @param sub      The value stored under "sub_filter".
     * @return A new instance of FileListFragment.
     */
    public static FileListFragment newInstance(int type, String sub) {
        // Values travel in the arguments Bundle rather than in fields, so a fragment recreated by
        // the platform can still read them in onCreate.
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putInt("app_type", type);
        args.putString("sub_filter", sub);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appType = getArguments().getInt("app_type", DEFAULT_FLAG);
            // subFilter stays null when the key is absent, so readers must allow for null.
            subFilter = getArguments().getString("sub_filter", null);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_compress_file_list, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rv_files);
        emptyLayout = view.findViewById(R.id.layout_empty);
        progressBar = view.findViewById(R.id.progress_bar);

        Context context = requireContext();
        adapter = new CompressFileAdapter(context);
        adapter.onSelectionChangedListener = this::openFile;
        // The selected count goes to the compress selector (CallbackDispatcher.refreshFileList).
        adapter.selectionListener = new CallbackDispatcher(this, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        progressBar.setVisibility(View.VISIBLE);
        // The scan runs on a new single-thread executor, off the main thread. The progress bar is
        // shown before it starts.
        Executors.newSingleThreadExecutor().execute(new BackgroundScanTask(this, 3));
    }

    private void openFile(File file) {
    }

    /**
     * Collects the non-empty, non-hidden files below dir, descending at most maxDepth levels.
     */
    public static void collectFiles(File dir, ArrayList<File> fileList, int maxDepth) {
        // Depth counts dir itself. maxDepth 1 lists dir's files only, 2 adds one level of
        // subfolders, and 0 or less adds nothing.
        if (maxDepth <= 0) return;

        File[] files = dir.listFiles();
        // listFiles returns null for a non-directory or an unreadable directory. Returning here
        // keeps the rest of the walk going.
        if (files == null) return;

        for (File file : files) {

            if (file.isHidden()) continue;

            // Zero-length files are dropped. Hidden directories are skipped whole by the check
            // above, including everything beneath them.
            if (file.isFile() && file.length() > 0) {
                fileList.add(file);
            }  else if (file.isDirectory() ) {
                collectFiles(file, fileList,  maxDepth - 1);
            }
        }
    }
}
