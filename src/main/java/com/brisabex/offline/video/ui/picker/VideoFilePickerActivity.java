/*
 * Lets the user choose video file paths from two pager tabs, a file browser and a video list,
 * which query and change the selection through the VideoPickerListener methods isSelected and
 * updateSelection. The selection lives in selectedPaths, capped at maxCount and collapsed to one
 * entry when allowMultiple is false; each change refreshes the count label and the Next button.
 * setupViews reads the extras written by createIntent, builds both fragments and opens page 1.
 * onResume reloads the fragments once media permission arrives after a request. Back presses go
 * through handleBack, which lets the browser unwind search, filter or folder depth before the
 * activity closes with result 0.
 */
package com.brisabex.offline.video.ui.picker;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import binding.VideoFilePickerBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import navigation.BackPressCallback;

import app.audio.picker.PickerPagerAdapter;
import picker.TabSelectListener;
import picker.TabTitleStrategy;

import com.google.android.material.tabs.TabLayoutMediator;

import app.pdf.task.ToolDispatcher;

import app.binding2.ToolbarBinding;

import util.AppUtils;

import app.videopicker.PickerClickListener;
import app.videopicker.VideoFileBrowserFragment;
import app.videopicker.VideoPickerListener;
import androidx.recyclerview.widget.RecyclerView;
import app.videopicker.VideoListFragment;

public final class VideoFilePickerActivity extends BaseActivity implements VideoPickerListener {
    public static final int DEFAULT_CONST = 0;
    /** The same 0 under the name PickerClickListener reads. */
    public static final int INIT_MARKER = 0;
    /**
     * Read from the "allow_multiple" extra in setupViews. When false, each new selection replaces
     * the previous one.
     */
    public boolean allowMultiple;
    /**
     * Upper bound on selectedPaths.size(), checked before each add in updateSelection. setupViews
     * overwrites the initial 1 from the intent.
     */
    public int maxCount = 1;
    /**
     * Set only when setupViews has to request media permission. onResume uses it so the fragments
     * reload once, after the user returns with permission granted.
     */
    public boolean pendingPermissionReturn;
    /**
     * Selected paths in insertion order. This is the single source of truth that isSelected, the
     * count label and the Next button read.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public String toolName = "";
    /**
     * Banner helper built on first getValue(). setupViews binds it, onResume loads it and
     * onDestroy releases it.
     */
    public final LazyValue adBannerLoader = new LazyValue(new ToolDispatcher(this, 18));
    /**
     * Null until setupViews runs, so handleBack, updateSelection and onResume all null-check it
     * before use.
     */
    public VideoFileBrowserFragment videoFileBrowserFragment;
    public VideoListFragment videoListFragment;

    /** The picker's intent, with the extras that initViews reads. */
    public static android.content.Intent createIntent(android.content.Context context, String toolName, boolean allowMultiple, int maxCount, java.util.List<String> preSelectedPaths) {
        android.content.Intent intent = new android.content.Intent(context, VideoFilePickerActivity.class);
        intent.putExtra("tool_name", toolName);
        intent.putExtra("allow_multiple", allowMultiple);
        intent.putExtra("max_count", maxCount);
        // The pre-selected list is optional; without it setupViews starts with an empty selection.
        // It is copied into an ArrayList because putStringArrayListExtra accepts only that type.
        if (preSelectedPaths != null) {
            intent.putStringArrayListExtra("pre_selected_paths", new ArrayList<>(preSelectedPaths));
        }
        return intent;
    }

