/*
 * Static helpers used by the file screens: classifying names by extension, formatting sizes,
 * durations and dates, building per-tool output folders, and staging files where other components
 * can reach them. Classification lowercases the last extension and checks it against the
 * MediaTypes sets and ARCHIVE_EXTENSIONS. openFile for non-archives, and shareFile, get content
 * URIs from getShareUri, which falls back to a cache copy made by copyFile. ensureCachedInput uses
 * the same copy path to stage inputs. copyFile reports failures as unchecked exceptions through
 * rethrow, so callers either catch Exception or let them propagate.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import app.media.format.MediaTypes;

/**
 * 文件工具类
 */
public abstract class FileUtils {

    /**
     * One formatter instance backs all three timestamp fields, so the pattern is set in one place;
     * its stamps put an underscore between date and time and make cache file names unique.
     */
    public static final SimpleDateFormat timestampFormat =
            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    /** The same timestamp format under the name the GIF picker and the PPT screen read. */
    public static final SimpleDateFormat dateFormat = timestampFormat;
    /** The same timestamp format under the name the image and Word screens read. */
    public static final SimpleDateFormat DATE_FORMAT = timestampFormat;

    /** 压缩包扩展名（列表、筛选用） */
    public static final String[] ARCHIVE_EXTENSIONS = {"zip", "7z", "rar", "tar", "gz", "gzip", "tgz", "bz2",
            "bzip2", "xz", "lzma", "zst", "iso", "cab", "arj", "cpio", "rpm", "deb", "lzh", "lha", "wim", "z",
            "jar", "war", "apk", "xpi", "tbz", "tbz2", "txz", "tlz", "taz", "zipx", "001", "r00", "z01", "img",
            "dmg", "chm"};

    /** 音频扩展名 */
    public static final String[] AUDIO_EXTENSIONS = (String[]) MediaTypes.audioExtensions.toArray(new String[0]);

    /**
     * Each call returns a fresh HashSet copy, so callers can add or remove entries without
     * touching the set held by MediaTypes.
     */
    public static HashSet<String> getImageExtensions() {
        return new HashSet<String>(MediaTypes.imageExtensions);
    }

    /**
     * Same copying contract as getImageExtensions.
     */
    public static HashSet<String> getVideoExtensions() {
        return new HashSet<String>(MediaTypes.videoExtensions);
    }

