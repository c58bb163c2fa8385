/*
 * Runs one of twelve jobs chosen by a numeric kind, reading two untyped arguments whose types
 * depend on that kind. Some branches do slow work (decoding and watermarking an image, querying
 * MediaStore, walking external storage, listing archive entries, copying a shared content URI) and
 * then post a follow-up Runnable to the UI thread. The other branches update views, adapters and
 * flags of an activity or fragment directly, and most first check that the activity is not
 * finishing or destroyed. Kind 8 chains into kind 9 on success or kind 10 on failure by building
 * new instances of this same class. A finished copy of an imported URI leads into the decompress
 * screen.
 */
package app.dispatch;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;

import com.ralvonia.decompressionking.R;




import app.tasks.DispatchTask;




import androidx.appcompat.app.AlertDialog;

import media.MediaItem;
import app.filelist.FileListFragment;
import app.filelist.FileListFragment2;
import app.filelist.ListUpdater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.util.StringUtils;

import app.util.ToastUtil;

import config.AppConfig;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.preview.ArchivePreviewActivity;
import app.archive.ui.ArchiveEntryAdapter;
import app.archive.ArchiveHelper;
import app.database.ExportRecordStore;
import com.brisabex.offline.image.ui.result.ImageResultActivity;
import app.audio.merge.DialogActionListener;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import app.filetask.BackgroundScanTask;
import common.AppHost;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;

/**
 * Instances are immutable once built. run() casts firstArg and secondArg to the types its branch
 * expects, so an argument of the wrong type for the chosen kind throws ClassCastException.
 */
public final class UiDispatchTask implements Runnable {

    /**
     * Branch selector for run(). Codes 0 to 10 have their own branches, and any other value falls
     * into the default branch, which imports a content URI.
     */
    public final int kind;
    /**
     * Meaning depends on kind: an activity, a store, a list, an exception, a resolver, an
     * extension array or a Uri.
     */
    public final Object firstArg;
    /**
     * Meaning depends on kind: a path or message string, a fragment, an activity or the host
     * object.
     */
    public final Object secondArg;

