/*
 * Opens an archive preview. onCreate checks that the path given in the intent points to an
 * existing file, sets up the toolbar and list, then queues the reading work on a shared background
 * executor. If the file is missing, the user sees a toast and the screen closes before anything is
 * queued.
 */
package com.ralvonia.decompressionking.ui.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.UiDispatchTask;
import app.util.ToastUtil;

import base.BaseActivity;

import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the entries of the archive passed as "file_path" without extracting it. The list is read
 * on EXECUTOR (UiDispatchTask case 8); an encrypted archive asks for its password and reads again.
 */
public class ArchivePreviewActivity extends BaseActivity {
    /**
     * A single worker thread shared by every instance, so previews opened one after another are
     * read strictly in turn. executor is the same object under a second name.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final ExecutorService executor = EXECUTOR;

    /**
     * These fields are all set in onCreate before the task is submitted. Submitting to an executor
     * makes those writes visible to code running on the worker.
     */
    public String archivePath;
    public View progressView;
    public View loadingBar;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive_preview);
        archivePath = getIntent().getStringExtra("file_path");
        // The return is needed because finish() does not stop onCreate. Without it the later
        // lookups and the task would still run.
        if (archivePath == null || !new File(archivePath).exists()) {
            ToastUtil.show(getString(R.string.error_file_not_found));
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(new File(archivePath).getName());
        recyclerView = findViewById(R.id.rv_entries);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressView = findViewById(R.id.progress_bar);
        loadingBar = progressView;
        // The null third argument is passed through as given.
        EXECUTOR.execute(new UiDispatchTask(8, this, null));
    }
}
