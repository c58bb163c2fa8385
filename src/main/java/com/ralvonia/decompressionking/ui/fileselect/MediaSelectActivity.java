/*
 * Lets the user pick images, videos or documents found on storage, grouped into source tabs.
 * mediaType decides the layout: types 0 and 1 use a three-column grid backed by
 * MediaSelectionHelper, type 2 a list backed by PickerAdapter. Scanning runs on a single
 * background thread through BackgroundScanTask and is started from onCreate and again from
 * onResume when nothing has loaded yet. filterByTab copies the chosen tab's list from allItems or
 * itemsByTab into whichever adapter is active. A banner ad is loaded on create and resume, at most
 * once per minute.
 */
package com.ralvonia.decompressionking.ui.fileselect;

import app.util.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdListener;
import app.audio.MultiClickListener;
import app.filelist.MediaSelectClickListener;
import app.filelist.MediaSelectCountListener;
import app.folderpicker.PickerAdapter;
import app.filetask.BackgroundScanTask;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.decompressionking.R;

import filelist.MediaSelectionHelper;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.AppConfig;

public class MediaSelectActivity extends BaseActivity {

    public FrameLayout bannerContainer;
    public TextView titleView;
    public TextView rightActionView;
    public TextView noticeView;
    public TextView selectedCountView;
    public TextView compressButton;
    public LinearLayout sourceTabsLayout;
    public RecyclerView mediaList;
    public LinearLayout noticeBanner;

    public MediaSelectionHelper mediaAdapter;
    public PickerAdapter pdfAdapter;
    public TextView selectedTabView;
    /**
     * Zero lets the first loadBannerAd pass the one-minute throttle.
     */
    public long lastBannerLoadTime = 0L;
    /**
     * 0 and 1 select the grid adapter (1 as video), 2 the list adapter; only one of mediaAdapter
     * and pdfAdapter is created.
     */
    public int mediaType;
    public int tabIndex = 0;

    /**
     * Backs the "all" tab; while it is empty, onResume retries the scan.
     */
    public final ArrayList allItems = new ArrayList<>();
    /**
     * Keyed by tab key; filterByTab shows an empty list for any key that is absent.
     */
    public final LinkedHashMap itemsByTab = new LinkedHashMap<>();
    public String currentTab = "all";

    /**
     * One thread, so scan tasks run one after another; onDestroy shuts it down.
     */
    public final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
    /**
     * While true, startScan will not submit another task.
     */
    public boolean scanning = false;

    /**
     * Tab key to relative directory names; insertion order fixes the tab order for types 0 and 1.
     */
    public static final LinkedHashMap<String, String[]> APP_SOURCE_DIRS = new LinkedHashMap<>();

    static {
        APP_SOURCE_DIRS.put("wechat", new String[]{"tencent/MicroMsg", "com.tencent.mm", "WeiXin"});
        APP_SOURCE_DIRS.put("qq_tim", new String[]{"tencent/QQfile_recv", "tencent/TIMfile_recv", "com.tencent.mobileqq", "com.tencent.tim"});
        APP_SOURCE_DIRS.put("dingtalk", new String[]{"DingTalk", "com.alibaba.android.rimet"});
        APP_SOURCE_DIRS.put("baidu_disk", new String[]{"BaiduNetdisk", "com.baidu.netdisk"});
    }

    /**
     * Used instead of APP_SOURCE_DIRS when mediaType is 2.
     */
    public static final LinkedHashMap<String, String[]> ARCHIVE_SOURCE_DIRS = new LinkedHashMap<>();

    static {
        ARCHIVE_SOURCE_DIRS.put("wechat", new String[]{"tencent/MicroMsg", "com.tencent.mm", "WeiXin"});
        ARCHIVE_SOURCE_DIRS.put("qq_tim", new String[]{"tencent/QQfile_recv", "tencent/TIMfile_recv", "com.tencent.mobileqq", "com.tencent.tim"});
        ARCHIVE_SOURCE_DIRS.put("browser", new String[]{"Download", "com.android.browser", "com.UCMobile"});
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_select);

