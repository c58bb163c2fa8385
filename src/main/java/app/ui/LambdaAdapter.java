/*
 * Routes one-argument callbacks from many screens through one Kotlin Function1, choosing the
 * behaviour by the integer kind fixed at construction and casting the stored target to the type
 * that kind expects. invoke handles some kinds inline: launching PDF tool screens, testing a
 * signature's page, decoding a zip entry into a Bitmap, toggling an album selection, reading a
 * duration or cutting a substring. It passes the other kinds to handleIndex, handleDuration,
 * openSpec or onToolSelected, which each switch on the same kind again. A kind paired with a
 * target or argument of another type fails with ClassCastException at the cast. Any throwable
 * raised inside invoke leaves it unchanged through rethrow.
 */
package app.ui;

import app.gif.ui.ImageSequenceAdapter;
import com.brisabex.offline.gif.ui.gif.GifMergeActivity;
import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;
import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import toolconfig.ToolItemConfig;
import com.ralvonia.formatfactory.ui.image.ImageConvertActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;

import app.binding.editor.CompressActivityBinding;
import app.jaldetro.DiffItem;
import app.pdf.task.SignItem;

import com.brisabex.offline.video.ui.widget.CropOverlayView;
import app.video.listeners.VideoRotateRunnable;
import com.brisabex.offline.video.ui.video.VideoRotateActivity;
import com.brisabex.offline.video.ui.video.VideoCompressActivity;
import com.brisabex.offline.video.ui.video.VideoVolumeActivity;
import app.player.SwitchRunnable;
import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.ralvonia.decompressionking.R;
import com.brisabex.offline.document.ui.preview.PdfPreviewActivity;
import com.brisabex.offline.document.ui.result.SplitResultActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import app.spec.Spec;
import com.brisabex.offline.idphoto.ui.IdPhotoActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoSpecDetailActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoSpecListActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.document.ui.pdf.ImageToPdfActivity;
import app.pdf.task.PdfTool;
import com.brisabex.offline.document.ui.pdf.ExcelToPdfActivity;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;
import com.brisabex.offline.document.ui.pdf.PdfCompressActivity;
import com.brisabex.offline.document.ui.pdf.PdfCropActivity;
import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;
import com.brisabex.offline.document.ui.pdf.PdfEncryptActivity;
import com.brisabex.offline.document.ui.pdf.PdfExtractActivity;
import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;
import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity;
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;
import com.brisabex.offline.document.ui.pdf.PdfRepairActivity;
import com.brisabex.offline.document.ui.pdf.PdfRotateActivity;
import com.brisabex.offline.document.ui.pdf.PdfSplitActivity;
import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity;
import com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity;
import com.brisabex.offline.document.ui.pdf.PdfToPptActivity;
import com.brisabex.offline.document.ui.pdf.PdfToTxtActivity;
import com.brisabex.offline.document.ui.pdf.PdfToWordActivity;
import com.brisabex.offline.document.ui.pdf.PdfToolsActivity;
import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity;
import com.brisabex.offline.document.ui.pdf.PdfSignActivity;
import com.brisabex.offline.document.ui.pdf.PdfUnlockActivity;
import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;
import com.brisabex.offline.document.ui.pdf.PptToPdfActivity;
import com.brisabex.offline.document.ui.pdf.TxtToPdfActivity;
import com.brisabex.offline.document.ui.pdf.WordToPdfActivity;


