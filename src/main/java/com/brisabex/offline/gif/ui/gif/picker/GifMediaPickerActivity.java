/*
 * Runs a screen where the user picks video or image files for a tool, with two ViewPager2 pages: a
 * file browser and a media search list. setupViews reads the launch extras, adds any allowed
 * pre-selected paths to selectedPaths, builds both fragments with arguments from those extras and
 * links the tabs to the pager with the second page shown first. toggleSelection is the single
 * place that changes the selection: it checks the extension, applies single or multiple mode and
 * the maxCount cap, then refreshes the count label and the next button. Back presses first close a
 * fragment's search or step back through the browser's history, and only then cancel the screen.
 * If storage permission was missing at start, onResume reloads both fragments once it is granted.
 */
package com.brisabex.offline.gif.ui.gif.picker;

import androidx.viewbinding.ViewBindings;
import app.ui.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.pdf.task.ToolDispatcher;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.ralvonia.decompressionking.R;

import app.files.FileUtils;


import androidx.recyclerview.widget.RecyclerView;

import app.folderpicker.GifPickerClickListener;
import app.folderpicker.MediaSearchFragment;
import app.folderpicker.GifFileBrowserFragment;
import app.folderpicker.PickerCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.util.StringUtils;

import app.binding2.ToolbarBinding;

import app.binding.PickerBinding;

import app.audio.picker.PickerPagerAdapter;


import com.google.android.material.tabs.TabLayoutMediator;

import app.audio.picker.ItemCollector;

import app.ads.BannerAdHelper;


import app.media.format.MediaTypes;

import app.lazy.LazyValue;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Holds the picker's state in public fields that the fragments and listeners built here are given
 * through this activity; selectedPaths is the only record of the user's choice.
 */
public final class GifMediaPickerActivity extends BaseActivity implements PickerCallback {

    public MediaSearchFragment albumFragment;
    public GifFileBrowserFragment fileBrowserFragment;
    public boolean allowMultiple;
    public int maxCount = 1;
    public String mediaType = "video";
    public String[] mimeFilter;
    public String toolName = "";
    public Toast toast;
    /**
     * Paths in the order they were chosen; setupViews and toggleSelection keep its size at or
     * below maxCount.
     */
    public final ArrayList selectedPaths = new ArrayList();
    /**
     * The banner helper is built on first getValue, which happens in setupViews, onResume or
     * onDestroy.
     */
    public final LazyValue adBannerHolder = new LazyValue(new ToolDispatcher(this, 13));
    /**
     * Set when setupViews has to request storage permission, so that onResume knows to reload the
     * fragments once the user returns with the permission granted.
     */
    public boolean awaitingPermission;
    /**
     * Kept so onDestroy can detach it; it stays null until setupViews attaches it.
     */
    public TabLayoutMediator tabMediator;

    public static final int MODE_NONE = 0;

