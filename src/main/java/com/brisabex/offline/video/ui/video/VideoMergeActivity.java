/*
 * Runs a screen that gathers video files to merge, lists them as rows, previews one of them and
 * enables export once at least two are chosen. createBinding inflates the layout and checks every
 * required view, setupViews sets up the toolbar and banner, hides the file sections and feeds the
 * launch intent's paths to addFiles, and setupData wires the buttons. addFiles fills
 * selectedPaths, then refreshFileList rebuilds the rows and updateSelectionUi refreshes the count
 * and export state; both read the shared selectedPaths and selectedIndex. The banner is loaded on
 * every resume, the preview is paused on pause, and both are released on destroy.
 */
package com.brisabex.offline.video.ui.video;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.ads.BannerAdHelper;
import app.activity.callback.CallbackDispatcher;
import app.base.BaseActivity;
import app.binding.VideoPreviewBinding;
import app.binding.editor.ActivityVideoMergeBinding;
import app.binding2.ToolbarBinding;
import app.files.FileUtils;
import app.idphoto.task.DispatchClickListener;
import app.image.ui.MultiActionClickListener;
import app.video.listeners.PreviewLoadJob;
import app.video.listeners.VideoMergeClickListener;
import app.video.listeners.VideoMergeFactory;
import app.videopreview.VideoPreviewController;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;


import androidx.activity.result.ActivityResultLauncher;

import app.lazy.LazyValue;

import androidx.viewbinding.ViewBindings;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.videopreview.PlaybackListeners;
import app.util.StringUtils;


import kotlin.text.StringsKt;

import callbacks.ProgressCallback;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.viewbinding.ViewBinding;

public final class VideoMergeActivity extends BaseActivity {

    /**
     * Built on first getValue; every reader casts the value to BannerAdHelper.
     */
    public final LazyValue adBanner = new LazyValue(new VideoMergeFactory(this, 0));
    /**
     * Read only through getMerger, which casts the value to VideoPreviewController.
     */
    public final LazyValue merger = new LazyValue(new VideoMergeFactory(this, 1));
    /**
     * Raw list of path strings in insertion order without duplicates; a path's position is its row
     * index and its 1-based row label.
     */
    public final ArrayList selectedPaths = new ArrayList();
    /**
     * -1 until addFiles runs, which sets it to DEFAULT_INDEX; refreshFileList highlights the row
     * whose index equals it.
     */
    public int selectedIndex = -1;
    public final ActivityResultLauncher mergeLauncher;

    public static final int DEFAULT_INDEX = 0;