    /**
     * Built anew on every call, including each getFileTypeCode call; entries are lowercase to
     * match the lowercased extensions compared against them.
     */
    public static HashSet<String> getDocumentExtensions() {
        return new HashSet<String>(Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"));
    }

    /** 按文件名（最后一个扩展名）判断是否为压缩包 */
    public static boolean isArchive(String name) {
        // Only the text after the last dot counts: "backup.tar.gz" checks "gz", "part.001" matches
        // "001", and a name with no dot is never an archive. Locale.ROOT lowercasing makes
        // "DATA.ZIP" match on any device locale.
        int dot = name.lastIndexOf('.');
        return dot >= 0 && Arrays.asList(ARCHIVE_EXTENSIONS).contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** 修改时间的显示文本，如 2024-05-01 13:45 */
    public static String formatDate(long millis) {
        // A new formatter is built per call, using the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** 文件类型代码：1 文档，2 图片，3 视频，4 音频，5 压缩包，0 其他 */
    public static int getFileTypeCode(String name) {
        int dot = name.lastIndexOf('.');
        // A name with no dot yields an empty extension, and isArchive also returns false for such
        // a name.
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        // The checks run in this order, so an extension listed in several sets gets the first
        // matching code: documents before media, media before archives.
        if (getDocumentExtensions().contains(ext)) return 1;
        if (MediaTypes.imageExtensions.contains(ext)) return 2;
        if (MediaTypes.videoExtensions.contains(ext)) return 3;
        if (MediaTypes.audioExtensions.contains(ext)) return 4;
        return isArchive(name) ? 5 : 0;
    }

    /** 打开文件：压缩包进入解压页，其他文件交给系统查看 */
    public static void openFile(Context context, File file) {
        Intent intent;
        // Archives go to the in-app extraction screen by explicit class name, with the absolute
        // path in the "file_path" extra, so this branch passes a plain path rather than a URI.
        if (isArchive(file.getName())) {
            intent = new Intent().setClassName(context, "com.ralvonia.decompressionking.ui.decompress.DecompressActivity");
            intent.putExtra("file_path", file.getAbsolutePath());
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            // The wildcard MIME type leaves the choice of viewer to the system, and the read grant
            // lets that viewer open the content URI from getShareUri.
            intent.setDataAndType(getShareUri(context, file), "*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // A missing handler or a rejected start is only printed, so the call returns normally.
        // getShareUri runs before this try, so a failed copy there still propagates.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A length in milliseconds as whole "mm:ss", or "hh:mm:ss" from one hour up: 65,400 ms gives
     * "01:05" and 3,725,000 ms "01:02:05" (the media selectors' rows).
     */
    public static String formatDuration(long millis) {
        // Integer division truncates, so 59,999 ms shows as "00:59" and anything under a second
        // shows as "00:00".
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(java.util.Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(java.util.Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static String formatFileSize(long bytes) {
        // Zero and negative sizes return early, which also keeps log10 away from non-positive
        // input.
        if (bytes <= 0) return "0 B";
        String[] units = new String[]{"B", "KB", "MB", "GB"};
        // The unit index is the floor of log base 1024 of bytes. For 1,536 bytes that is 1.057,
        // floored to 1, so 1536 / 1024 prints "1.5 KB"; 1,023 bytes gives 0 and prints "1023.0 B".
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return String.format(java.util.Locale.getDefault(), "%.1f %s",
                bytes / Math.pow(1024, digitGroups),
                units[Math.min(digitGroups, units.length - 1)]);
    }

    /**
     * 获取文件扩展名（不含点，小写）
     */
    public static String getExtension(String fileName) {
        // Uses the last dot, so "movie.final.MP4" gives "mp4"; a trailing dot or no dot gives "".
        int dotIndex = fileName.lastIndexOf('.');
        return dotIndex >= 0 ? fileName.substring(dotIndex + 1).toLowerCase(Locale.ROOT) : "";
    }

    /**
     * 获取不带扩展名的文件名
     */
    public static String getBaseName(String fileName) {
        // Cuts at the first dot, unlike getExtension: "a.tar.gz" gives base "a" and extension
        // "gz", so base plus extension drops any middle segments.
        int dotIndex = fileName.indexOf('.');
        return dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
    }

    /** 文件夹不存在时创建（含上级目录） */
    public static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
    }

    /** 文件夹内所有文件的字节总数（递归）；文件则为其长度 */
    public static long getFolderSize(File file) {
        // listFiles returns null for regular files and for directories it cannot list. The first
        // case contributes the file's length and the second contributes 0.
        File[] children = file.listFiles();
        if (children == null) return file.isFile() ? file.length() : 0;
        long total = 0;
        // Recurses depth first into each child and accumulates the total in a long.
        for (File child : children) total += getFolderSize(child);
        return total;
    }

    /** 通过系统分享面板分享文件 */
    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, getShareUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        // NEW_TASK lets this start from a non-Activity context. Unlike openFile, a failed start is
        // not caught here and reaches the caller.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** 外部存储的可用字节数；StatFs 失败时为 0 */
    public static long getAvailableBytes() {
        try {
            // Measures the volume holding primary external storage, not the custom output path.
            return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isAudioFile(String name) {
        return MediaTypes.audioExtensions.contains(getExtension(name));
    }

    public static File getToolOutputDir(Context context, String toolId) {
        // 从 SharedPreferences 读取用户自定义输出路径
        SharedPreferences sp = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // The null default means an unset preference goes straight to the Downloads location.
        String customPath = sp.getString("output_path", null);
        File baseDir;
        
        // canWrite is false for a path that does not exist, so a deleted custom folder also falls
        // back to Downloads. The custom folder itself is never created here.
        if (customPath != null && new File(customPath).canWrite()) {
            baseDir = new File(customPath);
        } else {
            // 默认输出到下载目录下的应用文件夹
            baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "示例应用");
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
        }
        String category;
        // The category comes from the id prefix alone, so ids missing from the switch below still
        // get one: "video_foo" lands in 视频/其他.
        if (toolId.startsWith("video_")) category = "视频";
        else if (toolId.startsWith("audio_")) category = "音频";
        else if (toolId.startsWith("image_")) category = "图片";
        else if (toolId.startsWith("gif_")) category = "GIF";
        else if (toolId.startsWith("doc_")) category = "文档";
        else category = "其他";

        // Map toolId to human-readable Chinese name
        String toolName;
        // An exact id match picks the subfolder name. For example "video_trim" resolves to
        // base/视频/视频裁剪, and every image_batch variant shares the 图片批处理 folder.
        switch (toolId) {
            case "video_trim": toolName = "视频裁剪"; break;
            case "video_compress": toolName = "视频压缩"; break;
            case "video_format_convert": toolName = "视频转换"; break;
            case "video_extract_audio": toolName = "提取音频"; break;
            case "video_crop": toolName = "视频裁切"; break;
            case "video_rotate": toolName = "视频旋转"; break;
            case "video_merge": toolName = "视频合并"; break;
            case "video_speed": toolName = "视频变速"; break;
            case "video_volume": toolName = "视频音量"; break;
            case "audio_trim": toolName = "音频裁剪"; break;
            case "audio_merge": toolName = "音频合并"; break;
            case "audio_format_convert": toolName = "音频转换"; break;
            case "audio_speed": toolName = "音频变速"; break;
            case "audio_volume": toolName = "音频音量"; break;
            case "image_compress": toolName = "图片压缩"; break;
            case "image_resize": toolName = "图片缩放"; break;
            case "image_format_convert": toolName = "图片转换"; break;
            case "image_rotate": toolName = "图片旋转"; break;
            case "image_watermark": toolName = "图片水印"; break;
            case "image_crop": toolName = "图片裁切"; break;

            case "image_stitch": toolName = "图片拼接"; break;
            case "image_adjust": toolName = "色彩调节"; break;
            case "image_size": toolName = "图片修改尺寸"; break;
            case "image_dpi": toolName = "修改DPI"; break;
            case "image_filter": toolName = "滤镜特效"; break;
            case "image_remove_watermark": toolName = "去水印"; break;
            case "gif_video_to_gif": toolName = "GIF制作"; break;
            case "gif_compress": toolName = "GIF压缩"; break;
            case "gif_speed": toolName = "GIF变速"; break;
            case "gif_frame_extract": toolName = "GIF帧提取"; break;
            case "gif_split": toolName = "GIF拆分"; break;
            case "gif_merge": toolName = "GIF合并"; break;
            case "gif_crop_trim": toolName = "GIF裁剪"; break;
            case "gif_image_to_gif": toolName = "图片合成GIF"; break;
            case "gif_to_video": toolName = "GIF转视频"; break;
            case "gif_to_image": toolName = "GIF转图片"; break;
            case "doc_pdf_compress": toolName = "PDF压缩"; break;
            case "doc_pdf_merge": toolName = "PDF合并"; break;
            case "doc_pdf_split": toolName = "PDF拆分"; break;
            case "doc_pdf_delete_page": toolName = "PDF删除页面"; break;
            case "doc_pdf_organize": toolName = "PDF页面组织"; break;
            case "doc_pdf_rotate_page": toolName = "PDF页面旋转"; break;
            case "doc_pdf_extract_page": toolName = "PDF页面提取"; break;
            case "doc_pdf_crop": toolName = "PDF裁剪"; break;
            case "doc_pdf_watermark": toolName = "PDF添加水印"; break;
            case "doc_pdf_page_number": toolName = "PDF添加页码"; break;
            case "doc_pdf_encrypt": toolName = "PDF加密"; break;
            case "doc_pdf_unlock": toolName = "PDF解锁"; break;
            case "doc_pdf_sign": toolName = "PDF签名"; break;
            case "doc_pdf_compare": toolName = "PDF对比"; break;
            case "doc_pdf_repair": toolName = "PDF修复"; break;
            case "doc_pdf_redact": toolName = "PDF标记密文"; break;
            case "doc_pdf_to_word": toolName = "PDF转Word"; break;
            case "doc_pdf_to_excel": toolName = "PDF转Excel"; break;
            case "doc_pdf_to_ppt": toolName = "PDF转PPT"; break;
            case "doc_pdf_to_image": toolName = "PDF转图片"; break;
            case "doc_pdf_to_jpg": toolName = "PDF转JPG"; break;
            case "doc_pdf_to_txt": toolName = "PDF转TXT"; break;
            case "doc_ppt_to_pdf": toolName = "PPT转PDF"; break;
            case "doc_word_to_pdf": toolName = "Word转PDF"; break;
            case "doc_excel_to_pdf": toolName = "Excel转PDF"; break;
            case "doc_html_to_pdf": toolName = "Html转PDF"; break;
            case "doc_txt_to_pdf": toolName = "TXT转PDF"; break;
            case "doc_image_to_pdf": toolName = "图片转PDF"; break;
            case "doc_pdf_to_pdfa": toolName = "PDF转PDFA归档"; break;
            case "image_batch_compress":
            case "image_batch_resize":
            case "image_batch_format":
            case "image_batch_dpi":
            case "image_batch":  
                toolName = "图片批处理"; break;
            
            // Unknown ids share one 其他 folder inside their prefix category.
            default: toolName = "其他"; break;
        }

        // The slash builds a two-level path under baseDir, which mkdirs creates on first use.
        File dir = new File(baseDir, category + "/" + toolName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // ==================== 缓存输入预处理 ====================

    /**
     * 将应用私有目录之外的输入文件复制到缓存目录，并返回副本路径。
     * 路径为空或文件不存在时返回 null；已在应用缓存或文件目录内时返回原路径；复制失败时返回 null。
     * 缓存中已有同名文件时，使用带时间戳的新名称。
     */
    public static String ensureCachedInput(Context context, String filePath) {
        // An empty path is refused before the file system is touched.
        if (filePath.length() == 0) return null;
        File src = new File(filePath);
        if (!src.exists()) return null;
        // The check against these directories below is a plain string prefix test, so it matches
        // only paths written in the same absolute form.
        String cacheDir = context.getCacheDir().getAbsolutePath();
        String filesDir = context.getFilesDir().getAbsolutePath();
        // 已在应用缓存或文件目录内，直接返回
        if (filePath.startsWith(cacheDir) ||
                filePath.startsWith(filesDir)) {
            return filePath;
        }
        try {
            // Staged copies are named video_input_ plus the source name, so a same-named file from
            // another folder takes the timestamped branch.
            File cached = new File(context.getCacheDir(), "video_input_" + src.getName());
            if (cached.exists() && !cached.getAbsolutePath().equals(src.getAbsolutePath())) {
                // 同名文件已被不同源文件占用，使用带时间戳的唯一名称
                String baseName = FileUtils.getBaseName(src.getName());
                String ext = FileUtils.getExtension(src.getName());
                // The stamp has one-second resolution and comes from the shared timestampFormat.
                String timestamp = timestampFormat.format(new Date());
                File unique = new File(context.getCacheDir(), "video_input_" + baseName + "_" + timestamp + "." + ext);
                copyFile(src, unique);
                return unique.getAbsolutePath();
            }
            copyFile(src, cached);
            return cached.getAbsolutePath();
        } catch (Exception e) {
            // Exceptions rethrown by copyFile end here and become a null result.
            e.printStackTrace();
            return null;
        }
    }

    public static void copyFile(File src, File dst) {
        try {
            File parent = dst.getParentFile();
            // Missing parent directories are created first, so the output stream can open inside a
            // new cache subfolder.
            if (parent != null) parent.mkdirs();
            // try-with-resources closes both streams even when a read or write throws; an existing
            // destination is truncated and overwritten.
            try (FileInputStream in = new FileInputStream(src);
                 FileOutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at end of stream, and each pass writes only the len bytes
                // actually read.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            // A checked IOException escapes unwrapped and undeclared; ensureCachedInput catches
            // Exception to handle it.
            throw rethrow(e);
        }
    }

    /** 不声明受检异常，将异常原样抛出。 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to a type parameter is erased, so it checks nothing and the original Throwable
        // is thrown unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(e) as an ending statement.
        throw (T) thrown;
    }

    // ==================== FileProvider 共享 ====================

    /** 获取文件的 FileProvider 共享 URI。
     *  文件不在 FileProvider 可共享的路径内时，先复制到 cache/share_tmp 再生成 URI。*/
    public static Uri getShareUri(Context context, File file) {
        // FileProvider throws IllegalArgumentException for a file outside its configured roots.
        // Only that case moves on to the copy below; other exceptions propagate.
        try {
            // 通过 FileProvider 生成共享 URI
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException ignored) {
            // fall through to copy approach
        }
        // 复制到应用 cache 目录，共享该文件
        File shareDir = new File(context.getCacheDir(), "share_tmp");
        if (!shareDir.exists()) shareDir.mkdirs();
        // The copy keeps the original name when it is free. On a clash the millisecond clock is
        // appended, so "clip.mp4" becomes "clip_<millis>.mp4".
        File cacheFile = new File(shareDir, file.getName());
        // 同名文件加时间戳
        if (cacheFile.exists()) {
            String baseName = FileUtils.getBaseName(file.getName());
            String ext = FileUtils.getExtension(file.getName());
            cacheFile = new File(shareDir, baseName + "_" + System.currentTimeMillis() + "." + ext);
        }
        // Copy errors propagate unchecked. The second getUriForFile succeeds only if share_tmp
        // lies within a configured provider root; otherwise it throws.
        copyFile(file, cacheFile);
        return FileProvider.getUriForFile(
                context, context.getPackageName() + ".fileprovider", cacheFile);
    }
}
