/*
 * Compresses the activity's selectedFiles into outputPath in one of several formats and reports
 * through a CompressTaskController built from the activity, callback, context and tag. A new
 * ArchiveCompressor is stored in activity.archiveCompressor, and the zip, 7z and multi-file gz
 * loops here poll its cancelled flag. The lower-cased format picks one branch: zip, 7z and the tar
 * family are written inline, gz is checked here and written with writeGzipFile, and bz2, xz, lzma
 * and zst are handed whole to ArchiveCompressor. When an exception escapes, the inline branches
 * delete the output and report failure with the exception message or a format-specific fallback
 * text.
 */
package compress.task;

import android.content.Context;

import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;

import app.archive.ArchiveCompressor;

import app.compress.ui.CompressTaskController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipParameters;
import org.apache.commons.compress.compressors.xz.XZCompressorOutputStream;
import org.apache.commons.compress.compressors.zstandard.ZstdCompressorOutputStream;

public final class CompressTask implements Runnable {

    public final CompressConfigActivity activity;
    public final String outputPath;
    /**
     * Matched case-insensitively against the extension names in run; null is treated as zip.
     */
    public final String format;
    /**
     * Read only by the zip and 7z paths; null or empty means no encryption.
     */
    public final String password;
    /**
     * Read only by the zip path: above zero it is the volume size in megabytes, and zero or less
     * writes one unsplit archive.
     */
    public final int splitSize;
    public final CompressTaskController callback;
    public final Context context;
    public final String tag;

