/*
 * Runs one of several background jobs picked by an integer task type, each working on a target
 * object that the chosen branch casts to the screen or fragment it needs. The file-gathering
 * branches build lists from directory walks, MediaStore queries or both, then filter, sort or
 * group them into buckets by matching path keywords. Before posting results with runOnUiThread,
 * they check that the activity is not finishing or destroyed, or that the fragment still has an
 * activity. Other branches change views or state directly: resetting a cancelled compression,
 * finishing a deep scan's UI, placing a loading bar, and reloading a banner. Unlisted task types
 * fall through to a toast.
 */
package app.filetask;

import app.files.FileUtils;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.preview.ArchivePreviewActivity;

import app.util.ToastUtil;
import app.compress.ui.CompressTaskController;
import config.AppConfig;
import media.MediaItem;
import sort.FileSortComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import app.dispatch.UiDispatchTask;
import app.filelist.FileListFragment;
import app.tasks.DispatchTask;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import common.AppHost;
import app.home.HomeContentFragment;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;

/**
 * 按任务类型在后台执行文件扫描/分类，并把结果交回主线程。
 */
public final class BackgroundScanTask implements Runnable {
    /**
     * Selects the branch in run(); the value must match the branch written for the target's class.
     */
    private final int taskType;
    /**
     * Held as Object and cast inside each branch, so a target of the wrong class for taskType
     * fails with ClassCastException when run() starts.
     */
    private final Object target;

