/*
 * Lists archive files found by a background scan, with tabs for source folders, a name search,
 * date, size and type filters, and a choice of sort. Scan results land in allFiles and in
 * filesBySource, keyed by source tab. applyFilters rebuilds the visible list in a fixed order:
 * source, name, date, size, type, then sort, before handing it to the adapter. Multi-select mode
 * swaps the normal toolbar and buttons for a selection toolbar and bottom bar, and the back button
 * leaves that mode first. Scanning runs on a single-thread executor and starts only when storage
 * permission is held. A banner ad is requested on create and on every resume, at most once per
 * minute.
 */
package com.ralvonia.decompressionking.ui.decompress;

import app.files.FileUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import filelist.BadgeFileAdapter;
import filelist.FileRowClickListener;
import app.ads.BannerAdListener;
import base.BaseActivity;
import config.AppConfig;
import app.audio.MultiClickListener;
import app.audio.MultiTextWatcher;
import app.archive.ui.ArchiveListCallback;
import app.archive.ui.ArchiveListClickListener;
import app.archive.ui.IndexCallback;
import app.util.ViewBindings;
import app.filetask.BackgroundScanTask;
import sort.FileSortComparator;

import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ArchiveListActivity extends BaseActivity {

    public RecyclerView archiveList;
    public BadgeFileAdapter archiveAdapter;
    public final ArrayList<File> allFiles = new ArrayList<>();
    /**
     * Keeps insertion order; applyFilters looks up selectedSource here and treats a missing key as
     * an empty list.
     */
    public final LinkedHashMap<String, List<File>> filesBySource = new LinkedHashMap<>();
    public View emptyView;
    public LinearLayout sourceTabs;

    public TextView sortButton;
    public TextView titleText;

    public boolean isMultiSelectMode = false;
    public View toolbar;
    public View multiToolbar;
    public View multiBottomBar;
    public TextView multiTitleText;

    /**
     * "all" selects allFiles; any other value is used as a key into filesBySource.
     */
    public String selectedSource = "all";
    public TextView selectedTabView;
    /**
     * Index into SORT_LABEL_RES; applyFilters maps it to a comparator mode.
     */
    public int sortIndex = 0;

    public LinearLayout searchBar;
    public EditText searchInput;
    public String searchQuery = "";

    // 以下字段供 applyFilters 使用
    public int dateFilterDays = 0;
    /**
     * A value of -1 turns the size filter off. At 0 or above, a file passes when minSize <= length
     * <= maxSize, with both bounds inclusive.
     */
    public int minSize = -1;
    public int maxSize = -1;
    /**
     * "all" turns the type filter off and "other" keeps files outside the seven archive
     * extensions; any other value must equal the file's lowercase extension.
     */
    public String typeFilter = "all";

    /**
     * A single thread, so scans run one at a time in submission order; onDestroy calls shutdownNow
     * on it.
     */
    public final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();

    public LinearLayout tipBanner;

    public View fabLayout;

    public FrameLayout bannerContainer;
    /**
     * Time of the last banner request in milliseconds; it starts at 0 so the first call passes the
     * one-minute check.
     */
    public long lastAdLoadTime = 0;
    public int counter = 0;

    /**
     * Maps each source tab key to directory fragments, in a fixed order. It is static and filled
     * once, when the class loads.
     */
    public static final LinkedHashMap<String, String[]> SOURCE_DIRS = new LinkedHashMap<>();

    static {
        SOURCE_DIRS.put("wechat", new String[]{"tencent/MicroMsg", "com.tencent.mm", "WeiXin"});
        SOURCE_DIRS.put("qq_tim", new String[]{
            "tencent/QQfile_recv",
            "tencent/TIMfile_recv", "com.tencent.mobileqq", "com.tencent.tim"});
        SOURCE_DIRS.put("dingtalk", new String[]{"DingTalk", "com.alibaba.android.rimet"});
        SOURCE_DIRS.put("baidu_disk", new String[]{"BaiduNetdisk", "com.baidu.netdisk"});
    }

    /**
     * Tab keys in display order; "all" and "other" have no entry in SOURCE_DIRS. Index 0 starts
     * selected.
     */
    public static final String[] SOURCE_TABS = {
        "all", "wechat", "qq_tim", "dingtalk", "baidu_disk", "other"
    };

    /**
     * Labels for sortIndex 0 to 4, in the same order as applyFilters' switch.
     */
    public static final int[] SORT_LABEL_RES = {
        R.string.smart_sort,
        R.string.sort_size_desc,
        R.string.sort_size_asc,
        R.string.sort_date_desc,
        R.string.sort_date_asc
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive_list);

        toolbar = findViewById(R.id.layout_toolbar);
        searchBar = findViewById(R.id.layout_search_bar);
        tipBanner = findViewById(R.id.layout_tip_banner);
        sourceTabs = findViewById(R.id.layout_source_tabs);
        emptyView = findViewById(R.id.layout_empty);
        archiveList = findViewById(R.id.rv_archives);
        titleText = findViewById(R.id.tv_title);
        sortButton = findViewById(R.id.btn_sort);
        searchInput = findViewById(R.id.et_search);

        // Each ArchiveListClickListener is given an integer code that picks the action it performs
        // for this activity.
        findViewById(R.id.btn_back).setOnClickListener(new ArchiveListClickListener(this, 0));
        sortButton.setOnClickListener(new ArchiveListClickListener(this, 1));
        findViewById(R.id.btn_search).setOnClickListener(new ArchiveListClickListener(this, 2));
        findViewById(R.id.btn_cancel_search).setOnClickListener(new ArchiveListClickListener(this, 3));
        searchInput.addTextChangedListener(new MultiTextWatcher(this, 15));
        findViewById(R.id.btn_filter).setOnClickListener(new ArchiveListClickListener(this, 4));
        findViewById(R.id.btn_dismiss_tip).setOnClickListener(new ArchiveListClickListener(this, 5));
        tipBanner.setOnClickListener(new ArchiveListClickListener(this, 11));
        findViewById(R.id.fab_path_find).setOnClickListener(new ArchiveListClickListener(this, 6));

        multiToolbar = findViewById(R.id.layout_toolbar_multi);
        multiBottomBar = findViewById(R.id.layout_bottom_multi);
        multiTitleText = findViewById(R.id.tv_multi_title);
        fabLayout = findViewById(R.id.layout_fabs);

        bannerContainer = findViewById(R.id.fl_banner_ad_container);
        loadBannerAd();

        findViewById(R.id.btn_cancel_multi).setOnClickListener(new ArchiveListClickListener(this, 7));
        findViewById(R.id.btn_select_all_multi).setOnClickListener(new ArchiveListClickListener(this, 8));
        multiBottomBar.findViewById(R.id.action_compress).setOnClickListener(new ArchiveListClickListener(this, 9));
        multiBottomBar.findViewById(R.id.action_decompress).setOnClickListener(new ArchiveListClickListener(this, 10));

        archiveList.setLayoutManager(new LinearLayoutManager(this));
        archiveAdapter = new BadgeFileAdapter();
        // Row clicks and row actions use two separate ArchiveListCallback instances.
        archiveAdapter.fileClickListener = new ArchiveListCallback(this);
        archiveAdapter.fileActionListener = new ArchiveListCallback(this);
        archiveList.setAdapter(archiveAdapter);

        sourceTabs.removeAllViews();
        // Tabs are built in code. Only index 0 is bolded, colored and stored as selectedTabView,
        // and each tab's listener receives its key.
        for (int ti = 0; ti < SOURCE_TABS.length; ti++) {
            final String tabKey = SOURCE_TABS[ti];
            TextView tab = new TextView(this);
            String displayName;
            switch (tabKey) {
                case "all": displayName = getString(R.string.sub_all); break;
                case "wechat": displayName = getString(R.string.tab_wechat); break;
                case "qq_tim": displayName = getString(R.string.tab_qq_tim); break;
                case "dingtalk": displayName = getString(R.string.tab_dingtalk); break;
                case "baidu_disk": displayName = getString(R.string.tab_baidu_disk); break;
                case "other": displayName = getString(R.string.tab_other); break;
                default: displayName = tabKey; break;
            }
            tab.setText(displayName);
            tab.setTextSize(14);
            tab.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8));
            tab.setGravity(Gravity.CENTER);
            final int tabIndex = ti;
            if (tabIndex == 0) {
                tab.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                tab.getPaint().setFakeBoldText(true);
                selectedTabView = tab;
            } else {
                tab.setTextColor(getResources().getColor(R.color.textPrimary, null));
            }
            tab.setOnClickListener(new MultiClickListener(this, tab, tabKey, 12));
            sourceTabs.addView(tab);
        }

        // Without storage permission, no scan is queued here and the permission is requested.
        if (!ViewBindings.hasStoragePermission(this)) {
            ViewBindings.requestStoragePermission(this);
        } else {
            scanExecutor.execute(new BackgroundScanTask(this, 2));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Scans on resume only while the list is still empty and permission is now held, e.g.
        // after it was granted outside the activity.
        if (allFiles.isEmpty() && ViewBindings.hasStoragePermission(this)) {
            if (!ViewBindings.hasStoragePermission(this)) {
                ViewBindings.requestStoragePermission(this);
            } else {
                scanExecutor.execute(new BackgroundScanTask(this, 2));
            }
        }
        // Called on every resume; the one-minute throttle inside loadBannerAd limits the actual
        // requests.
        loadBannerAd();
    }

    @Override
    public final void onDestroy() {
        // Clears and hides the banner, then interrupts any running scan, before the activity is
        // torn down.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
        scanExecutor.shutdownNow();
        super.onDestroy();
    }

    public final void applyFilters() {
        List<File> base;
        if ("all".equals(selectedSource)) {
            // Works on a copy, so the filtering below never alters allFiles or the lists in
            // filesBySource.
            base = new ArrayList<>(allFiles);
        } else {
            List<File> src = filesBySource.get(selectedSource);
            base = src != null ? new ArrayList<>(src) : new ArrayList<>();
        }

        List<File> filtered;

        if (!TextUtils.isEmpty(searchQuery)) {
            // Case-insensitive substring match, so the query "Zip" matches "backup.ZIP".
            String query = searchQuery.toLowerCase();
            filtered = new ArrayList<>();
            for (File f : base) {
                if (f.getName().toLowerCase().contains(query)) {
                    filtered.add(f);
                }
            }
        } else {
            filtered = new ArrayList<>(base);
        }

        if (dateFilterDays > 0) {
            // The 24L makes the arithmetic long. With int math, 30 days would be 2,592,000,000 ms,
            // which is above the int maximum of 2,147,483,647.
            long cutoff = System.currentTimeMillis() - dateFilterDays * 24L * 60 * 60 * 1000;
            List<File> dateFiltered = new ArrayList<>();
            for (File f : filtered) {
                if (f.lastModified() >= cutoff) {
                    dateFiltered.add(f);
                }
            }
            filtered = dateFiltered;
        }

        if (minSize >= 0) {
            // Bounds are widened to long because File.length() returns a long.
            long min = minSize, max = maxSize;
            List<File> sizeFiltered = new ArrayList<>();
            for (File f : filtered) {
                if (f.length() >= min && f.length() <= max) {
                    sizeFiltered.add(f);
                }
            }
            filtered = sizeFiltered;
        }

        if (!"all".equals(typeFilter)) {
            List<File> typeFiltered = new ArrayList<>();
            for (File f : filtered) {
                String ext = FileUtils.getExtension(f.getName()).toLowerCase();
                boolean match;
                if ("other".equals(typeFilter)) {
                    // A file counts as "other" when its extension is none of zip, rar, 7z, tar,
                    // gz, bz2 or xz.
                    match = !ext.equals("zip") && !ext.equals("rar") && !ext.equals("7z")
                        && !ext.equals("tar") && !ext.equals("gz")
                        && !ext.equals("bz2") && !ext.equals("xz");
                } else {
                    match = ext.equals(typeFilter);
                }
                if (match) {
                    typeFiltered.add(f);
                }
            }
            filtered = typeFiltered;
        }

        // 按排序方式选择比较器
        java.util.Comparator<File> comparator;
        // Sort indexes 1 to 4 map to comparator modes 2 to 5; index 0, and any value out of range,
        // uses mode 6.
        switch (sortIndex) {
            case 1: comparator = new FileSortComparator(2); break;
            case 2: comparator = new FileSortComparator(3); break;
            case 3: comparator = new FileSortComparator(4); break;
            case 4: comparator = new FileSortComparator(5); break;
            default: comparator = new FileSortComparator(6); break;
        }
        java.util.Collections.sort(filtered, comparator);

        archiveAdapter.setFiles(filtered);
        // The empty view follows the filtered result, so a search or filter that matches nothing
        // shows it even when files exist.
        emptyView.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 递归收集目录下非空的压缩文件，跳过隐藏目录。
     */
    public static void scanArchives(File dir, ArrayList<File> result) {
        // listFiles returns null for an unreadable path or one that is not a directory; that
        // branch simply adds nothing.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                // Only directories whose names start with "." are skipped; dot-named archive files
                // are still collected.
                if (!f.getName().startsWith(".")) {
                    scanArchives(f, result);
                }
            } else if (FileUtils.isArchive(f.getName()) && f.length() > 0) {
                result.add(f);
            }
        }
    }

    public final void loadBannerAd() {
        // The guards run in order: ads disabled, last request under a minute ago, activity
        // finishing, no container, no provider.
        if (!AppConfig.getInstance().isAdEnabled()) return;

        long now = System.currentTimeMillis();
        // E.g. a resume 30,000 ms after the last request returns here without loading.
        if (now - lastAdLoadTime < 60_000) return;

        if (isFinishing()) return;

        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";

        if (bannerContainer == null) return;

        IBannerAdProvider bannerProvider = AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT);
        // Without a provider the container is hidden, and lastAdLoadTime stays unchanged, so the
        // next call may try again at once.
        if (bannerProvider == null) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        // The timestamp is set only once a request is about to be made.
        lastAdLoadTime = now;

        ViewGroup.LayoutParams lp = bannerContainer.getLayoutParams();
        lp.height = 0;
        bannerContainer.setVisibility(View.VISIBLE);

        bannerProvider.loadAndShow(
            this,
            bannerContainer,
            adUnitId,
            new BannerAdListener(2, this, adUnitId)
        );
    }

    /**
     * All chip views share one array, which is passed to every listener together with that chip's
     * index. Ids not found leave a null slot and get no listener.
     */
    public final void setupFilterChips(View container, int[] chipIds, int defaultIndex, IndexCallback onSelect) {
        TextView[] chips = new TextView[chipIds.length];
        for (int i = 0; i < chipIds.length; i++) {
            chips[i] = container.findViewById(chipIds[i]);
            if (chips[i] != null) {
                styleFilterChip(chips[i], i == defaultIndex);
                final int index = i;
                chips[i].setOnClickListener(new FileRowClickListener(this, chips, index, onSelect, 1));
            }
        }
    }

    /**
     * Only two states exist, selected and plain, and both set the background and the text color.
     */
    public final void styleFilterChip(TextView chip, boolean selected) {
        if (selected) {
            chip.setBackgroundResource(R.drawable.bg_filter_chip_selected);
            chip.setTextColor(getResources().getColor(R.color.colorPrimary, null));
        } else {
            chip.setBackgroundResource(R.drawable.bg_filter_chip);
            chip.setTextColor(getResources().getColor(R.color.textPrimary, null));
        }
    }

    /**
     * Returns the adapter to normal mode and restores the regular toolbar and buttons; this is the
     * reverse of entering multi-select.
     */
    public final void exitMultiSelectMode() {
        isMultiSelectMode = false;
        archiveAdapter.setSelectionMode(false);
        toolbar.setVisibility(View.VISIBLE);
        multiToolbar.setVisibility(View.GONE);
        multiBottomBar.setVisibility(View.GONE);
        fabLayout.setVisibility(View.VISIBLE);
    }

    public final void updateSelectedCount() {
        // The count comes from the adapter's selectedPaths, so it reflects the adapter's current
        // selection.
        int count = archiveAdapter.selectedPaths.size();
        multiTitleText.setText(getString(R.string.selected_count, count));
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 14dp gives 38.5 + 0.5 = 39.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public final void onBackPressed() {
        // In multi-select mode, back leaves that mode and keeps the activity open.
        if (isMultiSelectMode) {
            exitMultiSelectMode();
        } else {
            super.onBackPressed();
        }
    }
}
