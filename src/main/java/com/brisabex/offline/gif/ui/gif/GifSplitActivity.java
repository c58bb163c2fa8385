/*
 * Lets the user choose one GIF or WebP file, previews it and prepares a segment count for
 * splitting it. Files named in the intent extras reach loadSelectedFile through setupData. The
 * picker started by launchPicker hands its result to the callback registered in the constructor.
 * loadSelectedFile sets selectedPath and durationMs, fills the preview and resets the segment
 * slider to 2. updateActionButton derives the action button's state from selectedPath and the
 * stored privacy flag, so it runs again after each load. The banner helper is created lazily,
 * bound in setupViews, loaded on every resume and released on destroy.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Movie;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.binding.ActivityGifSplitBinding;
import app.activity.callback.CallbackDispatcher;
import app.binding2.ToolbarBinding;
import app.gif.ui.DialogDismissListener;
import app.gif.ui.GifSplitClickListener;
import app.pdf.task.SliderChangeListener;
import app.pdf.task.ToolDispatcher;
import navigation.BackPressCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.lazy.LazyValue;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;


import kotlin.text.StringsKt;


public final class GifSplitActivity extends BaseActivity {
    public static final int NONE = 0;
    public static final int UNSET_VALUE = 0;
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started. Results for the intent sent by launchPicker are
     * delivered to CallbackDispatcher(this, 9).
     */
    public final androidx.activity.result.ActivityResultLauncher pickerLauncher;
    /**
     * Wraps the ToolDispatcher factory so the banner helper is built on the first getValue().
     * setupViews, onResume and onDestroy cast the value to BannerAdHelper.
     */
    public final LazyValue adBanner;
    /**
     * Empty until a file is loaded. While it is empty the action button stays disabled and the
     * selected count shows 0.
     */
    public String selectedPath;
    /**
     * Set by loadSelectedFile, either from the decoded Movie on API levels below 28 or from a
     * size-based estimate.
     */
    public long durationMs;
    /**
     * Starts at 2 and is put back to 2 each time loadSelectedFile runs, in step with the slider
     * value set there.
     */
    public int segmentCount;
    /**
     * Built the first time a small file is previewed and reused for later previews; cleared in
     * onDestroy.
     */
    public coil.ImageLoader imageLoader;

    public GifSplitActivity() {
        ToolDispatcher adBannerFactory = new ToolDispatcher(this, 10);
        this.adBanner = new LazyValue(adBannerFactory);
        this.selectedPath = "";
        this.segmentCount = 2;
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.pickerLauncher = this.registerForActivityResult(contract, new CallbackDispatcher(this, 9));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent. The root is later cast to RelativeLayout, so the layout's
        // root view must be one.
        View view = this.getLayoutInflater().inflate(R.layout.activity_gif_split, null, false);
        // Tracks the id to report when a required view is missing
        int missingId = R.id.btn_action;
        // Lookups run in a fixed order and stop at the first null. Several views, such as
        // btn_gif_badge, scroll_view and tv_tool_name, are only checked for presence and are not
        // kept in the binding.
        MaterialButton btnAction = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_action);
        if (btnAction != null) {
            missingId = R.id.btn_gif_badge;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_gif_badge) != null) {
                missingId = R.id.iv_empty_icon;
                if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_empty_icon) != null) {
                    missingId = R.id.iv_preview;
                    ImageView ivPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_preview);
                    if (ivPreview != null) {
                        missingId = R.id.layout_ad_banner;
                        View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                        if (adBannerView != null) {
                            FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                            missingId = R.id.layout_bottom_bar;
                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_bottom_bar) != null) {
                                missingId = R.id.layout_empty;
                                LinearLayout layoutEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_empty);
                                if (layoutEmpty != null) {
                                    missingId = R.id.layout_preview;
                                    if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_preview) != null) {
                                        missingId = R.id.layout_preview_area;
                                        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_preview_area) != null) {
                                            missingId = R.id.layout_split_params;
                                            LinearLayout layoutSplitParams = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                    R.id.layout_split_params);
                                            if (layoutSplitParams != null) {
                                                missingId = R.id.scroll_view;
                                                if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scroll_view) != null) {
                                                    missingId = R.id.slider_segments;
                                                    Slider sliderSegments = (Slider) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.slider_segments);
                                                    if (sliderSegments != null) {
                                                        missingId = R.id.toolbar;
                                                        View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                                        if (toolbarView != null) {
                                                            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                                            // The single MaterialToolbar fills both toolbar
                                                            // arguments of ToolbarBinding; setupListeners later
                                                            // reaches it as toolbar.titleToolbar.
                                                            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 1);
                                                            missingId = R.id.tv_empty_hint;
                                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_empty_hint) != null) {
                                                                missingId = R.id.tv_large_file_hint;
                                                                TextView tvLargeFileHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        R.id.tv_large_file_hint);
                                                                if (tvLargeFileHint != null) {
                                                                    missingId = R.id.tv_reselect;
                                                                    TextView tvReselect = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                            R.id.tv_reselect);
                                                                    if (tvReselect != null) {
                                                                        missingId = R.id.tv_resolution_badge;
                                                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                R.id.tv_resolution_badge) != null) {
                                                                            missingId = R.id.tv_segments_value;
                                                                            TextView tvSegmentsValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_segments_value);
                                                                            if (tvSegmentsValue != null) {
                                                                                missingId = R.id.tv_selected_count;
                                                                                TextView tvSelectedCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_selected_count);
                                                                                if (tvSelectedCount != null) {
                                                                                    missingId = R.id.tv_split_info;
                                                                                    TextView tvSplitInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                            R.id.tv_split_info);
                                                                                    if (tvSplitInfo != null) {
                                                                                        missingId = R.id.tv_tool_name;
                                                                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                                R.id.tv_tool_name) != null) {
                                                                                            // Reached only when every lookup above returned a
                                                                                            // view.
                                                                                            return new ActivityGifSplitBinding((RelativeLayout) view,
                                                                                                    btnAction, ivPreview, layoutEmpty,
                                                                                                    layoutSplitParams, sliderSegments,
                                                                                                    toolbarBinding, tvLargeFileHint,
                                                                                                    tvReselect, tvSegmentsValue,
                                                                                                    tvSelectedCount, tvSplitInfo);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nesting at the first missing view; getResourceName turns
        // the last assigned missingId into a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // Both extras are read, but the list wins whenever it is non-empty, even if its first path
        // is rejected. The single path is used only when the list is absent or empty.
        ArrayList<String> preselectedPaths = this.getIntent().getStringArrayListExtra("extra_preselected_paths");
        String preselectedPath = this.getIntent().getStringExtra("extra_preselected_path");
        if (!(preselectedPaths == null || preselectedPaths.isEmpty())) {
            // Only the first entry is taken; any further paths are ignored.
            String firstPath = preselectedPaths.get(0);
            // An unsupported extension loads nothing, so selectedPath keeps its previous value.
            if (this.isSupportedFile(firstPath)) {
                this.loadSelectedFile(firstPath);
            }
        } else if (!(preselectedPath == null || preselectedPath.length() == 0)) {
            if (this.isSupportedFile(preselectedPath)) {
                this.loadSelectedFile(preselectedPath);
            }
        }

    }

    /**
     * Connects the toolbar navigation, the empty area, the reselect text and the action button to
     * GifSplitClickListener instances that are told apart by their index. The segment slider is
     * connected to SliderChangeListener.
     */
    @Override
    public final void setupListeners() {
        ((ActivityGifSplitBinding)this.getBinding()).toolbar.titleToolbar.setTitle(this.getString(R.string.gsp_title));
        ((ActivityGifSplitBinding)this.getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new GifSplitClickListener(this, 0));
        ((ActivityGifSplitBinding)this.getBinding()).layoutEmpty.setOnClickListener(new GifSplitClickListener(this, 1));
        ((ActivityGifSplitBinding)this.getBinding()).tvReselect.setOnClickListener(new GifSplitClickListener(this, 2));
        ((ActivityGifSplitBinding)this.getBinding()).sliderSegments.addOnChangeListener(new SliderChangeListener(this, 6));
        ((ActivityGifSplitBinding)this.getBinding()).btnAction.setOnClickListener(new GifSplitClickListener(this, 3));
        // Registered with this activity as lifecycle owner, so the callback only acts while the
        // activity is started and is removed when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 5));
    }

    @Override
    public final void setupViews() {
        // Applies the enabled or disabled look that matches the current selectedPath and privacy
        // flag.
        this.updateActionButton();
        ActivityGifSplitBinding binding = (ActivityGifSplitBinding)this.getBinding();
        String countFormat = this.getString(R.string.vtg_selected_count);
        // The count starts at 0; loadSelectedFile rewrites it with 1 once a non-empty path is set.
        String countText = app.util.StringUtils.format(new Object[]{0}, 1, countFormat, "format(format, *args)");
        binding.tvSelectedCount.setText(countText);
        BannerAdHelper adHelper = (BannerAdHelper)this.adBanner.getValue();
        RelativeLayout root = ((ActivityGifSplitBinding)this.getBinding()).root;
        // Places the banner into the layout_ad_banner container whose presence createBinding
        // checked.
        BannerAdHelper.bindBottom(adHelper, root, R.id.layout_ad_banner);
    }

    /**
     * Reads the flag from the app_config preferences in private mode (0), and a missing key counts
     * as not agreed. The flag is reread on every call, so a value saved elsewhere is picked up by
     * the next updateActionButton.
     */
    public final boolean hasPrivacyAgreed() {
        return this.getSharedPreferences("app_config", 0).getBoolean("privacy_agreed", false);
    }

    /**
     * Judges a path by its extension only; the file's contents are never inspected.
     */
    public final boolean isSupportedFile(String path) {
        // Takes the text after the last dot, or an empty string when there is no dot, and
        // lowercases it with Locale.ROOT so the result does not depend on the device language. For
        // example, "clip.GIF" gives "gif" and is accepted, while "clip" gives "" and is rejected.
        String extension = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
        return kotlin.collections.CollectionsKt.listOf(new String[]{"gif", "webp"}).contains(extension);
    }

    /**
     * Assigns selectedPath first so that the checks below and updateActionButton see the new path.
     * It then works out durationMs, fills the preview and resets the split controls.
     */
    public final void loadSelectedFile(String path) {
        this.selectedPath = path;
        File file = new File(path);
        long duration;
        // The labelled block ends with duration set either by the decoded Movie, through the
        // break, or by the size estimate at the end of the block. The estimate takes bytes/100,
        // clamps it to 10..1000, multiplies by 100, then clamps to 500..30000 ms. A 2,000-byte
        // file gives 20, so 2000 ms. A 500-byte or missing file (length 0) gives 10, so 1000 ms.
        // Any file of 30,000 bytes or more ends at 30000 ms.
        durationResolved: {
            // Movie decoding is tried only below API 28; on newer devices the size estimate is
            // always used.
            if (Build.VERSION.SDK_INT < 28) {
                try {
                    Movie movie = Movie.decodeFile(path);
                    // A null Movie or a zero duration falls through to the estimate, as does any
                    // exception, which is swallowed.
                    if (movie != null && movie.duration() > 0) {
                        duration = movie.duration();
                        break durationResolved;
                    }
                } catch (Exception ignored) {
                }
            }

            // Estimate the duration from the file size when it cannot be decoded
            duration = kotlin.ranges.RangesKt.coerceIn(kotlin.ranges.RangesKt.coerceIn(file.length() / 100, 10L, 1000L) * 100L, 500L, 30000L);
        }

        this.durationMs = duration;
        // True for any non-empty path; an empty path hides the preview and shows layoutEmpty
        // instead. Visibility 0 is VISIBLE and 8 is GONE.
        if (this.selectedPath.length() > 0) {
            ((ActivityGifSplitBinding)this.getBinding()).ivPreview.setVisibility(0);
            ((ActivityGifSplitBinding)this.getBinding()).layoutEmpty.setVisibility(8);
            // The threshold 20971520 is 20 × 1024 × 1024 bytes.
            File previewFile = new File(this.selectedPath);
            // Files above 20 MB get a badge instead of a decoded preview
            if (previewFile.length() > 20971520L) {
                ((ActivityGifSplitBinding)this.getBinding()).tvLargeFileHint.setVisibility(0);
                long fileSize = previewFile.length();
                String sizeText;
                if (fileSize >= 1073741824L) {
                    sizeText = String.format("%.1f GB", Arrays.copyOf(new Object[]{Double.valueOf(fileSize / 1.073741824E9)}, 1));
                } else if (fileSize >= 1048576L) {
                    sizeText = String.format("%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(fileSize / 1048576.0)}, 1));
                } else if (fileSize >= 1024L) {
                    sizeText = String.format("%.1f KB", Arrays.copyOf(new Object[]{Double.valueOf(fileSize / 1024.0)}, 1));
                }

                ((ActivityGifSplitBinding)this.getBinding()).ivPreview.setImageResource(R.drawable.ic_gif_badge);
            } else {
                ((ActivityGifSplitBinding)this.getBinding()).tvLargeFileHint.setVisibility(8);
                ImageView previewImage = ((ActivityGifSplitBinding)this.getBinding()).ivPreview;
                // The loader is built once and kept in imageLoader. It gets a single decoder
                // chosen by API level: ImageDecoderDecoder on 28 and above, Coil's GifDecoder
                // below.
                if (this.imageLoader == null) {
                    coil.ImageLoader.Builder factory = new coil.ImageLoader.Builder(this);
                    ArrayList firstComponents = new ArrayList();
                    ArrayList fetcherFactories = new ArrayList();
                    ArrayList thirdComponents = new ArrayList();
                    ArrayList fourthComponents = new ArrayList();
                    ArrayList decoderFactories = new ArrayList();
                    decoderFactories.add(Build.VERSION.SDK_INT >= 28 ? new coil.decode.ImageDecoderDecoder.Factory() : new coil.decode.GifDecoder.Factory());
                    factory.components(new coil.ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) decoderFactories.get(0)).build());
                    this.imageLoader = factory.build();
                }

                coil.ImageLoader loader = this.imageLoader;
                coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(previewImage.getContext());
                request.data(previewFile);
                request.target(previewImage);
                // Caps decoding at 480 × 480 and turns off the memory cache, so each load decodes
                // the file again instead of reusing a cached bitmap. enqueue returns at once, and
                // the image appears in previewImage when decoding finishes.
                request.size(480, 480);
                request.memoryCachePolicy(coil.request.CachePolicy.DISABLED);
                loader.enqueue(request.build());
            }
        } else {
            ((ActivityGifSplitBinding)this.getBinding()).ivPreview.setVisibility(8);
            ((ActivityGifSplitBinding)this.getBinding()).tvLargeFileHint.setVisibility(8);
            ((ActivityGifSplitBinding)this.getBinding()).layoutEmpty.setVisibility(0);
        }

        ((ActivityGifSplitBinding)this.getBinding()).layoutSplitParams.setVisibility(0);
        ((ActivityGifSplitBinding)this.getBinding()).tvReselect.setVisibility(0);
        // Converts milliseconds to seconds with one decimal; for example, 2000 ms gives "2.0",
        // which is shown in tvSplitInfo together with the file name.
        String durationText = app.util.StringUtils.format(new Object[]{this.durationMs / 1000.0}, 1, "%.1f", "format(this, *args)");
        ((ActivityGifSplitBinding)this.getBinding()).tvSplitInfo.setVisibility(0);
        ((ActivityGifSplitBinding)this.getBinding()).tvSplitInfo.setText(this.getString(R.string.gms_split_info_duration, new Object[]{file.getName(), durationText}));
        ((ActivityGifSplitBinding)this.getBinding()).sliderSegments.setValue(2.0F);
        this.segmentCount = 2;
        ((ActivityGifSplitBinding)this.getBinding()).tvSegmentsValue.setText(this.getString(R.string.gms_split_segment_value, new Object[]{this.segmentCount}));
        // 1 when a path is held, otherwise 0, for the selected-count label.
        int selectedCount = this.selectedPath.length() > 0 ? 1 : 0;

        ActivityGifSplitBinding binding = (ActivityGifSplitBinding)this.getBinding();
        String countFormat = this.getString(R.string.vtg_selected_count);
        String countText = app.util.StringUtils.format(new Object[]{selectedCount}, 1, countFormat, "format(format, *args)");
        binding.tvSelectedCount.setText(countText);
        // Runs last so the button reflects the newly set selectedPath.
        this.updateActionButton();
    }

    public final void launchPicker() {
        String title = this.getString(R.string.gsp_title);
        // Asks the picker for image media limited to the GIF and WebP MIME types, the same two
        // formats isSupportedFile accepts. The result goes to the callback registered with
        // pickerLauncher in the constructor.
        Intent intent = GifMediaPickerActivity.createIntent(this, "image", false, 1, title, new String[]{"image/gif", "image/webp"});
        this.pickerLauncher.launch(intent);
    }

    public final void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.gsp_privacy_required);
        builder.setPositiveButton(R.string.gsp_privacy_agree, new DialogDismissListener(4));
        builder.setNegativeButton(R.string.gsp_privacy_cancel, new DialogDismissListener(5));
        // Not cancelable, so the dialog closes only through one of its two buttons, each handled
        // by its own DialogDismissListener.
        builder.setCancelable(false);
        builder.show();
    }

    public final void updateActionButton() {
        boolean hasSelection = this.selectedPath.length() > 0;
        boolean privacyAgreed = this.hasPrivacyAgreed();
        // The button is enabled only when a file is selected and the stored privacy flag is true;
        // if either is missing, the disabled colours are applied.
        boolean enabled = hasSelection && privacyAgreed;
        ((ActivityGifSplitBinding)this.getBinding()).btnAction.setEnabled(enabled);
        ActivityGifSplitBinding binding;
        int textColor;
        if (enabled) {
            binding = (ActivityGifSplitBinding)this.getBinding();
            // Both branches set the background tint and the text colour from resources, so the
            // look always matches the enabled state just set.
            ColorStateList background = ColorStateList.valueOf(this.getColor(R.color.gsp_action_btn_bg));
            binding.btnAction.setBackgroundTintList(background);
            binding = (ActivityGifSplitBinding)this.getBinding();
            textColor = this.getColor(R.color.gsp_action_btn_text);
            binding.btnAction.setTextColor(textColor);
        } else {
            binding = (ActivityGifSplitBinding)this.getBinding();
            ColorStateList background = ColorStateList.valueOf(this.getColor(R.color.gsp_action_btn_disabled_bg));
            binding.btnAction.setBackgroundTintList(background);
            binding = (ActivityGifSplitBinding)this.getBinding();
            textColor = this.getColor(R.color.gsp_action_btn_disabled_text);
            binding.btnAction.setTextColor(textColor);
        }

    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper)this.adBanner.getValue()).release();
        this.imageLoader = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is loaded again on every resume, after super.onResume().
        super.onResume();
        ((BannerAdHelper)this.adBanner.getValue()).load();
    }
}
