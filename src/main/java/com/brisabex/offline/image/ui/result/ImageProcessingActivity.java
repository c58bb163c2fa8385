/*
 * Runs one image-processing job and shows its progress. setupViews reads the job's options from
 * the launching Intent, fills in the file-info labels, records a start time and submits an
 * ImageProcessTask to a single-thread executor. Each save method encodes a bitmap into a
 * timestamped file under the cache's "processing_temp" directory. It wraps that work in
 * runOnUiThread calls and ends by posting an ImageOutputNotifier, or a TaskRunnable on DPI
 * failure. updateProgress redraws the bar and the time estimate, and openResultActivity hands an
 * output path to ImageResultActivity. onDestroy stops the worker and empties the temp directory
 * unless a result screen was opened.
 */
package com.brisabex.offline.image.ui.result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.pdf.task.ToolDispatcher;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import app.actionmode.TaskRunnable;

import app.lazy.LazyValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.binding2.ToolbarBinding;

import app.ui.binding.ImageRequestBuilder;

import androidx.viewbinding.ViewBinding;

import v4.EncodedImage;
import v4.ImageFormat;

import app.dispatch.ImageProcessTask;
import app.dispatch.ImageOutputNotifier;

import app.audio.merge.DispatchingClickListener;

import pdf.DocumentHelper;

import app.files.FileUtils;





/**
 * The option fields are written in setupViews on the UI thread and read by the save methods, which
 * post their view work back through runOnUiThread.
 */
public final class ImageProcessingActivity extends BaseActivity {

    /**
     * Passed as the int argument of the ImageProcessTask that setupViews submits to the worker.
     */
    public static final int NO_FLAGS = 0;

    /**
     * Cast to BannerAdHelper at every use; bound in setupViews, loaded in onResume and released in
     * onDestroy.
     */
    public final LazyValue adManagerLazy = new LazyValue(new ToolDispatcher(this, 17));
    /**
     * A single thread, so submitted tasks run one at a time in submission order; onDestroy calls
     * shutdownNow on it.
     */
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();

    // 传入参数
    public String toolId = "";
    /**
     * Each option field is reset from an Intent extra in setupViews, and absent string extras
     * leave an empty string rather than null.
     */
    public String inputPath = "";
    public String outputFormat = "";
    /**
     * When no output_ext extra is sent, this copies outputFormat.
     */
    public String outputExt = "";
    /**
     * Zero means no size was sent; setupViews shows a size label only when resizeWidth is above
     * zero.
     */
    public int resizeWidth = 0;
    public int resizeHeight = 0;

    /**
     * In saveCompressedJpeg a compressTargetKb above zero overrides both compressPreset and
     * compressQuality.
     */
    public int compressQuality = 80;
    public long compressTargetKb = 0;
    public String compressPreset = "";

    public int dpi = 72;
    /**
     * True letterboxes into the target size in saveSizedPng; false centre-crops.
     */
    public boolean noCrop = true;

