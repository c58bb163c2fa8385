/*
 * Scans local storage on one background thread for files whose extension is in one of five
 * category lists, chosen by the "scan_type" intent extra, and shows each match in a badge list as
 * it is found. onCreate wires the views and click listeners, then calls startScan. startScan
 * resets the shared atomic counters, puts the header into its scanning state and queues a
 * UiDispatchTask on the executor. The recursive countFiles and scanFiles walks share mIsScanning
 * as a stop flag. scanFiles posts progress and each match back through runOnUiThread, and back
 * press or onDestroy clears the flag so a running walk returns at its next check.
 */
package com.ralvonia.decompressionking.ui.fileselect;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UiUpdateTask;

import app.files.FileUtils;
import com.ralvonia.decompressionking.R;

import app.util.ViewBindings;

import app.dispatch.UiDispatchTask;

import app.filelist.DeepScanClickListener;
import app.filelist.DeepScanSelectionListener;



import filelist.BadgeFileAdapter;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 深度扫描结果页
 * 按类型扫描文件
 */
public class DeepScanActivity extends BaseActivity {

    /** 文档类型扩展名 */
    public static final String[] DOC_EXTENSIONS = {
            "pdf", "doc", "docx", "ppt", "pptx",
            "xls", "xlsx", "txt", "log", "csv", "html", "htm", "rtf", "odt", "ods"
    };
    /** 音乐类型扩展名 */
    public static final String[] AUDIO_EXTENSIONS = {
            "mp3", "wav", "aac", "flac", "ogg", "wma", "m4a", "amr"
    };
    /** 图片类型扩展名 */
    public static final String[] IMAGE_EXTENSIONS = {
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "tiff", "svg"
    };
    /** 视频类型扩展名 */
    public static final String[] VIDEO_EXTENSIONS = {
            "mp4", "avi", "mkv", "mov", "wmv", "flv", "3gp", "webm", "m4v"
    };
    /** 文件类型扩展名（压缩包等） */
    public static final String[] ARCHIVE_EXTENSIONS = {
            "zip", "rar", "7z", "tar", "gz", "bz2", "xz", "iso", "cab"
    };

    /**
     * Titles indexed by scan type, in the same order as the switch in startScan: 0 documents, 1
     * audio, 2 image, 3 video, 4 archives.
     */
    public static final int[] TITLE_RES_IDS = {
            R.string.deep_scan_title_doc,
            R.string.deep_scan_title_audio,
            R.string.deep_scan_title_image,
            R.string.deep_scan_title_video,
            R.string.deep_scan_title_file
    };

    public BadgeFileAdapter mAdapter;
    /**
     * Matched files for the current scan. startScan clears it, onResume restarts the scan while it
     * is empty, and exitMultiMode shows the sort bar only when it is not.
     */
    public final ArrayList<File> mResults = new ArrayList<>();

    /**
     * Category index read from the intent; any value other than 1 to 4 selects the document
     * extensions in startScan.
     */
    public int mScanType;
    public TextView mTitleText;

    // 工具栏切换
    public View mToolbarNormal, mToolbarMulti, mToolbarActions;
    public TextView mMultiTitle;
    public boolean mInMultiMode = false;
    public int mSortMode = 0;

    // 扫描状态
    public View mScanHeader;
    public ProgressBar mProgressBar;
    public TextView mProgressText;
    public TextView mStatusText;
    public TextView mCountText;
    public TextView mStopButton;

    // 列表区
    public View mSortBar;
    public View mTipBanner;

    // 底部
    public View mBottomMulti;

    /**
     * A single worker thread, so a newly queued scan task waits behind a running one instead of
     * walking storage in parallel.
     */
    public final ExecutorService mScanExecutor = Executors.newSingleThreadExecutor();
    /**
     * Stop flag shared by the UI thread and the worker. startScan sets it, back press and
     * onDestroy clear it, and both walks poll it on every child they visit.
     */
    public final AtomicBoolean mIsScanning = new AtomicBoolean(false);
    /**
     * Denominator for progress; while it is still 0, scanFiles skips progress updates entirely.
     */
    public final AtomicInteger mTotalFiles = new AtomicInteger(0);
    public final AtomicInteger mScannedFiles = new AtomicInteger(0);
    public final AtomicInteger mMatchedFiles = new AtomicInteger(0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_scan);

        // Defaults to 0, the document category, when the extra is absent.
        mScanType = getIntent().getIntExtra("scan_type", 0);

