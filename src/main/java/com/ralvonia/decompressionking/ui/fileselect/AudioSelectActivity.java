/*
 * Lists audio files found by a background scan and lets the user filter them by source tab and
 * select them. onCreate binds the views, loads a banner ad, builds one tab per entry of
 * SOURCE_TABS and starts the scan, which runs on a single-thread executor. filterBySource reads
 * its lists from allAudioFiles and audioFilesBySource, copies the chosen group into the adapter's
 * items and toggles the empty view. onResume reloads the banner under a 60-second throttle and
 * restarts the scan if the list is still empty, and onDestroy stops the executor.
 */
package com.ralvonia.decompressionking.ui.fileselect;

import app.util.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.decompressionking.R;

import app.document.convert.MultiTypeListAdapter;

import app.filetask.BackgroundScanTask;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.audio.MultiClickListener;

import config.AppConfig;

import app.ads.BannerAdListener;

import app.filelist.MultiHandler;

import app.filelist.SelectActionListener;

/**
 * 音频文件选择页面
 * 按微信/QQ等来源路径分类过滤
 */
public class AudioSelectActivity extends BaseActivity {

    /** 来源Tab定义（每个来源包含其所有扫描子目录名） */
    public static final java.util.LinkedHashMap<String, String[]> SOURCE_APP_PATHS = new java.util.LinkedHashMap<>();

    static {
        // The static block runs before SOURCE_TABS is built below, since static initializers run
        // in textual order, so the keySet it reads is already filled.
        SOURCE_APP_PATHS.put("wechat", new String[]{"tencent/MicroMsg", "com.tencent.mm", "WeiXin"});
        SOURCE_APP_PATHS.put("qq_tim", new String[]{"tencent/QQfile_recv", "tencent/TIMfile_recv", "com.tencent.mobileqq", "com.tencent.tim"});
        SOURCE_APP_PATHS.put("dingtalk", new String[]{"DingTalk", "com.alibaba.android.rimet"});
        SOURCE_APP_PATHS.put("baidu_disk", new String[]{"BaiduNetdisk", "com.baidu.netdisk"});
    }

    /**
     * Yields six tabs in a fixed order: "all", the four map keys in insertion order (LinkedHashMap
     * keeps it), then "other".
     */
    public static final String[] SOURCE_TABS = new java.util.ArrayList<String>() {{
        add("all");
        addAll(SOURCE_APP_PATHS.keySet());
        add("other");
    }}.toArray(new String[0]);

    public TextView toolbarRightView;
    public TextView selectedCountView;
    public LinearLayout sourceTabsLayout;
    public RecyclerView audioRecycler;
    public View emptyView;
    public View noticeBanner;
    public MaterialButton compressButton;
    public TextView selectedTabView;
    public MultiTypeListAdapter audioAdapter;

    public FrameLayout bannerContainer;
    /**
     * Time in milliseconds of the last banner load started; 0 lets the first call through.
     */
    public long lastAdTime = 0;

