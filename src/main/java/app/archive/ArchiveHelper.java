/*
 * Lists and extracts archive contents using two backends: listEntries uses zip4j when getExtension
 * resolves a path to "zip" and SevenZipJBinding otherwise, turning each entry into a FileInfo of
 * name, size and folder flag. extract always opens the archive with zip4j and unpacks it entry by
 * entry, reporting errors, per-entry progress and a final count through an ExportRecordStore.
 * Setting the instance's volatile cancelled flag stops extraction before the next entry. Each
 * opened archive and file handle is closed in a finally block, with close failures ignored.
 */
package app.archive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashSet;

import app.database.ExportRecordStore;
import app.tasks.PasswordHolder;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.PropID;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.SevenZipException;

/** 压缩包解压引擎，支持7-Zip/JBinding 和 zip4j 两种后端 */
public final class ArchiveHelper {

    /**
     * Lowercase extensions without the dot, the form getExtension returns; every compound .tar.*
     * name it recognises maps to "tgz", which is in this set.
     */
    public static final HashSet<String> compressedExtensions = new HashSet<>();
    /**
     * Extensions of zip-based formats; listEntries and extract compare only against the literal
     * "zip", so when listed these names go through SevenZipJBinding.
     */
    public static final HashSet<String> zipExtensions = new HashSet<>();

    static {
        compressedExtensions.add("7z");
        compressedExtensions.add("rar");
        compressedExtensions.add("tar");
        compressedExtensions.add("gz");
        compressedExtensions.add("gzip");
        compressedExtensions.add("tgz");
        compressedExtensions.add("bz2");
        compressedExtensions.add("bzip2");
        compressedExtensions.add("xz");
        compressedExtensions.add("lzma");
        compressedExtensions.add("iso");
        compressedExtensions.add("cab");
        compressedExtensions.add("arj");
        compressedExtensions.add("cpio");
        compressedExtensions.add("rpm");
        compressedExtensions.add("deb");
        compressedExtensions.add("lzh");
        compressedExtensions.add("lha");
        compressedExtensions.add("wim");
        compressedExtensions.add("z");

        zipExtensions.add("jar");
        zipExtensions.add("war");
        zipExtensions.add("apk");
        zipExtensions.add("xpi");
        zipExtensions.add("epub");
        zipExtensions.add("odt");
        zipExtensions.add("ods");
        zipExtensions.add("odp");
        zipExtensions.add("docx");
        zipExtensions.add("xlsx");
        zipExtensions.add("pptx");
    }

    /** Held by callers that read one archive at a time. */
    public static final Object LOCK = new Object();

    /**
     * Volatile so a cancel set on another thread is seen by the extract loop before each entry,
     * and by ExtractCallback.getStream through its helper reference.
     */
    public volatile boolean cancelled = false;

    /**
     * 计算文件扩展名（小写，不含点号）
     */
    public static String getExtension(String path) {
        // Null yields an empty extension rather than an exception.
        if (path == null) return "";
        String lower = path.toLowerCase();
        // 检查复合扩展名
        if (lower.endsWith(".tar.gz")) return "tgz";
        if (lower.endsWith(".tar.bz2")) return "tgz";
        if (lower.endsWith(".tar.xz")) return "tgz";
        if (lower.endsWith(".tar.lzma")) return "tgz";
        if (lower.endsWith(".tar.zst")) return "tgz";
        // The suffix after the last dot is lowercased, e.g. "Photos.ZIP" gives "zip"; a dot in a
        // directory name also counts, so "dir.v2/file" gives "v2/file".
        int idx = path.lastIndexOf('.');
        if (idx >= 0) return path.substring(idx + 1).toLowerCase();
        return "";
    }

    /** 检查是否为分卷压缩包 */
    public static boolean isSplitArchive(String path) {
        String ext = getExtension(path);
        // For zip files the answer comes from zip4j reading the archive; any failure to open or
        // read it, such as a missing file, is reported as not split.
        if ("zip".equals(ext)) {
            try {
                ZipFile zip = new ZipFile(path);
                try {
                    return zip.isSplitArchive();
                } finally {
                    try { zip.close(); } catch (Exception e) { /* best effort */ }
                }
            } catch (Exception e) {
                return false;
            }
        }
        // 否则按文件名判断
        String lower = path.toLowerCase();
        // Other formats are judged by name only: "x.part3.rar", "x.r01" and "x.7z.001" match,
        // while a plain "x.rar" or "x.7z" does not.
        return lower.matches(".*\\.part\\d+\\.rar$")
                || lower.matches(".*\\.r\\d+$")
                || lower.matches(".*\\.7z\\.\\d+$");
    }

