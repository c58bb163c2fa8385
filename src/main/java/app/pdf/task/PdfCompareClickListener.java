/*
 * Routes every button of the PDF comparison screen through one listener, with the branch picked by
 * the integer given at construction. Cases 0 to 2 leave the screen or open the file picker, and
 * case 3 starts the comparison as a coroutine whose job is kept on the activity. Cases 4 to 6 move
 * between result pages, and all remaining values set the difference filter. All state read and
 * written lives on the activity.
 */
package app.pdf.task;

import android.view.View;
import android.widget.EditText;

import app.audio.merge.DialogActionListener;
import app.jaldetro.DiffType;
import app.ui.binding2.ComparePageBinding;
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;

public final class PdfCompareClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 9 have their own cases and any other value falls
     * to the default, which applies the MODIFIED filter.
     */
    public final int clickAction;
    public final PdfCompareActivity activity;

    public PdfCompareClickListener(PdfCompareActivity pdfCompareActivity, int i) {
        this.clickAction = i;
        this.activity = pdfCompareActivity;
    }

    @Override
    public final void onClick(View view) {
        int inRange = 0;
        int action = this.clickAction;
        final PdfCompareActivity pdfCompareActivity = this.activity;
        switch (action) {
            case 0: {
                int initialMode = PdfCompareActivity.initialMode;
                // The job started in case 3 is cancelled before the activity finishes; it is null
                // when no comparison has been launched yet.
                kotlinx.coroutines.Job job = pdfCompareActivity.compareJob;
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, null);
                }
                pdfCompareActivity.finish();
                return;
            }
            case 1: {
                int initialMode = PdfCompareActivity.initialMode;
                pdfCompareActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfCompareActivity, "pdf", "PDF对比"), 7001);
                return;
            }
            case 2: {
                int initialMode = PdfCompareActivity.initialMode;
                // Same picker as case 1; only the request code differs, 7002 instead of 7001, and
                // that is what separates this pick from the other one.
                pdfCompareActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfCompareActivity, "pdf", "PDF对比"), 7002);
                return;
            }
            case 3: {
                int initialMode = PdfCompareActivity.initialMode;
                // Both paths must be non-empty; otherwise break leaves the switch and, with
                // nothing after it, the click does nothing.
                if (pdfCompareActivity.oldFilePath.length() == 0 || pdfCompareActivity.newFilePath.length() == 0) {
                    break;
                }
                ((ComparePageBinding) pdfCompareActivity.getBinding()).compareButton.setEnabled(false);
                ((ComparePageBinding) pdfCompareActivity.getBinding()).compareButton.setText("比对中...");
                ((ComparePageBinding) pdfCompareActivity.getBinding()).progressBar.setVisibility(0);
                ((ComparePageBinding) pdfCompareActivity.getBinding()).progressBar.setIndeterminate(true);
                ((ComparePageBinding) pdfCompareActivity.getBinding()).statusText.setVisibility(0);
                ((ComparePageBinding) pdfCompareActivity.getBinding()).statusText.setText("正在智能比对两份PDF文件，请稍候...");
                // The status text is replaced when these two fields differ by more than 50, e.g.
                // 120 and 60 give 60 and switch the message, while 80 and 40 give 40 and keep the
                // first one.
                if (Math.abs(pdfCompareActivity.diffFilterType - pdfCompareActivity.selectedDiffType) > 50) {
                    ((ComparePageBinding) pdfCompareActivity.getBinding()).statusText.setText("两份文件页数差距较大，比对耗时稍长，请耐心等待");
                }
                // The job is stored on the activity so case 0 can cancel it; it runs in the
                // activity's lifecycle scope.
                pdfCompareActivity.compareJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pdfCompareActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CompareTask(pdfCompareActivity, null));
                return;
            }
            case 4: {
                int initialMode = PdfCompareActivity.initialMode;
                int previousPage = pdfCompareActivity.currentPage - 1;
                // currentPage is a zero-based index, so the target must lie in 0 to pageCount
                // minus 1; from page 0 the target is -1 and the click is ignored.
                if (previousPage >= 0 && previousPage < pdfCompareActivity.pageCount) {
                    inRange = 1;
                }
                if (inRange != 0) {
                    pdfCompareActivity.showPage(previousPage);
                    return;
                }
                return;
            }
            case 5: {
                int initialMode = PdfCompareActivity.initialMode;
                int nextPage = pdfCompareActivity.currentPage + 1;
                if (nextPage >= 0 && nextPage < pdfCompareActivity.pageCount) {
                    inRange = 1;
                }
                if (inRange != 0) {
                    pdfCompareActivity.showPage(nextPage);
                    return;
                }
                return;
            }
            case 6: {
                int initialMode = PdfCompareActivity.initialMode;
                // With one page or none there is nowhere to jump, so no dialog is shown.
                if (pdfCompareActivity.pageCount > 1) {
                    EditText editText = new EditText(pdfCompareActivity);
                    // Input type 2 is the plain number class, so the field takes digits only.
                    editText.setInputType(2);
                    StringBuilder sb = new StringBuilder("输入页码 (1-");
                    sb.append(pdfCompareActivity.pageCount);
                    sb.append(')');
                    editText.setHint(sb.toString());
                    // The hint and prefilled value are one-based, so a currentPage of 4 with 12
                    // pages shows 5 and the hint (1-12).
                    editText.setText(String.valueOf(pdfCompareActivity.currentPage + 1));
                    editText.selectAll();
                    editText.setPadding(60, 40, 60, 40);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(pdfCompareActivity);
                    builder.setTitle("跳转到指定页");
                    builder.setView(editText);
                    builder.setPositiveButton("跳转", new DialogActionListener(editText, 1, pdfCompareActivity));
                    builder.setNegativeButton("取消", null);
                    builder.show();
                    editText.requestFocus();
                    editText.postDelayed(new app.actionmode.TaskRunnable(pdfCompareActivity, 11, editText), 200L);
                    return;
                }
                return;
            }
            case 7: {
                int initialMode = PdfCompareActivity.initialMode;
                // Null clears the filter, while the next cases pass one DiffType each.
                pdfCompareActivity.applyFilter(null);
                return;
            }
            case 8: {
                int initialMode = PdfCompareActivity.initialMode;
                pdfCompareActivity.applyFilter(DiffType.ADDED);
                return;
            }
            case 9: {
                int initialMode = PdfCompareActivity.initialMode;
                pdfCompareActivity.applyFilter(DiffType.DELETED);
                return;
            }
            default: {
                int initialMode = PdfCompareActivity.initialMode;
                pdfCompareActivity.applyFilter(DiffType.MODIFIED);
                return;
            }
        }
    }
}
