/*
 * Runs one document conversion on screen and shows its progress. It reads the file name and
 * formats from the launching Intent for display, then picks a conversion coroutine by the "mode"
 * extra and launches it in the activity's lifecycle scope. The static updateProgress and
 * openResultActivity take the activity as an argument, so code outside the instance can drive the
 * progress bar, the remaining-time text and the hand-off to the result screen. Two pieces of state
 * link the steps: startTime is set before the task launches and is read by updateProgress to
 * estimate remaining time. conversionJob holds the launched job so onDestroy can cancel it.
 */
package com.brisabex.offline.document.ui.result;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import app.document.convert.ConvertDocHintCoroutine;
import app.document.convert.DocCheckTask;
import app.document.convert.ConvertDocResultCoroutine;
import app.document.convert.PdfSplitWaitTask;
import app.document.convert.PdfToJpgLaunchTask;
import app.document.convert.ConvertDocCoroutine;
import app.document.convert.ConvertDocSizedCoroutine;
import app.document.convert.DocConvertRetryTask;
import app.document.convert.DocMergeTask;
import app.document.convert.DocConvertTask2;
import app.document.convert.DocConvertRangeTask;
import app.document.convert.DocConvertTask;
import app.document.convert.DocExtractTask;
import app.document.convert.ProcessingClickListener;

import databinding.DocConvertProcessingBinding;

import android.app.Dialog;

import kotlin.collections.SetsKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.jaldetro.PageSizeMode;

import util.ToastUtils;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * 文档转换处理页面
 * 根据 mode 启动对应的转换任务，并显示进度（进度条 + 百分比 + 预计剩余时间）
 */
public final class DocConvertProcessingActivity extends BaseActivity {

    /**
     * Wall-clock time in milliseconds, set at the start of setupListeners before any task is
     * launched; updateProgress subtracts it from the current time to get the elapsed time its
     * estimate is based on.
     */
    public long startTime;
    /**
     * Only dismissed and cleared in onDestroy, and only when non-null.
     */
    public Dialog progressDialog;
    /**
     * Job of the conversion launched by setupListeners; it stays null when the output path is
     * empty, an input check fails or the mode is unknown, so onDestroy must null-check it.
     */
    public Job conversionJob;
    public static final int ZERO_CONST = 0;

