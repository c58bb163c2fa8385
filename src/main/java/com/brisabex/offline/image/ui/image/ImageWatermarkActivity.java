/*
 * Runs a watermark editor screen that starts on a pick panel, switches to an edit panel, and keeps
 * a list of text and image watermark layers that it shows both as editable cards and as a live
 * overlay preview. setupViews sets the starting panel visibility, and setupData attaches
 * listeners; many of them share one listener class and are told apart by an integer code. Whenever
 * the layer list changes, rebuildItemCards regenerates the cards and pushStateToOverlay copies the
 * list plus the tiling flag and spacings into the overlay. applyWatermark hands the source bitmap
 * to a coroutine job, and drawWatermarkItem is the static helper that paints one layer onto a
 * canvas.
 */
package com.brisabex.offline.image.ui.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import app.ui.binding.WatermarkScreenBinding;

import app.image.ui.ImageWatermarkCallback;
import app.image.ui.ImageWatermarkClickListener;
import app.image.ui.ImageWatermarkInputListener;
import app.image.ui.SeekBarLabelListener;
import app.image.ui.WatermarkCheckListener;
import app.image.ui.WatermarkImagePickedCallback;
import app.image.ui.WatermarkLayerClickListener;
import app.image.ui.WatermarkSaveJob;
import app.image.ui.WatermarkSettingAction;

import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.brisabex.offline.image.ui.widget.WatermarkOverlayView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.lazy.LazyValue;

import app.binding2.ToolbarBinding;

import java.io.File;
import java.util.ArrayList;

import app.audio.CheckedChangeHandler;
import app.audio.MultiTextWatcher;

import app.image.model.WatermarkItem;

import androidx.lifecycle.LifecycleOwnerKt;

public final class ImageWatermarkActivity extends BaseActivity {

    /**
     * The banner helper is created on first getValue. That first call happens in setupViews, which
     * binds it; onResume then loads it and onDestroy releases it, so the same instance serves the
     * whole lifecycle.
     */
    public final LazyValue adBannerLazy = new LazyValue<>(() -> new BannerAdHelper(this));

    public static final int initialPosition = 0;
    /**
     * Stays null until an image has been picked; applyWatermark does nothing while it is null.
     */
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public File outputFile;

    /**
     * Launchers are registered at field initialisation because registration has to happen before
     * the activity is started. Both launchers use the same callback class and differ only by the
     * code 0 or 1.
     */
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher = registerForActivityResult(new StartActivityForResult(), new WatermarkImagePickedCallback(this, 0));

    public final androidx.activity.result.ActivityResultLauncher pickFileLauncher = registerForActivityResult(new StartActivityForResult(), new WatermarkImagePickedCallback(this, 1));

    /**
     * Card positions and the indices given to the layer listeners are positions in this list, and
     * the overlay receives this same list through setItems.
     */
    public final ArrayList<WatermarkItem> watermarkItems = new ArrayList<>();
    /**
     * Copied to the overlay's previewMode each time pushStateToOverlay runs.
     */
    public boolean tiled;
    /**
     * Spacing defaults are 80; any value below 10 is raised to 10 when it is sent to the overlay.
     */
    public int horizontalSpacing = 80;
    public int verticalSpacing = 80;

