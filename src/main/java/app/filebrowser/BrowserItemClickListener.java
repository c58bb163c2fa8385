/*
 * Uses what the row captured at bind time (the adapter, holder, folder flag and file) to choose
 * between navigating and selecting. A folder navigates only when the adapter has a file click
 * listener; without one, a folder tap toggles its selection just like a file.
 */
package app.filebrowser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.filelist.CompressFileListFragment;

import filelist.CompressFileAdapter;

import java.io.File;

/**
 * Row click of the compress file list (kind 1): a folder is opened in the list's fragment, a file
 * toggles its selection.
 */
public final class BrowserItemClickListener implements View.OnClickListener {
    public final CompressFileAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final boolean isFolder;
    public final File file;
    public final int kind;

    public BrowserItemClickListener(CompressFileAdapter adapter, RecyclerView.ViewHolder holder, boolean isFolder, File file, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.isFolder = isFolder;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (isFolder && adapter.fileClickListener != null) {
            CompressFileListFragment fragment = adapter.fileClickListener.fragment;
            fragment.currentPath = file.getAbsolutePath();
            fragment.loadFiles();
            return;
        }
        adapter.toggleSelection(file.getAbsolutePath());
        // The position is read at click time, so the row that currently shows this holder is
        // redrawn; while a layout is pending it can be RecyclerView.NO_POSITION, which is -1.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
