/*
 * Finishes background work on the screen that asked for it. Each kind unpacks arg1 to arg3,
 * null-checks them and then updates that activity's lists, flags, views or adapter, or starts the
 * next step. Kinds 5 and 6 move the save button into a saved state or back to a retry state. Kinds
 * 10, 12 and the default replace lists in place and then filter. Kind 9 builds and submits an
 * FFmpeg session, and kind 11 deletes a file tree and posts the outcome. Kinds with no case,
 * including 4, run the media-select default.
 */
package app.tasks;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import app.image.ui.ImageBucket;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.activity.callback.CallbackDispatcher;
import app.files.FileLength;
import app.ui.LambdaAdapter;
import kotlin.collections.CollectionsKt;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.ralvonia.decompressionking.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;

import java.io.File;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import app.ui.binding2.PdfToJpgResultBinding;
import app.document.convert.SaveExportRecordsCoroutine;
import com.brisabex.offline.document.ui.result.SplitResultActivity;
import app.ui.binding2.SplitResultBinding;
import android.app.Activity;
import app.dialog.FileOperationCallback;
import app.ui.CompletionRunnable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.audio.merge.VideoResultCallback;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.image.ui.result.ImageResultActivity;
import com.brisabex.offline.image.ui.preview.ImagePreviewActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;

