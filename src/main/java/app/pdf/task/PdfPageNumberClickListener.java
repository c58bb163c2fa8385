/*
 * Handles the clicks of the page-number screen, picked by the action number fixed at construction.
 * The actions cover leaving after cancelling any running render job, picking a PDF, three
 * text-color presets that refresh the preview, previous and next paging, a jump-to-page dialog,
 * and starting generation. Generation reads the start number and skip count from the form and
 * packs them with the activity's style settings into a PageNumberConfig. It then launches
 * PageNumberTask in the lifecycle scope and keeps the job in renderJob so the back action can
 * cancel it.
 */
package app.pdf.task;

import android.view.View;
import android.widget.EditText;

import app.audio.merge.DialogActionListener;
import app.jaldetro.PageNumberConfig;
import app.ui.binding2.PdfPageNumberBinding;
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

public final class PdfPageNumberClickListener implements View.OnClickListener {
    /**
     * Chosen at construction; selects the one branch of onClick that this instance runs.
     */
    public final int action;
    public final PdfPageNumberActivity this$0;

    public PdfPageNumberClickListener(PdfPageNumberActivity pdfPageNumberActivity, int i) {
        this.action = i;
        this.this$0 = pdfPageNumberActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PdfPageNumberActivity pdfPageNumberActivity = this.this$0;
        switch (i) {
            case 0:
                int i2 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                kotlinx.coroutines.Job job = pdfPageNumberActivity.renderJob;
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, null);
                }
                pdfPageNumberActivity.finish();
                return;
            case 1:
                int i3 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                int pickerState = PdfPickerActivity.DEFAULT_STATE;
                // Request code 9001 tags the picker result; the picker is filtered to pdf files
                // and gets no title.
                pdfPageNumberActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfPageNumberActivity, "pdf", null), 9001);
                return;
            case 2:
                int i4 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                // Actions 2 and 7 and any other value each store a fixed ARGB color and redraw the
                // preview with it.
                pdfPageNumberActivity.textColor = -15374912;
                pdfPageNumberActivity.updatePreview();
                return;
            case 3:
                int i5 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                int i6 = pdfPageNumberActivity.currentPage - 1;
                // Paging stays within 0 to pageCount - 1. Example: on the first page currentPage 0
                // gives -1, which is rejected, so nothing happens.
                if (i6 >= 0 && i6 < pdfPageNumberActivity.pageCount) {
                    pdfPageNumberActivity.showPage(i6);
                    return;
                }
                return;
            case 4:
                int i7 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                int i8 = pdfPageNumberActivity.currentPage + 1;
                // Same bounds check; on the last page currentPage + 1 equals pageCount and is
                // rejected.
                if (i8 >= 0 && i8 < pdfPageNumberActivity.pageCount) {
                    pdfPageNumberActivity.showPage(i8);
                    return;
                }
                return;
            case 5:
                int i9 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                // The jump dialog is offered only when there is more than one page.
                if (pdfPageNumberActivity.pageCount > 1) {
                    final EditText editText = new EditText(pdfPageNumberActivity);
                    // Input type 2 is the number class, so the keyboard offers digits.
                    editText.setInputType(2);
                    editText.setHint("输入页码 (1-" + pdfPageNumberActivity.pageCount + ")");
                    // The field is prefilled with the current page as a 1-based number and fully
                    // selected, so typing replaces it.
                    editText.setText(String.valueOf(pdfPageNumberActivity.currentPage + 1));
                    editText.selectAll();
                    editText.setPadding(60, 40, 60, 40);
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(pdfPageNumberActivity);
                    alertDialogBuilder.setTitle("跳转到指定页");
                    alertDialogBuilder.setView(editText);
                    // DialogActionListener receives the field and this activity and handles the
                    // positive button.
                    alertDialogBuilder.setPositiveButton("跳转", new DialogActionListener(editText, 3, pdfPageNumberActivity));
                    alertDialogBuilder.setNegativeButton("取消", null);
                    alertDialogBuilder.show();
                    editText.requestFocus();
                    // The keyboard is raised for the field 200 ms after the dialog is shown.
                    editText.postDelayed(new app.actionmode.TaskRunnable(pdfPageNumberActivity, 12, editText), 200L);
                    return;
                }
                return;
            case 6:
                int i10 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                // With no file chosen, generation does nothing.
                if (pdfPageNumberActivity.filePath.length() == 0) {
                    return;
                }
                Integer startValue = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((PdfPageNumberBinding) pdfPageNumberActivity.getBinding()).etStartNumber.getText()));
                // A blank or non-numeric start number falls back to 1. An empty field gives "" and
                // a null Editable gives "null", and both parse to null.
                int intValue = startValue != null ? startValue.intValue() : 1;
                // A missing or non-numeric skip count gives 0. Example: 3 yields the indices {0,
                // 1, 2}, while 0 or a negative value gives an empty range and so an empty set.
                Integer skipValue = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((PdfPageNumberBinding) pdfPageNumberActivity.getBinding()).etSkipPages.getText()));
                // Indices of the leading pages that get no number
                Set set = kotlin.collections.CollectionsKt.toSet(kotlin.ranges.RangesKt.until(0, skipValue != null ? skipValue.intValue() : 0));
                // The style fields are copied into the config now, so changes made while the job
                // runs do not reach it.
                PageNumberConfig pageNumberConfig = new PageNumberConfig(pdfPageNumberActivity.numberFormat, pdfPageNumberActivity.numberPosition, pdfPageNumberActivity.fontSize, pdfPageNumberActivity.textColor, pdfPageNumberActivity.boldText, intValue, set);
                String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(pdfPageNumberActivity.filePath));
                String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
                File file = new File(pdfPageNumberActivity.getCacheDir(), "pdf_page_number_temp");
                file.mkdirs();
                // Output goes to a temp folder under the cache, named with the fixed prefix, the
                // source name without its extension and a 14-digit timestamp.
                String absolutePath = new File(file, "PDF添加页码_" + baseName + '_' + format + ".pdf").getAbsolutePath();
                ((PdfPageNumberBinding) pdfPageNumberActivity.getBinding()).btnGenerate.setEnabled(false);
                ((PdfPageNumberBinding) pdfPageNumberActivity.getBinding()).btnGenerate.setText("生成中...");
                ((PdfPageNumberBinding) pdfPageNumberActivity.getBinding()).progressBar.setVisibility(0);
                ((PdfPageNumberBinding) pdfPageNumberActivity.getBinding()).progressBar.setIndeterminate(true);
                // The job is stored so the back action can cancel it; the lifecycle scope also
                // cancels it when the activity is destroyed.
                pdfPageNumberActivity.renderJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pdfPageNumberActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) -> PageNumberTaskKt.PageNumberTask(pdfPageNumberActivity, absolutePath, pageNumberConfig, continuation));
                return;
            case 7:
                int i11 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                pdfPageNumberActivity.textColor = -16777216;
                pdfPageNumberActivity.updatePreview();
                return;
            default:
                int i12 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                pdfPageNumberActivity.textColor = -10395295;
                pdfPageNumberActivity.updatePreview();
                return;
        }
    }
}
