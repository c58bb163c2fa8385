/*
 * Serves the positive-button and list-item clicks of many unrelated dialogs through one listener.
 * kind picks the handler, and target and payload carry that handler's two captured values, whose
 * types differ per kind and are recovered by casts. The handlers delete merged or split audio
 * results, jump to a typed page in several PDF screens, start PDF page deletion, switch a video
 * output format and its codecs, set an extracted-audio name, forward a chosen option, delete a
 * storage entry and queue archive-preview work. A kind that does not match the captured types
 * fails with ClassCastException at click time.
 */
package app.audio.merge;
import com.brisabex.offline.document.ui.pdf.PdfSignActivity;
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;

import com.brisabex.offline.video.ui.video.VideoConvertActivity;
import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity;
import app.binding.editor.ExtractAudioBinding;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.data.AppDatabase;
import com.ralvonia.decompressionking.R;

import holder.DatabaseHolder;
import app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import com.ralvonia.decompressionking.ui.preview.ArchivePreviewActivity;
import app.home.StorageFragment;
import app.dispatch.UiDispatchTask;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * For kinds 1 and 3 to 6 this is the activity while target holds the EditText, the reverse of
     * kinds 0, 2, 8 and the default branch.
     */
    public final Object payload;
    public final Object target;
    /**
     * Selects the branch in onClick; 0 to 9 have their own cases and any other value falls to the
     * archive-preview branch.
     */
    public final int kind;

    /**
     * Argument order is (target, kind, payload), not the order in which the fields are declared.
     */
    public DialogActionListener(Object obj, int i10, Object obj2) {
        this.kind = i10;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.kind) {
            case 0:
                AudioMergeResultActivity audioMergeResultActivity = (AudioMergeResultActivity) this.target;
                String str = (String) this.payload;
                int i12 = AudioMergeResultActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioMergeResultActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$resultName");
                // A merge result, or a result with no recorded outputs, is handled through the
                // single outputPath; otherwise every path in outputPaths is removed.
                if (kotlin.jvm.internal.Intrinsics.areEqual(audioMergeResultActivity.operation, "merge") || audioMergeResultActivity.outputPaths.isEmpty()) {
                    // A blank outputPath skips both the file and the record deletion, but the
                    // toast and finish below still run.
                    if (!kotlin.text.StringsKt.isBlank(audioMergeResultActivity.outputPath)) {
                        new File(audioMergeResultActivity.outputPath).delete();
                        DatabaseHolder provider = AppDatabase.lock;
                        String str3 = audioMergeResultActivity.outputPath;
                        // The export record is deleted by path even when File.delete returned
                        // false. Database exceptions are caught and ignored, so the toast and
                        // finish still happen.
                        try {
                            provider.getInstance(audioMergeResultActivity).getExportRecordDao().deleteByPath(str3);
                        } catch (Exception unused) {
                        }
                    }
                } else {
                    // Each listed file and its record are removed on their own; a database
                    // exception for one path does not stop the loop.
                    for (String next2 : (ArrayList<String>) audioMergeResultActivity.outputPaths) {
                        new File(next2).delete();
                        DatabaseHolder provider2 = AppDatabase.lock;
                        try {
                            provider2.getInstance(audioMergeResultActivity).getExportRecordDao().deleteByPath(next2);
                        } catch (Exception unused2) {
                        }
                    }
                }
                // The payload name is formatted into the deleted message, then finish closes the
                // result screen whatever the deletions did.
                String string = audioMergeResultActivity.getString(R.string.audio_result_deleted, str);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                audioMergeResultActivity.showToast(string);
                audioMergeResultActivity.finish();
                return;
            case 2:
                PdfDeletePagesActivity pdfDeletePagesActivity = (PdfDeletePagesActivity) this.target;
                List list = (List) this.payload;
                int i14 = PdfDeletePagesActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfDeletePagesActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$remainPages");
                // The payload list is passed unchanged to startDeletion.
                pdfDeletePagesActivity.startDeletion(list);
                return;
            case 4:
                EditText editText3 = (EditText) this.target;
                PdfRedactActivity pdfRedactActivity = (PdfRedactActivity) this.payload;
                int i16 = PdfRedactActivity.REQUEST_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText3, "$editText");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfRedactActivity, "this$0");
                // Empty, non-numeric or out-of-int-range text gives null from toIntOrNull and
                // falls through to the toast.
                Integer f23 = kotlin.text.StringsKt.toIntOrNull(editText3.getText().toString());
                // The typed page is 1-based and must lie in 1..pageCount, while showPage takes a
                // 0-based index. With pageCount 12, input 5 shows index 4, and 0, 13 or letters
                // give the toast. With pageCount 0 the range is empty and every input is rejected.
                if (f23 != null && new kotlin.ranges.IntRange(1, pdfRedactActivity.pageCount).contains(f23)) {
                    pdfRedactActivity.showPage(f23.intValue() - 1);
                    return;
                }
                // The Chinese toast asks for a page number between 1 and pageCount.
                Toast.makeText(pdfRedactActivity, "请输入 1 到 " + pdfRedactActivity.pageCount + " 之间的页码", 0).show();
                return;
            case 3:
                EditText editText2 = (EditText) this.target;
                PdfPageNumberActivity pdfPageNumberActivity = (PdfPageNumberActivity) this.payload;
                int i15 = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText2, "$editText");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageNumberActivity, "this$0");
                // Same 1-based range check as the redact branch, against this activity's own
                // pageCount.
                Integer f22 = kotlin.text.StringsKt.toIntOrNull(editText2.getText().toString());
                if (f22 != null && new kotlin.ranges.IntRange(1, pdfPageNumberActivity.pageCount).contains(f22)) {
                    pdfPageNumberActivity.showPage(f22.intValue() - 1);
                    return;
                }
                Toast.makeText(pdfPageNumberActivity, "请输入 1 到 " + pdfPageNumberActivity.pageCount + " 之间的页码", 0).show();
                return;
            case 1:
                EditText editText = (EditText) this.target;
                PdfCompareActivity pdfCompareActivity = (PdfCompareActivity) this.payload;
                int i13 = PdfCompareActivity.initialMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$editText");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfCompareActivity, "this$0");
                // Checked against the compare screen's pageCount before converting to a 0-based
                // index.
                Integer f2 = kotlin.text.StringsKt.toIntOrNull(editText.getText().toString());
                if (f2 != null && new kotlin.ranges.IntRange(1, pdfCompareActivity.pageCount).contains(f2)) {
                    pdfCompareActivity.showPage(f2.intValue() - 1);
                    return;
                }
                Toast.makeText(pdfCompareActivity, "请输入 1 到 " + pdfCompareActivity.pageCount + " 之间的页码", 0).show();
                return;
            case 5:
                EditText editText4 = (EditText) this.target;
                PdfSignActivity pdfSignActivity = (PdfSignActivity) this.payload;
                int i17 = PdfSignActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText4, "$editText");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfSignActivity, "this$0");
                // Checked against the sign screen's pageCount; a rejected value leaves the current
                // page shown.
                Integer f24 = kotlin.text.StringsKt.toIntOrNull(editText4.getText().toString());
                if (f24 != null && new kotlin.ranges.IntRange(1, pdfSignActivity.pageCount).contains(f24)) {
                    pdfSignActivity.showPage(f24.intValue() - 1);
                    return;
                }
                Toast.makeText(pdfSignActivity, "请输入 1 到 " + pdfSignActivity.pageCount + " 之间的页码", 0).show();
                return;
            case 8:
                final VideoTrimActivity videoTrimActivity = (VideoTrimActivity) this.target;
                final TextView textView = (TextView) this.payload;
                final int i20 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoTrimActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$tvValue");
                // The clicked index selects the format key. The label is that key upper-cased with
                // Locale.ROOT, so the device language cannot change the result.
                videoTrimActivity.outputFormat = videoTrimActivity.formatKeys[i10];
                String upperCase = videoTrimActivity.outputFormat.toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                textView.setText(upperCase);
                // The pair's first array is used as the display labels, and its second as the keys
                // the new format allows.
                kotlin.Pair videoCodecOptions = videoTrimActivity.videoCodecOptions(videoTrimActivity.outputFormat);
                String[] strArr2 = (String[]) videoCodecOptions.getFirst();
                String[] strArr3 = (String[]) videoCodecOptions.getSecond();
                // The current codec label is mapped to its key by position. indexOf gives -1 for
                // an unknown label, getOrNull turns that into null, and null then becomes an empty
                // string.
                String str4 = (String) kotlin.collections.ArraysKt.getOrNull(videoTrimActivity.videoCodecKeys, kotlin.collections.ArraysKt.indexOf(videoTrimActivity.videoCodecLabels, videoTrimActivity.videoCodec));
                if (str4 == null) {
                    str4 = "";
                }
                // The codec is reset only when a known key is not allowed by the new format. An
                // empty key or an allowed one leaves the choice and its label untouched.
                if (str4.length() > 0 && !kotlin.collections.ArraysKt.contains(strArr3, str4)) {
                    // first throws NoSuchElementException on an empty label array; the literal
                    // default applies only when the first element is null.
                    String str5 = (String) kotlin.collections.ArraysKt.first(strArr2);
                    if (str5 == null) {
                        str5 = "MPEG-4";
                    }
                    videoTrimActivity.videoCodec = str5;
                    ((app.binding.editor.AudioMergeBinding) videoTrimActivity.getBinding()).videoCodecValue.setText(videoTrimActivity.videoCodec);
                }
                // The audio codec goes through the same check against the new format's audio
                // options.
                kotlin.Pair audioCodecOptions = videoTrimActivity.audioCodecOptions(videoTrimActivity.outputFormat);
                String[] strArr4 = (String[]) audioCodecOptions.getFirst();
                String[] strArr5 = (String[]) audioCodecOptions.getSecond();
                String str6 = (String) kotlin.collections.ArraysKt.getOrNull(videoTrimActivity.audioCodecKeys, kotlin.collections.ArraysKt.indexOf(videoTrimActivity.audioCodecLabels, videoTrimActivity.audioCodec));
                if (str6 == null) {
                    str6 = "";
                }
                if (str6.length() > 0 && !kotlin.collections.ArraysKt.contains(strArr5, str6)) {
                    String str7 = (String) kotlin.collections.ArraysKt.first(strArr4);
                    if (str7 == null) {
                        str7 = "AAC (Advanced Audio Coding)";
                    }
                    videoTrimActivity.audioCodec = str7;
                    ((app.binding.editor.AudioMergeBinding) videoTrimActivity.getBinding()).audioCodecValue.setText(videoTrimActivity.audioCodec);
                    return;
                }
                return;
            case 6:
                EditText editText5 = (EditText) this.target;
                ExtractAudioActivity extractAudioActivity = (ExtractAudioActivity) this.payload;
                int i18 = ExtractAudioActivity.ZERO_INT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText5, "$editText");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extractAudioActivity, "this$0");
                // The input is trimmed, so an empty or whitespace-only name leaves the current
                // output name unchanged.
                String obj = kotlin.text.StringsKt.trim((CharSequence) editText5.getText().toString()).toString();
                if (obj.length() > 0) {
                    ((ExtractAudioBinding) extractAudioActivity.getBinding()).outputNameRow.valueText.setText(obj);
                    return;
                }
                return;
            case 7:
                kotlin.jvm.functions.Function1 itemCallback = (kotlin.jvm.functions.Function1) this.target;
                String[] strArr = (String[]) this.payload;
                int i19 = VideoConvertActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemCallback, "$onSelected");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strArr, "$options");
                // Hands the chosen option string to the captured callback; nothing else happens
                // here.
                itemCallback.invoke(strArr[i10]);
                return;
            case 9:
                StorageFragment storageFragment = (StorageFragment) this.target;
                // deleteRecursively removes a directory together with its contents, and a false
                // result can still leave part of it deleted.
                File file = (File) this.payload;
                int i21 = StorageFragment.INIT_FLAG;
                storageFragment.getClass();
                // When deleteRecursively returns true, the current directory listing and the storage totals are
                // reloaded so the entry disappears; otherwise only the failure toast shows and
                // nothing is reloaded.
                if (kotlin.io.FilesKt.deleteRecursively(file)) {
                    ToastUtil.show(storageFragment.getString(R.string.file_deleted));
                    storageFragment.loadDirectory(storageFragment.currentPath);
                    storageFragment.updateStorageInfo();
                    return;
                } else {
                    ToastUtil.show(storageFragment.getString(R.string.file_operation_failed));
                    return;
                }
            default:
                ArchivePreviewActivity archivePreviewActivity = (ArchivePreviewActivity) this.target;
                EditText editText6 = (EditText) this.payload;
                ExecutorService executorService = ArchivePreviewActivity.executor;
                archivePreviewActivity.getClass();
                String obj2 = editText6.getText().toString();
                // Empty input is passed to UiDispatchTask case 8 as null rather than as an empty string.
                String str8 = null;
                if (!obj2.isEmpty()) {
                    str8 = obj2;
                }
                // The loading bar may be absent; when present it is shown before the task is
                // queued.
                View view = archivePreviewActivity.loadingBar;
                if (view != null) {
                    view.setVisibility(0);
                }
                // The work is queued on the static executor, so the click returns at once;
                // UiDispatchTask receives the activity and the possibly null text.
                ArchivePreviewActivity.executor.execute(new UiDispatchTask(8, archivePreviewActivity, str8));
                return;
        }
    }
}
