/*
 * Lets the user browse storage one directory at a time and pick files. onCreate reads the mode,
 * filter and start_path intent extras, sets the title and wires the views, then calls
 * loadDirectory. loadDirectory lists the directory, keeps every visible subdirectory plus the
 * files the mode and filter allow, sorts them and hands them to the adapter. Back presses go
 * through navigateUp, which climbs one level per press until it reaches the external storage root,
 * and only then lets the activity close.
 */
package com.ralvonia.decompressionking.ui.fileselect;

import app.files.FileUtils;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;

import app.filelist.FileSelectClickListener2;
import app.filelist.FileSelectDirectoryListener;

import filelist.FileSelectAdapter;

import base.BaseActivity;

import sort.FileSortComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FileSelectActivity extends BaseActivity {

    public TextView currentPathView;
    public TextView selectedCountView;
    public TextView confirmView;
    public RecyclerView fileList;

    public FileSelectAdapter fileAdapter;
    public String currentPath;
    public int mode;
    public String filterType;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);

        // Modes 1 to 3 choose both the title here and the file test in loadDirectory; 0 or any
        // unknown value gets the generic title and, unless filtered, all files.
        mode = getIntent().getIntExtra("mode", DEFAULT_MODE);
        filterType = getIntent().getStringExtra("filter");
        currentPath = getIntent().getStringExtra("start_path");
        // A missing start_path falls back to the external storage root, which is also where
        // navigateUp stops climbing.
        if (currentPath == null) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        // Setup toolbar
        findViewById(com.ralvonia.decompressionking.R.id.iv_back).setOnClickListener(new FileSelectClickListener2(this, 0));

        TextView titleView = findViewById(com.ralvonia.decompressionking.R.id.tv_title);

        int resId;
        switch (mode) {
            case 1:
                resId = R.string.title_select_archive;
                break;
            case 2:
                resId = R.string.title_select_image;
                break;
            case 3:
                resId = R.string.title_select_video;
                break;
            default:
                resId = R.string.title_select_file;
                break;
        }
        titleView.setText(resId);

        currentPathView = findViewById(R.id.tv_current_path);
        selectedCountView = findViewById(R.id.tv_selected_count);
        confirmView = findViewById(R.id.tv_confirm);
        fileList = findViewById(R.id.rv_files);

        // Setup RecyclerView and adapter
        fileList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; loadDirectory fills it.
        fileAdapter = new FileSelectAdapter(this, new ArrayList<>(), true);

        fileAdapter.listener = new FileSelectDirectoryListener(this);
        fileAdapter.activityHost = new FileSelectDirectoryListener(this);

        fileList.setAdapter(fileAdapter);

        confirmView.setOnClickListener(new FileSelectClickListener2(this, 1));

        // Load initial directory
        loadDirectory(currentPath);
    }

    public final void loadDirectory(String path) {
        // The path label is set before listing, so an unreadable path still shows its name while
        // the list goes empty.
        currentPathView.setText(path);

        File directory = new File(path);
        // listFiles returns null when the path is not a readable directory; the list stays empty
        // and setFiles clears the adapter.
        File[] files = directory.listFiles();

        List<File> fileList = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // Hidden entries are dropped, directories included.
                if (file.isHidden()) continue;
                // Directories are kept in every mode so the user can still navigate into them.
                if (file.isDirectory()) {
                    fileList.add(file);
                } else {
                    // Apply type filter
                    String name = file.getName();
                    String ext = FileUtils.getExtension(name);
                    boolean shouldInclude = false;

                    switch (mode) {
                        case 0:
                            // If filterType is set, filter by it
                            if (filterType != null) {
                                switch (filterType) {
                                    case "video":
                                        shouldInclude = FileUtils.getVideoExtensions().contains(ext);
                                        break;
                                    case "audio":
                                        HashSet<String> audioExtensions = new HashSet<>();
                                        // The audio set is rebuilt from the first eight entries of
                                        // AUDIO_EXTENSIONS for each file checked.
                                        for (int i = 0; i < 8; i++) {
                                            audioExtensions.add(FileUtils.AUDIO_EXTENSIONS[i]);
                                        }
                                        shouldInclude = audioExtensions.contains(ext);
                                        break;
                                    case "document":
                                        shouldInclude = FileUtils.getDocumentExtensions().contains(ext);
                                        break;
                                    case "image":
                                        shouldInclude = FileUtils.getImageExtensions().contains(ext);
                                        break;
                                    default:
                                        // Unknown filter = show all files
                                        shouldInclude = true;
                                        break;
                                }
                            } else {
                                // No filterType = show all files
                                shouldInclude = true;
                            }
                            break;
                        case 1:
                            // Archive mode tests the whole file name through isArchive rather than
                            // the extracted extension.
                            shouldInclude = FileUtils.isArchive(name);
                            break;
                        case 2:
                            shouldInclude = FileUtils.getImageExtensions().contains(ext);
                            break;
                        case 3:
                            shouldInclude = FileUtils.getVideoExtensions().contains(ext);
                            break;
                        default:
                            // Unknown mode = show all files
                            shouldInclude = true;
                            break;
                    }

                    if (shouldInclude) {
                        fileList.add(file);
                    }
                }
            }
        }

        // Sort files
        Collections.sort(fileList, new FileSortComparator(14));

        // setFiles is given a fresh list on each call, replacing the previous directory's
        // contents.
        fileAdapter.setFiles(fileList);
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true when it moved up a level; false at the root, for a null path, or when there is
     * no parent, which onBackPressed treats as "close". Example: root/Download moves to root and
     * returns true; the next call returns false.
     */
    public final boolean navigateUp() {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The root check is an exact string match, so a path that is not under the root climbs
        // until getParentFile returns null.
        if (currentPath != null && !currentPath.equals(rootPath)) {
            // go back to upper directory
            File parentDir = new File(currentPath).getParentFile();
            if (parentDir != null) {
                // currentPath is updated here because loadDirectory does not change it itself.
                currentPath = parentDir.getAbsolutePath();
                loadDirectory(currentPath);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        if (!navigateUp()) {
            // Only reached once navigateUp could not climb any further.
            super.onBackPressed();
        }
    }

}