    /**
     * Builds the view binding by hand: each required child is looked up in a fixed order, and the
     * first one missing makes the method throw instead of returning a partly filled binding.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_doc_convert_processing, null, false);
        // id always holds the resource ID currently being checked, so when a lookup fails the
        // exception below names exactly the first missing view.
        int id = R.id.card_input_format;
        MaterialCardView cardInputFormat = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_input_format);
        if (cardInputFormat != null) {
            id = R.id.card_output_format;
            MaterialCardView cardOutputFormat = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_output_format);
            if (cardOutputFormat != null) {
                id = R.id.iv_convert_icon;
                // Both icons are only checked for presence; they are not passed into the binding,
                // but a layout without them still fails here.
                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_convert_icon) != null) {
                    id = R.id.iv_file_icon;
                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_file_icon) != null) {
                        id = R.id.progress_bar;
                        LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                        if (progressBar != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                id = R.id.tv_estimated_time;
                                TextView tvEstimatedTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_estimated_time);
                                if (tvEstimatedTime != null) {
                                    id = R.id.tv_filename;
                                    TextView tvFilename = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_filename);
                                    if (tvFilename != null) {
                                        id = R.id.tv_hint;
                                        TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_hint);
                                        if (tvHint != null) {
                                            id = R.id.tv_input_format;
                                            TextView tvInputFormat = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_input_format);
                                            if (tvInputFormat != null) {
                                                id = R.id.tv_output_format;
                                                TextView tvOutputFormat = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_output_format);
                                                if (tvOutputFormat != null) {
                                                    id = R.id.tv_progress_percent;
                                                    TextView tvProgressPercent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_progress_percent);
                                                    if (tvProgressPercent != null) {
                                                        id = R.id.tv_status;
                                                        TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status);
                                                        if (tvStatus != null) {
                                                            // The root view is cast to LinearLayout, so the
                                                            // layout's root must be a LinearLayout or this cast
                                                            // throws ClassCastException.
                                                            return new DocConvertProcessingBinding((LinearLayout) rootView,
                                                                    cardInputFormat, cardOutputFormat, progressBar, toolbar,
                                                                    tvEstimatedTime, tvFilename, tvHint, tvInputFormat,
                                                                    tvOutputFormat, tvProgressPercent, tvStatus);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name is resolved from the ID left
        // by the last assignment, for example R.id.toolbar when progress_bar was found but toolbar
        // was not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Fills the header views from Intent extras and sets the initial status and hint texts;
        // only display is touched here, and no task is started.
        DocConvertProcessingBinding binding = (DocConvertProcessingBinding) getBinding();
        binding.toolbar.setTitle("处理中");
        // The same listener type is reused with a different integer for each view: 2 here, and 0
        // and 1 for the two format cards in setupData.
        binding.toolbar.setNavigationOnClickListener(new ProcessingClickListener(this, 2));

        // 读取 Intent 参数并显示
        String sourceName = getIntent().getStringExtra("source_name");
        // Each missing extra falls back to a display default: the name becomes "文件", the input
        // format an empty string, and the output format "PDF".
        if (sourceName == null) sourceName = "文件";

        String inputFormat = getIntent().getStringExtra("input_format");
        if (inputFormat == null) {
            inputFormat = "";
        }

        String outputFormat = getIntent().getStringExtra("output_format");
        if (outputFormat == null) {
            outputFormat = "PDF";
        }

        binding.tvFilename.setText(sourceName);
        binding.tvInputFormat.setText(inputFormat);
        binding.tvOutputFormat.setText(outputFormat);
        binding.tvStatus.setText("转换中...");
        binding.tvHint.setText("您的任务正在处理中，请稍后...");
    }

    @Override
    public final void setupData() {
        // Sets click listeners on the two format cards; it reads no Intent data and launches
        // nothing.
        DocConvertProcessingBinding binding = (DocConvertProcessingBinding) getBinding();
        binding.cardInputFormat.setOnClickListener(new ProcessingClickListener(this, 0));
        binding.cardOutputFormat.setOnClickListener(new ProcessingClickListener(this, 1));
    }

    @Override
    public final void setupListeners() {
        // 记录开始时间
        startTime = System.currentTimeMillis();

        // A missing mode becomes an empty string, which matches no case and so reaches the default
        // branch, which shows "未知转换模式" and closes the screen.
        String mode = getIntent().getStringExtra("mode");
        if (mode == null) {
            mode = "";
        }

        String outputPath = getIntent().getStringExtra("output_path");
        if (outputPath == null) {
            outputPath = "";
        }

        String inputPath = getIntent().getStringExtra("input_path");
        if (inputPath == null) {
            inputPath = "";
        }

        // The output path is checked before the mode, so any request without it, even one with an
        // unknown mode, shows "参数错误" and finishes before a task is chosen.
        if (outputPath.isEmpty()) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Each branch validates its own inputs, makes sure PDFBox is initialized, reads any extra
        // options, and launches exactly one task, whose Job is stored in conversionJob. The
        // webview_snapshot branch is the exception, launching two tasks.
        switch (mode) {
            case "txt_to_pdf":
                // An empty input path shows a toast and returns without launching anything; unlike
                // the empty-output case above, finish is not called, so the screen stays open.
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx1 = getApplicationContext();
                // 首次转换前保存全局 AssetManager
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx1.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                // The job is launched in the lifecycle scope with the default dispatcher context
                // and immediate start, so it is cancelled along with the activity's lifecycle as
                // well as explicitly in onDestroy.
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DocCheckTask(this, outputPath, inputPath, null));
                break;
            case "pdf_to_txt":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx2 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx2.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DocExtractTask(this, outputPath, inputPath, null));
                break;
            case "word_to_pdf":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx3 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx3.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ConvertDocHintCoroutine(this, outputPath, inputPath, null));
                break;
            case "excel_to_pdf":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx4 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx4.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DocConvertTask(this, outputPath, inputPath, null));
                break;
            case "ppt_to_pdf":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx5 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx5.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DocConvertTask2(this, outputPath, inputPath, null));
                break;
            case "pdf_to_jpg":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx6 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx6.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                // Defaults apply when the extras are absent: 300 for the DPI and 95 for the
                // quality.
                int dpi = getIntent().getIntExtra("extra_dpi", 300);
                int quality = getIntent().getIntExtra("extra_quality", 95);
                // The page extra is turned into a Set, and a missing array stays null instead of
                // becoming empty, so the task can tell "no pages given" apart from "an empty page
                // list".
                int[] pageArray = getIntent().getIntArrayExtra("extra_pages");
                Set pageList;
                if (pageArray != null) {
                    // Zero or one page uses Kotlin's empty and single-element sets. Longer arrays
                    // go into a LinkedHashSet that keeps the first-seen order and drops repeats,
                    // so [3, 1, 3] becomes {3, 1}.
                    if (pageArray.length == 0) {
                        pageList = SetsKt.emptySet();
                    } else if (pageArray.length == 1) {
                        pageList = SetsKt.setOf(pageArray[0]);
                    } else {
                        // mapCapacity sizes the set's initial capacity from the element count so
                        // that adding all pages avoids rehashing.
                        pageList = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(pageArray.length));
                        for (int p : pageArray) {
                            pageList.add(p);
                        }
                    }
                } else {
                    pageList = null;
                }
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new PdfToJpgLaunchTask(dpi, quality, this, inputPath, outputPath, pageList, null));
                break;
            case "pdf_to_word":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx7 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx7.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                // The page range defaults to a start of 1 and an end of -1 when the extras are
                // absent; both values are passed through to the task unchecked. The PPT and Excel
                // branches below use the same keys and defaults.
                int wordStartPage = getIntent().getIntExtra("extra_start_page", 1);
                int wordEndPage = getIntent().getIntExtra("extra_end_page", -1);
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DocConvertRangeTask(wordStartPage, wordEndPage, this, outputPath, inputPath, null));
                break;
            case "pdf_to_ppt":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx8 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx8.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                int pptStartPage = getIntent().getIntExtra("extra_start_page", 1);
                int pptEndPage = getIntent().getIntExtra("extra_end_page", -1);
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ConvertDocSizedCoroutine(pptStartPage, pptEndPage, this, outputPath, inputPath, null));
                break;
            case "pdf_to_excel":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx9 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx9.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                int excelStartPage = getIntent().getIntExtra("extra_start_page", 1);
                int excelEndPage = getIntent().getIntExtra("extra_end_page", -1);
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DocConvertRetryTask(excelStartPage, excelEndPage, this, outputPath, inputPath, null));
                break;
            case "pdf_to_pdfa":
                if (inputPath.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                Context ctx10 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx10.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ConvertDocCoroutine(this, outputPath, inputPath, null));
                break;
            // This mode checks no input path and skips the PDFBox setup. It launches two
            // coroutines, but only the second is stored in conversionJob, so the first is
            // cancelled only when the lifecycle scope itself ends.
            case "webview_snapshot":
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new PdfSplitWaitTask(this, null));
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ConvertDocResultCoroutine(this, outputPath, null));
                break;
            case "image_to_pdf":
                // Image mode takes its sources from a list extra rather than input_path, and a
                // null or empty list stops it with a toast and no job.
                ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("extra_image_paths");
                if (imagePaths == null || imagePaths.isEmpty()) {
                    ToastUtils.show(this, "参数错误", 0);
                    return;
                }
                String pageSizeStr = getIntent().getStringExtra("extra_page_size_mode");
                PageSizeMode pageSizeMode;
                // valueOf throws IllegalArgumentException for a name that matches no constant, and
                // that is caught here, so an unrecognized string such as "A5" falls back to
                // FIT_IMAGE just as a missing extra does.
                try {
                    pageSizeMode = PageSizeMode.valueOf(pageSizeStr != null ? pageSizeStr : "FIT_IMAGE");
                } catch (Exception e) {
                    pageSizeMode = PageSizeMode.FIT_IMAGE;
                }
                // The quality here defaults to 85, not the 95 used by pdf_to_jpg, although both
                // read the same "extra_quality" key.
                int imgQuality = getIntent().getIntExtra("extra_quality", 85);
                Context ctx11 = getApplicationContext();
                if (!pdf.DocumentHelper.initialized) {
                    com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(ctx11.getApplicationContext());
                    pdf.DocumentHelper.initialized = true;
                }
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DocMergeTask(imgQuality, pageSizeMode, this, outputPath, imagePaths, null));
                break;
            default:
                Toast.makeText(this, "未知转换模式", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    /**
     * Hands off to the result screen: the output path is passed through, and tool_id is copied
     * from the launching Intent or set to "doc_html_to_pdf" when it is absent.
     */
    public static final void openResultActivity(DocConvertProcessingActivity activity, String outputPath) {
        String toolId = activity.getIntent().getStringExtra("tool_id");
        if (toolId == null) {
            toolId = "doc_html_to_pdf";
        }

        Intent intent = new Intent(activity, DocConvertResultActivity.class);
        intent.putExtra("output_path", outputPath);
        intent.putExtra("tool_id", toolId);
        activity.startActivity(intent);
        // Finishing right after startActivity removes this screen from the back stack, so back
        // from the result screen does not return to a finished progress view.
        activity.finish();
    }