    public int pendingCount = 0;
    /** 全部音频文件 */
    public final ArrayList allAudioFiles = new ArrayList<>();
    /** 按来源分组的音频文件 */
    public final LinkedHashMap audioFilesBySource = new LinkedHashMap<>();
    public String currentSource = "all";
    public final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set by startScan to stop a second scan task being queued while one is pending.
     */
    public boolean scanning = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_select);

        findViewById(R.id.iv_back).setOnClickListener(new SelectActionListener(this, 0));
        toolbarRightView = findViewById(R.id.tv_toolbar_right);
        selectedCountView = findViewById(R.id.tv_selected_count);
        sourceTabsLayout = findViewById(R.id.layout_source_tabs);
        audioRecycler = findViewById(R.id.rv_audio);
        emptyView = findViewById(R.id.layout_empty);
        noticeBanner = findViewById(R.id.layout_notice_banner);
        compressButton = findViewById(R.id.btn_compress);
        bannerContainer = findViewById(R.id.fl_banner_ad_container);

        loadBannerAd();

        noticeBanner.setOnClickListener(new SelectActionListener(this, 1));

        audioRecycler.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new MultiTypeListAdapter();
        audioAdapter.host = new MultiHandler(this, 0);
        audioRecycler.setAdapter(audioAdapter);

        toolbarRightView.setOnClickListener(new SelectActionListener(this, 2));
        compressButton.setOnClickListener(new SelectActionListener(this, 3));

        // 动态生成来源筛选Tab
        sourceTabsLayout.removeAllViews();
        for (int i = 0; i < SOURCE_TABS.length; i++) {
            final String source = SOURCE_TABS[i];
            TextView tab = new TextView(this);
            String label;
            switch (source) {
                case "all": label = getString(R.string.sub_all); break;
                case "wechat": label = getString(R.string.tab_wechat); break;
                case "qq_tim": label = getString(R.string.tab_qq_tim); break;
                case "dingtalk": label = getString(R.string.tab_dingtalk); break;
                case "baidu_disk": label = getString(R.string.tab_baidu_disk); break;
                case "other": label = getString(R.string.tab_other); break;
                default: label = source; break;
            }
            tab.setText(label);
            // The first tab is "all", matching the initial currentSource, so it starts highlighted
            // with the dropdown icon and bold text and is remembered as selectedTabView.
            if (i == 0) {
                tab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.drawable.ic_expand_down, 0);
                tab.setCompoundDrawablePadding(dpToPx(2));
                tab.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                tab.getPaint().setFakeBoldText(true);
                selectedTabView = tab;
            } else {
                tab.setTextColor(getResources().getColor(R.color.textPrimary, null));
            }
            tab.setTextSize(14);
            tab.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8));
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setOnClickListener(new MultiClickListener(this, tab, source, 14));
            sourceTabsLayout.addView(tab);
        }

        // 启动扫描
        startScan();
    }

    public final void filterBySource(String source) {
        List filtered;
        // For "all" the master list itself is used; a key absent from the map gives a new empty
        // list, and a key mapped to null is caught by the null check below.
        if ("all".equals(source)) {
            filtered = allAudioFiles;
        } else {
            filtered = audioFilesBySource.containsKey(source)
                    ? (List) audioFilesBySource.get(source) : new ArrayList<>();
        }
        if (filtered == null) filtered = new ArrayList<>();

        // 直接更新适配器内部数据
        audioAdapter.items.clear();
        audioAdapter.items.addAll(filtered);
        audioAdapter.notifyDataSetChanged();

        // An empty group hides the list and shows the empty layout, and the reverse otherwise.
        emptyView.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
        audioRecycler.setVisibility(filtered.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // ===== 后台扫描 =====

    public final void startScan() {
        // Without permission it only asks for it and returns; onResume starts the scan once
        // permission is there and the list is still empty.
        if (!ViewBindings.hasStoragePermission(this)) {
            ViewBindings.requestStoragePermission(this);
            return;
        }
        // The flag is set on this thread before execute, so back-to-back calls queue only one
        // task.
        if (scanning) return;
        scanning = true;
        scanExecutor.execute(new BackgroundScanTask(this, 4));
    }

    public final void loadBannerAd() {
        if (!AppConfig.getInstance().isAdEnabled()) return;
        long now = System.currentTimeMillis();
        // The first call passes because lastAdTime starts at 0; onResume right after onCreate then
        // returns here, since fewer than 60000 ms have gone by.
        if (now - lastAdTime < 60000) return;
        if (isFinishing()) return;
        AppConfig.getInstance();
        String bannerPosId = "YOUR_BANNER_POS_ID";
        if (bannerContainer == null) return;
        IBannerAdProvider bannerProvider = AdManager.getInstance()
                .getBannerAdProvider(AdPlatform.TENCENT);
        // With no provider for that platform the container is hidden and lastAdTime is left
        // unchanged, so the next call tries again.
        if (bannerProvider == null) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        // The timestamp is set only when a load is actually started, and the container is made
        // visible at height 0 before loadAndShow is called.
        lastAdTime = System.currentTimeMillis();
        bannerContainer.getLayoutParams().height = 0;
        bannerContainer.setVisibility(View.VISIBLE);
        bannerProvider.loadAndShow(this, bannerContainer, bannerPosId,
                new BannerAdListener(4, this, bannerPosId));
    }

    public final int dpToPx(int dp) {
        // Truncates: at density 2.75, 14 dp gives 38.5 and so 38 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDestroy() {
        // The ad views are removed and the container hidden before super.onDestroy; shutdownNow
        // drops any queued scan and interrupts a running one.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
        scanExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadBannerAd();
        // Rescans only while the list is empty and permission is held, so returning to a filled
        // screen starts no scan.
        if (allAudioFiles.isEmpty() && ViewBindings.hasStoragePermission(this)) {
            startScan();
        }
    }
}
