/*
 * Shows one processed image, whose path and tool come from the intent extras "output_path" and
 * "tool_id", and attaches click listeners to the screen's action views. createBinding builds the
 * view binding. setupViews reads the extras, closes the screen when the file is absent, and draws
 * a preview; setupData then wires one listener per action. The fields outputPath, toolId and
 * converted are shared state: prepareOutputFile copies the image into a per-tool output folder
 * once, points outputPath at that copy and sets converted, which updateButtonStates uses to enable
 * three of the actions. saveToGallery writes a file into the shared Pictures collection in one of
 * two ways, chosen by API level. A banner helper is loaded on resume and released on destroy.
 */
package com.brisabex.offline.image.ui.result;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.binding2.ToolbarBinding;

import app.ui.binding.ActivityResultBinding;

import app.dispatch.ResultActionListener;
import app.dispatch.AdLoadTask;

import pdf.DocumentHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import app.files.FileUtils;

public final class ImageResultActivity extends BaseActivity {

    /**
     * Both lazies build their value from an AdLoadTask with a different selector argument; the
     * getters at the end of the class cast the values to BannerAdHelper and RewardAdHelper, and
     * each value is created on its first getValue call.
     */
    public final Lazy adManager = LazyKt.lazy(new AdLoadTask(this, 0));
    public final Lazy lifecycleGuard = LazyKt.lazy(new AdLoadTask(this, 1));
    /**
     * Single worker thread; shutdownNow in onDestroy interrupts any task still running on it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * An empty string, not null, marks "no path"; setupViews and prepareOutputFile both test
     * isEmpty.
     */
    public String outputPath = "";
    public String toolId = "";
    /**
     * False until prepareOutputFile has copied the image to the output folder. Once true,
     * prepareOutputFile returns the existing file without copying again, and updateButtonStates
     * enables rename, share and delete.
     */
    public boolean converted = false;

    public static final int NO_FLAGS = 0;

