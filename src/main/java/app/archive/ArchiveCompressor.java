/*
 * Compresses selected files into single-file formats (bzip2, gzip, LZMA, XZ, Zstandard) and writes
 * tar entries, reporting progress, success, cancellation and errors through a
 * CompressTaskController. Each compressX method validates the selected Files. It then either
 * writes one file to outputPath or, for several files, writes one compressed file per source
 * beside outputPath, and a matching writeXFile method does the byte copying. The writers copy in 8
 * KB chunks and poll the shared volatile cancelled flag; a cancel inside a writer surfaces as an
 * exception that the compress methods report through onError. Static helpers expand directories
 * into file lists, derive entry names and prepare output paths.
 */
package app.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import app.compress.ui.CompressTaskController;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipParameters;
import org.apache.commons.compress.compressors.lzma.LZMACompressorOutputStream;

public final class ArchiveCompressor {
    public static final HashSet zipPackageExtensions;
    public static final HashSet singleFileCompressionExtensions;
    public static final HashSet archiveExtensions;
    public static final HashSet zipFamilyExtensions;

    /**
     * Polled between files and after each 8 KB read; volatile so that a value set on another
     * thread is seen by the worker loop.
     */
    public volatile boolean cancelled = false;

    static {
        // archiveExtensions is zipFamilyExtensions plus "7z", and zipPackageExtensions is
        // zipFamilyExtensions without "zip". Entries are lowercase and dot-free, so a lookup
        // matches only an extension in that form.
        archiveExtensions = new HashSet(Arrays.asList(
            "zip", "7z", "jar", "xpi", "odt", "ods", "odp", "epub", "war", "apk",
            "docx", "xlsx", "pptx"
        ));
        zipFamilyExtensions = new HashSet(Arrays.asList(
            "zip", "jar", "xpi", "odt", "ods", "odp", "epub", "war", "apk",
            "docx", "xlsx", "pptx"
        ));
        singleFileCompressionExtensions = new HashSet(Arrays.asList(
            "gz", "bz2", "xz", "lzma", "zst"
        ));
        zipPackageExtensions = new HashSet(Arrays.asList(
            "jar", "xpi", "odt", "ods", "odp", "epub", "war", "apk", "docx", "xlsx", "pptx"
        ));
    }