    /**
     * Only stores the two values; all work happens in run(), on whatever thread runs this
     * Runnable.
     */
    public BackgroundScanTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Does the job for taskType. The collecting branches do their disk and MediaStore work here
     * and hand UI changes to runOnUiThread. The branches that touch views directly (1, 5, 10)
     * expect this to run on the UI thread.
     */
    @Override
    public final void run() {
        // Cases are matched by value, not by their order in the source; 0 through 10 each have a
        // branch, and every other value reaches default.
        switch (taskType) {
            case 0: {
                // Case 0 collects files for one package, or for the "recent" pseudo-package, in
                // three stages. A directory walk reports progress from 0 to 50 percent, a
                // MediaStore query adds rows the walk missed, and a sort produces the final list.
                AppFileDetailActivity a = (AppFileDetailActivity) target;
                final ArrayList<File> allFiles = new ArrayList<>();
                List<File> dirsToScan = new ArrayList<>();
                // Every candidate directory is built under the external storage root, so each path
                // below is relative to it.
                String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

                // The "recent" key bypasses the package map and walks a fixed set of six common
                // download and receive folders.
                if ("recent".equals(a.packageName)) {
                    // 最近文件：扫描常见下载/接收目录
                    dirsToScan.add(new File(sdcardRoot, "Download"));
                    dirsToScan.add(new File(sdcardRoot, "tencent/QQfile_recv"));
                    dirsToScan.add(new File(sdcardRoot, "tencent/MicroMsg/Download"));
                    dirsToScan.add(new File(sdcardRoot, "BaiduNetdisk"));
                    dirsToScan.add(new File(sdcardRoot, "ThunderDownload"));
                    dirsToScan.add(new File(sdcardRoot, "Quark"));
                } else {
                    // 从映射表获取该 App 的下载目录名
                    String[] downloadDirs = (String[]) AppFileDetailActivity.app_directory_map.get(a.packageName);
                    // A package with no map entry still gets its Android/data and Android/media
                    // folders scanned below, so the list is never empty here.
                    if (downloadDirs != null) {
                        for (String dirName : downloadDirs) {
                            dirsToScan.add(new File(sdcardRoot, dirName));
                        }
                    }
                    // These are added without checking that they exist; the exists and isDirectory
                    // test in the loop skips missing ones, and they still count toward progress.
                    dirsToScan.add(new File(sdcardRoot, "Android/data/" + a.packageName));
                    dirsToScan.add(new File(sdcardRoot, "Android/media/" + a.packageName));
                }

                // Phase 1: 扫描文件系统目录（进度 0% -> 50%）
                int totalDirs = dirsToScan.size();
                // Progress counts every listed directory, scanned or skipped, so the walk ends at
                // exactly 50 percent when none is cancelled.
                int scannedDirs = 0;
                for (File dir : dirsToScan) {
                    // Cancellation is checked before each directory, so a directory already being
                    // scanned finishes before the loop stops.
                    if (a.isCancelled.get()) break;
                    if (dir.exists() && dir.isDirectory()) {
                        a.scanDirectory(dir, allFiles);
                    }
                    scannedDirs++;
                    // The walk maps onto 0 to 50 percent; with the six "recent" folders, after the
                    // third one progress is (int)(3 * 50.0 / 6) = 25. The totalDirs > 0 guard
                    // avoids dividing by zero.
                    final int progress = totalDirs > 0 ? (int)(scannedDirs * 50.0 / totalDirs) : 0;
                    final int sizeNow = allFiles.size();
                    // Stops posting once the activity is going away, because runOnUiThread would
                    // target a dead screen.
                    if (a.isFinishing() || a.isDestroyed()) break;
                    // The progress and the current file count are captured in finals, so the UI
                    // sees the values from this iteration even while later iterations keep adding
                    // to allFiles.
                    a.runOnUiThread(new CompressTaskHolder(a, progress, sizeNow));
                }

                // Phase 2: 通过 MediaStore 补查文件，补充文件系统扫描遗漏的文件
                if (!a.isCancelled.get()) {
                    // Holds the MediaStore hits apart from allFiles so they can be merged without
                    // duplicates after the query.
                    ArrayList<File> mediaStoreFiles = new ArrayList<>();
                    try {
                        // For "recent", the cutoff is now minus 7 days (604,800,000 ms), divided
                        // by 1000 because DATE_MODIFIED holds seconds. For example, now =
                        // 1,700,000,000,000 ms gives a cutoff of 1,699,395,200 s.
                        if ("recent".equals(a.packageName)) {
                            // 最近文件：查询最近 7 天内的所有文件
                            long sevenDaysAgo = (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L) / 1000L;
                            String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED};
                            String selection = MediaStore.Files.FileColumns.DATE_MODIFIED + " > ?";
                            String[] selectionArgs = {String.valueOf(sevenDaysAgo)};
                            // try-with-resources closes the cursor even if reading throws; a null
                            // cursor just yields no rows.
                            try (Cursor cursor = a.getContentResolver().query(
                                MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs,
                                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
                                if (cursor != null) {
                                    // getColumnIndexOrThrow throws if the column is missing; the
                                    // catch below absorbs that, keeping whatever was gathered so
                                    // far.
                                    int pathIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                                    while (cursor.moveToNext()) {
                                        String path = cursor.getString(pathIdx);
                                        if (path != null) {
                                            File f = new File(path);
                                            // Index rows can point at deleted files, directories
                                            // or zero-byte files; only existing, non-empty regular
                                            // files are kept.
                                            if (f.exists() && f.isFile() && f.length() > 0) {
                                                mediaStoreFiles.add(f);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // 按包名匹配 MediaStore 中的文件路径：用 LIKE 匹配包名完整路径片段
                            String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED};
                            // 匹配包含该包名路径片段的文件（如 .../com.tencent.mobileqq/.../）
                            String selection = MediaStore.Files.FileColumns.DATA + " LIKE ?";
                            // The pattern needs the package name as a whole path segment. For
                            // example, "com.example.app" becomes "%/com.example.app/%", which
                            // matches ".../Android/data/com.example.app/files/a.zip" but not a
                            // name that merely starts with it.
                            String[] selectionArgs = {"%/" + a.packageName + "/%"};
                            try (Cursor cursor = a.getContentResolver().query(
                                MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs,
                                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
                                if (cursor != null) {
                                    int pathIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                                    while (cursor.moveToNext()) {
                                        String path = cursor.getString(pathIdx);
                                        if (path != null) {
                                            File f = new File(path);
                                            if (f.exists() && f.isFile() && f.length() > 0) {
                                                mediaStoreFiles.add(f);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed query is logged and the job carries on with the walk results,
                        // so the MediaStore stage can only add files.
                        e.printStackTrace();
                    }

                    // 合并：将 MediaStore 发现但文件扫描未发现的文件加入列表
                    for (File f : mediaStoreFiles) {
                        // File equality compares pathnames, so a file found by both stages appears
                        // once, in its walk position. MediaStore-only files go at the end.
                        if (!allFiles.contains(f)) {
                            allFiles.add(f);
                        }
                    }

                    // Returning here skips the sort and the final post as well, not just this
                    // interim update.
                    if (a.isFinishing() || a.isDestroyed()) {
                        return;
                    }
                    // A copy is posted because allFiles is sorted right after this on the
                    // background thread; the UI gets the unsorted snapshot in mode 0.
                    a.runOnUiThread(new ListResultTask(a, new ArrayList<>(allFiles), 0));
                }

                // Phase 3: 排序
                Collections.sort(allFiles, new FileSortComparator(1));
                // allFiles was sorted with FileSortComparator(1) just above. A fresh copy is
                // handed to the UI so the list it shows is never shared with this thread. The sort
                // and this post also run when the job was cancelled during the walk.
                final ArrayList<File> allFiles2 = new ArrayList<>(allFiles);

                // Phase 4: 回到主线程更新 UI
                if (!a.isFinishing() && !a.isDestroyed()) {
                    // Mode 1 delivers the sorted final list, replacing the mode 0 snapshot when
                    // both were posted.
                    a.runOnUiThread(new ListResultTask(a, allFiles2, 1));
                }
                return;
            }
            case 1: {
                // Case 1 undoes the compress screen's busy state after a cancel; the screen is
                // reached through the controller's quaternary field.
                CompressTaskController h = (CompressTaskController) target;
                // Nothing happens unless the screen's isActive flag is set, so a cancel arriving
                // after the screen deactivates leaves its state alone.
                if (((CompressConfigActivity) h.quaternary).isActive.get()) {
                    CompressConfigActivity a = ((CompressConfigActivity) h.quaternary);
                    if (a.isFinishing() || a.isDestroyed()) {
                        return;
                    }
                    CompressConfigActivity a2 = ((CompressConfigActivity) h.quaternary);
                    // The compressing flag is cleared first, then the button is re-enabled, so the
                    // relabel in updateStartButtonText reflects the idle state.
                    a2.isCompressing.set(false);
                    a2.startButton.setEnabled(true);
                    a2.updateStartButtonText();
                    // The toast is shown only on this path, after the finishing and destroyed
                    // check.
                    ToastUtil.show(a2.getString(R.string.task_cancelled));
                }
                return;
            }
            case 2: {
                // Case 2 finds archives on the device and groups them into source tabs by path
                // keyword, posting both the flat list and the groups.
                final ArchiveListActivity a = (ArchiveListActivity) target;
                final ArrayList<File> files = new ArrayList<>();
                // 用 MediaStore 查询手机上的压缩文件
                ContentResolver cr = a.getContentResolver();
                // The query has no selection and asks for every file row, newest first; archive
                // filtering happens in Java on each path.
                Uri filesUri = MediaStore.Files.getContentUri("external");
                String[] projection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED
                };
                String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
                // A null cursor gives an empty list with no fallback; only an exception triggers
                // the directory scan below.
                try (Cursor cursor = cr.query(filesUri, projection, null, null, sortOrder)) { // JDK 7+ try-with-resources：自动关闭 Cursor
                    if (cursor != null) {
                        int pathIdx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(pathIdx);
                            if (path == null) continue;
                            // The path decides archive status through FileUtils.isArchive, before
                            // any File object or disk check is made.
                            if (!FileUtils.isArchive(path)) continue;
                            File f = new File(path);
                            // Stale, directory or zero-byte entries are dropped, so every listed
                            // archive has content on disk.
                            if (f.exists() && f.isFile() && f.length() > 0) files.add(f);
                        }
                    }
                } catch (Exception e) {
                    // MediaStore 查询失败，回退到全目录扫描
                    File sdcard = Environment.getExternalStorageDirectory();
                    // On any query exception the whole external storage root is walked by
                    // scanArchives, which writes into the same files list.
                    ArchiveListActivity.scanArchives(sdcard, files);
                }
                // LinkedHashMap keeps the tabs' order, so the UI can show groups in SOURCE_TABS
                // order.
                final LinkedHashMap<String, List<File>> categorizedFiles = new LinkedHashMap<>();
                // 按标签顺序初始化分类
                for (String tab : ArchiveListActivity.SOURCE_TABS) {
                    // "all" gets no bucket; the flat files list posted below serves that tab.
                    if (!"all".equals(tab)) {
                        categorizedFiles.put(tab, new ArrayList<File>());
                    }
                }
                // Paths are lowercased once, and each keyword is lowercased too, so matching
                // ignores case.
                for (File f : files) {
                    String path = f.getAbsolutePath().toLowerCase();
                    // 按 App 分类
                    boolean matched = false;
                    // The first SOURCE_DIRS entry with a keyword inside the path claims the file.
                    // For example, if two entries both match, only the one iterated first gets it,
                    // and a file is never placed twice.
                    for (Map.Entry<String, String[]> e : ArchiveListActivity.SOURCE_DIRS.entrySet()) {
                        for (String keyword : e.getValue()) {
                            if (path.contains(keyword.toLowerCase())) {
                                // Each SOURCE_DIRS key must also be a SOURCE_TABS entry other than
                                // "all"; otherwise get returns null here.
                                categorizedFiles.get(e.getKey()).add(f);
                                matched = true;
                                break;
                            }
                        }
                        if (matched) break;
                    }
                    // 未匹配 App 的文件分类到 "other"
                    if (!matched) {
                        // Unmatched files go to "other", which therefore must be one of the
                        // SOURCE_TABS.
                        categorizedFiles.get("other").add(f);
                    }
                }
                // Mode 10 of DispatchTask receives both the full list and the grouped map.
                if (!a.isFinishing() && !a.isDestroyed()) a.runOnUiThread(new DispatchTask(a, files, categorizedFiles, 10));
                return;
            }
            case 3: {
                // Case 3 lists received files for one source app, optionally filtered by a
                // file-kind sub-filter, sorted, and sent to the fragment.
                FileListFragment f = (FileListFragment) target;
                File sdcard = Environment.getExternalStorageDirectory();
                String sdPath = sdcard.getAbsolutePath();
                ArrayList<String> sourceDirs = new ArrayList<>();

                // appType 0, 1 and 2 each choose a fixed set of folders under storage; any other
                // value leaves sourceDirs empty, and an empty list is posted.
                switch (f.appType) {
                    case 0:
                        sourceDirs.add(sdPath + "/tencent/MicroMsg/Download");
                        sourceDirs.add(sdPath + "/Android/data/com.tencent.mm/MicroMsg/Download");
                        sourceDirs.add(sdPath + "/Download/WeiXin");
                        break;
                    case 1:
                        sourceDirs.add(sdPath + "/tencent/QQfile_recv");
                        sourceDirs.add(sdPath + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
                        sourceDirs.add(sdPath + "/Download/QQ");
                        break;
                    case 2:
                        sourceDirs.add(sdPath + "/BaiduNetdisk");
                        sourceDirs.add(sdPath + "/Download/BaiduNetdisk");
                        break;
                    default:
                        break;
                }

                ArrayList<File> fileArrayList = new ArrayList<>();
                for (String dirStr : sourceDirs) {
                    File dir = new File(dirStr);
                    if (dir.exists() && dir.isDirectory()) {
                        // Missing folders are skipped; each existing one is walked by collectFiles
                        // with the value 3 into one shared list.
                        FileListFragment.collectFiles(dir, fileArrayList, 3);
                    }
                }

                // 按子筛选拆分显示
                if (f.subFilter != null && !f.subFilter.equals("all")) {
                    ArrayList<File> filtered = new ArrayList<>();
                    for (File file : fileArrayList) {
                        String ext = FileUtils.getExtension(file.getName());
                        switch (f.subFilter) {
                            case "archive":
                                HashSet<String> archiveExts = new HashSet<String>();
                                String[] archiveExtArray = FileUtils.ARCHIVE_EXTENSIONS;
                                // The set is built from the first 38 entries of
                                // ARCHIVE_EXTENSIONS, and rebuilt for each file in the loop.
                                for (int i = 0; i < 38; i++) archiveExts.add(archiveExtArray[i]);
                                if (archiveExts.contains(ext)) filtered.add(file);
                                break;
                            case "image":
                                if (FileUtils.getImageExtensions().contains(ext)) filtered.add(file);
                                break;
                            case "video":
                                if (FileUtils.getVideoExtensions().contains(ext)) filtered.add(file);
                                break;
                            case "audio":
                                HashSet<String> audioExts = new HashSet<String>();
                                String[] audioExtArray = FileUtils.AUDIO_EXTENSIONS;
                                // Only the first 8 entries of AUDIO_EXTENSIONS are considered,
                                // using the same per-file set rebuild as the archive case.
                                for (int i = 0; i < 8; i++) audioExts.add(audioExtArray[i]);
                                if (audioExts.contains(ext)) filtered.add(file);
                                break;
                            case "document":
                                if (FileUtils.getDocumentExtensions().contains(ext)) filtered.add(file);
                                break;
                            // An unrecognised filter value keeps every file, acting like "all".
                            default:
                                filtered.add(file);
                                break;
                        }
                    }
                    // Replacing the reference, rather than the contents, is why fileArrayList is
                    // not final; the sort and the post use the filtered list.
                    fileArrayList = filtered;
                }

                // Sorting happens after filtering, so it only orders the files that will be shown.
                Collections.sort(fileArrayList, new FileSortComparator(8));
                // 在主线程更新数据
                if (f.getActivity() != null) {
                    // The post needs the hosting activity; if the fragment is detached,
                    // getActivity is null and the result is dropped.
                    f.getActivity().runOnUiThread(new UiDispatchTask(f, 3, fileArrayList));
                }
                return;
            }
            case 8: {
                // Case 8 lists media for a selection screen from MediaStore, then groups it by
                // source path keywords.
                final MediaSelectActivity a = (MediaSelectActivity) target;
                // mediaType 1 queries videos and 2 queries PDF files; every other value, including
                // 0, queries images.
                final int type = a.mediaType;
                ArrayList<MediaItem> mediaList = new ArrayList<>();
                ContentResolver cr = a.getContentResolver();

                if (type != 1 && type != 2) {
                    // 查询图片
                    Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_MODIFIED
                    };
                    String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
                    // None of the three queries in this case has a catch, so a query failure
                    // escapes run() instead of posting an empty list.
                    try (Cursor cursor = cr.query(imageUri, projection, null, null, sortOrder)) { // JDK 7+ try-with-resources：自动关闭 Cursor
                        if (cursor != null) {
                            int idIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                            int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            int nameIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                            int sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                            int dateIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idIdx);
                                long size;
                                // size is assigned inside the argument list so the item and the
                                // filter below use the same value; items are built first and then
                                // discarded if empty.
                                MediaItem item = new MediaItem(
                                    cursor.getString(dataIdx),
                                    cursor.getString(nameIdx),
                                    size = cursor.getLong(sizeIdx),
                                    cursor.getLong(dateIdx),
                                    Uri.withAppendedPath(imageUri, String.valueOf(id))
                                );
                                // Rows reporting zero or negative size are left out.
                                if (size > 0) mediaList.add(item);
                            }
                        }
                    }
                } else if (type == 1) {
                    // 查询视频
                    Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = {
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_MODIFIED,
                        MediaStore.Video.Media.DURATION
                    };
                    String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
                    try (Cursor cursor = cr.query(videoUri, projection, null, null, sortOrder)) { // JDK 7+ try-with-resources：自动关闭 Cursor
                        if (cursor != null) {
                            int idIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                            int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            int nameIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                            int sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                            int dateIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
                            int durationIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idIdx);
                                long size;
                                MediaItem item = new MediaItem(
                                    cursor.getString(dataIdx),
                                    cursor.getString(nameIdx),
                                    size = cursor.getLong(sizeIdx),
                                    cursor.getLong(dateIdx),
                                    Uri.withAppendedPath(videoUri, String.valueOf(id))
                                );
                                // Only videos carry a duration; image and PDF items leave that
                                // field as MediaItem sets it.
                                item.duration = cursor.getLong(durationIdx);
                                if (size > 0) mediaList.add(item);
                            }
                        }
                    }
                } else {
                    // 查询 PDF 文档（通过 Files 表）
                    Uri filesUri = MediaStore.Files.getContentUri("external");
                    String[] projection = {
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.SIZE,
                        MediaStore.Files.FileColumns.DATE_MODIFIED
                    };
                    // PDFs are matched by exact MIME type, so files indexed with another or no
                    // MIME type are not listed.
                    String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
                    String[] selectionArgs = {"application/pdf"};
                    String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
                    try (Cursor cursor = cr.query(filesUri, projection, selection, selectionArgs, sortOrder)) { // JDK 7+ try-with-resources：自动关闭 Cursor
                        if (cursor != null) {
                            int idIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                            int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                            int nameIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                            int sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                            int dateIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idIdx);
                                long size;
                                MediaItem item = new MediaItem(
                                    cursor.getString(dataIdx),
                                    cursor.getString(nameIdx),
                                    size = cursor.getLong(sizeIdx),
                                    cursor.getLong(dateIdx),
                                    Uri.withAppendedPath(filesUri, String.valueOf(id))
                                );
                                if (size > 0) mediaList.add(item);
                            }
                        }
                    }
                }

                // 按来源分类
                Map<String, String[]> sourceDirs = (type == 2) ?
                    MediaSelectActivity.ARCHIVE_SOURCE_DIRS : MediaSelectActivity.APP_SOURCE_DIRS;
                // Buckets start empty for every key, so get() below never returns null. The whole
                // mediaList and these buckets are later posted together in DispatchTask mode 13.
                final LinkedHashMap<String, List<MediaItem>> categorizedFiles = new LinkedHashMap<>();
                for (String key : sourceDirs.keySet()) {
                    categorizedFiles.put(key, new ArrayList<MediaItem>());
                }
                // The fallback bucket is "other_alt" for PDFs and "other" otherwise. If the chosen
                // map already has that key, put replaces its list and keeps its earlier position.
                categorizedFiles.put(type == 2 ? "other_alt" : "other", new ArrayList<MediaItem>());
                for (MediaItem mi : mediaList) {
                    // Rows with a null path cannot be matched by keyword; they stay in mediaList
                    // but join no bucket.
                    if (mi.path == null) continue;
                    String path = mi.path.toLowerCase();
                    boolean matched = false;
                    // As with archives, the first map entry with a matching keyword wins, and
                    // lowercasing makes the match case-insensitive.
                    for (Map.Entry<String, String[]> e : sourceDirs.entrySet()) {
                        for (String keyword : e.getValue()) {
                            if (path.contains(keyword.toLowerCase())) {
                                categorizedFiles.get(e.getKey()).add(mi);
                                matched = true;
                                break;
                            }
                        }
                        if (matched) break;
                    }
                    if (!matched) {
                        categorizedFiles.get(type == 2 ? "other_alt" : "other").add(mi);
                    }
                }
                // 在主线程更新数据
                if (!a.isFinishing() && !a.isDestroyed()) a.runOnUiThread(new DispatchTask(a, mediaList, categorizedFiles, 13));
                return;
            }
            case 5: {
                // Case 5 switches a deep scan's screen to its finished state; it only changes
                // views and does no scanning.
                DeepScanActivity a = (DeepScanActivity) target;
                if (!a.isFinishing() && !a.isDestroyed()) {
                    // The scanning flag is cleared before the views change, and progress is forced
                    // to 100 percent whatever value was reached.
                    a.mIsScanning.set(false);
                    a.mProgressBar.setProgress(100);
                    a.mProgressText.setText("100%");

                    // 隐藏扫描头，显示已匹配视图
                    a.mScanHeader.setVisibility(View.GONE);
                    a.mStopButton.setVisibility(View.GONE);
                    a.mToolbarActions.setVisibility(View.VISIBLE);
                    a.mSortBar.setVisibility(View.VISIBLE);
                    a.mTipBanner.setVisibility(View.VISIBLE);
                    // The title index is capped at 4, so any mScanType above 4 uses the fifth
                    // title. For example, mScanType 7 reads TITLE_RES_IDS[4]. The count comes from
                    // mMatchedFiles.
                    a.mTitleText.setText(a.getString(R.string.title_with_count,
                        a.getString(DeepScanActivity.TITLE_RES_IDS[Math.min(a.mScanType, 4)]),
                        a.mMatchedFiles.get()));
                }
                return;
            }
            case 7: {
                // Case 7 lists files from the shared public Downloads folder for the download
                // screen.
                DownloadFileActivity a = (DownloadFileActivity) target;
                ArrayList<File> files = new ArrayList<>();
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // A missing Downloads folder yields an empty list, which is still sorted and
                // posted.
                if (downloadDir != null && downloadDir.exists()) {
                    a.collectFiles(downloadDir, files);
                }
                // FileSortComparator(13) orders the list before UiDispatchTask mode 7 delivers it.
                Collections.sort(files, new FileSortComparator(13));
                // 在主线程更新数据
                if (!a.isFinishing() && !a.isDestroyed()) a.runOnUiThread(new UiDispatchTask(a, 7, files));
                return;
            }
            case 6: {
                // Case 6 collects documents whose MIME type is in DocumentSelectActivity's list,
                // newest first.
                DocumentSelectActivity a = (DocumentSelectActivity) target;
                ArrayList<MediaItem> docList = new ArrayList<>();
                ContentResolver cr = a.getContentResolver();
                Uri filesUri = MediaStore.Files.getContentUri("external");
                String[] projection = {
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                };
                StringBuilder mimeSelection = new StringBuilder();
                // Exactly the first 10 entries of DOC_MIME_TYPES are used, one placeholder each.
                String[] selectionArgs = new String[10];
                // The selection becomes MIME_TYPE=? joined by OR; with three entries it would read
                // "mime_type=? OR mime_type=? OR mime_type=?", and each argument fills its slot in
                // order.
                for (int i = 0; i < 10; i++) {
                    if (i > 0) mimeSelection.append(" OR ");
                    mimeSelection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                    selectionArgs[i] = DocumentSelectActivity.DOC_MIME_TYPES[i];
                }
                String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
                try (Cursor cursor = cr.query(filesUri, projection, mimeSelection.toString(), selectionArgs, sortOrder)) {
                    if (cursor != null) {
                        int idIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                        int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                        int nameIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                        int sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                        int dateIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIdx);
                            String filePath = cursor.getString(dataIdx);
                            String displayName = cursor.getString(nameIdx);
                            long size = cursor.getLong(sizeIdx);
                            long dateModified = cursor.getLong(dateIdx);
                            // Unlike case 8, rows are checked before building the item: a missing
                            // path or name, or size of 0 or less, skips the row.
                            if (filePath == null || displayName == null || size <= 0) continue;
                            Uri contentUri = Uri.withAppendedPath(filesUri, String.valueOf(id));
                            docList.add(new MediaItem(filePath, displayName, size, dateModified, contentUri));
                        }
                    }
                }
                // 在主线程更新数据
                if (!a.isFinishing() && !a.isDestroyed()) a.runOnUiThread(new UiDispatchTask(a, 6, docList));
                return;
            }
            case 4: {
                // Case 4 lists audio from MediaStore and groups it by the source path keywords in
                // SOURCE_APP_PATHS.
                AudioSelectActivity a = (AudioSelectActivity) target;
                ArrayList<MediaItem> audioList = new ArrayList<>();
                ContentResolver cr = a.getContentResolver();
                Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_MODIFIED
                };
                String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
                try (Cursor cursor = cr.query(audioUri, projection, null, null, sortOrder)) {
                    if (cursor != null) {
                        int idIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                        int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        int nameIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                        int sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                        int dateIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED);
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIdx);
                            String filePath = cursor.getString(dataIdx);
                            String displayName = cursor.getString(nameIdx);
                            long size = cursor.getLong(sizeIdx);
                            long dateModified = cursor.getLong(dateIdx);
                            // Rows with no path, no name or a non-positive size are skipped, so
                            // each listed item has a positive size and a path for matching.
                            if (filePath == null || displayName == null || size <= 0) continue;
                            Uri contentUri = Uri.withAppendedPath(audioUri, String.valueOf(id));
                            audioList.add(new MediaItem(filePath, displayName, size, dateModified, contentUri));
                        }
                    }
                }
                // 按来源分类：根据 SOURCE_APP_PATHS 路径关键词匹配
                LinkedHashMap<String, List<MediaItem>> categorized = new LinkedHashMap<>();
                // One empty bucket per SOURCE_APP_PATHS key, in the map's iteration order, with
                // "other" added after them.
                for (String key : AudioSelectActivity.SOURCE_APP_PATHS.keySet()) {
                    categorized.put(key, new ArrayList<MediaItem>());
                }
                categorized.put("other", new ArrayList<MediaItem>());
                for (MediaItem mi : audioList) {
                    if (mi.path == null) continue;
                    String path = mi.path.toLowerCase();
                    boolean matched = false;
                    // First matching entry wins, as in the other grouping loops; DispatchTask mode
                    // 12 then receives the full list and the buckets.
                    for (Map.Entry<String, String[]> e : AudioSelectActivity.SOURCE_APP_PATHS.entrySet()) {
                        for (String keyword : e.getValue()) {
                            if (path.contains(keyword.toLowerCase())) {
                                categorized.get(e.getKey()).add(mi);
                                matched = true;
                                break;
                            }
                        }
                        if (matched) break;
                    }
                    if (!matched) categorized.get("other").add(mi);
                }
                // 在主线程更新数据
                if (!a.isFinishing() && !a.isDestroyed()) a.runOnUiThread(new DispatchTask(a, audioList, categorized, 12));
                return;
            }
            case 10: {
                // Case 10 places the preview screen's loading bar; it only moves the view and
                // loads nothing.
                ArchivePreviewActivity a = (ArchivePreviewActivity) target;
                // 将加载视图在父布局中水平居中，并固定纵向位置
                if (a.loadingBar.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) a.loadingBar.getParent();
                    // The gap is split evenly on both sides. For example, a 1080-pixel-wide parent
                    // and a 200-pixel-wide bar give x = (1080 - 200) / 2 = 440. Before layout both
                    // widths read 0, so x becomes 0.
                    float pivotX = (parent.getWidth() - a.loadingBar.getWidth()) / 2f;
                    a.loadingBar.setX(pivotX);
                    // The vertical position is set to a fixed 200, whatever the parent's height.
                    a.loadingBar.setY(200);
                }
                return;
            }
            case 9: {
                // Case 9 reloads the home screen's banner, but only while the fragment is attached
                // and AppConfig reports enabled.
                HomeContentFragment f = (HomeContentFragment) target;
                if (f.isAdded() && AppConfig.getInstance().isEnabled()) {
                    // lastAdLoadTime is cleared before loadBannerAd runs, so the load sees no
                    // earlier load time.
                    f.lastAdLoadTime = 0L;
                    f.loadBannerAd();
                }
                return;
            }
            default:
                // Any task type without its own case treats target as an AppHost and shows a
                // failure toast through its context.
                ToastUtil.show(((AppHost) target).context.getString(R.string.toast_import_copy_failed));
        }
    }
}