    /**
     * Inflates the layout without a parent and looks up each required child in turn. id is set
     * before every lookup, so when a child is absent the labelled block exits with id still naming
     * that child. For example, if tv_result_filename is missing, every earlier lookup succeeds,
     * the break leaves id at that value, and the NullPointerException message names it. The
     * toolbar view is wrapped in its own ToolbarBinding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_image_result, null, false);
        int id;
        missingId:
        {
            id = R.id.action_delete;
            LinearLayout actionDelete = ViewBindings.findChildViewById(view, id);
            if (actionDelete == null) break missingId;
            id = R.id.action_info;
            LinearLayout actionInfo = ViewBindings.findChildViewById(view, id);
            if (actionInfo == null) break missingId;
            id = R.id.action_rename;
            LinearLayout actionRename = ViewBindings.findChildViewById(view, id);
            if (actionRename == null) break missingId;
            id = R.id.action_save_album;
            LinearLayout actionSaveAlbum = ViewBindings.findChildViewById(view, id);
            if (actionSaveAlbum == null) break missingId;
            id = R.id.action_share;
            LinearLayout actionShare = ViewBindings.findChildViewById(view, id);
            if (actionShare == null) break missingId;
            id = R.id.ad_banner_container;
            FrameLayout adBannerContainer = ViewBindings.findChildViewById(view, id);
            if (adBannerContainer == null) break missingId;
            id = R.id.btn_fullscreen;
            ImageView btnFullscreen = ViewBindings.findChildViewById(view, id);
            if (btnFullscreen == null) break missingId;
            id = R.id.btn_save_local;
            MaterialButton btnSaveLocal = ViewBindings.findChildViewById(view, id);
            if (btnSaveLocal == null) break missingId;
            id = R.id.iv_result_preview;
            ImageView ivResultPreview = ViewBindings.findChildViewById(view, id);
            if (ivResultPreview == null) break missingId;
            id = R.id.layout_result;
            ScrollView layoutResult = ViewBindings.findChildViewById(view, id);
            if (layoutResult == null) break missingId;
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView == null) break missingId;
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
            id = R.id.tv_result_filename;
            TextView tvResultFilename = ViewBindings.findChildViewById(view, id);
            if (tvResultFilename == null) break missingId;
            // The root must be a ConstraintLayout for this cast. adBannerContainer and
            // layoutResult must exist, but they are not stored in the binding.
            return new ActivityResultBinding((ConstraintLayout) view, actionDelete, actionInfo,
                    actionRename, actionSaveAlbum, actionShare, btnFullscreen, btnSaveLocal,
                    ivResultPreview, toolbarBinding, tvResultFilename);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds the banner before the path check, so it is attached even when the screen closes
     * straight away. A missing extra becomes an empty string, keeping both fields non-null.
     */
    @Override
    public final void setupViews() {
        getAdManager().bind(((ActivityResultBinding) getBinding()).rootView, R.id.ad_banner_container, AdType.BANNER_TOP);

        String path = getIntent().getStringExtra("output_path");
        outputPath = path == null ? "" : path;
        String tool = getIntent().getStringExtra("tool_id");
        toolId = tool != null ? tool : "";

        // An empty path, or a file that no longer exists, shows a message and ends the activity;
        // the return keeps the rest of setup from reading the missing file.
        if (outputPath.isEmpty() || !new File(outputPath).exists()) {
            showToastRes(R.string.img_no_image);
            finish();
            return;
        }

        ((ActivityResultBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.imgproc_success));
        ((ActivityResultBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(v -> finish());
        File file = new File(outputPath);
        ((ActivityResultBinding) getBinding()).tvResultFilename.setText(file.getName());

        try {
            // decodeFile returns null for unreadable or non-image data, which leaves the preview
            // empty. Any exception is swallowed, so the file name is still shown.
            Bitmap bm = BitmapFactory.decodeFile(outputPath);
            if (bm != null) ((ActivityResultBinding) getBinding()).ivResultPreview.setImageBitmap(bm);
        } catch (Exception ignored) {
        }

        // Runs here with converted still false, so the gated actions start dimmed at 0.4 alpha and
        // not clickable.
        updateButtonStates();
    }

    /**
     * Each action view gets its own ResultActionListener, told apart by an index from 1 to 7; the
     * listener class holds the behaviour for each index.
     */
    @Override
    public final void setupData() {
        ((ActivityResultBinding) getBinding()).btnSaveLocal.setOnClickListener(new ResultActionListener(this, 1));
        ((ActivityResultBinding) getBinding()).btnFullscreen.setOnClickListener(new ResultActionListener(this, 2));
        ((ActivityResultBinding) getBinding()).actionRename.setOnClickListener(new ResultActionListener(this, 3));
        ((ActivityResultBinding) getBinding()).actionSaveAlbum.setOnClickListener(new ResultActionListener(this, 4));
        ((ActivityResultBinding) getBinding()).actionShare.setOnClickListener(new ResultActionListener(this, 5));
        ((ActivityResultBinding) getBinding()).actionInfo.setOnClickListener(new ResultActionListener(this, 6));
        ((ActivityResultBinding) getBinding()).actionDelete.setOnClickListener(new ResultActionListener(this, 7));
    }

    /**
     * Rename, share and delete are enabled only after conversion: true gives alpha 1.0 and
     * clickable, false gives 0.4 and not clickable. The other action views are not changed here.
     */
    public final void updateButtonStates() {
        float alpha = converted ? 1.0f : 0.4f;
        ((ActivityResultBinding) getBinding()).actionRename.setAlpha(alpha);
        ((ActivityResultBinding) getBinding()).actionRename.setClickable(converted);
        ((ActivityResultBinding) getBinding()).actionShare.setAlpha(alpha);
        ((ActivityResultBinding) getBinding()).actionShare.setClickable(converted);
        ((ActivityResultBinding) getBinding()).actionDelete.setAlpha(alpha);
        ((ActivityResultBinding) getBinding()).actionDelete.setClickable(converted);
    }

    /**
     * On Android 10 (Q) and later, inserts a MediaStore image row under a Pictures subfolder,
     * named after the file and typed by its extension, then streams the bytes into it. A null Uri
     * or a null stream becomes an IllegalStateException. On older versions it copies the file into
     * the same subfolder of public Pictures and asks the media scanner to index the copy. Failures
     * reach the caller.
     */
    public final void saveToGallery(File file) throws FileNotFoundException {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String ext = FilesKt.getExtension(file);
                String mime = mimeTypeFor(ext);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/SampleStudio");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) throw new IllegalStateException("MediaStore insert failed");
                OutputStream out = getContentResolver().openOutputStream(uri);
                if (out == null) throw new IllegalStateException("Open output stream failed");
                // Both streams are closed like Kotlin's use {}, keeping the first failure as the cause.
                Throwable writeFailure = null;
                try {
                    FileInputStream in = new FileInputStream(file);
                    Throwable readFailure = null;
                    try {
                        ByteStreamsKt.copyTo(in, out, 8192);
                    } catch (Throwable t) {
                        readFailure = t;
                        throw t;
                    } finally {
                        // The inner finally closes the input first, so the output is closed last
                        // even when reading fails.
                        CloseableKt.closeFinally(in, readFailure);
                    }
                } catch (Throwable t) {
                    writeFailure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(out, writeFailure);
                }
            } else {
                File picDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "SampleStudio");
                // Creates the subfolder and any missing parents the first time.
                if (!picDir.exists()) picDir.mkdirs();

                File targetFile = new File(picDir, file.getName());
                // With overwrite set to true, a file of the same name already in the folder is
                // replaced; with false, Kotlin's copyTo would throw FileAlreadyExistsException.
                FilesKt.copyTo(file, targetFile, true, 8192);
                MediaScannerConnection.scanFile(
                        this,
                        new String[]{targetFile.getAbsolutePath()},
                        null,
                        null
                );
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Maps an extension, ignoring case, to a MIME type. For example, "JPG" becomes "jpg" and then
     * "image/jpeg", "heif" maps to "image/heic", and an unlisted "tiff" falls through to
     * "image/tiff". An empty extension yields "image/".
     */
    public final String mimeTypeFor(String extension) {
        String ext = extension.toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "webp":
                return "image/webp";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "heic":
            case "heif":
                return "image/heic";
            default:
                return "image/" + ext.toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Returns null when there is no path or the file is gone, and returns the same file when it is
     * already converted. Otherwise it returns a copy in the tool's output folder, named like the
     * source and overwriting any earlier copy. An empty toolId falls back to
     * "image_format_convert" for both the folder and the export record. The copy is then published
     * to the media collection. Last, outputPath is pointed at the copy and converted is set, so a
     * second call returns the copy without repeating the work.
     */
    public final File prepareOutputFile() {
        if (outputPath.isEmpty()) return null;
        File source = new File(outputPath);
        if (!source.exists()) return null;
        if (converted) return source;

        // Touches the storage helper so it is initialised.
        SimpleDateFormat dateFormat = FileUtils.timestampFormat;
        File toolSubDir = FileUtils.getToolOutputDir(this, toolId.isEmpty() ? "image_format_convert" : toolId);
        File target = new File(toolSubDir, source.getName());
        FilesKt.copyTo(source, target, true, 8192);
        DocumentHelper.recordExport(this, toolId.isEmpty() ? "image_format_convert" : toolId, target);
        try {
            // On Q and later, the row is inserted with IS_PENDING 1 while its bytes are written,
            // and the update afterwards sets it to 0. If insert returns null, the media scanner is
            // asked to index the copy instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String ext = FilesKt.getExtension(target);
                String mimeType = mimeTypeFor(ext);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, target.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.IS_PENDING, 1);

                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    OutputStream out = getContentResolver().openOutputStream(uri);
                    if (out != null) {
                        // try-with-resources closes the input and then the output, even if the
                        // copy fails.
                        try (
                                OutputStream output = out;
                                FileInputStream in = new FileInputStream(target)
                        ) {
                            ByteStreamsKt.copyTo(in, output, 8192);
                        }
                    }
                    ContentValues clearPending = new ContentValues();
                    clearPending.put(MediaStore.Images.Media.IS_PENDING, 0);
                    getContentResolver().update(uri, clearPending, null, null);
                } else {
                    MediaScannerConnection.scanFile(
                            ImageResultActivity.this,
                            new String[]{target.getAbsolutePath()},
                            new String[]{mimeType},
                            null);
                }
            } else {
                String ext = FilesKt.getExtension(target);
                String mimeType = mimeTypeFor(ext);
                MediaScannerConnection.scanFile(
                        ImageResultActivity.this,
                        new String[]{target.getAbsolutePath()},
                        new String[]{mimeType},
                        null);
            }
        } catch (Exception ignored) {
            try {
                MediaScannerConnection.scanFile(
                        ImageResultActivity.this,
                        new String[]{target.getAbsolutePath()},
                        null,
                        null);
            } catch (Exception ignored2) {
            }
        }
        // The state changes come last, so an exception from the copy or the export record above
        // leaves outputPath and converted unchanged, and a later call tries again.
        outputPath = target.getAbsolutePath();
        converted = true;
        return target;
    }

