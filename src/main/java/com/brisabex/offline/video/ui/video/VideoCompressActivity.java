/*
 * Runs a single-video compression screen. It inflates and checks the layout, builds one checkable
 * chip for each compression level, and loads the file named by the launching intent's input_path
 * extra when that extra is present. Loading sets fileSize and durationMs from the file and its
 * metadata, shows the hidden file-info widgets, enables export and hands the path to the preview
 * controller. The estimated output size is fileSize times the compressRatios entry for
 * selectedLevel. The two lazily supplied helpers, the preview controller and the banner ad helper,
 * are paused, loaded or released from the lifecycle callbacks.
 */
package com.brisabex.offline.video.ui.video;

import android.content.res.ColorStateList;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.LambdaAdapter;
import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.binding.editor.CompressActivityBinding;
import app.files.FileUtils;
import kotlin.Pair;
import app.lazy.LazyValue;
import app.video.listeners.BannerPaddingListener;
import app.video.listeners.CompressViewFactory;
import app.video.listeners.VideoCompressCallbacks;
import app.video.listeners.VideoCompressClickListener;
import app.videopreview.VideoPreviewController;
import app.binding.VideoPreviewBinding;
import kotlin.text.StringsKt;
import app.binding2.ToolbarBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public final class VideoCompressActivity extends BaseActivity {
    /**
     * Byte length of the loaded file, from File.length(). It stays 0 until a file loads, and any
     * value of 0 or less makes updateEstimatedSize clear the estimate text.
     */
    public long fileSize;
    /**
     * Video duration in milliseconds, read from the file's metadata. It is set to 0 when the
     * duration key is missing, is not a whole number, or the retriever throws.
     */
    public long durationMs;
    /**
     * Read through getCompressor(), which casts the lazily supplied value to
     * VideoPreviewController.
     */
    public final LazyValue compressor = new LazyValue(new CompressViewFactory(this, 2));
    /**
     * Read as a BannerAdHelper in setupViews, onResume and onDestroy.
     */
    public final LazyValue adManager = new LazyValue(new CompressViewFactory(this, 0));
    /**
     * Path of the current video after cache resolution. It is empty until loadVideo runs.
     */
    public String inputPath = "";
    /**
     * Key into compressRatios. It starts as "light" to match the first chip, which setupViews
     * checks.
     */
    public String selectedLevel = "light";
    /**
     * Kept so onDestroy can remove this exact listener instance from the banner layout's view tree
     * observer. It stays null if setupViews never ran.
     */
    public BannerPaddingListener adBannerLayoutListener;
    // Estimated output size as a fraction of the original size, per compression level
    public static final Map compressRatios = kotlin.collections.MapsKt.mapOf(new Pair[]{
        new Pair("light", Double.valueOf(0.7D)), new Pair("medium", Double.valueOf(0.45D)), new Pair("extreme", Double.valueOf(0.25D)),});

    /**
     * Registering in the constructor meets the activity-result API's rule that registration must
     * happen before the activity reaches STARTED.
     */
    public VideoCompressActivity() {
        registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new VideoCompressCallbacks(this));
    }

    /**
     * Static accessor that casts the base class's generic binding to this screen's binding type.
     */
    public static final CompressActivityBinding getCompressBinding(VideoCompressActivity activity) {
        return (CompressActivityBinding) activity.getBinding();
    }

    public final VideoPreviewController getCompressor() {
        return (VideoPreviewController) compressor.getValue();
    }

    /**
     * Looks up each required child in a fixed order, with each lookup nested under the previous
     * one's success. id always holds the ID of the lookup just tried, so when a lookup returns
     * null, the exception names exactly that view. The video container and toolbar are included
     * layouts, so each is wrapped in its own binding before being passed to the constructor.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_compress, null, false);
        int id = R.id.btn_export;
        MaterialButton exportButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (exportButton != null) {
            id = R.id.card_bottom_bar;
            MaterialCardView bottomBarCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (bottomBarCard != null) {
                id = R.id.chip_group_compress;
                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
                if (chipGroup != null) {
                    id = R.id.divider_top;
                    View dividerTop = ViewBindings.findChildViewById(view, id);
                    if (dividerTop != null) {
                        id = R.id.layout_ad_banner;
                        FrameLayout adBannerLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (adBannerLayout != null) {
                            id = R.id.layout_file_info;
                            LinearLayout fileInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (fileInfoLayout != null) {
                                id = R.id.layout_video_container;
                                View videoContainerView = ViewBindings.findChildViewById(view, id);
                                if (videoContainerView != null) {
                                    VideoPreviewBinding videoContainerBinding = VideoPreviewBinding.bind(videoContainerView);
                                    id = R.id.scroll_view;
                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                    if (scrollView != null) {
                                        id = R.id.toolbar;
                                        View toolbarInclude = ViewBindings.findChildViewById(view, id);
                                        if (toolbarInclude != null) {
                                            ToolbarBinding toolbarBinding = ToolbarBinding.bindAlternate(toolbarInclude);
                                            id = R.id.tv_compress_hint;
                                            TextView compressHintText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (compressHintText != null) {
                                                id = R.id.tv_estimated_size;
                                                TextView estimatedSizeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (estimatedSizeText != null) {
                                                    id = R.id.tv_original_size;
                                                    TextView originalSizeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (originalSizeText != null) {
                                                        id = R.id.tv_section_compress;
                                                        TextView compressSectionText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (compressSectionText != null) {
                                                            id = R.id.tv_selected_count;
                                                            TextView selectedCountText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (selectedCountText != null) {
                                                                id = R.id.tv_video_duration;
                                                                TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (durationText != null) {
                                                                    return new CompressActivityBinding((LinearLayout) view, exportButton, bottomBarCard, chipGroup, dividerTop, adBannerLayout, fileInfoLayout, videoContainerBinding, scrollView, toolbarBinding, compressHintText, estimatedSizeText, originalSizeText, compressSectionText, selectedCountText, durationText);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Sets up the toolbar, banner and chips, and starts with the file widgets hidden and export
     * disabled, so the screen stays inert until loadVideo succeeds.
     */
    @Override
    public final void setupViews() {
        ((CompressActivityBinding) getBinding()).toolbarBinding.titleToolbar.setTitle(getString(R.string.video_compress));
        ((CompressActivityBinding) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new VideoCompressClickListener(this, 1));
        // The banner helper is bound to the root using the banner layout's ID. The padding
        // listener is then attached to global layout events of that same layout.
        BannerAdHelper bannerAdHelper = (BannerAdHelper) adManager.getValue();
        LinearLayout linearLayout = ((CompressActivityBinding) getBinding()).root;
        BannerAdHelper.bindBottom(bannerAdHelper, linearLayout, R.id.layout_ad_banner);
        FrameLayout frameLayout = ((CompressActivityBinding) getBinding()).adBannerLayout;
        adBannerLayoutListener = new BannerPaddingListener(frameLayout, this);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(adBannerLayoutListener);
        ((CompressActivityBinding) getBinding()).exportButton.setEnabled(false);
        ChipGroup chipGroup = ((CompressActivityBinding) getBinding()).compressChipGroup;
        // Clearing the group first means the three level chips are the only children, even if the
        // layout already declared some.
        chipGroup.removeAllViews();
        int index = 0;

        // Each pair maps a level key, stored as the chip's tag, to its localized label. The keys
        // must match those in compressRatios, or updateEstimatedSize falls back to 0.7.
        for (Object item : kotlin.collections.CollectionsKt.listOf(new Pair[]{
            new Pair("light", getString(R.string.compress_light_label)), new Pair("medium", getString(R.string.compress_medium_label)), new Pair("extreme", getString(R.string.compress_extreme_label)),})) {
            int index2 = index + 1;
            // index runs 0, 1, 2 across the three pairs. The else branch is taken only if the
            // counter has wrapped past Integer.MAX_VALUE into negatives.
            if (index >= 0) {
                Pair levelPair = (Pair) item;
                String level = (String) levelPair.getFirst();
                String label = (String) levelPair.getSecond();
                Chip chip = new Chip(this, null);
                chip.setText(label);
                chip.setCheckable(true);
                chip.setTag(level);
                // A generated unique ID lets the ChipGroup track which chip is checked, because
                // the group identifies its checked children by ID.
                chip.setId(View.generateViewId());
                chip.setChipBackgroundColor(ColorStateList.valueOf(chip.getResources().getColor(R.color.video_chip_bg_color, null)));
                chip.setChipStrokeColor(ColorStateList.valueOf(chip.getResources().getColor(R.color.video_chip_stroke_color, null)));
                chip.setTextColor(chip.getResources().getColor(R.color.video_chip_text_color, null));
                chip.setChipStrokeWidth(1.5f);
                // Only the first pair, "light", starts checked, which agrees with the
                // selectedLevel default.
                if (index == 0) {
                    chip.setChecked(true);
                }
                chipGroup.addView(chip);
                index = index2;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }

        // Resets the level to match the checked chip. hideFileInfo then hides the file widgets
        // until a video loads.
        selectedLevel = "light";
        hideFileInfo();
        // A missing or empty extra leaves the screen hidden. Otherwise ensureCachedInput may
        // return a different path, and a null result falls back to the raw extra.
        String inputPathStr = getIntent().getStringExtra("input_path");
        if (inputPathStr != null && inputPathStr.length() > 0) {
            String resolvedPath = FileUtils.ensureCachedInput(this, inputPathStr);
            loadVideo(resolvedPath != null ? resolvedPath : inputPathStr);
        }
    }

    /**
     * Attaches the chip selection and export handlers. The chip listener is a
     * VideoCompressCallbacks instance, the same class that the constructor registers for activity
     * results.
     */
    @Override
    public final void setupData() {
        ((CompressActivityBinding) getBinding()).compressChipGroup.setOnCheckedStateChangeListener(new VideoCompressCallbacks(this));
        ((CompressActivityBinding) getBinding()).exportButton.setOnClickListener(new VideoCompressClickListener(this, 0));
    }

    /**
     * Resolves the path, checks that the file exists, reads size and duration, reveals the widgets
     * and enables export, then starts the preview and fills in the size, duration and estimate
     * texts.
     */
    public final void loadVideo(String path) {
        try {
            File videoFile;
            // The controller is reset before the existence check, so even a load that stops at a
            // missing file leaves it reset.
            getCompressor().reset();
            String resolvedPath = FileUtils.ensureCachedInput(this, path);
            inputPath = resolvedPath != null ? resolvedPath : path;
            videoFile = new File(inputPath);
            // On a missing file, inputPath already holds the new path, while fileSize and
            // durationMs keep whatever earlier values they had.
            if (!videoFile.exists()) {
                showToastRes(R.string.error_file_not_found);
                hideFileInfo();
                return;
            }
            fileSize = videoFile.length();
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(inputPath);
                String widthStr = retriever.extractMetadata(18);
                if (widthStr != null) {
                    StringsKt.toIntOrNull(widthStr);
                }
                String heightStr = retriever.extractMetadata(19);
                if (heightStr != null) {
                    StringsKt.toIntOrNull(heightStr);
                }
                // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, a millisecond string. For
                // example, "125000" becomes 125000, while null or "12.5" leaves durationMs at 0.
                String durationStr = retriever.extractMetadata(9);
                Long durationLong = durationStr != null ? StringsKt.toLongOrNull(durationStr) : null;
                if (durationLong != null) {
                    durationMs = durationLong.longValue();
                } else {
                    durationMs = 0L;
                }
            } catch (Exception e) {
                durationMs = 0L;
            } finally {
                // Releasing in finally frees the retriever whether metadata reading succeeded or
                // threw. The null check covers a failure in the constructor itself.
                if (retriever != null) {
                    retriever.release();
                }
            }
            // The extension is upper-cased with Locale.ROOT, so "clip.mp4" shows "MP4" in any
            // device locale. A file with no extension leaves the previous format text unchanged.
            String extension = kotlin.io.FilesKt.getExtension(videoFile).toUpperCase(Locale.ROOT);
            if (extension.length() > 0) {
                VideoPreviewBinding videoContainerBinding = ((CompressActivityBinding) getBinding()).videoContainer;
                videoContainerBinding.sourceFormatText.setText(extension);
            }
            VideoPreviewBinding videoContainerBinding2 = ((CompressActivityBinding) getBinding()).videoContainer;
            // 0 is View.VISIBLE. These calls exactly undo the GONE states and disabled export set
            // by hideFileInfo.
            videoContainerBinding2.container.setVisibility(0);
            ((CompressActivityBinding) getBinding()).dividerTop.setVisibility(0);
            ((CompressActivityBinding) getBinding()).compressSectionText.setVisibility(0);
            ((CompressActivityBinding) getBinding()).compressChipGroup.setVisibility(0);
            ((CompressActivityBinding) getBinding()).fileInfoLayout.setVisibility(0);
            ((CompressActivityBinding) getBinding()).compressHintText.setVisibility(0);
            ((CompressActivityBinding) getBinding()).exportButton.setEnabled(true);
            // Both callbacks are assigned before the controller's loadVideo, so they are already
            // in place when loading begins.
            getCompressor().onPlaybackChanged = new LambdaAdapter(this, 16);
            getCompressor().onErrorCallback = new CompressViewFactory(this, 1);
            getCompressor().loadVideo(inputPath);
            CompressActivityBinding activityCompressBinding = (CompressActivityBinding) getBinding();
            String originalSize = FileUtils.formatFileSize(fileSize);
            activityCompressBinding.originalSizeText.setText(originalSize);
            CompressActivityBinding activityCompressBinding2 = (CompressActivityBinding) getBinding();
            String durationText = getCompressor().formatTime(durationMs);
            activityCompressBinding2.durationText.setText(durationText);
            // Runs after fileSize is set, so the estimate reflects the file just loaded and the
            // current level.
            updateEstimatedSize();
            CompressActivityBinding activityCompressBinding3 = (CompressActivityBinding) getBinding();
            // The count passed is always 1, because this screen handles a single file.
            String selectedCountText = getString(R.string.video_selected_count, Integer.valueOf(1));
            activityCompressBinding3.selectedCountText.setText(selectedCountText);
        } catch (Throwable th) {
            // Rethrowing any throwable unchanged lets checked exceptions escape a method that
            // declares none. Writing throw before the call marks this path as ending, since
            // sneakyThrow never returns normally.
            throw sneakyThrow(th);
        }
    }

    /**
     * 8 is View.GONE, so these widgets also give up their layout space. fileSize, durationMs and
     * inputPath are left as they are.
     */
    public final void hideFileInfo() {
        ((CompressActivityBinding) getBinding()).videoContainer.container.setVisibility(8);
        ((CompressActivityBinding) getBinding()).dividerTop.setVisibility(8);
        ((CompressActivityBinding) getBinding()).compressSectionText.setVisibility(8);
        ((CompressActivityBinding) getBinding()).compressChipGroup.setVisibility(8);
        ((CompressActivityBinding) getBinding()).fileInfoLayout.setVisibility(8);
        ((CompressActivityBinding) getBinding()).compressHintText.setVisibility(8);
        ((CompressActivityBinding) getBinding()).exportButton.setEnabled(false);
    }

    /**
     * Formats fileSize times the ratio for selectedLevel. For example, 100,000,000 bytes at
     * "medium" (0.45) gives 45,000,000 bytes. A key missing from compressRatios uses 0.7, the same
     * ratio as "light".
     */
    public final void updateEstimatedSize() {
        if (fileSize <= 0L) {
            ((CompressActivityBinding) getBinding()).estimatedSizeText.setText("");
            return;
        }
        Double ratioDouble = (Double) compressRatios.get(selectedLevel);
        double ratio = ratioDouble != null ? ratioDouble.doubleValue() : 0.7;
        // The cast truncates toward zero. For example, 1,000,001 bytes at 0.25 is 250,000.25,
        // which becomes 250000.
        long compressedSize = (long) (fileSize * ratio);
        CompressActivityBinding activityCompressBinding = (CompressActivityBinding) getBinding();
        String estimatedSize = FileUtils.formatFileSize(compressedSize);
        activityCompressBinding.estimatedSizeText.setText(estimatedSize);
    }

    /**
     * Releases the ad helper, unregisters the padding listener before the views go away, and
     * releases the preview controller, all before the superclass teardown.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        BannerPaddingListener listener = adBannerLayoutListener;
        if (listener != null) {
            ((CompressActivityBinding) getBinding()).adBannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        getCompressor().release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the preview whenever the activity leaves the foreground.
        getCompressor().pause();
    }

    /**
     * Asks the banner helper to load each time the activity returns to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    // Rethrows any throwable (including checked ones such as IOException from release()) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
