/*
 * Runs one of several tasks for different screens; the action code given with the target object
 * picks the case. Most cases do slow work (exporting or moving files, querying MediaStore,
 * building a processing command) and then hand the outcome to the UI thread with runOnUiThread.
 * Results or the caught exception are wrapped in TaskRunnable, DispatchTask or ResultViewUpdater,
 * each with its own code. The other cases only update views: restoring a PDF crop frame, sizing a
 * video crop overlay, and hiding progress or thumbnail views. The target must be of the class its
 * case casts to, or a ClassCastException is thrown; an action with no case does nothing.
 */
package app.player;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import app.ui.binding.ItemListBinding;
import app.base.BaseActivity;
import android.graphics.RectF;
import app.jaldetro.CropRect;
import app.ui.binding2.PdfCropBinding;
import com.brisabex.offline.document.ui.pdf.PdfCropActivity;
import app.image.ui.ImageBucket;
import android.provider.MediaStore;
import android.net.Uri;
import android.database.Cursor;
import android.content.ContentUris;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import android.view.TextureView;
import app.binding.editor.ExportBinding;
import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.brisabex.offline.video.ui.widget.CropOverlayView;
import kotlin.jvm.internal.Intrinsics;
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import app.tasks.DispatchTask;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import app.actionmode.TaskRunnable;
import app.audio.merge.ResultViewUpdater;
import java.util.List;
import java.io.File;
import com.brisabex.offline.document.ui.result.MergeResultActivity;
import app.files.FileUtils;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.brisabex.offline.model.ExportRecord;
import com.brisabex.offline.document.ui.result.SplitResultActivity;
import com.brisabex.offline.data.AppDatabase;
import kotlin.jvm.internal.Ref;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;