    /**
     * Lets the browser page (pager item 0) consume back before the activity closes. An active
     * search is reset first. Filter mode jumps back to the storage root. Otherwise one folder is
     * popped: for pathStack [root, DCIM, Camera], Camera is removed and DCIM is browsed. With only
     * root left, nothing is handled and the activity finishes.
     */
    public final void handleBack() {
        int currentItem = ((VideoFilePickerBinding) getBinding()).viewPager.getCurrentItem();
        if (currentItem == 0) {
            VideoFileBrowserFragment videoFileBrowserFragment = this.videoFileBrowserFragment;
            if (videoFileBrowserFragment != null) {
                boolean handled = true;
                if (videoFileBrowserFragment.searchActive) {
                    videoFileBrowserFragment.resetSearch();
                } else {
                    // When filterMode is 2, back clears the filter chips, empties the stack and
                    // reopens external storage instead of popping a folder.
                    boolean inFilterMode = videoFileBrowserFragment.filterMode == 2;
                    ArrayList<File> arrayList = videoFileBrowserFragment.pathStack;
                    if (inFilterMode) {
                        videoFileBrowserFragment.updateFilterChips(0);
                        arrayList.clear();
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "getExternalStorageDirectory(...)");
                        videoFileBrowserFragment.currentDir = externalStorageDirectory;
                        videoFileBrowserFragment.navigateTo(externalStorageDirectory);
                    } else if (arrayList.size() > 1) {
                        arrayList.remove(kotlin.collections.CollectionsKt.getLastIndex(arrayList));
                        videoFileBrowserFragment.currentDir = (File) kotlin.collections.CollectionsKt.last(arrayList);
                        videoFileBrowserFragment.browseDirectory(videoFileBrowserFragment.currentDir);
                    } else {
                        handled = false;
                    }
                }
                if (handled) {
                    return;
                }
            }
        }
        // Reached from the other page, before the browser exists, or when the browser has nothing
        // left to unwind. Result 0 is RESULT_CANCELED.
        setResult(0);
        finish();
    }

    @Override // app.videopicker.VideoPickerListener
    public final boolean isSelected(String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        return this.selectedPaths.contains(path);
    }

    @Override // app.base.BaseActivity
    public final androidx.viewbinding.ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_video_file_picker, null, false);
        int id = R.id.bottom_bar;
        if (((LinearLayout) AppUtils.findChildViewById(inflate, R.id.bottom_bar)) != null) {
            id = R.id.btn_next;
            MaterialButton materialButton = (MaterialButton) AppUtils.findChildViewById(inflate, R.id.btn_next);
            if (materialButton != null) {
                id = R.id.layout_ad_banner;
                View findChildViewById = AppUtils.findChildViewById(inflate, R.id.layout_ad_banner);
                if (findChildViewById != null) {
                    FrameLayout frameLayout = (FrameLayout) findChildViewById;
                    id = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) AppUtils.findChildViewById(inflate, R.id.tab_layout);
                    if (tabLayout != null) {
                        id = R.id.toolbar;
                        View findChildViewById2 = AppUtils.findChildViewById(inflate, R.id.toolbar);
                        if (findChildViewById2 != null) {
                            MaterialToolbar materialToolbar = (MaterialToolbar) findChildViewById2;
                            ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 3);
                            id = R.id.tv_selected_count;
                            TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_selected_count);
                            if (textView != null) {
                                id = R.id.tv_tool_name;
                                TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.tv_tool_name);
                                if (textView2 != null) {
                                    id = R.id.view_pager;
                                    ViewPager2 viewPager2 = (ViewPager2) AppUtils.findChildViewById(inflate, R.id.view_pager);
                                    if (viewPager2 != null) {
                                        return new VideoFilePickerBinding((LinearLayout) inflate, materialButton, tabLayout, toolbarBinding, textView, textView2, viewPager2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // app.base.BaseActivity
    public final void setupListeners() {
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 8));
        ((VideoFilePickerBinding) getBinding()).nextButton.setOnClickListener(new PickerClickListener(this, 0));
        ((VideoFilePickerBinding) getBinding()).tabLayout.addOnTabSelectedListener(new TabSelectListener(2));
    }

    @Override // app.base.BaseActivity
    public final void setupViews() {
        // The permission request is asynchronous. The flag lets onResume reload the fragments once
        // the user has answered.
        if (!AppUtils.hasMediaPermission(this)) {
            this.pendingPermissionReturn = true;
            AppUtils.requestMediaPermission(this);
        }
        ((VideoFilePickerBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.video_picker_title));
        ((VideoFilePickerBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new PickerClickListener(this, 1));
        this.allowMultiple = getIntent().getBooleanExtra("allow_multiple", false);
        // The default depends on allowMultiple, so that field must be read first. Multiple
        // selection without "max_count" allows Integer.MAX_VALUE entries, and single selection
        // allows 1.
        this.maxCount = getIntent().getIntExtra("max_count", this.allowMultiple ? Integer.MAX_VALUE : 1);
        String stringExtra = getIntent().getStringExtra("tool_name");
        this.toolName = stringExtra == null ? "" : stringExtra;
        ArrayList<String> preSelectedPaths = getIntent().getStringArrayListExtra("pre_selected_paths");
        if (preSelectedPaths != null) {
            // Pre-selected paths are added without checking maxCount. They are in place before
            // updateSelectedCount and updateNextButton run, so the initial label and button state
            // include them.
            this.selectedPaths.addAll(preSelectedPaths);
        }
        ((VideoFilePickerBinding) getBinding()).toolNameText.setText(this.toolName);
        updateSelectedCount();
        updateNextButton();
        VideoFileBrowserFragment browserFragment = new VideoFileBrowserFragment();
        Bundle browserArgs = new Bundle();
        browserArgs.putString("file_type", "video");
        browserFragment.setArguments(browserArgs);
        this.videoFileBrowserFragment = browserFragment;
        int listFragmentConst = VideoListFragment.DEFAULT_CONST;
        boolean multiSelect = this.allowMultiple;
        VideoListFragment listFragment = new VideoListFragment();
        Bundle listArgs = new Bundle();
        listArgs.putBoolean("multi_select", multiSelect);
        listFragment.setArguments(listArgs);
        this.videoListFragment = listFragment;
        // Titles for pager positions 0 and 1 in this order. handleBack assumes position 0 is the
        // browser page.
        List tabTitles = kotlin.collections.CollectionsKt.listOf(new String[]{getString(R.string.video_picker_tab_file),
                getString(R.string.video_picker_tab_video)});
        ((VideoFilePickerBinding) getBinding()).viewPager.setAdapter(new PickerPagerAdapter(this));
        ((VideoFilePickerBinding) getBinding()).viewPager.setUserInputEnabled(true);
        ((VideoFilePickerBinding) getBinding()).viewPager.setOffscreenPageLimit(-1);
        TabLayout tabLayout = ((VideoFilePickerBinding) getBinding()).tabLayout;
        ViewPager2 viewPager = ((VideoFilePickerBinding) getBinding()).viewPager;
        new TabLayoutMediator(tabLayout, viewPager, new TabTitleStrategy(3, tabTitles)).attach();
        ((VideoFilePickerBinding) getBinding()).viewPager.setCurrentItem(1, false);
        BannerAdHelper bannerAdHelper = (BannerAdHelper) this.adBannerLoader.getValue();
        LinearLayout root = ((VideoFilePickerBinding) getBinding()).root;
        // The banner is attached into the layout_ad_banner container found under the root view.
        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);
    }

    @Override // app.videopicker.VideoPickerListener
    public final void updateSelection(String path, boolean selected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        ArrayList<String> arrayList = this.selectedPaths;
        if (selected) {
            if (!this.allowMultiple) {
                // Records whether anything was selected before the clear, so fragments redraw only
                // when a visible checkmark actually has to go.
                boolean hadSelection = !kotlin.collections.CollectionsKt.toList(arrayList).isEmpty();
                arrayList.clear();
                if (hadSelection) {
                    VideoFileBrowserFragment videoFileBrowserFragment = this.videoFileBrowserFragment;
                    if (videoFileBrowserFragment != null && videoFileBrowserFragment.isAdded()) {
                        VideoFileBrowserFragment videoFileBrowserFragment2 = this.videoFileBrowserFragment;
                        if (videoFileBrowserFragment2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoFileBrowserFragment");
                            throw null;
                        }
                        videoFileBrowserFragment2.refresh();
                    }
                    VideoListFragment videoListFragment = this.videoListFragment;
                    if (videoListFragment != null && videoListFragment.isAdded()) {
                        VideoListFragment videoListFragment2 = this.videoListFragment;
                        if (videoListFragment2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoListFragment");
                            throw null;
                        }
                        // The adapter is notified only while the fragment's binding exists, so a
                        // fragment whose view has been torn down is left alone.
                        if (videoListFragment2.isAdded() && videoListFragment2.binding != null) {
                            RecyclerView.Adapter adapter = videoListFragment2.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
            // In single-select mode the list was just cleared, so with maxCount 1 the size is 0
            // and the add goes through.
            if (arrayList.size() >= this.maxCount) {
                Toast.makeText(this, getString(R.string.video_picker_max_count_hint, Integer.valueOf(this.maxCount)), 0).show();
                return;
            }
            arrayList.add(path);
        } else {
            // Removing a path that is not in the list changes nothing, but the label and button
            // are still refreshed.
            arrayList.remove(path);
        }
        updateSelectedCount();
        updateNextButton();
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLoader.getValue()).release();
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // The flag is cleared on the first resume that finds permission granted, so the reload
        // happens only once per request. A resume while permission is still denied keeps waiting.
        if (this.pendingPermissionReturn && AppUtils.hasMediaPermission(this)) {
            this.pendingPermissionReturn = false;
            VideoFileBrowserFragment videoFileBrowserFragment = this.videoFileBrowserFragment;
            if (videoFileBrowserFragment != null && videoFileBrowserFragment.isAdded()) {
                VideoFileBrowserFragment videoFileBrowserFragment2 = this.videoFileBrowserFragment;
                if (videoFileBrowserFragment2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoFileBrowserFragment");
                    throw null;
                }
                videoFileBrowserFragment2.refresh();
            }
            VideoListFragment videoListFragment = this.videoListFragment;
            if (videoListFragment != null && videoListFragment.isAdded()) {
                VideoListFragment videoListFragment2 = this.videoListFragment;
                if (videoListFragment2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoListFragment");
                    throw null;
                }
                // The video list re-runs its permission check and load, while the browser only
                // refreshes its current view.
                videoListFragment2.checkPermissionAndLoad();
            }
        }
        ((BannerAdHelper) this.adBannerLoader.getValue()).load();
    }

    /**
     * Enabled state and colors both follow whether selectedPaths is empty, so the button looks
     * disabled exactly when it cannot be pressed.
     */
    public final void updateNextButton() {
        boolean hasSelection = !this.selectedPaths.isEmpty();
        ((VideoFilePickerBinding) getBinding()).nextButton.setEnabled(hasSelection);
        if (hasSelection) {
            ((VideoFilePickerBinding) getBinding()).nextButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.video_picker_next_btn_enabled_bg, null)));
            ((VideoFilePickerBinding) getBinding()).nextButton.setTextColor(getResources().getColor(R.color.video_picker_next_btn_enabled_text, null));
        } else {
            ((VideoFilePickerBinding) getBinding()).nextButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.video_picker_next_btn_disabled_bg, null)));
            ((VideoFilePickerBinding) getBinding()).nextButton.setTextColor(getResources().getColor(R.color.video_picker_next_btn_disabled_text, null));
        }
    }

    /**
     * Shows the current size of selectedPaths, including any paths pre-selected through the
     * intent.
     */
    public final void updateSelectedCount() {
        ((VideoFilePickerBinding) getBinding()).selectedCountText.setText(getString(R.string.video_picker_selected_count, Integer.valueOf(this.selectedPaths.size())));
    }
}
