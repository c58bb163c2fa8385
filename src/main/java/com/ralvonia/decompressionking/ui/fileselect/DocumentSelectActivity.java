/*
 * Lists document files for selection and compression, with a row of category tabs that filter the
 * list by extension. onCreate wires the views, loads a banner ad, attaches a MediaListAdapter
 * whose callbacks all go to DocumentSelectCountListener instances, builds the tabs and calls
 * loadDocuments. loadDocuments queues a BackgroundScanTask on a single worker thread, and mLoading
 * prevents overlapping loads. mAllFiles holds the full list that filterByCategory narrows.
 * compressSelected sends the chosen paths to the compress configuration screen, and onResume
 * retries the ad and, while the list is empty, the load.
 */
package com.ralvonia.decompressionking.ui.fileselect;

import app.util.ViewBindings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.FileUtils;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;

import app.ads.BannerAdListener;
import app.audio.MultiClickListener;
import app.filelist.DocumentSelectClickListener;
import app.filelist.DocumentSelectCountListener;
import app.filetask.BackgroundScanTask;
import app.folderpicker.MediaListAdapter;

import base.BaseActivity;

import media.MediaItem;

import app.util.ToastUtil;

import config.AppConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 选择文件页
 */
public class DocumentSelectActivity extends BaseActivity {
    public static final String[] DOC_MIME_TYPES = {
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/plain", "text/html", "text/csv"
    };

    /**
     * Tab labels in display order. Index 0, "all", is a sentinel that shows the whole list and has
     * no entry in CATEGORY_EXTENSIONS.
     */
    public static final String[] CATEGORY_NAMES = {"all", "PDF", "PPT", "DOC", "XLS", "HTML"};
    /**
     * Maps each non-"all" tab label to its extensions. A label with no entry makes
     * filterByCategory fall back to the full list.
     */
    public static final LinkedHashMap<String, String[]> CATEGORY_EXTENSIONS = new LinkedHashMap<>();

    static {
        CATEGORY_EXTENSIONS.put("PDF", new String[]{"pdf"});
        CATEGORY_EXTENSIONS.put("PPT", new String[]{"ppt", "pptx"});
        // txt, log and csv files are grouped under DOC, since they have no tab of their own.
        CATEGORY_EXTENSIONS.put("DOC", new String[]{"doc", "docx", "txt", "log", "csv"});
        CATEGORY_EXTENSIONS.put("XLS", new String[]{"xls", "xlsx"});
        CATEGORY_EXTENSIONS.put("HTML", new String[]{"html", "htm"});
    }

    // 普通模式视图
    public View mToolbarNormal;
    public TextView mRightText;
    public TextView mSelectedCountText;
    public LinearLayout mSourceTabs;
    public TextView mAllTab;
    public MaterialButton mCompressButton;

    // 多选模式视图
    public View mToolbarMulti;
    public TextView mMultiTitle;

    // 底部
    public View mBottomNormal;
    public View mBottomMulti;

