/*
 * Lets the user choose one GIF or WebP file, previews it, and builds the chip controls for
 * converting it to a video along with an estimated output size. setupListeners either loads a path
 * passed in the launching intent or opens the picker, whose result returns through
 * onActivityResult, so both routes end in loadGifInfo. loadGifInfo is the one method that fills
 * the shared state fields: path, byte size, pixel size, and an animation duration summed from the
 * GIF's frame delays or estimated from file size. It then rebuilds every chip group and calls
 * updateEstimatedSize, which turns durationMs, speedFactor and bitrate into the size label.
 * setupViews must have built gifImageLoader before any GIF is loaded.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;
import app.audio.CheckedChangeHandler;
import app.base.BaseActivity;
import app.binding.GifToVideoBinding;
import app.binding2.ToolbarBinding;
import app.gif.ui.BitrateOption;
import app.gif.ui.GifToVideoChipListener;
import app.gif.ui.GifToVideoClickListener;
import app.gif.ui.ResOption;
import app.gif.ui.GifToVideoResolutionListener;
import app.pdf.task.ToolDispatcher;
import app.util.StringUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvonia.decompressionking.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * GIF 转视频 Activity
 *
 * 功能：
 * - 选择 GIF
 * - 显示 GIF 预览
 * - 显示 GIF 分辨率和文件大小
 * - 参数配置：分辨率、帧率(FPS)、码率、循环次数
 * - 预估文件大小
 */
public final class GifToVideoActivity extends BaseActivity {

    // ── State ─────────────────────────────────────────────────────

    public coil.ImageLoader gifImageLoader;
    /**
     * Path of the loaded GIF; the empty string means nothing is loaded yet, which onActivityResult
     * uses to decide whether a cancelled pick should close the screen.
     */
    public String gifPath = "";
    /**
     * loadGifInfo overwrites this with the parsed or estimated duration before the first size
     * estimate is shown.
     */
    public long durationMs = 1000L; // default 1 second
    public int sourceWidth;
    public int sourceHeight;
    /**
     * Byte length from File.length(), which is 0 for a missing file; it feeds the badge text and
     * the fallback duration estimate.
     */
    public long fileSize;
    public int frameCount;
    public int loopCount;
    /**
     * Starts at 30, matching the FPS chip that loadGifInfo checks by default.
     */
    public int fps = 30;
    /**
     * Kept as a string such as "2M"; updateEstimatedSize strips the "M" and parses the rest as
     * megabits per second.
     */
    public String bitrate = "2M";
    /**
     * Multiplies durationMs in the size estimate, so a value of 2 doubles the estimated bytes.
     */
    public int speedFactor = 1;
    /**
     * Lazily creates the banner helper; setupViews binds it, onResume loads it and onDestroy
     * releases it.
     */
    public final app.lazy.LazyValue adBannerLazy = new app.lazy.LazyValue(new ToolDispatcher(this, 12));
    /** The video size chosen by the resolution chips; 0×0 keeps the GIF's size. */
    public int gtvWidth;
    public int gtvHeight;
    /** The reverse switch (CheckedChangeHandler kind 3 sets it). */
    public boolean loopEnabled;
    /** The first chip index; CheckedChangeHandler's kind 3 reads it under this name. */
    public static final int DEFAULT_INDEX = 0;
    public boolean isReady;