    /**
     * Set just before the task is submitted, so updateProgress measures elapsed time over the
     * whole run.
     */
    public long startTimeMillis;
    /**
     * Set by openResultActivity; while true, onDestroy leaves the temp files in place.
     */
    public boolean resultLaunched;

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the root becomes the binding's root.
        View root = getLayoutInflater().inflate(R.layout.activity_image_processing, null, false);
        // missingId always holds the view being looked up, so a failed check leaves it naming the
        // first missing view in this order.
        int missingId = R.id.ad_banner_container;
        if (CommonUtils.findChildViewById(root, R.id.ad_banner_container) != null) {
            // layout_processing and tv_progress_title are only checked for presence and are not
            // kept in the binding.
            missingId = R.id.layout_processing;
            if (CommonUtils.findChildViewById(root, R.id.layout_processing) != null) {
                missingId = R.id.progress_bar;
                LinearProgressIndicator progressBar =
                        (LinearProgressIndicator) CommonUtils.findChildViewById(root, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.toolbar;
                    View toolbarView = CommonUtils.findChildViewById(root, R.id.toolbar);
                    if (toolbarView != null) {
                        MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                        // The same toolbar is passed both as the binding's root and as its
                        // toolbar.
                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
                        missingId = R.id.tv_estimated_time;
                        TextView tvEstimatedTime = (TextView) CommonUtils.findChildViewById(root, R.id.tv_estimated_time);
                        if (tvEstimatedTime != null) {
                            missingId = R.id.tv_file_name;
                            TextView tvFileName = (TextView) CommonUtils.findChildViewById(root, R.id.tv_file_name);
                            if (tvFileName != null) {
                                missingId = R.id.tv_original_format;
                                TextView tvOriginalFormat =
                                        (TextView) CommonUtils.findChildViewById(root, R.id.tv_original_format);
                                if (tvOriginalFormat != null) {
                                    missingId = R.id.tv_output_format;
                                    TextView tvOutputFormat =
                                            (TextView) CommonUtils.findChildViewById(root, R.id.tv_output_format);
                                    if (tvOutputFormat != null) {
                                        missingId = R.id.tv_progress_percent;
                                        TextView tvProgressPercent =
                                                (TextView) CommonUtils.findChildViewById(root, R.id.tv_progress_percent);
                                        if (tvProgressPercent != null) {
                                            missingId = R.id.tv_progress_title;
                                            if (CommonUtils.findChildViewById(root, R.id.tv_progress_title) != null) {
                                                return new ImageRequestBuilder((ConstraintLayout) root, progressBar,
                                                        toolbarBinding, tvEstimatedTime, tvFileName, tvOriginalFormat,
                                                        tvOutputFormat, tvProgressPercent);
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
        // getResourceName gives the full "package:type/name" form for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((BannerAdHelper) adManagerLazy.getValue()).bind(((ImageRequestBuilder) getBinding()).root,
                R.id.ad_banner_container, AdType.BANNER_TOP);

        // 读取传入参数
        toolId = "";
        // Each string extra is null-checked, so a missing one keeps the empty string set just
        // above.
        String toolIdExtra = getIntent().getStringExtra("tool_id");
        if (toolIdExtra != null) toolId = toolIdExtra;

        inputPath = "";
        String inputPathExtra = getIntent().getStringExtra("input_path");
        if (inputPathExtra != null) inputPath = inputPathExtra;

        outputFormat = "";
        String outputFormatExtra = getIntent().getStringExtra("output_format");
        if (outputFormatExtra != null) outputFormat = outputFormatExtra;

        String outputExtExtra = getIntent().getStringExtra("output_ext");
        // Example: only output_format "png" sent gives outputExt "png".
        outputExt = outputExtExtra != null ? outputExtExtra : outputFormat;

        resizeWidth = getIntent().getIntExtra("resize_width", 0);
        resizeHeight = getIntent().getIntExtra("resize_height", 0);

        // The fallbacks here match the field initialisers, so a missing extra gives the same value
        // as a fresh object.
        compressQuality = getIntent().getIntExtra("compress_quality", 80);
        compressTargetKb = getIntent().getLongExtra("compress_target_kb", 0L);
        String compressPresetExtra = getIntent().getStringExtra("compress_preset");
        compressPreset = compressPresetExtra != null ? compressPresetExtra : "";
        dpi = getIntent().getIntExtra("dpi", 72);
        noCrop = getIntent().getBooleanExtra("no_crop", true);

        ((ImageRequestBuilder) getBinding()).toolbarContainer.toolbar.setTitle(getString(R.string.img_processing));
        ((ImageRequestBuilder) getBinding()).toolbarContainer.toolbar.setNavigationOnClickListener(
                new DispatchingClickListener(this, 9));

        // 填充文件信息
        File file = new File(inputPath);
        ((ImageRequestBuilder) getBinding()).tvFileName.setText(file.getName());

        // Shows "--" when the extension comes back empty. Locale.ROOT keeps case mapping
        // independent of the device language.
        String originalFormat = FileUtils.getExtension(inputPath).toUpperCase(Locale.ROOT);
        ((ImageRequestBuilder) getBinding()).tvOriginalFormat.setText(originalFormat.isEmpty() ? "--" : originalFormat);
        
        String targetFormat;
        // Example: image_resize with width 800 and height 600 shows "800×600 PNG"; a width of 0
        // drops to the extension branch.
        if (KtChecks.areEqual(toolId, "image_resize") && resizeWidth > 0) {
            targetFormat = resizeWidth + "×" + resizeHeight + " PNG";
        } else if (KtChecks.areEqual(toolId, "image_dpi")) {
            // The dpi tool always shows its value, e.g. "300 DPI JPG", with no width check.
            targetFormat = dpi + " DPI JPG";
        } else if (KtChecks.areEqual(toolId, "image_size") && resizeWidth > 0) {
            targetFormat = resizeWidth + "×" + resizeHeight + " PNG";
        } else if (KtChecks.areEqual(toolId, "image_stitch")) {
            targetFormat = "PNG";
        } else {
            String ext = outputExt.toUpperCase(Locale.ROOT);
            targetFormat = ext.isEmpty() ? "--" : ext;
        }
        ((ImageRequestBuilder) getBinding()).tvOutputFormat.setText(targetFormat);

        // 开始进度展示 + 执行图片处理
        startTimeMillis = System.currentTimeMillis();
        // setupViews returns at once; the processing runs on the worker thread.
        workExecutor.execute(new ImageProcessTask(this, NO_FLAGS));
    }

    public final void openResultActivity(String outputPath) {
        // Set before finish so the onDestroy that follows keeps the temp files.
        resultLaunched = true;
        // Read again from the Intent, not from the toolId field, so a missing extra becomes
        // "image_format_convert" here rather than "".
        String toolId = getIntent().getStringExtra("tool_id");
        if (toolId == null) toolId = "image_format_convert";
        
        Intent intent = new Intent(this, ImageResultActivity.class);
        intent.putExtra("output_path", outputPath);
        intent.putExtra("tool_id", toolId);
        startActivity(intent);
        // finish removes this screen, so going back from the result does not return to it.
        finish();
    }

    /**
     * Fits the source into resizeWidth × resizeHeight without distortion, either letterboxed or
     * centre-cropped, and saves it as a PNG.
     */
    public final void saveSizedPng(Bitmap src) throws FileNotFoundException {
        int targetW = resizeWidth;
        int targetH = resizeHeight;

        runOnUiThread(new ImageProcessTask(this, 9));

        Bitmap result;

        if (noCrop) {
            // Letterbox example: a 400×200 source into 100×100 gives scale min(0.25, 0.5) = 0.25,
            // so 100×50 drawn at left 0, top 25.
            float scale = Math.min((float) targetW / src.getWidth(), (float) targetH / src.getHeight());
            int scaledW = (int) (src.getWidth() * scale);
            int scaledH = (int) (src.getHeight() * scale);
            Bitmap scaled = Bitmap.createScaledBitmap(src, scaledW, scaledH, true);
            result = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(result);
            // The new ARGB_8888 canvas keeps the bands outside the scaled image transparent, and
            // the PNG keeps that transparency.
            canvas.drawColor(android.graphics.Color.TRANSPARENT);
            float left = (targetW - scaledW) / 2.0f;
            float top = (targetH - scaledH) / 2.0f;
            canvas.drawBitmap(scaled, left, top, null);
            // createScaledBitmap may return the source itself when the size already matches, so
            // only a separate intermediate is recycled, never the caller's bitmap.
            if (!KtChecks.areEqual(scaled, src)) scaled.recycle();
        } else {
            // Crop example: 400×200 into 100×100 gives scale max(0.25, 0.5) = 0.5, so 200×100
            // cropped from x 50, y 0.
            float scale = Math.max((float) targetW / src.getWidth(), (float) targetH / src.getHeight());
            // Math.max stops int truncation from leaving a side shorter than the target, which
            // would push the crop rectangle outside the bitmap.
            int scaledW = Math.max(targetW, (int) (src.getWidth() * scale));
            int scaledH = Math.max(targetH, (int) (src.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(src, scaledW, scaledH, true);
            int cropX = (scaledW - targetW) / 2;
            int cropY = (scaledH - targetH) / 2;
            result = Bitmap.createBitmap(scaled, cropX, cropY, targetW, targetH);
            // A crop covering the whole bitmap can come back as the same object, so the
            // intermediate is also kept when it is the result.
            if (!KtChecks.areEqual(scaled, src) && !KtChecks.areEqual(scaled, result)) scaled.recycle();
        }

        runOnUiThread(new ImageProcessTask(this, 10));

        // mkdirs' result is ignored; an already existing directory is fine.
        File tempDir = new File(getCacheDir(), "processing_temp");
        tempDir.mkdirs();
        long ts = System.currentTimeMillis();
        // The millisecond timestamp keeps file names distinct from one run to the next.
        File out = new File(tempDir, "size_" + targetW + "x" + targetH + "_" + ts + ".png");

        FileOutputStream fos = new FileOutputStream(out);
        // On any Throwable, closeFinally closes the stream with that Throwable as the cause and
        // the Throwable is rethrown; on success it closes with no cause.
        try {
            result.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Throwable t) {
            CommonUtils.closeFinally(fos, t);
            throw t;
        }
        CommonUtils.closeFinally(fos, null);

        runOnUiThread(new ImageProcessTask(this, 11));

        runOnUiThread(new ImageOutputNotifier(this, out, 3));
    }

    /**
     * Writes the bitmap unchanged as a PNG; the quality argument of 100 has no effect on lossless
     * PNG.
     */
    public final void savePassthroughPng(Bitmap src) throws FileNotFoundException {
        runOnUiThread(new ImageProcessTask(this, 14));

        File tempDir = new File(getCacheDir(), "processing_temp");
        tempDir.mkdirs();
        long ts = System.currentTimeMillis();
        File out = new File(tempDir, "passthrough_" + ts + ".png");

        FileOutputStream fos = new FileOutputStream(out);
        try {
            src.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Throwable t) {
            CommonUtils.closeFinally(fos, t);
            throw t;
        }
        CommonUtils.closeFinally(fos, null);

        runOnUiThread(new ImageProcessTask(this, 15));

        runOnUiThread(new ImageOutputNotifier(this, out, 5));
    }

    /**
     * The stitch screen hands over the finished picture, so it is kept as it is, as a PNG.
     */
    public final void saveStitchedImage(Bitmap src) throws FileNotFoundException {
        savePassthroughPng(src);
    }

    /**
     * Unlike the other save methods, this one catches no write failure here:
     * DocumentHelper.saveJpegWithDpi reports it through its boolean result.
     */
    public final void saveDpiJpeg(Bitmap src) {
        runOnUiThread(new ImageProcessTask(this, 12));

        File tempDir = new File(getCacheDir(), "processing_temp");
        tempDir.mkdirs();
        long ts = System.currentTimeMillis();
        File out = new File(tempDir, "dpi_" + dpi + "_" + ts + ".jpg");

        boolean success = DocumentHelper.saveJpegWithDpi(this, src, out, dpi);

        // Posted whether or not the write succeeded; only the follow-up differs.
        runOnUiThread(new ImageProcessTask(this, 13));

        if (success) {
            runOnUiThread(new ImageOutputNotifier(this, out, 4));
        } else {
            // On failure a TaskRunnable carrying the message is posted instead of an output
            // notifier.
            runOnUiThread(new TaskRunnable(this, 29, "DPI write failed"));
        }
    }

    public final void saveCompressedJpeg(Bitmap src) throws IOException {
        byte[] data;
        EncodedImage result;

        // Target example: 200 KB is 204800 bytes. The search starts with q = 52 and moves up after
        // a fit or down after an overshoot, so the 96 possible qualities take at most 7 trial
        // encodes.
        if (compressTargetKb > 0) {
            long targetBytes = compressTargetKb * 1024;
            int maxQ = 100;
            int minQ = 5;
            byte[] best = null;
            int bestQ = 80;
            // binary search for the highest JPEG quality that fits the target size
            while (minQ <= maxQ) {
                int q = (minQ + maxQ) / 2;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                src.compress(Bitmap.CompressFormat.JPEG, q, bos);
                byte[] current = bos.toByteArray();
                // A fit records the quality and searches above it, so best ends as the highest
                // quality tried that fits.
                if (current.length <= targetBytes) {
                    best = current;
                    bestQ = q;
                    minQ = q + 1;
                } else {
                    maxQ = q - 1;
                }
            }
            // If even quality 5 overshoots, nothing fits and the file is written at quality 5
            // anyway, larger than the target.
            if (best == null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                src.compress(Bitmap.CompressFormat.JPEG, 5, bos);
                best = bos.toByteArray();
                bestQ = 5;
            }
            data = best;
            bestQ = KtChecks.coerceIn(bestQ, 5, 100);
            result = new EncodedImage(data.length, bestQ, data);
        } else {
            // "light", "medium" and "extreme" choose the high, medium and low preset qualities;
            // any other preset, including empty, encodes at compressQuality.
            DocumentHelper encoder = DocumentHelper.instance;
            if (KtChecks.areEqual(compressPreset, "light")) {
                result = encoder.compressWithQuality(src, DocumentHelper.HIGH_QUALITY);
            } else if (KtChecks.areEqual(compressPreset, "medium")) {
                result = encoder.compressWithQuality(src, DocumentHelper.MEDIUM_QUALITY);
            } else if (KtChecks.areEqual(compressPreset, "extreme")) {
                result = encoder.compressWithQuality(src, DocumentHelper.LOW_QUALITY);
            } else {
                result = DocumentHelper.encodeJpeg(encoder, src, compressQuality);
            }
        }

        runOnUiThread(new ImageProcessTask(this, 7));

        File tempDir = new File(getCacheDir(), "processing_temp");
        tempDir.mkdirs();
        long ts = System.currentTimeMillis();
        File out = new File(tempDir, "compressed_" + ts + ".jpg");

        FileOutputStream fos = new FileOutputStream(out);
        try {
            fos.write(result.data);
        } catch (Throwable t) {
            CommonUtils.closeFinally(fos, t);
            throw t;
        }
        CommonUtils.closeFinally(fos, null);

        runOnUiThread(new ImageProcessTask(this, 8));

        runOnUiThread(new ImageOutputNotifier(this, out, 2));
    }

    public final void saveConvertedImage(Bitmap src) throws IOException {
        ImageFormat format;
        // Matching ignores case. "jpg" and "jpeg" map to different constants, and any other value
        // falls back to JPEG.
        // With no output_format sent, the extension names the format.
        switch ((outputFormat.isEmpty() ? outputExt : outputFormat).toLowerCase(Locale.ROOT)) {
            case "bmp": format = ImageFormat.BMP; break;
            case "gif": format = ImageFormat.GIF; break;
            case "png": format = ImageFormat.PNG; break;
            case "jpg": format = ImageFormat.JPEG; break;
            case "jpeg": format = ImageFormat.JPEG2; break;
            case "webp": format = ImageFormat.WEBP; break;
            case "heic": format = ImageFormat.HEIC; break;
            case "tiff": format = ImageFormat.TIFF; break;
            default: format = ImageFormat.JPEG; break;
        }
        // The chosen ImageFormat decides the encoding; the file name's extension comes from
        // outputExt separately.
        byte[] data = DocumentHelper.compressBitmap(src, format);

        runOnUiThread(new ImageProcessTask(this, 5));

        File tempDir = new File(getCacheDir(), "processing_temp");
        tempDir.mkdirs();
        long ts = System.currentTimeMillis();
        // Example: with outputFormat and outputExt both empty, the switch picks JPEG and the file
        // is "converted_<ts>.jpg".
        File out = new File(tempDir, "converted_" + ts + "." + (outputExt.isEmpty() ? "jpg" : outputExt));

        FileOutputStream fos = new FileOutputStream(out);
        try {
            fos.write(data);
        } catch (Throwable t) {
            CommonUtils.closeFinally(fos, t);
            throw t;
        }
        CommonUtils.closeFinally(fos, null);

        runOnUiThread(new ImageProcessTask(this, 6));

        runOnUiThread(new ImageOutputNotifier(this, out, 1));
    }


    /**
     * Stretches to exactly resizeWidth × resizeHeight, ignoring aspect ratio: 400×200 into 100×100
     * squeezes the width. createScaledBitmap rejects a width or height of zero or less.
     */
    public final void saveResizedPng(Bitmap src) throws FileNotFoundException {
        int targetW = resizeWidth;
        int targetH = resizeHeight;

        Bitmap scaled = Bitmap.createScaledBitmap(src, targetW, targetH, true);

        runOnUiThread(new ImageProcessTask(this, 3));

        File tempDir = new File(getCacheDir(), "processing_temp");
        tempDir.mkdirs();
        long ts = System.currentTimeMillis();
        File out = new File(tempDir, "resized_" + targetW + "x" + targetH + "_" + ts + ".png");

        FileOutputStream fos = new FileOutputStream(out);
        try {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Throwable t) {
            CommonUtils.closeFinally(fos, t);
            throw t;
        }
        CommonUtils.closeFinally(fos, null);

        runOnUiThread(new ImageProcessTask(this, 4));

        runOnUiThread(new ImageOutputNotifier(this, out, 0));
    }

    /**
     * Touches views, so it must run on the UI thread.
     */
    public final void updateProgress(int progress) {
        // Clamps to 0–100, e.g. 130 shows 100% and -5 shows 0%.
        int safeProgress = KtChecks.coerceIn(progress, 0, 100);

        ((ImageRequestBuilder) getBinding()).progressBar.setProgress(safeProgress);
        ((ImageRequestBuilder) getBinding()).tvProgressPercent.setText(safeProgress + "%");

        long elapsed = System.currentTimeMillis() - startTimeMillis;
        // No estimate for the first second or at 0%, which also keeps the division below from
        // dividing by zero.
        if (safeProgress >= 1 && safeProgress < 100 && elapsed > 1000) {
            // Linear extrapolation: 4000 ms at 20% gives 20000 ms in total and 16 s left; 10000 ms
            // at 5% gives 190 s, shown as 3 minutes through integer division.
            long estimatedTotal = elapsed * 100 / safeProgress;
            long remainingSec = (estimatedTotal - elapsed) / 1000;
            String etaText;
            if (remainingSec < 60) {
                etaText = "预计还需" + remainingSec + "秒";
            } else {
                etaText = "预计还需" + (remainingSec / 60) + "分钟";
            }
            ((ImageRequestBuilder) getBinding()).tvEstimatedTime.setText(etaText);
        } else if (safeProgress >= 100) {
            ((ImageRequestBuilder) getBinding()).tvEstimatedTime.setText("即将完成");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adManagerLazy.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManagerLazy.getValue()).release();
        workExecutor.shutdownNow();
        // Only top-level files are deleted, and delete results are ignored; listFiles returns null
        // when the directory does not exist.
        if (!resultLaunched) {
            File tempDir = new File(getCacheDir(), "processing_temp");
            File[] files = tempDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
        super.onDestroy();
    }

    /** The view lookup and Kotlin runtime members this screen calls, under the names it uses. */
    static final class CommonUtils {
        /**
         * Returns null when no child of root has the id, which createBinding turns into its
         * exception.
         */
        static View findChildViewById(View root, int id) {
            return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        }

        static void closeFinally(java.io.Closeable closeable, Throwable cause) {
            // With a non-null cause, a failure from close is added to the cause as suppressed;
            // with null, that failure is thrown.
            kotlin.io.CloseableKt.closeFinally(closeable, cause);
        }
    }

    /**
     * Kotlin runtime checks used for string and bitmap comparisons and for clamping.
     */
    static final class KtChecks {
        static boolean areEqual(Object first, Object second) {
            // Null-safe: true when both are null, otherwise first.equals(second).
            return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
        }

        static int coerceIn(int value, int min, int max) {
            // Returns min or max when value lies outside them; throws if min is greater than max.
            return kotlin.ranges.RangesKt.coerceIn(value, min, max);
        }
    }
}