    /**
     * Removes partial output after a failure or cancel; a path that does not exist is left alone.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Flattens the selection: a plain file is kept as is, and a directory is replaced by every
     * file beneath it, so directories themselves, empty ones included, never appear in the result.
     * Non-directory roots are added without an existence check, and every element must be a File
     * or the cast throws.
     */
    public static ArrayList listFilesRecursive(ArrayList roots) {
        ArrayList result = new ArrayList();
        Iterator it = roots.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            File root = (File) obj;
            if (root.isDirectory()) {
                collectFiles(root, result);
            } else {
                result.add(root);
            }
        }
        return result;
    }

    /**
     * Depth-first walk appending to out. A missing or unreadable directory, or one whose listing
     * fails and returns null, contributes nothing instead of failing the whole walk; the order
     * follows listFiles, which is not sorted.
     */
    public static void collectFiles(File dir, ArrayList out) {
        if (!dir.exists() || !dir.canRead()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, out);
            } else {
                out.add(child);
            }
        }
    }

    /**
     * Strips the root's parent directory from the file's absolute path so the entry keeps the root
     * folder's own name, e.g. root /sdcard/Docs and file /sdcard/Docs/a/b.txt give prefix
     * "/sdcard/" and entry "Docs/a/b.txt". The test is against the parent, so any file under that
     * parent matches. The first matching directory root wins, file roots are skipped, and with no
     * match the bare file name is returned.
     */
    public static String relativePath(File file, ArrayList roots) {
        Iterator it = roots.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            File root = (File) obj;
            if (root.isDirectory()) {
                String rootPrefix;
                File parent = root.getParentFile();
                if (parent != null) {
                    rootPrefix = parent.getAbsolutePath() + File.separator;
                } else {
                    // A root with no parent gives an empty prefix, which every path starts with,
                    // so the whole absolute path becomes the name.
                    rootPrefix = "";
                }
                String fullPath = file.getAbsolutePath();
                if (fullPath.startsWith(rootPrefix)) {
                    // Separators are turned into '/' so entry names use forward slashes on any
                    // platform.
                    return fullPath.substring(rootPrefix.length()).replace(File.separatorChar, '/');
                }
            }
        }
        return file.getName();
    }

    /**
     * Run before a single-file write: creates missing parent directories and removes any old file
     * at outFile so the new output starts from nothing.
     */
    public static void prepareOutput(File outFile) {
        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (outFile.exists()) {
            outFile.delete();
        }
    }

    /**
     * Checks in list order and stops at the first missing or unreadable path, reporting only that
     * name; a null or empty list is also an error. Directories pass, and true means every entry
     * passed.
     */
    public static boolean checkFiles(ArrayList paths, CompressTaskController callback) {
        if (paths == null || paths.isEmpty()) {
            callback.onError("没有选择要压缩的文件");
            return false;
        }
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            File f = (File) obj;
            if (!f.exists()) {
                callback.onError("文件不存在：" + f.getName());
                return false;
            }
            if (!f.canRead()) {
                callback.onError("无法读取：" + f.getName() + "，请检查权限");
                return false;
            }
        }
        return true;
    }

    // ================================================================
    // BZ2（BZIP2 单文件压缩）
    // ================================================================

    public final void compressBz2(ArrayList paths, String outputPath, CompressTaskController callback) {
        // Every problem becomes an onError call instead of an exception; the outer catch reports
        // the exception's message, falling back to a fixed text when the message is null.
        try {
            if (paths == null || paths.isEmpty()) {
                callback.onError("没有选择要压缩的文件");
                return;
            }
            ArrayList files = new ArrayList();
            Iterator it = paths.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                File f = (File) obj;
                // Directories are rejected before the existence test; a path that does not exist
                // is not a directory, so it falls through to the exists check.
                if (f.isDirectory()) {
                    callback.onError("bz2格式不支持压缩文件夹，请选择单个文件");
                    return;
                }
                if (!f.exists()) {
                    callback.onError("文件不存在：" + f.getName());
                    return;
                }
                if (!f.canRead()) {
                    callback.onError("无法读取：" + f.getName() + "，请检查权限");
                    return;
                }
                files.add(f);
            }
            // One file is written exactly to outputPath. On any failure, including a cancel raised
            // inside writeBz2File, the partial output is deleted and the message reported.
            if (files.size() == 1) {
                File src = (File) files.get(0);
                try {
                    File out = new File(outputPath);
                    prepareOutput(out);
                    writeBz2File(src, outputPath);
                    callback.onProgress(100, "");
                    callback.onSuccess(outputPath);
                } catch (Exception e) {
                    deleteFile(new File(outputPath));
                    String highlightStart = "bz2压缩失败";
                    String msg = e.getMessage();
                    if (msg != null) {
                        highlightStart = msg;
                    }
                    callback.onError(highlightStart);
                }
            } else {
                // With several files, outputPath only supplies a directory: a.txt and b.log become
                // a.txt.bz2 and b.log.bz2 there, existing ones are overwritten, and onSuccess
                // still reports outputPath. With no parent, the target is a bare name resolved
                // against the working directory.
                File out = new File(outputPath);
                File outParent = out.getParentFile();
                if (outParent != null && !outParent.exists()) {
                    outParent.mkdirs();
                }
                int totalBytes = files.size();
                for (int i = 0; i < totalBytes; i++) {
                    // Cancellation is checked only between files here, and outputs already written
                    // stay on disk. A cancel during a file throws from writeBz2File and reaches
                    // the outer catch as an error, not onCancelled.
                    if (cancelled) {
                        callback.onCancelled();
                        return;
                    }
                    File src = (File) files.get(i);
                    // totalBytes holds the file count, so progress is i*100/count in long
                    // arithmetic: three files report 0, 33 and 66 before the final 100.
                    callback.onProgress(new Integer((int)((((long) i) * 100) / ((long) totalBytes))).intValue(), src.getName());
                    String targetName = src.getName() + ".bz2";
                    if (outParent != null) {
                        targetName = outParent.getAbsolutePath() + File.separator + targetName;
                    }
                    writeBz2File(src, targetName);
                }
                callback.onProgress(100, "");
                callback.onSuccess(outputPath);
            }
        } catch (Exception e) {
            String errMsg = "bz2压缩失败";
            String msg = e.getMessage();
            if (msg != null) {
                errMsg = msg;
            }
            callback.onError(errMsg);
        }
    }

    /**
     * The block-size argument 1 selects 100 KB bzip2 blocks, the smallest setting. The target is
     * created or truncated as soon as its FileOutputStream opens, before any data exists.
     */
    public final void writeBz2File(File src, String targetName) throws Exception {
        FileInputStream fis = new FileInputStream(src);
        FileOutputStream fos = new FileOutputStream(targetName);
        byte level1 = 1;
        org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream bzip2Out = new org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream(fos, level1);
        try {
            byte[] buf = new byte[8192];
            // read returns -1 at end of file. The flag is polled after each read, so a cancel
            // stops within one chunk and throws with a cancel message.
            while (true) {
                int len = fis.read(buf);
                if (len <= 0) {
                    break;
                }
                if (cancelled) {
                    throw new Exception("压缩已取消");
                }
                bzip2Out.write(buf, 0, len);
            }
            // Closing inside the try writes the compressed trailer and lets an error from it
            // propagate. The closes in finally repeat it quietly so that streams are also released
            // on the exception path.
            bzip2Out.close();
        } finally {
            try { bzip2Out.close(); } catch (Exception e) {}
            try { fos.close(); } catch (Exception e) {}
            try { fis.close(); } catch (Exception e) {}
        }
    }

    // ================================================================
    // GZIP（GZIP 单文件压缩）
    // ================================================================

    public final void writeGzipFile(File src, String targetName) throws Exception {
        // Same copy loop and close order as writeBz2File; compression level 1 is the fastest
        // deflate setting.
        FileInputStream fis = new FileInputStream(src);
        FileOutputStream fos = new FileOutputStream(targetName);
        GzipParameters params = new GzipParameters();
        params.setCompressionLevel(1);
        GzipCompressorOutputStream gzipOut = new GzipCompressorOutputStream(fos, params);
        try {
            byte[] buf = new byte[8192];
            while (true) {
                int len = fis.read(buf);
                if (len <= 0) {
                    break;
                }
                if (cancelled) {
                    throw new Exception("压缩已取消");
                }
                gzipOut.write(buf, 0, len);
            }
            gzipOut.close();
        } finally {
            try { gzipOut.close(); } catch (Exception e) {}
            try { fos.close(); } catch (Exception e) {}
            try { fis.close(); } catch (Exception e) {}
        }
    }

    // ================================================================
    // LZMA（LZMA 单文件压缩）
    // ================================================================

    public final void compressLzma(ArrayList paths, String outputPath, CompressTaskController callback) {
        // Follows compressBz2 step for step, with .lzma targets and writeLzmaFile doing the
        // encoding.
        try {
            if (paths == null || paths.isEmpty()) {
                callback.onError("没有选择要压缩的文件");
                return;
            }
            ArrayList files = new ArrayList();
            Iterator it = paths.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                File f = (File) obj;
                if (f.isDirectory()) {
                    callback.onError("lzma格式不支持压缩文件夹，请选择单个文件");
                    return;
                }
                if (!f.exists()) {
                    callback.onError("文件不存在：" + f.getName());
                    return;
                }
                if (!f.canRead()) {
                    callback.onError("无法读取：" + f.getName() + "，请检查权限");
                    return;
                }
                files.add(f);
            }
            if (files.size() == 1) {
                File src = (File) files.get(0);
                try {
                    File out = new File(outputPath);
                    prepareOutput(out);
                    writeLzmaFile(src, outputPath);
                    callback.onProgress(100, "");
                    callback.onSuccess(outputPath);
                } catch (Exception e) {
                    deleteFile(new File(outputPath));
                    String highlightStart = "lzma压缩失败";
                    String msg = e.getMessage();
                    if (msg != null) {
                        highlightStart = msg;
                    }
                    callback.onError(highlightStart);
                }
            } else {
                File out = new File(outputPath);
                File outParent = out.getParentFile();
                if (outParent != null && !outParent.exists()) {
                    outParent.mkdirs();
                }
                int totalBytes = files.size();
                for (int i = 0; i < totalBytes; i++) {
                    if (cancelled) {
                        callback.onCancelled();
                        return;
                    }
                    File src = (File) files.get(i);
                    callback.onProgress(new Integer((int)((((long) i) * 100) / ((long) totalBytes))).intValue(), src.getName());
                    String targetName = src.getName() + ".lzma";
                    if (outParent != null) {
                        targetName = outParent.getAbsolutePath() + File.separator + targetName;
                    }
                    writeLzmaFile(src, targetName);
                }
                callback.onProgress(100, "");
                callback.onSuccess(outputPath);
            }
        } catch (Exception e) {
            String errMsg = "lzma压缩失败";
            String msg = e.getMessage();
            if (msg != null) {
                errMsg = msg;
            }
            callback.onError(errMsg);
        }
    }

    /**
     * Uses the LZMA stream's default settings; unlike the bzip2 and xz writers, no level is
     * passed.
     */
    public final void writeLzmaFile(File src, String targetName) throws Exception {
        FileInputStream fis = new FileInputStream(src);
        FileOutputStream fos = new FileOutputStream(targetName);
        LZMACompressorOutputStream lzmaOut = new LZMACompressorOutputStream(fos);
        try {
            byte[] buf = new byte[8192];
            while (true) {
                int len = fis.read(buf);
                if (len <= 0) {
                    break;
                }
                if (cancelled) {
                    throw new Exception("压缩已取消");
                }
                lzmaOut.write(buf, 0, len);
            }
            lzmaOut.close();
        } finally {
            try { lzmaOut.close(); } catch (Exception e) {}
            try { fos.close(); } catch (Exception e) {}
            try { fis.close(); } catch (Exception e) {}
        }
    }

    // ================================================================
    // XZ（XZ 单文件压缩）
    // ================================================================

    public final void writeXzFile(File src, String targetName) throws Exception {
        // XZ preset 1 favours speed over ratio, like the low settings the other writers use.
        FileInputStream fis = new FileInputStream(src);
        FileOutputStream fos = new FileOutputStream(targetName);
        byte level1 = 1;
        org.apache.commons.compress.compressors.xz.XZCompressorOutputStream xzOut = new org.apache.commons.compress.compressors.xz.XZCompressorOutputStream(fos, level1);
        try {
            byte[] buf = new byte[8192];
            while (true) {
                int len = fis.read(buf);
                if (len <= 0) {
                    break;
                }
                if (cancelled) {
                    throw new Exception("压缩已取消");
                }
                xzOut.write(buf, 0, len);
            }
            xzOut.close();
        } finally {
            try { xzOut.close(); } catch (Exception e) {}
            try { fos.close(); } catch (Exception e) {}
            try { fis.close(); } catch (Exception e) {}
        }
    }

    /**
     * UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch. It arises
     * when the native Zstandard library behind this stream cannot load, and it is reported as the
     * device lacking zstd support.
     */
    public final void compressSingleZst(File src, String outputPath, CompressTaskController callback) {
        try {
            File out = new File(outputPath);
            prepareOutput(out);
            writeZstFile(src, outputPath);
            callback.onProgress(100, "");
            callback.onSuccess(outputPath);
        } catch (UnsatisfiedLinkError e) {
            deleteFile(new File(outputPath));
            callback.onError("此设备不支持ZSTD压缩格式");
        } catch (Exception e) {
            deleteFile(new File(outputPath));
            String errMsg = "zst压缩失败";
            String msg = e.getMessage();
            if (msg != null) {
                errMsg = msg;
            }
            callback.onError(errMsg);
        }
    }

    /**
     * Level 3 is the usual Zstandard default.
     */
    public final void writeZstFile(File src, String targetName) throws Exception {
        FileInputStream fis = new FileInputStream(src);
        FileOutputStream fos = new FileOutputStream(targetName);
        org.apache.commons.compress.compressors.zstandard.ZstdCompressorOutputStream zstOut;
        // The stream is built apart from the copy loop so a failed native load can be handled
        // alone. By then both files are open and the target exists empty, so they are closed and
        // the target removed before the error is rethrown.
        try {
            zstOut = new org.apache.commons.compress.compressors.zstandard.ZstdCompressorOutputStream(fos, 3);
        } catch (UnsatisfiedLinkError e) {
            try { fos.close(); } catch (Exception ignored) {}
            try { fis.close(); } catch (Exception ignored) {}
            deleteFile(new File(targetName));
            throw e;
        }
        try {
            byte[] buf = new byte[8192];
            while (true) {
                int len = fis.read(buf);
                if (len <= 0) {
                    break;
                }
                if (cancelled) {
                    throw new Exception("压缩已取消");
                }
                zstOut.write(buf, 0, len);
            }
            zstOut.close();
        } finally {
            try { zstOut.close(); } catch (Exception e) {}
            try { fos.close(); } catch (Exception e) {}
            try { fis.close(); } catch (Exception e) {}
        }
    }

    /**
     * The caller owns tarOut; after the last entry it is closed here, so that a failed finish is
     * thrown instead of reported as success. Entries are named by relativePath against paths.
     */
    public final void writeTarEntries(ArrayList paths, ArrayList files, org.apache.commons.compress.archivers.tar.TarArchiveOutputStream tarOut, CompressTaskController callback, String outputPath) throws Exception {
        // Progress is per entry, not per byte, using the same i*100/count formula as the compress
        // methods.
        int totalBytes = files.size();
        for (int i = 0; i < totalBytes; i++) {
            // A cancel between entries deletes the output, reports onCancelled and returns without
            // closing tarOut.
            if (cancelled) {
                deleteFile(new File(outputPath));
                callback.onCancelled();
                return;
            }
            File f = (File) files.get(i);
            callback.onProgress(new Integer((int)((((long) i) * 100) / ((long) totalBytes))).intValue(), f.getName());
            String entryName = relativePath(f, paths);
            // An entry built from the File takes its size, time and type from the file, so the
            // bytes written below must reach that size for closeArchiveEntry to succeed.
            org.apache.commons.compress.archivers.tar.TarArchiveEntry entry = new org.apache.commons.compress.archivers.tar.TarArchiveEntry(f, entryName);
            tarOut.putArchiveEntry(entry);
            // Only regular files get data; any other entry is written as a header alone.
            if (f.isFile()) {
                FileInputStream fis = new FileInputStream(f);
                try {
                    byte[] buf = new byte[8192];
                    while (true) {
                        int len = fis.read(buf);
                        if (len <= 0) {
                            break;
                        }
                        // On a mid-file cancel the entry is short of its declared size, so a
                        // failure closing it is ignored. The output is then deleted and the thrown
                        // exception goes to the caller.
                        if (cancelled) {
                            fis.close();
                            try { tarOut.closeArchiveEntry(); } catch (Exception ignored) {}
                            deleteFile(new File(outputPath));
                            throw new Exception("压缩已取消");
                        }
                        tarOut.write(buf, 0, len);
                    }
                } finally {
                    fis.close();
                }
            }
            tarOut.closeArchiveEntry();
        }
        // This close writes tar's end-of-archive records, so onSuccess follows only a complete
        // archive.
        tarOut.close();
        callback.onProgress(100, "");
        callback.onSuccess(outputPath);
    }

    // ================================================================
    // XZ（XZ 单文件压缩）
    // ================================================================

    public final void compressXz(ArrayList paths, String outputPath, CompressTaskController callback) {
        // Same flow as compressBz2, with .xz targets written by writeXzFile.
        try {
            if (paths == null || paths.isEmpty()) {
                callback.onError("没有选择要压缩的文件");
                return;
            }
            ArrayList files = new ArrayList();
            Iterator it = paths.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                File f = (File) obj;
                if (f.isDirectory()) {
                    callback.onError("xz格式不支持压缩文件夹，请选择单个文件");
                    return;
                }
                if (!f.exists()) {
                    callback.onError("文件不存在：" + f.getName());
                    return;
                }
                if (!f.canRead()) {
                    callback.onError("无法读取：" + f.getName() + "，请检查权限");
                    return;
                }
                files.add(f);
            }
            if (files.size() == 1) {
                File src = (File) files.get(0);
                try {
                    File out = new File(outputPath);
                    prepareOutput(out);
                    writeXzFile(src, outputPath);
                    callback.onProgress(100, "");
                    callback.onSuccess(outputPath);
                } catch (Exception e) {
                    deleteFile(new File(outputPath));
                    String highlightStart = "xz压缩失败";
                    String msg = e.getMessage();
                    if (msg != null) {
                        highlightStart = msg;
                    }
                    callback.onError(highlightStart);
                }
            } else {
                File out = new File(outputPath);
                File outParent = out.getParentFile();
                if (outParent != null && !outParent.exists()) {
                    outParent.mkdirs();
                }
                int totalBytes = files.size();
                for (int i = 0; i < totalBytes; i++) {
                    if (cancelled) {
                        callback.onCancelled();
                        return;
                    }
                    File src = (File) files.get(i);
                    callback.onProgress(new Integer((int)((((long) i) * 100) / ((long) totalBytes))).intValue(), src.getName());
                    String targetName = src.getName() + ".xz";
                    if (outParent != null) {
                        targetName = outParent.getAbsolutePath() + File.separator + targetName;
                    }
                    writeXzFile(src, targetName);
                }
                callback.onProgress(100, "");
                callback.onSuccess(outputPath);
            }
        } catch (Exception e) {
            String errMsg = "xz压缩失败";
            String msg = e.getMessage();
            if (msg != null) {
                errMsg = msg;
            }
            callback.onError(errMsg);
        }
    }

    // ================================================================
    // ZSTD（ZSTD 单文件压缩）
    // ================================================================

    public final void compressZst(ArrayList paths, String outputPath, CompressTaskController callback) {
        // Same validation as the other single-file methods. The outer UnsatisfiedLinkError catch
        // covers the multi-file path, because the single-file path handles its own errors.
        try {
            if (paths == null || paths.isEmpty()) {
                callback.onError("没有选择要压缩的文件");
                return;
            }
            ArrayList files = new ArrayList();
            Iterator it = paths.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                File f = (File) obj;
                if (f.isDirectory()) {
                    callback.onError("zst格式不支持压缩文件夹，请选择单个文件");
                    return;
                }
                if (!f.exists()) {
                    callback.onError("文件不存在：" + f.getName());
                    return;
                }
                if (!f.canRead()) {
                    callback.onError("无法读取：" + f.getName() + "，请检查权限");
                    return;
                }
                files.add(f);
            }
            if (files.size() == 1) {
                File src = (File) files.get(0);
                // compressSingleZst reports success or error itself and deletes a partial output.
                compressSingleZst(src, outputPath, callback);
            } else {
                File out = new File(outputPath);
                File outParent = out.getParentFile();
                if (outParent != null && !outParent.exists()) {
                    outParent.mkdirs();
                }
                int totalBytes = files.size();
                for (int i = 0; i < totalBytes; i++) {
                    if (cancelled) {
                        callback.onCancelled();
                        return;
                    }
                    File src = (File) files.get(i);
                    callback.onProgress(new Integer((int)((((long) i) * 100) / ((long) totalBytes))).intValue(), src.getName());
                    String targetName = src.getName() + ".zst";
                    if (outParent != null) {
                        targetName = outParent.getAbsolutePath() + File.separator + targetName;
                    }
                    writeZstFile(src, targetName);
                }
                callback.onProgress(100, "");
                callback.onSuccess(outputPath);
            }
        } catch (UnsatisfiedLinkError e) {
            callback.onError("此设备不支持ZSTD压缩格式");
        } catch (Exception e) {
            String errMsg = "zst压缩失败";
            String msg = e.getMessage();
            if (msg != null) {
                errMsg = msg;
            }
            callback.onError(errMsg);
        }
    }
}
