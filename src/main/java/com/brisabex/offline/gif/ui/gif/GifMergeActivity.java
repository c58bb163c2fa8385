/*
 * Lets the user pick GIF or WebP files, or receive paths from the launching Intent, and gathers
 * them into a list they can reorder by dragging. It also offers quality and loop-count chips and
 * previews the first file. setupViews builds gifImageLoader and mergeAdapter, and setupData and
 * refreshUi read both, so they must run after it. mergeAdapter's paths are the shared state:
 * refreshUi reads them to choose which sections are visible and which file to preview. The lazily
 * created banner helper is bound in setupViews, loaded on each resume and released in onDestroy
 * along with the image loader.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;
import app.audio.ItemTouchCallback;
import app.base.BaseActivity;
import app.binding.FormatOption;
import app.binding2.ToolbarBinding;
import app.gif.ui.GifMergeClickListener;
import app.gif.ui.GifMergeListener;
import app.gif.ui.ImageSequenceAdapter;
import app.pdf.task.ToolDispatcher;
import app.ui.LambdaAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class GifMergeActivity extends BaseActivity {

    /**
     * Stays null until setupViews builds it. refreshUi uses it for the preview, and onDestroy
     * shuts it down, which is why that method checks for null first.
     */
    public coil.ImageLoader gifImageLoader;

    /**
     * Holds the banner helper behind a lazy value, so it is created on the first getValue call.
     * The calls in setupViews, onResume and onDestroy all reach that same instance.
     */
    public final app.lazy.LazyValue adManager = new app.lazy.LazyValue(new ToolDispatcher(this, 9));

    /**
     * Keeps the ordered list of chosen paths. refreshUi reads getItemCount for the list section
     * and paths for the preview, so it must be rerun after the adapter's contents change.
     */
    public ImageSequenceAdapter mergeAdapter;

    /**
     * Starts at 128, the same value tagged on the HD chip that setupViews checks by default.
     */
    public int maxQuality = 128;

    /**
     * Starts at 0, which is also the tag of the loop chip that setupViews checks by default.
     */
    public int selectedIndex = 0;

    // 图片选择结果回调
    public final androidx.activity.result.ActivityResultLauncher pickerLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new GifMergeListener(this, 2)
    );

    public static final int DEFAULT_FLAG = 0;

    // ── BaseActivity 抽象方法实现 ─────────────────────────────────────────────
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflates without a parent and without attaching, so the root is standalone; it is later
        // cast to RelativeLayout as the binding root.
        View view = getLayoutInflater().inflate(R.layout.activity_gif_merge, null, false);
        // Set before each lookup so that, when a lookup fails, the exception can name exactly the
        // view that was missing.
        int missingId;
        // 逐个查找必需的子 View，缺失时跳出并抛出异常
        missing:
        {
            // Each check sets missingId first and then breaks out of the labeled block on null.
            // The block ends in a return, so the throw below runs only when some required view is
            // absent.
            missingId = R.id.btn_action;
            MaterialButton btnAction = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_action);
            if (btnAction == null) break missing;
            missingId = R.id.btn_gif_badge;
            // Some views are only checked for presence and are not passed to the binding object,
            // so the layout must still contain them.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_gif_badge) == null) break missing;
            missingId = R.id.btn_merge_add;
            TextView btnMergeAdd = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_merge_add);
            if (btnMergeAdd == null) break missing;
            missingId = R.id.btn_merge_clear;
            TextView btnMergeClear = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_merge_clear);
            if (btnMergeClear == null) break missing;
            missingId = R.id.chip_group_merge_loop;
            ChipGroup chipGroupLoop = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_group_merge_loop);
            if (chipGroupLoop == null) break missing;
            missingId = R.id.chip_group_merge_quality;
            ChipGroup chipGroupQuality = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_group_merge_quality);
            if (chipGroupQuality == null) break missing;
            missingId = R.id.iv_empty_icon;
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_empty_icon) == null) break missing;
            missingId = R.id.iv_preview;
            ImageView ivPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_preview);
            if (ivPreview == null) break missing;
            missingId = R.id.layout_ad_banner;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner) == null) break missing;
            missingId = R.id.layout_bottom_bar;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_bottom_bar) == null) break missing;
            missingId = R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_empty);
            if (layoutEmpty == null) break missing;
            missingId = R.id.layout_merge_params;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_merge_params) == null) break missing;
            missingId = R.id.layout_preview;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_preview) == null) break missing;
            missingId = R.id.layout_preview_area;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_preview_area) == null) break missing;
            missingId = R.id.merge_divider;
            View mergeDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.merge_divider);
            if (mergeDivider == null) break missing;
            missingId = R.id.merge_header;
            LinearLayout mergeHeader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.merge_header);
            if (mergeHeader == null) break missing;
            missingId = R.id.rv_merge_list;
            RecyclerView rvMergeList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_merge_list);
            if (rvMergeList == null) break missing;
            missingId = R.id.scroll_view;
            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scroll_view) == null) break missing;
            missingId = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbarView == null) break missing;
            // The toolbar view is passed twice to ToolbarBinding, so its
            // toolbarBinding.titleToolbar field is this same MaterialToolbar.
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 1);
            missingId = R.id.tv_empty_hint;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_empty_hint) == null) break missing;
            missingId = R.id.tv_large_file_hint;
            TextView tvLargeFileHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_large_file_hint);
            if (tvLargeFileHint == null) break missing;
            missingId = R.id.tv_merge_count;
            TextView tvMergeCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_merge_count);
            if (tvMergeCount == null) break missing;
            missingId = R.id.tv_merge_drag_hint;
            TextView tvMergeDragHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_merge_drag_hint);
            if (tvMergeDragHint == null) break missing;
            missingId = R.id.tv_quality_label;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_quality_label) == null) break missing;
            missingId = R.id.tv_resolution_badge;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_resolution_badge) == null) break missing;
            missingId = R.id.tv_selected_count;
            TextView tvSelectedCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_selected_count);
            if (tvSelectedCount == null) break missing;
            missingId = R.id.tv_tool_name;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_tool_name) == null) break missing;
            // The argument order must match the FormatOption constructor's parameter order,
            // because several arguments share the same type and a swap would still compile.
            return new FormatOption((RelativeLayout) view, btnAction, btnMergeAdd, btnMergeClear,
                    chipGroupLoop, chipGroupQuality, ivPreview, layoutEmpty, mergeDivider,
                    mergeHeader, rvMergeList, toolbarBinding, tvLargeFileHint, tvMergeCount,
                    tvMergeDragHint, tvSelectedCount);
        }
        // getResourceName gives the fully qualified package:type/name form, so the message
        // identifies the layout id that could not be found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Only the decoder factory added to params below reaches this builder; the other lists are
        // copied but never read.
        coil.ImageLoader.Builder loader = new coil.ImageLoader.Builder(this);
        ArrayList variants = new ArrayList<>();
        ArrayList items = new ArrayList<>();
        ArrayList ints = new ArrayList<>();
        ArrayList result = new ArrayList<>();
        ArrayList params = new ArrayList<>();

        // API 28 及以上与以下使用不同的 GIF 解码组件
        params.add(
                Build.VERSION.SDK_INT >= 28 ?
                        new coil.decode.ImageDecoderDecoder.Factory() :
                        new coil.decode.GifDecoder.Factory()
        );

        List list = kotlin.collections.CollectionsKt.toList(variants);
        List list2 = kotlin.collections.CollectionsKt.toList(items);
        List list3 = kotlin.collections.CollectionsKt.toList(ints);
        List list4 = kotlin.collections.CollectionsKt.toList(result);
        // Element 0 of list5 is the single factory chosen by the API-level check, and it is
        // registered as the loader's only added component.
        List list5 = kotlin.collections.CollectionsKt.toList(params);

        // This is assigned on loader before loader.build() is called to produce gifImageLoader.
        loader.components(new coil.ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) list5.get(0)).build());
        // Building after components are set is required; otherwise the GIF decoder would not be
        // part of the resulting loader.
        gifImageLoader = loader.build();

        // 初始化拼接列表
        mergeAdapter = new ImageSequenceAdapter(new LambdaAdapter(this, 9), null);

        // RecyclerView：横向列表 + 拖拽排序
        ((FormatOption) getBinding()).rvMergeList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((FormatOption) getBinding()).rvMergeList.setAdapter(mergeAdapter);

        // Attaching this callback through ItemTouchHelper is what makes the horizontal list
        // respond to drag gestures.
        ItemTouchCallback callback = new ItemTouchCallback(this, 4, 0);
        new androidx.recyclerview.widget.ItemTouchHelper(callback).attachToRecyclerView(((FormatOption) getBinding()).rvMergeList);

        int checkedBg = getColor(R.color.gms_chip_checked_bg);
        int uncheckedBg = getColor(R.color.gms_chip_unchecked_bg);
        int checkedText = getColor(R.color.gms_chip_checked_text);
        int uncheckedText = getColor(R.color.gms_chip_unchecked_text);

        // A ColorStateList picks the first state set that matches. The empty set matches every
        // state, so it must stay last: a checked chip gets checkedBg, and any other chip falls
        // through to uncheckedBg.
        int[] bgColors = {checkedBg, uncheckedBg};
        int[][] bgStates = {new int[]{android.R.attr.state_checked}, new int[]{}};
        ColorStateList chipBgList = new ColorStateList(bgStates, bgColors);

        // Uses the same order rule as the background list: checked chips get checkedText, and all
        // others get uncheckedText.
        int[] textColors = {checkedText, uncheckedText};
        int[][] textStates = {new int[]{android.R.attr.state_checked}, new int[]{}};
        ColorStateList chipTextList = new ColorStateList(textStates, textColors);

        // ── 画质选项生成 ───────────────────────────────────────────────────
        ((FormatOption) getBinding()).chipGroupQuality.removeAllViews();
        List<kotlin.Pair> qualityOptions;
        String labelStandard = getString(R.string.gms_merge_quality_standard);
        String labelHd = getString(R.string.gms_merge_quality_hd);
        String labelUhd = getString(R.string.gms_merge_quality_uhd);
        qualityOptions = Arrays.asList(
                new kotlin.Pair(64, labelStandard),
                new kotlin.Pair(128, labelHd), // HD 默认选中
                new kotlin.Pair(256, labelUhd)
        );
        // Each chip stores its numeric value as its tag so the checked-state listener can read it
        // back. removeAllViews above keeps a repeated setup from stacking duplicate chips.
        for (int i2 = 0; i2 < qualityOptions.size(); i2 += 1) {
            kotlin.Pair option = qualityOptions.get(i2);
            int Value = ((Number) option.getFirst()).intValue();
            String Label = (String) option.getSecond();
            Chip chip = new Chip(this, null);
            chip.setText(Label);
            chip.setCheckable(true);
            // Defaults are checked before the listener is attached below, so setting them up does
            // not trigger that listener.
            chip.setChecked(i2 == 1); // HD 默认选中（index=1）
            chip.setTag(Value);
            chip.setChipBackgroundColor(chipBgList);
            chip.setTextColor(chipTextList);
            chip.setChipStrokeWidth(0f);
            ((FormatOption) getBinding()).chipGroupQuality.addView(chip);
        }
        ((FormatOption) getBinding()).chipGroupQuality.setOnCheckedStateChangeListener(
                new GifMergeListener(this, 0));

        // ── 循环次数选项生成 ──────────────────────────────────
        ((FormatOption) getBinding()).chipGroupLoop.removeAllViews();
        List<kotlin.Pair> loopOptions;
        String loopInfinite = getString(R.string.gms_merge_loop_infinite);
        String loop1 = getString(R.string.gms_merge_loop_1);
        String loop3 = getString(R.string.gms_merge_loop_3);
        String loop5 = getString(R.string.gms_merge_loop_5);
        loopOptions = Arrays.asList(
                new kotlin.Pair(0, loopInfinite), // 0 = 无限循环，默认选中
                new kotlin.Pair(1, loop1),
                new kotlin.Pair(3, loop3),
                new kotlin.Pair(5, loop5)
        );
        // Built the same way as the quality chips: each tag holds the loop count, and the listener
        // is attached only after the default chip is checked.
        for (int i4 = 0; i4 < loopOptions.size(); i4 += 1) {
            kotlin.Pair option = loopOptions.get(i4);
            int Value = ((Number) option.getFirst()).intValue();
            String Label = (String) option.getSecond();
            Chip chip = new Chip(this, null);
            chip.setText(Label);
            chip.setCheckable(true);
            chip.setChecked(i4 == 0); // 无限循环默认选中（index=0）
            chip.setTag(Value);
            chip.setChipBackgroundColor(chipBgList);
            chip.setTextColor(chipTextList);
            chip.setChipStrokeWidth(0f);
            ((FormatOption) getBinding()).chipGroupLoop.addView(chip);
        }
        ((FormatOption) getBinding()).chipGroupLoop.setOnCheckedStateChangeListener(
                new GifMergeListener(this, 1));

        // ── 初始化已选图片数量显示 ────────────────────────────────────────
        String selectedCount = getString(R.string.vtg_selected_count);
        // Formats the placeholder with 0 using the default locale; refreshUi later rewrites this
        // text with the real item count.
        String string = String.format(selectedCount, 0);

        ((FormatOption) getBinding()).tvSelectedCount.setText(string);

        // 底部横幅广告
        BannerAdHelper adHelper = (BannerAdHelper) adManager.getValue();
        // The banner is bound into the container with id layout_ad_banner, which createBinding
        // requires to exist.
        RelativeLayout root = ((FormatOption) getBinding()).getRoot();
        BannerAdHelper.bindBottom(adHelper, root, R.id.layout_ad_banner);
    }

    /**
     * A non-empty list extra takes priority, and its paths are added without any extension
     * filtering. The single-path extra is used only when the list is null or empty.
     */
    @Override
    public final void setupData() {
        // 接收其他页面传入的已选图片列表
        ArrayList<String> preselectedPaths =
                getIntent().getStringArrayListExtra("extra_preselected_paths");
        // 兼容单张传入
        String preselectedPath = getIntent().getStringExtra("extra_preselected_path");

        // When nothing usable arrives, the method returns early and refreshUi is not called, so
        // the screen keeps the state setupViews left it in.
        if (preselectedPaths != null && !preselectedPaths.isEmpty()) {
            // 多图模式：直接加入拼接列表
            mergeAdapter.addPaths(preselectedPaths);
        } else {
            if (preselectedPath == null || preselectedPath.isEmpty()) {
                return;
            }
            // 单图模式：仅接受 gif / webp
            int dotIndex = preselectedPath.lastIndexOf('.');
            // Takes the text after the last dot and lowercases it. For example "/a/clip.GIF" gives
            // "gif" and is accepted, "/a/clip" gives "" and is rejected, and "x.png" gives "png"
            // and is rejected.
            String ext = (dotIndex == -1 ? "" : preselectedPath.substring(dotIndex + 1))
                    .toLowerCase(Locale.ROOT);
            if (!Arrays.asList("gif", "webp").contains(ext)) {
                return;
            }
            mergeAdapter.addPaths(Collections.singletonList(preselectedPath));
        }
        refreshUi();
    }

    /**
     * Each clickable element gets its own GifMergeClickListener, distinguished only by the integer
     * passed with this activity.
     */
    @Override
    public final void setupListeners() {
        ((FormatOption) getBinding()).toolbarBinding.titleToolbar.setTitle(getString(R.string.gm_title));
        ((FormatOption) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new GifMergeClickListener(this, 0));
        ((FormatOption) getBinding()).layoutEmpty.setOnClickListener(new GifMergeClickListener(this, 1));
        ((FormatOption) getBinding()).btnMergeAdd.setOnClickListener(new GifMergeClickListener(this, 2));
        ((FormatOption) getBinding()).btnMergeClear.setOnClickListener(new GifMergeClickListener(this, 3));
        ((FormatOption) getBinding()).btnAction.setOnClickListener(new GifMergeClickListener(this, 4));
    }

    /**
     * Nothing opens until privacy is agreed; otherwise only a toast is shown. The picker result
     * comes back through pickerLauncher's registered callback.
     */
    public final void launchPicker() {
        if (!this.isPrivacyAgreed()) {
            this.showToastRes(R.string.gms_privacy_prompt);
        } else {
            // The picker is limited to the image/gif and image/webp MIME types, matching the
            // extensions setupData accepts for a single path.
            Intent opdoc = GifMediaPickerActivity.createIntent(this, "image", true, 20,
                    this.getString(R.string.gm_title),
                    new String[]{"image/gif", "image/webp"});
            pickerLauncher.launch(opdoc);
        }
    }

    /**
     * Syncs every count-dependent view with mergeAdapter. The values 8 and 0 are View.GONE and
     * View.VISIBLE.
     */
    public final void refreshUi() {
        int count = mergeAdapter.getItemCount();
        // An empty adapter hides the whole list section; tvMergeCount is updated only when at
        // least one item exists.
        if (count <= 0) {
            ((FormatOption) this.getBinding()).mergeHeader.setVisibility(8);
            ((FormatOption) this.getBinding()).rvMergeList.setVisibility(8);
            ((FormatOption) this.getBinding()).tvMergeDragHint.setVisibility(8);
            ((FormatOption) this.getBinding()).mergeDivider.setVisibility(8);
        } else {
            ((FormatOption) this.getBinding()).mergeHeader.setVisibility(0);
            ((FormatOption) this.getBinding()).rvMergeList.setVisibility(0);
            ((FormatOption) this.getBinding()).tvMergeDragHint.setVisibility(0);
            ((FormatOption) this.getBinding()).mergeDivider.setVisibility(0);
            ((FormatOption) this.getBinding()).tvMergeCount
                    .setText(this.getString(R.string.gms_merge_count, new Object[]{Integer.valueOf(count)}));
        }
        // The preview always shows the adapter's first path, so after a drag reorder it changes
        // only when refreshUi runs again.
        List obj = new ArrayList<>(mergeAdapter.paths);
        if (!obj.isEmpty()) {
            ((FormatOption) this.getBinding()).ivPreview.setVisibility(0);
            ((FormatOption) this.getBinding()).layoutEmpty.setVisibility(8);
            // File.length returns 0 for a file that does not exist, so a missing file takes the
            // load branch rather than the large-file branch.
            File gifFile = new File((String) obj.get(0));

            // 文件超过 20MB 时显示占位图，不加载预览
            if (gifFile.length() > 20L * 1024L * 1024L) {
                ((FormatOption) this.getBinding()).tvLargeFileHint.setVisibility(0);
                ((FormatOption) this.getBinding()).ivPreview.setImageResource(R.drawable.ic_merge);
                ((FormatOption) this.getBinding()).ivPreview.setImageTintList(ColorStateList.valueOf(
                        this.getColor(R.color.gif_large_file_hint_text))
                );
            } else {
                ((FormatOption) this.getBinding()).tvLargeFileHint.setVisibility(8);
                ImageView imageView = ((FormatOption) this.getBinding()).ivPreview;
                coil.ImageLoader gifImageLoader = this.gifImageLoader;

                // The request is asynchronous. A 480×480 size bound limits decoding cost, and with
                // the memory cache disabled each refresh decodes the file again.
                coil.request.ImageRequest.Builder imageRequestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
                imageRequestBuilder.data(gifFile);
                imageRequestBuilder.target(imageView);
                imageRequestBuilder.size(480, 480);
                imageRequestBuilder.memoryCachePolicy(coil.request.CachePolicy.DISABLED);
                // The loader set up in setupViews decodes the request with the API-dependent GIF
                // decoder.
                gifImageLoader.enqueue(imageRequestBuilder.build());

            }

        } else {
            ((FormatOption) this.getBinding()).ivPreview.setVisibility(8);
            ((FormatOption) this.getBinding()).tvLargeFileHint.setVisibility(8);
            ((FormatOption) this.getBinding()).layoutEmpty.setVisibility(0);
        }
        ((FormatOption) this.getBinding()).tvSelectedCount.setText(
                String.format(this.getString(R.string.vtg_selected_count), mergeAdapter.getItemCount()));
    }

    /**
     * Finishes directly without calling super, so any other back handling registered on this
     * activity is bypassed.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onResume() {
        // The banner is loaded on each resume, after super.onResume has run.
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    /**
     * Releases the banner and shuts down the image loader before super.onDestroy. The null check
     * covers a destroy that happens before setupViews has built the loader.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        coil.ImageLoader loader = gifImageLoader;
        if (loader != null) {
            loader.shutdown();
        }
        super.onDestroy();
    }
}
