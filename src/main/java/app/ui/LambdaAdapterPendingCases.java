package app.ui;

// Left out of the build (build/left-out.txt): the parts of LambdaAdapter that name screens or classes
// not in the build yet, moved here verbatim. When a screen lands, move its case (and its imports)
// back into LambdaAdapter.

import app.gif.ui.ImageSequenceAdapter;
import app.pdf.task.PdfTool;
import app.pdf.task.SignItem;
import app.spec.Spec;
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
import com.brisabex.offline.document.ui.pdf.PdfSignActivity;
import com.brisabex.offline.document.ui.pdf.PdfSplitActivity;
import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity;
import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity;
import com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity;
import com.brisabex.offline.document.ui.pdf.PdfToPptActivity;
import com.brisabex.offline.document.ui.pdf.PdfToTxtActivity;
import com.brisabex.offline.document.ui.pdf.PdfToWordActivity;
import com.brisabex.offline.document.ui.pdf.PdfToolsActivity;
import com.brisabex.offline.document.ui.pdf.PdfUnlockActivity;
import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;
import com.brisabex.offline.document.ui.pdf.PptToPdfActivity;
import com.brisabex.offline.document.ui.pdf.TxtToPdfActivity;
import com.brisabex.offline.document.ui.pdf.WordToPdfActivity;
import com.brisabex.offline.gif.ui.gif.GifMergeActivity;
import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;

final class LambdaAdapterPendingCases {
    // cases of: public final Object invoke(Object arg) {
    void pending() {
        switch (kind) {
                case 3:
                    DiffItem diff = (DiffItem) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diff, "diff");
                    PdfCompareActivity pdfCompareActivity = (PdfCompareActivity) this.target;
                    pdfCompareActivity.showPage(diff.pageIndex);
                    return unit;
                case 5:
                    SignItem signItem = (SignItem) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signItem, "it");
                    // Gives true only when the item's pageIndex equals the activity's currentPage,
                    // so pageIndex 3 with currentPage 3 gives true and pageIndex 2 gives false.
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
                    // An unknown tool id leaves intent null, so the tap does nothing. Both
                    // "pdf_add_watermark" and "pdf_watermark" open the watermark screen.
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
                    if (intent != null) {
                        pdfToolsActivity.startActivity(intent);
                        return unit;
                    }
                    return unit;
        }
    }

    // cases of: public final void handleIndex(int index) {
    void pending() {
        switch (kind) {
            case 4:
                PdfMergeActivity pdfMergeActivity = (PdfMergeActivity) target;
                ArrayList files = pdfMergeActivity.files;
                if (index < 0 || index >= files.size()) {
                    inRangeFlag = 0;
                }
                if (inRangeFlag != 0) {
                    files.remove(index);
                    androidx.recyclerview.widget.RecyclerView.Adapter mergeAdapter = pdfMergeActivity.mergeAdapter;
                    if (mergeAdapter != null) {
                        // Unlike kind 2, a null mergeAdapter here never returns normally.
                        mergeAdapter.notifyDataSetChanged();
                        pdfMergeActivity.updateState();
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mergeAdapter");
                    throw null;
                }
                return;
            case 9:
                GifMergeActivity gifMergeActivity = (GifMergeActivity) target;
                ImageSequenceAdapter imageSequenceAdapter = gifMergeActivity.mergeAdapter;
                if (imageSequenceAdapter != null) {
                    imageSequenceAdapter.removeItem(index);
                    gifMergeActivity.refreshUi();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mergeAdapter");
                throw null;
            case 10:
                ImagesToGifActivity imagesToGifActivity = (ImagesToGifActivity) target;
                ImageSequenceAdapter imageAdapter = imagesToGifActivity.imageAdapter;
                if (imageAdapter != null) {
                    imageAdapter.removeItem(index);
                    // The preview is refreshed before the state is updated.
                    imagesToGifActivity.updatePreview();
                    imagesToGifActivity.updateControls();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                throw null;
        }
    }

    // cases of: public final void handleDuration(long duration) {
    void pending() {
        switch (kind) {
        }
    }

}
