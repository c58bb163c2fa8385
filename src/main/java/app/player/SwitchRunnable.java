package app.player;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.m_2;

import app.actionmode.TaskRunnable;
import app.audio.merge.ResultViewUpdater;
import app.base.BaseActivity;
import app.binding.editor.ExportBinding;
import app.collections.FileCopyUtils;
import app.collections.ListUtils2;
import app.compat.ActivityRecreateHelper;
import app.compat.RecreateLifecycleCallbacks;
import app.files.FileUtils;
import app.image.ui.ImageBucket;
import app.internal.Intrinsics;
import app.io.ViewBindings;
import app.jaldetro.CropRect;
import app.persistence.InvalidationTrackerState;
import app.persistence.ObservedTableState;
import app.refs.IntRef;
import app.sidesheet.SettlingTracker;
import app.tasks.DispatchTask;
import app.textfield.ClearTextIconDelegate;
import app.textfield.PreviewView;
import app.ui.BaseFragment;
import app.ui.TransitionUtils;
import app.ui.binding.ItemListBinding;
import app.ui.binding2.PdfCropBinding;
import app.videopreview.VideoPreviewController;
import app.widget.DragHelper;

import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.pdf.PdfCropActivity;
import com.brisabex.offline.document.ui.result.DocConvertResultActivity;
import com.brisabex.offline.document.ui.result.MergeResultActivity;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.brisabex.offline.document.ui.result.SplitResultActivity;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.model.ExportRecord;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.brisabex.offline.video.ui.widget.CropOverlayView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Runs one of several actions chosen by action. target must be of the type that action casts it
 * to, or run() throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int action;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                RenameFailureTask renameFailureTask = (RenameFailureTask) this.target;
                renameFailureTask.invalidateOptionsMenu();
                return;
            case 1:
                DrawSyncExecutor drawSyncExecutor = (DrawSyncExecutor) this.target;
                // pendingAction is cleared only after it returns, so if it throws it stays set and
                // runs again on the next call.
                Runnable runnable = drawSyncExecutor.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    drawSyncExecutor.pendingAction = null;
                    return;
                }
                return;
            case 2:
                ExportCallback.dispatch((ExportCallback) this.target);
                return;
            // Any action without its own case reaches this branch, including 3 and 25, so target
            // must then be a TextInputLayout.
            default:
                ((TextInputLayout) this.target).d.requestLayout();
                return;
            case 4:
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    // From API 28 on, a plain recreate() is used. Older levels try the reflective
                    // path below first.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        // On API 26 and 27 the activity is relaunched through ActivityThread
                        boolean isOreo = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = ActivityRecreateHelper.requestRelaunchActivityMethod;
                        // The reflective path is taken only if a stop method was found, and on 26
                        // or 27 only if the relaunch method was also found. Otherwise recreated
                        // stays false and the plain recreate() below runs.
                        if ((!isOreo || relaunchMethod != null)
                                && (ActivityRecreateHelper.performStopAltMethod != null
                                        || ActivityRecreateHelper.performStopMethod != null)) {
                            try {
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                                        // The callbacks are registered before the relaunch and
                                        // removed only through a runnable posted in finally, so
                                        // they stay registered until the main handler runs that
                                        // post.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreateHelper.mainHandler;
                                        handler.post(new androidx.appcompat.widget.k_2(callbacks, token, 1));
                                        try {
                                            if (isOreo) {
                                                // Reached only when isOreo is true, which the check
                                                // above requires to have found relaunchMethod, so it
                                                // cannot be null here.
                                                relaunchMethod.invoke(activityThread, token, null, null, 0,
                                                        Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new androidx.appcompat.widget.k_2(application, callbacks, 2));
                                        }
                                        // Set only after the relaunch call returns. If it throws,
                                        // the cleanup is still posted, the Throwable is swallowed
                                        // and recreate() runs as a fallback.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 6:
                ArrayList arrayList = (ArrayList) this.target;
                Intrinsics.checkNotNullParameter(arrayList, "$transitioningViews");
                // 4 is View.INVISIBLE. The views stay laid out but are not drawn.
                TransitionUtils.setViewsVisibility(4, arrayList);
                return;
            case 7:
                BaseFragment baseFragment = (BaseFragment) this.target;
                baseFragment.viewLifecycleOwner.savedStateController.performRestore(baseFragment.savedRegistryState);
                // Cleared after the restore so the same saved state is never applied twice.
                baseFragment.savedRegistryState = null;
                return;
            case 8:
                i0_2 processOwner = (i0_2) this.target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                // ON_PAUSE is sent only when b is 0. ON_STOP additionally needs a to be 0 and c to
                // be set, so it never comes before that pause.
                if (processOwner.b == 0) {
                    processOwner.c = true;
                    processOwner.f.f(m_2.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    processOwner.f.f(m_2.ON_STOP);
                    processOwner.d = true;
                    return;
                }
                return;
            case 9:
                InvalidationTrackerState invalidationTrackerState = (InvalidationTrackerState) this.target;
                // Locks are taken in a fixed order, state lock first and then tableState. Code
                // that takes both must use the same order.
                synchronized (invalidationTrackerState.lock) {
                    invalidationTrackerState.initialized = false;
                    ObservedTableState tableState = invalidationTrackerState.tableState;
                    synchronized (tableState) {
                        Arrays.fill(tableState.triggerStates, false);
                        // All trigger flags are reset and needsSync is set, so the next sync
                        // treats every table as untracked.
                        tableState.needsSync = true;
                    }
                    Closeable closeable = invalidationTrackerState.resource;
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException e) {
                            // IOException from close() is rethrown unchecked while the state lock
                            // is still held.
                            throw rethrow(e);
                        }
                    }
                }
                return;
            case 10:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) this.target;
                Intrinsics.checkNotNullParameter(audioMergeResultActivity, "this$0");
                try {
                    // The export runs wherever this runnable runs. Only its result or its failure
                    // is handed to the UI thread.
                    audioMergeResultActivity.runOnUiThread(new ResultViewUpdater(audioMergeResultActivity, audioMergeResultActivity.exportFiles()));
                    return;
                } catch (Exception e) {
                    // Any Exception from the export is turned into an error task instead of being
                    // thrown.
                    audioMergeResultActivity.runOnUiThread(new TaskRunnable(audioMergeResultActivity, 10, e));
                    return;
                }
            case 11:
                PdfCropActivity pdfCropActivity = (PdfCropActivity) this.target;
                Intrinsics.checkNotNullParameter(pdfCropActivity, "this$0");
                LinkedHashMap linkedHashMap = pdfCropActivity.cropRatiosByPage;
                // Crop ratios are restored only while isLoading. The current page's stored crop
                // wins.
                if (pdfCropActivity.isLoading && linkedHashMap.containsKey(pdfCropActivity.currentPage)) {
                    Object obj = linkedHashMap.get(pdfCropActivity.currentPage);
                    Intrinsics.checkNotNull(obj);
                    CropRect cropRect = (CropRect) obj;
                    ((PdfCropBinding) pdfCropActivity.getBinding()).cropView.setCropRatios(new RectF(cropRect.leftRatio, cropRect.topRatio, cropRect.rightRatio, cropRect.bottomRatio));
                    return;
                } else if (pdfCropActivity.isLoading && !linkedHashMap.isEmpty()) {
                    CropRect cropRect2 = (CropRect) ListUtils2.first(linkedHashMap.values());
                    ((PdfCropBinding) pdfCropActivity.getBinding()).cropView.setCropRatios(new RectF(cropRect2.leftRatio, cropRect2.topRatio, cropRect2.rightRatio, cropRect2.bottomRatio));
                    return;
                } else {
                    ((PdfCropBinding) pdfCropActivity.getBinding()).cropView.reset();
                    return;
                }
            case 12:
                DocConvertResultActivity docConvertResultActivity = (DocConvertResultActivity) this.target;
                Intrinsics.checkNotNullParameter(docConvertResultActivity, "this$0");
                try {
                    File exportResult = docConvertResultActivity.exportResult();
                    // Success and failure both go through runOnUiThread. The task codes 15 and 16
                    // tell the two outcomes apart.
                    docConvertResultActivity.runOnUiThread(new TaskRunnable(exportResult, 15, docConvertResultActivity));
                    return;
                } catch (Exception e2) {
                    docConvertResultActivity.runOnUiThread(new TaskRunnable(docConvertResultActivity, 16, e2));
                    return;
                }
            case 13:
                MergeResultActivity mergeResultActivity = (MergeResultActivity) this.target;
                Intrinsics.checkNotNullParameter(mergeResultActivity, "this$0");
                try {
                    File exportFile = mergeResultActivity.exportFile();
                    // Codes 17 and 18 separate the success and failure tasks for a merge.
                    mergeResultActivity.runOnUiThread(new TaskRunnable(exportFile, 17, mergeResultActivity));
                    return;
                } catch (Exception e3) {
                    mergeResultActivity.runOnUiThread(new TaskRunnable(mergeResultActivity, 18, e3));
                    return;
                }
            case 14:
                PdfToJpgResultActivity pdfToJpgResultActivity = (PdfToJpgResultActivity) this.target;
                Intrinsics.checkNotNullParameter(pdfToJpgResultActivity, "this$0");
                try {
                    // An empty toolId falls back to the "doc_pdf_to_jpg" output folder.
                    File toolOutputDir = FileUtils.getToolOutputDir(pdfToJpgResultActivity, pdfToJpgResultActivity.toolId.length() == 0 ? "doc_pdf_to_jpg" : pdfToJpgResultActivity.toolId);
                    // Output goes into a subfolder named after the last path element of imageDir,
                    // for example .../x/pages becomes <toolOutputDir>/pages.
                    File file = new File(toolOutputDir, new File(pdfToJpgResultActivity.imageDir).getName());
                    file.mkdirs();
                    ArrayList arrayList2 = new ArrayList();
                    for (File file2 : (List<File>) ListUtils2.toList(pdfToJpgResultActivity.imageFiles)) {
                        // Missing source images are skipped silently. Only moved files are
                        // reported.
                        if (file2.exists()) {
                            File file3 = new File(file, file2.getName());
                            FileCopyUtils.copyTo(file2, file3, true);
                            // The source is removed after the copy. The result of delete() is not
                            // checked.
                            file2.delete();
                            arrayList2.add(file3);
                        }
                    }
                    pdfToJpgResultActivity.runOnUiThread(new DispatchTask(arrayList2, pdfToJpgResultActivity, file, 5));
                    return;
                } catch (Exception e4) {
                    pdfToJpgResultActivity.runOnUiThread(new TaskRunnable(pdfToJpgResultActivity, 19, e4));
                    return;
                }
            case 15:
                SplitResultActivity splitResultActivity = (SplitResultActivity) this.target;
                Intrinsics.checkNotNullParameter(splitResultActivity, "this$0");
                try {
                    File toolOutputDir2 = FileUtils.getToolOutputDir(splitResultActivity, splitResultActivity.toolId);
                    // IntRef lets the count be passed by reference into the UI task after the
                    // loop.
                    IntRef copiedCount = new IntRef();
                    for (String str : (List<String>) ListUtils2.toList(splitResultActivity.filePaths)) {
                        File file4 = new File(str);
                        // With duplicate paths, the first one moves and deletes the file, so later
                        // duplicates fail exists() and are not counted again.
                        if (file4.exists()) {
                            File file5 = new File(toolOutputDir2, file4.getName());
                            FileCopyUtils.copyTo(file4, file5, true);
                            file4.delete();
                            // indexOf finds the first matching entry. That entry is replaced by
                            // the new absolute path.
                            int indexOf = splitResultActivity.filePaths.indexOf(str);
                            if (indexOf >= 0) {
                                List list = splitResultActivity.filePaths;
                                String absolutePath = file5.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                list.set(indexOf, absolutePath);
                            }
                            copiedCount.element++;
                            try {
                                // A failed record insert is ignored. The file has already been
                                // moved and counted.
                                ExportRecord exportRecord = new ExportRecord(file5.getName(), file5.getAbsolutePath(), file5.length(), splitResultActivity.toolId, System.currentTimeMillis());
                                AppDatabase.lock.getInstance(splitResultActivity).getExportRecordDao().insert(exportRecord);
                            } catch (Exception unused) {
                            }
                        }
                    }
                    splitResultActivity.runOnUiThread(new DispatchTask(copiedCount, splitResultActivity, toolOutputDir2, 6));
                    return;
                } catch (Exception e5) {
                    splitResultActivity.runOnUiThread(new TaskRunnable(splitResultActivity, 20, e5));
                    return;
                }
            case 16:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                videoToGifActivity.updateVideoTransform();
                return;
            case 17:
                GifConvertProgressActivity gifConvertProgressActivity = (GifConvertProgressActivity) this.target;
                Intrinsics.checkNotNullParameter(gifConvertProgressActivity, "this$0");
                if (!gifConvertProgressActivity.destroyed) {
                    gifConvertProgressActivity.isProcessing = false;
                    gifConvertProgressActivity.workerThread = null;
                    gifConvertProgressActivity.stopSpinner();
                    return;
                }
                return;
            case 18:
                IdPhotoAlbumActivity idPhotoAlbumActivity = (IdPhotoAlbumActivity) this.target;
                Intrinsics.checkNotNullParameter(idPhotoAlbumActivity, "this$0");
                ArrayList arrayList3 = new ArrayList();
                // Only _id is read. Each row becomes a content Uri under the external images
                // collection.
                String[] strArr = {"_id"};
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Newest images come first. A null cursor leaves the list empty, but it is still
                // delivered.
                Cursor query = idPhotoAlbumActivity.getContentResolver().query(uri, strArr, null, null, "date_modified DESC");
                if (query != null) {
                    try {
                        int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
                        while (query.moveToNext()) {
                            long id = query.getLong(columnIndexOrThrow);
                            Uri withAppendedId = ContentUris.withAppendedId(uri, id);
                            Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
                            arrayList3.add(withAppendedId);
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            // On failure the cursor is closed with the original Throwable, which
                            // is then rethrown.
                            ViewBindings.closeFinally(query, th);
                        }
                    }
                    ViewBindings.closeFinally(query, null);
                }
                idPhotoAlbumActivity.runOnUiThread(new TaskRunnable(idPhotoAlbumActivity, 23, arrayList3));
                return;
            case 19:
                ImagePickerActivity imagePickerActivity = (ImagePickerActivity) this.target;
                Intrinsics.checkNotNullParameter(imagePickerActivity, "this$0");
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                String[] strArr2 = {"_id", "bucket_id", "bucket_display_name", "_display_name"};
                Uri uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Sorted newest first, so each bucket's cover is its most recently modified image.
                Cursor query2 = imagePickerActivity.getContentResolver().query(uri2, strArr2, null, null, "date_modified DESC");
                if (query2 != null) {
                    try {
                        int idColumn = query2.getColumnIndexOrThrow("_id");
                        int bucketIdColumn = query2.getColumnIndexOrThrow("bucket_id");
                        int bucketNameColumn = query2.getColumnIndexOrThrow("bucket_display_name");
                        query2.getColumnIndexOrThrow("_display_name");
                        while (query2.moveToNext()) {
                            Uri withAppendedId2 = ContentUris.withAppendedId(uri2, query2.getLong(idColumn));
                            Intrinsics.checkNotNullExpressionValue(withAppendedId2, "withAppendedId(...)");
                            arrayList4.add(withAppendedId2);
                            String bucketId = query2.getString(bucketIdColumn);
                            if (bucketId == null) {
                                // Images with no bucket_id are grouped under the single key
                                // "unknown".
                                bucketId = "unknown";
                            }
                            String bucketName = query2.getString(bucketNameColumn);
                            if (bucketName == null) {
                                bucketName = "";
                            }
                            if (!linkedHashMap2.containsKey(bucketId)) {
                                // A new bucket starts with a count of 1 for this first image.
                                // Buckets keep first-seen order.
                                ImageBucket imageBucket = new ImageBucket(bucketId, bucketName, withAppendedId2, 1);
                                linkedHashMap2.put(bucketId, imageBucket);
                                arrayList5.add(imageBucket);
                                continue;
                            }
                            Object bucket = linkedHashMap2.get(bucketId);
                            Intrinsics.checkNotNull(bucket);
                            ((ImageBucket) bucket).count++;
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            ViewBindings.closeFinally(query2, th);
                        }
                    }
                    ViewBindings.closeFinally(query2, null);
                }
                imagePickerActivity.runOnUiThread(new DispatchTask(imagePickerActivity, arrayList4, arrayList5, 7));
                return;
            case 20:
                BaseActivity imageStitchActivity = (ImageStitchActivity) this.target;
                Intrinsics.checkNotNullParameter(imageStitchActivity, "this$0");
                ((ItemListBinding) imageStitchActivity.getBinding()).progressView.setVisibility(8);
                return;
            case 21:
                VideoPreviewController videoPreviewController = (VideoPreviewController) this.target;
                Intrinsics.checkNotNullParameter(videoPreviewController, "this$0");
                // The cover is hidden only if playback is still running when this runs.
                if (videoPreviewController.isPlaying) {
                    videoPreviewController.views.coverView.setVisibility(8);
                    return;
                }
                return;
            case 22:
                VideoProcessingActivity videoProcessingActivity = (VideoProcessingActivity) this.target;
                Intrinsics.checkNotNullParameter(videoProcessingActivity, "this$0");
                try {
                    String outputPath = videoProcessingActivity.createOutputPath();
                    String command = videoProcessingActivity.buildFfmpegCommand(outputPath);
                    // A null command is turned into an exception. The catch below then clears
                    // isProcessing and shows its message.
                    if (command == null) {
                        throw new IllegalStateException("\u4e0d\u652f\u6301\u7684\u5de5\u5177\u7c7b\u578b: " + videoProcessingActivity.toolId);
                    }
                    videoProcessingActivity.runOnUiThread(new DispatchTask(videoProcessingActivity, command, outputPath, 9));
                    return;
                } catch (Exception e6) {
                    videoProcessingActivity.processingStarted = false;
                    String message = e6.getMessage();
                    // An exception without a message is shown as "Unknown error".
                    videoProcessingActivity.showError(message == null ? "Unknown error" : message);
                    return;
                }
            case 23:
                VideoCropActivity videoCropActivity = (VideoCropActivity) this.target;
                Intrinsics.checkNotNullParameter(videoCropActivity, "this$0");
                CropOverlayView cropOverlayView = (CropOverlayView) ((ExportBinding) videoCropActivity.getBinding()).summaryBinding.cropOverlay;
                float width = ((TextureView) ((ExportBinding) videoCropActivity.getBinding()).summaryBinding.textureView).getWidth();
                float height = ((TextureView) ((ExportBinding) videoCropActivity.getBinding()).summaryBinding.textureView).getHeight();
                // The image area always matches the texture view's current size in pixels.
                cropOverlayView.imageRect.set(0.0f, 0.0f, width, height);
                // An empty crop starts as the whole image. A non-empty crop is kept.
                if (cropOverlayView.cropRect.isEmpty()) {
                    cropOverlayView.cropRect.set(cropOverlayView.imageRect);
                }
                // The aspect ratio is enforced only when it is positive. 0 or below leaves the
                // crop free.
                if (cropOverlayView.aspectRatio > 0.0f) {
                    cropOverlayView.applyAspectRatio();
                }
                cropOverlayView.invalidate();
                ((CropOverlayView) ((ExportBinding) videoCropActivity.getBinding()).summaryBinding.cropOverlay).setCropRatio(videoCropActivity.selectedRatio);
                return;
            case 24:
                ((CarouselLayoutManager) this.target).r0();
                return;
            case 26:
                SettlingTracker settlingTracker = (SettlingTracker) this.target;
                // Cleared first so a new settle runnable can be posted while this one runs.
                settlingTracker.settleRunnablePosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settlingTracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While dragHelper is still settling, the loop continues. Otherwise, when h is 2,
                // y receives targetState.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.y(settlingTracker.targetState);
                        return;
                    }
                    return;
                }
                settlingTracker.continueSettlingToState(settlingTracker.targetState);
                return;
            case 27:
                ((ClearTextIconDelegate) this.target).animateIcon(true);
                return;
            case 28:
                PreviewView previewView = (PreviewView) this.target;
                boolean isPopupShowing = previewView.autoCompleteView.isPopupShowing();
                // The icon state and popupShowing both follow the popup's current state.
                previewView.setIconChecked(isPopupShowing);
                previewView.popupShowing = isPopupShowing;
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
