/*
 * Shows a merged PDF result. setupViews reads the output path from the intent and closes the
 * screen if that file is missing; otherwise it shows the file's name and starts a lifecycle-scoped
 * coroutine that loads a preview. setupData attaches click listeners to the save button and the
 * action row, each a MergeResultClickListener carrying its own index. The outputPath and saved
 * fields are the shared state: exportFile copies the temporary result into the tool's output
 * folder, points outputPath at the copy and sets saved. Until then, back asks before leaving, and
 * onDestroy deletes the file at outputPath.
 */
package com.brisabex.offline.document.ui.result;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;

import app.base.BaseActivity;

import app.ui.binding2.MergeResultBinding;

import app.document.convert.LoadPdfPreviewCoroutine;
import app.document.convert.MergeResultClickListener;
import app.document.convert.MergeResultDeleteListener;
import app.document.convert.MergeResultSetup;
import app.document.convert.SaveMergeRecordCoroutine;

import app.files.FileUtils;

import com.brisabex.offline.document.ui.preview.PdfPreviewActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;


import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.lifecycle.LifecycleOwnerKt;

public final class MergeResultActivity extends BaseActivity<MergeResultBinding> {

    /**
     * Its value is cast to BannerAdHelper, bound to the banner container in setupViews, loaded in
     * onResume and released in onDestroy.
     */
    public final LazyValue bannerHelper;
    public final LazyValue handlerHelper;
    /**
     * Single-thread executor that onDestroy stops with shutdownNow.
     */
    public final ExecutorService executor;
    /**
     * Path of the result file: it starts as the intent's output_path (empty if absent) and becomes
     * the exported copy's absolute path once exportFile saves it; onDestroy deletes whatever it
     * names while saved is false.
     */
    public String outputPath = "";
    /**
     * False until exportFile has copied the result out; it decides between a confirmation dialog
     * and a plain finish on back, whether onDestroy deletes the file, and the action row's alpha
     * and clickability.
     */
    public boolean saved;
    /** The screen's first state; the save result (TaskRunnable 17/18) reads it under this name. */
    public static final int STATE_INIT = 0;