    /**
     * Binds the screen's views by hand; throws with the id of the first required view that is missing.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // The layout is inflated with no parent and without attaching, so the inflated root is
        // what the binding returns as its root.
        View root = getLayoutInflater().inflate(R.layout.activity_image_watermark, null, false);
        // id always holds the view currently being looked up, so a failed lookup reports the exact
        // view that was missing.
        int id = R.id.ad_banner_container;
        // Every failed lookup breaks out of this labeled block and falls through to the throw
        // after it; the binding is returned only when every lookup succeeds.
        lookup: {
            // The ad container and the two headers are checked for presence only; they are not
            // passed to the binding.
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.bar_edit;
            LinearLayout barEdit = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (barEdit == null) break lookup;
            id = R.id.bar_export;
            LinearLayout barExport = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (barExport == null) break lookup;
            id = R.id.btn_add_image;
            MaterialButton btnAddImage = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnAddImage == null) break lookup;
            id = R.id.btn_add_text;
            MaterialButton btnAddText = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnAddText == null) break lookup;
            id = R.id.btn_change_bg;
            MaterialButton btnChangeBg = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnChangeBg == null) break lookup;
            id = R.id.btn_export_continue;
            MaterialButton btnExportContinue = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnExportContinue == null) break lookup;
            id = R.id.btn_generate;
            MaterialButton btnGenerate = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnGenerate == null) break lookup;
            id = R.id.btn_save;
            MaterialButton btnSave = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (btnSave == null) break lookup;
            id = R.id.card_pick;
            MaterialCardView cardPick = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (cardPick == null) break lookup;
            id = R.id.et_h_spacing;
            EditText etHSpacing = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (etHSpacing == null) break lookup;
            id = R.id.et_v_spacing;
            EditText etVSpacing = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (etVSpacing == null) break lookup;
            id = R.id.header_edit;
            if ((PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.header_pick;
            if ((PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.layout_spacing;
            LinearLayout layoutSpacing = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutSpacing == null) break lookup;
            id = R.id.ll_watermark_items;
            LinearLayout llWatermarkItems = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (llWatermarkItems == null) break lookup;
            id = R.id.scroll_edit;
            NestedScrollView scrollEdit = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (scrollEdit == null) break lookup;
            id = R.id.scroll_pick;
            NestedScrollView scrollPick = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (scrollPick == null) break lookup;
            id = R.id.switch_tile;
            SwitchMaterial switchTile = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (switchTile == null) break lookup;
            id = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (toolbarView == null) break lookup;
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            // The same toolbar view is passed both as the binding root and as titleToolbar, which
            // setupViews later uses for navigation and the title.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
            // Unlike the other lookups, id is set to the overlay's id only after the lookup fails,
            // so the error message still names the right view.
            WatermarkOverlayView wmOverlay = (WatermarkOverlayView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.wm_overlay);
            if (wmOverlay == null) {
                id = R.id.wm_overlay;
                break lookup;
            }
            return new WatermarkScreenBinding((ConstraintLayout) root, barEdit, barExport, btnAddImage,
                    btnAddText, btnChangeBg, btnExportContinue, btnGenerate, btnSave, cardPick,
                    etHSpacing, etVSpacing, layoutSpacing, llWatermarkItems, scrollEdit, scrollPick,
                    switchTile, toolbarBinding, wmOverlay);
        }
        // For example, a missing bar_edit ends in a NullPointerException whose message ends with
        // that view's full resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets the initial state: the banner is bound into its container, toolbar navigation uses
     * click code 0, and only the pick panel is visible while the edit panel and both bars stay
     * hidden.
     */
    @Override
    public final void setupViews() {
        ((BannerAdHelper) adBannerLazy.getValue()).bind(
                ((WatermarkScreenBinding) getBinding()).root,
                R.id.ad_banner_container,
                AdType.BANNER_TOP
        );

        ((WatermarkScreenBinding) getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new ImageWatermarkClickListener(this, 0));
        ((WatermarkScreenBinding) getBinding()).toolbar.titleToolbar.setTitle(getString(R.string.wm_add_title));

        ((WatermarkScreenBinding) getBinding()).scrollPick.setVisibility(View.VISIBLE);
        ((WatermarkScreenBinding) getBinding()).scrollEdit.setVisibility(View.GONE);
        ((WatermarkScreenBinding) getBinding()).barEdit.setVisibility(View.GONE);
        ((WatermarkScreenBinding) getBinding()).barExport.setVisibility(View.GONE);
    }