        // A missing extra means type 0, the image grid.
        mediaType = getIntent().getIntExtra("media_type", 0);

        // Init views
        findViewById(com.ralvonia.decompressionking.R.id.iv_back).setOnClickListener(new MediaSelectClickListener(this, 0));

        titleView = findViewById(R.id.tv_toolbar_title);
        rightActionView = findViewById(R.id.tv_toolbar_right);
        noticeView = findViewById(R.id.tv_notice);

        selectedCountView = findViewById(R.id.tv_selected_count);
        compressButton = findViewById(R.id.btn_archive_compress);
        sourceTabsLayout = findViewById(R.id.layout_source_tabs);
        noticeBanner = findViewById(R.id.layout_notice_banner);

        mediaList = findViewById(R.id.rv_media);

        bannerContainer = findViewById(R.id.fl_banner_ad_container);

        loadBannerAd();

        noticeBanner.setOnClickListener(new MediaSelectClickListener(this, 1));

        // Set toolbar title based on media type
        switch (mediaType) {
            case 0:
                titleView.setText(R.string.title_select_file);
                noticeView.setText(R.string.deep_search_image);
                noticeBanner.setVisibility(View.VISIBLE);
                break;
            case 1:
                titleView.setText(R.string.title_select_file);
                noticeView.setText(R.string.deep_search_video);
                noticeBanner.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleView.setText(R.string.title_select_pdf);
                noticeBanner.setVisibility(View.VISIBLE);
                noticeView.setText(R.string.notice_external_files);
                // A null theme resolves the colours without theme attributes.
                noticeView.setTextColor(getResources().getColor(R.color.textSecondary, null));
                noticeBanner.setBackgroundColor(getResources().getColor(R.color.colorBackground, null));
                break;
        }

        // Setup adapter based on media type
        if (mediaType == 2) {
            mediaList.setLayoutManager(new LinearLayoutManager(this));
            pdfAdapter = new PickerAdapter(this);
            pdfAdapter.callback = new MediaSelectCountListener(this, 0);
            mediaList.setAdapter(pdfAdapter);
            mediaList.setPadding(0, 0, 0, 0);
        } else {
            mediaList.setLayoutManager(new GridLayoutManager(this, 3));
            // The flag passed is whether this is the video type.
            mediaAdapter = new MediaSelectionHelper(this, mediaType == 1);
            mediaAdapter.countListener = new MediaSelectCountListener(this, 1);
            mediaList.setAdapter(mediaAdapter);
        }

        // Toolbar action and compress button
        rightActionView.setOnClickListener(new MediaSelectClickListener(this, 2));
        compressButton.setOnClickListener(new MediaSelectClickListener(this, 3));

        // Build source tabs
        sourceTabsLayout.removeAllViews();
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("all");
        // Type 0 gives all, wechat, qq_tim, dingtalk, baidu_disk, other (six tabs); type 2 gives
        // all, wechat, qq_tim, browser, other_alt (five).
        tabs.addAll((mediaType == 2 ? ARCHIVE_SOURCE_DIRS : APP_SOURCE_DIRS).keySet());
        tabs.add(mediaType == 2 ? "other_alt" : "other");

        for (String tab : tabs) {
            TextView tabView = new TextView(this);
            String label;
            switch (tab) {
                case "all":
                    label = getString(R.string.sub_all);
                    break;
                case "wechat":
                    label = getString(R.string.tab_wechat);
                    break;
                case "qq_tim":
                    label = getString(R.string.tab_qq_tim);
                    break;
                case "dingtalk":
                    label = getString(R.string.tab_dingtalk);
                    break;
                case "baidu_disk":
                    label = getString(R.string.tab_baidu_disk);
                    break;
                case "browser":
                    label = getString(R.string.tab_browser);
                    break;
                case "other":
                    label = getString(R.string.tab_other);
                    break;
                case "other_alt":
                    label = getString(R.string.tab_other_alt);
                    break;
                default:
                    // A key without a string resource shows the raw key.
                    label = tab;
                    break;
            }
            tabView.setText(label);
            tabView.setTextSize(14);
            tabView.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
            tabView.setGravity(android.view.Gravity.CENTER);

            // "all" starts highlighted and is stored as selectedTabView, matching currentTab's
            // initial value.
            if (tab.equals("all")) {
                tabView.setTextColor(getResources().getColor(com.ralvonia.decompressionking.R.color.colorPrimary, null));
                tabView.getPaint().setFakeBoldText(true);
                selectedTabView = tabView;
            } else {
                tabView.setTextColor(getResources().getColor(R.color.textPrimary, null));
            }

            tabView.setOnClickListener(new MultiClickListener(this, tabView, tab, 16));

            sourceTabsLayout.addView(tabView);
        }

