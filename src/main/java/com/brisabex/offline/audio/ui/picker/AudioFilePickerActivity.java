/*
 * Runs an audio picker screen. It inflates and checks the layout, reads the selection options and
 * preselected paths from the launching intent, and creates a file-browser fragment and an
 * audio-list fragment behind a ViewPager2 tied to a TabLayout. The fragments report picks through
 * onPathSelected, which keeps selectedPaths within the single-select or multi-select rule and
 * maxCount, then refreshes the count label and the confirm button. handleBack unwinds the file
 * page's search mode, filter and directory stack before cancelling the screen. A lazily built
 * banner helper is bound in setupViews, loaded on each resume and released on destroy.
 */
package com.brisabex.offline.audio.ui.picker;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.binding2.AudioFilePickerBinding;
import app.binding2.ToolbarBinding;
import app.audio.picker.AudioFileBrowserFragment;
import app.audio.picker.AudioListFragment;
import app.audio.picker.ItemCollector;
import app.audio.picker.PathSelectionListener;
import app.audio.picker.PickerActionListener;
import app.audio.picker.PickerCallback;
import app.audio.picker.PickerPagerAdapter;
import com.google.android.material.tabs.TabLayoutMediator;
import navigation.BackPressCallback;
import app.util.ViewBindings;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用音频文件选择器 Activity。
 * <p>
 * 使用 Fragment 架构统一文件浏览和音频列表功能。
 * <p>
 * Intent 参数：
 * - allow_multiple / multi_select: 是否允许多选（默认false）
 * - max_count: 最大选择数量（多选时默认不限，单选时默认1）
 * - tool_name: 工具名称
 * - pre_selected_paths: 预选已选文件路径列表
 */
public final class AudioFilePickerActivity extends BaseActivity implements PathSelectionListener {

    public static final int ZERO = 0;

    // Intent 参数
    public boolean allowMultiple = false;
    /**
     * Holds 1 only until setupViews reads the intent. After that it is either the max_count extra
     * or a default that depends on allowMultiple.
     */
    public int maxCount = 1;
    /**
     * Stays empty rather than null when the intent has no tool_name, so it can be passed straight
     * to setText.
     */
    public String toolName = "";

    // 已选中的文件路径
    public final ArrayList<String> selectedPaths = new ArrayList<>();

    // Fragment 实例
    public AudioFileBrowserFragment audioFileBrowserFragment;
    /**
     * Both fragments are kept as fields so handleBack, onPathSelected and onResume can reach their
     * state. Those callers check for null and isAdded before touching them.
     */
    public AudioListFragment audioListFragment;

    // 广告
    public final kotlin.Lazy adBannerLazy2 = kotlin.LazyKt.lazy(() -> new BannerAdHelper(this));

