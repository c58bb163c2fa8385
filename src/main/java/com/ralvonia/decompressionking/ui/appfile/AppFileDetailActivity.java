/*
 * Shows the files found in storage folders tied to one app, whose name and package come from the
 * launching intent. onCreate binds the views, builds the file-type tabs and calls startScan, which
 * asks for storage permission when missing and otherwise shows the scan panel and hands a
 * background task to a single-thread executor. scanDirectory walks folders depth-first on that
 * thread, collecting non-empty files and posting a count update to the UI thread for each.
 * applyFilter narrows allFiles to the selected type and gives the adapter a fresh list. Two atomic
 * flags are shared between the UI and scan threads, and onDestroy sets the cancel flag before
 * shutting the executor down.
 */
package com.ralvonia.decompressionking.ui.appfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.MultiClickListener;
import app.filetask.BackgroundScanTask;
import app.filetask.ClickListener;
import app.filetask.FileListener;
import app.util.UiUpdateTask;

import base.BaseActivity;

import com.ralvonia.decompressionking.R;

import filelist.BadgeFileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.ViewBindings;

import app.util.ToastUtil;

/**
 * 应用文件详情页
 * <p>
 * 显示某个应用的文件列表
 *
 * <h3>Intent 参数</h3>
 * <ul>
 *     <li>{@code app_name}: 应用名称</li>
 *     <li>{@code package_name}: 应用包名</li>
 * </ul>
 */
public class AppFileDetailActivity extends BaseActivity {

    /**
     * Compared in onRequestPermissionsResult; only results with this code start a scan or close
     * the page.
     */
    private static final int REQ_PERMISSION = 1001;
    /**
     * Compared in onActivityResult; on return with this code, storage permission is checked again.
     */
    private static final int REQ_SETTINGS = 1002;

    /**
     * 应用包名到可能的文件目录的映射表
     * key: 应用包名
     * value: 该应用可能存放文件的目录路径
     */
    public static final HashMap<String, String[]> app_directory_map = new HashMap<>();

    static {
        // Keys are package names and values are folder paths written without a leading slash; both
        // spellings of the MicroMsg folder are listed as separate entries.
        app_directory_map.put("com.tencent.mm", new String[]{
                "tencent/MicroMsg", "tencent/micromsg", "Download/WeiXin", "Android/data/com.tencent.mm"
        });
        app_directory_map.put("com.tencent.mobileqq", new String[]{
                "tencent/QQfile_recv", "tencent/MobileQQ", "Download/QQ", "Android/data/com.tencent.mobileqq"
        });
        app_directory_map.put("com.tencent.tim", new String[]{
                "tencent/TIMfile_recv", "Download/TIM", "Android/data/com.tencent.tim"
        });
        app_directory_map.put("com.baidu.netdisk", new String[]{
                "BaiduNetdisk", "Download/BaiduNetdisk", "Android/data/com.baidu.netdisk"
        });
        app_directory_map.put("com.alibaba.android.rimet", new String[]{
                "DingTalk", "Download/DingTalk", "Android/data/com.alibaba.android.rimet"
        });
        app_directory_map.put("com.taobao.taobao", new String[]{
                "Download/Taobao", "Android/data/com.taobao.taobao"
        });
        app_directory_map.put("com.ss.android.ugc.aweme", new String[]{
                "Download/aweme", "Android/data/com.ss.android.ugc.aweme"
        });
        app_directory_map.put("com.ss.android.lark", new String[]{
                "lark", "Download/Lark", "Android/data/com.ss.android.lark"
        });
        app_directory_map.put("com.quark.browser", new String[]{
                "Quark", "Download/QuarkDownloads", "Android/data/com.quark.browser"
        });
        app_directory_map.put("com.xunlei.downloadprovider", new String[]{
                "ThunderDownload", "Download/xunlei", "Android/data/com.xunlei.downloadprovider"
        });
    }

    // Intent 参数
    public String appName;
    /**
     * Null intent extras are replaced in onCreate, so this and appName are never null after it.
     */
    public String packageName;

    public LinearLayout scanStateLayout;
    public TextView tvScanTitle;
    public TextView tvScanPercent;
    public TextView tvScanCount;
    public TextView btnStopScan;
    public ProgressBar progressScan;

    // 结果显示区域
    public LinearLayout resultStateLayout;
    public TextView tvResultTitle;
    public LinearLayout layoutFileTabs;
    public RecyclerView rvFiles;
    public View layoutEmpty;

    // 数据与适配器
    public BadgeFileAdapter adapter;
    /**
     * Full scan result; applyFilter only reads it and builds a new list on each call.
     */
    public final ArrayList<File> allFiles = new ArrayList<>();
    /**
     * Holds one of FILTER_TYPES; applyFilter treats "all" as no filtering.
     */
    public String currentFilter = "all";
    public TextView selectedTabView;