    /**
     * Back finishes the activity only when no reward ad is showing; while one is, the press does
     * nothing. super is not called, so the finish here is the only exit by back.
     */
    @Override
    public final void onBackPressed() {
        // Touches the ad helper class so it is initialised.
        Handler handler = RewardAdHelper.mainHandler;
        if (!RewardAdHelper.adShowing) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads the banner each time the activity returns to the foreground.
        getAdManager().load();
    }

    /**
     * Releases the banner, stops the worker thread, and then empties the processing_temp cache
     * folder. Only its direct entries are deleted, and File.delete fails on a non-empty subfolder.
     * Any error is ignored, so cleanup problems do not stop super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        getAdManager().release();
        // Only forces the lazy helper to be created.
        getLifecycleGuard();
        executor.shutdownNow();
        try {
            File tempDir = new File(getCacheDir(), "processing_temp");
            if (tempDir.exists() && tempDir.isDirectory()) {
                // listFiles returns null on an I/O error, hence the check.
                File[] files = tempDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Casts the lazily built value; the first call creates it.
     */
    private BannerAdHelper getAdManager() {
        return (BannerAdHelper) adManager.getValue();
    }

    private RewardAdHelper getLifecycleGuard() {
        return (RewardAdHelper) lifecycleGuard.getValue();
    }
}
