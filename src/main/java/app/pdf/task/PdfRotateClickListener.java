/*
 * Handles every click on the rotate screen, with action choosing between close, pick a file,
 * select all, clear selection, three rotation buttons, undo and export. Select and clear edit the
 * activity's selectedPages, and undo swaps the rotations map back to a saved snapshot. Each of
 * these three refreshes the rotator adapter when it exists. Export keeps only non-zero rotations,
 * builds a timestamped output path in the cache folder, disables the action button and hands the
 * rest to PdfRotateTask2 in the activity's lifecycle scope.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brisabex.offline.document.ui.pdf.PdfRotateActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import app.ui.binding2.RotateActivityBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PdfRotateClickListener implements View.OnClickListener {
    public final int action;
    public final PdfRotateActivity activity;

    public PdfRotateClickListener(PdfRotateActivity pdfRotateActivity, int i) {
        this.action = i;
        this.activity = pdfRotateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfRotateActivity pdfRotateActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                pdfRotateActivity.finish();
                break;
            case 1:
                int i2 = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                int i3 = PdfPickerActivity.DEFAULT_INDEX;
                Intent intentU = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfRotateActivity, "pdf", null);
                // The picker result comes back tagged with request code 5004.
                pdfRotateActivity.startActivityForResult(intentU, 5004);
                break;
            case 2:
                int i4 = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                Set<Integer> set = pdfRotateActivity.selectedPages;
                set.clear();
                // Selects pages from 0 upward but never more than 30. With pageCount 45 the set
                // holds 0 to 29, and with pageCount 10 it holds 0 to 9.
                for (int i5 = 0; i5 < pdfRotateActivity.pageCount && i5 < 30; i5++) {
                    set.add(Integer.valueOf(i5));
                }
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = pdfRotateActivity.rotator;
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                }
                // updateSelectionCount follows every selection change, both here and in the clear
                // action.
                pdfRotateActivity.updateSelectionCount();
                break;
            case 3:
                int i6 = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                pdfRotateActivity.selectedPages.clear();
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter2 = pdfRotateActivity.rotator;
                if (fileAdapter2 != null) {
                    fileAdapter2.notifyDataSetChanged();
                }
                pdfRotateActivity.updateSelectionCount();
                break;
            case 4:
                int i7 = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                // Actions 4, 5 and 6 differ only in the value passed to applyRotation: 270, 180
                // and 90.
                pdfRotateActivity.applyRotation(270);
                break;
            case 5:
                int i8 = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                pdfRotateActivity.applyRotation(180);
                break;
            case 6:
                int i9 = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                pdfRotateActivity.applyRotation(90);
                break;
            case 7:
                int i10 = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                ArrayList arrayList = pdfRotateActivity.undoHistory;
                if (arrayList.isEmpty()) {
                    // With no history, only a short toast is shown and nothing changes.
                    Toast.makeText(pdfRotateActivity, "没有可撤销的操作", 0).show();
                } else {
                    // Pops the newest snapshot from the end of undoHistory and replaces the whole
                    // contents of rotations with it, so each click steps back one saved state. The
                    // selection count is not touched.
                    Map mapRemove = (Map) arrayList.remove(arrayList.size() - 1);
                    LinkedHashMap linkedHashMap = pdfRotateActivity.rotations;
                    linkedHashMap.clear();
                    linkedHashMap.putAll(mapRemove);
                    androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter3 = pdfRotateActivity.rotator;
                    if (fileAdapter3 != null) {
                        fileAdapter3.notifyDataSetChanged();
                    }
                }
                break;
            default:
                int i11 = PdfRotateActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRotateActivity, "this$0");
                // Export does nothing at all, not even a toast, while no input file has been
                // chosen.
                if (pdfRotateActivity.inputPath.length() != 0) {
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) (Set) pdfRotateActivity.rotations.entrySet()) {
                        int iIntValue = ((Number) entry.getKey()).intValue();
                        int iIntValue2 = ((Number) entry.getValue()).intValue();
                        // Zero entries are dropped, so rotations {0=90, 1=0, 2=180} become {0=90,
                        // 2=180}. A map holding only zeros shows the toast instead of exporting.
                        if (iIntValue2 != 0) {
                            linkedHashMap2.put(Integer.valueOf(iIntValue), Integer.valueOf(iIntValue2));
                        }
                    }
                    if (linkedHashMap2.isEmpty()) {
                        Toast.makeText(pdfRotateActivity, "未对任何页面进行旋转操作", 0).show();
                    } else {
                        String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(pdfRotateActivity.inputPath));
                        // Output lands in the cache folder pdf_rotate_temp as name_rotated_ plus
                        // the 14-digit local time and .pdf. For report.pdf the name starts with
                        // report_rotated_, and exports within the same second share a name.
                        String strFormatDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
                        File file = new File(pdfRotateActivity.getCacheDir(), "pdf_rotate_temp");
                        file.mkdirs();
                        String absolutePath = new File(file, baseName + "_rotated_" + strFormatDate + ".pdf").getAbsolutePath();
                        ((RotateActivityBinding) pdfRotateActivity.getBinding()).actionButton.setEnabled(false);
                        ((RotateActivityBinding) pdfRotateActivity.getBinding()).actionButton.setText("生成中...");
                        // The button is disabled before the launch. The job is not stored here,
                        // and it is cancelled with the activity's lifecycle scope.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pdfRotateActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) -> PdfRotateTask2Kt.PdfRotateTask2(pdfRotateActivity, absolutePath, linkedHashMap2, continuation));
                    }
                }
                break;
        }
    }
}
