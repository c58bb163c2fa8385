/*
 * Receives SevenZipJBinding's extract callbacks, writing each item to a file under outputDir and
 * reporting progress through an ExportRecordStore. For each item getStream closes the previous
 * file, checks the helper's cancel flag, checks the path with sanitizePath, then creates a folder
 * or opens a FileOutputStream and returns a CallbackDispatcher built on this callback;
 * setOperationResult closes the stream and records any error in errorMessage. setTotal and
 * setCompleted turn byte counts into a percentage. Mutable fields carry state between these calls.
 */
package app.archive;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.activity.callback.CallbackDispatcher;
import app.database.ExportRecordStore;
import app.player.FileNameBuilder;
import net.sf.sevenzipjbinding.ExtractAskMode;
import net.sf.sevenzipjbinding.ExtractOperationResult;
import net.sf.sevenzipjbinding.IArchiveExtractCallback;
import net.sf.sevenzipjbinding.ICryptoGetTextPassword;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.PropID;
import net.sf.sevenzipjbinding.SevenZipException;

/** 7-Zip-JBinding 回调，将解压数据写入文件并报告进度 */
public final class ExtractCallback implements IArchiveExtractCallback, ICryptoGetTextPassword {
    public final IInArchive archive;
    public final String outputDir;
    public final String password;
    public final ExportRecordStore progressListener;
    public final ArchiveHelper helper;
    /**
     * Stream for the item being written; getStream and setOperationResult close and clear it, so
     * at most one file is open at once.
     */
    public FileOutputStream outputStream;
    /**
     * Counts items that finished OK and are not folders; getStream's parameter of the same name
     * shadows it.
     */
    public int index = 0;
    /**
     * Zero until setTotal runs, which makes setCompleted report -1.
     */
    public long totalSize = 0;
    public String currentPath;
    public boolean isDirectory;
    /**
     * Holds the latest error text; each new error overwrites the previous one.
     */
    public String errorMessage;
    public ExtractCallback(IInArchive archive, String outputDir, String password,
                            ExportRecordStore progressListener, ArchiveHelper helper) {
        this.archive = archive;
        this.outputDir = outputDir;
        this.password = password;
        this.progressListener = progressListener;
        this.helper = helper;
    }

    public final String sanitizePath(String path) throws Exception {
        // Backslashes become "/" first so Windows-style names are stripped the same way.
        String sanitized = path.replace('\\', '/');
        // Leading "/" and "../" are removed repeatedly since they can alternate; e.g.
        // "/../../etc/x" becomes "etc/x". Inner ".." segments are left to the canonical check
        // below.
        while (sanitized.startsWith("/") || sanitized.startsWith("../")) {
            if (sanitized.startsWith("/")) sanitized = sanitized.substring(1);
            if (sanitized.startsWith("../")) sanitized = sanitized.substring(3);
        }
        File outputFile = new File(outputDir, sanitized);
        String outputPath = outputFile.getCanonicalPath();
        String outputDirPath = new File(outputDir).getCanonicalPath();
        if (!outputPath.startsWith(FileNameBuilder.builderOf(outputDirPath).append(File.separator).toString()) && !outputPath.equals(outputDirPath)) {
            // The exception reaches getStream's catch, which logs it, sets errorMessage and skips
            // the item.
            throw new Exception("Zip Slip detected: entry path escapes output directory");
        }
        return sanitized;
    }

    @Override
    public String cryptoGetTextPassword() throws SevenZipException {
        // Without a password the library receives an exception carrying the user-facing message
        // instead of an empty password.
        if (password == null || password.isEmpty()) {
            throw new SevenZipException("该文件需要密码才能解压");
        }
        return password;
    }

    @Override
    public ISequentialOutStream getStream(int index, ExtractAskMode extractAskMode) {
        // The previous item's stream is closed first in case setOperationResult was not reached
        // for it.
        if (outputStream != null) {
            try { outputStream.close(); } catch (IOException ignored) { /* best effort */ }
            outputStream = null;
        }

        // 检查取消
        if (helper != null && helper.cancelled) {
            errorMessage = "解压已取消";
            return null;
        }

        // Only EXTRACT mode creates files; other modes get no output stream.
        if (extractAskMode != ExtractAskMode.EXTRACT) {
            return null;
        }

        try {
            String path = (String) archive.getProperty(index, PropID.PATH);
            Boolean isFolder = (Boolean) archive.getProperty(index, PropID.IS_FOLDER);
            isDirectory = (isFolder != null && isFolder);

            if (path == null || path.isEmpty()) {
                path = "unnamed_" + index;
            }
            path = sanitizePath(path);
            currentPath = path;

            File outFile = new File(outputDir, path);
            // Folders are created and return null, so no data stream is opened for them.
            if (isDirectory) {
                outFile.mkdirs();
                return null;
            }

            File parent = outFile.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();

            outputStream = new FileOutputStream(outFile);
            return new CallbackDispatcher(this, 27);
        } catch (Exception e) {
            // Any failure, including the path check in sanitizePath, is logged and turned into a
            // message, and null skips the item.
            Log.e("DecompressEngine", "Error creating output for index " + index, e);
            errorMessage = "创建输出文件失败: " + e.getMessage();
            return null;
        }
    }

    @Override
    public void prepareOperation(ExtractAskMode extractAskMode) {
        // 无需准备操作
    }

    @Override
    public void setOperationResult(ExtractOperationResult operationResult) {
        if (outputStream != null) {
            try { outputStream.close(); } catch (IOException ignored) { /* best effort */ }
            outputStream = null;
        }
        // Non-OK results map to user-facing messages, with the enum name as fallback; e.g.
        // CRCERROR gives the checksum message.
        if (operationResult != ExtractOperationResult.OK) {
            String msg;
            switch (operationResult) {
                case WRONG_PASSWORD: msg = "密码不正确，请重新输入"; break;
                case UNSUPPORTEDMETHOD: msg = "不支持的压缩方法"; break;
                case DATAERROR: msg = "数据错误，文件可能已损坏"; break;
                case CRCERROR: msg = "CRC校验失败，文件可能已损坏"; break;
                default: msg = "解压出错: " + operationResult.name();
            }
            errorMessage = msg;
            Log.e("DecompressEngine", "Extract error for " + currentPath + ": " + operationResult);
        } else {
            // Only files that finished OK advance the count.
            if (!isDirectory) {
                index++;
            }
        }
    }

    @Override
    public void setTotal(long total) {
        totalSize = total;
    }

    @Override
    public void setCompleted(long completeValue) {
        int percent = 0;
        // Long arithmetic avoids overflow; e.g. 512 of 2048 bytes gives 25. With no known total,
        // -1 marks the percentage as indeterminate.
        if (totalSize > 0) {
            percent = (int)(completeValue * 100L / totalSize);
        } else {
            percent = -1; // 不确定
        }
        String fileName = "";
        if (currentPath != null) {
            // Reports the item last opened by getStream, which may be a folder or an item whose
            // output failed.
            fileName = new File(currentPath).getName();
        }
        progressListener.notifyProgress(percent, fileName);
    }

}
