package app.filetask;

import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import app.dispatch.UiDispatchTask;
import app.filelist.FileListFragment;
import app.tasks.DispatchTask;

// Left out of the build (build/left-out.txt): BackgroundScanTask's cases for screens not in the
// build yet (app file detail, archive list, file lists, audio/deep-scan/document/download/media
// selectors, home banner). Move each case back, verbatim, when its screen lands.

final class BackgroundScanTaskPendingCases {
    void run(Object target, int taskType) {
        switch (taskType) {
            case 0: {
                AppFileDetailActivity a = (AppFileDetailActivity) target;
                final ArrayList<File> allFiles = new ArrayList<>();
                List<File> dirsToScan = new ArrayList<>();
                String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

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
                    if (downloadDirs != null) {
                        for (String dirName : downloadDirs) {
                            dirsToScan.add(new File(sdcardRoot, dirName));
                        }
                    }
                    dirsToScan.add(new File(sdcardRoot, "Android/data/" + a.packageName));
                    dirsToScan.add(new File(sdcardRoot, "Android/media/" + a.packageName));
                }

                // Phase 1: 扫描文件系统目录（进度 0% -> 50%）
                int totalDirs = dirsToScan.size();
                int scannedDirs = 0;
                for (File dir : dirsToScan) {
                    if (a.isCancelled.get()) break;
                    if (dir.exists() && dir.isDirectory()) {
                        a.scanDirectory(dir, allFiles);
                    }
                    scannedDirs++;
                    // Phase 1 fills 0–50% by directory count, not file count. With the six
                    // "recent" directories, after two directories (2 * 50.0 / 6 = 16.67) the bar
                    // shows 16. The totalDirs check only guards the division; the list always has
                    // at least two entries here.
                    final int progress = totalDirs > 0 ? (int)(scannedDirs * 50.0 / totalDirs) : 0;
                    final int sizeNow = allFiles.size();
                    // Checked after the scan of each directory and before posting, so no progress
                    // update is posted to a finishing activity. The break also skips the rest of
                    // the directories.
                    if (a.isFinishing() || a.isDestroyed()) break;
                    a.runOnUiThread(new CompressTaskHolder(a, progress, sizeNow));
                }

                // Phase 2: 通过 MediaStore 补查文件，补充文件系统扫描遗漏的文件
                if (!a.isCancelled.get()) {
                    ArrayList<File> mediaStoreFiles = new ArrayList<>();
                    try {
                        if ("recent".equals(a.packageName)) {
                            // 最近文件：查询最近 7 天内的所有文件
                            long sevenDaysAgo = (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L) / 1000L;
                            String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED};
                            String selection = MediaStore.Files.FileColumns.DATE_MODIFIED + " > ?";
                            String[] selectionArgs = {String.valueOf(sevenDaysAgo)};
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
                        } else {
                            // 按包名匹配 MediaStore 中的文件路径：用 LIKE 匹配包名完整路径片段
                            String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED};
                            // 匹配包含该包名路径片段的文件（如 .../com.tencent.mobileqq/.../）
                            String selection = MediaStore.Files.FileColumns.DATA + " LIKE ?";
                            // The slashes on both sides mean the package name only matches as a
                            // whole path segment. Under LIKE, "%" matches any run of characters
                            // and "_" matches any single character, so an underscore in a package
                            // name is not matched literally.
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
                        e.printStackTrace();
                    }

                    // 合并：将 MediaStore 发现但文件扫描未发现的文件加入列表
                    for (File f : mediaStoreFiles) {
                        // contains() uses File.equals, which compares path strings. The same file
                        // reached through two different path strings is kept twice.
                        if (!allFiles.contains(f)) {
                            allFiles.add(f);
                        }
                    }

                    // Returning here skips the sort and the final post as well.
                    if (a.isFinishing() || a.isDestroyed()) {
                        return;
                    }
                    // The UI first gets the merged, unsorted list, then a sorted copy at the end.
                    a.runOnUiThread(new ListResultTask(a, allFiles, 0));
                }

                // Phase 3: 排序
                Collections.sort(allFiles, new FileSortComparator(1));
                // The final post gets its own copy, not the list that was already handed to the
                // UI.
                final ArrayList<File> allFiles2 = new ArrayList<>(allFiles);

                // Phase 4: 回到主线程更新 UI
                if (!a.isFinishing() && !a.isDestroyed()) {
                    a.runOnUiThread(new ListResultTask(a, allFiles2, 1));
                }
                return;
            }
        }
    }
}