/**
 * Runs one of thirteen small tasks chosen by kind. arg1 to arg3 are cast to the types that case
 * expects, so a caller must pass matching objects or run() throws ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    /**
     * What each argument holds depends on kind. For example, arg1 is the saved-path list for kind
     * 5 but the activity for kind 7.
     */
    public final Object arg1, arg2, arg3;

    /**
     * The objects come first and kind comes last. Kinds other than 4 to 12 fall to the default
     * media-select case.
     */
    public DispatchTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final void run() {
        // The fields are copied to locals once, and each case casts the ones it needs in its own
        // order. Kind 7 and later take the activity first, while kinds 5 and 6 take it second.
        Object second = this.arg2;
        Object third = this.arg3;
        Object first = this.arg1;
        switch (this.kind) {
            case 5:
                List savedPaths = (List) first;
                PdfToJpgResultActivity pdfActivity = (PdfToJpgResultActivity) second;
                File saveDir2 = (File) third;
                int pdfFlag = PdfToJpgResultActivity.NO_FLAG;
                // A null argument throws NullPointerException here, before any UI change.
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
                    // Toast length 0 is Toast.LENGTH_SHORT.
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
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pdfActivity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveExportRecordsCoroutine(pdfActivity, null));
                // A toast of length 1 is Toast.LENGTH_LONG. For example, three paths show "已保存 3
                // 张图片".
                Toast.makeText(pdfActivity, "已保存 " + savedPaths.size() + " 张图片", 1).show();
                return;
            case 6:
                Ref.IntRef successCount = (Ref.IntRef) first;
                SplitResultActivity splitActivity = (SplitResultActivity) second;
                File saveDir3 = (File) third;
                int splitFlag = SplitResultActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(successCount, "$successCount");
                Intrinsics.checkNotNullParameter(splitActivity, "this$0");
                Intrinsics.checkNotNullParameter(saveDir3, "$saveDir");
                // Any count above zero is treated as success, even if some files failed. Zero
                // takes the failure branch.
                if (successCount.element > 0) {
                    // saved is set before the adapter check, so it stays true even when the
                    // missing-adapter exception aborts the rest.
                    splitActivity.saved = true;
                    RecyclerView.Adapter fileAdapter6 = splitActivity.adapter;
                    // An adapter that was never set aborts the success path with an exception
                    // instead of skipping the refresh.
                    if (fileAdapter6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    fileAdapter6.notifyDataSetChanged();
                    ((SplitResultBinding) splitActivity.getBinding()).saveButton.setAlpha(0.5f);
                    ((SplitResultBinding) splitActivity.getBinding()).saveButton.setText("已保存");
                    splitActivity.updateButtons();
                    // Example: 3 files saved to /x shows "已保存 3 个文件到: /x".
                    splitActivity.showToast("已保存 " + successCount.element + " 个文件到: " + saveDir3.getAbsolutePath());
                    return;
                }
                ((SplitResultBinding) splitActivity.getBinding()).saveButton.setEnabled(true);
                // The failure path re-enables the button and restores its icon, like kind 5's
                // retry state but with ic_save in place of ic_check_circle.
                SplitResultBinding splitResultBinding = (SplitResultBinding) splitActivity.getBinding();
                Drawable drawable5 = ContextCompat.getDrawable(splitActivity, R.drawable.ic_save);
                splitResultBinding.saveButton.setIcon(drawable5);
                splitActivity.showToast("保存失败，请重试");
                return;
            case 7:
                ImagePickerActivity pickerActivity = (ImagePickerActivity) first;
                List images = (List) second;
                List bucketList = (List) third;
                int pickerState = ImagePickerActivity.defaultState;
                Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                Intrinsics.checkNotNullParameter(images, "$images");
                Intrinsics.checkNotNullParameter(bucketList, "$bucketList");
                // Both lists are cleared and refilled in place before the buckets are refreshed.
                ArrayList arrayList6 = pickerActivity.allUris;
                arrayList6.clear();
                arrayList6.addAll(images);
                ArrayList arrayList7 = pickerActivity.buckets;
                arrayList7.clear();
                String string2 = pickerActivity.getString(R.string.picker_all_images);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The "all images" bucket always sits at index 0 with a null first argument. Its
                // count is images.size(), and it is still added when that count is 0.
                arrayList7.add(0, new ImageBucket(null, string2, (Uri) CollectionsKt.firstOrNull(images), images.size()));
                // Folder buckets follow in the order given, so each one's index in buckets is one
                // higher than in bucketList.
                arrayList7.addAll(bucketList);
                pickerActivity.refreshBuckets();
                // The empty check uses the list that was just refilled, not the bucket list.
                if (arrayList6.isEmpty()) {
                    // Even with no images, buckets still holds the single all-images entry with
                    // count 0.
                    pickerActivity.showEmptyState();
                } else {
                    pickerActivity.showContent();
                }
                // updateSubtitle runs on both branches, after both lists are final.
                pickerActivity.updateSubtitle();
                return;
            case 8:
                ImageResultActivity imageActivity = (ImageResultActivity) first;
                File cacheFile4 = (File) second;
                String imgPath4 = (String) third;
                int imageFlag = ImageResultActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(imageActivity, "this$0");
                Intrinsics.checkNotNullParameter(cacheFile4, "$cacheFile");
                Intrinsics.checkNotNullParameter(imgPath4, "$path");
                // The preview opens the cached copy, while the shown name comes from the original
                // path. For example, /a/b/photo.jpg gives file_name photo.jpg whatever the cache
                // file is called.
                Intent intent2 = new Intent(imageActivity, ImagePreviewActivity.class);
                intent2.putExtra("file_path", cacheFile4.getAbsolutePath());
                intent2.putExtra("file_name", new File(imgPath4).getName());
                imageActivity.startActivity(intent2);
                return;
            case 9:
                VideoProcessingActivity videoActivity = (VideoProcessingActivity) first;
                String cmd2 = (String) second;
                // The output path is only null-checked here, and nothing looks at the file before
                // ffmpeg runs.
                String expectedOutputPath2 = (String) third;
                int videoFlags = VideoProcessingActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                Intrinsics.checkNotNullParameter(cmd2, "$cmd");
                Intrinsics.checkNotNullParameter(expectedOutputPath2, "$outputPath");
                // The task may run after the activity has closed. If so, it returns before
                // touching the UI or building the command.
                if (videoActivity.isFinishing() || videoActivity.isDestroyed()) return;
                // Progress is set to 10 before the command is built.
                videoActivity.updateProgress(10);
                LambdaAdapter executorProvider2 = new LambdaAdapter(videoActivity, 15);
                VideoResultCallback resultConsumer2 = new VideoResultCallback(videoActivity, expectedOutputPath2, 2);
                // The media duration is given to the statistics callback together with the
                // progress provider.
                long mediaDurationMs2 = videoActivity.durationMs;
                callback.CallbackAdapter resultCallback2 = new callback.CallbackAdapter(resultConsumer2, 21);
                logging.LogCallbackAdapter logCallback2 = new logging.LogCallbackAdapter(3);
                FileLength statisticsCallback2 = new FileLength(mediaDurationMs2, executorProvider2);
                // parseArguments splits the single command string into an argument array, so any
                // quoting inside cmd decides where it splits.
                String[] commandArray2 = FFmpegKitConfig.parseArguments(cmd2);
                com.arthenica.ffmpegkit.FFmpegSession request2 = new com.arthenica.ffmpegkit.FFmpegSession(commandArray2, resultCallback2, logCallback2, statisticsCallback2, FFmpegKitConfig.globalLogRedirectionStrategy);
                com.arthenica.ffmpegkit.AsyncFFmpegExecuteTask task = new com.arthenica.ffmpegkit.AsyncFFmpegExecuteTask(request2);
                // run() returns at once. Everything later arrives through the three callbacks,
                // which may fire after the activity has closed.
                FFmpegKitConfig.asyncExecutorService.submit(task);
                return;
            case 10:
                ArchiveListActivity archiveActivity = (ArchiveListActivity) first;
                List allIssues2 = (List) second;
                // Kinds 10, 12 and the default share one shape: a closing check, an in-place
                // refill of one list and one map, then a filter call.
                Map byDirectory = (Map) third;
                LinkedHashMap typeLabels2 = ArchiveListActivity.SOURCE_DIRS;
                // If the activity is closing, the scan result is dropped and no state changes.
                if (archiveActivity.isFinishing() || archiveActivity.isDestroyed()) return;
                // Data is replaced in place before the title and filters run, so applyFilters
                // reads the new lists.
                ArrayList allFiles2 = archiveActivity.allFiles;
                allFiles2.clear();
                allFiles2.addAll(allIssues2);
                LinkedHashMap filesBySource2 = archiveActivity.filesBySource;
                filesBySource2.clear();
                filesBySource2.putAll(byDirectory);
                // The title shows the size of the full list, not the filtered count.
                archiveActivity.titleText.setText(archiveActivity.getString(R.string.archive_count_title, Integer.valueOf(allIssues2.size())));
                archiveActivity.applyFilters();
                return;
            case 12:
                AudioSelectActivity audioActivity = (AudioSelectActivity) first;
                List allScanned2 = (List) second;
                Map byDirectory2 = (Map) third;
                LinkedHashMap appPaths2 = AudioSelectActivity.SOURCE_APP_PATHS;
                if (audioActivity.isFinishing() || audioActivity.isDestroyed()) return;
                // The list and map objects stay the same instances and only their contents change,
                // as in kinds 5, 7 and 10.
                ArrayList allAudioFiles3 = audioActivity.allAudioFiles;
                allAudioFiles3.clear();
                allAudioFiles3.addAll(allScanned2);
                LinkedHashMap audioFilesBySource2 = audioActivity.audioFilesBySource;
                audioFilesBySource2.clear();
                audioFilesBySource2.putAll(byDirectory2);
                // Filtering uses the refilled data. scanning is cleared only after filtering and
                // stays set when the activity is closing.
                audioActivity.filterBySource(audioActivity.currentSource);
                audioActivity.scanning = false;
                return;
            case 11:
                File file = (File) first;
                Activity activity = (Activity) second;
                FileOperationCallback callback = (FileOperationCallback) third;
                // This boolean is computed on the calling thread before the lifecycle check. Only
                // the result is posted to the UI thread.
                boolean isValidApk2 = kotlin.io.FilesKt.deleteRecursively(file);
                // A closing activity gets no callback, but the deletion has already happened by
                // then.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // deleteRecursively returns false if any part could not be removed, and that flag
                // travels with the file to CompletionRunnable.
                activity.runOnUiThread(new CompletionRunnable(activity, isValidApk2, callback, file));
                return;
            default:
                // Kind 4, and any kind outside 5 to 12, lands here and casts arg1 to
                // MediaSelectActivity.
                MediaSelectActivity mediaActivity = (MediaSelectActivity) first;
                List deduplicated2 = (List) second;
                Map byDirectory3 = (Map) third;
                LinkedHashMap dirs2 = MediaSelectActivity.APP_SOURCE_DIRS;
                if (mediaActivity.isFinishing() || mediaActivity.isDestroyed()) return;
                ArrayList allItems2 = mediaActivity.allItems;
                allItems2.clear();
                allItems2.addAll(deduplicated2);
                LinkedHashMap itemsByTab2 = mediaActivity.itemsByTab;
                itemsByTab2.clear();
                // putAll copies entries, so later changes to the caller's map do not reach
                // itemsByTab, though the value objects themselves are shared.
                itemsByTab2.putAll(byDirectory3);
                // The same order applies: data is replaced, the current tab is filtered, then
                // scanning is cleared.
                mediaActivity.filterByTab(mediaActivity.currentTab);
                mediaActivity.scanning = false;
                return;
        }
    }
}