    /**
     * 列出压缩包内所有文件
     * @param archivePath 压缩包路径
     * @param password 密码（可为null）
     * @return 文件条目列表
     * @throws FileNotFoundException 文件不存在
     * @throws SevenZipException 7-Zip解析错误
     */
    public static ArrayList listEntries(String archivePath, String password)
            throws FileNotFoundException, SevenZipException, net.lingala.zip4j.exception.ZipException {

        // The backend is chosen by name, not content, so a zip file with another extension is
        // opened by SevenZipJBinding.
        String ext = getExtension(archivePath);

        if ("zip".equals(ext)) {
            ArrayList<FileInfo> results = new ArrayList<>();
            // An empty password is treated like null, so the archive is opened without one.
            char[] pwdChars = (password != null && !password.isEmpty()) ? password.toCharArray() : null;
            ZipFile zipFile = pwdChars != null ? new ZipFile(archivePath, pwdChars) : new ZipFile(archivePath);
            try {
                @SuppressWarnings("unchecked")
                java.util.List<FileHeader> headers = zipFile.getFileHeaders();
                for (FileHeader header : headers) {
                    results.add(new FileInfo(header.getFileName(),
                            header.getUncompressedSize(), header.isDirectory()));
                }
            } finally {
                try { zipFile.close(); } catch (Exception e) { /* best effort */ }
            }
            return results;
        } else {
            // 用 SevenZipJBinding 处理其他格式
            ArrayList<FileInfo> results = new ArrayList<>();
            RandomAccessFile raf = null;
            IInArchive archive = null;
            try {
                raf = new RandomAccessFile(archivePath, "r");
                net.sf.sevenzipjbinding.impl.RandomAccessFileInStream fis = new net.sf.sevenzipjbinding.impl.RandomAccessFileInStream(raf);

                if (password != null && !password.isEmpty()) {
                    // A null format lets SevenZipJBinding detect the format from the stream; a
                    // non-empty password is supplied through a PasswordHolder.
                    archive = SevenZip.openInArchive(null, fis, new PasswordHolder(password, 1));
                } else {
                    archive = SevenZip.openInArchive(null, fis);
                }

                // Properties can be null, so each is defaulted: a missing path becomes "unnamed_"
                // plus the index (e.g. "unnamed_4"), a missing size 0 and a missing folder flag
                // false.
                int itemCount = archive.getNumberOfItems();
                for (int i = 0; i < itemCount; i++) {
                    String path = (String) archive.getProperty(i, PropID.PATH);
                    Boolean isDir = (Boolean) archive.getProperty(i, PropID.IS_FOLDER);
                    Long size = (Long) archive.getProperty(i, PropID.SIZE);
                    if (path == null) path = "unnamed_" + i;
                    results.add(new FileInfo(path,
                            size != null ? size : 0,
                            isDir != null && isDir));
                }
            } finally {
                // The archive is closed before the file it reads from; close errors are swallowed
                // so they cannot replace an exception from the try block or the returned list.
                if (archive != null) { try { archive.close(); } catch (Exception e) { /* best effort */ } }
                if (raf != null) { try { raf.close(); } catch (Exception e) { /* best effort */ } }
            }
            return results;
        }
    }

    /**
     * Uses zip4j only, whatever the extension. Problems found before or during the loop go to
     * notifyError and end the method normally; only I/O exceptions from zip4j or path resolution
     * propagate.
     */
    public final void extract(String archivePath, String outputDir, String password,
                        ExportRecordStore progressListener) throws IOException {
        char[] pwdChars = password != null && !password.isEmpty() ? password.toCharArray() : null;
        ZipFile zipFile = pwdChars != null ? new ZipFile(archivePath, pwdChars) : new ZipFile(archivePath);
        try {
            // An encrypted archive without a password is rejected before any entry is written.
            if (zipFile.isEncrypted() && (password == null || password.isEmpty())) {
                progressListener.notifyError("该文件需要密码才能解压");
                return;
            }
            java.util.List<FileHeader> headers = zipFile.getFileHeaders();
            if (headers == null || headers.isEmpty()) {
                progressListener.notifyError("压缩包为空或无法读取");
                return;
            }

            // 创建输出目录
            File outDir = new File(outputDir);
            // The canonical output path is the prefix every entry's resolved path must stay under.
            String outDirPath = outDir.getCanonicalPath();
            if (!outDir.exists()) outDir.mkdirs();

            // 逐个解压条目，便于更新进度和检查取消
            int total = headers.size();
            int extracted = 0;
            // Entries run one at a time in header order so cancel can be checked and progress
            // reported per entry; a cancel leaves already written entries on disk.
            for (int i = 0; i < total; i++) {
                if (cancelled) {
                    progressListener.notifyError("解压已取消");
                    return;
                }
                FileHeader header = headers.get(i);
                String entryName = header.getFileName();
                // Zip Slip 防护：确保提取路径在输出目录内
                if (entryName != null && !entryName.isEmpty()) {
                    File outputFile = new File(outDir, entryName);
                    String canonicalPath = outputFile.getCanonicalPath();
                    // Requiring the separator after the prefix keeps a sibling such as "/out/dir2"
                    // from passing as inside "/out/dir"; an entry like "../x" that resolves
                    // outside stops the whole run, leaving earlier entries in place.
                    if (!canonicalPath.startsWith(outDirPath + File.separator) && !canonicalPath.equals(outDirPath)) {
                        progressListener.notifyError("Zip Slip detected: entry path escapes output directory");
                        return;
                    }
                }
                zipFile.extractFile(header, outputDir);
                // Directory headers count toward progress like files.
                extracted++;
                // Long multiplication avoids int overflow; e.g. entry 3 of 7 gives 300/7 = 42
                // percent, and the last entry gives 100.
                int percent = (int) (extracted * 100L / total);
                // Only the last name component is reported, so "docs/a.txt" shows as "a.txt".
                String name = entryName != null ? new File(entryName).getName() : "";
                progressListener.notifyProgress(percent, name);
            }

            // A closing 100 with an empty name follows the per-entry updates, then notifyStatus
            // receives the header count, directories included.
            progressListener.notifyProgress(100, "");
            progressListener.notifyStatus(total);
        } finally {
            try { zipFile.close(); } catch (Exception e) { /* best effort */ }
        }
    }

}