    /**
     * Shows a progress value and, once enough time has passed, an estimate of the remaining time.
     * The percent is clamped first, so -5 shows 0% and 150 shows 100%.
     */
    public static final void updateProgress(DocConvertProcessingActivity activity, int percent) {
        int clamped = kotlin.ranges.RangesKt.coerceIn(percent, 0, 100);

        DocConvertProcessingBinding binding = (DocConvertProcessingBinding) activity.getBinding();
        // The second argument animates the bar to the new value instead of jumping.
        binding.progressBar.setProgress(clamped, true);
        binding.tvProgressPercent.setText(clamped + "%");

        // 计算预计剩余时间
        long elapsedTime = System.currentTimeMillis() - activity.startTime;
        // No estimate is made at 0%, which would divide by zero, or during the first 1.5 seconds,
        // when a rate would be unreliable. In those cases the previous estimate text is left as it
        // is.
        if (clamped > 0 && clamped < 100 && elapsedTime > 1500) {
            // The elapsed time is scaled linearly to a full 100%. For example, 3000 ms at 20%
            // gives 15000 ms in total, and (15000 - 3000) / 1000 is 12 seconds left.
            long estimatedTotal = elapsedTime * 100 / clamped;
            long remaining = (estimatedTotal - elapsedTime) / 1000;

            // Integer division truncates each unit: 540 seconds shows as 9 minutes, 3599 as 59
            // minutes, and 7300 as 2 hours.
            String timeText = remaining < 60
                    ? "预计还需" + remaining + "秒"
                    : (remaining < 3600
                    ? "预计还需" + (remaining / 60) + "分钟"
                    : "预计还需" + (remaining / 3600) + "小时");
            binding.tvEstimatedTime.setText(timeText);
        } else if (clamped >= 100) {
            binding.tvStatus.setText("即将完成");
            binding.tvEstimatedTime.setText("");
        }
    }

    /**
     * Releases what the screen holds before super.onDestroy: it dismisses the dialog, clears the
     * reference so the destroyed activity's dialog is not reused, and cancels the stored
     * conversion job if one was launched.
     */
    @Override
    public final void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (conversionJob != null) {
            // Passing null as the cause cancels the job with a default CancellationException.
            kotlinx.coroutines.JobKt.cancel(conversionJob, null);
        }
        super.onDestroy();
    }
}
