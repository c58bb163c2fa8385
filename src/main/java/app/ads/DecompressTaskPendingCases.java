package app.ads;

// Left out of the build (build/left-out.txt): cases of DecompressTask for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.

import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import java.io.File;
import java.io.RandomAccessFile;

import java.util.HashSet;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;
import app.archive.ArchiveHelper;
import app.archive.ExtractCallback;
import app.compress.ui.CompressTaskController;
import app.database.ExportRecordStore;
import app.tasks.PasswordHolder;

final class DecompressTaskPendingCases {
    // constructor for kind 1 (decompression of an archive)
    /**
     * Kind 1: path is the target directory, extra is the password (null or empty means none),
     * module is the file name.
     */
    public DecompressTask(DecompressActivity decompressActivity, String targetPath, String password, CompressTaskController compressTaskController, Context context, String fileName) {
        this.kind = 1;
        this.owner = decompressActivity;
        this.path = targetPath;
        this.extra = password;
        this.dialog = compressTaskController;
        this.context = context;
        this.module = fileName;
    }

    // run(), kind 1: the decompression
            default:
                DecompressActivity decompressActivity = (DecompressActivity) owner;
                String str = (String) path;
                String str2 = (String) extra;
                CompressTaskController compressTaskController = (CompressTaskController) this.dialog;
                Context context = (Context) this.context;
                String str3 = (String) module;
                HashSet set = DecompressActivity.supportedExtensions;
                ArchiveHelper archiveHelper = new ArchiveHelper();
                // The helper is stored on the activity before any work starts, and cancelled is
                // reset to false.
                decompressActivity.archiveInspector = archiveHelper;
                String str4 = decompressActivity.filePath;
                ExportRecordStore exportRecordStore = new ExportRecordStore(decompressActivity, compressTaskController, context, str3, str);
                archiveHelper.cancelled = false;
                IInArchive openInArchive;
                RandomAccessFile open;
                try {
                    String extension = ArchiveHelper.getExtension(str4);
                    // Zip and multi-volume zip go entirely through ArchiveHelper.extract and
                    // return without opening 7-Zip.
                    if ("zip".equals(extension) || ArchiveHelper.zipExtensions.contains(extension)) {
                        archiveHelper.extract(str4, str, str2, exportRecordStore);
                        return;
                    }
                    if (!ArchiveHelper.compressedExtensions.contains(extension)) {
                        String str6 = str4.toLowerCase();
                        // The result of these suffix checks is not used; every other format goes through 7-Zip below.
                        if (!str6.endsWith(".tar.gz") && !str6.endsWith(".tgz") && !str6.endsWith(".tar.bz2")
                                && !str6.endsWith(".tar.xz") && !str6.endsWith(".tar.lzma")) {
                            str6.endsWith(".tar.zst");
                        }
                    }
                    // Both start as null so the catch block closes only what was actually opened.
                    openInArchive = null;
                    open = null;
                    try {
                        open = new RandomAccessFile(str4, "r");
                        RandomAccessFileInStream randomAccessFileInStream = new RandomAccessFileInStream(open);
                        // A null or empty password opens the archive without a password callback.
                        if (str2 == null || str2.length() <= 0) {
                            openInArchive = SevenZip.openInArchive(null, randomAccessFileInStream);
                        } else {
                            openInArchive = SevenZip.openInArchive(null, randomAccessFileInStream, new PasswordHolder(str2, 1));
                        }
                        Log.d("DecompressEngine", "Archive contains " + openInArchive.getNumberOfItems() + " items, format: " + openInArchive.getArchiveFormat());
                        // The mkdirs result is ignored, so an existing directory is fine.
                        new File(str).mkdirs();
                        ExtractCallback extractCallback = new ExtractCallback(openInArchive, str, str2, exportRecordStore, archiveHelper);
                        // With 7-Zip-JBinding, null indices extracts every item and false means
                        // real extraction rather than test mode.
                        openInArchive.extract(null, false, extractCallback);
                        // Failures inside the callback are collected in errorMessage instead of
                        // being thrown, and are reported only here.
                        String errorMessage = extractCallback.errorMessage;
                        if (errorMessage != null) {
                            exportRecordStore.notifyError(errorMessage);
                        } else {
                            exportRecordStore.notifyProgress(100, "");
                            exportRecordStore.notifyStatus(extractCallback.index);
                        }
                    } catch (Throwable th) {
                        if (openInArchive != null) {
                            try {
                                openInArchive.close();
                            } catch (Exception unused) {
                            }
                        }
                        if (open != null) {
                            try {
                                open.close();
                            } catch (Exception unused2) {
                            }
                        }
                        throw th;
                    }
                } catch (Exception e) {
                    String str5 = e.getMessage();
                    // Any message containing lowercase "password" becomes the fixed password
                    // message. A null message becomes a generic failure text, and any other
                    // message is shown as is.
                    if (str5 != null && (str5.contains("Wrong password") || str5.contains("password"))) {
                        str5 = "密码不正确，请重新输入";
                    } else if (str5 == null) {
                        str5 = "解压失败";
                    }
                    exportRecordStore.notifyError(str5);
                    return;
                }
                // Reached only on success, where both handles are non-null.
                try {
                    openInArchive.close();
                } catch (Exception unused3) {
                }
                try {
                    open.close();
                } catch (Exception unused4) {
                }
                return;
}
