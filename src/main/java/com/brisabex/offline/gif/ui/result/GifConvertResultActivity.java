/*
 * Shows the output of a GIF or video conversion, lets the user keep it in the app's export folder
 * or the gallery, and deletes it if they leave without keeping it. setupViews reads the output
 * path, the video flag and the tool id from the launching intent. It then previews the file in a
 * VideoView, or as an image through Coil, or as a downsampled still for very large files, and
 * finally calls updateActionButtons. The fields outputPath and isExported are shared state.
 * copyToExportDir copies the file into the tool's output folder, records it in the database and
 * sets isExported. That flag then enables rename, share and delete, lets back skip the
 * unsaved-exit dialog, and stops onDestroy from deleting the file. Instance-state callbacks carry
 * the four fields across activity recreation.
 */
package com.brisabex.offline.gif.ui.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;
import app.base.BaseActivity;
import app.binding.GifConvertResultBinding;
import app.binding2.ToolbarBinding;
import dao.ExportRecordDao;
import androidx.appcompat.app.AlertDialog;
import kotlin.io.FilesKt;
import app.files.FileUtils;
import app.gif.resultui.ResultButtonClickListener;
import app.gif.resultui.ResultDeferred;
import app.gif.resultui.ResultDialogClickListener;
import app.gif.ui.PreparedListener;
import coil.ComponentRegistry;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import app.lazy.LazyValue;
import kotlin.io.ByteStreamsKt;
import androidx.viewbinding.ViewBindings;
import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.model.ExportRecord;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;
import preview.listeners.PlaybackErrorListener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screen lifecycle is driven by BaseActivity, which calls createBinding, setupViews and setupData;
 * the rest of the class reacts to system callbacks and to the numbered click listeners registered
 * in setupData.
 */
public final class GifConvertResultActivity extends BaseActivity {
    /**
     * Lazily built helper that getValue returns as a BannerAdHelper; it is bound in setupViews,
     * loaded on every resume and released in onDestroy.
     */
    public final LazyValue adBannerHolder;
    /**
     * Second lazy holder; its value is only requested in onDestroy and the result is discarded.
     */
    public final LazyValue lifecycleHelperHolder;
    /**
     * Single worker thread, so submitted tasks run one at a time in submission order; onDestroy
     * calls shutdownNow, which interrupts a running task and drops queued ones.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    /**
     * Absolute path of the result file, never null (null extras become ""); after copyToExportDir
     * it points at the copy in the export folder instead of the temporary output.
     */
    public String outputPath = "";
    /**
     * Tool identifier from the intent, mapped to a record category by resolveExportType; "" falls
     * to that method's default.
     */
    public String toolId = "";
    /**
     * True when the result is a video; it selects the VideoView preview, the play and pause
     * handling and the video branch of saveToGallery.
     */
    public boolean isVideo = false;
    /**
     * Becomes true only inside copyToExportDir after a successful copy or a same-path match;
     * nothing shown here sets it back to false.
     */
    public boolean isExported = false;
    /**
     * Assigned only when a small non-video file is previewed; it stays null for videos and large
     * files and is cleared in onDestroy.
     */
    public ImageLoader imageLoader;

    /**
     * Both holders wrap a ResultDeferred bound to this activity with a different index, so neither
     * helper is built until its getValue is first called.
     */
    public GifConvertResultActivity() {
        this.adBannerHolder = new LazyValue(new ResultDeferred(this, 0));
        this.lifecycleHelperHolder = new LazyValue(new ResultDeferred(this, 1));
    }