    /**
     * Attaches click codes 1 to 7 of ImageWatermarkClickListener to the pick card and the buttons,
     * the tile switch handler, the two spacing watchers (input codes 0 for horizontal and 1 for
     * vertical), and the overlay's item-changed callback. Every listener holds this activity, so
     * they act on its shared fields.
     */
    @Override
    public final void setupData() {
        ((WatermarkScreenBinding) getBinding()).cardPick.setOnClickListener(new ImageWatermarkClickListener(this, 1));

        ((WatermarkScreenBinding) getBinding()).btnAddText.setOnClickListener(new ImageWatermarkClickListener(this, 2));

        ((WatermarkScreenBinding) getBinding()).btnAddImage.setOnClickListener(new ImageWatermarkClickListener(this, 3));

        ((WatermarkScreenBinding) getBinding()).switchTile.setOnCheckedChangeListener(new CheckedChangeHandler(this, 5));

        ((WatermarkScreenBinding) getBinding()).etHSpacing.addTextChangedListener(new MultiTextWatcher(new ImageWatermarkInputListener(this, 0), 11));
        ((WatermarkScreenBinding) getBinding()).etVSpacing.addTextChangedListener(new MultiTextWatcher(new ImageWatermarkInputListener(this, 1), 11));

        ((WatermarkScreenBinding) getBinding()).btnChangeBg.setOnClickListener(new ImageWatermarkClickListener(this, 4));

        ((WatermarkScreenBinding) getBinding()).btnSave.setOnClickListener(new ImageWatermarkClickListener(this, 5));

        ((WatermarkScreenBinding) getBinding()).btnExportContinue.setOnClickListener(new ImageWatermarkClickListener(this, 6));

        ((WatermarkScreenBinding) getBinding()).btnGenerate.setOnClickListener(new ImageWatermarkClickListener(this, 7));

        ((WatermarkScreenBinding) getBinding()).wmOverlay.setOnItemChangedListener(new ImageWatermarkCallback(this));
    }

    /**
     * Reverses the visibility state set in setupViews: the edit panel and its bar become visible,
     * the pick panel is hidden, and the export bar stays hidden.
     */
    public final void showEditPanel() {
        ((WatermarkScreenBinding) getBinding()).scrollPick.setVisibility(View.GONE);
        ((WatermarkScreenBinding) getBinding()).scrollEdit.setVisibility(View.VISIBLE);
        ((WatermarkScreenBinding) getBinding()).barEdit.setVisibility(View.VISIBLE);
        ((WatermarkScreenBinding) getBinding()).barExport.setVisibility(View.GONE);

    }

