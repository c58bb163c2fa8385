/*
 * Runs the first compress step, where the user picks files across eight category tabs, some with a
 * second row of sub-tabs. Each tab switch goes through selectCategory, which first folds the
 * outgoing fragment's selection into selectedPaths, then restyles the tabs, rebuilds the sub-tabs,
 * sets the notice and replaces the content fragment. getCurrentSelection reads the picked paths
 * out of whichever fragment type is showing, and updateSelectedCount shows the union of that and
 * selectedPaths. A banner ad loads under a 60-second throttle, and the current category is rebuilt
 * in onResume once a missing storage permission is granted.
 */
package com.ralvonia.decompressionking.ui.fileselect;

import androidx.fragment.app.FragmentTransaction;
import app.ui.BaseFragment;
import androidx.fragment.app.FragmentManager;

import app.util.ViewBindings;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdManager;
import com.ralvonia.ad.core.AdPlatform;
import com.ralvonia.ad.core.provider.IBannerAdProvider;
import com.ralvonia.decompressionking.R;

import filelist.CompressFileAdapter;

import base.BaseActivity;

import java.io.File;
import java.util.HashSet;

import app.filelist.FileListFragment;
import app.filelist.FileListFragment2;
import app.filelist.FileSelectClickListener;
import app.filelist.CompressFileListFragment;

import app.audio.ClickHandler;

import app.idphoto.task.DispatchClickListener;

import app.ads.BannerAdListener;

import config.AppConfig;

import media.MediaItem;

/**
 * 压缩步骤1 - 文件选择（按类型Tab分类）
 * 8个一级Tab，部分类型有二级子Tab（文档/微信/QQ/百度网盘）
 */
public class CompressFileSelectActivity extends BaseActivity {

    /** 一级Tab标题 */
    public static final int[] TAB_TITLE_IDS = {
            R.string.tab_image, R.string.tab_video, R.string.tab_document,
            R.string.tab_audio, R.string.tab_wechat, R.string.tab_qq,
            R.string.tab_baidu_disk, R.string.tab_local_file
    };

    /** 一级Tab图标 */
    public static final int[] TAB_ICON_IDS = {
            R.drawable.ic_image, R.drawable.ic_video, R.drawable.ic_document,
            R.drawable.ic_audio, R.drawable.ic_wechat, R.drawable.ic_qq,
            R.drawable.ic_baidu_disk, R.drawable.ic_local_file
    };

    /** 文档子类型 */
    public static final String[] DOC_TYPES = {"all", "PDF", "PPT", "DOC", "TXT", "XLS"};
    /** 微信/QQ/百度网盘子类型 */
    public static final String[] SUB_TYPES = {"all", "archive", "image", "video", "audio", "document"};

    public LinearLayout categoryTabsLayout;
    public HorizontalScrollView subTabScroll;
    public LinearLayout subTabsLayout;
    public TextView noticeView;
    public TextView selectedCountView;
    public MaterialButton goCompressButton;
    /**
     * The fragment last put in container_content; getCurrentSelection and onBackPressed inspect
     * its type.
     */
    public BaseFragment currentFragment;
    public FrameLayout bannerContainer;

    /**
     * Index 0 to 7 into the tab arrays.
     */
    public int selectedCategory = 0;
    public String selectedSubType = "all";
    /**
     * Holds the eight inflated tab views by index so selectCategory can restyle them.
     */
    public final View[] tabViews = new View[8];
    /**
     * Set when onCreate had to ask for storage permission; onResume uses it to rebuild the current
     * tab once permission is held.
     */
    public boolean pendingPermission = false;
    /** Banner广告上次加载时间 */
    public long lastAdTime = 0;
    public int pendingCount = 0;