    /**
     * Inflates the layout and binds each required child by id; the first missing view ends the
     * nested checks and throws with that view's resource name.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_gif_convert_result, null, false);
        // id is updated just before each lookup, so when a lookup fails it still holds the id that
        // was not found. For example, if btn_detail is absent, id remains R.id.btn_detail and the
        // message names that view.
        int id = R.id.ad_banner_container;
        // The ad banner container and the album label are only checked for presence; neither is
        // kept in the binding, because the banner helper looks the container up by id later.
        if (ViewBindings.findChildViewById(view, R.id.ad_banner_container) != null) {
            id = R.id.btn_delete;
            LinearLayout btnDelete = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_delete);
            if (btnDelete != null) {
                id = R.id.btn_detail;
                LinearLayout btnDetail = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_detail);
                if (btnDetail != null) {
                    id = R.id.btn_fullscreen;
                    ImageView btnFullscreen = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_fullscreen);
                    if (btnFullscreen != null) {
                        id = R.id.btn_rename;
                        LinearLayout btnRename = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_rename);
                        if (btnRename != null) {
                            id = R.id.btn_save_album;
                            LinearLayout btnSaveAlbum = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_save_album);
                            if (btnSaveAlbum != null) {
                                id = R.id.btn_save_local;
                                MaterialButton btnSaveLocal = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_save_local);
                                if (btnSaveLocal != null) {
                                    id = R.id.btn_share;
                                    LinearLayout btnShare = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_share);
                                    if (btnShare != null) {
                                        id = R.id.iv_gif_preview;
                                        ImageView ivGifPreview = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_gif_preview);
                                        if (ivGifPreview != null) {
                                            id = R.id.iv_play_pause;
                                            ImageView ivPlayPause = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play_pause);
                                            if (ivPlayPause != null) {
                                                id = R.id.toolbar;
                                                View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                if (toolbarView != null) {
                                                    MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                                    ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 1);
                                                    id = R.id.tv_large_file_hint;
                                                    TextView tvLargeFileHint = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_large_file_hint);
                                                    if (tvLargeFileHint != null) {
                                                        id = R.id.tv_save_album_label;
                                                        if (ViewBindings.findChildViewById(view, R.id.tv_save_album_label) != null) {
                                                            id = R.id.video_view;
                                                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(view,
                                                                    R.id.video_view);
                                                            if (videoView != null) {
                                                                return new GifConvertResultBinding((LinearLayout) view, btnDelete,
                                                                        btnDetail, btnFullscreen, btnRename, btnSaveAlbum,
                                                                        btnSaveLocal, btnShare, ivGifPreview, ivPlayPause,
                                                                        toolbarBinding, tvLargeFileHint, videoView);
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
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs the preview path. Without an existing output file it shows a toast and closes the
     * screen before any listener or button state is set.
     */
    @Override
    public final void setupViews() {
        // Binds the banner helper to the root view and the container id so the ad can be placed at
        // the bottom of the screen.
        BannerAdHelper.bindBottom((BannerAdHelper) adBannerHolder.getValue(),
                ((GifConvertResultBinding) getBinding()).getRoot(),
                R.id.ad_banner_container);

        // Missing extras become "" or false. An empty path gives new File(""), which does not
        // exist, so the screen finishes right away.
        String path = getIntent().getStringExtra("output_path");
        outputPath = path != null ? path : "";
        isVideo = getIntent().getBooleanExtra("is_video", false);
        String tool = getIntent().getStringExtra("tool_id");
        toolId = tool != null ? tool : "";

        // The file must exist before anything is shown. A removed or never-written output leads to
        // the load-failed toast and finish.
        File file = new File(outputPath);
        if (!file.exists()) {
            showToast(getString(R.string.vtg_video_load_failed));
            finish();
            return;
        }

        ((GifConvertResultBinding) getBinding()).toolbar.toolbar.setTitle(file.getName());
        ((GifConvertResultBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new ResultButtonClickListener(this, 0));

        // Only one preview view is visible at a time. Videos hide the image view and show the
        // play/pause icon; images hide the VideoView and that icon.
        if (isVideo) {
            ((GifConvertResultBinding) getBinding()).ivGifPreview.setVisibility(View.GONE);
            ((GifConvertResultBinding) getBinding()).videoView.setVisibility(View.VISIBLE);
            ((GifConvertResultBinding) getBinding()).ivPlayPause.setVisibility(View.VISIBLE);
            // The video is played through the content URI that FileUtils provides for sharing,
            // rather than through the raw path. Preparation and playback errors are routed to the
            // helper listeners.
            Uri shareUri = FileUtils.getShareUri(this, file);
            ((GifConvertResultBinding) getBinding()).videoView.setVideoURI(shareUri);
            ((GifConvertResultBinding) getBinding()).videoView.setOnPreparedListener(new PreparedListener(this, 1));
            ((GifConvertResultBinding) getBinding()).videoView.setOnErrorListener(new PlaybackErrorListener(this, 2));
        } else {
            ((GifConvertResultBinding) getBinding()).ivGifPreview.setVisibility(View.VISIBLE);
            ((GifConvertResultBinding) getBinding()).videoView.setVisibility(View.GONE);
            ((GifConvertResultBinding) getBinding()).ivPlayPause.setVisibility(View.GONE);

            // Large files are shown as a downsampled still image instead of an animation
            if (file.length() > 20 * 1024 * 1024) {
                ((GifConvertResultBinding) getBinding()).tvLargeFileHint.setVisibility(View.VISIBLE);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes every fourth pixel in each direction. For
                    // example, a 2000x1600 file becomes a 500x400 bitmap, one sixteenth of the
                    // memory. The threshold above is 20 * 1024 * 1024 = 20,971,520 bytes.
                    options.inSampleSize = 4;
                    options.inJustDecodeBounds = false;
                    Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    // A null result from decodeFile leaves the preview empty; the badge
                    // placeholder is shown only when decoding throws.
                    if (bmp != null) {
                        ((GifConvertResultBinding) getBinding()).ivGifPreview.setImageBitmap(bmp);
                    }
                } catch (Exception e) {
                    ((GifConvertResultBinding) getBinding()).ivGifPreview.setImageResource(R.drawable.ic_gif_badge);
                }
            } else {
                ((GifConvertResultBinding) getBinding()).tvLargeFileHint.setVisibility(View.GONE);
                // Builds a dedicated Coil loader so the preview animates. Only the single decoder
                // placed in the decoders list is registered with it.
                ImageLoader.Builder factory = new ImageLoader.Builder(this);
                ArrayList interceptors = new ArrayList<>();
                ArrayList mappers = new ArrayList<>();
                ArrayList keyers = new ArrayList<>();
                ArrayList fetchers = new ArrayList<>();
                ArrayList decoders = new ArrayList<>();
                // On API 28 and above the platform ImageDecoder path is used; older devices fall
                // back to Coil's own GIF decoder.
                decoders.add(
                    (Build.VERSION.SDK_INT >= 28)
                        ? new ImageDecoderDecoder.Factory()
                        : new GifDecoder.Factory()
                );
                // Only the first entry of decoders is registered, which is the one added just
                // above.
                factory.components(new ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) decoders.get(0)).build());
                imageLoader = factory.build();

                ImageView iv = ((GifConvertResultBinding) getBinding()).ivGifPreview;
                ImageLoader loader = imageLoader;
                ImageRequest.Builder imb = new ImageRequest.Builder(iv.getContext());
                imb.data(file);
                imb.target(iv);
                // Caps the decoded size at 720 by 720 so a large frame is scaled down before
                // display.
                imb.size(720, 720);
                // Disk caching is turned off because the file is a temporary result that may be
                // deleted or replaced.
                imb.diskCachePolicy(CachePolicy.DISABLED);
                loader.enqueue(imb.build());
            }
        }
        // Sets the initial button state. A fresh result is not exported, so rename, share and
        // delete start disabled at 0.4 alpha.
        updateActionButtons();
    }

    /**
     * Wires each button to a ResultButtonClickListener with its own index. This navigation
     * listener replaces the one set in setupViews, because a toolbar keeps only one, so whichever
     * of the two methods runs later decides the action.
     */
    @Override
    public final void setupData() {
        ((GifConvertResultBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new ResultButtonClickListener(this, 1));
        ((GifConvertResultBinding) getBinding()).btnFullscreen.setOnClickListener(new ResultButtonClickListener(this, 2));
        ((GifConvertResultBinding) getBinding()).btnSaveLocal.setOnClickListener(new ResultButtonClickListener(this, 3));
        ((GifConvertResultBinding) getBinding()).btnRename.setOnClickListener(new ResultButtonClickListener(this, 4));
        ((GifConvertResultBinding) getBinding()).btnSaveAlbum.setOnClickListener(new ResultButtonClickListener(this, 5));
        ((GifConvertResultBinding) getBinding()).btnShare.setOnClickListener(new ResultButtonClickListener(this, 6));
        ((GifConvertResultBinding) getBinding()).btnDetail.setOnClickListener(new ResultButtonClickListener(this, 7));
        ((GifConvertResultBinding) getBinding()).btnDelete.setOnClickListener(new ResultButtonClickListener(this, 8));
        ((GifConvertResultBinding) getBinding()).videoView.setOnClickListener(new ResultButtonClickListener(this, 9));
        ((GifConvertResultBinding) getBinding()).ivPlayPause.setOnClickListener(new ResultButtonClickListener(this, 10));
    }

    /**
     * Back always goes through confirmExit, so an unsaved result triggers the dialog instead of
     * closing at once.
     */
    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    /**
     * The banner is reloaded on every resume, including a return from another app or from a dialog
     * activity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adBannerHolder.getValue()).load();
    }

    /**
     * Releases the banner and stops the worker before cleanup. The temp file is kept during a
     * configuration change because the recreated activity restores the same outputPath and still
     * needs the file.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerHolder.getValue()).release();
        lifecycleHelperHolder.getValue();
        // Interrupts any running task before the file it may be using is deleted in the next step.
        ioExecutor.shutdownNow();
        if (!isChangingConfigurations()) deleteTempOutput();
        imageLoader = null;
        super.onDestroy();
    }

    /**
     * Saves the four fields under separate keys. isExported is stored as "state_saved_permanent",
     * so a recreated screen still knows the result was kept and does not delete it.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state_output_path", outputPath);
        outState.putBoolean("state_saved_permanent", isExported);
        outState.putBoolean("state_is_video_mode", isVideo);
        outState.putString("state_tool_id", toolId);
    }

    /**
     * Each value falls back to the current field when its key is absent. The title and buttons are
     * refreshed only if the restored file still exists.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString can still return null if the key was stored as null, hence the null check that
        // follows.
        String path = savedInstanceState.getString("state_output_path", outputPath);
        outputPath = path != null ? path : "";
        isExported = savedInstanceState.getBoolean("state_saved_permanent", isExported);
        isVideo = savedInstanceState.getBoolean("state_is_video_mode", isVideo);
        String tool = savedInstanceState.getString("state_tool_id", toolId);
        toolId = tool != null ? tool : "";
        File file = new File(outputPath);
        if (file.exists()) {
            ((GifConvertResultBinding) getBinding()).toolbar.toolbar.setTitle(file.getName());
            updateActionButtons();
        }
    }

    /**
     * Pausing in onPause stops audio and video while the screen is hidden; the play icon is shown
     * so one tap on it resumes playback.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isVideo && ((GifConvertResultBinding) getBinding()).videoView.isPlaying()) {
            ((GifConvertResultBinding) getBinding()).videoView.pause();
            ((GifConvertResultBinding) getBinding()).ivPlayPause.setImageResource(R.drawable.ic_play);
            ((GifConvertResultBinding) getBinding()).ivPlayPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing while a reward ad is showing, so the back press behind the ad is ignored. An
     * exported result closes at once; otherwise the user must confirm leaving.
     */
    public final void confirmExit() {
        if (RewardAdHelper.adShowing) return;
        if (isExported) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.gcr_exit_unsaved_title));
            builder.setMessage(getString(R.string.gcr_exit_unsaved_message));
            builder.setPositiveButton(getString(R.string.gcr_exit_unsaved_leave), new ResultDialogClickListener(this, 0));
            // A null listener lets the stay button just dismiss the dialog and keep the screen
            // open.
            builder.setNegativeButton(getString(R.string.gcr_exit_unsaved_stay), null);
            builder.show();
        }
    }

    /**
     * Deletes the output only when it was never exported and its path begins with the app's cache
     * or files directory, so a file elsewhere is left alone. Any exception is swallowed because
     * this runs during onDestroy.
     */
    public final void deleteTempOutput() {
        try {
            if (!isExported && outputPath.length() > 0) {
                File file = new File(outputPath);
                String cachePath = getCacheDir().getAbsolutePath();
                String filesPath = getFilesDir().getAbsolutePath();
                String output = outputPath;
                if (output.startsWith(cachePath) || outputPath.startsWith(filesPath)) {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Copies the output into the tool's export folder and records it. It returns null for an empty
     * path or a missing source and returns the source itself when already exported. Otherwise it
     * returns the destination and updates outputPath and isExported.
     */
    public final File copyToExportDir() {
        if (outputPath.length() == 0) return null;
        File srcFile = new File(outputPath);
        if (!srcFile.exists()) return null;
        if (isExported) return srcFile;
        // The destination keeps the source file name inside the folder chosen by the export
        // category.
        File toolOutputDir = FileUtils.getToolOutputDir(this, resolveExportType());
        File destFile = new File(toolOutputDir, srcFile.getName());
        try {
            // If the source already is the destination, copying would target the same file, so
            // only the record and state are updated. Canonical paths resolve symlinks and ".."
            // segments before the comparison.
            if (srcFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
                saveExportRecord(destFile, resolveExportType());
                outputPath = destFile.getAbsolutePath();
                isExported = true;
                return destFile;
            }
        } catch (Exception e) {
            // getCanonicalPath can throw IOException; plain absolute paths are compared as a
            // weaker fallback.
            if (srcFile.getAbsolutePath().equals(destFile.getAbsolutePath())) {
                saveExportRecord(destFile, resolveExportType());
                outputPath = destFile.getAbsolutePath();
                isExported = true;
                return destFile;
            }
        }
        // The copy overwrites an existing file of the same name. If it throws, the exception
        // propagates before the record is written or the state changes, so a later call can try
        // again.
        toolOutputDir.mkdirs();
        FilesKt.copyTo(srcFile, destFile, true, 8192);
        saveExportRecord(destFile, resolveExportType());
        outputPath = destFile.getAbsolutePath();
        isExported = true;
        return destFile;
    }

    /**
     * Maps the tool id to the category used both for the export folder and for the database
     * record. Several ids share one category; for example, "video_to_gif" gives "gif_video_to_gif"
     * and "gif_frame_export" gives "gif_frame_extract".
     */
    public final String resolveExportType() {
        switch (toolId) {
            case "gif_video_to_gif": return "gif_video_to_gif";
            case "gif_to_video": return "gif_to_video";
            case "video_to_gif": return "gif_video_to_gif";
            case "gif_to_image": return "gif_to_image";
            case "images_to_gif": return "gif_image_to_gif";
            case "gif_crop_trim": return "gif_crop_trim";
            case "gif_compress": return "gif_compress";
            case "gif_speed": return "gif_speed";
            case "gif_frame_export": return "gif_frame_extract";
            case "gif_split": return "gif_split";
            case "gif_merge": return "gif_merge";
            case "gif_image_to_gif": return "gif_image_to_gif";
            case "gif_frame_extract": return "gif_frame_extract";
            // Unknown ids, including the empty string, are filed as "gif_video_to_gif".
            default: return "gif_video_to_gif";
        }
    }

    /**
     * Records name, path, current size and timestamp under the given category. A database failure
     * is only logged, so an export that copied successfully still counts as exported.
     */
    public final void saveExportRecord(File file, String category) {
        try {
            ExportRecord record = new ExportRecord(
                    file.getName(),
                    file.getAbsolutePath(),
                    file.length(),
                    category,
                    System.currentTimeMillis());
            // The database instance comes from AppDatabase's shared holder; the insert runs on
            // whatever thread called this method.
            AppDatabase db = AppDatabase.lock.getInstance(GifConvertResultActivity.this);
            db.getExportRecordDao().insert(record);
        } catch (Exception ex) {
            Log.w("GifConvertResult", "saveExportRecord failed: " + ex.getMessage());
        }
    }

    /**
     * Moves the record for oldPath to newPath. The new record takes the category and the original
     * creation time, and its size is read from the file at newPath. When no record matches,
     * nothing changes.
     */
    public final void updateExportRecordPath(String oldPath, String newPath) {
        try {
            AppDatabase db = AppDatabase.lock.getInstance(GifConvertResultActivity.this);
            ExportRecordDao dao = db.getExportRecordDao();
            // Loads every record and scans in order, so the cost grows with the number of exports;
            // only the first record whose filePath equals oldPath is replaced.
            List<ExportRecord> all = dao.getAllRecords();
            ExportRecord existing = null;
            for (ExportRecord record : all) {
                if (Objects.equals(record.filePath, oldPath)) {
                    existing = record;
                    break;
                }
            }
            if (existing != null) {
                // Delete and re-insert instead of an update, so the stored name and size are
                // rebuilt from the new file.
                dao.deleteRecord(existing);
                ExportRecord newRecord = new ExportRecord(
                        new File(newPath).getName(),
                        newPath,
                        new File(newPath).length(),
                        existing.category,
                        existing.createTime);
                dao.insert(newRecord);
            }
        } catch (Exception ex) {
            Log.w("GifConvertResult", "updateExportRecordPath failed: " + ex.getMessage());
        }
    }

    /**
     * Rename, share and delete are enabled only for an exported result, at full or 0.4 alpha. The
     * save-local button is disabled once exported but is never re-enabled by this method.
     */
    public final void updateActionButtons() {
        float alpha = isExported ? 1.0f : 0.4f;
        ((GifConvertResultBinding) getBinding()).btnRename.setAlpha(alpha);
        ((GifConvertResultBinding) getBinding()).btnRename.setEnabled(isExported);
        ((GifConvertResultBinding) getBinding()).btnShare.setAlpha(alpha);
        ((GifConvertResultBinding) getBinding()).btnShare.setEnabled(isExported);
        ((GifConvertResultBinding) getBinding()).btnDelete.setAlpha(alpha);
        ((GifConvertResultBinding) getBinding()).btnDelete.setEnabled(isExported);
        if (isExported) {
            ((GifConvertResultBinding) getBinding()).btnSaveLocal.setEnabled(false);
            ((GifConvertResultBinding) getBinding()).btnSaveLocal.setAlpha(0.5f);
        }
    }

    /**
     * Flips between playing and paused for video results. The icon is visible only while paused,
     * so it does not cover the playing video.
     */
    public final void togglePlayback() {
        if (!isVideo) return;
        if (((GifConvertResultBinding) getBinding()).videoView.isPlaying()) {
            ((GifConvertResultBinding) getBinding()).videoView.pause();
            ((GifConvertResultBinding) getBinding()).ivPlayPause.setImageResource(R.drawable.ic_play);
            ((GifConvertResultBinding) getBinding()).ivPlayPause.setVisibility(View.VISIBLE);
        } else {
            ((GifConvertResultBinding) getBinding()).videoView.start();
            ((GifConvertResultBinding) getBinding()).ivPlayPause.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the file into the shared gallery: Movies/SampleApp for videos and Pictures/SampleApp
     * for images. I/O errors and the IllegalStateExceptions below reach the caller.
     */
    public final void saveToGallery(File file) throws IOException {
        if (isVideo) {
            // The MIME type comes from the lowercased extension. For example, "CLIP.MKV" gives
            // "video/x-matroska", and any unlisted extension falls back to "video/mp4".
            String ext = FilesKt.getExtension(file).toLowerCase(Locale.getDefault());
            String mime; switch (ext) {
                case "mp4": mime = "video/mp4"; break;
                case "webm": mime = "video/webm"; break;
                case "mkv": mime = "video/x-matroska"; break;
                case "avi": mime = "video/x-msvideo"; break;
                case "3gp": mime = "video/3gpp"; break;
                default: mime = "video/mp4";
            }
            // From Android 10 (Q) the file is written through MediaStore with a relative path,
            // which needs no storage permission for the app's own media.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_MOVIES + "/SampleApp");
                Uri uri = getContentResolver().insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // A null URI or stream means the provider refused the item, so the method throws
                // instead of reporting success.
                if (uri == null) throw new IllegalStateException("MediaStore insert failed");
                OutputStream os = getContentResolver().openOutputStream(uri);
                if (os == null) throw new IllegalStateException("Open output stream failed");
                // try-with-resources closes both streams even when the copy fails, so the
                // MediaStore item is not left open.
                try (OutputStream out = os;
                     java.io.FileInputStream inStream = new java.io.FileInputStream(file)) {
                    ByteStreamsKt.copyTo(inStream, out, 8192);
                }
            } else {
                // Before Android 10 the file is copied straight into the public Movies folder,
                // overwriting any file of the same name.
                java.io.File dir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES), "SampleApp");
                dir.mkdirs();
                java.io.File dest = new java.io.File(dir, file.getName());
                FilesKt.copyTo(file, dest, true, 8192);
                // Asks the media scanner to index the new file so gallery apps list it; the pre-Q
                // path has no MediaStore insert to do this.
                android.media.MediaScannerConnection.scanFile(this, new String[]{dest.getAbsolutePath()}, null, null);
            }
        } else {
            // Image types map the same way; unlisted extensions are saved as "image/gif", and both
            // "jpg" and "jpeg" give "image/jpeg".
            String ext = FilesKt.getExtension(file).toLowerCase(Locale.getDefault());
            String mime; switch (ext) {
                case "gif": mime = "image/gif"; break;
                case "webp": mime = "image/webp"; break;
                case "jpg":
                case "jpeg": mime = "image/jpeg"; break;
                case "png": mime = "image/png"; break;
                case "bmp": mime = "image/bmp"; break;
                default: mime = "image/gif";
            }
            // Same MediaStore flow as the video branch, but with the Images collection and the
            // Pictures directory.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + "/SampleApp");
                Uri uri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) throw new IllegalStateException("MediaStore insert failed");
                OutputStream os = getContentResolver().openOutputStream(uri);
                if (os == null) throw new IllegalStateException("Open output stream failed");
                try (OutputStream out = os;
                     java.io.FileInputStream inStream = new java.io.FileInputStream(file)) {
                    ByteStreamsKt.copyTo(inStream, out, 8192);
                }
            } else {
                // Pre-Q image copy into the public Pictures folder, followed by the same media
                // scan.
                java.io.File dir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "SampleApp");
                dir.mkdirs();
                java.io.File dest = new java.io.File(dir, file.getName());
                FilesKt.copyTo(file, dest, true, 8192);
                android.media.MediaScannerConnection.scanFile(this, new String[]{dest.getAbsolutePath()}, null, null);
            }
        }
    }

    /**
     * Assigned in the static block, so it is a blank final and not a compile-time constant; other
     * classes read it at run time instead of inlining the value 0.
     */
    public static final int DEFAULT_FLAG;
    static { DEFAULT_FLAG = 0; }

}