// Single-argument callback whose behaviour is selected by kind
public final class LambdaAdapter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in invoke and again inside each helper, so a kind must match both the
     * argument callers pass and the class of target; for example kind 16 needs a Number argument
     * and a VideoCompressActivity target.
     */
    public final int kind;
    /**
     * The receiver the chosen branch casts to: an activity for most kinds, a ZipFile for kind 7, a
     * FileInputStream for kind 14 and a CharSequence for the default substring branch.
     */
    public final Object target;

    public LambdaAdapter(Object target, int kind) {
        // Gives arity 1 to the Kotlin Lambda base, matching the single parameter of invoke.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 2, 4, 9, 10 and 15 go to handleIndex, 11 and 13 to openSpec, 16 to 20 to
     * handleDuration. Any unlisted value, including negative ones
     * and those above 20, falls to the default branch.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            // Kinds that act only by side effect return this Unit instance rather than a value of
            // their own.
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            int kind = this.kind;
            // Only kind 5 reads this flag: it starts true and is cleared when the page numbers
            // differ.
            boolean result = true;
            // Every kind from 2 to 20 has a case, and kind 24 goes to onToolSelected, so kinds 0,
            // 1 and 21 to 23 reach the substring branch.
            switch (kind) {
                case 2:
                    // handleIndex switches on kind again and names only 2, 9 and 10, so kinds 4
                    // and 15 end in its default branch, which passes the index to a
                    // VideoProcessingActivity as progress.
                    handleIndex(((Number) arg).intValue());
                    return unit;
                case 3:
                    DiffItem diff = (DiffItem) arg;
                    // A null difference throws here, before any page change.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diff, "diff");
                    PdfCompareActivity pdfCompareActivity = (PdfCompareActivity) this.target;
                    // Only the page index stored on the difference is used.
                    pdfCompareActivity.showPage(diff.pageIndex);
                    return unit;
                case 4:
                    handleIndex(((Number) arg).intValue());
                    return unit;
                case 5:
                    SignItem signItem = (SignItem) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signItem, "it");
                    // Works as a predicate: TRUE when the signature item's page equals the
                    // activity's current page, FALSE otherwise; for example pageIndex 2 with
                    // currentPage 3 gives FALSE.
                    if (signItem.pageIndex != ((PdfSignActivity) this.target).currentPage) {
                        result = false;
                    }
                    return Boolean.valueOf(result);
                case 6:
                    PdfTool tool = (PdfTool) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tool, "tool");
                    PdfToolsActivity pdfToolsActivity = (PdfToolsActivity) this.target;
                    pdfToolsActivity.getClass();
                    String toolId = tool.toolId;
                    Intent intent = null;
                    // Maps the tool id to a screen. Both pdf_add_watermark and pdf_watermark open
                    // the watermark screen. A null id throws NullPointerException, because a
                    // switch on a String calls hashCode.
                    switch (toolId) {
                        case "pdf_to_excel":
                            intent = new Intent(pdfToolsActivity, PdfToExcelActivity.class);
                            break;
                        case "pdf_jpg_to_pdf":
                            intent = new Intent(pdfToolsActivity, ImageToPdfActivity.class);
                            break;
                        case "pdf_ppt_to_pdf":
                            intent = new Intent(pdfToolsActivity, PptToPdfActivity.class);
                            break;
                        case "pdf_word_to_pdf":
                            intent = new Intent(pdfToolsActivity, WordToPdfActivity.class);
                            break;
                        case "pdf_redact":
                            intent = new Intent(pdfToolsActivity, PdfRedactActivity.class);
                            break;
                        case "pdf_repair":
                            intent = new Intent(pdfToolsActivity, PdfRepairActivity.class);
                            break;
                        case "pdf_rotate":
                            intent = new Intent(pdfToolsActivity, PdfRotateActivity.class);
                            break;
                        case "pdf_to_jpg":
                            intent = new Intent(pdfToolsActivity, PdfToJpgActivity.class);
                            break;
                        case "pdf_to_ppt":
                            intent = new Intent(pdfToolsActivity, PdfToPptActivity.class);
                            break;
                        case "pdf_to_txt":
                            intent = new Intent(pdfToolsActivity, PdfToTxtActivity.class);
                            break;
                        case "pdf_unlock":
                            intent = new Intent(pdfToolsActivity, PdfUnlockActivity.class);
                            break;
                        case "pdf_add_page_number":
                            intent = new Intent(pdfToolsActivity, PdfPageNumberActivity.class);
                            break;
                        case "pdf_compress":
                            intent = new Intent(pdfToolsActivity, PdfCompressActivity.class);
                            break;
                        case "pdf_crop":
                            intent = new Intent(pdfToolsActivity, PdfCropActivity.class);
                            break;
                        case "pdf_sign":
                            intent = new Intent(pdfToolsActivity, PdfSignActivity.class);
                            break;
                        case "pdf_encrypt":
                            intent = new Intent(pdfToolsActivity, PdfEncryptActivity.class);
                            break;
                        case "pdf_to_pdfa":
                            intent = new Intent(pdfToolsActivity, PdfToPdfaActivity.class);
                            break;
                        case "pdf_to_word":
                            intent = new Intent(pdfToolsActivity, PdfToWordActivity.class);
                            break;
                        case "pdf_html_to_pdf":
                            intent = new Intent(pdfToolsActivity, HtmlToPdfActivity.class);
                            break;
                        case "pdf_txt_to_pdf":
                            intent = new Intent(pdfToolsActivity, TxtToPdfActivity.class);
                            break;
                        case "pdf_delete_page":
                            intent = new Intent(pdfToolsActivity, PdfDeletePagesActivity.class);
                            break;
                        case "pdf_add_watermark":
                        case "pdf_watermark":
                            intent = new Intent(pdfToolsActivity, PdfWatermarkActivity.class);
                            break;
                        case "pdf_merge":
                            intent = new Intent(pdfToolsActivity, PdfMergeActivity.class);
                            break;
                        case "pdf_split":
                            intent = new Intent(pdfToolsActivity, PdfSplitActivity.class);
                            break;
                        case "pdf_organize":
                            intent = new Intent(pdfToolsActivity, PdfOrganizeActivity.class);
                            break;
                        case "pdf_excel_to_pdf":
                            intent = new Intent(pdfToolsActivity, ExcelToPdfActivity.class);
                            break;
                        case "pdf_compare":
                            intent = new Intent(pdfToolsActivity, PdfCompareActivity.class);
                            break;
                        case "pdf_extract_page":
                            intent = new Intent(pdfToolsActivity, PdfExtractActivity.class);
                            break;
                    }
                    // An id that matches no case leaves intent null and ends here with nothing
                    // launched and no message, unlike onToolSelected, which shows a toast.
                    if (intent != null) {
                        pdfToolsActivity.startActivity(intent);
                        return unit;
                    }
                    return unit;
                case 7:
                    ZipEntry zipEntry = (ZipEntry) arg;
                    // An IOException from opening the entry escapes through the outer catch and
                    // rethrow without being wrapped.
                    InputStream inputStream = ((ZipFile) this.target).getInputStream(zipEntry);
                    Bitmap bitmap;
                    try {
                        // decodeStream returns null for data it cannot decode, so this kind can
                        // return a null Bitmap instead of throwing.
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (Throwable e) {
                        // If decoding fails, the stream is closed with that failure as the cause,
                        // so an error from close is attached to it instead of replacing it, and
                        // the original throwable is then propagated.
                        try {
                            throw e;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(inputStream, e);
                        }
                    }
                    // After a successful decode the stream is closed with no cause, so an error
                    // from close is thrown by itself and the bitmap is lost.
                    kotlin.io.CloseableKt.closeFinally(inputStream, null);
                    return bitmap;
                case 8:
                    String path = (String) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
                    SplitResultActivity splitResultActivity = (SplitResultActivity) this.target;
                    splitResultActivity.getClass();
                    File file = new File(path);
                    // A path whose file does not exist is ignored with no feedback. An existing
                    // file opens the preview with the full path and the bare name as extras; for
                    // example a path ending in part_1.pdf passes file_name part_1.pdf.
                    if (file.exists()) {
                        Intent previewIntent = new Intent(splitResultActivity, PdfPreviewActivity.class);
                        previewIntent.putExtra("file_path", path);
                        previewIntent.putExtra("file_name", file.getName());
                        splitResultActivity.startActivity(previewIntent);
                        return unit;
                    }
                    return unit;
                case 9:
                    handleIndex(((Number) arg).intValue());
                    return unit;
                case 10:
                    handleIndex(((Number) arg).intValue());
                    return unit;
                case 11:
                    // openSpec switches on kind again: kind 11 starts the detail screen from an
                    // IdPhotoActivity and kind 13 from an IdPhotoSpecListActivity.
                    openSpec((Spec) arg);
                    return unit;
                case 12:
                    Uri uri = (Uri) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
                    IdPhotoAlbumActivity idPhotoAlbumActivity = (IdPhotoAlbumActivity) this.target;
                    // Choosing the uri that is already selected clears the selection by storing
                    // null, and any other uri replaces it, so at most one uri is selected at a
                    // time.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(idPhotoAlbumActivity.selectedUri, uri)) {
                        uri = null;
                    }
                    idPhotoAlbumActivity.selectedUri = uri;
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = idPhotoAlbumActivity.adapter;
                    if (adapter != null) {
                        // The whole list is rebound, so both the previously selected row and the
                        // newly selected row redraw before updateSelection runs.
                        adapter.notifyDataSetChanged();
                        idPhotoAlbumActivity.updateSelection();
                        return unit;
                    }
                    // The adapter must be set before any selection. If it is null, Kotlin's
                    // UninitializedPropertyAccessException is thrown, so the throw null after it
                    // never runs.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                case 13:
                    openSpec((Spec) arg);
                    return unit;
                case 14:
                    MediaMetadataRetriever retriever = (MediaMetadataRetriever) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retriever, "retriever");
                    // The retriever reads from the target stream's file descriptor, so that stream
                    // must still be open when this kind runs. An IOException from getFD propagates
                    // unwrapped.
                    retriever.setDataSource(((FileInputStream) this.target).getFD());
                    String value = retriever.extractMetadata(9);
                    long duration;
                    // A missing value and a null result from toLongOrNull both give 0.
                    if (value != null) {
                        // toLongOrNull accepts only a whole number, so "12500" yields 12500, while
                        // "12.5" yields null and therefore 0.
                        Long parsed = kotlin.text.StringsKt.toLongOrNull(value);
                        if (parsed != null) {
                            duration = parsed.longValue();
                        } else {
                            duration = 0;
                        }
                    } else {
                        duration = 0;
                    }
                    return Long.valueOf(duration);
                case 15:
                    handleIndex(((Number) arg).intValue());
                    return unit;
                case 16:
                    // handleDuration switches on kind again: 16 to 19 have their own cases, and 20
                    // falls to its default branch, which reapplies the volume on a
                    // VideoVolumeActivity.
                    handleDuration(((Number) arg).longValue());
                    return unit;
                case 17:
                    handleDuration(((Number) arg).longValue());
                    return unit;
                case 18:
                    handleDuration(((Number) arg).longValue());
                    return unit;
                case 19:
                    handleDuration(((Number) arg).longValue());
                    return unit;
                case 20:
                    handleDuration(((Number) arg).longValue());
                    return unit;
                case 24:
                    // onToolSelected acts only when kind is 24. With any other kind its switch
                    // finds no case and it returns without effect.
                    onToolSelected((ToolItemConfig) arg);
                    return unit;
                default:
                    // The target must be a CharSequence and arg an IntRange.
                    kotlin.ranges.IntRange range = (kotlin.ranges.IntRange) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(range, "it");
                    // The range includes both ends, so on "abcdef" the range 1..3 gives "bcd". A
                    // range beyond the text's length throws IndexOutOfBoundsException.
                    return kotlin.text.StringsKt.substring((CharSequence) this.target, range);
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Writing throw here only tells the compiler that this path
            // ends, so checked and unchecked throwables both leave invoke unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the image tool screen named by the selected tool's id. An id without a case shows the
     * coming-soon toast instead of launching anything; for example image_rotate opens the
     * transform screen.
     */
    public final void onToolSelected(ToolItemConfig toolItemConfig) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 24:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolItemConfig, "tool");
                ImageConvertActivity imageConvertActivity = (ImageConvertActivity) target;
                imageConvertActivity.getClass();
                String toolId = toolItemConfig.toolId;
                Intent intent = null;
                switch (toolId) {
                    case "image_batch":
                        intent = new Intent(imageConvertActivity, ImageBatchProcessActivity.class);
                        break;
                    case "image_format_convert":
                        intent = new Intent(imageConvertActivity, ImageFormatConvertActivity.class);
                        break;
                    case "image_crop":
                        intent = new Intent(imageConvertActivity, ImageCropActivity.class);
                        break;
                    case "image_size":
                        intent = new Intent(imageConvertActivity, ImageSizeActivity.class);
                        break;
                    case "image_dpi":
                        intent = new Intent(imageConvertActivity, ImageDpiActivity.class);
                        break;
                    case "image_adjust":
                        intent = new Intent(imageConvertActivity, ImageColorAdjustActivity.class);
                        break;
                    case "image_resize":
                        intent = new Intent(imageConvertActivity, ImageResizeActivity.class);
                        break;
                    case "image_rotate":
                        intent = new Intent(imageConvertActivity, ImageTransformActivity.class);
                        break;
                    case "image_filter":
                        intent = new Intent(imageConvertActivity, ImageFilterActivity.class);
                        break;
                    case "image_stitch":
                        intent = new Intent(imageConvertActivity, ImageStitchActivity.class);
                        break;
                    case "image_remove_watermark":
                        intent = new Intent(imageConvertActivity, ImageRemoveWatermarkActivity.class);
                        break;
                    case "image_watermark":
                        intent = new Intent(imageConvertActivity, ImageWatermarkActivity.class);
                        break;
                }
                if (intent != null) {
                    imageConvertActivity.startActivity(intent);
                    return;
                } else {
                    imageConvertActivity.showToastRes(R.string.toast_feature_coming_soon);
                    return;
                }
        }
    }

    /**
     * Removes or reports the item at index on list screens chosen by kind. In this method only
     * kind 2 checks the bounds itself.
     */
    public final void handleIndex(int index) {
        boolean inRange = false;
        int kind = this.kind;
        int inRangeFlag = 1;
        Object target = this.target;
        switch (kind) {
            case 2:
                ImageToPdfActivity imageToPdfActivity = (ImageToPdfActivity) target;
                ArrayList images = imageToPdfActivity.images;
                // Indices outside 0 to size minus 1 are ignored: with three images, index 3 or -1
                // removes nothing and updateState is not called.
                if (index >= 0 && index < images.size()) {
                    inRange = true;
                }
                if (inRange) {
                    // Removes by position, because index is an int. The adapter is then told about
                    // that single position, so only that row is updated.
                    images.remove(index);
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = imageToPdfActivity.adapter;
                    if (adapter != null) {
                        // A null adapter skips the notification, but updateState still runs.
                        adapter.notifyItemRemoved(index);
                    }
                    imageToPdfActivity.updateState();
                    return;
                }
                return;
            case 9:
                GifMergeActivity gifMergeActivity = (GifMergeActivity) target;
                ImageSequenceAdapter imageSequenceAdapter = gifMergeActivity.mergeAdapter;
                if (imageSequenceAdapter != null) {
                    // The item is removed through the adapter first, so refreshUi runs after the
                    // sequence is shortened.
                    imageSequenceAdapter.removeItem(index);
                    gifMergeActivity.refreshUi();
                    return;
                }
                // Kotlin's UninitializedPropertyAccessException is raised when mergeAdapter is
                // unset, so the throw null below never runs.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mergeAdapter");
                throw null;
            case 10:
                ImagesToGifActivity imagesToGifActivity = (ImagesToGifActivity) target;
                ImageSequenceAdapter imageAdapter = imagesToGifActivity.imageAdapter;
                if (imageAdapter != null) {
                    imageAdapter.removeItem(index);
                    // After the removal, the preview is refreshed before the controls.
                    imagesToGifActivity.updatePreview();
                    imagesToGifActivity.updateControls();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
            default:
                // Kinds 4 and 15, and any other kind not named above, land here and pass the value
                // unchanged; for example 40 becomes updateProgress(40).
                VideoProcessingActivity videoProcessingActivity = (VideoProcessingActivity) target;
                videoProcessingActivity.updateProgress(index);
                return;
        }
    }

    /**
     * Applies a duration value to video screens chosen by kind. Of the kinds invoke passes here,
     * 16, 17, 18 and 19 have their own cases and the rest run the default.
     */
    public final void handleDuration(long duration) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 16:
                // Only a positive duration replaces the stored one. With 5000 stored and a
                // duration of 0, the label still shows formatTime(5000).
                if (duration > 0) {
                    ((VideoCompressActivity) target).durationMs = duration;
                }
                VideoCompressActivity videoCompressActivity = (VideoCompressActivity) target;
                // The label is refreshed in every case, from the stored field and not from the
                // argument.
                CompressActivityBinding binding = VideoCompressActivity.getCompressBinding(videoCompressActivity);
                String text = videoCompressActivity.getCompressor().formatTime(videoCompressActivity.durationMs);
                binding.durationText.setText(text);
                return;
            case 17:
                VideoCropActivity videoCropActivity = (VideoCropActivity) target;
                // Hides the progress view with View.GONE (8), then posts SwitchRunnable with 23 to
                // the crop overlay, so that work runs later on the UI thread instead of inside
                // this callback.
                VideoCropActivity.bindingOf(videoCropActivity).summaryBinding.progressDeskew.setVisibility(8);
                ((CropOverlayView) ((app.binding.editor.ExportBinding) videoCropActivity.getBinding()).summaryBinding.cropOverlay)
                        .post(new SwitchRunnable(videoCropActivity, 23));
                return;
            case 18:
                VideoRotateActivity videoRotateActivity = (VideoRotateActivity) target;
                // The preview view is cast to TextureView and checked for null before anything is
                // posted.
                View videoView = (TextureView) VideoRotateActivity.bindingOf(videoRotateActivity).videoPreview.videoView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(videoView, "videoView");
                // Posting makes VideoRotateRunnable with 1 run later, from the view's message
                // queue on the UI thread.
                videoView.post(new VideoRotateRunnable(videoRotateActivity, 1));
                return;
            case 19:
                VideoTrimActivity videoTrimActivity = (VideoTrimActivity) target;
                // Resets the trim range to the whole clip: start 0 and end equal to the duration,
                // so 8000 gives 0 to 8000.
                videoTrimActivity.durationMs = duration;
                videoTrimActivity.startMs = 0L;
                videoTrimActivity.endMs = duration;
                // The labels are updated from the new fields before the slider is set back to its
                // two ends, 0 and 100, whatever the duration.
                videoTrimActivity.updateTimeLabels();
                ((app.binding.editor.AudioMergeBinding) videoTrimActivity.getBinding()).rangeSlider.setValues(kotlin.collections.CollectionsKt.listOf(new Float[]{Float.valueOf(0.0f), Float.valueOf(100.0f)}));
                return;
            default:
                VideoVolumeActivity videoVolumeActivity = (VideoVolumeActivity) target;
                // Kind 20, and any kind not named above, reapplies the volume.
                videoVolumeActivity.applyVolume();
                return;
        }
    }

    /**
     * Opens the spec detail screen with the spec's category id and name as extras. Kind 11 uses an
     * IdPhotoActivity target and every other kind uses an IdPhotoSpecListActivity.
     */
    public final void openSpec(Spec spec) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spec, "spec");
                IdPhotoActivity idPhotoActivity = (IdPhotoActivity) target;
                idPhotoActivity.getClass();
                idPhotoActivity.startActivity(new Intent(idPhotoActivity, IdPhotoSpecDetailActivity.class).putExtra("extra_category_id", spec.categoryId).putExtra("extra_spec_name", spec.name));
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spec, "spec");
                IdPhotoSpecListActivity idPhotoSpecListActivity = (IdPhotoSpecListActivity) target;
                idPhotoSpecListActivity.startActivity(new Intent(idPhotoSpecListActivity, IdPhotoSpecDetailActivity.class).putExtra("extra_category_id", spec.categoryId).putExtra("extra_spec_name", spec.name));
                return;
        }
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased to Throwable, so this cast is unchecked and cannot fail, which lets a
        // checked exception leave a method that declares none. The RuntimeException return type is
        // never actually produced.
        throw (T) thrown;
    }
}