        mToolbarNormal = findViewById(R.id.layout_toolbar_normal);
        mToolbarMulti = findViewById(R.id.layout_toolbar_multi);
        mToolbarActions = findViewById(R.id.layout_toolbar_actions);
        mBottomMulti = findViewById(R.id.layout_bottom_multi);
        mMultiTitle = findViewById(R.id.tv_multi_title);

        findViewById(R.id.btn_back).setOnClickListener(new DeepScanClickListener(this, 0));

        mTitleText = findViewById(R.id.tv_title);
        // Clamps indices above the last title, so a larger type still gets a title; e.g. 7 becomes
        // 4, the archive title.
        int safeIndex = Math.min(mScanType, TITLE_RES_IDS.length - 1);
        mTitleText.setText(TITLE_RES_IDS[safeIndex]);

        mStopButton = findViewById(R.id.btn_stop);
        mStopButton.setOnClickListener(new DeepScanClickListener(this, 3));

        mScanHeader = findViewById(R.id.layout_scan_header);
        mProgressBar = findViewById(R.id.progress_scan);
        mProgressText = findViewById(R.id.tv_progress);
        mStatusText = findViewById(R.id.tv_scan_status);
        mCountText = findViewById(R.id.tv_scan_count);

        mSortBar = findViewById(R.id.layout_sort_bar);
        mTipBanner = findViewById(R.id.layout_tip_banner);

        findViewById(R.id.btn_dismiss_tip).setOnClickListener(new DeepScanClickListener(this, 4));
        findViewById(R.id.btn_sort_time).setOnClickListener(new DeepScanClickListener(this, 5));
        findViewById(R.id.btn_sort_size).setOnClickListener(new DeepScanClickListener(this, 6));
        findViewById(R.id.btn_sort_source).setOnClickListener(new DeepScanClickListener(this, 7));
        findViewById(R.id.btn_sort_filter).setOnClickListener(new DeepScanClickListener(this, 8));
        findViewById(R.id.btn_refresh).setOnClickListener(new DeepScanClickListener(this, 9));
        findViewById(R.id.btn_search).setOnClickListener(new DeepScanClickListener(this, 10));
        findViewById(R.id.btn_filter_icon).setOnClickListener(new DeepScanClickListener(this, 11));

        RecyclerView rv = findViewById(R.id.rv_results);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BadgeFileAdapter();
        // Click and action callbacks each get their own DeepScanSelectionListener bound to this
        // activity.
        mAdapter.fileClickListener = new DeepScanSelectionListener(this);
        mAdapter.fileActionListener = new DeepScanSelectionListener(this);
        rv.setAdapter(mAdapter);

        findViewById(R.id.btn_cancel_multi).setOnClickListener(new DeepScanClickListener(this, 1));
        findViewById(R.id.btn_select_all_multi).setOnClickListener(new DeepScanClickListener(this, 2));
        mBottomMulti.findViewById(R.id.action_compress).setOnClickListener(new DeepScanClickListener(this, 12));
        // Only compress is wired for multi-select here, so the shared bottom bar's decompress
        // action is hidden.
        mBottomMulti.findViewById(R.id.action_decompress).setVisibility(View.GONE);

