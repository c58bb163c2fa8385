/*
 * Shows the files found by a background scan in a badge list. Multi-select offers compress for any
 * selection and decompress only for a single archive. onCreate wires the views and listeners, then
 * either requests storage permission or queues a BackgroundScanTask on a single worker thread.
 * onResume queues the same task again while mAllFiles is empty and permission exists. collectFiles
 * is a recursive walk that gathers non-empty files, and updateSelectionUi keeps the title count
 * and decompress button in step with the adapter's selected paths.
 */
package com.ralvonia.decompressionking.ui.fileselect;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.FileUtils;
import com.ralvonia.decompressionking.R;

import app.util.ViewBindings;

import app.filelist.DownloadFileClickListener;
import app.filelist.DownloadSelectionListener;
import app.filetask.BackgroundScanTask;

import filelist.BadgeFileAdapter;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 从系统下载文件中选择 — 支持多选、选中后底部出现操作
 */
public class DownloadFileActivity extends BaseActivity {

    public static final int viewMode = 0;
    public RecyclerView mRecyclerView;
    public BadgeFileAdapter mAdapter;
    /**
     * Full result list; while it stays empty, every onResume queues another scan.
     */
    public final ArrayList<File> mAllFiles = new ArrayList<>();
    /**
     * A single worker thread, so scans queued from onCreate and onResume run one after another.
     */
    public final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public View mToolbarNormal, mToolbarMulti, mBottomMulti;
    public TextView mMultiTitle;
    public View mTipBanner;

    // 解压按钮（仅选中单个压缩包时显示）
    public View mDecompressButton;
    public boolean mInMultiMode = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_file);

        mToolbarNormal = findViewById(R.id.layout_toolbar_normal);
        mToolbarMulti = findViewById(R.id.layout_toolbar_multi);
        mBottomMulti = findViewById(R.id.layout_bottom_multi);
        mTipBanner = findViewById(R.id.layout_tip_banner);
        mMultiTitle = findViewById(R.id.tv_multi_title);

        findViewById(R.id.btn_back).setOnClickListener(new DownloadFileClickListener(this, 0));
        findViewById(R.id.btn_search).setOnClickListener(new DownloadFileClickListener(this, 1));
        findViewById(R.id.btn_sort).setOnClickListener(new DownloadFileClickListener(this, 2));
        findViewById(R.id.btn_dismiss_tip).setOnClickListener(new DownloadFileClickListener(this, 3));

        mRecyclerView = findViewById(R.id.rv_files);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BadgeFileAdapter();
        mAdapter.fileClickListener = new DownloadSelectionListener(this);
        mAdapter.fileActionListener = new DownloadSelectionListener(this);
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.btn_cancel_multi).setOnClickListener(new DownloadFileClickListener(this, 4));
        findViewById(R.id.btn_select_all_multi).setOnClickListener(new DownloadFileClickListener(this, 5));
        mBottomMulti.findViewById(R.id.action_compress).setOnClickListener(new DownloadFileClickListener(this, 6));

        // Held as a field so updateSelectionUi can show or hide it as the selection changes.
        mDecompressButton = mBottomMulti.findViewById(R.id.action_decompress);
        mDecompressButton.setOnClickListener(new DownloadFileClickListener(this, 7));

        // 扫描文件
        if (!ViewBindings.hasStoragePermission(this)) {
            ViewBindings.requestStoragePermission(this);
        } else {
            BackgroundScanTask task = new BackgroundScanTask(this, 7);
            mExecutor.execute(task);
        }
    }

    /**
     * Depth-first walk that adds every non-empty regular file to files, including those in
     * dot-prefixed directories. It has no stop flag, so once started it runs to the end. A null
     * from listFiles, for unreadable or non-directory paths, ends that branch.
     */
    public final void collectFiles(File dir, ArrayList<File> files) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                collectFiles(f, files);
            } else if (f.isFile() && f.length() > 0) {
                files.add(f);
            }
        }
    }

    /**
     * Recomputes the title count and decompress visibility from the adapter's selected paths; it
     * should run after each selection change.
     */
    public final void updateSelectionUi() {
        int count = mAdapter.selectedPaths.size();
        mMultiTitle.setText(getString(R.string.selected_count, count));

        // 只有选中一个压缩包文件时，解压按钮才显示
        ArrayList<String> files = new ArrayList<>(mAdapter.selectedPaths);
        // Requires exactly one path with an archive name; e.g. one .zip shows the button, while a
        // .zip plus a .txt hides it.
        boolean canDecompress = files.size() == 1 &&
                FileUtils.isArchive(new File(files.get(0)).getName());
        mDecompressButton.setVisibility(canDecompress ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores normal mode; unlike DeepScanActivity, there is no sort bar to bring back.
     */
    public final void exitMultiMode() {
        mInMultiMode = false;
        mAdapter.setSelectionMode(false);
        mToolbarNormal.setVisibility(View.VISIBLE);
        mToolbarMulti.setVisibility(View.GONE);
        mBottomMulti.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // The first back press only leaves multi-select; a later one closes the activity.
        if (mInMultiMode) {
            exitMultiMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Interrupts the worker and drops queued scans; a collectFiles walk already running is not
        // stopped by the interrupt.
        mExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rescans while nothing has been collected and permission now exists, such as after
        // returning from the permission prompt.
        if (mAllFiles.isEmpty() && ViewBindings.hasStoragePermission(this)) {
            if (!ViewBindings.hasStoragePermission(this)) {
                ViewBindings.requestStoragePermission(this);
            } else {
                BackgroundScanTask task = new BackgroundScanTask(this, 7);
                mExecutor.execute(task);
            }
        }
    }
}