    public CompressTask(CompressConfigActivity activity, String outputPath, String format, String password, int splitSize, CompressTaskController callback, Context context, String tag) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.format = format;
        this.password = password;
        this.splitSize = splitSize;
        this.callback = callback;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public final void run() {
        CompressConfigActivity activity = this.activity;
        String outPath = this.outputPath;
        String fmt = this.format;
        String pwd = this.password;
        int split = this.splitSize;
        CompressTaskController callback = this.callback;
        Context ctx = this.context;
        String tag = this.tag;
        String[] formats = CompressConfigActivity.COMPRESS_FORMATS;
        ArchiveCompressor compressor = new ArchiveCompressor();
        activity.archiveCompressor = compressor;
        ArrayList<File> files = activity.selectedFiles;
        // Progress and outcome reports in this method go to this controller; ctrl2 below is the
        // same object under another name.
        CompressTaskController ctrl = new CompressTaskController(activity, callback, ctx, tag);
        compressor.cancelled = false;
        // Lower-casing makes the matching case-insensitive, so "TAR.GZ" takes the tar.gz branch. A
        // null format becomes zip, so the unsupported-format failure at the end never sees null.
        String ext = fmt != null ? fmt.toLowerCase() : "zip";
        CompressTaskController ctrl2 = ctrl;
        // Plain zip and every extension listed in ArchiveCompressor.zipPackageExtensions are
        // written by zip4j on this path.
        if ("zip".equals(ext) || ArchiveCompressor.zipPackageExtensions.contains(ext)) {
            compressor.cancelled = false;

            ZipFile zip;
            try {
                // A null or empty selection fails before the output folder or file is touched.
                if (files == null || files.isEmpty()) {
                    ctrl.onTaskFailed("没有选择要压缩的文件");
                    return;
                }

                // Checks stop at the first item that is missing, unreadable, or a folder whose
                // listFiles returns null, and that item's name goes into the failure message.
                // Items that pass hit continue, so errorMsg is set only on a failing branch.
                for (File file : files) {
                    String errorMsg;
                    if (!file.exists()) {
                        errorMsg = "文件不存在：" + file.getName();
                    } else if (!file.canRead()) {
                        errorMsg = "无法读取：" + file.getName() + "，请检查权限";
                    } else if (file.isDirectory() && file.listFiles() == null) {
                        errorMsg = "无法读取文件夹：" + file.getName() + "，请检查权限";
                    } else {
                        continue;
                    }
                    ctrl.onTaskFailed(errorMsg);
                    return;
                }

                // Parent folders are created and an old file at the output path is removed first,
                // so zip4j starts a fresh archive instead of opening the old one and adding to it.
                // The boolean results of mkdirs and delete are ignored; any problem shows up when
                // zip4j writes.
                File outputFile = new File(outPath);
                File parentDir = outputFile.getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }

                if (outputFile.exists()) {
                    outputFile.delete();
                }

                // DEFLATE at FASTEST trades size for speed. AES with a 256-bit key is switched on
                // for entries only when the password is non-null and non-empty.
                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(CompressionMethod.DEFLATE);
                parameters.setCompressionLevel(CompressionLevel.FASTEST);
                if (pwd != null && !pwd.isEmpty()) {
                    parameters.setEncryptFiles(true);
                    parameters.setEncryptionMethod(EncryptionMethod.AES);
                    parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                }

                // The same non-empty test picks the ZipFile constructor, so a password is supplied
                // exactly when encryption was enabled above.
                if (pwd != null && !pwd.isEmpty()) {
                    zip = new ZipFile(outPath, pwd.toCharArray());
                } else {
                    zip = new ZipFile(outPath);
                }

                // Any Throwable from here closes the ZipFile quietly before it is rethrown,
                // releasing the file before the outer catch deletes it; Errors are not caught by
                // that catch and leave run.
                try {
                    compressing: {
                        // In split mode regular files and the full contents of folders go into
                        // one createSplitZipFile call; with folders, entries are named relative to
                        // the selection's common parent. Cancellation is checked only afterwards,
                        // and progress jumps from 0 to 100. The size is
                        // widened to long before multiplying: 2048 MB gives 2,147,483,648 bytes,
                        // one past Integer.MAX_VALUE.
                        if (split > 0) {
                            // split size is given in megabytes
                            long splitBytes = (long) split * 1024L * 1024L;
                            ctrl.updateProgress(0, "开始分卷压缩...");
                            // Selected items are split by isDirectory into plain files and
                            // folders; the two lists decide both the entry list and whether a base
                            // path is needed.
                            ArrayList<File> regularFiles = new ArrayList<>();
                            ArrayList<File> folders = new ArrayList<>();
                            for (File f : files) {
                                if (f.isDirectory()) {
                                    folders.add(f);
                                } else {
                                    regularFiles.add(f);
                                }
                            }

                            // Plain files come first, then each folder with its subtree in
                            // pre-order, since collectEntries adds a folder before its children.
                            // Example: selecting [a.txt, d] where d holds x.txt gives [a.txt, d,
                            // d/x.txt]. Each selected item is added, so the list is non-empty
                            // whenever the selection was.
                            ArrayList<File> entries = new ArrayList<>(regularFiles);
                            for (File folder : folders) {
                                collectEntries(folder, entries);
                            }
                            // A base is computed only when a folder is selected; with plain files
                            // alone no default folder path is set. commonParent may return null,
                            // leaving the default unset, and its IOException reaches the outer
                            // catch as a failure.
                            File base = folders.isEmpty() ? null : commonParent(files);
                            if (base != null) {
                                parameters.setDefaultFolderPath(base.getPath());
                            }
                            if (!entries.isEmpty()) {
                                // The whole list goes into one call with split archive on and the
                                // byte limit computed above.
                                zip.createSplitZipFile(entries, parameters, true, splitBytes);
                            }

                            // On cancel the partial output is deleted and onTaskCancelled is
                            // called. The labelled break then skips the 100% update and the
                            // onTaskCompleted(outPath) call that the success path uses.
                            for (int i = 0; i < folders.size(); i++) {
                                if (compressor.cancelled) {
                                    File f = new File(outPath);
                                    if (f.exists()) {
                                        f.delete();
                                    }
                                    ctrl.onTaskCancelled();
                                    break compressing;
                                }
                            }
                        } else {
                            // Without splitting, each selected item is added whole, a folder
                            // through addFolder with its contents. Progress is the share of items
                            // finished before this one: with 4 items, index 2 reports 2 * 100 / 4
                            // = 50. The long multiplication keeps i * 100 from overflowing int.
                            int total = files.size();
                            for (int i = 0; i < total; i++) {
                                if (compressor.cancelled) {
                                    File f = new File(outPath);
                                    if (f.exists()) {
                                        f.delete();
                                    }
                                    ctrl.onTaskCancelled();
                                    break compressing;
                                }

                                File file = files.get(i);
                                ctrl.updateProgress((int) (i * 100L / total), file.getName());
                                if (file.isDirectory()) {
                                    zip.addFolder(file, parameters);
                                } else {
                                    zip.addFile(file, parameters);
                                }
                            }
                        }

                        // Reached only when every file was added. This path reports through
                        // onTaskCompleted with the output path.
                        ctrl.updateProgress(100, "");
                        ctrl.onTaskCompleted(outPath);
                    }
                } catch (Throwable t) {
                    try {
                        zip.close();
                    } catch (Exception ignored) {
                    }
                    throw t;
                }
            } catch (Exception e) {
                // Any Exception from the block above, such as a zip4j write error or an
                // IOException from commonParent, deletes the output and reports the exception
                // message, or a generic zip failure text when the message is null.
                File outputFile = new File(outPath);
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                ctrl.onTaskFailed(e.getMessage() != null ? e.getMessage() : "压缩失败");
                return;
            }

            // Reached after success or a cancel; the ZipFile is closed quietly. On cancel the
            // output file was already deleted before this close.
            try {
                zip.close();
            } catch (Exception ignored) {
            }
            return;
        }