    /**
     * Removes every card and builds a new one for each layer, so it has to be called again after
     * items are added, removed or reordered, or the indices held by old listeners would no longer
     * match the list.
     */
    public final void rebuildItemCards() {
        ((WatermarkScreenBinding) getBinding()).llWatermarkItems.removeAllViews();
        // Density converts dp to pixels; at density 2.0, the 16dp side padding becomes 32 px.
        float dp = getResources().getDisplayMetrics().density;
        int displayIndex = 0;
        for (WatermarkItem item : watermarkItems) {
            // idx is the zero-based list position given to the listeners, while displayIndex has
            // already been incremented; the first item gets idx 0 and the title "#1".
            int idx = displayIndex++;
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding((int) (16*dp),(int) (14*dp),(int) (16*dp),(int) (14*dp));
            card.setBackgroundResource(R.drawable.bg_card_white_16);
            LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardLp.bottomMargin = (int)(10*dp);
            card.setLayoutParams(cardLp);

            LinearLayout headerRow = new LinearLayout(this);
            headerRow.setOrientation(LinearLayout.HORIZONTAL);
            headerRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
            headerRow.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView tvTitle = new TextView(this);
            tvTitle.setText((item.isText ? getString(R.string.wm_add_text_card_title) : getString(R.string.wm_add_image_card_title)) + " #" + (displayIndex));
            tvTitle.setTextSize(14);
            tvTitle.setTextColor(0xFF1D2129);
            tvTitle.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            TextView tvDelete = new TextView(this);
            tvDelete.setText(getString(R.string.wm_add_delete));
            tvDelete.setTextSize(13);
            tvDelete.setTextColor(0xFFFF4D4F);
            // Layer code 0 is attached to the delete label and code 1 to the whole card, and both
            // carry the item's position.
            tvDelete.setOnClickListener(new WatermarkLayerClickListener(this, idx, 0));

            headerRow.addView(tvTitle);
            headerRow.addView(tvDelete);
            card.addView(headerRow);

            TextView tvSub = new TextView(this);
            tvSub.setText(item.isText ? getString(R.string.wm_add_text_card_sub) : getString(R.string.wm_add_image_card_sub));
            tvSub.setTextSize(12);
            tvSub.setTextColor(0xFF86909C);
            LinearLayout.LayoutParams subLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subLp.topMargin = (int)(2*dp);
            tvSub.setLayoutParams(subLp);
            card.addView(tvSub);

            if (item.isText) {
                TextView tvTextLabel = new TextView(this);
                tvTextLabel.setText(getString(R.string.wm_add_text_label));
                tvTextLabel.setTextSize(12);
                tvTextLabel.setTextColor(0xFF86909C);
                LinearLayout.LayoutParams tlLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tlLp.topMargin = (int)(12*dp);
                tvTextLabel.setLayoutParams(tlLp);
                card.addView(tvTextLabel);

                EditText etText = new EditText(this);
                etText.setText(item.text);
                etText.setTextSize(14);
                etText.setTextColor(0xFF1D2129);
                etText.setBackgroundResource(R.drawable.bg_input_field);
                etText.setPadding((int)(12*dp),(int)(8*dp),(int)(12*dp),(int)(8*dp));
                LinearLayout.LayoutParams etLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                etLp.topMargin = (int)(4*dp);
                etText.setLayoutParams(etLp);
                etText.setSingleLine(true);
                // Each keystroke in the layer text goes through setting action 4 for this
                // particular item.
                etText.addTextChangedListener(new MultiTextWatcher(new WatermarkSettingAction(item, this, 4), 11));
                card.addView(etText);

                LinearLayout boldRow = new LinearLayout(this);
                boldRow.setOrientation(LinearLayout.HORIZONTAL);
                boldRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams brLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                brLp.topMargin = (int)(8*dp);
                boldRow.setLayoutParams(brLp);

                TextView tvBold = new TextView(this);
                tvBold.setText(getString(R.string.wm_add_bold));
                tvBold.setTextSize(13);
                tvBold.setTextColor(0xFF1D2129);
                tvBold.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

                SwitchMaterial swBold = new SwitchMaterial(this);
                swBold.setChecked(item.bold);
                swBold.setOnCheckedChangeListener(new WatermarkCheckListener(item, this));

                boldRow.addView(tvBold);
                boldRow.addView(swBold);
                card.addView(boldRow);

                // Font size uses a slider from 12 to 120 with the item's current text size as the
                // start value.
                addSliderRow(card, getString(R.string.wm_add_font_size), item.textSize, 12, 120, dp, new WatermarkSettingAction(item, this, 0));
            } else {
                // Scale is stored as a fraction but shown as a percentage; a scale of 0.75 starts
                // the slider at 75, within the range 5 to 200.
                addSliderRow(card, getString(R.string.wm_add_scale), (int)(item.scale * 100), 5, 200, dp, new WatermarkSettingAction(item, this, 1));
            }

            // Opacity is a percentage from 5 to 100, the same unit drawWatermarkItem turns into a
            // 0 to 255 alpha.
            addSliderRow(card, getString(R.string.wm_add_alpha), item.opacity, 5, 100, dp, new WatermarkSettingAction(item, this, 2));
            // Rotation is shifted by 180 so that the slider range 0 to 360 is never negative; a
            // rotation of -30 starts the bar at 150 and a rotation of 0 starts it at the middle,
            // 180. The label resource is formatted with the unshifted rotation.
            addSliderRow(card, getString(R.string.wm_add_rotation, (int)item.rotation), (int) item.rotation + 180, 0, 360, dp, new WatermarkSettingAction(item, this, 3));

            card.setOnClickListener(new WatermarkLayerClickListener(this, idx, 1));
            ((WatermarkScreenBinding) getBinding()).llWatermarkItems.addView(card);
        }
    }

    /**
     * Builds a labelled slider for a value in the range min to max. The range is offset by min, so
     * the bar runs from 0 to max - min. SeekBarLabelListener receives min, the label view and the
     * base label along with the item's action.
     */
    public final void addSliderRow(LinearLayout parent, String label,
                              int value, int min, int max, float dp,
                              WatermarkSettingAction callback) {
        LinearLayout wrap = new LinearLayout(this);
        wrap.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams wLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wLp.topMargin = (int)(10*dp);
        wrap.setLayoutParams(wLp);

        TextView tvLabel = new TextView(this);
        tvLabel.setText(label + ": " + value);
        tvLabel.setTextSize(12);
        tvLabel.setTextColor(0xFF86909C);
        // The tag marks this TextView as the row's label.
        tvLabel.setTag("label");

        SeekBar seekBar = new SeekBar(this);
        // For font size (12 to 120), the bar's max becomes 108.
        seekBar.setMax(max - min);
        // A value of 40 gives progress 28; out-of-range values are clamped, so 150 becomes 108 and
        // 5 becomes 0.
        seekBar.setProgress(kotlin.ranges.RangesKt.coerceIn(value - min, 0, max - min));
        seekBar.setProgressTintList(android.content.res.ColorStateList.valueOf(0xFF1677FF));
        seekBar.setThumbTintList(android.content.res.ColorStateList.valueOf(0xFF1677FF));
        LinearLayout.LayoutParams sbLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sbLp.topMargin = (int)(4*dp);
        seekBar.setLayoutParams(sbLp);

        seekBar.setOnSeekBarChangeListener(new SeekBarLabelListener(min, tvLabel, label, callback));

        wrap.addView(tvLabel);
        wrap.addView(seekBar);
        parent.addView(wrap);
    }