    public RecyclerView mRecyclerView;
    public FrameLayout mBannerContainer;
    public MediaListAdapter mAdapter;
    public final ArrayList<MediaItem> mAllFiles = new ArrayList<>();
    public String mCurrentFilter = "all";
    public final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set when a load is queued; while it is true, loadDocuments returns without queuing another.
     */
    public boolean mLoading = false;
    /**
     * Time in ms of the last banner request; loadBannerAd ignores calls within 60 s of it.
     */
    public long mLastAdTime = 0;
    public int mPendingLoads = 0;
    public boolean mInMultiMode = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_select);

        // 普通模式视图引用
        mToolbarNormal = findViewById(R.id.layout_toolbar_normal);
        mToolbarMulti = findViewById(R.id.layout_toolbar_multi);
        mBottomNormal = findViewById(R.id.layout_bottom_normal);
        mBottomMulti = findViewById(R.id.layout_bottom_multi);
        mMultiTitle = findViewById(R.id.tv_multi_title);

        // 普通模式事件
        findViewById(R.id.iv_back).setOnClickListener(new DocumentSelectClickListener(this, 0));

        mRightText = findViewById(R.id.tv_toolbar_right);
        mSelectedCountText = findViewById(R.id.tv_selected_count);
        mSourceTabs = findViewById(R.id.layout_source_tabs);
        mRecyclerView = findViewById(R.id.rv_docs);
        mCompressButton = findViewById(R.id.btn_compress);
        mBannerContainer = findViewById(R.id.fl_banner_ad_container);
        // Runs after mBannerContainer is assigned, because loadBannerAd returns early when the
        // container is null.
        loadBannerAd();

        findViewById(R.id.layout_notice_banner).setOnClickListener(new DocumentSelectClickListener(this, 1));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MediaListAdapter();
        // Host, item, date-format and image-loading callbacks each get a separate
        // DocumentSelectCountListener bound to this activity.
        mAdapter.host = new DocumentSelectCountListener(this);
        mAdapter.itemListener = new DocumentSelectCountListener(this);
        mAdapter.dateFormat = new DocumentSelectCountListener(this);
        mAdapter.imageLoader = new DocumentSelectCountListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mRightText.setOnClickListener(new DocumentSelectClickListener(this, 2));
        mCompressButton.setOnClickListener(new DocumentSelectClickListener(this, 3));

        // 多选模式事件
        findViewById(R.id.btn_cancel_multi).setOnClickListener(new DocumentSelectClickListener(this, 4));
        findViewById(R.id.btn_select_all_multi).setOnClickListener(new DocumentSelectClickListener(this, 5));
        mBottomMulti.findViewById(R.id.action_compress).setOnClickListener(new DocumentSelectClickListener(this, 6));
        // Multi-select offers only compress, so decompress is hidden.
        mBottomMulti.findViewById(R.id.action_decompress).setVisibility(View.GONE);

        buildSourceTabs();
        loadDocuments();
    }

    /**
     * Multiplies by display density and truncates; e.g. 14 dp at density 2.75 gives 38 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Rebuilds the tab row from CATEGORY_NAMES. The first tab shows the localized "all" text with
     * a dropdown arrow in bold primary colour; the others show their label. Each listener receives
     * the raw name, so the first tab passes the sentinel "all", not its displayed text.
     */
    private void buildSourceTabs() {
        mSourceTabs.removeAllViews();
        for (int i = 0; i < CATEGORY_NAMES.length; i++) {
            final String name = CATEGORY_NAMES[i];
            TextView tab = new TextView(this);
            if (i == 0) {
                tab.setText(getString(R.string.sub_all));
                tab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_down, 0);
                tab.setCompoundDrawablePadding(dpToPx(2));
                tab.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                tab.getPaint().setFakeBoldText(true);
                mAllTab = tab;
            } else {
                tab.setText(name);
                tab.setTextColor(getResources().getColor(R.color.textPrimary, null));
            }
            tab.setTextSize(14);
            tab.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8));
            tab.setGravity(17); // Gravity.CENTER
            tab.setOnClickListener(new MultiClickListener(this, tab, name, 15));
            mSourceTabs.addView(tab);
        }
    }

    /**
     * Filters mAllFiles by lower-cased extension, so report.PDF counts under PDF. "all" or an
     * unmapped category shows the full list, and a category with no matches yields an empty one.
     * The break keeps each item to one add.
     */
    public final void filterByCategory(String category) {
        if ("all".equals(category)) {
            mAdapter.setItems(mAllFiles);
            return;
        }
        String[] exts = CATEGORY_EXTENSIONS.get(category);
        if (exts == null) {
            mAdapter.setItems(mAllFiles);
            return;
        }
        ArrayList<MediaItem> filtered = new ArrayList<>();
        for (MediaItem item : mAllFiles) {
            String ext = FileUtils.getExtension(item.name).toLowerCase();
            for (String e : exts) {
                if (ext.equals(e)) {
                    filtered.add(item);
                    break;
                }
            }
        }
        mAdapter.setItems(filtered);
    }

    /**
     * Requests permission and returns when it is missing; otherwise it queues one
     * BackgroundScanTask, unless a load is already pending.
     */
    public final void loadDocuments() {
        if (!ViewBindings.hasStoragePermission(this)) {
            ViewBindings.requestStoragePermission(this);
            return;
        }
        if (mLoading) return;
        mLoading = true;
        BackgroundScanTask task = new BackgroundScanTask(this, 6);
        mExecutor.execute(task);
    }

    public final void exitMultiMode() {
        mInMultiMode = false;
        mAdapter.setSelectMode(false);
        mToolbarNormal.setVisibility(View.VISIBLE);
        mToolbarMulti.setVisibility(View.GONE);
        mBottomNormal.setVisibility(View.VISIBLE);
        mBottomMulti.setVisibility(View.GONE);
    }

    /**
     * An empty selection only shows a toast. Otherwise each selected item's path goes to the
     * config screen with compress_type 0.
     */
    public final void compressSelected() {
        ArrayList<MediaItem> files = (ArrayList<MediaItem>) mAdapter.getSelectedItems();
        if (files.isEmpty()) {
            ToastUtil.show(getString(R.string.toast_select_file_first));
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (MediaItem item : files) {
            paths.add(item.path);
        }
        startActivity(new Intent(this, CompressConfigActivity.class) // Use CompressConfigActivity
                .putStringArrayListExtra("file_paths", paths)
                .putExtra("compress_type", 0));
    }

    /**
     * Skips loading when ads are disabled, within 60 s of the last request, while finishing, or
     * before the container exists.
     */
    public final void loadBannerAd() {
        if (!AppConfig.getInstance().isAdEnabled()) return;
        if (System.currentTimeMillis() - mLastAdTime < 60000L) return;
        if (isFinishing()) return;
        if (mBannerContainer == null) return;

        // A null provider hides the container, so no empty space is left.
        IBannerAdProvider adProvider = AdManager.getInstance().getBannerAdProvider(AdPlatform.TENCENT);
        if (adProvider == null) {
            mBannerContainer.setVisibility(View.GONE);
            return;
        }
        String slotId = "YOUR_BANNER_AD_SLOT_ID";
        // The timestamp is set before the request, so even a failed load blocks retries for 60 s;
        // e.g. a request at t=0 makes onResume calls before t=60000 do nothing.
        mLastAdTime = System.currentTimeMillis();
        // The container becomes visible at zero height, so it takes no space until something
        // resizes it.
        mBannerContainer.getLayoutParams().height = 0;
        mBannerContainer.setVisibility(View.VISIBLE);
        adProvider.loadAndShow(this, mBannerContainer, slotId, new BannerAdListener(6, this, slotId));
    }

    @Override
    public final void onBackPressed() {
        if (mInMultiMode) {
            exitMultiMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Ad views are removed and the container hidden before the worker is shut down and the
        // activity is destroyed.
        if (mBannerContainer != null) {
            mBannerContainer.removeAllViews();
            mBannerContainer.setVisibility(View.GONE);
        }
        mExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadBannerAd();
        // Reloads only while the list is empty and permission exists; loadDocuments itself also
        // skips when a load is pending.
        if (mAllFiles.isEmpty() && ViewBindings.hasStoragePermission(this)) {
            loadDocuments();
        }
    }
}