    /**
     * Stores each argument under its own name. Kind 8 uses this form to build kinds 9 and 10,
     * which puts the activity in secondArg and the payload in firstArg.
     */
    public UiDispatchTask(Object secondArg, int kind, Object firstArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Stores the Object argument in firstArg and the String in secondArg. Kinds 0, 1, 2 and 8 read
     * this layout, with the activity or store first and the text second.
     */
    public UiDispatchTask(int kind, Object secondArg, String firstArg) {
        this.kind = kind;
        this.firstArg = secondArg;
        this.secondArg = firstArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageResultActivity imageResultActivity = (ImageResultActivity) this.firstArg;
                String imagePath = (String) this.secondArg;
                int imageInit = ImageResultActivity.NO_FLAGS;
                // The Kotlin null checks run before the try block, so a null path or activity
                // throws to the caller instead of being swallowed by the catch below.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagePath, "$path");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageResultActivity, "this$0");
                try {
                    Bitmap decoded = BitmapFactory.decodeFile(imagePath);
                    // decodeFile returns null for a missing or undecodable file, and the branch
                    // then ends with no callback and no message.
                    if (decoded == null) {
                        return;
                    }
                    // A decoded bitmap may be immutable, and Canvas needs a mutable one, so a
                    // mutable ARGB_8888 copy is drawn on and the decoded original is recycled at
                    // once to free its memory.
                    Bitmap copy = decoded.copy(Bitmap.Config.ARGB_8888, true);
                    decoded.recycle();
                    Canvas canvas = new Canvas(copy);
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG. Alpha 80 out of 255 gives semi-transparent
                    // black text.
                    Paint paint = new Paint(1);
                    paint.setColor(Color.argb(80, 0, 0, 0));
                    // Text size scales with the image: a 1000 px wide bitmap gets 60 px text.
                    paint.setTextSize(copy.getWidth() * 0.06f);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Cells are a third of the width and a quarter of the height. For a 900 x 1200
                    // image the cells are 300 x 300, with centers at x = 150, 450, 750, 1050 and y
                    // = 150 to 1350, so centers in the last column and row lie past the edges and
                    // those copies show at most partly.
                    float width = copy.getWidth() / 3.0f;
                    float height = copy.getHeight() / 4.0f;
                    // Tile the rotated watermark text over a 5 x 4 grid
                    for (int row = 0; row < 5; row++) {
                        for (int col = 0; col < 4; col++) {
                            // save/restore confine each -30 degree rotation to its own cell
                            // center. Without them the rotations would accumulate across the loop.
                            canvas.save();
                            float x = (col * width) + (width / 2.0f);
                            float y = (row * height) + (height / 2.0f);
                            canvas.rotate(-30.0f, x, y);
                            canvas.drawText("示例水印", x, y, paint);
                            canvas.restore();
                        }
                    }
                    File cacheDir = imageResultActivity.getCacheDir();
                    // The fixed file name means each run overwrites the previous preview in the
                    // cache directory.
                    File watermarkFile = new File(cacheDir, "watermark_preview.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(watermarkFile);
                    try {
                        // closeFinally closes the stream and lets the original throwable
                        // propagate. On success it closes with no pending error.
                        copy.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                    // The copy is recycled only after compress has finished writing it out.
                    copy.recycle();
                    // DispatchTask kind 8 receives the activity, the written preview file and the
                    // source path, and runs on the UI thread.
                    imageResultActivity.runOnUiThread(new DispatchTask(imageResultActivity, watermarkFile, imagePath, 8));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                VideoProcessingActivity videoProcessingActivity = (VideoProcessingActivity) this.firstArg;
                String errorMessage = (String) this.secondArg;
                int videoInit = VideoProcessingActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoProcessingActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "$msg");
                // If the activity is already finishing, both the toast and the second finish() are
                // skipped.
                if (!videoProcessingActivity.isFinishing()) {
                    // Duration 0 is Toast.LENGTH_SHORT. The text is the localized unknown-error
                    // label, then ": ", then the message passed in.
                    android.widget.Toast.makeText(videoProcessingActivity, videoProcessingActivity.getString(R.string.vidproc_error_unknown) + ": " + errorMessage, 0).show();
                    videoProcessingActivity.finish();
                    return;
                }
                return;
            case 2:
                ExportRecordStore exportRecordStore = (ExportRecordStore) this.firstArg;
                String toastMessage = (String) this.secondArg;
                // The target activity is reached through the store's activity field and cast to
                // DecompressActivity.
                DecompressActivity decompressActivity = (DecompressActivity) exportRecordStore.activity;
                // Only acts while the activity's isActive flag is set and it is neither finishing
                // nor destroyed. It then clears the decompressing flag, re-enables the start
                // button and hides the progress layout (8 is View.GONE).
                if (decompressActivity.isActive.get() && !decompressActivity.isFinishing() && !decompressActivity.isDestroyed()) {
                    decompressActivity.isDecompressing.set(false);
                    decompressActivity.startButton.setEnabled(true);
                    decompressActivity.progressLayout.setVisibility(8);
                    ToastUtil.show(toastMessage);
                    return;
                }
                return;
            case 3:
                FileListFragment fileListFragment = (FileListFragment) this.secondArg;
                List list = (List) this.firstArg;
                // The spinner is hidden first. Then exactly one of the empty layout and the list
                // is made visible (0 is VISIBLE, 8 is GONE), so an empty result shows the empty
                // layout.
                fileListFragment.progressBar.setVisibility(8);
                fileListFragment.adapter.setFiles(list);
                fileListFragment.emptyLayout.setVisibility(list.isEmpty() ? 0 : 8);
                fileListFragment.recyclerView.setVisibility(list.isEmpty() ? 8 : 0);
                return;
            case 4:
                FileListFragment2 fileListFragment2 = (FileListFragment2) this.secondArg;
                ContentResolver contentResolver = (ContentResolver) this.firstArg;
                int fragmentInit = FileListFragment2.NO_CATEGORY;
                int mediaType = fileListFragment2.category;
                // 0 = images, 1 = videos, 2 = documents, otherwise audio
                if (mediaType == 0 || mediaType == 1) {
                    ArrayList mediaItems = new ArrayList();
                    // Category 1 queries the video collection and adds a duration column. Any
                    // other value reaching here (0) queries images with five columns.
                    Uri uri = fileListFragment2.category == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = fileListFragment2.category == 1 ? new String[]{"_id", "_data", "_display_name", "_size", "date_modified", "duration"} : new String[]{"_id", "_data", "_display_name", "_size", "date_modified"};
                    try {
                        // Rows come back newest first, so the posted list keeps that order.
                        Cursor cursor = contentResolver.query(uri, projection, null, null, "date_modified DESC");
                        if (cursor != null) {
                            try {
                                int idColumn = cursor.getColumnIndexOrThrow(projection[0]);
                                int dataColumn = cursor.getColumnIndexOrThrow(projection[1]);
                                int nameColumn = cursor.getColumnIndexOrThrow(projection[2]);
                                int sizeColumn = cursor.getColumnIndexOrThrow(projection[3]);
                                int modifiedColumn = cursor.getColumnIndexOrThrow(projection[4]);
                                // For images the index stays -1, which skips the duration
                                // assignment further down.
                                int durationColumn = fileListFragment2.category == 1 ? cursor.getColumnIndexOrThrow("duration") : -1;
                                while (cursor.moveToNext()) {
                                    long id = cursor.getLong(idColumn);
                                    long size = cursor.getLong(sizeColumn);
                                    // Rows reporting size 0 or less are skipped. Unlike the
                                    // document branch, this one does not check that the file
                                    // exists on disk.
                                    if (size > 0) {
                                        String path = cursor.getString(dataColumn);
                                        String name = cursor.getString(nameColumn);
                                        long modified = cursor.getLong(modifiedColumn);
                                        // Each item URI is the collection URI with the row id
                                        // appended.
                                        Uri itemUri = Uri.withAppendedPath(uri, String.valueOf(id));
                                        MediaItem mediaItem = new MediaItem(path, name, size, modified, itemUri);
                                        if (durationColumn >= 0) {
                                            mediaItem.duration = cursor.getLong(durationColumn);
                                        }
                                        mediaItems.add(mediaItem);
                                    }
                                }
                            } catch (Throwable th) {
                                try {
                                    cursor.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The list is posted even if the query failed, so the UI gets an empty or
                    // partial list rather than nothing. If getActivity() returns null, the results are
                    // dropped.
                    if (fileListFragment2.getActivity() == null) {
                        return;
                    }
                    // Mode 0 tells ListUpdater the list holds image or video MediaItems.
                    fileListFragment2.getActivity().runOnUiThread(new ListUpdater(fileListFragment2, mediaItems, 0));
                    return;
                } else if (mediaType == 2) {
                    ArrayList documents = new ArrayList();
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    String[] projection = {"_id", "_data", "_display_name", "_size", "date_modified"};
                    String documentType = fileListFragment2.subFilter;
                    // A null or "all" filter starts from the full document extension set. Any
                    // other filter starts with an empty set that the switch below fills.
                    HashSet extensions = (documentType == null || documentType.equals("all")) ? app.files.FileUtils.getDocumentExtensions() : new HashSet();
                    if (documentType != null && !documentType.equals("all")) {
                        // Uppercasing makes the filter case-insensitive, so "pdf" and "PDF" both
                        // select the PDF extensions.
                        String upperCase = documentType.toUpperCase();
                        // 65535 is a sentinel no case uses, so an unrecognised filter adds nothing
                        // in the second switch.
                        char c = 65535;
                        switch (upperCase) {
                            case "DOC":
                                c = 0;
                                break;
                            case "PDF":
                                c = 1;
                                break;
                            case "PPT":
                                c = 2;
                                break;
                            case "TXT":
                                c = 3;
                                break;
                            case "XLS":
                                c = 4;
                                break;
                        }
                        switch (c) {
                            case 0:
                                extensions.add("doc");
                                extensions.add("docx");
                                break;
                            case 1:
                                extensions.add("pdf");
                                break;
                            case 2:
                                extensions.add("ppt");
                                extensions.add("pptx");
                                break;
                            case 3:
                                extensions.add("txt");
                                break;
                            case 4:
                                extensions.add("xls");
                                extensions.add("xlsx");
                                break;
                        }
                        // An unknown filter such as "zip" leaves the set empty, and the branch
                        // falls back to the full document set instead of querying with no filter.
                        if (extensions.isEmpty()) {
                            extensions = app.files.FileUtils.getDocumentExtensions();
                        }
                    }
                    String selection = null;
                    String[] selectionArgs = null;
                    // Builds one LIKE placeholder per extension joined by OR. For example {pdf,
                    // txt} gives "(_data LIKE ? OR _data LIKE ?)" with arguments "%.pdf" and
                    // "%.txt", paired in iteration order. An empty set leaves selection null,
                    // which places no filter on the file rows.
                    if (!extensions.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        ArrayList patterns = new ArrayList();
                        Iterator it = extensions.iterator();
                        while (it.hasNext()) {
                            String extensionName = (String) it.next();
                            if (sb.length() > 0) {
                                sb.append(" OR ");
                            }
                            sb.append("_data LIKE ?");
                            patterns.add("%." + extensionName);
                        }
                        selection = "(" + sb.toString() + ")";
                        selectionArgs = (String[]) patterns.toArray(new String[0]);
                    }
                    try {
                        Cursor cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, "date_modified DESC");
                        if (cursor != null) {
                            try {
                                int idColumn = cursor.getColumnIndexOrThrow("_id");
                                int dataColumn = cursor.getColumnIndexOrThrow("_data");
                                int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                                int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                                int modifiedColumn = cursor.getColumnIndexOrThrow("date_modified");
                                while (cursor.moveToNext()) {
                                    long size = cursor.getLong(sizeColumn);
                                    if (size > 0) {
                                        long id = cursor.getLong(idColumn);
                                        String path = cursor.getString(dataColumn);
                                        // Document rows also need a non-null path that exists on
                                        // disk, which drops index entries for deleted files.
                                        if (path != null && new File(path).exists()) {
                                            String name = cursor.getString(nameColumn);
                                            long modified = cursor.getLong(modifiedColumn);
                                            Uri itemUri = Uri.withAppendedPath(contentUri, String.valueOf(id));
                                            documents.add(new MediaItem(path, name, size, modified, itemUri));
                                        }
                                    }
                                }
                            } catch (Throwable th3) {
                                try {
                                    cursor.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                                throw th3;
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (fileListFragment2.getActivity() != null) {
                        // Mode 1 marks the list as document MediaItems.
                        fileListFragment2.getActivity().runOnUiThread(new ListUpdater(fileListFragment2, documents, 1));
                        return;
                    }
                    return;
                } else {
                    ArrayList audioFiles = new ArrayList();
                    Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    // Only the path is read. The result holds plain File objects rather than
                    // MediaItems.
                    String[] projection = {"_data"};
                    try {
                        Cursor cursor = contentResolver.query(audioUri, projection, null, null, "date_modified DESC");
                        if (cursor != null) {
                            int dataColumn = cursor.getColumnIndexOrThrow(projection[0]);
                            while (cursor.moveToNext()) {
                                String path = cursor.getString(dataColumn);
                                if (path != null) {
                                    File audioFile = new File(path);
                                    // Keeps only files that still exist and are non-empty, checked
                                    // on disk rather than from the index size.
                                    if (audioFile.exists() && audioFile.length() > 0) {
                                        audioFiles.add(audioFile);
                                    }
                                }
                            }
                            cursor.close();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    if (fileListFragment2.getActivity() != null) {
                        // Mode 2 marks the list as audio File objects.
                        fileListFragment2.getActivity().runOnUiThread(new ListUpdater(fileListFragment2, audioFiles, 2));
                        return;
                    }
                    return;
                }
            case 5:
                DeepScanActivity deepScanActivity = (DeepScanActivity) this.secondArg;
                // The extension array to match comes from firstArg and is passed straight to
                // scanFiles.
                String[] scanExtensions = (String[]) this.firstArg;
                String[] defaultExtensions = DeepScanActivity.DOC_EXTENSIONS;
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // The scan starts at the external storage root and runs on the calling thread.
                // countFiles must run before scanFiles.
                deepScanActivity.countFiles(externalStorageDirectory);
                deepScanActivity.scanFiles(externalStorageDirectory, scanExtensions);
                if (!deepScanActivity.isFinishing() && !deepScanActivity.isDestroyed()) {
                    // The completion task (BackgroundScanTask kind 5) is posted only if the
                    // activity is still alive once both walks finish.
                    deepScanActivity.runOnUiThread(new BackgroundScanTask(deepScanActivity, 5));
                    return;
                }
                return;
            case 6:
                DocumentSelectActivity documentSelectActivity = (DocumentSelectActivity) this.secondArg;
                List loadedDocuments = (List) this.firstArg;
                String[] documentExtensions = DocumentSelectActivity.CATEGORY_NAMES;
                if (!documentSelectActivity.isFinishing() && !documentSelectActivity.isDestroyed()) {
                    // The existing list is cleared and refilled rather than replaced. The current
                    // filter is then reapplied to the new contents, and only after that is the
                    // loading flag cleared.
                    documentSelectActivity.mAllFiles.clear();
                    documentSelectActivity.mAllFiles.addAll(loadedDocuments);
                    documentSelectActivity.filterByCategory(documentSelectActivity.mCurrentFilter);
                    documentSelectActivity.mLoading = false;
                    return;
                }
                return;
            case 7:
                DownloadFileActivity downloadFileActivity = (DownloadFileActivity) this.secondArg;
                List downloadedFiles = (List) this.firstArg;
                int downloadInit = DownloadFileActivity.viewMode;
                if (!downloadFileActivity.isFinishing() && !downloadFileActivity.isDestroyed()) {
                    // mAllFiles keeps its own copy of the entries, while the adapter is handed the
                    // same list object that was passed in.
                    downloadFileActivity.mAllFiles.clear();
                    downloadFileActivity.mAllFiles.addAll(downloadedFiles);
                    downloadFileActivity.mAdapter.setFiles(downloadedFiles);
                    return;
                }
                return;
            case 8:
                ArchivePreviewActivity previewActivity = (ArchivePreviewActivity) this.firstArg;
                String readOption = (String) this.secondArg;
                ExecutorService previewExecutor = ArchivePreviewActivity.EXECUTOR;
                try {
                    Object lock = ArchiveHelper.LOCK;
                    // Lists the archive at the activity's archivePath, passing the string from
                    // secondArg through to listEntries.
                    ArrayList entries = ArchiveHelper.listEntries(previewActivity.archivePath, readOption);
                    if (!previewActivity.isFinishing() && !previewActivity.isDestroyed()) {
                        // Success posts kind 9 with the entries and failure posts kind 10 with the
                        // exception. Both use the first constructor, so the activity lands in
                        // secondArg. Each posted task checks the activity state again because it
                        // may change before it runs.
                        previewActivity.runOnUiThread(new UiDispatchTask(previewActivity, 9, entries));
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    if (!previewActivity.isFinishing() && !previewActivity.isDestroyed()) {
                        previewActivity.runOnUiThread(new UiDispatchTask(previewActivity, 10, e4));
                        return;
                    }
                    return;
                }
            case 9:
                ArchivePreviewActivity listPreviewActivity = (ArchivePreviewActivity) this.secondArg;
                List entryList = (List) this.firstArg;
                ExecutorService listExecutor = ArchivePreviewActivity.EXECUTOR;
                if (!listPreviewActivity.isFinishing() && !listPreviewActivity.isDestroyed()) {
                    // The progress view is hidden and a new adapter is built for each result,
                    // replacing any earlier one.
                    listPreviewActivity.progressView.setVisibility(8);
                    ArchiveEntryAdapter entryAdapter = new ArchiveEntryAdapter(listPreviewActivity, entryList);
                    listPreviewActivity.recyclerView.setAdapter(entryAdapter);
                    return;
                }
                return;
            case 10:
                ArchivePreviewActivity failedPreviewActivity = (ArchivePreviewActivity) this.secondArg;
                Exception exc = (Exception) this.firstArg;
                ExecutorService errorExecutor = ArchivePreviewActivity.EXECUTOR;
                if (!failedPreviewActivity.isFinishing() && !failedPreviewActivity.isDestroyed()) {
                    failedPreviewActivity.progressView.setVisibility(8);
                    // A null message becomes "" so the contains checks below cannot throw.
                    String message = exc.getMessage() != null ? exc.getMessage() : "";
                    // Encrypted archives ask for a password instead of showing the error
                    if (message.contains("密码") || message.contains("password") || message.contains("encrypt") || message.contains("crypto")) {
                        EditText editText = new EditText(failedPreviewActivity);
                        editText.setHint(failedPreviewActivity.getString(R.string.decompress_password_hint));
                        // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, which
                        // masks the typed characters.
                        editText.setInputType(129);
                        editText.setPadding(48, 24, 48, 24);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(failedPreviewActivity, R.style.AppDialogTheme);
                        dialogBuilder.setTitle(failedPreviewActivity.getString(R.string.decompress_password_title));
                        dialogBuilder.setView(editText);
                        // Confirm hands the EditText to DialogActionListener kind 10 so it can
                        // read the entry. Cancel has a null listener and only dismisses the
                        // dialog.
                        dialogBuilder.setPositiveButton(failedPreviewActivity.getString(R.string.confirm), new DialogActionListener(failedPreviewActivity, 10, editText));
                        dialogBuilder.setNegativeButton(failedPreviewActivity.getString(R.string.cancel), null);
                        dialogBuilder.show();
                        return;
                    }
                    // Other failures show the read-fail string formatted with the exception
                    // message.
                    ToastUtil.show(failedPreviewActivity.getString(R.string.toast_archive_read_fail, message));
                    return;
                }
                return;
            default:
                // Copies the shared content URI into the import folder and opens it for decompression
                AppHost appHost = (AppHost) this.secondArg;
                Uri importUri = (Uri) this.firstArg;
                Context context = appHost.context;
                ContentResolver importResolver = context.getContentResolver();
                String displayName = null;
                try {
                    // Queries with a null projection and reads _display_name if that column
                    // exists. A query failure is only logged, and a generated name is used.
                    Cursor nameCursor = importResolver.query(importUri, null, null, null, null);
                    if (nameCursor != null) {
                        try {
                            if (nameCursor.moveToFirst()) {
                                int columnIndex = nameCursor.getColumnIndex("_display_name");
                                if (columnIndex >= 0) {
                                    displayName = nameCursor.getString(columnIndex);
                                }
                            }
                        } catch (Throwable th5) {
                            try {
                                nameCursor.close();
                            } catch (Throwable th6) {
                                th5.addSuppressed(th6);
                            }
                            throw th5;
                        }
                    }
                    if (nameCursor != null) {
                        nameCursor.close();
                    }
                } catch (Exception e5) {
                    Log.w("ContentUriImportHelper", "Failed to query filename from content URI", e5);
                }
                if (displayName == null || displayName.isEmpty()) {
                    // Fallback name example: import_1700000000000.zip, using the current epoch
                    // milliseconds.
                    displayName = "import_" + System.currentTimeMillis() + ".zip";
                }
                // Backslashes become slashes so both separator styles are stripped, and only the
                // part after the last '/' (47) is kept. For example "a\\b/c.zip" becomes "c.zip".
                String normalized = displayName.replace('\\', '/');
                int lastIndexOf = normalized.lastIndexOf(47);
                if (lastIndexOf >= 0) {
                    normalized = normalized.substring(lastIndexOf + 1);
                }
                // Removes ".." sequences and the characters < > | " : ? *. For example
                // "my:file?.zip" becomes "myfile.zip". If nothing remains, a generated name is
                // used.
                String safeName = normalized.replace("..", "").replaceAll("[<>|\":?*]", "");
                if (safeName.isEmpty()) {
                    safeName = "import_" + System.currentTimeMillis() + ".zip";
                }
                String importDir = AppConfig.getInstance().getStorageRoot() + File.separator + "Import";
                app.files.FileUtils.ensureDir(importDir);
                String baseName = app.files.FileUtils.getBaseName(safeName);
                String extension = app.files.FileUtils.getExtension(safeName);
                // A name with no extension is saved with ".zip".
                if (extension.isEmpty()) {
                    extension = "zip";
                }
                File candidate = new File(importDir, StringUtils.concat(baseName, ".", extension));
                String uniqueName;
                // Name collisions get a numeric suffix. If report.zip and report_1.zip both exist,
                // the loop stops at report_2.zip.
                if (!candidate.exists()) {
                    uniqueName = StringUtils.concat(baseName, ".", extension);
                } else {
                    int suffix = 1;
                    while (candidate.exists()) {
                        candidate = new File(importDir, baseName + "_" + suffix + "." + extension);
                        suffix++;
                    }
                    uniqueName = candidate.getName();
                }
                File targetFile = new File(importDir, uniqueName);
                String importedPath = null;
                try {
                    String canonicalPath = new File(importDir).getCanonicalPath();
                    String targetCanonicalPath = targetFile.getCanonicalPath();
                    // The copy runs only when the canonical target lies inside the canonical
                    // import directory. Otherwise an error is logged and importedPath stays null,
                    // so the failure path below runs.
                    if (targetCanonicalPath.startsWith(canonicalPath + File.separator) || targetCanonicalPath.equals(canonicalPath)) {
                        try {
                            InputStream openInputStream = importResolver.openInputStream(importUri);
                            try {
                                FileOutputStream fileOutputStream2 = new FileOutputStream(targetFile);
                                try {
                                    // Copies in 8 KB chunks until read returns -1 at end of
                                    // stream.
                                    byte[] buffer = new byte[8192];
                                    while (true) {
                                        int read = openInputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream2.write(buffer, 0, read);
                                    }
                                    fileOutputStream2.flush();
                                    // The path is recorded only after the whole stream has been
                                    // written and flushed.
                                    importedPath = targetFile.getAbsolutePath();
                                } catch (Throwable th8) {
                                    try {
                                        fileOutputStream2.close();
                                    } catch (Throwable th9) {
                                        th8.addSuppressed(th9);
                                    }
                                    throw th8;
                                }
                                fileOutputStream2.close();
                            } catch (Throwable th7) {
                                if (openInputStream != null) {
                                    try {
                                        openInputStream.close();
                                    } catch (Throwable th10) {
                                        th7.addSuppressed(th10);
                                    }
                                }
                                throw th7;
                            }
                            openInputStream.close();
                        } catch (Exception e6) {
                            Log.e("ContentUriImportHelper", "Failed to copy content URI to local file", e6);
                            // A failed copy deletes any partially written file and clears the
                            // result, so a truncated archive is never opened.
                            if (targetFile.exists()) {
                                targetFile.delete();
                            }
                            importedPath = null;
                        }
                    } else {
                        Log.e("ContentUriImportHelper", "Path traversal detected: " + safeName);
                    }
                } catch (Exception e7) {
                    Log.e("ContentUriImportHelper", "Canonical path check failed", e7);
                }
                if (importedPath != null) {
                    Intent intent = new Intent(context, DecompressActivity.class);
                    intent.putExtra("file_path", importedPath);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when
                    // the context is not an activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    return;
                }
                // Every failure, whether the name check, the canonical path check or the copy,
                // ends here by posting BackgroundScanTask kind 11 on the main handler.
                AppHost.mainHandler.post(new BackgroundScanTask(appHost, 11));
                return;
        }
    }
}
