/*
 * Runs a PDF split on the shared processing layout. setupViews reads the input path, output
 * folder, split mode and page counts from the intent; if both paths are present, it starts
 * PdfSplitResultTask and a separate PdfSplitPollingTask in the lifecycle scope. updateProgress is
 * the static entry for showing progress: it clamps the value, moves the bar and estimates the
 * remaining time from startTime. Only the split task's Job is kept, and onDestroy cancels it; the
 * polling coroutine stops with the lifecycle scope.
 */
package com.brisabex.offline.document.ui.result;

import android.content.Context;
import android.widget.Toast;

import app.base.BaseActivity;

import app.ui.binding2.PdfMergeProcessingBinding;

import app.document.convert.PdfSplitPollingTask;
import app.document.convert.PdfSplitResultTask;

import app.audio.merge.DispatchingClickListener;

import java.io.File;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;

public final class PdfSplitProcessingActivity extends BaseActivity {
    public Job processingJob;
    public long startTime;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Reuses the merge screen's binding class, so the split screen shares that layout and its
        // texts are overwritten in setupViews.
        return PdfMergeProcessingBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        ((PdfMergeProcessingBinding) this.getBinding()).toolbar.setTitle("处理中");
        ((PdfMergeProcessingBinding) this.getBinding()).toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 4));
        // Hand the PDF library the app's assets once per process
        Context applicationContext = this.getApplicationContext();
        if (!pdf.DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }
        String inputPath = this.getIntent().getStringExtra("input_path");
        if (inputPath == null) {
            inputPath = "";
        }

        String outputDir = this.getIntent().getStringExtra("output_dir");
        if (outputDir == null) {
            outputDir = "";
        }

        // Defaults are every_page for split mode, one page per part and zero total pages;
        // total_pages only feeds the labels here and is not passed to the task.
        String splitMode = this.getIntent().getStringExtra("split_mode");
        if (splitMode == null) {
            splitMode = "every_page";
        }

        int pagesPerSplit = this.getIntent().getIntExtra("pages_per_split", 1);
        int totalPages = this.getIntent().getIntExtra("total_pages", 0);
        File inputFile = new File(inputPath);
        ((PdfMergeProcessingBinding) this.getBinding()).fileNameText.setText(inputFile.getName());
        ((PdfMergeProcessingBinding) this.getBinding()).fileCountText.setText(totalPages + "页");
        ((PdfMergeProcessingBinding) this.getBinding()).statusText.setText("拆分中...");
        ((PdfMergeProcessingBinding) this.getBinding()).hintText.setText(totalPages > 50 ? "文件页数较多，拆分耗时稍长，请耐心等待" : "您的任务正在处理中，请稍后...");
        boolean invalid;
        boolean inputEmpty;
        // Only the two paths are checked; the split mode and page numbers go to the task as
        // received.
        if (inputPath.length() == 0) {
            inputEmpty = true;
        } else {
            inputEmpty = false;
        }

        if (inputEmpty) {
            invalid = true;
        } else {
            if (outputDir.length() == 0) {
                invalid = true;
            } else {
                invalid = false;
            }
        }

        if (invalid) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            this.startTime = System.currentTimeMillis();
            String actualInputPath = inputPath;
            String actualOutputDir = outputDir;
            String actualSplitMode = splitMode;
            this.processingJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfSplitResultTask(pagesPerSplit, this, actualOutputDir, actualSplitMode, actualInputPath, null));
            // The polling coroutine's Job is not stored, so onDestroy cannot cancel it directly;
            // the lifecycle scope cancels it on destroy.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfSplitPollingTask(this, null));
        }
    }

    /**
     * Static so other code can call it with the activity; it touches views, so it must run on the
     * main thread.
     */
    public static final void updateProgress(PdfSplitProcessingActivity activity, int progress) {
        // Out-of-range values are pinned: 130 shows as 100 and -5 as 0.
        int clampedProgress = kotlin.ranges.RangesKt.coerceIn(progress, 0, 100);
        ((PdfMergeProcessingBinding) activity.getBinding()).progressBar.setProgress(clampedProgress, true);
        ((PdfMergeProcessingBinding) activity.getBinding()).progressPercentText.setText(clampedProgress + "%");

        long elapsed = System.currentTimeMillis() - activity.startTime;
        String text;
        // No estimate is made below 1% (which also avoids dividing by zero), at 100%, or in the
        // first 1.5 seconds; between 1 and 99 within that time, the previous estimate text stays.
        if (1 <= clampedProgress && clampedProgress < 100 && elapsed > 1500L) {
            // Extrapolate the remaining time from the elapsed time and current progress
            long estimatedRemainingTime = elapsed * 100L / clampedProgress - elapsed;
            long seconds = estimatedRemainingTime / 1000L;
            if (seconds < 60L) {
                StringBuilder builder = new StringBuilder("预计还需");
                builder.append(seconds).append("秒");
                text = builder.toString();
            } else {
                // Integer division truncates, so 150 seconds shows as 2 minutes, and 3600 seconds
                // or more show as whole hours.
                text = seconds < 3600L
                        ? "预计还需" + (seconds / 60L) + "分钟"
                        : "预计还需" + (seconds / 3600L) + "小时";
            }

            ((PdfMergeProcessingBinding) activity.getBinding()).estimatedTimeText.setText(text);
        } else if (clampedProgress >= 100) {
            ((PdfMergeProcessingBinding) activity.getBinding()).statusText.setText("即将完成");
            ((PdfMergeProcessingBinding) activity.getBinding()).estimatedTimeText.setText("");
        }
    }

    @Override
    public final void setupData() {
    }

    @Override
    public final void onDestroy() {
        Job job = this.processingJob;
        if (job != null) {
            kotlinx.coroutines.JobKt.cancel(job, null);
        }
        super.onDestroy();
    }

}
