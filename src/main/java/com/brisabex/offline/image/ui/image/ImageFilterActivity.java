/*
 * Edits one picture with a colour filter, a set of slider adjustments and a rotate or flip
 * transform. Every setting lives in the activity's fields. Buttons and sliders change these fields
 * through listener objects, and the refresh methods rebuild the category chips, filter cells, tab
 * highlights and slider panel from them. render does the pixel work for both the thumbnails and
 * the full picture, reading the adjustments from the activity it is given; loadFilterBitmap
 * applies the transform before calling it. A banner is bound in setupViews, loaded on every resume
 * and released on destroy.
 */
package com.brisabex.offline.image.ui.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.activity.callback.CallbackDispatcher;
import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.image.ui.ActionHost;
import app.image.ui.FilterDef;
import app.image.ui.FilterPickerAction;
import app.image.ui.FilterTabClickListener;
import app.image.ui.ImageFilterSeekListener;
import app.lazy.LazyValue;
import app.ui.binding.FilterBinding;

import com.ralvonia.ad.core.AdType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Filter screen: one picture, a named colour filter at a chosen strength, colour adjustments and
 * a rotate/flip transform. Apply renders the result, export hands it to ImageProcessingActivity.
 */
public final class ImageFilterActivity extends BaseActivity {
    public static final int serialVersion = 0;

    /** Filter names; a filter's index here is its id in selectedFilter and filterThumbnails. */
    private static final String[] FILTER_NAMES = {"原图", "黑白", "复古", "反色", "冷色", "暖色", "鲜艳"};
    /** Category 0 shows every filter; 1 classic, 2 tone. */
    private static final String[] CATEGORY_NAMES = {"全部", "经典", "色调"};
    /**
     * Each filter's category, by index. This array must be as long as FILTER_NAMES, because the
     * constructor reads one entry per name; the first three filters are classic and the last three
     * are tone.
     */
    private static final int[] FILTER_CATEGORIES = {1, 1, 1, 1, 2, 2, 2};

    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher;
    public final LazyValue adManager = new LazyValue(new FilterPickerAction(this, 1));

    public Bitmap sourceBitmap;
    /**
     * Rendered by refreshPreview; while it is null, the preview keeps whatever it already shows.
     */
    public Bitmap previewBitmap;
    /**
     * The source of every filter thumbnail. While it is null, rebuildThumbnails leaves the list
     * empty and the grid shows names only.
     */
    public Bitmap thumbnailBitmap;
    public Bitmap resultBitmap;
    /**
     * Indexed like allFilters once built. refreshFilterGrid gives a cell a thumbnail only when the
     * cell's index falls inside this list.
     */
    public final List<Bitmap> filterThumbnails = new ArrayList<>();

    public final List<FilterDef> allFilters = new ArrayList<>();
    /**
     * Starts as a copy of every filter. Cells find their id with allFilters.indexOf, so every
     * entry here must also be in allFilters.
     */
    public List visibleFilters;
    /**
     * An index into allFilters; 0 selects the identity matrix, so the filter step changes nothing.
     */
    public int selectedFilter = 0;
    public int selectedCategory = 0;
    public int selectedEffectTab = 0;

    /**
     * Degrees passed to Matrix.postRotate, which is applied before the flips.
     */
    public int rotation = 0;
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;

    // 调整参数: contrast and strength are percentages, the others are centred on 0.
    public int strength = 100;
    public int contrast = 100;
    /**
     * Each centred setting runs on a 0 to 200 slider that shows the value plus 100, so 0 sits
     * mid-bar.
     */
    public int brightness = 0;
    public int saturation = 0;
    public int warmth = 0;
    public int tint = 0;
    public int exposure = 0;
    public int highlights = 0;
    public int shadows = 0;
    public int sharpness = 0;
    public int vignette = 0;
    public int grain = 0;

