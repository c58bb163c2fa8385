package app.tasks;

// Left out of the build (build/left-out.txt): the parts of DispatchTask that name screens or classes
// not in the build yet, moved here verbatim. When a screen lands, move its case (and its imports)
// back into DispatchTask.

import app.audio.merge.VideoResultCallback;
import app.document.convert.SaveExportRecordsCoroutine;
import app.image.ui.ImageBucket;
import app.ui.binding2.PdfToJpgResultBinding;
import com.brisabex.offline.document.ui.result.DocConvertResultActivity;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;

final class DispatchTaskPendingCases {
    // cases of: public final void run() {
    void pending() {
        switch (kind) {
            case 4:
                DocConvertResultActivity docActivity = (DocConvertResultActivity) first;
                File cacheFile2 = (File) second;
                String imgPath2 = (String) third;
                int docFlag = DocConvertResultActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(docActivity, "this$0");
                Intrinsics.checkNotNullParameter(cacheFile2, "$cacheFile");
                Intrinsics.checkNotNullParameter(imgPath2, "$path");
                Intent intent = new Intent();
                // The target is named by a string, so it must match a declared activity's full
                // class name. A mismatch shows up only when startActivity runs, unlike case 8,
                // which uses a class reference.
                intent.setClassName(docActivity, "com.brisabex.offline.ui.preview.ImagePreviewActivity");
                // file_path is the cached copy, while file_name is only the last segment of the
                // original path. For example, "/x/y/b.jpg" gives "b.jpg".
                intent.putExtra("file_path", cacheFile2.getAbsolutePath());
                intent.putExtra("file_name", new File(imgPath2).getName());
                docActivity.startActivity(intent);
                return;
            case 5:
                List savedPaths = (List) first;
                PdfToJpgResultActivity pdfActivity = (PdfToJpgResultActivity) second;
                File saveDir2 = (File) third;
                int pdfFlag = PdfToJpgResultActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(savedPaths, "$savedFiles");
                Intrinsics.checkNotNullParameter(pdfActivity, "this$0");
                Intrinsics.checkNotNullParameter(saveDir2, "$targetDir");
                // An empty result counts as a failed save. The button is re-enabled, its icon is
                // reset, a retry toast is shown, and no other state changes.
                if (savedPaths.isEmpty()) {
                    ((PdfToJpgResultBinding) pdfActivity.getBinding()).saveButton.setEnabled(true);
                    PdfToJpgResultBinding pdfToJpgResultBinding = (PdfToJpgResultBinding) pdfActivity.getBinding();
                    Drawable drawable4 = ContextCompat.getDrawable(pdfActivity, R.drawable.ic_check_circle);
                    pdfToJpgResultBinding.saveButton.setIcon(drawable4);
                    Toast.makeText(pdfActivity, "保存失败，请重试", 0).show();
                    return;
                }
                // The list is refilled in place, so any other reference to it sees the saved
                // paths.
                ArrayList arrayList5 = pdfActivity.imageFiles;
                arrayList5.clear();
                arrayList5.addAll(savedPaths);
                String absolutePath4 = saveDir2.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath4, "getAbsolutePath(...)");
                // imageDir and saved are set before updateButtons so the button state reflects the
                // completed save.
                pdfActivity.imageDir = absolutePath4;
                pdfActivity.saved = true;
                PdfToJpgResultBinding pdfToJpgResultBinding2 = (PdfToJpgResultBinding) pdfActivity.getBinding();
                pdfToJpgResultBinding2.pathText.setText("保存路径: " + saveDir2.getAbsolutePath());
                ((PdfToJpgResultBinding) pdfActivity.getBinding()).saveButton.setAlpha(0.5f);
                ((PdfToJpgResultBinding) pdfActivity.getBinding()).saveButton.setText(pdfActivity.getString(R.string.doc_pdf_to_jpg_saved));
                pdfActivity.updateButtons();
                // With no adapter attached, the refresh is skipped.
                RecyclerView.Adapter adapter5 = ((PdfToJpgResultBinding) pdfActivity.getBinding()).imageRecycler.getAdapter();
                if (adapter5 != null) {
                    adapter5.notifyDataSetChanged();
                }
                // Export records are written from a coroutine in the activity's scope, started
                // only after the UI shows success.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pdfActivity), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveExportRecordsCoroutine(pdfActivity, null));
                // A toast of length 1 is Toast.LENGTH_LONG. For example, three paths show "已保存 3
                // 张图片".
                Toast.makeText(pdfActivity, "已保存 " + savedPaths.size() + " 张图片", 1).show();
                return;
        }
    }
}