    // 标签定义
    public static final int[] TAB_LABEL_RES_IDS = {
            R.string.sub_all,
            R.string.sub_archive,
            R.string.tab_image,
            R.string.tab_video,
            R.string.tab_audio,
            R.string.tab_document
    };
    /**
     * Parallel to TAB_LABEL_RES_IDS: setupFileTabs loops over the label array and reads this one
     * at the same index, so both must keep the same length and order.
     */
    public static final String[] FILTER_TYPES = {
            "all", "archive", "image", "video", "audio", "document"
    };

    // 扫描控制
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AtomicBoolean isScanning = new AtomicBoolean(false);
    /**
     * Written on the UI thread by startScan and onDestroy and read by scanDirectory on the
     * executor thread; it is the only stop signal the scan loop checks.
     */
    public final AtomicBoolean isCancelled = new AtomicBoolean(false);

    /**
     * 将 dp 转换为 px
     */
    public final int dpToPx(int dp) {
        // Adds 0.5 before the cast to round to the nearest pixel: 12 dp at density 2.75 is 33.0,
        // plus 0.5 gives 33.5, cast to 33.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 文件类型标签：每个 FILTER_TYPES 一个，点击后按该类型过滤（MultiClickListener 10），
     * 首个标签（全部）默认选中
     */
    public final void setupFileTabs() {
        // One TextView per label, added to layoutFileTabs in array order.
        for (int i = 0; i < TAB_LABEL_RES_IDS.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TAB_LABEL_RES_IDS[i]);
            tab.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
            tab.setTextColor(getResources().getColor(R.color.textPrimary, null));
            MultiClickListener tabListener = new MultiClickListener(this, tab, FILTER_TYPES[i], 10);
            tab.setOnClickListener(tabListener);
            layoutFileTabs.addView(tab);
            if (i == 0) {
                // The first tab's listener is invoked directly once, before the remaining tabs are
                // created.
                tabListener.onClick(tab);
            }
        }
    }

