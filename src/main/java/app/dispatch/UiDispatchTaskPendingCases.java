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
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;
import app.tasks.DispatchTask;
import app.filelist.FileListFragment;
import app.filelist.FileListFragment2;
import app.filelist.ListUpdater;
import app.filetask.BackgroundScanTask;
import androidx.appcompat.app.AlertDialog;
import media.MediaItem;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import app.util.StringUtils;
import common.AppHost;
import app.util.ToastUtil;
import config.AppConfig;

// Left out of the build (build/left-out.txt): UiDispatchTask's cases for screens not in the build
// yet (image result, video processing, decompress, archive preview, file lists, deep-scan/document/
// download selectors, the content-URI import). Move each case back, verbatim, when its
// screen lands.

final class UiDispatchTaskPendingCases {
    Object firstArg;
    Object secondArg;

    void run(int kind) {
        switch (kind) {
            case 6:
                DocumentSelectActivity documentSelectActivity = (DocumentSelectActivity) this.secondArg;
                List loadedDocuments = (List) this.firstArg;
                String[] documentExtensions = DocumentSelectActivity.CATEGORY_NAMES;
                if (!documentSelectActivity.isFinishing() && !documentSelectActivity.isDestroyed()) {
                    // clear then addAll replaces the contents rather than appending. The current
                    // filter is applied again before loading is marked done.
                    documentSelectActivity.mAllFiles.clear();
                    documentSelectActivity.mAllFiles.addAll(loadedDocuments);
                    documentSelectActivity.filterByCategory(documentSelectActivity.mCurrentFilter);
                    documentSelectActivity.mLoading = false;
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
                    Cursor nameCursor = importResolver.query(importUri, null, null, null, null);
                    if (nameCursor != null) {
                        try {
                            if (nameCursor.moveToFirst()) {
                                // Providers may not expose _display_name, so a missing column is
                                // treated like a missing name.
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
                // A missing or empty display name gets a timestamped .zip name, so the import
                // still has a usable file name.
                if (displayName == null || displayName.isEmpty()) {
                    displayName = "import_" + System.currentTimeMillis() + ".zip";
                }
                // Backslashes are turned into '/' and only the part after the last '/' (47) is
                // kept. For example "a\b/c.zip" gives "c.zip".
                String normalized = displayName.replace('\\', '/');
                int lastIndexOf = normalized.lastIndexOf(47);
                if (lastIndexOf >= 0) {
                    normalized = normalized.substring(lastIndexOf + 1);
                }
                // Removes every ".." and the characters <>|":?* so the name cannot climb
                // directories or hold reserved characters. For example "..x?.zip" becomes "x.zip".
                String safeName = normalized.replace("..", "").replaceAll("[<>|\":?*]", "");
                // Stripping can leave nothing, for example a name that was only "..". A generated
                // name is used in that case.
                if (safeName.isEmpty()) {
                    safeName = "import_" + System.currentTimeMillis() + ".zip";
                }
                String importDir = AppConfig.getInstance().getStorageRoot() + File.separator + "Import";
                app.files.FileUtils.ensureDir(importDir);
                String baseName = app.files.FileUtils.getBaseName(safeName);
                String extension = app.files.FileUtils.getExtension(safeName);
                // An empty extension falls back to "zip", so the file always gets an extension.
                if (extension.isEmpty()) {
                    extension = "zip";
                }
                File candidate = new File(importDir, StringUtils.concat(baseName, ".", extension));
                String uniqueName;
                if (!candidate.exists()) {
                    uniqueName = StringUtils.concat(baseName, ".", extension);
                } else {
                    // Existing files are never overwritten. If "a.zip" exists, "a_1.zip" is tried,
                    // then "a_2.zip", until a free name is found.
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
                    // The copy runs only if the target resolves inside the import directory. This
                    // guards against a name that still escapes after the earlier stripping. If the
                    // check fails or throws, importedPath stays null and the failure task is
                    // posted.
                    if (targetCanonicalPath.startsWith(canonicalPath + File.separator) || targetCanonicalPath.equals(canonicalPath)) {
                        try {
                            InputStream openInputStream = importResolver.openInputStream(importUri);
                            try {
                                FileOutputStream fileOutputStream2 = new FileOutputStream(targetFile);
                                try {
                                    // The stream is copied in 8 KB chunks. importedPath is set
                                    // only after the whole stream has been written and flushed.
                                    byte[] buffer = new byte[8192];
                                    while (true) {
                                        int read = openInputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream2.write(buffer, 0, read);
                                    }
                                    fileOutputStream2.flush();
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
                            // A partly written file is deleted so a failed copy never leaves a
                            // truncated archive in the import folder.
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
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK. Android needs it to start an activity
                    // from a context that may not be an Activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    return;
                }
                // Any failure (no copy, traversal rejected, canonical check error) reaches this
                // point, and it is reported through the main handler.
                AppHost.mainHandler.post(new BackgroundScanTask(appHost, 11));
                return;
        }
    }
}