    // ── Lifecycle ────────────────────────────────────────────────

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent so that the RelativeLayout root can be handed to the binding
        // as its root view.
        View root = getLayoutInflater().inflate(R.layout.activity_gif_to_video, null, false);
        // Holds the id of the view currently being looked up, so the exception after the block
        // names the exact view that was not found.
        int id;
        // Bind every required view; the first missing one is reported by its id
        missing:
        {
            // Some views are only checked for presence and are not stored in the binding, yet a
            // missing one still aborts with the same exception.
            id = R.id.btn_export;
            MaterialButton btnExport = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnExport == null) break missing;
            id = R.id.btn_gif_badge;
            LinearLayout btnGifBadge = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnGifBadge == null) break missing;
            id = R.id.chip_group_bitrate;
            ChipGroup chipGroupBitrate = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (chipGroupBitrate == null) break missing;
            id = R.id.chip_group_fps;
            ChipGroup chipGroupFps = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (chipGroupFps == null) break missing;
            id = R.id.chip_group_loop;
            ChipGroup chipGroupLoop = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (chipGroupLoop == null) break missing;
            id = R.id.chip_group_resolution;
            ChipGroup chipGroupResolution = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (chipGroupResolution == null) break missing;
            id = R.id.iv_preview;
            ImageView ivPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivPreview == null) break missing;
            id = R.id.layout_ad_banner;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.layout_bottom_bar;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutEmpty == null) break missing;
            id = R.id.layout_params;
            LinearLayout layoutParams = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutParams == null) break missing;
            id = R.id.layout_preview;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.layout_rows;
            LinearLayout layoutRows = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutRows == null) break missing;
            id = R.id.row_reverse;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.scroll_view;
            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.switch_reverse;
            SwitchMaterial switchReverse = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (switchReverse == null) break missing;
            id = R.id.toolbar;
            MaterialToolbar toolbarView = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (toolbarView == null) break missing;
            // The toolbar view is passed twice because ToolbarBinding's constructor takes it
            // twice; the integer argument is passed as it stands.
            ToolbarBinding toolbar = new ToolbarBinding(toolbarView, toolbarView, 1);
            id = R.id.tv_estimated_size;
            TextView tvEstimatedSize = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvEstimatedSize == null) break missing;
            id = R.id.tv_resolution_badge;
            TextView tvResolutionBadge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvResolutionBadge == null) break missing;
            id = R.id.tv_selected_count;
            TextView tvSelectedCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvSelectedCount == null) break missing;
            id = R.id.tv_tool_name;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break missing;
            // Reached only when every lookup above succeeded; any null lookup jumps past this
            // return to the throw below.
            return new GifToVideoBinding((RelativeLayout) root, btnExport, btnGifBadge, chipGroupBitrate,
                    chipGroupFps, chipGroupLoop, chipGroupResolution, ivPreview, layoutEmpty, layoutParams,
                    layoutRows, switchReverse, toolbar, tvEstimatedSize, tvResolutionBadge, tvSelectedCount);
        }
        // Resolves the last id tried into its resource name, for example the entry for
        // R.id.iv_preview, so the crash message identifies the layout mismatch.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Configure the image loader with GIF support
        coil.ImageLoader.Builder loaderBuilder = new coil.ImageLoader.Builder(this);
        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetchers = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();
        // ImageDecoderDecoder relies on the platform ImageDecoder, which exists from API 28; older
        // devices fall back to Coil's GifDecoder so animated previews still play.
        decoders.add(Build.VERSION.SDK_INT >= 28 ? new coil.decode.ImageDecoderDecoder.Factory() : new coil.decode.GifDecoder.Factory());
        // Only the single decoder factory is registered; the other lists built above are not
        // passed to the registry.
        loaderBuilder.components(new coil.ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) decoders.get(0)).build());
        // Every preview request in loadGifInfo goes through this loader, so it must be built
        // before a GIF is loaded.
        gifImageLoader = loaderBuilder.build();

        // Set initial state
        String selectedCount = getString(R.string.vtg_selected_count);
        ((GifToVideoBinding) getBinding()).tvSelectedCount.setText(
                StringUtils.format(new Object[]{0}, 1, selectedCount, "format(format, *args)"));

        // Bind banner ad
        BannerAdHelper.bindBottom((BannerAdHelper) adBannerLazy.getValue(),
                ((GifToVideoBinding) getBinding()).rootView, R.id.layout_ad_banner);
    }

    /**
     * Wires the toolbar and the clickable views; each click target gets its own
     * GifToVideoClickListener instance, told apart only by the integer passed with the activity.
     */
    @Override
    public final void setupData() {
        ((GifToVideoBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.gtv_title));
        ((GifToVideoBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(
                new GifToVideoClickListener(this, 0));

        ((GifToVideoBinding) getBinding()).layoutEmpty.setOnClickListener(new GifToVideoClickListener(this, 1));
        ((GifToVideoBinding) getBinding()).btnExport.setOnClickListener(new GifToVideoClickListener(this, 2));
        ((GifToVideoBinding) getBinding()).btnGifBadge.setOnClickListener(new GifToVideoClickListener(this, 3));

        // Reverse playback switch
        ((GifToVideoBinding) getBinding()).switchReverse.setOnCheckedChangeListener(
                new CheckedChangeHandler(this, 3));
    }

    /**
     * Uses the intent extra only when it is non-empty, passes StringUtils.isValidPath and has a
     * gif or webp extension; anything else opens the picker instead.
     */
    @Override
    public final void setupListeners() {
        // Check if a GIF was pre-selected
        String preSelectedPath = getIntent().getStringExtra("extra_preselected_path");
        if (preSelectedPath != null && preSelectedPath.length() != 0 && StringUtils.isValidPath(preSelectedPath)
                && isSupportedGif(preSelectedPath)) {
            loadGifInfo(preSelectedPath);
        } else {
            // With no usable preselected file the picker opens at once, and cancelling it while
            // gifPath is still empty finishes the activity.
            pickGif();
        }
    }

    // ── GIF Detection ────────────────────────────────────────────

    public final boolean isSupportedGif(String path) {
        // Takes the text after the last dot, or "" when there is none, lower-cased with
        // Locale.ROOT so "anim.GIF" gives "gif" under any device locale.
        String ext = kotlin.text.StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
        // Both gif and webp are accepted, but only real GIF data passes the header check in
        // loadGifInfo, so WebP files always take the size-based duration estimate.
        return kotlin.collections.CollectionsKt.listOf(new String[]{"gif", "webp"}).contains(ext);
    }

    // ── GIF Info Loading ─────────────────────────────────────────

    public final void loadGifInfo(String path) {
        // Stores the path first because the duration parser below reopens the file through
        // gifPath.
        gifPath = path;
        File file = new File(path);
        // Read before decoding so that both the badge and the fallback estimate use the same byte
        // count.
        fileSize = file.length();

        // Get resolution
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; if the file
        // cannot be decoded these are -1.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        sourceWidth = opts.outWidth;
        sourceHeight = opts.outHeight;

        // ── Determine animation duration ──
        long estimatedDuration = 0L;

        // GIF89a frame-level delay parsing
        // GIF screen descriptor holds logical width/height but NOT
        // per-frame pixel dimensions or animation length — those live
        // in each image descriptor block.  We scan the full block
        // sequence (with Graphic Control extension parsing) to accumulate
        // actual animation duration.
        try {
            File f = new File(gifPath);
            // 13 bytes is the 6-byte "GIF87a" or "GIF89a" header plus the 7-byte logical screen
            // descriptor; shorter files cannot hold any frame data.
            if (f.exists() && f.length() >= 13L) {
                try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(f), 8192)) {
                    parse:
                    {
                        // Check GIF magic bytes
                        byte[] magic = new byte[6];
                        // Each failed check breaks out of the labelled block with
                        // estimatedDuration still 0, which sends control to the size-based
                        // fallback.
                        if (in.read(magic) < 6) break parse;
                        // Skip logical screen descriptor (7 bytes)
                        if (!kotlin.text.StringsKt.startsWith(new String(magic, kotlin.text.Charsets.UTF_8), "GIF", false) || in.skip(7L) < 7L) break parse;
                        kotlin.collections.ArraysKt.copyOfRange(magic, 4, 5);

                        // Read the logical screen descriptor through a second stream
                        byte[] screen = new byte[7];
                        int screenRead;
                        // The main stream has already skipped past the screen descriptor, so a
                        // second stream opened at offset 6 reads its 7 bytes into screen.
                        try (BufferedInputStream header = new BufferedInputStream(new FileInputStream(f), 8192)) {
                            header.skip(6L);
                            screenRead = header.read(screen);
                        }
                        // Byte 4 of the screen descriptor is the packed field, so all 7 bytes must
                        // have been read before it is used.
                        if (screenRead < 7) break parse;

                        // Skip global color table if present
                        byte packedFields = screen[4];
                        // The high bit of the packed field marks a global color table, which sits
                        // between the descriptor and the first block and must be skipped.
                        if ((packedFields & 0x80) != 0) {
                            // The low three bits give the table size as 2^(n+1) RGB triples; for n
                            // = 7 that is 256 entries times 3 = 768 bytes.
                            long colorTableSize = (1 << ((packedFields & 0x07) + 1)) * 3;
                            if (in.skip(colorTableSize) < colorTableSize) break parse;
                        }

                        // GIF frame delays are counted in hundredths of a second, so the sum is
                        // converted to milliseconds only at the end.
                        int totalDelayCs = 0; // in centiseconds
                        int frameCount = 0;

                        // Block scanning loop
                        byte[] block = new byte[1];
                        // Reads one introducer byte at a time: 0x21 starts an extension, 0x2C an
                        // image and 0x3B ends the file.
                        while (in.read(block) != -1) {
                            int intro = block[0] & 0xFF;
                            if (intro == 0x21) { // Extension block
                                int label = in.read();
                                if (label == -1) break;
                                // A Graphic Control Extension carries a 4-byte body whose second
                                // and third bytes are the frame delay; the block-size byte is
                                // consumed by this check whether or not it equals 4.
                                if (label == 0xF9 && in.read() == 4) { // Graphic Control Extension
                                    // Skip packed field, read delay time (2 bytes, little-endian)
                                    in.read(new byte[1]); // packed field
                                    int lo = in.read();
                                    int hi = in.read();
                                    if (lo != -1 && hi != -1) {
                                        // Little-endian delay, for example lo = 0x2C and hi = 0x01
                                        // gives 44 + 256 = 300 cs, or 3 seconds.
                                        int delay = lo | (hi << 8);
                                        // A zero delay would add nothing to the total, so it is
                                        // counted as 10 cs, which is 100 ms.
                                        if (delay == 0)
                                            delay = 10; // treat as 100ms
                                        totalDelayCs += delay;
                                        frameCount++;
                                    }
                                    in.read(); // terminator (0x00)
                                }
                            } else if (intro == 0x2C) { // Image descriptor
                                // Skip descriptor: left(2)+top(2)+width(2)+height(2)
                                in.skip(8L);
                                // Check local color table
                                int packed = in.read();
                                // A local color table follows the image descriptor when the packed
                                // byte's high bit is set, sized the same way as the global table.
                                if (packed != -1 && (packed & 0x80) != 0) {
                                    in.skip((1 << ((packed & 0x07) + 1)) * 3);
                                }
                                // Skip LZW minimum code size
                                in.read();
                            } else if (intro == 0x3B) { // Trailer
                                // The trailer ends the scan, leaving the delays totalled so far.
                                break;
                            } else {
                                // Any other byte is skipped on its own and the sub-block skipper
                                // below is not run for it.
                                continue;
                            }
                            // Skip the following data sub-blocks
                            byte[] sub = new byte[1];
                            // After an extension or image descriptor, data follows as
                            // length-prefixed sub-blocks that end with a zero-length one; each is
                            // skipped here.
                            while (in.read(sub) != -1) {
                                int len = sub[0] & 0xFF;
                                if (len == 0)
                                    break;
                                int skip;
                                // InputStream.skip may skip fewer bytes than asked, so it loops
                                // until the length is used up and stops when skip makes no
                                // progress.
                                for (; len > 0; len -= skip) {
                                    skip = (int) in.skip(len);
                                    if (skip <= 0)
                                        break;
                                }
                            }
                        }
                        // Converts centiseconds to milliseconds: 25 frames of 4 cs each give 100
                        // cs, or 1000 ms. A file with no delays counted yields 0 and goes to the
                        // fallback.
                        estimatedDuration = frameCount > 0 ? totalDelayCs * 10L : 0L;
                    }
                }
            }
        } catch (Exception e) {
            // Any read error during parsing is treated like an unparseable file and falls back to
            // the size estimate.
            estimatedDuration = 0L;
        }

        // Fallback: estimate from file size and width
        if (estimatedDuration <= 0) {
            // The divisor scales with width and is floored at 200, which also covers an
            // undecodable image whose width is -1.
            long estimatedPixelsPerSec = (long) (sourceWidth * 0.7);
            if (estimatedPixelsPerSec < 200)
                estimatedPixelsPerSec = 200;
            // Example: width 100 gives 70, raised to 200; a 50,000-byte file gives 50,000 / 200 *
            // 100 = 25,000 ms. Results are held between 500 ms and 30,000 ms.
            estimatedDuration = kotlin.ranges.RangesKt.coerceIn(fileSize / estimatedPixelsPerSec * 100, 500L, 30000L); // to ms
        }

        // Must be set before updateEstimatedSize runs below, because the estimate reads this
        // field.
        durationMs = estimatedDuration;

        // ── Show preview and info ──
        ((GifToVideoBinding) getBinding()).layoutEmpty.setVisibility(View.GONE);
        ((GifToVideoBinding) getBinding()).ivPreview.setVisibility(View.VISIBLE);

        // Load GIF into ImageView
        ImageView ivPreview = ((GifToVideoBinding) getBinding()).ivPreview;
        // The request is bound to the preview view, so Coil loads into it and keeps the animation
        // running there.
        coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(ivPreview.getContext());
        request.data(file);
        request.target(ivPreview);
        // Decoding at no more than 720 px keeps large GIFs from allocating full-size frames just
        // for the preview.
        request.size(720, 720);
        // With memory caching off, each load, including a reload of the same path, decodes the
        // file again rather than reusing a cached image.
        request.memoryCachePolicy(coil.request.CachePolicy.DISABLED);
        gifImageLoader.enqueue(request.build());

        // Resolution badge: "WxH · size"
        String sizeStr = Formatter.formatFileSize(this, fileSize);
        // Produces text such as "480×360 · 1.2 MB", using the multiplication sign and a middle dot
        // as separators.
        String resStr = sourceWidth + "\u00d7" + sourceHeight + " \u00b7 " + sizeStr;
        ((GifToVideoBinding) getBinding()).tvResolutionBadge.setText(resStr);

        // ── Show parameter rows ──
        ((GifToVideoBinding) getBinding()).layoutParams.setVisibility(View.VISIBLE);

        // Filled chip style
        ColorStateList chipBg = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked },
                        new int[] {}
                },
                new int[] {
                        0xFF2584FF,
                        0xFFF0F0F0
                });
        // The first state set that matches wins, so checked chips take the first color and every
        // other chip falls through to the empty default set.
        ColorStateList chipText = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked },
                        new int[] {}
                },
                new int[] {
                        0xFFFFFFFF,
                        0xFF666666
                });

        // Resolution chips with filled style
        ((GifToVideoBinding) getBinding()).chipGroupResolution.removeAllViews();
        // Each group is cleared first so that loading a second GIF rebuilds the chips instead of
        // appending duplicates. A 0×0 option stands for keeping the source size.
        List<ResOption> resOptions = kotlin.collections.CollectionsKt.listOf(new ResOption[]{
                new ResOption(0, 0, getString(R.string.gtv_resolution_original)),
                new ResOption(480, 360, "480P"),
                new ResOption(720, 540, "720P"),
                new ResOption(1080, 810, "1080P")});
        // The chip tag holds the list index, so the resolution listener can map a checked chip
        // back to its ResOption in the list it is given.
        for (int i = 0; i < resOptions.size(); i++) {
            Chip chip = new Chip(this, null);
            chip.setText(resOptions.get(i).label);
            chip.setCheckable(true);
            chip.setChecked(i == 0);
            chip.setTag(i);
            chip.setChipBackgroundColor(chipBg);
            chip.setTextColor(chipText);
            chip.setChipStrokeWidth(0f);
            ((GifToVideoBinding) getBinding()).chipGroupResolution.addView(chip);
        }
        ((GifToVideoBinding) getBinding()).chipGroupResolution.setOnCheckedStateChangeListener(
                new GifToVideoResolutionListener(this, resOptions));

        // FPS chips
        ((GifToVideoBinding) getBinding()).chipGroupFps.removeAllViews();
        // Each FPS chip is tagged with its frame rate; the 30 chip is checked to match the fps
        // field's default.
        for (int target : kotlin.collections.CollectionsKt.listOf(new Integer[]{15, 20, 25, 30, 60})) {
            Chip chip = new Chip(this, null);
            chip.setText(target + " FPS");
            chip.setCheckable(true);
            chip.setChecked(target == 30);
            chip.setTag(target);
            chip.setChipBackgroundColor(chipBg);
            chip.setTextColor(chipText);
            chip.setChipStrokeWidth(0f);
            ((GifToVideoBinding) getBinding()).chipGroupFps.addView(chip);
        }
        ((GifToVideoBinding) getBinding()).chipGroupFps.setOnCheckedStateChangeListener(
                new GifToVideoChipListener(this, 0));

        // Bitrate chips
        ((GifToVideoBinding) getBinding()).chipGroupBitrate.removeAllViews();
        // Bitrate chips are tagged with the string value such as "2M", the same format that
        // updateEstimatedSize parses from the bitrate field.
        List<BitrateOption> bitrateOptions = kotlin.collections.CollectionsKt.listOf(new BitrateOption[]{
                new BitrateOption("1M", getString(R.string.gtv_bitrate_standard)),
                new BitrateOption("2M", getString(R.string.gtv_bitrate_hd)),
                new BitrateOption("4M", getString(R.string.gtv_bitrate_uhd))});
        for (int i = 0; i < bitrateOptions.size(); i++) {
            BitrateOption opt = bitrateOptions.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(opt.label);
            chip.setCheckable(true);
            chip.setChecked(i == 1); // default: HD (2M)
            chip.setTag(opt.value);
            chip.setChipBackgroundColor(chipBg);
            chip.setTextColor(chipText);
            chip.setChipStrokeWidth(0f);
            ((GifToVideoBinding) getBinding()).chipGroupBitrate.addView(chip);
        }
        ((GifToVideoBinding) getBinding()).chipGroupBitrate.setOnCheckedStateChangeListener(
                new GifToVideoChipListener(this, 1));

        // Loop count chips
        ((GifToVideoBinding) getBinding()).chipGroupLoop.removeAllViews();
        // Each loop chip is tagged with its repeat count as an Integer, and the first option (1)
        // starts checked.
        List<kotlin.Pair> loopOptions = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                new kotlin.Pair(1, getString(R.string.gtv_loop_1)),
                new kotlin.Pair(3, getString(R.string.gtv_loop_3)),
                new kotlin.Pair(5, getString(R.string.gtv_loop_5)),
                new kotlin.Pair(10, getString(R.string.gtv_loop_10))});
        for (int i = 0; i < loopOptions.size(); i++) {
            kotlin.Pair opt = loopOptions.get(i);
            int loopCount = ((Number) opt.getFirst()).intValue();
            String label = (String) opt.getSecond();
            Chip chip = new Chip(this, null);
            chip.setText(label);
            chip.setCheckable(true);
            chip.setChecked(i == 0);
            chip.setTag(loopCount);
            chip.setChipBackgroundColor(chipBg);
            chip.setTextColor(chipText);
            chip.setChipStrokeWidth(0f);
            ((GifToVideoBinding) getBinding()).chipGroupLoop.addView(chip);
        }
        ((GifToVideoBinding) getBinding()).chipGroupLoop.setOnCheckedStateChangeListener(
                new GifToVideoChipListener(this, 2));

        // Update estimated size
        updateEstimatedSize();

        // Show rows
        ((GifToVideoBinding) getBinding()).layoutRows.setVisibility(View.VISIBLE);

        // Update selected count
        String selectedCount = getString(R.string.vtg_selected_count);
        ((GifToVideoBinding) getBinding()).tvSelectedCount.setText(
                StringUtils.format(new Object[]{1}, 1, selectedCount, "format(format, *args)"));
    }

    /**
     * The picker is limited to the GIF and WebP MIME types, and its result comes back through
     * onActivityResult under request code 5002.
     */
    public final void pickGif() {
        Intent intent = GifMediaPickerActivity.createIntent(
                this, "image", false, 1,
                getString(R.string.gtv_title),
                new String[]{"image/gif", "image/webp"}
        );
        startActivityForResult(intent, 5002);
    }

    /**
     * Recomputes the label from durationMs, speedFactor and bitrate, so any change to those fields
     * shows only after this method is called again.
     */
    public final void updateEstimatedSize() {
        long duration = durationMs;
        int factor = speedFactor;
        // Strips "M" and parses the rest; an unparseable value falls back to 2 megabits per
        // second.
        Float parsedRate = kotlin.text.StringsKt.toFloatOrNull(kotlin.text.StringsKt.replace(bitrate, "M", "", false));
        float megabits = parsedRate != null ? parsedRate : 2.0F;
        float kilo = 1024;
        // Megabits times 1024 × 1024 / 8 gives bytes per second, times seconds of output. For "2M"
        // and 3000 ms: 262,144 × 3.0 = 786,432 bytes.
        long estimatedBytes = (long) (megabits * kilo * kilo / 8 * (duration * factor / 1000.0));
        String estimatedStr = Formatter.formatFileSize(this, estimatedBytes);
        ((GifToVideoBinding) getBinding()).tvEstimatedSize.setText(getString(R.string.gtv_estimated_size, estimatedStr));
    }

    // ── Picker Result ────────────────────────────────────────────

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the GIF picker's request code are handled; other codes go to the
        // superclass call alone.
        if (requestCode == 5002) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> paths = data != null
                        ? data.getStringArrayListExtra("selected_paths")
                        : null;
                // Only the first selected path is used, even if the picker returns several.
                String path = paths != null ? (String) kotlin.collections.CollectionsKt.firstOrNull(paths) : null;
                // An invalid pick shows a toast and leaves any previously loaded GIF and its
                // settings in place.
                if (path != null && StringUtils.isValidPath(path) && isSupportedGif(path)) {
                    loadGifInfo(path);
                } else {
                    showToast(getString(R.string.gtv_invalid_format));
                }
            } else if (gifPath.length() == 0) {
                // Cancelling with nothing loaded closes the screen, since there is no GIF to
                // convert; a cancel after a GIF is loaded keeps the current one.
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerLazy.getValue()).release();
        // The banner is released before the activity's own teardown runs.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is loaded again each time the activity resumes.
        super.onResume();
        ((BannerAdHelper) adBannerLazy.getValue()).load();
    }
}