    /**
     * Inflates the picker layout and checks each required child in turn, updating id before every
     * lookup so that a failure names the view that was missing. For example, if the tab layout is
     * absent, id is R.id.tab_layout when the chain falls through, and the exception message ends
     * with that resource name.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_gif_media_picker, null, false);
        int id = R.id.btn_next;
        MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_next);
        if (nextButton != null) {
            id = R.id.layout_ad_banner;
            View adBannerView = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
            if (adBannerView != null) {
                FrameLayout adBannerLayout = (FrameLayout) adBannerView;
                id = R.id.layout_bottom_bar;
                // The bottom bar only has to exist; the binding does not keep it.
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_bottom_bar) != null) {
                    id = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                    if (tabLayout != null) {
                        id = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbarView != null) {
                            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 1);
                            id = R.id.tv_selected_count;
                            TextView selectedCountView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_selected_count);
                            if (selectedCountView != null) {
                                id = R.id.tv_tool_name;
                                TextView toolNameView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tool_name);
                                if (toolNameView != null) {
                                    id = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                                    if (viewPager != null) {
                                        return new PickerBinding((RelativeLayout) view, nextButton, tabLayout,
                                                toolbarBinding, selectedCountView, toolNameView, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id still holds that lookup's view id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new navigation.BackPressCallback(this, 7));
        PickerBinding binding = (PickerBinding) getBinding();
        GifPickerClickListener listener = new GifPickerClickListener(this, 1);
        MaterialButton selectBtn = binding.nextButton;
        selectBtn.setOnClickListener(listener);
    }

    @Override
    public final void setupViews() {
        // The request is asynchronous, so setupViews goes on with an empty view;
        // awaitingPermission lets onResume fill the fragments in later.
        if (!app.util.ViewBindings.hasStoragePermission(this)) {
            awaitingPermission = true;
            app.util.ViewBindings.requestStoragePermission(this);
        }

        ((PickerBinding) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new GifPickerClickListener(this, 0));

        // Every extra has a default, so a bare intent still opens a single-choice video picker
        // with an empty tool name and no MIME filter.
        String type2 = getIntent().getStringExtra("media_type");
        if (type2 == null) type2 = "video";
        this.mediaType = type2;
        this.allowMultiple = getIntent().getBooleanExtra("allow_multiple", false);
        int max = getIntent().getIntExtra("max_count", 1);
        // Clamps the cap to at least 1: a max_count of 0 or -3 becomes 1. Later selection code
        // depends on there always being room for one item.
        this.maxCount = max < 1 ? 1 : max;
        String title = getIntent().getStringExtra("tool_name");
        if (title == null) title = "";
        this.toolName = title;
        this.mimeFilter = getIntent().getStringArrayExtra("mime_filter");

        Toolbar toolbar = ((PickerBinding) getBinding()).toolbarBinding.titleToolbar;
        String type = this.mediaType;
        // Title by media type: "video" and "image" get their own strings, and any other value gets
        // the generic media title.
        String imageText = getString(Intrinsics.areEqual(type, "video")
                ? R.string.gmp_title_video
                : Intrinsics.areEqual(type, "image")
                ? R.string.gmp_title_image
                : R.string.gmp_title_media);
        Intrinsics.checkNotNullExpressionValue(imageText, "getString(...)");
        toolbar.setTitle(imageText);

        // Pre-selected paths pass the same extension test as manual picks and are kept only while
        // there is room. For example, with maxCount 2 and three valid video paths, the first two
        // are kept and the third is dropped. Paths with a wrong extension are skipped without a
        // message.
        ArrayList[] selectedPaths = {getIntent().getStringArrayListExtra("pre_selected_paths")};
        ArrayList paths = selectedPaths[0];
        if (paths != null) {
            Iterator it = paths.iterator();
            while (it.hasNext()) {
                String path = (String) it.next();
                boolean matchesFilter;
                if (Intrinsics.areEqual(this.mediaType, "video")) {
                    SimpleDateFormat dateFormat = FileUtils.dateFormat;
                    Intrinsics.checkNotNull(path);
                    matchesFilter = MediaTypes.videoExtensions.contains(FileUtils.getExtension(path));
                } else if (Intrinsics.areEqual(this.mediaType, "image")) {
                    SimpleDateFormat dateFormat = FileUtils.dateFormat;
                    Intrinsics.checkNotNull(path);
                    matchesFilter = MediaTypes.imageExtensions.contains(FileUtils.getExtension(path));
                } else {
                    // For a media type other than video or image, every path is accepted.
                    matchesFilter = true;
                }
                if (matchesFilter && this.selectedPaths.size() < this.maxCount) {
                    Intrinsics.checkNotNull(path);
                    this.selectedPaths.add(path);
                }
            }
        }

        ((PickerBinding) getBinding()).toolNameView.setText(this.toolName);
        // The label and the next button are set from the pre-selection before any fragment loads,
        // so the button is disabled when nothing was carried over.
        updateSelectedCount();
        boolean hasSelection = !this.selectedPaths.isEmpty();
        ((PickerBinding) getBinding()).nextButton.setEnabled(hasSelection);

        int albumOffset = MediaSearchFragment.defaultOffset;
        String mediaType = this.mediaType;
        boolean allowMultiple = this.allowMultiple;
        int maxCount = this.maxCount;
        String[] mimeFilter = this.mimeFilter;
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        // The search fragment gets the full selection rules; the mime_filter key is written only
        // when a filter was passed, so a null filter leaves it out completely.
        MediaSearchFragment album = new MediaSearchFragment();
        Bundle albumArgs = new Bundle();
        albumArgs.putString("media_type", mediaType);
        albumArgs.putBoolean("allow_multiple", allowMultiple);
        albumArgs.putInt("max_count", maxCount);
        if (mimeFilter != null) {
            albumArgs.putStringArray("mime_filter", mimeFilter);
        }
        album.setArguments(albumArgs);
        this.albumFragment = album;

        int fragMediaType = GifFileBrowserFragment.defaultOffset;
        String browserMediaType = this.mediaType;
        Intrinsics.checkNotNullParameter(browserMediaType, "mediaType");
        // The file browser receives only the media type, not the cap or the MIME filter.
        GifFileBrowserFragment browser = new GifFileBrowserFragment();
        Bundle browserArgs = new Bundle();
        browserArgs.putString("media_type", browserMediaType);
        browser.setArguments(browserArgs);
        this.fileBrowserFragment = browser;

        // Tab labels by position: tab 0 always uses the file label, and tab 1 uses the video or
        // image filter label, or the file label again for any other type.
        String[] tabDescriptions = new String[2];
        tabDescriptions[0] = getString(R.string.gmp_tab_file);
        tabDescriptions[1] = getString(Intrinsics.areEqual(mediaType, "video")
                ? R.string.gmp_filter_video
                : Intrinsics.areEqual(mediaType, "image")
                ? R.string.gmp_filter_image
                : R.string.gmp_tab_file);
        List tabLabels = ArraysKt.asList(tabDescriptions);

        PickerBinding binding = (PickerBinding) getBinding();
        final PickerPagerAdapter adapter = new PickerPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        PickerBinding two = (PickerBinding) getBinding();
        two.viewPager.setUserInputEnabled(true);
        ViewPager2 one = two.viewPager;
        // One page kept offscreen on each side means both fragments stay created while the user
        // swipes between the two pages.
        one.setOffscreenPageLimit(1);

        PickerBinding fisov = (PickerBinding) getBinding();
        TabLayout tabLayout = fisov.tabLayout;
        PickerBinding three = (PickerBinding) getBinding();
        // The mediator names each tab from tabLabels by its position, so the label order must
        // match the adapter's page order.
        this.tabMediator = new TabLayoutMediator(tabLayout, three.viewPager, new ItemCollector(2, tabLabels));
        this.tabMediator.attach();

        PickerBinding four = (PickerBinding) getBinding();
        // Opens on page 1 without a scroll animation. handleBack treats page 1 as the search
        // fragment and page 0 as the file browser.
        four.viewPager.setCurrentItem(1, false);

        BannerAdHelper banner = (BannerAdHelper) this.adBannerHolder.getValue();
        RelativeLayout rootLayout = ((PickerBinding) getBinding()).root;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
        // Attaches the banner to the root layout using the ad container found in createBinding.
        BannerAdHelper.bindBottom(banner, rootLayout, R.id.layout_ad_banner);
    }

    /**
     * Calls notifyDataSetChanged on the adapter of each fragment that exists and is currently
     * added, so their rows redraw to match selectedPaths. A fragment that is not yet added, or has
     * no adapter, is skipped.
     */
    public final void stopFragmentPlayback() {
        BaseFragment frag = this.albumFragment;
        if (frag != null) {
            if (albumFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("albumFragment");
            }
            if (albumFragment.isAdded()) {
                if (albumFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("albumFragment");
                }
                RecyclerView.Adapter f = albumFragment.adapter;
                if (f != null) {
                    f.notifyDataSetChanged();
                }
            }
        }

        BaseFragment browser = this.fileBrowserFragment;
        if (browser != null) {
            if (fileBrowserFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileBrowserFragment");
            }
            if (fileBrowserFragment.isAdded()) {
                if (fileBrowserFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileBrowserFragment");
                }
                RecyclerView.Adapter f = fileBrowserFragment.adapter;
                if (f != null) {
                    f.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Back steps are tried in order, and the first one that applies ends the call: on page 0,
     * close the browser's search, or else reopen the last directory popped from its history; on
     * page 1, reset the search fragment's active search. Only when none of these apply is the
     * screen closed.
     */
    public final void handleBack() {
        if (((PickerBinding) getBinding()).viewPager.getCurrentItem() == 0 && this.fileBrowserFragment != null) {
            GifFileBrowserFragment browser = this.fileBrowserFragment;

            boolean handled = false;
            if (browser.searchMode) {
                browser.hideSearchBar();
                handled = true;
            } else {
                ArrayList hist = browser.history;
                if (!hist.isEmpty()) {
                    // Removing the last history entry before loading it means repeated back
                    // presses walk up the stack one directory at a time, until the list is empty.
                    browser.loadDirectory((File) hist.remove(hist.size() - 1));
                    handled = true;
                }
            }
            if (handled) return;
        }

        if (((PickerBinding) getBinding()).viewPager.getCurrentItem() == 1 && this.albumFragment != null) {
            MediaSearchFragment album = this.albumFragment;

            boolean handled = false;
            if (album.isSearching) {
                album.resetSearch();
                handled = true;
            }
            if (handled) return;
        }

        // A result code of 0 is Activity.RESULT_CANCELED, so the caller receives no selection.
        setResult(0);
        finish();
    }

    /**
     * Adds or removes one path. The extension test applies only when selecting, so a path can
     * always be deselected even if it would no longer pass the test.
     */
    public final void toggleSelection(String path, boolean select) {
        String msg;
        Intrinsics.checkNotNullParameter(path, "path");

        if (select && Intrinsics.areEqual(this.mediaType, "video")) {
            SimpleDateFormat dateFormat = FileUtils.dateFormat;
            if (!MediaTypes.videoExtensions.contains(FileUtils.getExtension(path))) {
                msg = getString(R.string.gmp_select_video_only);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                showToast2(msg);
                return;
            }
        }

        if (select && Intrinsics.areEqual(this.mediaType, "image")) {
            SimpleDateFormat dateFormat = FileUtils.dateFormat;
            if (!MediaTypes.imageExtensions.contains(FileUtils.getExtension(path))) {
                msg = getString(R.string.gmp_select_image_only);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                showToast2(msg);
                return;
            }
        }

        if (!select) {
            // ArrayList.remove(Object) drops only the first equal entry and does nothing if the
            // path was not selected.
            this.selectedPaths.remove(path);
            updateSelectedCount();
            boolean hasSelection = !this.selectedPaths.isEmpty();
            ((PickerBinding) getBinding()).nextButton.setEnabled(hasSelection);
            return;
        }

        // Single mode replaces the current choice: the list is emptied and both fragments are
        // refreshed so the old item's row redraws. Because maxCount is at least 1 after
        // setupViews, the emptied list has room and the new path is added.
        if (!this.allowMultiple) {
            ArrayList old = new ArrayList<>(this.selectedPaths);
            this.selectedPaths.clear();
            stopFragmentPlayback();
            if (this.selectedPaths.size() < this.maxCount) {
                this.selectedPaths.add(path);
                updateSelectedCount();
                boolean hasSelection = !this.selectedPaths.isEmpty();
                ((PickerBinding) getBinding()).nextButton.setEnabled(hasSelection);
                return;
            }
            // Puts the earlier choice back when the new path did not fit.
            this.selectedPaths.addAll(old);
            stopFragmentPlayback();
            String fmt = getString(R.string.gmp_max_select);
            Intrinsics.checkNotNullExpressionValue(fmt, "getString(...)");
            msg = String.format(fmt, Arrays.copyOf(new Object[]{this.maxCount}, 1));
            Intrinsics.checkNotNullExpressionValue(msg, "format(format, *args)");
        } else {
            // Multiple mode appends while there is room. When the list is full, it shows the cap
            // instead: with maxCount 3, a fourth pick leaves the list unchanged and formats 3 into
            // the max-select message.
            if (this.selectedPaths.size() < this.maxCount) {
                this.selectedPaths.add(path);
                updateSelectedCount();
                boolean hasSelection = !this.selectedPaths.isEmpty();
                ((PickerBinding) getBinding()).nextButton.setEnabled(hasSelection);
                return;
            }
            String fmt = getString(R.string.gmp_max_select);
            Intrinsics.checkNotNullExpressionValue(fmt, "getString(...)");
            msg = String.format(fmt, Arrays.copyOf(new Object[]{this.maxCount}, 1));
            Intrinsics.checkNotNullExpressionValue(msg, "format(format, *args)");
        }

        showToast2(msg);
    }

    /**
     * Cancels the previous toast first, so quick repeated messages replace each other instead of
     * queuing. A duration of 0 is Toast.LENGTH_SHORT.
     */
    public final void showToast2(String message) {
        Toast old = this.toast;
        if (old != null) {
            old.cancel();
        }
        Toast t = Toast.makeText(this, message, 0);
        t.show();
        this.toast = t;
    }

    /**
     * Fills the current selection size into the count format string; every change to selectedPaths
     * is followed by a call here.
     */
    public final void updateSelectedCount() {
        PickerBinding binding = (PickerBinding) getBinding();
        String fmt = getString(R.string.gmp_selected_count_format);
        Intrinsics.checkNotNullExpressionValue(fmt, "getString(...)");
        String text = StringUtils.format(
                new Object[]{this.selectedPaths.size()}, 1, fmt, "format(format, *args)");
        binding.selectedCountView.setText(text);
    }

    @Override
    public final void onDestroy() {
        // Detaching stops the mediator from listening to the pager before the views are torn down.
        TabLayoutMediator mediator = this.tabMediator;
        if (mediator != null) {
            mediator.detach();
        }
        this.tabMediator = null;

        BannerAdHelper banner = (BannerAdHelper) this.adBannerHolder.getValue();
        // getValue would build the helper here if it had not been built yet, and it is then
        // released at once.
        banner.release();

        Toast current = this.toast;
        if (current != null) {
            current.cancel();
        }
        // Cleared so no toast stays linked to this destroyed activity.
        this.toast = null;

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        boolean hasPermission;
        // Does work only after setupViews requested permission and the user has now granted it.
        // The flag is cleared, so the reload happens once.
        if (this.awaitingPermission) {
            hasPermission = app.util.ViewBindings.hasStoragePermission(this);
            if (hasPermission) {
                this.awaitingPermission = false;

                // A fragment is reloaded only if it is added and its view binding exists, because
                // a fragment whose view is not yet created has nothing to fill. An active search
                // with a non-empty query is run again; otherwise the full list is loaded.
                if (this.albumFragment != null && this.albumFragment.isAdded() && this.albumFragment.binding != null) {
                    MediaSearchFragment album = this.albumFragment;
                    if (album.isSearching && album.searchQuery.length() > 0) {
                        album.searchMedia(album.searchQuery);
                    } else {
                        album.loadMedia();
                    }
                }

                if (this.fileBrowserFragment != null && this.fileBrowserFragment.isAdded() && this.fileBrowserFragment.binding != null) {
                    GifFileBrowserFragment browser = this.fileBrowserFragment;
                    if (browser.searchMode && browser.searchQuery.length() > 0) {
                        browser.search(browser.searchQuery);
                    } else {
                        // Reloads the directory the browser already shows, so the user stays in
                        // the same place.
                        browser.loadDirectory(browser.currentDir);
                    }
                }
            }
        }

        ((BannerAdHelper) this.adBannerHolder.getValue()).load();
    }

    /**
     * The picker's intent as the GIF hub and the GIF tools open it: the media type ("video" or
     * "image"), single or multiple choice, the most items, the tool name shown on top and the MIME
     * types to list (null lists all).
     */
    public static android.content.Intent createIntent(android.content.Context context, String mediaType, boolean allowMultiple,
                                                      int maxCount, String toolName, String[] mimeFilter) {
        android.content.Intent intent = new android.content.Intent(context, GifMediaPickerActivity.class);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("allow_multiple", allowMultiple);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("tool_name", toolName);
        // A null mimeFilter is stored as a null extra, so getStringArrayExtra returns null in
        // setupViews and the search fragment receives no filter.
        intent.putExtra("mime_filter", mimeFilter);
        return intent;
    }
}
