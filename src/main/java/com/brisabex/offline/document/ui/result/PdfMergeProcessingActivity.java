/*
 * Checks the intent's merge request and, if it has at least one input path and an output path,
 * starts PdfMergeResultTask in the activity's lifecycle scope with those values. startTime is set
 * just before the launch. The returned Job is kept so onDestroy can cancel it.
 */
package com.brisabex.offline.document.ui.result;

import android.widget.Toast;

import app.base.BaseActivity;

import app.ui.binding2.PdfMergeProcessingBinding;

import app.document.convert.PdfMergeResultTask;

import java.io.File;
import java.util.ArrayList;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;

public final class PdfMergeProcessingActivity extends BaseActivity {
    public static final int initMarker = 0;
    public Job processingJob;
    public long startTime;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        return PdfMergeProcessingBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        String outputPath = this.getIntent().getStringExtra("output_path");
        if (outputPath == null) {
            outputPath = "";
        }

        ArrayList<String> filePaths = this.getIntent().getStringArrayListExtra("file_paths");
        if (filePaths == null) {
            filePaths = new ArrayList<>();
        }

        // file_count is only shown to the user; when it is absent, it falls back to the number of
        // paths received, and the task is given the list itself.
        int intExtra = this.getIntent().getIntExtra("file_count", filePaths.size());
        File outputFile = new File(outputPath);

        ((PdfMergeProcessingBinding) this.getBinding()).fileNameText.setText(outputFile.getName());
        ((PdfMergeProcessingBinding) this.getBinding()).fileCountText.setText(intExtra + "个PDF");
        boolean invalid;
        // An empty list or an empty output path, including absent extras, ends in a "参数错误"
        // (parameter error) toast and finish.
        if (!filePaths.isEmpty() && outputPath.length() != 0) {
            invalid = false;
        } else {
            invalid = true;
        }

        if (invalid) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            startTime = System.currentTimeMillis();
            processingJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfMergeResultTask(this, outputPath, filePaths, null));
        }
    }

    @Override
    public final void setupData() {
    }

    @Override
    public final void onDestroy() {
        // processingJob is null when validation failed, since nothing was launched then.
        Job job = processingJob;
        if (job != null) {
            kotlinx.coroutines.JobKt.cancel(job, null);
        }
        super.onDestroy();
    }
}