    /**
     * Builds the binding by hand. Each required child is looked up in turn, and the search stops
     * at the first one that is missing.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_audio_file_picker, null, false);
        // id always names the view currently being looked up. When a lookup fails, id still names
        // that view, and the exception below reports it. For example, if the tab layout is absent,
        // id is R.id.tab_layout when the throw runs.
        int id = R.id.btn_next;
        MaterialButton nextButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_next);
        if (nextButton != null) {
            id = R.id.layout_ad_banner;
            View adBanner = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
            if (adBanner != null) {
                FrameLayout adBannerLayout = (FrameLayout) adBanner;
                id = R.id.layout_bottom_bar;
                // The bottom bar must exist, but it is not kept in the binding.
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_bottom_bar) != null) {
                    id = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tab_layout);
                    if (tabLayout != null) {
                        id = R.id.toolbar;
                        View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbarView != null) {
                            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                            // The toolbar view fills both the root slot and the toolbar slot of
                            // the nested binding.
                            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 0);
                            id = R.id.tv_selected_count;
                            TextView selectedCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_selected_count);
                            if (selectedCountText != null) {
                                id = R.id.tv_tool_name;
                                TextView toolNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_tool_name);
                                if (toolNameText != null) {
                                    id = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view_pager);
                                    if (viewPager != null) {
                                        return new AudioFilePickerBinding((RelativeLayout) view, nextButton, tabLayout,
                                                toolbarBinding, selectedCountText, toolNameText, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 必需的子视图缺失时报告其资源名称
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when some required child view was not found. The resource name comes from
        // the id the nested checks left behind.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Attaches the navigation, system back, confirm-button and tab-selection handlers to the bound
     * views.
     */
    @Override
    public final void setupData() {
        // 【初始化】设置顶部工具栏返回按钮点击事件
        ((AudioFilePickerBinding) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new PickerActionListener(this, 0));

        // 【初始化】设置系统返回键拦截
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));

        // 【初始化】设置"确定"按钮点击事件
        ((AudioFilePickerBinding) getBinding()).nextButton.setOnClickListener(new PickerActionListener(this, 1));

        // 【初始化】设置 Tab 切换的选中监听器
        ((AudioFilePickerBinding) getBinding()).tabLayout.addOnTabSelectedListener(new PickerCallback(0));
    }

    /**
     * Reads the intent, fills the header, creates both fragments, wires the pager and tabs, and
     * binds the banner.
     */
    @Override
    public final void setupViews() {
        // 存储权限请求
        if (!ViewBindings.hasStoragePermission(this)) {
            // The flag is set before the request so onResume can tell that a request was made and
            // reload the pages once access is granted.
            permissionRequested = true;
            ViewBindings.requestStoragePermission(this);
        }

        // 解析 Intent 参数
        allowMultiple = getIntent().getBooleanExtra("allow_multiple", false)
                || getIntent().getBooleanExtra("multi_select", false);
        // Example: multi_select is true and there is no max_count extra, so allowMultiple is true
        // and maxCount becomes Integer.MAX_VALUE. When neither flag is set and max_count is
        // absent, maxCount is 1.
        maxCount = getIntent().getIntExtra("max_count",
                allowMultiple ? Integer.MAX_VALUE : 1);
        // 读取工具名称
        String toolNameParam = getIntent().getStringExtra("tool_name");
        toolName = toolNameParam != null ? toolNameParam : "";

        // 读取预选参数
        ArrayList<String> preSelected = getIntent().getStringArrayListExtra("pre_selected_paths");
        if (preSelected != null) {
            // Preselected paths are copied as given, with no check against maxCount.
            selectedPaths.addAll(preSelected);
        }

        // 初始化 UI
        ((AudioFilePickerBinding) getBinding()).toolbarBinding.titleToolbar.setTitle(getString(R.string.audio_picker_title));
        ((AudioFilePickerBinding) getBinding()).toolNameText.setText(toolName);
        // Run once here so the label and the button reflect any preselected paths before the user
        // picks anything.
        updateSelectedCount();
        updateConfirmButton();

        // 初始化 Fragment
        audioFileBrowserFragment = new AudioFileBrowserFragment();
        Bundle fileArgs = new Bundle();
        fileArgs.putString("file_type", "audio");
        audioFileBrowserFragment.setArguments(fileArgs);

        audioListFragment = new AudioListFragment();
        Bundle audioArgs = new Bundle();
        // Only the list fragment receives the multi-select flag. The browser fragment gets just
        // the file type.
        audioArgs.putBoolean("multi_select", allowMultiple);
        audioListFragment.setArguments(audioArgs);

        // 设置 ViewPager2 适配器和 Tab
        List<String> tabTitles = kotlin.collections.CollectionsKt.listOf("文件", "音频");
        ((AudioFilePickerBinding) getBinding()).viewPager.setAdapter(new PickerPagerAdapter(this));
        // 启用 ViewPager2 左右滑动，实现手势翻页
        ((AudioFilePickerBinding) getBinding()).viewPager.setUserInputEnabled(true);
        // 使用 ViewPager2 默认的离屏页面限制
        ((AudioFilePickerBinding) getBinding()).viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // 通过 TabMediator 将 TabLayout 与 ViewPager2 绑定
        new TabLayoutMediator(((AudioFilePickerBinding) getBinding()).tabLayout, ((AudioFilePickerBinding) getBinding()).viewPager,
                new ItemCollector(0, tabTitles)).attach();

        // 默认显示音频 tab（索引1）
        ((AudioFilePickerBinding) getBinding()).viewPager.setCurrentItem(1, false);

        // 加载广告
        BannerAdHelper bannerAdHelper = (BannerAdHelper) adBannerLazy2.getValue();
        RelativeLayout root = ((AudioFilePickerBinding) getBinding()).root;
        // Attaches the banner helper to the root layout, using the ad container id that
        // createBinding already required.
        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);
    }

    /**
     * 处理返回键，优先处理搜索和过滤模式退出
     */
    public final void handleBack() {
        // 如果在文件 tab 且文件浏览页处于搜索或过滤模式，先退出
        if (((AudioFilePickerBinding) getBinding()).viewPager.getCurrentItem() == 0 && audioFileBrowserFragment != null) {
            // The order matters. Search mode is left first, then the filter, then one directory
            // level. Each step consumes the back press on its own.
            AudioFileBrowserFragment fileHost = audioFileBrowserFragment;
            if (fileHost.isSearchMode) {
                fileHost.exitSearchMode();
                return;
            }
            // 如果处于过滤模式，退出过滤回到普通浏览
            if (fileHost.selectedFilter == 2) {
                // Filter 2 is reset to chip 0. The stack is cleared and browsing restarts at the
                // external storage root.
                fileHost.selectFilterChip(0);
                fileHost.directoryStack.clear();
                fileHost.navigateTo(fileHost.currentDir = Environment.getExternalStorageDirectory());
                return;
            }
            // 如果当前在子目录中，返回上一级目录
            List<File> stack = fileHost.directoryStack;
            // Example: the stack holds root, Music and Album (size 3). Album is removed and Music
            // becomes current and is listed. With a single entry, control falls through, and the
            // screen closes with RESULT_CANCELED.
            if (stack.size() > 1) {
                stack.remove(kotlin.collections.CollectionsKt.getLastIndex(stack));
                File parent = kotlin.collections.CollectionsKt.last(stack);
                fileHost.currentDir = parent;
                fileHost.listDirectory(parent);
                return;
            }
        }
        // 其余情况视作取消选择，直接关闭页面
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 处理 PathSelection 回调（来自 Fragment），管理已选列表并更新 UI 状态
     */
    @Override
    public final void onPathSelected(String path, boolean isSelected) {
        // In single-select mode, any earlier choice is dropped before the new path is added, so at
        // most one path is held.
        if (isSelected) {
            // 添加
            if (!allowMultiple) {
                boolean hadSelection = !selectedPaths.isEmpty();
                selectedPaths.clear();
                // 单选模式切换时，清除之前 Fragment 的视觉高亮
                if (hadSelection) {
                    if (audioFileBrowserFragment != null && audioFileBrowserFragment.isAdded()) {
                        androidx.recyclerview.widget.RecyclerView.Adapter browserAdapter = audioFileBrowserFragment.adapter;
                        if (browserAdapter != null) {
                            browserAdapter.notifyDataSetChanged();
                        }
                    }
                    if (audioListFragment != null && audioListFragment.isAdded()) {
                        androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = audioListFragment.adapter;
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            int max = maxCount;
            // Example: maxCount is 3 and three paths are already held. The hint toast shows, the
            // path is not added, and the return skips the count and button updates.
            if (selectedPaths.size() >= max) {
                Toast.makeText(this, getString(R.string.audio_picker_max_count_hint, max), Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPaths.add(path);
        } else {
            // 移除
            selectedPaths.remove(path);
        }

        // Runs after both an add and a removal, keeping the label and the button in step with
        // selectedPaths.
        updateSelectedCount();
        updateConfirmButton();
    }

    /**
     * 更新确定按钮状态
     */
    public final void updateConfirmButton() {
        int bgColorRes;
        int textColorRes;
        // The button is enabled only while at least one path is selected.
        boolean enabled = !selectedPaths.isEmpty();
        ((AudioFilePickerBinding) getBinding()).nextButton.setEnabled(enabled);
        if (enabled) {
            bgColorRes = R.color.audio_picker_btn_enabled_bg;
            textColorRes = R.color.audio_picker_btn_enabled_text;
        } else {
            bgColorRes = R.color.audio_picker_btn_disabled_bg;
            textColorRes = R.color.audio_picker_btn_disabled_text;
        }
        // The tint and text colour are set explicitly in each state, not left to the enabled state
        // alone.
        int bgColor = androidx.core.content.ContextCompat.getColor(this, bgColorRes);
        ((AudioFilePickerBinding) getBinding()).nextButton.setBackgroundTintList(android.content.res.ColorStateList.valueOf(bgColor));
        int textColor = androidx.core.content.ContextCompat.getColor(this, textColorRes);
        ((AudioFilePickerBinding) getBinding()).nextButton.setTextColor(textColor);
    }

    /**
     * 更新已选文件计数显示
     */
    public final void updateSelectedCount() {
        ((AudioFilePickerBinding) getBinding()).selectedCountText.setText(
                getString(R.string.audio_picker_selected_count, selectedPaths.size()));
    }

    // 存储权限状态跟踪
    public boolean permissionRequested = false;

    /**
     * The banner helper is released before the superclass teardown. Calling getValue here builds
     * the helper if it was never accessed.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerLazy2.getValue()).release();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The permission check runs before the banner load, which happens on every resume.
        super.onResume();
        // 权限授予后，重新刷新列表
        if (permissionRequested && ViewBindings.hasStoragePermission(this)) {
            // Clearing the flag limits the reload to once per permission request.
            permissionRequested = false;
            // Each fragment reloads only if it is currently attached. The browser fragment
            // refreshes and the list fragment reloads its audio.
            if (audioFileBrowserFragment != null && audioFileBrowserFragment.isAdded()) {
                audioFileBrowserFragment.refresh();
            }
            if (audioListFragment != null && audioListFragment.isAdded()) {
                audioListFragment.loadAudio();
            }
        }
        ((BannerAdHelper) adBannerLazy2.getValue()).load();
    }
}