        // If permission is missing, startScan only requests it, and onResume starts the scan once
        // it is granted.
        startScan();
    }

    /**
     * Starts a fresh scan. Without storage permission it requests it and returns without changing
     * any state.
     */
    public final void startScan() {
        if (!ViewBindings.hasStoragePermission(this)) {
            ViewBindings.requestStoragePermission(this);
            return;
        }
        // Counters and results are reset before the task is queued, so an earlier scan's numbers
        // never leak into the new progress or count.
        mIsScanning.set(true);
        mTotalFiles.set(0);
        mScannedFiles.set(0);
        mMatchedFiles.set(0);
        mResults.clear();
        mAdapter.setFiles(null);

        // Scanning layout: header and stop button shown; toolbar actions, sort bar and tip hidden.
        mScanHeader.setVisibility(View.VISIBLE);
        mStopButton.setVisibility(View.VISIBLE);
        mToolbarActions.setVisibility(View.GONE);
        mSortBar.setVisibility(View.GONE);
        mTipBanner.setVisibility(View.GONE);

        mStatusText.setText(R.string.scan_scanning);
        mCountText.setText(getString(R.string.scan_count_format, 0));
        mProgressBar.setProgress(0);
        mProgressText.setText("0%");

        String[] targetExts;
        // Maps the scan type to its extension list, matching the order of TITLE_RES_IDS; unknown
        // types fall to documents.
        switch (mScanType) {
            case 1:
                targetExts = AUDIO_EXTENSIONS;
                break;
            case 2:
                targetExts = IMAGE_EXTENSIONS;
                break;
            case 3:
                targetExts = VIDEO_EXTENSIONS;
                break;
            case 4:
                targetExts = ARCHIVE_EXTENSIONS;
                break;
            default:
                targetExts = DOC_EXTENSIONS;
                break;
        }

        // The chosen extensions travel with the task, which runs on the single worker thread.
        UiDispatchTask task = new UiDispatchTask(this, 5, targetExts);
        mScanExecutor.execute(task);
    }

    /**
     * Depth-first walk that skips dot-prefixed directories and zero-length files, counts each
     * non-empty file it visits and reports matches. It checks mIsScanning before each child, so
     * clearing the flag unwinds the whole recursion quickly.
     */
    public final void scanFiles(File dir, String[] targetExts) {
        if (!mIsScanning.get()) return;
        // listFiles gives null for unreadable paths or non-directories, which quietly ends this
        // branch.
        File[] children = dir.listFiles();
        if (children == null) return;

        for (File child : children) {
            if (!mIsScanning.get()) return;
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    scanFiles(child, targetExts);
                }
            } else if (child.isFile() && child.length() > 0) {
                mScannedFiles.incrementAndGet();
                int total = mTotalFiles.get();
                // 每扫描 50 个文件刷新一次进度，最多显示 99%
                if (total > 0 && mScannedFiles.get() % 50 == 0) {
                    // Computed in long so the multiply cannot overflow; e.g. 150 scanned of 600
                    // total gives 25, and a count running past the total is held at 99, so this
                    // path never shows 100%.
                    int progress = (int) (mScannedFiles.get() * 100L / total);
                    progress = Math.min(progress, 99);
                    final int p = progress;
                    // Stops posting to an activity that is closing; this return ends only the
                    // current directory's loop.
                    if (isFinishing() || isDestroyed()) return;
                    runOnUiThread(new UiUpdateTask(p, 5, this));
                }

                // Lower-casing lets PHOTO.JPG match jpg. The inner loop breaks on the first hit,
                // so each file is counted once.
                String ext = FileUtils.getExtension(child.getName()).toLowerCase();
                for (String te : targetExts) {
                    if (ext.equals(te)) {
                        int count = mMatchedFiles.incrementAndGet();
                        if (isFinishing() || isDestroyed()) return;
                        // The running match count and the file are posted together, using a
                        // different UiUpdateTask class from the progress update.
                        runOnUiThread(new app.task.UiUpdateTask(this, count, child, 6));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Pre-count pass that skips the same hidden directories as scanFiles. Unlike scanFiles, it
     * also counts zero-length files.
     */
    public final void countFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (!mIsScanning.get()) return;
            if (child.isDirectory() && !child.getName().startsWith(".")) {
                countFiles(child);
            } else if (child.isFile()) {
                mTotalFiles.incrementAndGet();
            }
        }
    }

    /**
     * The sort bar comes back only after a scan has finished with at least one result, because it
     * stays hidden while scanning.
     */
    public final void exitMultiMode() {
        mInMultiMode = false;
        mAdapter.setSelectionMode(false);
        mToolbarNormal.setVisibility(View.VISIBLE);
        mToolbarMulti.setVisibility(View.GONE);
        mBottomMulti.setVisibility(View.GONE);
        if (!mIsScanning.get() && !mResults.isEmpty()) {
            mSortBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count comes from the adapter's selected paths, not from mResults.
     */
    public final void updateSelectedCount() {
        int count = mAdapter.selectedPaths.size();
        mMultiTitle.setText(getString(R.string.selected_count, count));
    }

    @Override
    public final void onBackPressed() {
        // The first back press only leaves multi-select; a later one stops the scan and closes.
        if (mInMultiMode) {
            exitMultiMode();
        } else {
            mIsScanning.set(false);
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // The flag is cleared before shutdownNow because the walks poll only this flag; the
        // interrupt alone would not stop the file listing.
        mIsScanning.set(false);
        mScanExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts only when nothing was found, no scan is running and permission now exists, e.g.
        // after the permission prompt. A finished scan with no matches also reruns on each resume.
        if (mResults.isEmpty() && !mIsScanning.get() && ViewBindings.hasStoragePermission(this)) {
            startScan();
        }
    }
}