    /**
     * Builds one FilterDef per name with its single category before any view exists. The result
     * launcher is registered here because registerForActivityResult must be called before the
     * activity starts.
     */
    public ImageFilterActivity() {
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            allFilters.add(new FilterDef(FILTER_NAMES[i], java.util.Collections.singleton(FILTER_CATEGORIES[i])));
        }
        visibleFilters = new ArrayList<>(allFilters);
        this.pickImageLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 15));
    }

    @Override
    public final ViewBinding createBinding() {
        return FilterBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        FilterBinding binding = (FilterBinding) getBinding();
        ((BannerAdHelper) adManager.getValue()).bind(binding.root, com.ralvonia.decompressionking.R.id.ad_banner_container, AdType.BANNER_TOP);
        binding.btnPick.setOnClickListener(new ActionHost(this, ActionHost.ACTION_PICK_IMAGE));
        binding.previewImage.setOnClickListener(new ActionHost(this, ActionHost.ACTION_PICK_IMAGE_ALT));
        binding.btnRotateLeft.setOnClickListener(new ActionHost(this, ActionHost.ACTION_ROTATE_LEFT));
        binding.btnRotateRight.setOnClickListener(new ActionHost(this, ActionHost.ACTION_ROTATE_RIGHT));
        binding.btnFlipH.setOnClickListener(new ActionHost(this, ActionHost.ACTION_FLIP_H));
        binding.btnFlipV.setOnClickListener(new ActionHost(this, ActionHost.ACTION_FLIP_V));
        binding.btnReset.setOnClickListener(new ActionHost(this, ActionHost.ACTION_RESET_ALL));
        binding.btnApply.setOnClickListener(new ActionHost(this, ActionHost.ACTION_APPLY));
        binding.btnConfirm.setOnClickListener(new ActionHost(this, ActionHost.ACTION_CONFIRM));
        binding.btnExport.setOnClickListener(new ActionHost(this, ActionHost.ACTION_EXPORT));
        // FilterPickerAction of kind 0 returns the effect tab titles. One clickable label is added
        // per title, and its listener holds the tab's index.
        List titles = (List) new FilterPickerAction(this, 0).invoke();
        for (int i = 0; i < titles.size(); i++) {
            binding.effectTabs.addView(label((String) titles.get(i), new FilterTabClickListener(this, i, FilterTabClickListener.SELECT_EFFECT_TAB)));
        }
        // The order matters: the effect tabs are added above, before refreshEffectTabs highlights
        // them, and showEffectPanel then builds the sliders for the starting tab.
        refreshCategoryChips();
        refreshFilterGrid();
        refreshEffectTabs();
        showEffectPanel(selectedEffectTab);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        super.onDestroy();
    }

    private TextView label(String text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(24, 12, 24, 12);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);
        return view;
    }

    private static void highlight(View view, boolean selected) {
        view.setSelected(selected);
        // A selected view gets a blue background and white text; any other view gets a transparent
        // background and near-black text. Only TextViews get a text colour.
        view.setBackgroundColor(selected ? 0xFF2962FF : Color.TRANSPARENT);
        if (view instanceof TextView) ((TextView) view).setTextColor(selected ? Color.WHITE : 0xFF212121);
    }

    public final void refreshCategoryChips() {
        LinearLayout chips = ((FilterBinding) getBinding()).categoryChips;
        chips.removeAllViews();
        for (int i = 0; i < CATEGORY_NAMES.length; i++) {
            // Any host value other than the two named ones selects a category.
            TextView chip = label(CATEGORY_NAMES[i], new FilterTabClickListener(this, i, 2));
            highlight(chip, i == selectedCategory);
            chips.addView(chip);
        }
    }

    /** One cell per visible filter: its thumbnail (once a picture is loaded) over its name. */
    public final void refreshFilterGrid() {
        LinearLayout grid = ((FilterBinding) getBinding()).filterGrid;
        grid.removeAllViews();
        for (Object o : visibleFilters) {
            // Each cell carries the filter's index in allFilters, not its position in
            // visibleFilters, so selecting a filter works the same in any category.
            int index = allFilters.indexOf(o);
            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setOnClickListener(new FilterTabClickListener(this, index, FilterTabClickListener.SELECT_FILTER));
            // Before a picture is loaded the thumbnail list is empty, so each cell shows only the
            // name.
            if (index < filterThumbnails.size()) {
                ImageView thumb = new ImageView(this);
                thumb.setImageBitmap(filterThumbnails.get(index));
                cell.addView(thumb);
            }
            TextView name = new TextView(this);
            name.setText(((FilterDef) o).name);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            highlight(cell, index == selectedFilter);
            grid.addView(cell);
        }
    }

    public final void refreshEffectTabs() {
        LinearLayout tabs = ((FilterBinding) getBinding()).effectTabs;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            highlight(tabs.getChildAt(i), i == selectedEffectTab);
        }
    }

    /** The sliders of one effect tab; each hands its progress to ImageFilterSeekListener. */
    public final void showEffectPanel(int tab) {
        LinearLayout panel = ((FilterBinding) getBinding()).effectPanel;
        panel.removeAllViews();
        // The slider type ids go to ImageFilterSeekListener. Each centred setting is shown offset
        // by 100: a brightness of -30 puts its bar at 70 of 200.
        switch (tab) {
            case 0:
                addSlider(panel, "滤镜强度", 5, strength, 100);
                addSlider(panel, "亮度", 1, brightness + 100, 200);
                addSlider(panel, "对比度", 0, contrast, 200);
                addSlider(panel, "饱和度", 2, saturation + 100, 200);
                addSlider(panel, "曝光", 6, exposure + 100, 200);
                break;
            case 1:
                addSlider(panel, "高光", 7, highlights + 100, 200);
                addSlider(panel, "阴影", 8, shadows + 100, 200);
                addSlider(panel, "锐化", 9, sharpness, 100);
                break;
            case 2:
                addSlider(panel, "色温", 3, warmth + 100, 200);
                addSlider(panel, "色调", 4, tint + 100, 200);
                addSlider(panel, "暗角", 10, vignette, 100);
                addSlider(panel, "颗粒", 11, grain, 100);
                break;
            default:
                // The transform tab uses the rotate and flip buttons under the panel.
                break;
        }
    }

    private void addSlider(LinearLayout panel, String name, int type, int progress, int max) {
        panel.addView(label(name, null));
        SeekBar bar = new SeekBar(this);
        bar.setMax(max);
        bar.setProgress(progress);
        // Each bar gets its own listener. The panel is cleared and rebuilt whenever the tab
        // changes, so old bars are dropped along with their listeners.
        bar.setOnSeekBarChangeListener(new FilterSeekBarListener(new ImageFilterSeekListener(this, type)));
        panel.addView(bar);
    }

    /** Hands a slider's progress and user flag to the screen's Function2 setter. */
    static final class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        final kotlin.jvm.functions.Function2 setter;

        FilterSeekBarListener(kotlin.jvm.functions.Function2 setter) {
            this.setter = setter;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are forwarded, so setting the progress in code never reaches the
            // setter; the boxed progress and flag become the setter's two arguments.
            if (fromUser) setter.invoke(progress, fromUser);
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    public final void resetAdjustments() {
        strength = 100;
        contrast = 100;
        // Sets every centred adjustment to 0 and both percentages to 100, then rebuilds the open
        // panel so its bars show the new values. The transform is left as it is.
        brightness = saturation = warmth = tint = exposure = highlights = shadows = 0;
        sharpness = vignette = grain = 0;
        ((FilterBinding) getBinding()).strengthText.setText("滤镜强度：100%");
        showEffectPanel(selectedEffectTab);
    }

    public final void resetTransform() {
        rotation = 0;
        flipHorizontal = false;
        flipVertical = false;
    }

    /** Adjustments changed: the thumbnails show each filter with them. */
    public final void applyFilter() {
        rebuildThumbnails();
    }

    public final void rebuildThumbnails() {
        // Cleared first so the indices stay aligned with allFilters. Every filter is rendered at
        // full strength with the current adjustments, so the cells compare filters, not strength.
        filterThumbnails.clear();
        if (thumbnailBitmap != null) {
            for (int i = 0; i < allFilters.size(); i++) {
                filterThumbnails.add(render(this, thumbnailBitmap, i, 100));
            }
        }
        refreshFilterGrid();
    }

    /** The preview shows the picture as apply would render it. */
    public final void refreshPreview() {
        if (previewBitmap != null) {
            ((FilterBinding) getBinding()).previewImage.setImageBitmap(loadFilterBitmap(this, previewBitmap));
        }
    }

    /** The full render: rotation and flips, then the selected filter and the adjustments. */
    public static Bitmap loadFilterBitmap(ImageFilterActivity activity, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Rotation comes first, then the flips. createBitmap with this matrix sizes the result to
        // the turned picture, so a 90-degree turn swaps width and height.
        matrix.postRotate(activity.rotation);
        matrix.postScale(activity.flipHorizontal ? -1f : 1f, activity.flipVertical ? -1f : 1f);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return selectedFilter(activity, turned);
    }

    /** The activity's selected filter at its strength, with the adjustments. */
    public static Bitmap selectedFilter(ImageFilterActivity activity, Bitmap bitmap) {
        return render(activity, bitmap, activity.selectedFilter, activity.strength);
    }

    /** The 4x5 colour matrix of a filter (rows r, g, b; columns r, g, b, a, offset). */
    static float[] filterMatrix(int filter) {
        switch (filter) {
            // Every channel becomes the same weighted sum, so pure red (255, 0, 0) becomes (76,
            // 76, 76).
            case 1: return new float[]{0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0};
            case 2: return new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0};
            // Each channel becomes 255 minus itself, so (10, 200, 255) becomes (245, 55, 0).
            case 3: return new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255};
            // Red is scaled by 0.9 and blue by 1.1 plus 20, so (100, 100, 100) becomes (90, 100,
            // 130); the next case mirrors this on red.
            case 4: return new float[]{0.9f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.1f, 0, 20};
            case 5: return new float[]{1.1f, 0, 0, 0, 20, 0, 1, 0, 0, 0, 0, 0, 0.9f, 0, 0};
            case 6: return new float[]{1.3f, -0.15f, -0.15f, 0, 0, -0.15f, 1.3f, -0.15f, 0, 0, -0.15f, -0.15f, 1.3f, 0, 0};
            // Index 0 and any index not listed give the identity matrix.
            default: return new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0};
        }
    }

    private static int clamp(float v) {
        // Rounds a value and clamps it to a channel: -3 gives 0, 300 gives 255, 12.5 gives 13.
        return v < 0 ? 0 : (v > 255 ? 255 : Math.round(v));
    }

    /**
     * Works on one int array of ARGB pixels in row order. The steps run in this order: filter,
     * exposure with brightness, warmth and tint, then contrast, saturation, tone, vignette and
     * grain, and finally sharpening. Memory use is w*h ints plus the output bitmap.
     */
    static Bitmap render(ImageFilterActivity a, Bitmap bitmap, int filter, int strength) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        float[] m = filterMatrix(filter);
        // Strength mixes the filter with the original colours: at 40, a red of 100 that the filter
        // turns into 200 becomes 140.
        float mix = strength / 100f;
        float contrast = a.contrast / 100f;
        // A saturation of 0 keeps the colour (factor 1), -100 makes it grey (factor 0), and 100
        // doubles each channel's distance from luminance.
        float sat = 1 + a.saturation / 100f;
        // Exposure is counted in hundredths of a stop: 100 doubles each channel and -100 halves
        // it.
        float gain = (float) Math.pow(2, a.exposure / 100.0);
        // Fixed seed, so the grain pattern comes out the same on every render of the same size.
        Random noise = new Random(1);
        // maxDist is the distance from the centre to a corner, so the vignette reaches its full
        // strength only at the corners.
        float cx = w / 2f, cy = h / 2f, maxDist = (float) Math.sqrt(cx * cx + cy * cy);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            // The filter, mixed with the original by its strength.
            float fr = m[0] * r + m[1] * g + m[2] * b + m[4];
            float fg = m[5] * r + m[6] * g + m[7] * b + m[9];
            float fb = m[10] * r + m[11] * g + m[12] * b + m[14];
            r += (fr - r) * mix;
            g += (fg - g) * mix;
            b += (fb - b) * mix;
            // A brightness of 100 adds 255 to each channel. Warmth moves red and blue in opposite
            // directions by half its value, and tint lowers green by half of its own.
            r = r * gain + a.brightness * 2.55f + a.warmth * 0.5f;
            g = g * gain + a.brightness * 2.55f - a.tint * 0.5f;
            b = b * gain + a.brightness * 2.55f - a.warmth * 0.5f;
            // Contrast scales each channel's distance from mid-grey 128: at 150, a channel of 200
            // becomes 236.
            r = (r - 128) * contrast + 128;
            g = (g - 128) * contrast + 128;
            b = (b - 128) * contrast + 128;
            // Luminance is taken after contrast and saturation use it, and it also picks
            // highlights or shadows: highlights of 100 at a luminance of 228 add 100*100/256,
            // about 39, to each channel.
            float lum = 0.299f * r + 0.587f * g + 0.114f * b;
            r = lum + (r - lum) * sat;
            g = lum + (g - lum) * sat;
            b = lum + (b - lum) * sat;
            // Highlights lift or lower the bright tones, shadows the dark ones.
            float tone = (lum > 128 ? a.highlights * (lum - 128) : a.shadows * (128 - lum)) / 256f;
            float scale = 1;
            if (a.vignette > 0) {
                // i % w and i / w give the pixel's column and row. The factor is 1 at the centre
                // and 1 - vignette/100 at a corner.
                float dx = i % w - cx, dy = i / w - cy;
                scale = 1 - a.vignette / 100f * (float) ((dx * dx + dy * dy) / (maxDist * maxDist));
            }
            // Grain adds the same random offset, between -grain/2 and +grain/2, to all three
            // channels.
            float grain = a.grain > 0 ? (noise.nextFloat() - 0.5f) * a.grain : 0;
            // Alpha is copied from the source pixel. Tone is added before the vignette scale, and
            // grain after it.
            px[i] = Color.argb(Color.alpha(c), clamp((r + tone) * scale + grain), clamp((g + tone) * scale + grain), clamp((b + tone) * scale + grain));
        }
        // Sharpening runs last on the finished pixels, and only when its slider is above zero.
        if (a.sharpness > 0) px = sharpen(px, w, h, a.sharpness / 100f);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Unsharp mask with the 4 neighbours: each channel moves away from their mean by amount. */
    private static int[] sharpen(int[] px, int w, int h, float amount) {
        // Reads from the original array and writes into a copy, so every pixel sees unsharpened
        // neighbours; the border rows and columns are kept as they are.
        int[] out = px.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int[] n = {px[i - 1], px[i + 1], px[i - w], px[i + w]};
                int[] ch = new int[3];
                for (int k = 0; k < 3; k++) {
                    // Shifts of 16, 8 and 0 select red, green and blue. Example: a value of 100
                    // whose neighbours average 80 becomes 110 at an amount of 0.5.
                    int shift = 16 - 8 * k;
                    float mean = 0;
                    for (int v : n) mean += ((v >> shift) & 0xFF) / 4f;
                    float self = (px[i] >> shift) & 0xFF;
                    ch[k] = clamp(self + (self - mean) * amount);
                }
                out[i] = Color.argb(Color.alpha(px[i]), ch[0], ch[1], ch[2]);
            }
        }
        return out;
    }
}
