/*
 * Runs a file picker screen. setupViews reads the filter, the selection limits, the tool name and
 * any preselected paths from the launching Intent. It then builds a browser fragment and a list
 * fragment that both get the same file_type argument, and hosts them in a two-tab ViewPager2.
 * selectedPaths is the shared selection state: updateSelection changes it, and each accepted
 * change refreshes the count label and the Confirm button. Back presses are first offered to the
 * browser fragment for search reset or directory navigation, and only then does the screen cancel.
 * When storage access is missing it is requested, and onResume reloads both fragments once access
 * is granted.
 */
package com.brisabex.offline.document.ui.picker;

import android.content.Context;
import android.content.Intent;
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

import app.ads.BannerAdHelper;
import app.audio.picker.ItemCollector;
import app.audio.picker.PickerCallback;
import app.audio.picker.PickerPagerAdapter;
import app.base.BaseActivity;
import app.filebrowser.DocFileBrowserFragment;
import app.filebrowser.DocFileListFragment;
import app.filebrowser.PdfPickerListener;
import app.filebrowser.PickerActionListener;
import navigation.BackPressCallback;
import app.ui.binding2.PdfPickerBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Lets the user pick files of one type from a file browser tab and a file
 * list tab. Manages the top toolbar and bottom Confirm button, and keeps the
 * paths selected in the embedded fragments.
 */
public final class PdfPickerActivity extends BaseActivity implements PdfPickerListener {

    /**
     * Starts as "pdf" and is replaced in setupViews by the "filter" extra, falling back to "pdf",
     * so getFileTypeLabel never switches on null.
     */
    public String fileType = "pdf";
    /**
     * When false, each new selection first clears selectedPaths, so at most one path is held.
     */
    public boolean allowMultiple;
    /**
     * Upper bound checked in updateSelection before a path is added; read from "max_count" with 1
     * as the default.
     */
    public int maxCount = 1;
    public String toolName = "";
    /**
     * Selection in tap order; within this class it is filled from "pre_selected_paths" and
     * afterwards changed only through updateSelection.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Kept so handleBackPress and onResume can reach the fragments created in setupViews; both are
     * null before setupViews runs.
     */
    public DocFileBrowserFragment fileBrowserFragment;
    public DocFileListFragment fileListFragment;
    /**
     * Builds the BannerAdHelper on the first getValue, which happens in setupViews, onResume or
     * onDestroy.
     */
    public final LazyValue adManagerLazy;
    /**
     * Set when setupViews requests storage access and cleared in onResume once access is present,
     * so the reload there runs once per request.
     */
    public boolean awaitingPermission;

