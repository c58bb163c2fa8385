/*
 * Lets the user browse the directories below a root path given by the "root_path" extra, with an
 * optional "title" extra for the header. navigateTo lists a directory's non-hidden entries, sorts
 * them with FileSortComparator(7), hands them to the adapter and switches between the list and an
 * empty view. navigateUp moves to the parent unless the browser is already at the root, and the
 * back key tries it before leaving.
 */
package com.ralvonia.decompressionking.ui.decompress;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.callback.CallbackDispatcher;
import app.audio.merge.DispatchingClickListener;

import base.BaseActivity;

import com.ralvonia.decompressionking.R;

import filelist.FileSelectAdapter;

import sort.FileSortComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderBrowserActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public String currentPath, rootPath;
    public FileSelectAdapter fileAdapter;

    public TextView currentPathText;
    public LinearLayout emptyView;
    public RecyclerView fileList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_browser);

        rootPath = getIntent().getStringExtra("root_path");
        String label = getIntent().getStringExtra("title");
        // Without a root there is nothing to browse, so the activity closes before any view setup.
        if (rootPath == null) { finish(); return; }

        findViewById(R.id.iv_back).setOnClickListener(new DispatchingClickListener(this, 16));

        TextView titleTxt = findViewById(R.id.tv_title);
        if (label != null) titleTxt.setText(label);

        currentPathText = findViewById(R.id.tv_current_path);
        emptyView = findViewById(R.id.layout_empty);
        fileList = findViewById(R.id.rv_files);
        fileList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; navigateTo fills it.
        fileAdapter = new FileSelectAdapter(this, new ArrayList<>(), false);
        fileAdapter.listener = new CallbackDispatcher(this, 28);
        fileList.setAdapter(fileAdapter);

        navigateTo(rootPath);
    }

    @Override
    public final void onBackPressed() {
        if (!navigateUp()) super.onBackPressed();
    }

    public final void navigateTo(String dirPath) {
        currentPath = dirPath;
        currentPathText.setText(dirPath);

        // listFiles returns null for a non-directory or an I/O error, and that case is shown as an
        // empty folder.
        File[] allFiles = new File(dirPath).listFiles();
        ArrayList fileList = new ArrayList();
        if (allFiles != null) {
            for (File f : allFiles) {
                if (!f.isHidden()) {
                    fileList.add(f);
                }
            }
        }
        Collections.sort(fileList, new FileSortComparator(7));
        fileAdapter.setFiles(fileList);

        boolean isEmpty = fileList.isEmpty();
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // this.fileList names the RecyclerView field, because the local list above shadows it.
        this.fileList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public final boolean navigateUp() {
        // Returning false at the root lets onBackPressed close the screen instead of climbing
        // above rootPath.
        if (currentPath == null || currentPath.equals(rootPath)) return false;
        File parent = new File(currentPath).getParentFile();
        // getParentFile is null for a top-level path, which also counts as having no parent to go
        // to.
        if (parent == null) return false;
        navigateTo(parent.getAbsolutePath());
        return true;
    }

}