    /**
     * Both helper values wrap a MergeResultSetup for this activity and differ only in the index 0
     * or 1.
     */
    public MergeResultActivity() {
        bannerHelper = new LazyValue(new MergeResultSetup(this, 0));
        handlerHelper = new LazyValue(new MergeResultSetup(this, 1));
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Static accessor that returns the activity's binding already cast to MergeResultBinding.
     */
    public static final MergeResultBinding bindingOf(MergeResultActivity activity) {
        return (MergeResultBinding) activity.getBinding();
    }

    /**
     * Builds the exception but does not throw it; createBinding throws it, and the message names
     * the missing view by its full resource name so a layout mismatch is easy to find.
     */
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final MergeResultBinding createBinding() {
        // Inflated with a null parent and attachToRoot false, so the unattached root is returned;
        // the cast at the return assumes that root is a LinearLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_merge_result, null, false);
        // Each required child is looked up by ID, and the first one absent makes inflation fail
        // with an NPE naming it; the banner container is only checked here, and setupViews reaches
        // it later through its ID.
        LinearLayout actionDelete = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_delete);
        if (actionDelete == null) {
            throw missingView(view, R.id.action_delete);
        }
        LinearLayout actionInfo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_info);
        if (actionInfo == null) {
            throw missingView(view, R.id.action_info);
        }
        LinearLayout actionPreview = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_preview);
        if (actionPreview == null) {
            throw missingView(view, R.id.action_preview);
        }
        LinearLayout actionRename = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_rename);
        if (actionRename == null) {
            throw missingView(view, R.id.action_rename);
        }
        LinearLayout actionShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_share);
        if (actionShare == null) {
            throw missingView(view, R.id.action_share);
        }
        ImageView btnFullscreen = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_fullscreen);
        if (btnFullscreen == null) {
            throw missingView(view, R.id.btn_fullscreen);
        }
        MaterialButton btnSave = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_save);
        if (btnSave == null) {
            throw missingView(view, R.id.btn_save);
        }
        ImageView ivPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_preview);
        if (ivPreview == null) {
            throw missingView(view, R.id.iv_preview);
        }
        FrameLayout adBanner = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
        if (adBanner == null) {
            throw missingView(view, R.id.layout_ad_banner);
        }
        ProgressBar progressPreview = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_preview);
        if (progressPreview == null) {
            throw missingView(view, R.id.progress_preview);
        }
        MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw missingView(view, R.id.toolbar);
        }
        TextView tvFilename = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_filename);
        if (tvFilename == null) {
            throw missingView(view, R.id.tv_filename);
        }
        TextView tvPreviewHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_preview_hint);
        if (tvPreviewHint == null) {
            throw missingView(view, R.id.tv_preview_hint);
        }
        return new MergeResultBinding((LinearLayout) view, actionDelete, actionInfo, actionPreview, actionRename,
                actionShare, btnFullscreen, btnSave, ivPreview, progressPreview, toolbar, tvFilename, tvPreviewHint);
    }

    @Override
    public final void setupViews() {
        ((MergeResultBinding) this.getBinding()).toolbar.setTitle("处理结果");
        ((MergeResultBinding) this.getBinding()).toolbar.setNavigationOnClickListener(new MergeResultClickListener(this, 0));
        // Attaches the banner helper to the layout_ad_banner container found under the binding's
        // root.
        BannerAdHelper.bindBottom((BannerAdHelper) bannerHelper.getValue(), ((MergeResultBinding) this.getBinding()).getRoot(), R.id.layout_ad_banner);
        // A missing extra becomes an empty string, and new File("") does not exist, so that case
        // takes the toast-and-finish branch below.
        String extraPath = this.getIntent().getStringExtra("output_path");
        if (extraPath == null) {
            extraPath = "";
        }

        this.outputPath = extraPath;
        File file = new File(this.outputPath);
        if (!file.exists()) {
            // The toast reads "file does not exist"; finishing leads to onDestroy with saved still
            // false.
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            ((MergeResultBinding) this.getBinding()).tvFilename.setText(file.getName());
            // Hand the PDF library the app's assets once per process
            Context applicationContext = this.getApplicationContext();
            if (!pdf.DocumentHelper.initialized) {
                com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
                pdf.DocumentHelper.initialized = true;
            }
            ((MergeResultBinding) this.getBinding()).progressPreview.setVisibility(0);
            // Runs in the activity's lifecycle scope, so the preview load is cancelled if the
            // screen is destroyed first.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPdfPreviewCoroutine(this, file, null));
            // saved is still false here, so the action row starts in its unsaved look.
            this.updateButtonStates();
        }
    }

    @Override
    public final void setupData() {
        ((MergeResultBinding) this.getBinding()).btnSave.setOnClickListener(new MergeResultClickListener(this, 1));
        ((MergeResultBinding) this.getBinding()).actionRename.setOnClickListener(new MergeResultClickListener(this, 2));
        ((MergeResultBinding) this.getBinding()).actionPreview.setOnClickListener(new MergeResultClickListener(this, 3));
        ((MergeResultBinding) this.getBinding()).actionShare.setOnClickListener(new MergeResultClickListener(this, 4));
        ((MergeResultBinding) this.getBinding()).actionInfo.setOnClickListener(new MergeResultClickListener(this, 5));
        ((MergeResultBinding) this.getBinding()).actionDelete.setOnClickListener(new MergeResultClickListener(this, 6));
        ((MergeResultBinding) this.getBinding()).btnFullscreen.setOnClickListener(new MergeResultClickListener(this, 7));
        ((MergeResultBinding) this.getBinding()).ivPreview.setOnClickListener(new MergeResultClickListener(this, 8));
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so the back key never closes the screen directly and always goes
        // through showExitDialog.
        this.showExitDialog();
    }

    /**
     * Does nothing while RewardAdHelper.adShowing is set, so back is ignored during a rewarded ad;
     * otherwise an unsaved result needs confirmation and a saved one just finishes.
     */
    public final void showExitDialog() {
        if (!RewardAdHelper.adShowing) {
            if (!this.saved) {
                // The prompt warns that the unsaved file will be deleted on exit;
                // MergeResultDeleteListener handles the exit button, and the cancel button has no
                // listener, so it only dismisses the dialog.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("文件尚未保存，退出后将被删除。确定退出吗？");
                builder.setPositiveButton("退出", new MergeResultDeleteListener(this, 0));
                builder.setNegativeButton("取消", null);
                builder.show();
            } else {
                this.finish();
            }
        }
    }

    /**
     * Opens PdfPreviewActivity with the current path and file name, and does nothing if the file
     * no longer exists.
     */
    public final void openPreview() {
        String path = this.outputPath;
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent(this, PdfPreviewActivity.class);
            intent.putExtra("file_path", this.outputPath);
            intent.putExtra("file_name", file.getName());
            this.startActivity(intent);
        }
    }

    /**
     * Returns null when outputPath is empty or the file is gone, the current file when it is
     * already saved, and otherwise the new copy; after the first save, repeated calls return the
     * same copy without copying again.
     */
    public final File exportFile() {
        if (this.outputPath.length() == 0) {
            return null;
        } else {
            File file = new File(this.outputPath);
            if (!file.exists()) {
                return null;
            } else if (this.saved) {
                return file;
            } else {
                // Copy the temporary result into the tool's output folder and record it
                File downloadDir = FileUtils.getToolOutputDir(this, "doc_pdf_merge");
                // The copy keeps the original file name and copyTo's overwrite flag is true, so an
                // earlier export with the same name in that folder is replaced; 8192 is the copy
                // buffer size in bytes.
                File targetFile = new File(downloadDir, file.getName());
                // The copy runs on the calling thread; if it throws, outputPath and saved stay
                // unchanged, so the result is still treated as unsaved.
                kotlin.io.FilesKt.copyTo(file, targetFile, true, 8192);
                // The record is written on the IO dispatcher in the lifecycle scope, so this
                // method returns before that write finishes.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveMergeRecordCoroutine(this, targetFile, null));
                // From here on outputPath names the exported copy, so onDestroy and openPreview
                // work with it rather than the temporary file.
                this.outputPath = targetFile.getAbsolutePath();
                this.saved = true;
                return targetFile;
            }
        }
    }

    public final void updateButtonStates() {
        // Unsaved gives alpha 0.4 and clickable false on delete, rename and share; saved gives 1.0
        // and clickable true. Preview and info are left as they are. exportFile does not call
        // this, so code that saves must refresh the row itself.
        float alpha = this.saved ? 1.0F : 0.4F;
        ((MergeResultBinding) this.getBinding()).actionDelete.setAlpha(alpha);
        ((MergeResultBinding) this.getBinding()).actionDelete.setClickable(this.saved);
        ((MergeResultBinding) this.getBinding()).actionRename.setAlpha(alpha);
        ((MergeResultBinding) this.getBinding()).actionRename.setClickable(this.saved);
        ((MergeResultBinding) this.getBinding()).actionShare.setAlpha(alpha);
        ((MergeResultBinding) this.getBinding()).actionShare.setClickable(this.saved);
    }

    @Override
    public final void onResume() {
        // The banner is loaded on every resume, after super.onResume.
        super.onResume();
        ((BannerAdHelper) bannerHelper.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) bannerHelper.getValue()).release();
        handlerHelper.getValue();
        // shutdownNow interrupts any running task and drops the queued ones.
        this.executor.shutdownNow();
        // The file is deleted only when saved is false, so an exported copy survives; when the
        // intent had no path, outputPath is empty and File("").exists() is false.
        File sourceFile = new File(this.outputPath);
        // An unsaved result is discarded when the screen goes away
        if (sourceFile.exists() && !this.saved) {
            sourceFile.delete();
        }

        try {
            // Only direct children of cache/processing_temp are removed; File.delete fails on a
            // non-empty subfolder and its result is ignored, and any exception from this sweep is
            // swallowed.
            File tempDir = new File(this.getCacheDir(), "processing_temp");
            if (tempDir.exists() && tempDir.isDirectory()) {
                File[] files = tempDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // super.onDestroy runs last, after the cleanup.
        super.onDestroy();
    }
}
