/*
 * Lists the visible entries of the external storage root in a RecyclerView so files can be picked
 * for compression. onViewCreated binds the views, sets currentPath, builds the adapter with
 * listeners that point back at this fragment, and only then calls loadFiles, which needs
 * fileAdapter, emptyView and fileList to be assigned already. loadFiles reads the directory, drops
 * hidden entries, sorts the rest and shows either the list or the empty layout.
 */
package app.filelist;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sort.FileSortComparator;
import app.ui.BaseFragment;
import filelist.CompressFileAdapter;

public class CompressFileListFragment extends BaseFragment {
    public RecyclerView fileList;
    public LinearLayout emptyView;
    public CompressFileAdapter fileAdapter;
    public String currentPath;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_compress_file_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        fileList = view.findViewById(R.id.rv_files);
        emptyView = view.findViewById(R.id.layout_empty);
        view.findViewById(R.id.progress_bar);

        currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        Context context = getContext();
        fileAdapter = new CompressFileAdapter(context);
        // Each hook gets its own listener instance, and each holds this fragment so it can reach
        // the hosting activity when the selection changes.
        fileAdapter.selectionListener = new CompressFileSelectCountListener(this);
        fileAdapter.fileClickListener = new CompressFileSelectCountListener(this);

        fileList.setLayoutManager(new LinearLayoutManager(getContext()));
        fileList.setAdapter(fileAdapter);

        loadFiles();
    }

    public final void loadFiles() {
        File dir = new File(currentPath);
        // listFiles returns null when the path is not a readable directory; that case leaves
        // visibleFiles empty, so the empty layout is shown instead of failing.
        File[] files = dir.listFiles();
        List<File> visibleFiles = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                if (!f.isHidden()) visibleFiles.add(f);
            }
        }
        // Sorting happens in place on the filtered list before the adapter receives it, so the
        // adapter always gets entries already in display order.
        Collections.sort(visibleFiles, new FileSortComparator(15));
        fileAdapter.setFiles(visibleFiles);
        // Exactly one of the two views is visible: an empty folder shows emptyView and hides
        // fileList, and any visible entry does the opposite.
        emptyView.setVisibility(visibleFiles.isEmpty() ? View.VISIBLE : View.GONE);
        fileList.setVisibility(visibleFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