    /**
     * Pushes the current list, tiling flag and spacings into the overlay and requests a redraw.
     * Spacing is clamped to at least 10, so 0 becomes 10 while 80 stays 80.
     */
    public final void pushStateToOverlay() {
        ((WatermarkScreenBinding) getBinding()).wmOverlay.setItems(watermarkItems);
        WatermarkOverlayView overlay = ((WatermarkScreenBinding) getBinding()).wmOverlay;
        overlay.previewMode = tiled;
        overlay.tileSpacingX = Math.max(horizontalSpacing, 10);
        overlay.tileSpacingY = Math.max(verticalSpacing, 10);
        overlay.invalidate();
        ((WatermarkScreenBinding) getBinding()).wmOverlay.invalidate();
    }

    /**
     * Starts rendering of the source bitmap; this is a no-op until a source is set.
     */
    public final void applyWatermark() {
        Bitmap src = sourceBitmap;
        if (src == null) return;
        ((WatermarkScreenBinding) getBinding()).btnSave.setEnabled(false);
        ((WatermarkScreenBinding) getBinding()).btnGenerate.setEnabled(false);
        // Save and Generate are disabled before the job starts, so repeated taps cannot start a
        // second job. The job runs in the activity's lifecycle scope, which is cancelled when the
        // activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WatermarkSaveJob(this, src, null));
    }

    /**
     * Draw one watermark entry onto the canvas at (x, y), sized by scaleRatio.
     */
    public static void drawWatermarkItem(
            Canvas canvas, WatermarkItem item,
            float x, float y,
            Paint textPaint, Paint imgPaint,
            float scaleRatio) {

        // save and restore bracket the rotation so it applies only to this item; the next item
        // drawn on the same canvas starts unrotated.
        canvas.save();
        // The pivot is the anchor point, so both text and bitmap turn about (x, y).
        canvas.rotate(item.rotation, x, y);

        // A text item with null or empty text, or an image item whose bitmap is null or recycled,
        // draws nothing, but the canvas state is still restored.
        if (item.isText && item.text != null && !item.text.isEmpty()) {
            // Font size is multiplied by scaleRatio; for example, 40 at a ratio of 0.5 gives 20.
            textPaint.setTextSize(item.textSize * scaleRatio);
            // The alpha is applied after the colour because setColor also replaces the paint's
            // alpha; the passed-in paints are changed and keep the last item's settings
            // afterwards.
            textPaint.setColor(0xFFFFFFFF);
            // Opacity 50 gives 50/100 × 255 = 127.5, which is truncated to 127.
            textPaint.setAlpha((int)(item.opacity / 100f * 255));
            textPaint.setTypeface(item.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // drawText treats (x, y) as the left end of the text baseline, so the text sits above
            // y.
            canvas.drawText(item.text, x, y, textPaint);
        } else if (!item.isText && item.bitmap != null && !item.bitmap.isRecycled()) {
            // A 200×100 bitmap with scale 0.5 and ratio 2 is drawn at 200×100.
            float w = item.bitmap.getWidth() * item.scale * scaleRatio;
            float h = item.bitmap.getHeight() * item.scale * scaleRatio;
            imgPaint.setAlpha((int)(item.opacity / 100f * 255));
            // top-left corner at (x, y), no centering offset
            android.graphics.RectF dst = new android.graphics.RectF(x, y, x + w, y + h);
            // A null source rectangle draws the whole bitmap, stretched into dst.
            canvas.drawBitmap(item.bitmap, null, dst, imgPaint);
        }

        canvas.restore();
    }

    /**
     * The banner loads on every resume, after the superclass has run its own resume handling.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adBannerLazy.getValue()).load();
    }

    /**
     * The banner is released before the superclass tears the activity down.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerLazy.getValue()).release();
        super.onDestroy();
    }

}
