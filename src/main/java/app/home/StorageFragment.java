/*
 * Shows a storage browser with a summary of total and free external storage and a sorted listing
 * of one directory, starting at the external storage root. Directory taps come back through
 * StorageFileListener, which updates currentPath and calls loadDirectory. navigateUp walks to the
 * parent until the root is reached. storagePermitted, assigned only in onViewCreated, decides
 * whether loadDirectory lists entries or only shows the empty state.
 */
package app.home;

import app.audio.MultiTextWatcher;
import app.audio.merge.DispatchingClickListener;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ContextAwareBase;
import app.util.ViewBindings;
import com.ralvonia.decompressionking.R;
import filelist.FileSelectAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class StorageFragment extends ContextAwareBase {
    public static final int INIT_FLAG = 0;
    public TextView availableSpaceText;
    public LinearLayout emptyLayout;
    public FileSelectAdapter fileAdapter;
    public RecyclerView fileList;
    public EditText searchInput;
    /**
     * Indexes the three-element array in loadDirectory, so only 0, 1 and 2 are valid; any other
     * value throws ArrayIndexOutOfBoundsException there.
     */
    public int sortMode = 0;
    public ProgressBar storageProgress;
    public TextView sortText;
    public TextView totalSpaceText;
    public TextView currentPathText;
    public String currentPath;
    /**
     * Assigned only in onViewCreated, so access granted while the view exists is not seen until
     * the view is created again.
     */
    public boolean storagePermitted = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_storage, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        totalSpaceText = view.findViewById(R.id.tv_total_space);
        availableSpaceText = view.findViewById(R.id.tv_available_space);
        storageProgress = view.findViewById(R.id.progress_storage);
        searchInput = view.findViewById(R.id.et_search);
        currentPathText = view.findViewById(R.id.tv_current_path);
        sortText = view.findViewById(R.id.tv_sort);
        fileList = view.findViewById(R.id.rv_files);
        emptyLayout = view.findViewById(R.id.layout_empty);

        fileList.setLayoutManager(new LinearLayoutManager(this.attachedContext));
        fileAdapter = new FileSelectAdapter(this.attachedContext, new ArrayList(), false);
        StorageFileListener fileTapListener = new StorageFileListener(this);
        fileAdapter.listener = fileTapListener;
        // Both the tap callback and the popup callback get a StorageFileListener, each holding
        // this fragment.
        fileAdapter.popupListener = new StorageFileListener(this);
        fileList.setAdapter(fileAdapter);

        searchInput.addTextChangedListener(new MultiTextWatcher(this, 16));

        sortText.setOnClickListener(new DispatchingClickListener(this, 20));

        // Runs before the permission check, so the space summary is filled even when no files are
        // listed.
        updateStorageInfo();
        currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // When getActivity() is null, storagePermitted stays false and nothing is listed. Any later
        // loadDirectory call then only shows the empty state.
        if (getActivity() != null) {
            storagePermitted = ViewBindings.hasStoragePermission(getActivity());
            if (storagePermitted) {
                loadDirectory(currentPath);
            } else {
                showEmptyState();
            }
        }
    }

    public final void loadDirectory(String path) {
        if (!storagePermitted) {
            showEmptyState();
            return;
        }
        currentPathText.setText(path);
        // listFiles returns null for a path that is not a readable directory; entries then stays
        // empty and the empty layout is shown.
        File[] files = new File(path).listFiles();
        ArrayList<File> entries = new ArrayList<>();
        if (files != null) {
            entries.addAll(Arrays.asList(files));
        }
        // sortMode 0 gives comparator mode 7, 1 gives 1 and 2 gives 2.
        Collections.sort(entries, new sort.FileSortComparator(new int[]{7, 1, 2}[sortMode]));
        fileAdapter.setFiles(entries);
        // The empty layout and the list are toggled as a pair, so exactly one of them is visible.
        emptyLayout.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        fileList.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final boolean navigateUp() {
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Returns false at the external storage root, when currentPath is null, or when there is
        // no parent. Example: from <root>/Download it loads <root> and returns true; a second call
        // then returns false.
        if (currentPath != null && !currentPath.equals(targetPath)) {
            File parent = new File(currentPath).getParentFile();
            if (parent != null) {
                currentPath = parent.getAbsolutePath();
                loadDirectory(currentPath);
                return true;
            }
        }
        return false;
    }

    public final void showEmptyState() {
        // The null checks make this a no-op for views not yet bound.
        if (fileAdapter != null) {
            fileAdapter.setFiles(new ArrayList());
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (fileList != null) {
            fileList.setVisibility(View.GONE);
        }
    }

    public final void updateStorageInfo() {
        long total = 0;
        // If StatFs throws, total stays 0, and the progress below falls back to 0.
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            total = stat.getTotalBytes();
        } catch (Exception ignored) {}

        long available = app.files.FileUtils.getAvailableBytes();

        totalSpaceText.setText(getString(R.string.total_space, app.files.FileUtils.formatFileSize(total)));
        availableSpaceText.setText(getString(R.string.available_space, app.files.FileUtils.formatFileSize(available)));

        // Share of used space in percent
        int progress = total > 0 ? (int) (((total - available) * 100) / total) : 0;
        storageProgress.setProgress(progress);
    }

}