    public VideoMergeActivity() {
        // Registered in the constructor because activity result launchers must be registered
        // before the activity reaches the started state.
        mergeLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 22));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, so the root is the layout's own top view, later cast to
        // LinearLayout for the binding.
        View rootView = getLayoutInflater().inflate(R.layout.activity_video_merge, null, false);
        // Each required view is looked up in turn; the first one missing is reported below.
        int missingId = R.id.btn_add_video;
        MaterialButton btnAddVideo = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_add_video);
        if (btnAddVideo != null) {
            missingId = R.id.btn_export;
            MaterialButton btnExport = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_export);
            if (btnExport != null) {
                missingId = R.id.divider_top;
                View dividerTop = ViewBindings.findChildViewById(rootView, R.id.divider_top);
                if (dividerTop != null) {
                    missingId = R.id.layout_ad_banner;
                    View adBannerView = ViewBindings.findChildViewById(rootView, R.id.layout_ad_banner);
                    if (adBannerView != null) {
                        FrameLayout adBannerLayout = (FrameLayout) adBannerView;
                        missingId = R.id.layout_file_list;
                        LinearLayout layoutFileList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_file_list);
                        if (layoutFileList != null) {
                            missingId = R.id.layout_video_container;
                            View videoContainerView = ViewBindings.findChildViewById(rootView, R.id.layout_video_container);
                            if (videoContainerView != null) {
                                // The preview area is an included layout with its own binding,
                                // built from the found container view.
                                VideoPreviewBinding videoContainer = VideoPreviewBinding.bind(videoContainerView);
                                missingId = R.id.toolbar;
                                View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbarView != null) {
                                    MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                    ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 3);
                                    missingId = R.id.tv_bottom_desc;
                                    // This text view is only checked for presence; it is not
                                    // passed to the binding.
                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bottom_desc) != null) {
                                        missingId = R.id.tv_merge_hint;
                                        TextView tvMergeHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_merge_hint);
                                        if (tvMergeHint != null) {
                                            missingId = R.id.tv_section_files;
                                            TextView tvSectionFiles = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_section_files);
                                            if (tvSectionFiles != null) {
                                                missingId = R.id.tv_selected_count;
                                                TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_selected_count);
                                                if (tvSelectedCount != null) {
                                                    return new ActivityVideoMergeBinding((LinearLayout) rootView, btnAddVideo,
                                                            btnExport, dividerTop, layoutFileList, videoContainer,
                                                            toolbarBinding, tvMergeHint, tvSectionFiles, tvSelectedCount);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name turns the numeric id into a
        // readable name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ActivityVideoMergeBinding binding = (ActivityVideoMergeBinding) getBinding();
        binding.toolbar.titleToolbar.setTitle(getString(R.string.video_merge));
        // Listener code 0 handles toolbar navigation; codes 1 to 4 in setupData use the same
        // listener class.
        binding.toolbar.titleToolbar.setNavigationOnClickListener(new VideoMergeClickListener(this, 0));

        BannerAdHelper adHelper = (BannerAdHelper) adBanner.getValue();
        LinearLayout rootView = ((ActivityVideoMergeBinding) getBinding()).rootView;
        Intrinsics.checkNotNull(rootView, "getRoot(...)");
        // Places the banner inside the layout_ad_banner frame of the root view.
        BannerAdHelper.bindBottom(adHelper, rootView, R.id.layout_ad_banner);

        ((ActivityVideoMergeBinding) getBinding()).btnExport.setEnabled(false);

        ((ActivityVideoMergeBinding) getBinding()).videoContainer.container.setVisibility(8);
        ((ActivityVideoMergeBinding) getBinding()).dividerTop.setVisibility(8);
        ((ActivityVideoMergeBinding) getBinding()).tvSectionFiles.setVisibility(8);
        ((ActivityVideoMergeBinding) getBinding()).tvMergeHint.setVisibility(8);

        // Before this, export is disabled and the preview, divider, section title and hint are set
        // to GONE (8); only addFiles makes them visible again.
        List pathList = getIntent().getStringArrayListExtra("input_paths");
        // A non-empty "input_paths" list takes priority; the single "input_path" extra is read
        // only when the list is null or empty.
        boolean hasList = !(pathList == null || pathList.isEmpty());

        if (!hasList) {
            String singlePath = getIntent().getStringExtra("input_path");
            // A missing extra counts as empty, and an empty path returns early, so the screen
            // stays in its hidden, export-disabled state.
            if (singlePath == null) singlePath = "";
            if (singlePath.length() <= 0) {
                return;
            }
            // Wraps the single path so addFiles handles both launch forms the same way.
            pathList = kotlin.collections.CollectionsKt.listOf(singlePath);
        }

        addFiles(pathList);
    }

    @Override
    public final void setupData() {
        ActivityVideoMergeBinding binding = (ActivityVideoMergeBinding) getBinding();
        // Tapping the preview container and its reselect button, adding videos and exporting each
        // get their own listener code.
        binding.videoContainer.container.setOnClickListener(new VideoMergeClickListener(this, 1));
        ((ActivityVideoMergeBinding) getBinding()).videoContainer.reselectButton.setOnClickListener(new VideoMergeClickListener(this, 2));
        ((ActivityVideoMergeBinding) getBinding()).btnAddVideo.setOnClickListener(new VideoMergeClickListener(this, 3));
        ((ActivityVideoMergeBinding) getBinding()).btnExport.setOnClickListener(new VideoMergeClickListener(this, 4));
    }

    public final VideoPreviewController getMerger() {
        return (VideoPreviewController) merger.getValue();
    }

    /**
     * Adds to the current selection rather than replacing it, so paths returned from the picker
     * join any that are already listed.
     */
    public final void addFiles(List paths) {
        // Resets the preview player before the list changes, because a new preview is loaded
        // below.
        getMerger().reset();
        Iterator pathIterator = paths.iterator();

        while (pathIterator.hasNext()) {
            String path = (String) pathIterator.next();
            String cachedPath = FileUtils.ensureCachedInput(this, path);
            // When caching gives no path, the original path is checked instead.
            if (cachedPath == null) cachedPath = path;
            boolean hasExistingPath = StringUtils.isExistingPath(cachedPath);
            // Only paths that exist and are not yet listed are added; adding [a, a, missing] to an
            // empty list leaves just [a].
            if (hasExistingPath && !selectedPaths.contains(cachedPath)) {
                selectedPaths.add(cachedPath);
            }
        }

        // The selection always returns to the first row, even if it was on a later row, to match
        // the preview of the first path below.
        selectedIndex = DEFAULT_INDEX;
        refreshFileList();
        updateSelectionUi();

        ((ActivityVideoMergeBinding) getBinding()).videoContainer.container.setVisibility(0);
        ((ActivityVideoMergeBinding) getBinding()).dividerTop.setVisibility(0);
        ((ActivityVideoMergeBinding) getBinding()).tvSectionFiles.setVisibility(0);
        ((ActivityVideoMergeBinding) getBinding()).tvMergeHint.setVisibility(0);

        // The sections above are shown even when nothing valid was added; a preview loads only
        // when at least one path remains.
        if (!selectedPaths.isEmpty()) {
            String firstPath = (String) kotlin.collections.CollectionsKt.first(selectedPaths);
            loadPreview(firstPath);
        }
    }

    public final void openVideoPicker() {
        // Without storage permission the picker is not opened; permission is requested and the
        // user has to tap add again.
        boolean hasStoragePermission = app.util.ViewBindings.hasStoragePermission(this);
        if (hasStoragePermission) {
            String title = getString(R.string.video_merge);
            Intrinsics.checkNotNull(title, "getString(...)");
            // The picker receives the current selection and Integer.MAX_VALUE; its result comes
            // back through mergeLauncher's callback.
            Intent intent = com.brisabex.offline.video.ui.picker.VideoFilePickerActivity.createIntent(this, title, true, Integer.MAX_VALUE, selectedPaths);
            mergeLauncher.launch(intent);
        } else {
            app.util.ViewBindings.requestStoragePermission(this);
        }
    }

    public final void loadPreview(String path) {
        // Listeners are replaced before loadVideo, so this load uses the error callback that is
        // bound to this path.
        getMerger().onPlaybackChanged = PlaybackListeners.NONE;
        getMerger().onErrorCallback = new ProgressCallback(path, 3, this);
        getMerger().loadVideo(path);
    }

    public final void updateSelectionUi() {
        // Example: one path shows a count of 1 with export disabled at alpha 0.5; two or more
        // enable export at full alpha.
        int selectedCount = selectedPaths.size();
        ActivityVideoMergeBinding binding = (ActivityVideoMergeBinding) getBinding();
        String countText = getString(R.string.video_selected_count, new Object[]{Integer.valueOf(selectedCount)});
        binding.tvSelectedCount.setText(countText);

        ActivityVideoMergeBinding binding2 = (ActivityVideoMergeBinding) getBinding();
        boolean canMerge = selectedCount >= 2;
        binding2.btnExport.setEnabled(canMerge);

        ActivityVideoMergeBinding binding3 = (ActivityVideoMergeBinding) getBinding();
        float alphaValue = selectedCount >= 2 ? 1.0F : 0.5F;
        binding3.btnExport.setAlpha(alphaValue);
    }

    public final void refreshFileList() {
        ViewGroup container = ((ActivityVideoMergeBinding) getBinding()).layoutFileList;
        Intrinsics.checkNotNull(container, "layoutFileList");
        // Rows are rebuilt from scratch on every call, so clearing first keeps old rows from
        // staying next to the new ones.
        container.removeAllViews();

        // Density turns dp sizes into pixels by truncating; at 2.75, the 8dp padding becomes 22px
        // and the 28dp index width 77px.
        float density = getResources().getDisplayMetrics().density;
        int bgNormal = getResources().getColor(R.color.background, null);
        int bgSelected = getResources().getColor(R.color.surface_variant, null);
        int textNormal = getResources().getColor(R.color.video_section_title_text, null);
        int textSelected = getResources().getColor(R.color.primary, null);

        int index = 0;
        for (Object itemObj : selectedPaths) {
            // Guards the int counter against overflow past Integer.MAX_VALUE items, in the same
            // way Kotlin's indexed iteration does.
            if (index < 0) kotlin.collections.CollectionsKt.throwIndexOverflow();
            String path = (String) itemObj;
            int currentIndex = index;
            // displayIndex is both the 1-based label and the next loop index.
            int displayIndex = index + 1;

            File file = new File(path);
            boolean fileExists = file.exists();
            // A file that no longer exists gets no row, but the index still advances, so row
            // indices keep matching positions in selectedPaths and the labels skip that number.
            if (!fileExists) {
                index = displayIndex;
                continue;
            }

            boolean isSelected = currentIndex == selectedIndex;

            LinearLayout row = new LinearLayout(this);
            row.setOrientation(0);
            // Horizontal row (0) with children centered vertically (16).
            row.setGravity(16);
            int paddingPx = (int) (density * 8);
            row.setPadding(0, paddingPx, 0, paddingPx);
            int rowBg = isSelected ? bgSelected : bgNormal;
            row.setBackgroundColor(rowBg);
            // Tapping a row passes its list position and path to the listener.
            row.setOnClickListener(new MultiActionClickListener(currentIndex, this, path));

            TextView indexText = new TextView(this);
            indexText.setText(String.valueOf(displayIndex));
            indexText.setTextSize(14.0F);
            int indexTextColor = isSelected ? textSelected : textNormal;
            indexText.setTextColor(indexTextColor);
            // Style 1 is bold and marks the selected row; others use the normal style.
            indexText.setTypeface(null, isSelected ? 1 : 0);
            int indexMinWidthPx = (int) (28 * density);
            indexText.setMinWidth(indexMinWidthPx);
            row.addView(indexText);

            ImageView thumbView = new ImageView(this);
            int thumbWidth = (int) (48 * density);
            int thumbHeight = (int) (36 * density);
            thumbView.setLayoutParams(new LinearLayout.LayoutParams(thumbWidth, thumbHeight));
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int thumbBg = thumbView.getResources().getColor(R.color.video_preview_bg, null);
            thumbView.setBackgroundColor(thumbBg);

            // The thumbnail loads in a coroutine tied to the activity lifecycle, so rows show at
            // once and images fill in later; the job stops when that lifecycle ends.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PreviewLoadJob(thumbView, this, path, null));

            row.addView(thumbView);

            LinearLayout infoColumn = new LinearLayout(this);
            infoColumn.setOrientation(1);
            // Zero width, wrap-content height and weight 1 make the column take whatever width the
            // thumbnail and remove button leave.
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            infoColumn.setLayoutParams(infoParams);
            infoColumn.setPadding(paddingPx, 0, paddingPx, 0);

            TextView nameText = new TextView(this);
            nameText.setText(file.getName());
            nameText.setTextSize(13.0F);
            int nameColor = nameText.getResources().getColor(R.color.video_row_label_text, null);
            nameText.setTextColor(nameColor);
            nameText.setMaxLines(1);
            nameText.setEllipsize(android.text.TextUtils.TruncateAt.END);
            infoColumn.addView(nameText);

            TextView infoText = new TextView(this);
            infoText.setTextSize(11.0F);
            int infoColor = infoText.getResources().getColor(R.color.video_row_value_hint, null);
            infoText.setTextColor(infoColor);
            SimpleDateFormat dateFormat = FileUtils.timestampFormat;
            long fileSize = file.length();
            String sizeLabel = FileUtils.formatFileSize(fileSize);
            // The size alone is the fallback text; it is replaced below only when a duration can
            // be read.
            infoText.setText(sizeLabel);

            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                // Key 9 is the duration in milliseconds, returned as a string or null.
                String durationStr = retriever.extractMetadata(9);
                long duration = 0L;
                if (durationStr != null) {
                    Long parsed = StringsKt.toLongOrNull(durationStr);
                    if (parsed != null) {
                        duration = parsed.longValue();
                    }
                }
                // A missing, unparsable or zero duration keeps the size-only text; otherwise the
                // text shows the formatted duration and the size.
                if (duration > 0L) {
                    String durationFormatted = getMerger().formatTime(duration);
                    String durationInfo = getString(R.string.video_merge_duration_info, new Object[]{durationFormatted, sizeLabel});
                    infoText.setText(durationInfo);
                }
            } catch (Exception ignored) {
            } finally {
                // The retriever is released in every case, including after a failed setDataSource;
                // an IOException from release is ignored.
                if (retriever != null) try { retriever.release(); } catch (java.io.IOException ignored) { }
            }
            infoColumn.addView(infoText);

            row.addView(infoColumn);

            ImageButton removeButton = new ImageButton(this);
            int removeResId = android.R.drawable.ic_menu_close_clear_cancel;
            removeButton.setImageResource(removeResId);
            removeButton.setBackground(null);

            int removeSizePx = (int) (32 * density);
            LinearLayout.LayoutParams removeParams = new LinearLayout.LayoutParams(removeSizePx, removeSizePx);
            removeButton.setLayoutParams(removeParams);

            int removePaddingPx = (int) (4 * density);
            removeButton.setPadding(removePaddingPx, removePaddingPx, removePaddingPx, removePaddingPx);
            int removeColor = removeButton.getResources().getColor(R.color.video_row_arrow_tint, null);
            removeButton.setColorFilter(removeColor);
            // The remove button gets this row's list position with action code 6.
            removeButton.setOnClickListener(new DispatchClickListener(currentIndex, 6, this));
            row.addView(removeButton);

            container.addView(row);

            index = displayIndex;
        }
    }

    @Override
    public final void onDestroy() {
        // The banner and preview player are released before the superclass runs its own destroy
        // handling.
        BannerAdHelper adHelper = (BannerAdHelper) adBanner.getValue();
        adHelper.release();
        getMerger().release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the preview player whenever the activity leaves the foreground.
        getMerger().pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BannerAdHelper adHelper = (BannerAdHelper) adBanner.getValue();
        // Loads the banner again on every resume, not only the first one.
        adHelper.load();
    }

    /**
     * Static access to the typed binding for code that holds only the activity instance.
     */
    public static final ActivityVideoMergeBinding getBinding(VideoMergeActivity activity) {
        return (ActivityVideoMergeBinding) activity.getBinding();
    }

}