        // Runs last so both the adapters and the tabs exist before any scan is submitted.
        startScan();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Within a minute of onCreate the throttle makes this call return early.
        loadBannerAd();
        // Rescans only when nothing has loaded and permission is now granted, for example after
        // the user grants it; the scanning flag still blocks a duplicate task.
        if (allItems.isEmpty() && ViewBindings.hasStoragePermission(this)) {
            startScan();
        }
    }

    @Override
    public final void onDestroy() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
        // shutdownNow interrupts a scan still running before the activity is torn down.
        scanExecutor.shutdownNow();
        super.onDestroy();
    }

    public final int dpToPx(int dp) {
        // The cast truncates: 16 dp at density 2.75 gives 44 px, and 8 dp at 1.5 gives 12 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final void filterByTab(String tab) {
        List items;
        // "all" uses allItems itself; a known key uses its mapped list; any other key gets a new
        // empty list.
        if ("all".equals(tab)) {
            items = allItems;
        } else if (itemsByTab.containsKey(tab)) {
            items = (List) itemsByTab.get(tab);
        } else {
            items = new ArrayList<>();
        }

        if (mediaType == 2) {
            // Also covers a key that is mapped to null.
            List source = items != null ? items : new ArrayList<>();
            List target = pdfAdapter.items;
            // The adapter's own list is cleared and refilled, so it never becomes the same object
            // as allItems or a tab list.
            target.clear();
            target.addAll(source);
            pdfAdapter.notifyDataSetChanged();
        } else {
            List source = items != null ? items : new ArrayList<>();
            ArrayList target = mediaAdapter.items;
            target.clear();
            target.addAll(source);
            mediaAdapter.notifyDataSetChanged();
        }
    }

    public final void loadBannerAd() {
        // Checks run in this order: config switch, one-minute throttle, finishing activity,
        // missing container.
        if (!AppConfig.getInstance().isBannerEnabled()) return;

        long now = System.currentTimeMillis();
        // Example: loaded at t, a resume at t+30 s returns here, a resume at t+61 s loads again.
        if (now - lastBannerLoadTime < 60_000) return;

        if (isFinishing()) return;
        if (bannerContainer == null) return;

        IBannerAdProvider provider = AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT);
        // With no provider the slot is hidden and the timestamp is not updated, so the next call
        // tries again.
        if (provider == null) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        // The throttle starts only once a load is actually requested.
        lastBannerLoadTime = System.currentTimeMillis();
        // The container becomes visible with zero height, so it takes no space until its height is
        // changed.
        bannerContainer.getLayoutParams().height = 0;
        bannerContainer.setVisibility(View.VISIBLE);
        provider.loadAndShow(this, bannerContainer, "YOUR_BANNER_PLACEMENT_ID", new BannerAdListener(7, this, "YOUR_BANNER_PLACEMENT_ID"));
    }

    public final void startScan() {
        // Without permission it only requests it and leaves scanning false, so onResume can start
        // the scan later.
        if (!ViewBindings.hasStoragePermission(this)) {
            ViewBindings.requestStoragePermission(this);
            return;
        }
        if (scanning) return;
        // The flag is set on the UI thread before submitting, so repeated calls queue only one
        // task.
        scanning = true;
        scanExecutor.execute(new BackgroundScanTask(this, 8));
    }
}