    /**
     * 根据当前筛选类型过滤文件
     */
    public final void applyFilter() {
        ArrayList<File> filtered;
        if ("all".equals(currentFilter)) {
            // A copy, so the adapter receives a list separate from allFiles.
            filtered = new ArrayList<>(allFiles);
        } else {
            filtered = new ArrayList<>();
            for (final File file : allFiles) {
                String category = BadgeFileAdapter.getFileCategory(file.getName());
                // With "document" selected, a file whose category is "pdf" is also kept; "pdf" is
                // not a filter of its own in FILTER_TYPES.
                if (currentFilter.equals(category) || (currentFilter.equals("document") && "pdf".equals(category))) {
                    filtered.add(file);
                }
            }
        }

        // The empty list is passed too; the empty view below is then shown in its place.
        adapter.setFiles(filtered);

        // 控制空视图显示
        layoutEmpty.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 递归扫描指定目录
     * 遍历文件夹中的所有文件，实时更新文件列表和进度
     *
     * @param directory 要扫描的文件夹
     * @param result 扫描到的文件列表（调用方传入，递归时会追加元素）
     */
    public final void scanDirectory(File directory, ArrayList<File> result) {
        // 检查是否已取消扫描
        if (isCancelled.get()) {
            // Checked on entry so a cancelled scan stops before listing a directory at any depth.
            return;
        }

        File[] files = directory.listFiles();
        // listFiles returns null when the path is not a readable directory or an I/O error occurs;
        // such folders are skipped.
        if (files == null) {
            return;
        }

        for (File file : files) {
            // 检查是否已取消扫描
            if (isCancelled.get()) {
                // Re-checked for each entry so a cancel during a large folder takes effect within
                // one entry.
                return;
            }

            if (file.isDirectory()) {
                // Depth-first: a subfolder is fully walked before the next sibling entry.
                scanDirectory(file, result);
            } else if (file.isFile() && file.length() > 0) {
                // Only regular files with a non-zero length are collected; empty files are
                // skipped.
                result.add(file);

                // 更新已发现的文件数量（这里不直接操作 UI，而是通过回调）
                int currentCount = result.size();
                if (isFinishing() || isDestroyed()) {
                    // Leaves this directory level once the activity is finishing or destroyed, so
                    // no UI update is posted to it.
                    return;
                }
                // One update is posted per collected file, carrying the count so far, and runs on
                // the main thread.
                runOnUiThread(new UiUpdateTask(currentCount, 4, this));
            }

        }
    }

    /**
     * 启动扫描（检查权限后执行）
     */
    public final void startScan() {
        if (!ViewBindings.hasStoragePermission(this)) {
            // Returns without scanning; the scan is started again from onRequestPermissionsResult
            // or onActivityResult once permission is granted.
            ViewBindings.requestStoragePermission(this);
            return;
        }

        // 已有权限，直接扫描
        isScanning.set(true);
        // Cleared before submitting so a cancel left over from an earlier scan does not stop the
        // new one at its first check.
        isCancelled.set(false);

        // 显示扫描状态区域
        scanStateLayout.setVisibility(View.VISIBLE);
        resultStateLayout.setVisibility(View.GONE);

        // 使用 ExecutorService 在后台执行扫描
        BackgroundScanTask task = new BackgroundScanTask(this, 0);
        // The single-thread executor runs queued scans one after another, never two at once.
        executor.execute(task);
    }

    /**
     * 更新进度条 UI
     * @param progress 进度百分比 (0-100)
     * @param fileCount 已发现的文件数量
     */
    public final void updateScanProgress(int progress, int fileCount) {
        // Touches views, so it has to run on the UI thread.
        progressScan.setProgress(progress);
        tvScanPercent.setText(progress + "%");
        tvScanCount.setText(getString(R.string.scan_count_format, fileCount));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; permission is checked directly on return from this request.
        if (requestCode == REQ_SETTINGS) {
            if (ViewBindings.hasStoragePermission(this)) {
                // 权限已授予，开始扫描
                startScan();
            } else {
                ToastUtil.show(getString(R.string.toast_grant_storage_first));
                // Without storage permission there is nothing to scan, so the page closes.
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_file_detail);

        // 从 Intent 获取参数
        appName = getIntent().getStringExtra("app_name");
        packageName = getIntent().getStringExtra("package_name");
        // Missing extras become empty strings so the title view and later code never receive null.
        if (appName == null) {
            appName = "";
        }
        if (packageName == null) {
            packageName = "";
        }

        // 初始化扫描状态视图
        scanStateLayout = findViewById(R.id.layout_scan_state);
        tvScanTitle = findViewById(R.id.tv_scan_title);
        tvScanPercent = findViewById(R.id.tv_scan_percent);
        final TextView tvScanStatus = findViewById(R.id.tv_scan_status);
        tvScanCount = findViewById(R.id.tv_scan_count);
        btnStopScan = findViewById(R.id.btn_stop_scan);
        progressScan = findViewById(R.id.progress_scan);

        ImageView btnScanBack = findViewById(R.id.btn_scan_back);
        // The same ClickListener type serves three buttons, told apart by the codes 0, 1 and 2.
        btnScanBack.setOnClickListener(new ClickListener(this, 0));

        // 设置扫描标题
        tvScanTitle.setText(appName);

        // 停止扫描按钮
        btnStopScan.setOnClickListener(new ClickListener(this, 1));

        // 初始化结果展示视图
        resultStateLayout = findViewById(R.id.layout_result_state);
        tvResultTitle = findViewById(R.id.tv_result_title);
        final TextView tvTipBanner = findViewById(R.id.tv_tip_banner);
        layoutFileTabs = findViewById(R.id.layout_file_tabs);
        layoutEmpty = findViewById(R.id.layout_empty);

        // 返回按钮（结果页面）
        ImageView btnResultBack = findViewById(R.id.btn_result_back);
        btnResultBack.setOnClickListener(new ClickListener(this, 2));

        // 初始化 RecyclerView
        rvFiles = findViewById(R.id.rv_files);
        rvFiles.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its listeners are in place before setupFileTabs, which invokes the first
        // tab's listener at once.
        adapter = new BadgeFileAdapter();
        rvFiles.setAdapter(adapter);
        // Separate FileListener instances handle item clicks and item actions.
        adapter.fileClickListener = new FileListener(this);
        adapter.fileActionListener = new FileListener(this);
        // Tabs are built before startScan, the last step of onCreate, which runs after every view
        // it shows or hides is bound.
        setupFileTabs();

        // 开始扫描
        startScan();
    }

    @Override
    public final void onContentReady() {
        // 应用文件详情页通过扫描逻辑处理
    }

    @Override
    public final void onDestroy() {
        // 取消扫描任务
        isCancelled.set(true);
        // 关闭线程池
        executor.shutdownNow();
        // isCancelled is set before shutdownNow because the scan code checks only that flag, not
        // the interrupt shutdownNow sends.
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored here.
        if (requestCode == REQ_PERMISSION) {
            if (ViewBindings.allGranted(grantResults)) {
                // 权限已授予，开始扫描
                startScan();
            } else {
                // 权限被拒绝，退出页面
                ToastUtil.show(getString(R.string.toast_grant_storage_first));
                finish();
            }
        }
    }

    @Override
    public final void onResume() {
        // Nothing is restarted here; a scan starts only from onCreate and the permission
        // callbacks.
        super.onResume();
    }


}