    public PdfPickerActivity() {
        adManagerLazy = new LazyValue(() -> new BannerAdHelper(this));
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order. missingId always
     * holds the id being looked up, so when a lookup returns null the exception names that view.
     * The ad banner and bottom bar are only checked for presence and are not passed to
     * PdfPickerBinding.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_picker, null, false);
        int missingId = R.id.btn_next;
        MaterialButton btnNext = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_next);
        if (btnNext != null) {
            missingId = R.id.layout_ad_banner;
            View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
            if (adBannerView != null) {
                FrameLayout adBanner = (FrameLayout) adBannerView;
                missingId = R.id.layout_bottom_bar;
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_bottom_bar) != null) {
                    missingId = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tab_layout);
                    if (tabLayout != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.tv_selected_count;
                            TextView tvSelectedCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_selected_count);
                            if (tvSelectedCount != null) {
                                missingId = R.id.tv_tool_name;
                                TextView tvToolName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_tool_name);
                                if (tvToolName != null) {
                                    missingId = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view_pager);
                                    if (viewPager != null) {
                                        return new PdfPickerBinding((RelativeLayout) view, btnNext, tabLayout, toolbar,
                                                tvSelectedCount, tvToolName, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // Registers the callback with this activity as lifecycle owner, so the dispatcher drops it
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(PdfPickerActivity.this, 3));
        ((PdfPickerBinding) getBinding()).button.setOnClickListener(new PickerActionListener(this, 0));
        ((PdfPickerBinding) getBinding()).tabLayout.addOnTabSelectedListener(new PickerCallback(1));
    }

    @Override
    public final void setupViews() {
        // Ask for file access if it has not been granted yet; lists reload in onResume.
        if (!app.util.ViewBindings.hasStoragePermission(this)) {
            awaitingPermission = true;
            app.util.ViewBindings.requestStoragePermission(this);
        }

        ((PdfPickerBinding) getBinding()).toolbar.setNavigationOnClickListener(new PickerActionListener(this, 1));

        int iconColor = getResources().getColor(R.color.text_white, null);
        ((PdfPickerBinding) getBinding()).toolbar.setNavigationIconTint(iconColor);

        // Missing extras fall back to the "pdf" filter, single selection, a maximum of 1 and an
        // empty tool name; an Intent from createIntent sets all four, and a null toolName there
        // becomes "" here.
        fileType = getIntent().getStringExtra("filter");
        if (fileType == null) fileType = "pdf";
        allowMultiple = getIntent().getBooleanExtra("allow_multiple", false);
        maxCount = getIntent().getIntExtra("max_count", 1);
        toolName = getIntent().getStringExtra("tool_name");
        if (toolName == null) toolName = "";

        // Preselected paths are added as given, before the count label and button are first drawn
        // from them.
        ArrayList<String> preselected = getIntent().getStringArrayListExtra("pre_selected_paths");
        if (preselected != null) selectedPaths.addAll(preselected);

        ((PdfPickerBinding) getBinding()).toolbar.setTitle("选择" + getFileTypeLabel());
        ((PdfPickerBinding) getBinding()).tvToolName.setText(toolName);
        // Called here so the label and button reflect preselected paths; for example, two
        // preselected paths show a count of 2 and an enabled button.
        updateSelectedCount();
        updateConfirmButton();

        // Both fragments get the same "file_type" argument as fileType, and the references are
        // stored so handleBackPress and onResume can reach them later.
        DocFileBrowserFragment browserFragment = new DocFileBrowserFragment();
        Bundle browserArgs = new Bundle();
        browserArgs.putString("file_type", fileType);
        browserFragment.setArguments(browserArgs);
        fileBrowserFragment = browserFragment;

        DocFileListFragment listFragment = new DocFileListFragment();
        Bundle listArgs = new Bundle();
        listArgs.putString("file_type", fileType);
        listFragment.setArguments(listArgs);
        fileListFragment = listFragment;

        // Tab titles are a fixed first title followed by the type label, e.g. "PDF" for the pdf
        // filter.
        List<String> tabNames = kotlin.collections.CollectionsKt.listOf(new String[]{"文件", getFileTypeLabel()});
        PickerPagerAdapter pagerAdapter = new PickerPagerAdapter(this);
        ((PdfPickerBinding) getBinding()).viewPager.setAdapter(pagerAdapter);
        ((PdfPickerBinding) getBinding()).viewPager.setUserInputEnabled(true);
        ((PdfPickerBinding) getBinding()).viewPager.setOffscreenPageLimit(-1);
        // attach() needs the adapter already set on the pager, which is why it follows setAdapter;
        // setCurrentItem(1, false) then opens the second page without animation.
        new TabLayoutMediator(((PdfPickerBinding) getBinding()).tabLayout, ((PdfPickerBinding) getBinding()).viewPager,
                new ItemCollector(1, tabNames)).attach();
        ((PdfPickerBinding) getBinding()).viewPager.setCurrentItem(1, false);

        // Binds the banner into the layout_ad_banner container of the root view; loading happens
        // in onResume.
        BannerAdHelper.bindBottom((BannerAdHelper) adManagerLazy.getValue(), ((PdfPickerBinding) getBinding()).root,
                R.id.layout_ad_banner);
    }

    /**
     * Maps the fileType keys to display labels, e.g. "word" gives "Word", while any unknown key
     * such as "zip" falls to the default label.
     */
    public final String getFileTypeLabel() {
        switch (fileType) {
            case "pdf":    return "PDF";
            case "excel":  return "Excel";
            case "word":   return "Word";
            case "ppt":    return "PPT";
            case "txt":    return "TXT";
            case "html":   return "HTML";
            case "image":  return "图片";
            case "audio":  return "音频";
            default:       return "文件";
        }
    }

    /**
     * Delegates to the browser fragment only while page DEFAULT_INDEX (the first page) is showing.
     * In order: an active search is reset; filter index 2 returns to the storage root with a
     * cleared history; a history with more than one entry is popped. For example, [root,
     * root/Docs, root/Docs/A] becomes [root, root/Docs] and root/Docs is loaded. In every other
     * case, or on another page, the screen finishes with RESULT_CANCELED.
     */
    public final void handleBackPress() {
        if (((PdfPickerBinding) getBinding()).viewPager.getCurrentItem() == DEFAULT_INDEX) {
            DocFileBrowserFragment browser = fileBrowserFragment;
            if (browser != null) {
                boolean handled = true;
                if (browser.getSearchActive()) {
                    browser.resetSearch();
                } else {
                    ArrayList directoryStack = browser.getPathHistory();
                    if (browser.selectedFilterIndex == 2) {
                        // Leave the filtered view and go back to the storage root.
                        browser.setFilterChipSelected(0);
                        directoryStack.clear();
                        File storageRoot = Environment.getExternalStorageDirectory();
                        browser.currentDirectory = storageRoot;
                        browser.navigateTo(storageRoot);
                    } else if (directoryStack.size() > 1) {
                        // Step up one directory level.
                        directoryStack.remove(kotlin.collections.CollectionsKt.getLastIndex(directoryStack));
                        // The size was above 1, so after the removal at least one entry remains
                        // for last().
                        browser.currentDirectory = (File) kotlin.collections.CollectionsKt.last(directoryStack);
                        browser.loadDirectory(browser.currentDirectory);
                    } else {
                        handled = false;
                    }
                }
                if (handled) return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Applies one select or deselect. In single mode with [A], selecting B clears the list and
     * then adds, giving [B]. In multi mode with maxCount 3 and [A, B, C], selecting D shows a
     * toast and returns before the refresh, leaving the list unchanged. Deselecting removes the
     * first equal entry; deselecting an absent path changes nothing but still refreshes the label
     * and button.
     */
    public final void updateSelection(String path, boolean selected) {
        if (selected) {
            // In single mode, clearing first keeps the size check below from rejecting a
            // replacement when maxCount is 1.
            if (!allowMultiple) selectedPaths.clear();
            if (selectedPaths.size() >= maxCount) {
                Toast.makeText(this, "最多选择" + maxCount + "个文件", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPaths.add(path);
        } else {
            selectedPaths.remove(path);
        }
        updateSelectedCount();
        updateConfirmButton();
    }

    /**
     * The button is enabled only when at least one path is selected; tint and text switch between
     * the primary color with white text and fixed greys.
     */
    public final void updateConfirmButton() {
        boolean hasSelection = !selectedPaths.isEmpty();
        ((PdfPickerBinding) getBinding()).button.setEnabled(hasSelection);
        if (hasSelection) {
            ((PdfPickerBinding) getBinding()).button.setBackgroundTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color.primary, null)));
            ((PdfPickerBinding) getBinding()).button.setTextColor(getResources().getColor(android.R.color.white, null));
        } else {
            ((PdfPickerBinding) getBinding()).button.setBackgroundTintList(
                    ColorStateList.valueOf(0xFFE0E0E0));
            ((PdfPickerBinding) getBinding()).button.setTextColor(0xFF999999);
        }
    }

    public final void updateSelectedCount() {
        ((PdfPickerBinding) getBinding()).tvSelectedCount.setText("已选:" + selectedPaths.size() + "个");
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManagerLazy.getValue()).release();
        // The banner helper is released before the superclass teardown.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload the lists once access has been granted.
        if (awaitingPermission && app.util.ViewBindings.hasStoragePermission(this)) {
            awaitingPermission = false;
            // isAdded skips a fragment the pager has not attached yet, so the reload only touches
            // fragments that are live.
            boolean browserReady = fileBrowserFragment != null && fileBrowserFragment.isAdded();
            if (browserReady) {
                // In filter index 2 the browser reruns its search instead of reloading
                // currentDirectory; this is the same mode that handleBackPress resets to the root.
                if (fileBrowserFragment.selectedFilterIndex == 2) fileBrowserFragment.searchFiles();
                else fileBrowserFragment.navigateTo(fileBrowserFragment.currentDirectory);
            }
            boolean listReady = fileListFragment != null && fileListFragment.isAdded();
            if (listReady) fileListFragment.loadFiles();
        }
        ((BannerAdHelper) adManagerLazy.getValue()).load();
    }

    /**
     * The picker for one file of the given type ("pdf", "word", "excel", "ppt", "txt", "html");
     * toolName, when not null, is shown above the list.
     */
    public static Intent createIntent(Context context, String filter, String toolName) {
        // Always single selection with max_count 1 and no preselected paths, so the picker starts
        // with an empty selection and a disabled button.
        Intent intent = new Intent(context, PdfPickerActivity.class);
        intent.putExtra("filter", filter);
        intent.putExtra("tool_name", toolName);
        intent.putExtra("allow_multiple", false);
        intent.putExtra("max_count", 1);
        return intent;
    }

    /**
     * Page index compared with the pager's current item in handleBackPress.
     */
    public static final int DEFAULT_INDEX = 0;

    // The same companion read, under the names the tool screens' listeners give it before they open
    // the picker (the value is not used).
    public static final int DEFAULT_FLAG = DEFAULT_INDEX;
    public static final int DEFAULT_STATE = DEFAULT_INDEX;
    public static final int COMPANION_ID = DEFAULT_INDEX;
}
