/*
 * Handles every button of PdfSignActivity, with classId choosing the action. 0 closes, 1 picks a
 * PDF (request 6010), 2 opens the signature pad, and 3 picks an image (request 6011). 4 removes
 * signatures matched by a predicate, 5 and 6 step pages, 7 opens a jump dialog, and any other
 * value starts signing. The signing action stores its Job in renderJob, and the close action
 * cancels that Job before finish, so both rely on the same field.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brisabex.offline.document.ui.pdf.PdfSignActivity;
import com.brisabex.offline.document.ui.pdf.SignatureDrawView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.ralvonia.decompressionking.R;

import app.audio.MultiClickListener;
import app.audio.merge.DialogActionListener;
import app.ui.LambdaAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class SignClickListener implements View.OnClickListener {
    public final int classId;
    public final PdfSignActivity this$0;

    public SignClickListener(PdfSignActivity pdfSignActivity, int classId) {
        this.classId = classId;

        this.this$0 = pdfSignActivity;
    }

    public final void onClick(View view) {
        int id = this.classId;
        // Shared range flag for the page-step cases. It starts at 0 (false) and is set to 1 only
        // when the target page lies inside 0..pageCount-1.
        int inRange = 0;
        PdfSignActivity pdfSignActivity = this.this$0;
        switch (id) {
            case 0:
                int closeIndex = PdfSignActivity.DEFAULT_INDEX;
                // renderJob is null until a signing run has been launched. Cancelling first stops
                // an in-flight run together with the activity.
                kotlinx.coroutines.Job renderJob = pdfSignActivity.renderJob;
                if (renderJob != null) {
                    kotlinx.coroutines.JobKt.cancel(renderJob, null);
                }
                pdfSignActivity.finish();
                return;
            case 1:
                int pickIndex = PdfSignActivity.DEFAULT_INDEX;
                // The picker result comes back to the activity's onActivityResult under request
                // code 6010.
                pdfSignActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfSignActivity, "pdf", null), 6010);
                return;
            case 2:
                int padIndex = PdfSignActivity.DEFAULT_INDEX;
                // A new dialog and view are built on each click. Every control below is bound to
                // the same SignatureDrawView from this inflated layout.
                com.google.android.material.bottomsheet.BottomSheetDialog actionDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(pdfSignActivity);
                View inflate = pdfSignActivity.getLayoutInflater().inflate(R.layout.dialog_signature_pad, null);
                actionDialog.setContentView(inflate);
                SignatureDrawView signatureDrawView = inflate.findViewById(R.id.signature_draw_view);
                MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.btn_undo);
                MaterialButton materialButton2 = (MaterialButton) inflate.findViewById(R.id.btn_clear);
                MaterialButton materialButton3 = (MaterialButton) inflate.findViewById(R.id.btn_confirm);
                // The integer passed to each SignaturePadClickListener selects its action: 0, 1
                // and 2 for the three colour buttons, 3 for undo and 4 for clear.
                SignaturePadClickListener blackListener = new SignaturePadClickListener(signatureDrawView, 0);
                inflate.findViewById(R.id.btn_color_black).setOnClickListener(blackListener);
                SignaturePadClickListener blueListener = new SignaturePadClickListener(signatureDrawView, 1);
                inflate.findViewById(R.id.btn_color_blue).setOnClickListener(blueListener);
                SignaturePadClickListener redListener = new SignaturePadClickListener(signatureDrawView, 2);
                inflate.findViewById(R.id.btn_color_red).setOnClickListener(redListener);
                ((Slider) inflate.findViewById(R.id.slider_stroke_width)).addOnChangeListener(new SliderChangeListener(signatureDrawView, 3));
                SignaturePadClickListener undoListener = new SignaturePadClickListener(signatureDrawView, 3);
                materialButton.setOnClickListener(undoListener);
                SignaturePadClickListener clearListener = new SignaturePadClickListener(signatureDrawView, 4);
                materialButton2.setOnClickListener(clearListener);
                // The confirm button gets the draw view, the activity and the dialog together, so
                // its handler can reach all three.
                materialButton3.setOnClickListener(new MultiClickListener(signatureDrawView, pdfSignActivity, actionDialog, 2));
                actionDialog.show();
                return;
            case 3:
                int imageIndex = PdfSignActivity.DEFAULT_INDEX;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.addCategory("android.intent.category.OPENABLE");
                pdfSignActivity.startActivityForResult(Intent.createChooser(intent, "选择签名图片"), 6011);
                return;
            case 4:
                int clearIndex = PdfSignActivity.DEFAULT_INDEX;
                ArrayList signatures = pdfSignActivity.signatures;
                // LambdaAdapter with code 5 decides which signatures are dropped. The rule for
                // which ones count lives in that predicate, not here.
                LambdaAdapter predicate = new LambdaAdapter(pdfSignActivity, 5);
                // Compact the list in place, dropping every signature the predicate matches
                kotlin.collections.IntIterator iterator = new kotlin.ranges.IntRange(0, kotlin.collections.CollectionsKt.getLastIndex(signatures)).iterator();
                // kept is the write index, and each surviving element moves down to it, so order
                // is preserved. Example: for [A,B,C,D] with B and D matched, A stays at 0, C moves
                // to 1, and kept ends at 2.
                int kept = 0;
                while (iterator.hasNext()) {
                    int index = iterator.nextInt();
                    Object signature = signatures.get(index);
                    if ((Boolean) predicate.invoke(signature)) {
                        continue;
                    }
                    if (kept != index) {
                        signatures.set(kept, signature);
                    }
                    kept++;
                }
                // Leftover slots are removed from the last index down to kept, so no element
                // shifts. In the example, indices 3 then 2 go, leaving [A,C]. An empty list gives
                // the range 0..-1, kept 0 and size 0, so nothing is removed.
                if (kept < signatures.size()) {
                    int last = kotlin.collections.CollectionsKt.getLastIndex(signatures);
                    if (kept <= last) {
                        while (true) {
                            signatures.remove(last);
                            if (last == kept) {
                                break;
                            }
                            last--;
                        }
                    }
                }
                // Both views are hidden (8 = View.GONE) and the toast is shown even if the
                // predicate matched nothing.
                pdfSignActivity.getBinding().signInfo.setVisibility(8);
                pdfSignActivity.getBinding().signContainer.setVisibility(8);
                Toast.makeText(pdfSignActivity, "当前页签名已清空", 0).show();
                return;
            case 5:
                int previousIndex = PdfSignActivity.DEFAULT_INDEX;
                // The previous page is currentPage-1. On page 0 this gives -1, which fails the
                // range check, so nothing happens.
                int targetPage = pdfSignActivity.currentPage - 1;
                int pageCount = pdfSignActivity.pageCount;
                if (targetPage >= 0 && targetPage < pageCount) {
                    inRange = 1;
                }
                if (inRange != 0) {
                    pdfSignActivity.showPage(targetPage);
                    return;
                }
                return;
            case 6:
                int nextIndex = PdfSignActivity.DEFAULT_INDEX;
                // On the last page, currentPage+1 equals pageCount and is rejected, so showPage
                // only ever receives valid indices.
                int nextPage = pdfSignActivity.currentPage + 1;
                int nextPageCount = pdfSignActivity.pageCount;
                if (nextPage >= 0 && nextPage < nextPageCount) {
                    inRange = 1;
                }
                if (inRange != 0) {
                    pdfSignActivity.showPage(nextPage);
                    return;
                }
                return;
            case 7:
                int jumpIndex = PdfSignActivity.DEFAULT_INDEX;
                // With one page or none there is nothing to jump to, so no dialog is shown.
                if (pdfSignActivity.pageCount > 1) {
                    EditText editText = new EditText(pdfSignActivity);
                    // Input type 2 is TYPE_CLASS_NUMBER. The field shows one-based page numbers,
                    // so currentPage 0 is prefilled as "1" and the hint spans 1 to pageCount.
                    editText.setInputType(2);
                    editText.setHint("输入页码 (1-" + pdfSignActivity.pageCount + ")");
                    editText.setText(String.valueOf(pdfSignActivity.currentPage + 1));
                    editText.selectAll();
                    editText.setPadding(60, 40, 60, 40);
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(pdfSignActivity);
                    alertDialogBuilder.setTitle("跳转到指定页");
                    alertDialogBuilder.setView(editText);
                    // Parsing and validating the typed page is left to DialogActionListener, which
                    // receives the field, code 5 and the activity.
                    alertDialogBuilder.setPositiveButton("跳转", new DialogActionListener(editText, 5, pdfSignActivity));
                    alertDialogBuilder.setNegativeButton("取消", null);
                    alertDialogBuilder.show();
                    editText.requestFocus();
                    // TaskRunnable with code 14 runs on the field 200 ms after the dialog is shown
                    // and focus is requested.
                    editText.postDelayed(new app.actionmode.TaskRunnable(pdfSignActivity, 14, editText), 200L);
                    return;
                }
                return;
            default:
                int signIndex = PdfSignActivity.DEFAULT_INDEX;
                // Without a selected PDF the click does nothing. With a PDF but an empty signature
                // list, a toast asks the user to add one.
                if (!(pdfSignActivity.selectedPath.length() == 0)) {
                    if (pdfSignActivity.signatures.isEmpty()) {
                        Toast.makeText(pdfSignActivity, "请先添加签名", 0).show();
                        return;
                    }
                    String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(pdfSignActivity.selectedPath));
                    String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
                    File file = new File(pdfSignActivity.getCacheDir(), "pdf_sign_temp");
                    file.mkdirs();
                    // The output goes to the pdf_sign_temp cache folder, named base name +
                    // "_signed_" + a 14-digit stamp, for example report_signed_ followed by 14
                    // digits and .pdf. mkdirs is harmless when the folder already exists.
                    String absolutePath = new File(file, baseName + "_signed_" + timestamp + ".pdf").getAbsolutePath();
                    // The button is disabled and the progress bar made indeterminate before
                    // launch, so a second tap cannot start a parallel run.
                    pdfSignActivity.getBinding().actionButton.setEnabled(false);
                    pdfSignActivity.getBinding().actionButton.setText("签署中...");
                    pdfSignActivity.getBinding().progressBar.setVisibility(0);
                    pdfSignActivity.getBinding().progressBar.setIndeterminate(true);
                    // The task runs in the lifecycle scope, so it is cancelled when the activity
                    // is destroyed. It receives the output path and the temp folder, and its Job
                    // is kept for the close action.
                    pdfSignActivity.renderJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pdfSignActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignTask(pdfSignActivity, absolutePath, file, null));
                    return;
                }
                return;
        }
    }
}
