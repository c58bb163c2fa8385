/*
 * Shows the result of a finished video or audio job. The file path and tool id come from the
 * launching intent, and the screen closes with a toast when the path is empty or the file does not
 * exist; otherwise it shows the file name, a thumbnail and the action rows. convertOutput copies
 * the file once into the tool's output folder and logs an ExportRecord; from then on outputPath
 * points at the copy and converted is true. updateActionButtons sets the rename, share and delete
 * rows from that flag, and saveToGallery publishes a file into the shared music or movies
 * collection. The banner helper is bound in setupViews, loaded on every resume and released in
 * onDestroy, which also stops the executor and empties a cache temp folder.
 */
package com.brisabex.offline.video.ui.result;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;

import app.base.BaseActivity;

import app.binding.editor.ResultViewBinding;

import app.binding2.ToolbarBinding;

import app.files.FileUtils;

import navigation.BackPressCallback;

import app.video.ThumbnailExtractor;

import app.videoresult.ResultClickListener;
import app.videoresult.VideoResultAction;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.model.ExportRecord;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.text.StringsKt;

/**
 * Click handling for the toolbar and action views goes to ResultClickListener, which gets this
 * activity and a different number for each view.
 */
public final class VideoResultActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Resolved through getValue and cast to BannerAdHelper in setupViews, onResume and onDestroy,
     * so the VideoResultAction built with 0 must supply that type.
     */
    public final LazyValue adManager = new LazyValue(new VideoResultAction(this, 0));
    /**
     * Cast to RewardAdHelper in onDestroy, so the VideoResultAction built with 1 must supply that
     * type.
     */
    public final LazyValue statsTracker = new LazyValue(new VideoResultAction(this, 1));
    /**
     * Picks shutdown over shutdownNow in onDestroy; nothing in this class assigns it, so it stays
     * false unless set from outside.
     */
    public boolean gracefulShutdown;

    /**
     * Single background thread owned by this activity and stopped in onDestroy.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * An empty string means there is no result. After convertOutput it holds the absolute path of
     * the copy rather than the path from the intent.
     */
    public String outputPath = "";
    /**
     * When empty, convertOutput falls back to the "video_format_convert" folder and record type.
     */
    public String toolId = "";
    /**
     * Set only by convertOutput. It stops a second copy and decides whether the rename, share and
     * delete rows are enabled.
     */
    public boolean converted;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated with no parent, so the root LinearLayout is handed to the binding as it is.
        View view = getLayoutInflater().inflate(R.layout.activity_video_result, null, false);
        // id always holds the view being looked up. When any lookup returns null, the nesting
        // falls through to the throw with that id, so the message names the first missing view;
        // for example, a layout without action_rename reports action_rename.
        int id = R.id.action_delete;
        LinearLayout actionDelete = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_delete);
        if (actionDelete != null) {
            id = R.id.action_info;
            LinearLayout actionInfo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_info);
            if (actionInfo != null) {
                id = R.id.action_rename;
                LinearLayout actionRename = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_rename);
                if (actionRename != null) {
                    id = R.id.action_save_album;
                    LinearLayout actionSaveAlbum = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_save_album);
                    if (actionSaveAlbum != null) {
                        id = R.id.action_share;
                        LinearLayout actionShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_share);
                        if (actionShare != null) {
                            id = R.id.ad_banner_container;
                            // The banner container only has to exist. It is not stored in the
                            // binding and is found again by id when the banner helper binds.
                            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ad_banner_container) != null) {
                                id = R.id.btn_preview_fullscreen;
                                ImageButton btnPreviewFullscreen = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_preview_fullscreen);
                                if (btnPreviewFullscreen != null) {
                                    id = R.id.btn_preview_play;
                                    ImageButton btnPreviewPlay = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_preview_play);
                                    if (btnPreviewPlay != null) {
                                        id = R.id.btn_save_local;
                                        MaterialButton btnSaveLocal = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_save_local);
                                        if (btnSaveLocal != null) {
                                            id = R.id.iv_result_preview;
                                            ImageView ivResultPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_result_preview);
                                            if (ivResultPreview != null) {
                                                id = R.id.layout_result;
                                                // The scroll view is checked for presence only and
                                                // is not passed to the binding.
                                                if ((ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_result) != null) {
                                                    id = R.id.toolbar;
                                                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (toolbarView != null) {
                                                        MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                                        // The same MaterialToolbar is passed twice, as the
                                                        // root and as titleToolbar, which setupViews uses
                                                        // for the title and navigation click.
                                                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 3);
                                                        id = R.id.tv_result_filename;
                                                        TextView tvResultFilename = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_result_filename);
                                                        if (tvResultFilename != null) {
                                                            id = R.id.tv_thumbnail_failed;
                                                            TextView tvThumbnailFailed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_thumbnail_failed);
                                                            if (tvThumbnailFailed != null) {
                                                                return new ResultViewBinding((LinearLayout) view, actionDelete, actionInfo,
                                                                        actionRename, actionSaveAlbum, actionShare, btnPreviewFullscreen,
                                                                        btnPreviewPlay, btnSaveLocal, ivResultPreview, toolbarBinding,
                                                                        tvResultFilename, tvThumbnailFailed);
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
        // Reached only when a lookup fails; getResourceName gives the full resource name for the
        // error text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((BannerAdHelper) adManager.getValue()).bind(((ResultViewBinding) getBinding()).rootView, R.id.ad_banner_container, AdType.BANNER_TOP);
        // Missing extras become empty strings, so the later length checks never see null.
        Intent intent = getIntent();
        String output_path = intent.getStringExtra("output_path");
        if (output_path == null) {
            output_path = "";
        }
        this.outputPath = output_path;
        String tool_id = intent.getStringExtra("tool_id");
        if (tool_id == null) {
            tool_id = "";
        }
        this.toolId = tool_id;

        intent.getStringExtra("source_format");

        // An empty path and a missing file get the same toast and finish, and in both cases the
        // title, thumbnail and back callback are never set up.
        if (this.outputPath.length() == 0) {
            showToastRes(R.string.error_file_not_found);
            finish();
        } else {
            File file = new File(this.outputPath);
            if (!file.exists()) {
                showToastRes(R.string.error_file_not_found);
                finish();
            } else {
                ((ResultViewBinding) getBinding()).toolbar.titleToolbar.setTitle(getString(R.string.vidproc_success));
                ((ResultViewBinding) getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new ResultClickListener(this, 0));

                ((ResultViewBinding) getBinding()).fileNameText.setText(file.getName());

                // Any exception from thumbnail extraction is handled like a null bitmap: the
                // preview is cleared and the failure text is shown instead of the image.
                try {
                    Bitmap bitmap = ThumbnailExtractor.extractThumbnail(this, this.outputPath);
                    // setVisibility uses the View constants by value here: 8 is GONE and 0 is
                    // VISIBLE.
                    if (bitmap != null) {
                        ((ResultViewBinding) getBinding()).ivResultPreview.setImageBitmap(bitmap);
                        ((ResultViewBinding) getBinding()).tvThumbnailFailed.setVisibility(8);
                    } else {
                        ((ResultViewBinding) getBinding()).ivResultPreview.setImageDrawable(null);
                        ((ResultViewBinding) getBinding()).tvThumbnailFailed.setVisibility(0);
                    }
                } catch (Exception unused) {
                    ((ResultViewBinding) getBinding()).ivResultPreview.setImageDrawable(null);
                    ((ResultViewBinding) getBinding()).tvThumbnailFailed.setVisibility(0);
                }

                // Audio results have nothing to play back as video.
                boolean isAudioTool = StringsKt.contains(this.toolId, "video_extract_audio", false);
                ((ResultViewBinding) getBinding()).btnPreviewPlay.setVisibility(isAudioTool ? 8 : 0);

                // converted is still false here, so the rename, share and delete rows start out
                // dimmed and not clickable.
                updateActionButtons();

                // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
                // activity is destroyed.
                getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 9));
                return;
            }
        }
    }

    @Override
    public final void setupListeners() {
        ((ResultViewBinding) getBinding()).saveButton.setOnClickListener(new ResultClickListener(this, 1));
        ((ResultViewBinding) getBinding()).btnPreviewPlay.setOnClickListener(new ResultClickListener(this, 2));
        ((ResultViewBinding) getBinding()).btnPreviewFullscreen.setOnClickListener(new ResultClickListener(this, 3));
        ((ResultViewBinding) getBinding()).actionRename.setOnClickListener(new ResultClickListener(this, 4));
        ((ResultViewBinding) getBinding()).actionSaveAlbum.setOnClickListener(new ResultClickListener(this, 5));
        ((ResultViewBinding) getBinding()).actionShare.setOnClickListener(new ResultClickListener(this, 6));
        ((ResultViewBinding) getBinding()).actionInfo.setOnClickListener(new ResultClickListener(this, 7));
        ((ResultViewBinding) getBinding()).actionDelete.setOnClickListener(new ResultClickListener(this, 8));
    }

    /**
     * Does nothing when there is no path. Otherwise it passes the current path, which may be the
     * converted copy, and its base file name to the preview screen.
     */
    public final void openPreview() {
        if (this.outputPath.length() == 0) {
            return;
        }
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra("file_path", this.outputPath);
        intent.putExtra("file_name", new File(this.outputPath).getName());
        startActivity(intent);
    }

    /**
     * The MIME type is built from the file extension. For example, "clip.mp4", which FileUtils
     * does not class as audio, gives "video/mp4" and "Movies/DemoStudio", while an audio name goes
     * under Music. Failures are not caught here and reach the caller.
     */
    public final void saveToGallery(File file) throws FileNotFoundException {
        boolean isAudio = FileUtils.isAudioFile(file.getName());
        String mimeType = (isAudio ? "audio/" : "video/").concat(kotlin.io.FilesKt.getExtension(file));
        String relativePath = (isAudio ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_MOVIES) + "/DemoStudio";
        // Android 10+ writes through MediaStore; older versions copy into the public folder.
        if (Build.VERSION.SDK_INT >= 29) {
            // API 29 and later: a new MediaStore row is created in the audio or video collection,
            // and the bytes are streamed into it.
            Uri collection = isAudio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put("_display_name", file.getName());
            values.put("mime_type", mimeType);
            values.put("relative_path", relativePath);
            // A null Uri or null stream becomes an IllegalStateException, so the caller sees a
            // failure instead of a silent no-op.
            Uri uriInsert = getContentResolver().insert(collection, values);
            if (uriInsert == null) {
                throw new IllegalStateException("MediaStore insert failed");
            }
            OutputStream outputStreamOpenOutputStream = getContentResolver().openOutputStream(uriInsert);
            if (outputStreamOpenOutputStream == null) {
                throw new IllegalStateException("Open output stream failed");
            }
            // Both nested blocks close their stream even when the copy throws. The first error is
            // rethrown, and closeFinally adds any error from close to it as suppressed.
            Throwable outputError = null;
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                Throwable inputError = null;
                try {
                    // Copies in 8192-byte chunks from the private file into the MediaStore entry.
                    kotlin.io.ByteStreamsKt.copyTo(fileInputStream, outputStreamOpenOutputStream, 8192);
                } catch (Throwable th) {
                    inputError = th;
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(fileInputStream, inputError);
                }
            } catch (Throwable th) {
                outputError = th;
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(outputStreamOpenOutputStream, outputError);
            }
            // Returns here so the legacy copy below runs only below API 29.
            return;
        }

        // Legacy path: the file is copied into the public Music or Movies folder under DemoStudio.
        // The mkdirs result is ignored, so a directory that cannot be made shows up as a failure
        // in copyTo.
        File directory = new File(Environment.getExternalStoragePublicDirectory(isAudio ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_MOVIES), "DemoStudio");
        directory.mkdirs();
        File file2 = new File(directory, file.getName());
        // overwrite is true, so a file with the same name already in the folder is replaced.
        kotlin.io.FilesKt.copyTo(file, file2, true, 8192);
        // Asks the media scanner to index the new file so gallery apps can list it; no completion
        // callback is used.
        MediaScannerConnection.scanFile(this, new String[]{file2.getAbsolutePath()}, null, null);
    }

    // Copies the result into the tool's output folder once and records the export.
    public final File convertOutput() {
        // Returns null when there is no usable result, so callers must check for null before using
        // the file.
        if (this.outputPath.length() == 0) {
            return null;
        }
        File file = new File(this.outputPath);
        if (!file.exists()) {
            return null;
        }
        // Repeat calls return the current file, which is already the copy because outputPath was
        // replaced, so no second copy or record is made.
        if (this.converted) {
            return file;
        }

        // For example, an empty toolId puts the copy in the "video_format_convert" tool folder
        // under the same file name.
        File outputDir = FileUtils.getToolOutputDir(this, this.toolId.length() == 0 ? "video_format_convert" : this.toolId);
        File file2 = new File(outputDir, file.getName());
        kotlin.io.FilesKt.copyTo(file, file2, true, 8192);
        String str = this.toolId.length() == 0 ? "video_format_convert" : this.toolId;
        // A failed database insert is swallowed, so the copy still counts as converted without an
        // ExportRecord. The insert runs on whichever thread called this method.
        try {
            String name = file2.getName();
            String absolutePath = file2.getAbsolutePath();
            AppDatabase.lock.getInstance(this).getExportRecordDao().insert(new ExportRecord(name, absolutePath, file2.length(), str, System.currentTimeMillis()));
        } catch (Exception unused) {
        }
        String absolutePath2 = file2.getAbsolutePath();
        // Later previews, shares and gallery saves then act on the copy, not on the file the
        // intent pointed to.
        this.outputPath = absolutePath2;
        this.converted = true;
        return file2;
    }

    public final void updateActionButtons() {
        // Full opacity when converted, otherwise 0.4. Only rename, share and delete follow the
        // flag; save to album and info keep their state.
        float f = this.converted ? 1.0f : 0.4f;
        ((ResultViewBinding) getBinding()).actionRename.setAlpha(f);
        ((ResultViewBinding) getBinding()).actionRename.setClickable(this.converted);
        ((ResultViewBinding) getBinding()).actionShare.setAlpha(f);
        ((ResultViewBinding) getBinding()).actionShare.setClickable(this.converted);
        ((ResultViewBinding) getBinding()).actionDelete.setAlpha(f);
        ((ResultViewBinding) getBinding()).actionDelete.setClickable(this.converted);
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        ((RewardAdHelper) statsTracker.getValue()).getClass();
        // shutdown lets a queued task finish, while shutdownNow interrupts the running task and
        // drops any queued ones.
        if (gracefulShutdown) {
            worker.shutdown();
        } else {
            worker.shutdownNow();
        }
        // Clear leftover temporary processing files.
        try {
            // Removes only the direct children of processing_temp; File.delete cannot remove a
            // subdirectory that still holds files. Errors are ignored so destruction always
            // reaches super.onDestroy.
            File file = new File(getCacheDir(), "processing_temp");
            if (file.exists() && file.isDirectory()) {
                File[] fileArrListFiles = file.listFiles();
                if (fileArrListFiles != null) {
                    for (File file2 : fileArrListFiles) {
                        file2.delete();
                    }
                }
            }
        } catch (Exception unused) {
        }
        // Called last, after the helpers are released and the cache is cleaned.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // load runs on every resume, including the first one after setupViews bound the banner.
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }
}