        // Input checks are left to ArchiveCompressor.checkFiles, which gets the controller; a
        // false result returns with no further report from this method. listFilesRecursive then
        // flattens the selection into the list that drives entries and progress.
        if ("7z".equals(ext)) {
            SevenZOutputFile out;
            try {
                if (!ArchiveCompressor.checkFiles(files, ctrl2)) return;

                File outFile = new File(outPath);
                ArchiveCompressor.prepareOutput(outFile);

                ArrayList<File> fileList = ArchiveCompressor.listFilesRecursive(files);
                if (fileList.isEmpty()) {
                    ctrl2.onTaskFailed("没有可压缩的文件");
                    return;
                }

                // A non-empty password goes to SevenZOutputFile as a char array so the archive is
                // encrypted; null or empty gives an unencrypted one.
                if (pwd != null && !pwd.isEmpty()) {
                    out = new SevenZOutputFile(outFile, pwd.toCharArray());
                } else {
                    out = new SevenZOutputFile(outFile);
                }

                try {
                    // LZMA2 is set before any entry is added, so every entry uses it.
                    out.setContentCompression(SevenZMethod.LZMA2);

                    compressing: {
                        // Progress counts flattened files, so it advances per file inside folders:
                        // with 3 files the updates are 0, 33 and 66, then 100 once finish
                        // succeeds.
                        int total = fileList.size();
                        for (int i = 0; i < total; i++) {
                            if (compressor.cancelled) {
                                ArchiveCompressor.deleteFile(outFile);
                                ctrl2.onTaskCancelled();
                                break compressing;
                            }
                            File file = fileList.get(i);
                            ctrl2.updateProgress((int) (i * 100L / total), file.getName());

                            // The entry name comes from relativePath against the original
                            // selection. putArchiveEntry must come before the data and
                            // closeArchiveEntry after it, also for a folder, which gets an entry
                            // with no data.
                            SevenZArchiveEntry entry = out.createArchiveEntry(file, ArchiveCompressor.relativePath(file, files));
                            out.putArchiveEntry(entry);

                            if (file.isFile()) {
                                FileInputStream is = null;
                                try {
                                    is = new FileInputStream(file);
                                    byte[] buf = new byte[8192];
                                    int len;
                                    // The buffer is copied until read returns -1 at end of file;
                                    // with an 8192-byte buffer read never returns 0.
                                    while ((len = is.read(buf)) > 0) {
                                        // A cancel inside a file is handled by throwing. That path
                                        // deletes the output and reports failure through
                                        // onTaskFailed, whereas a cancel between files reports
                                        // onTaskCancelled.
                                        if (compressor.cancelled) {
                                            is.close();
                                            throw new Exception("压缩已取消");
                                        }
                                        out.write(buf, 0, len);
                                    }
                                } finally {
                                    if (is != null) {
                                        is.close();
                                    }
                                }
                            }
                            out.closeArchiveEntry();
                        }
                        // Writes the header now, so that a failure is reported instead of success.
                        out.finish();

                        ctrl2.updateProgress(100, "");
                        ctrl2.onTaskCompleted(outPath);
                    }
                } catch (Throwable t) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                    }
                    throw t;
                }
            } catch (Exception e) {
                // The output is deleted and the exception message reported, with a generic 7z
                // failure text when the message is null.
                ArchiveCompressor.deleteFile(new File(outPath));
                ctrl2.onTaskFailed(e.getMessage() != null ? e.getMessage() : "7z压缩失败");
                return;
            }

            // After success or a between-files cancel the output is closed quietly; on success
            // finish has already written the header.
            try {
                out.close();
            } catch (Exception ignored) {
            }
            return;
        }

        // tar, tar.gz, tar.bz2, tar.xz and tar.zst share one pattern: the same checks and
        // flattening as 7z, then a TarArchiveOutputStream stacked on the file or on a compressor
        // over it, with entries, progress, cancel and completion left to writeTarEntries.
        if ("tar".equals(ext)) {
            FileOutputStream fos;
            TarArchiveOutputStream tos;
            try {
                if (!ArchiveCompressor.checkFiles(files, ctrl2)) return;

                File outFile = new File(outPath);
                ArchiveCompressor.prepareOutput(outFile);

                ArrayList<File> fileList = ArchiveCompressor.listFilesRecursive(files);
                if (fileList.isEmpty()) {
                    ctrl2.onTaskFailed("没有可压缩的文件");
                    return;
                }

                fos = new FileOutputStream(outFile);
                tos = new TarArchiveOutputStream(fos);
                // LONGFILE_POSIX stores names longer than the 100-character tar name field in PAX
                // headers, where the library's default mode would throw on them.
                tos.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);

                // Any Throwable finishes and closes the streams from the tar layer down to the
                // file, each step quietly, then rethrows so the outer catch deletes the output and
                // reports failure.
                try {
                    compressor.writeTarEntries(files, fileList, tos, ctrl2, outPath);
                } catch (Throwable t) {
                    try {
                        tos.finish();
                    } catch (Exception ignored) {
                    }
                    try {
                        tos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                    throw t;
                }
            } catch (Exception e) {
                ArchiveCompressor.deleteFile(new File(outPath));
                ctrl2.onTaskFailed(e.getMessage() != null ? e.getMessage() : "tar压缩失败");
                return;
            }

            // After writeTarEntries returns, finish writes the closing tar records and the closes
            // run from the outermost stream inward; an exception from any of these steps is
            // ignored.
            try {
                tos.finish();
            } catch (Exception ignored) {
            }
            try {
                tos.close();
            } catch (Exception ignored) {
            }
            try {
                fos.close();
            } catch (Exception ignored) {
            }
            return;
        }

        // Same as tar with a gzip layer between the tar stream and the file.
        if ("tar.gz".equals(ext)) {
            FileOutputStream fos;
            GzipCompressorOutputStream gos;
            TarArchiveOutputStream tos;
            try {
                if (!ArchiveCompressor.checkFiles(files, ctrl2)) return;

                File outFile = new File(outPath);
                ArchiveCompressor.prepareOutput(outFile);

                ArrayList<File> fileList = ArchiveCompressor.listFilesRecursive(files);
                if (fileList.isEmpty()) {
                    ctrl2.onTaskFailed("没有可压缩的文件");
                    return;
                }

                fos = new FileOutputStream(outFile);
                GzipParameters params = new GzipParameters();
                // Level 1 is gzip's fastest setting.
                params.setCompressionLevel(1);
                gos = new GzipCompressorOutputStream(fos, params);
                tos = new TarArchiveOutputStream(gos);
                tos.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);

                try {
                    compressor.writeTarEntries(files, fileList, tos, ctrl2, outPath);
                } catch (Throwable t) {
                    try {
                        tos.finish();
                    } catch (Exception ignored) {
                    }
                    try {
                        tos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        gos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                    throw t;
                }
            } catch (Exception e) {
                ArchiveCompressor.deleteFile(new File(outPath));
                ctrl2.onTaskFailed(e.getMessage() != null ? e.getMessage() : "tar.gz压缩失败");
                return;
            }

            try {
                tos.finish();
            } catch (Exception ignored) {
            }
            try {
                tos.close();
            } catch (Exception ignored) {
            }
            try {
                gos.close();
            } catch (Exception ignored) {
            }
            try {
                fos.close();
            } catch (Exception ignored) {
            }
            return;
        }

        // gzip compresses files one by one, so folders are rejected rather than flattened, and
        // this branch does its own checks instead of calling checkFiles.
        if ("gz".equals(ext)) {
            try {
                String errorMsg = null;
                if (files == null || files.isEmpty()) {
                    ctrl2.onTaskFailed("没有选择要压缩的文件");
                } else {
                    ArrayList<File> validFiles = new ArrayList<>();
                    // The folder test comes first, but a missing path is not a directory, so it
                    // falls through to the existence check. Example: [a.txt, d] with d a folder
                    // stops at d with the folder message, and nothing is written although a.txt
                    // passed.
                    for (File f : files) {
                        if (f.isDirectory()) {
                            errorMsg = "gzip格式不支持压缩文件夹，请选择单个文件";
                            break;
                        }
                        if (!f.exists()) {
                            errorMsg = "文件不存在：" + f.getName();
                            break;
                        }
                        if (!f.canRead()) {
                            errorMsg = "无法读取：" + f.getName() + "，请检查权限";
                            break;
                        }
                        validFiles.add(f);
                    }

                    if (errorMsg == null) {
                        // A single file is compressed straight to outPath.
                        if (validFiles.size() == 1) {
                            File target = validFiles.get(0);
                            try {
                                File outFile = new File(outPath);
                                ArchiveCompressor.prepareOutput(outFile);
                                compressor.writeGzipFile(target, outPath);
                                ctrl2.updateProgress(100, "");
                                ctrl2.onTaskCompleted(outPath);
                            } catch (Exception e) {
                                ArchiveCompressor.deleteFile(new File(outPath));
                                ctrl2.onTaskFailed(e.getMessage() != null ? e.getMessage() : "gz压缩失败");
                            }
                        } else {
                            // Several files are each written as name.gz into outPath's parent
                            // folder; outPath itself is not written, though it is the path
                            // reported on completion.
                            File parentDir = new File(outPath).getParentFile();
                            if (parentDir != null && !parentDir.exists()) {
                                parentDir.mkdirs();
                            }
                            int total = validFiles.size();
                            for (int i = 0; i < total; i++) {
                                // A cancel here keeps the .gz files already written and calls
                                // onTaskCancelled without deleting anything.
                                if (compressor.cancelled) {
                                    ctrl2.onTaskCancelled();
                                    return;
                                }
                                File file = validFiles.get(i);
                                ctrl2.updateProgress((int) (i * 100L / total), file.getName());
                                String targetFilename = file.getName() + ".gz";
                                // Example: outPath /x/out.gz with a.txt and b.log gives
                                // /x/a.txt.gz and /x/b.log.gz; when outPath has no parent the bare
                                // name is used, relative to the working directory.
                                String targetPath = parentDir != null ? parentDir.getAbsolutePath() + File.separator + targetFilename : targetFilename;
                                compressor.writeGzipFile(file, targetPath);
                            }
                            ctrl2.updateProgress(100, "");
                            ctrl2.onTaskCompleted(outPath);
                        }
                    } else {
                        ctrl2.onTaskFailed(errorMsg);
                    }
                }
            } catch (Exception e) {
                // Failures in the multi-file loop land here without deleting anything, so .gz
                // files already written stay; the single-file case cleans up in its own catch
                // above.
                ctrl2.onTaskFailed(e.getMessage() != null ? e.getMessage() : "gz压缩失败");
            }
            return;
        }

        // Same as tar with a bzip2 layer.
        if ("tar.bz2".equals(ext)) {
            FileOutputStream fos;
            BZip2CompressorOutputStream bos;
            TarArchiveOutputStream tos;
            try {
                if (!ArchiveCompressor.checkFiles(files, ctrl2)) return;

                File outFile = new File(outPath);
                ArchiveCompressor.prepareOutput(outFile);

                ArrayList<File> fileList = ArchiveCompressor.listFilesRecursive(files);
                if (fileList.isEmpty()) {
                    ctrl2.onTaskFailed("没有可压缩的文件");
                    return;
                }

                fos = new FileOutputStream(outFile);
                // The 1 is the bzip2 block size in units of 100k, the smallest and fastest
                // setting.
                bos = new BZip2CompressorOutputStream(fos, 1);
                tos = new TarArchiveOutputStream(bos);
                tos.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);

                try {
                    compressor.writeTarEntries(files, fileList, tos, ctrl2, outPath);
                } catch (Throwable t) {
                    try {
                        tos.finish();
                    } catch (Exception ignored) {
                    }
                    try {
                        tos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        bos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                    throw t;
                }
            } catch (Exception e) {
                ArchiveCompressor.deleteFile(new File(outPath));
                ctrl2.onTaskFailed(e.getMessage() != null ? e.getMessage() : "tar.bz2压缩失败");
                return;
            }

            try {
                tos.finish();
            } catch (Exception ignored) {
            }
            try {
                tos.close();
            } catch (Exception ignored) {
            }
            try {
                bos.close();
            } catch (Exception ignored) {
            }
            try {
                fos.close();
            } catch (Exception ignored) {
            }
            return;
        }

        // bz2, xz, lzma and zst each go whole to an ArchiveCompressor method that receives the
        // selection, the output path and the controller; nothing else is done here.
        if ("bz2".equals(ext)) {
            compressor.compressBz2(files, outPath, ctrl2);
            return;
        }

        // Same as tar with an xz layer.
        if ("tar.xz".equals(ext)) {
            FileOutputStream fos;
            XZCompressorOutputStream xos;
            TarArchiveOutputStream tos;
            try {
                if (!ArchiveCompressor.checkFiles(files, ctrl2)) return;

                File outFile = new File(outPath);
                ArchiveCompressor.prepareOutput(outFile);

                ArrayList<File> fileList = ArchiveCompressor.listFilesRecursive(files);
                if (fileList.isEmpty()) {
                    ctrl2.onTaskFailed("没有可压缩的文件");
                    return;
                }

                fos = new FileOutputStream(outFile);
                // 1 is a low xz preset, favouring speed over size.
                xos = new XZCompressorOutputStream(fos, 1);
                tos = new TarArchiveOutputStream(xos);
                tos.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);

                try {
                    compressor.writeTarEntries(files, fileList, tos, ctrl2, outPath);
                } catch (Throwable t) {
                    try {
                        tos.finish();
                    } catch (Exception ignored) {
                    }
                    try {
                        tos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        xos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                    throw t;
                }
            } catch (Exception e) {
                ArchiveCompressor.deleteFile(new File(outPath));
                ctrl2.onTaskFailed(e.getMessage() != null ? e.getMessage() : "tar.xz压缩失败");
                return;
            }

            try {
                tos.finish();
            } catch (Exception ignored) {
            }
            try {
                tos.close();
            } catch (Exception ignored) {
            }
            try {
                xos.close();
            } catch (Exception ignored) {
            }
            try {
                fos.close();
            } catch (Exception ignored) {
            }
            return;
        }

        if ("xz".equals(ext)) {
            compressor.compressXz(files, outPath, ctrl2);
            return;
        }

        if ("lzma".equals(ext)) {
            compressor.compressLzma(files, outPath, ctrl2);
            return;
        }

        // Same as tar with a zstd layer.
        if ("tar.zst".equals(ext)) {
            FileOutputStream fos;
            ZstdCompressorOutputStream zos;
            TarArchiveOutputStream tos;
            try {
                if (!ArchiveCompressor.checkFiles(files, ctrl2)) return;

                File outFile = new File(outPath);
                ArchiveCompressor.prepareOutput(outFile);

                ArrayList<File> fileList = ArchiveCompressor.listFilesRecursive(files);
                if (fileList.isEmpty()) {
                    ctrl2.onTaskFailed("没有可压缩的文件");
                    return;
                }

                fos = new FileOutputStream(outFile);
                // Level 3 is zstd's usual default level.
                zos = new ZstdCompressorOutputStream(fos, 3);
                tos = new TarArchiveOutputStream(zos);
                tos.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);

                try {
                    compressor.writeTarEntries(files, fileList, tos, ctrl2, outPath);
                } catch (Throwable t) {
                    try {
                        tos.finish();
                    } catch (Exception ignored) {
                    }
                    try {
                        tos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        zos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                    throw t;
                }
            } catch (UnsatisfiedLinkError e) {
                // the native zstd library is missing on this device
                ArchiveCompressor.deleteFile(new File(outPath));
                ctrl2.onTaskFailed("此设备不支持ZSTD压缩格式");
                return;
            } catch (Exception e) {
                ArchiveCompressor.deleteFile(new File(outPath));
                ctrl2.onTaskFailed(e.getMessage() != null ? e.getMessage() : "tar.zst压缩失败");
                return;
            }

            // The close steps sit in one more try because UnsatisfiedLinkError is an Error, which
            // the per-step catch (Exception) blocks let through, and the earlier catches no longer
            // cover these lines.
            try {
                try {
                    tos.finish();
                } catch (Exception ignored) {
                }
                try {
                    tos.close();
                } catch (Exception ignored) {
                }
                try {
                    zos.close();
                } catch (Exception ignored) {
                }
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            } catch (UnsatisfiedLinkError e) {
                // The output is deleted and a failure reported; without this catch the Error would
                // leave run.
                ArchiveCompressor.deleteFile(new File(outPath));
                ctrl2.onTaskFailed("此设备不支持ZSTD压缩格式");
            }
            return;
        }

        if ("zst".equals(ext)) {
            compressor.compressZst(files, outPath, ctrl2);
            return;
        }

        // Any extension not matched above ends here; the message shows the format as passed in,
        // not lower-cased.
        ctrl2.onTaskFailed("不支持的压缩格式：" + format);
    }

    /**
     * Adds file before its children, so a folder always precedes its contents; a folder whose
     * listFiles returns null stays in the list with no children. The out list is shared across the
     * recursive calls and only appended to.
     */
    private static void collectEntries(File file, ArrayList<File> out) {
        out.add(file);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collectEntries(child, out);
                }
            }
        }
    }

    /**
     * Each item's canonical parent narrows base to the deepest folder containing them all, and the
     * first parent seeds it. Example: /s/a/x.txt and /s/b/d give parents /s/a and /s/b, so base
     * climbs from /s/a to /s.
     */
    private static File commonParent(ArrayList<File> files) throws IOException {
        java.nio.file.Path base = null;
        for (File f : files) {
            // getCanonicalFile resolves links and dot segments, and its IOException passes to the
            // caller.
            java.nio.file.Path parent = f.getCanonicalFile().toPath().getParent();
            // An item with no parent, such as a filesystem root, means there is no common folder.
            if (parent == null) {
                return null;
            }
            if (base == null) {
                base = parent;
            }
            // Path.startsWith compares whole names, so /a/bc does not count as inside /a/b.
            while (base != null && !parent.startsWith(base)) {
                base = base.getParent();
            }
        }
        // A null base, reached by climbing past the top without containing a parent, also yields
        // null.
        return base == null ? null : base.toFile();
    }
}