public final class SwitchRunnable implements Runnable {
    /**
     * Chooses the case in run; every value from 10 through 23 has a case except 12.
     */
    public final int action;
    /**
     * Object that the chosen case casts and works on; its class must match that case.
     */
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 13:
                MergeResultActivity mergeResultActivity = (MergeResultActivity) this.target;
                // Fails fast when the target is null, before any work starts.
                Intrinsics.checkNotNullParameter(mergeResultActivity, "this$0");
                try {
                    // If exportFile throws, the Exception is posted with code 18 instead of the
                    // file being posted with code 17.
                    File exportFile = mergeResultActivity.exportFile();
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
                    // An empty toolId falls back to the "doc_pdf_to_jpg" folder name.
                    File toolOutputDir = FileUtils.getToolOutputDir(pdfToJpgResultActivity, pdfToJpgResultActivity.toolId.length() == 0 ? "doc_pdf_to_jpg" : pdfToJpgResultActivity.toolId);
                    // Files go into a subfolder named after the last segment of imageDir; for
                    // example, imageDir "/cache/pdf_123" gives toolOutputDir/pdf_123.
                    File file = new File(toolOutputDir, new File(pdfToJpgResultActivity.imageDir).getName());
                    file.mkdirs();
                    ArrayList arrayList2 = new ArrayList();
                    // Loops over a copy of imageFiles made by toList, not over the live list.
                    for (File file2 : (List<File>) kotlin.collections.CollectionsKt.toList(pdfToJpgResultActivity.imageFiles)) {
                        // Missing files are skipped without error, so the posted list can be
                        // shorter than imageFiles.
                        if (file2.exists()) {
                            File file3 = new File(file, file2.getName());
                            // Overwrites any file of the same name, copying through an 8192-byte
                            // buffer. The source is deleted only when the copy returns without
                            // throwing, so each file is moved.
                            kotlin.io.FilesKt.copyTo(file2, file3, true, 8192);
                            file2.delete();
                            arrayList2.add(file3);
                        }
                    }
                    // Posts the moved files and their folder with code 5; any failure above is
                    // posted with code 19 instead.
                    pdfToJpgResultActivity.runOnUiThread(new DispatchTask(arrayList2, pdfToJpgResultActivity, file, 5));
                    return;
                } catch (Exception e4) {
                    pdfToJpgResultActivity.runOnUiThread(new TaskRunnable(pdfToJpgResultActivity, 19, e4));
                    return;
                }
            case 18:
                IdPhotoAlbumActivity idPhotoAlbumActivity = (IdPhotoAlbumActivity) this.target;
                Intrinsics.checkNotNullParameter(idPhotoAlbumActivity, "this$0");
                ArrayList arrayList3 = new ArrayList();
                // Only the row id is read; each id becomes a content URI, ordered newest-modified
                // first.
                String[] strArr = {"_id"};
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Cursor query = idPhotoAlbumActivity.getContentResolver().query(uri, strArr, null, null, "date_modified DESC");
                // A null cursor leaves the list empty, but the empty list is still posted.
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
                            kotlin.io.CloseableKt.closeFinally(query, th);
                        }
                    }
                    // Normal path: the cursor is closed once all rows are read.
                    kotlin.io.CloseableKt.closeFinally(query, null);
                }
                idPhotoAlbumActivity.runOnUiThread(new TaskRunnable(idPhotoAlbumActivity, 23, arrayList3));
                return;
            case 11:
                PdfCropActivity pdfCropActivity = (PdfCropActivity) this.target;
                Intrinsics.checkNotNullParameter(pdfCropActivity, "this$0");
                // Crop ratios saved per page; LinkedHashMap keeps the order in which pages were
                // added.
                LinkedHashMap linkedHashMap = pdfCropActivity.cropRatiosByPage;
                // While isLoading, a crop saved for the current page is restored. Otherwise the
                // first page added to the map lends its crop, and with no saved crops, or when not
                // loading, the view is reset.
                if (pdfCropActivity.isLoading && linkedHashMap.containsKey(pdfCropActivity.currentPage)) {
                    Object obj = linkedHashMap.get(pdfCropActivity.currentPage);
                    Intrinsics.checkNotNull(obj);
                    CropRect cropRect = (CropRect) obj;
                    ((PdfCropBinding) pdfCropActivity.getBinding()).cropView.setCropRatios(new RectF(cropRect.leftRatio, cropRect.topRatio, cropRect.rightRatio, cropRect.bottomRatio));
                    return;
                } else if (pdfCropActivity.isLoading && !linkedHashMap.isEmpty()) {
                    CropRect cropRect2 = (CropRect) kotlin.collections.CollectionsKt.first(linkedHashMap.values());
                    ((PdfCropBinding) pdfCropActivity.getBinding()).cropView.setCropRatios(new RectF(cropRect2.leftRatio, cropRect2.topRatio, cropRect2.rightRatio, cropRect2.bottomRatio));
                    return;
                } else {
                    ((PdfCropBinding) pdfCropActivity.getBinding()).cropView.reset();
                    return;
                }
            case 10:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) this.target;
                Intrinsics.checkNotNullParameter(audioMergeResultActivity, "this$0");
                try {
                    // exportFiles runs before the updater is built, so its exception is caught
                    // here and posted with code 10.
                    audioMergeResultActivity.runOnUiThread(new ResultViewUpdater(audioMergeResultActivity, audioMergeResultActivity.exportFiles()));
                    return;
                } catch (Exception e) {
                    audioMergeResultActivity.runOnUiThread(new TaskRunnable(audioMergeResultActivity, 10, e));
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
                // Once the activity is destroyed nothing is touched. Otherwise the processing flag
                // and the worker thread reference are cleared before the spinner stops.
                if (!gifConvertProgressActivity.destroyed) {
                    gifConvertProgressActivity.isProcessing = false;
                    gifConvertProgressActivity.workerThread = null;
                    gifConvertProgressActivity.stopSpinner();
                    return;
                }
                return;
            case 20:
                BaseActivity imageStitchActivity = (ImageStitchActivity) this.target;
                Intrinsics.checkNotNullParameter(imageStitchActivity, "this$0");
                ((ItemListBinding) imageStitchActivity.getBinding()).progressView.setVisibility(8);
                return;
            case 21:
                VideoPreviewController videoPreviewController = (VideoPreviewController) this.target;
                Intrinsics.checkNotNullParameter(videoPreviewController, "this$0");
                // The fallback thumbnail is hidden only while playing; if playback has already
                // stopped, it stays visible.
                if (videoPreviewController.isPlaying) {
                    videoPreviewController.views.thumbnailFallback.setVisibility(8);
                    return;
                }
                return;
            case 22:
                VideoProcessingActivity videoProcessingActivity = (VideoProcessingActivity) this.target;
                Intrinsics.checkNotNullParameter(videoProcessingActivity, "this$0");
                try {
                    String outputPath = videoProcessingActivity.createOutputPath();
                    String command = videoProcessingActivity.buildFfmpegCommand(outputPath);
                    // A null command marks an unsupported tool. The thrown exception, whose
                    // message ends with toolId, is handled by the catch below like any other
                    // failure.
                    if (command == null) {
                        throw new IllegalStateException("\u4e0d\u652f\u6301\u7684\u5de5\u5177\u7c7b\u578b: " + videoProcessingActivity.toolId);
                    }
                    videoProcessingActivity.runOnUiThread(new DispatchTask(videoProcessingActivity, command, outputPath, 9));
                    return;
                } catch (Exception e6) {
                    // Unlike the file cases, the failure is handled on the calling thread without
                    // runOnUiThread. processingStarted is reset, and the message is shown, or
                    // "Unknown error" when it is null.
                    videoProcessingActivity.processingStarted = false;
                    String message = e6.getMessage();
                    videoProcessingActivity.showError(message == null ? "Unknown error" : message);
                    return;
                }
            case 23:
                VideoCropActivity videoCropActivity = (VideoCropActivity) this.target;
                Intrinsics.checkNotNullParameter(videoCropActivity, "this$0");
                CropOverlayView cropOverlayView = (CropOverlayView) ((ExportBinding) videoCropActivity.getBinding()).summaryBinding.cropOverlay;
                float width = ((TextureView) ((ExportBinding) videoCropActivity.getBinding()).summaryBinding.textureView).getWidth();
                float height = ((TextureView) ((ExportBinding) videoCropActivity.getBinding()).summaryBinding.textureView).getHeight();
                // imageRect takes the texture view's current pixel size; an empty cropRect is
                // first set to the whole image, so a 1080x608 view gives a crop of 0,0,1080,608.
                cropOverlayView.imageRect.set(0.0f, 0.0f, width, height);
                if (cropOverlayView.cropRect.isEmpty()) {
                    cropOverlayView.cropRect.set(cropOverlayView.imageRect);
                }
                // A ratio of zero or less leaves the crop unchanged.
                if (cropOverlayView.aspectRatio > 0.0f) {
                    cropOverlayView.applyAspectRatio();
                }
                cropOverlayView.invalidate();
                ((CropOverlayView) ((ExportBinding) videoCropActivity.getBinding()).summaryBinding.cropOverlay).setCropRatio(videoCropActivity.selectedRatio);
                return;
            case 15:
                SplitResultActivity splitResultActivity = (SplitResultActivity) this.target;
                Intrinsics.checkNotNullParameter(splitResultActivity, "this$0");
                try {
                    // Unlike case 14, toolId is used here without a fallback.
                    File toolOutputDir2 = FileUtils.getToolOutputDir(splitResultActivity, splitResultActivity.toolId);
                    // The count sits in an IntRef so it can be handed to the posted DispatchTask
                    // after the loop.
                    Ref.IntRef copiedCount = new Ref.IntRef();
                    // Loops over a copy made by toList, because filePaths itself is changed with
                    // set inside the loop.
                    for (String str : (List<String>) kotlin.collections.CollectionsKt.toList(splitResultActivity.filePaths)) {
                        File file4 = new File(str);
                        if (file4.exists()) {
                            File file5 = new File(toolOutputDir2, file4.getName());
                            kotlin.io.FilesKt.copyTo(file4, file5, true, 8192);
                            file4.delete();
                            // indexOf finds the first equal entry. With a duplicate path, only
                            // that entry is replaced; the second occurrence then finds the file
                            // already deleted and skips it.
                            int indexOf = splitResultActivity.filePaths.indexOf(str);
                            if (indexOf >= 0) {
                                List list = splitResultActivity.filePaths;
                                String absolutePath = file5.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                list.set(indexOf, absolutePath);
                            }
                            // The count includes files whose database record later fails to
                            // insert.
                            copiedCount.element++;
                            try {
                                ExportRecord exportRecord = new ExportRecord(file5.getName(), file5.getAbsolutePath(), file5.length(), splitResultActivity.toolId, System.currentTimeMillis());
                                // Any failure to record the export is ignored, so the move of the
                                // remaining files goes on.
                                AppDatabase.lock.getInstance(splitResultActivity).getExportRecordDao().insert(exportRecord);
                            } catch (Exception unused) {
                            }
                        }
                    }
                    // Posts the count and the output folder with code 6; failures before this
                    // point are posted with code 20.
                    splitResultActivity.runOnUiThread(new DispatchTask(copiedCount, splitResultActivity, toolOutputDir2, 6));
                    return;
                } catch (Exception e5) {
                    splitResultActivity.runOnUiThread(new TaskRunnable(splitResultActivity, 20, e5));
                    return;
                }
            case 19:
                ImagePickerActivity imagePickerActivity = (ImagePickerActivity) this.target;
                Intrinsics.checkNotNullParameter(imagePickerActivity, "this$0");
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                String[] strArr2 = {"_id", "bucket_id", "bucket_display_name", "_display_name"};
                Uri uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Cursor query2 = imagePickerActivity.getContentResolver().query(uri2, strArr2, null, null, "date_modified DESC");
                // A null cursor posts two empty lists.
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
                            // Images with a null bucket id are grouped under "unknown", and a null
                            // bucket name becomes empty.
                            String bucketId = query2.getString(bucketIdColumn);
                            if (bucketId == null) {
                                bucketId = "unknown";
                            }
                            String bucketName = query2.getString(bucketNameColumn);
                            if (bucketName == null) {
                                bucketName = "";
                            }
                            // The first image seen for a bucket creates it with a count of 1 and
                            // this image's URI. Because rows come newest first, that URI is the
                            // bucket's most recently modified image. The map looks buckets up by
                            // id, while the list keeps them in first-seen order.
                            if (!linkedHashMap2.containsKey(bucketId)) {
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
                            kotlin.io.CloseableKt.closeFinally(query2, th);
                        }
                    }
                    kotlin.io.CloseableKt.closeFinally(query2, null);
                }
                // Posts all image URIs and the bucket list with code 7.
                imagePickerActivity.runOnUiThread(new DispatchTask(imagePickerActivity, arrayList4, arrayList5, 7));
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time and the original throwable is
        // thrown unchanged. The RuntimeException return type only lets a caller write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