    /** 跨Tab选中的文件集合（记录路径，切换Tab时保留） */
    public final HashSet<String> selectedPaths = new HashSet<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_file_select);

        // 权限检查
        if (!ViewBindings.hasStoragePermission(this)) {
            // Flagged first so the fragment built below, without permission, is replaced in
            // onResume after a grant.
            pendingPermission = true;
            ViewBindings.requestStoragePermission(this);
        }

        findViewById(R.id.iv_back).setOnClickListener(new FileSelectClickListener(this, 0));
        findViewById(R.id.tv_select_all).setOnClickListener(new FileSelectClickListener(this, 1));

        categoryTabsLayout = findViewById(R.id.layout_category_tabs);
        subTabScroll = findViewById(R.id.scroll_sub_tabs);
        subTabsLayout = findViewById(R.id.layout_sub_tabs);
        noticeView = findViewById(R.id.tv_notice);
        selectedCountView = findViewById(R.id.tv_selected_count);
        goCompressButton = findViewById(R.id.btn_go_compress);
        bannerContainer = findViewById(R.id.fl_banner_ad_container);

        // Banner广告初始化
        loadBannerAd();

        goCompressButton.setOnClickListener(new FileSelectClickListener(this, 2));

        // 创建一级Tab
        for (int i = 0; i < 8; i++) {
            // Inflated with attachToRoot false and added by hand, so the view can also be kept in
            // tabViews; index i goes to the DispatchClickListener with code 7.
            View tabView = getLayoutInflater().inflate(R.layout.item_category_tab, categoryTabsLayout, false);
            ImageView iconView = tabView.findViewById(R.id.iv_tab_icon);
            TextView nameView = tabView.findViewById(R.id.tv_tab_name);
            iconView.setImageResource(TAB_ICON_IDS[i]);
            nameView.setText(TAB_TITLE_IDS[i]);
            tabView.setOnClickListener(new DispatchClickListener(i, 7, this));
            categoryTabsLayout.addView(tabView);
            tabViews[i] = tabView;
        }

        // Starts on the image tab; currentFragment is still null, so the saved selection is empty.
        selectCategory(0);
    }

    /** 选择一级Tab */
    public final void selectCategory(int category) {
        // 保存当前Tab选中项到跨Tab集合
        HashSet<String> currentSel = getCurrentSelection();
        // Carries the outgoing tab's picks into the cross-tab set before currentFragment is
        // replaced; after that the old fragment's selection would no longer be read, since
        // getCurrentSelection looks only at currentFragment.
        selectedPaths.addAll(currentSel);
        
        selectedCategory = category;
        // Every category switch resets the sub-type, so new fragments below get "all" and
        // showSubTabs highlights that tab.
        selectedSubType = "all";

        // 更新Tab UI
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == null) continue;
            ImageView iconView = tabViews[i].findViewById(R.id.iv_tab_icon);
            TextView nameView = tabViews[i].findViewById(R.id.tv_tab_name);
            if (i == category) {
                iconView.setBackgroundResource(R.drawable.bg_tab_icon_selected);
                nameView.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                nameView.setTypeface(null, android.graphics.Typeface.BOLD);
            } else {
                iconView.setBackgroundResource(R.drawable.bg_tab_icon);
                nameView.setTextColor(getResources().getColor(R.color.textSecondary, null));
                nameView.setTypeface(null, android.graphics.Typeface.NORMAL);
            }
        }

        // 显示/隐藏二级Tab
        showSubTabs(category);

        // 提示区域：文档/微信/QQ/百度网盘显示提示，其余不显示
        switch (category) {
            // These four are exactly the categories that get sub-tabs in showSubTabs.
            case 2:
            case 4:
            case 5:
            case 6:
                noticeView.setVisibility(View.VISIBLE);
                noticeView.setText(R.string.notice_external_files);
                break;
            default:
                noticeView.setVisibility(View.GONE);
                break;
        }

        // 加载对应Fragment
        BaseFragment fragment;
        // FileListFragment2 takes the category index itself, while FileListFragment takes 0, 1 or
        // 2 for tabs 4, 5 and 6; the sub-type is null where a tab has no sub-tabs.
        switch (category) {
            case 0: // 图片
                fragment = FileListFragment2.newInstance(0, null);
                break;
            case 1: // 视频
                fragment = FileListFragment2.newInstance(1, null);
                break;
            case 2: // 文档
                fragment = FileListFragment2.newInstance(2, selectedSubType);
                break;
            case 3: // 音频
                fragment = FileListFragment2.newInstance(3, null);
                break;
            case 4: // 微信
                fragment = FileListFragment.newInstance(0, selectedSubType);
                break;
            case 5: // QQ
                fragment = FileListFragment.newInstance(1, selectedSubType);
                break;
            case 6: // 百度网盘
                fragment = FileListFragment.newInstance(2, selectedSubType);
                break;
            case 7: // 本地文件
                fragment = new CompressFileListFragment();
                break;
            default:
                fragment = new CompressFileListFragment();
                break;
        }

        currentFragment = fragment;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_content, fragment);
        // commit(), unlike commitAllowingStateLoss, throws if called after the activity state has
        // been saved.
        ft.commit();
    }

    /** 显示/隐藏二级Tab */
    public final void showSubTabs(int category) {
        // Old sub-tabs are removed first, so switching to a category without sub-tabs leaves none
        // behind.
        subTabsLayout.removeAllViews();

        String[] subTypes = null;
        switch (category) {
            case 2:
                subTypes = DOC_TYPES;
                break;
            case 4:
            case 5:
            case 6:
                subTypes = SUB_TYPES;
                break;
            default:
                break;
        }

        if (subTypes != null) {
            subTabScroll.setVisibility(View.VISIBLE);
            for (String subType : subTypes) {
                TextView tab = new TextView(this);
                String label;
                switch (subType) {
                    case "all": label = getString(R.string.sub_all); break;
                    case "archive": label = getString(R.string.sub_archive); break;
                    case "image": label = getString(R.string.tab_image); break;
                    case "video": label = getString(R.string.tab_video); break;
                    case "audio": label = getString(R.string.tab_audio); break;
                    case "document": label = getString(R.string.tab_document); break;
                    default: label = subType; break;
                }
                tab.setText(label);
                tab.setTextSize(13);
                tab.setPadding(dpToPx(12), dpToPx(6), dpToPx(12), dpToPx(6));
                tab.setGravity(android.view.Gravity.CENTER);

                // Only the tab matching selectedSubType is primary and bold; right after
                // selectCategory that is "all".
                if (subType.equals(selectedSubType)) {
                    tab.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                    tab.setTypeface(null, android.graphics.Typeface.BOLD);
                } else {
                    tab.setTextColor(getResources().getColor(R.color.textSecondary, null));
                    tab.setTypeface(null, android.graphics.Typeface.NORMAL);
                }

                tab.setOnClickListener(new ClickHandler(this, 28, subType));

                subTabsLayout.addView(tab);
            }
        } else {
            subTabScroll.setVisibility(View.GONE);
        }
    }

    /** 获取当前Fragment的选中项 */
    public final HashSet<String> getCurrentSelection() {
        CompressFileAdapter adapter = null;
        // Image and video grids (categories 0 and 1) keep raw paths, copied into a new set with a
        // cast to String; the document list (2) is read through its selected MediaItem objects;
        // any other category falls to singleAdapter.
        if (currentFragment instanceof FileListFragment2) {
            FileListFragment2 fb = (FileListFragment2) currentFragment;
            if (fb.category == 0 || fb.category == 1) {
                if (fb.gridAdapter != null) {
                    HashSet<String> paths = new HashSet<>();
                    for (Object path : fb.gridAdapter.selectedPaths) {
                        paths.add((String) path);
                    }
                    return paths;
                }
            } else if (fb.category == 2) {
                if (fb.listAdapter != null) {
                    HashSet<String> paths = new HashSet<>();
                    for (MediaItem item : (java.util.List<MediaItem>) fb.listAdapter.getSelectedItems()) {
                        paths.add(item.path);
                    }
                    return paths;
                }
            } else {
                adapter = fb.singleAdapter;
            }
        }
        // Reached for other fragment types, or when the expected grid or list adapter is still
        // null, in which case FileListFragment2 also falls back to singleAdapter.
        if (adapter == null) {
            if (currentFragment instanceof FileListFragment2) {
                adapter = ((FileListFragment2) currentFragment).singleAdapter;
            } else if (currentFragment instanceof FileListFragment) {
                adapter = ((FileListFragment) currentFragment).adapter;
            } else if (currentFragment instanceof CompressFileListFragment) {
                adapter = ((CompressFileListFragment) currentFragment).fileAdapter;
            }
        }
        // In this branch the adapter's own set is returned, not a copy, so callers here only read
        // from it; with no adapter an empty set is given.
        return adapter != null ? adapter.selectedPaths : new HashSet<>();
    }

    /** 更新选中数量显示 */
    public final void updateSelectedCount() {
        // A copy keeps the cross-tab set unchanged while the current tab's picks are merged in.
        // Example: selectedPaths {a, b} and current tab {b, c} give a count of 3, shown on both
        // the label and the button.
        HashSet<String> currentPaths = new HashSet<>(selectedPaths);
        HashSet<String> fragPaths = getCurrentSelection();
        currentPaths.addAll(fragPaths);
        int count = currentPaths.size();
        selectedCountView.setText(getString(R.string.selected_count_short, count));
        goCompressButton.setText(getString(R.string.go_compress_n, count));
    }

    public final int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 2.75, 6 dp is 16.5, plus 0.5 is 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 加载 Banner 广告 */
    public final void loadBannerAd() {
        // The first call passes with lastAdTime 0, and onResume just after onCreate stops at the
        // 60000 ms check.
        if (!AppConfig.getInstance().isAdEnabled()) return;
        long now = System.currentTimeMillis();
        if (now - lastAdTime < 60000) return; // 60秒间隔避免频繁
        if (isFinishing()) return;

        AppConfig.getInstance();
        String bannerPosId = "YOUR_BANNER_POS_ID";
        if (bannerContainer == null) return;

        IBannerAdProvider bannerProvider = AdManager.getInstance()
                .getBannerAdProvider(AdPlatform.TENCENT);
        // No provider hides the container and leaves lastAdTime alone, so the next call retries.
        if (bannerProvider == null) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        // Stamped only when a load really starts; the container is shown at height 0 and the
        // listener gets code 5 and the position id.
        lastAdTime = System.currentTimeMillis();
        bannerContainer.getLayoutParams().height = 0;
        bannerContainer.setVisibility(View.VISIBLE);

        bannerProvider.loadAndShow(this, bannerContainer, bannerPosId,
                new BannerAdListener(5, this, bannerPosId));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onBackPressed() {
        // Only the local-file tab walks up the tree; every other tab goes straight to the default
        // back action.
        if (currentFragment instanceof CompressFileListFragment) {
            // 本地文件Tab：未到存储根目录时返回上一级目录
            CompressFileListFragment fragment = (CompressFileListFragment) currentFragment;
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File parentFile;
            // Moves up one level unless the path is null, is exactly the storage root string, or
            // has no parent. Example: with root "/sdcard", "/sdcard/Music" becomes "/sdcard" and
            // reloads; the next back press matches the root and falls through to super.
            if (fragment.currentPath != null && !fragment.currentPath.equals(rootPath)
                    && (parentFile = new File(fragment.currentPath).getParentFile()) != null) {
                fragment.currentPath = parentFile.getAbsolutePath();
                fragment.loadFiles();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadBannerAd();
        // Clearing the flag first keeps later resumes from rebuilding again; selectCategory then
        // folds the current picks into selectedPaths and resets the sub-type to "all".
        if (pendingPermission && ViewBindings.hasStoragePermission(this)) {
            pendingPermission = false;
            selectCategory(selectedCategory);
        }
    }

    @Override
    public final void onDestroy() {
        // Ad views are removed and the container hidden before super.onDestroy.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

}
