/*
 * Runs a screen where the user picks an image, marks areas on it with a brush or rectangles, and
 * sends the image plus a mask bitmap to a coroutine for inpainting. createBinding inflates and
 * checks every view, setupViews shows only the pick card, and setupData wires the buttons, slider
 * and stroke listener. doInpaint picks its input as the last result, or else the original image,
 * and launches RemoveWatermarkCoroutine. saveResult launches SaveInpaintCoroutine. originalBitmap,
 * processedBitmap and inpaintJob are public fields shared with those helpers, and this class never
 * assigns either bitmap.
 */
package com.brisabex.offline.image.ui.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import app.binding2.ToolbarBinding;

import app.image.ui.ImageRemoveWatermarkPickerLauncher;
import app.image.ui.RemoveWatermarkCoroutine;
import app.image.ui.SaveInpaintCoroutine;

import app.ui.binding.ImageRemoveWatermarkBinding;

import com.brisabex.offline.image.ui.widget.MaskPaintView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.lazy.LazyValue;

import kotlinx.coroutines.BuildersKt;



import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;

/**
 * Remove Watermark screen — user picks an image, then draws a mask
 * with brush or rectangle on the image canvas. User can undo / clear /
 * pick another image / generate another result.
 */
public final class ImageRemoveWatermarkActivity
    extends BaseActivity<ImageRemoveWatermarkBinding> {

  /** Tag chung cho mọi Log trong luồng Remove Watermark — lọc: adb logcat -s RemoveWatermark */
  private static final String TAG_RWM = "RemoveWatermark";

  /**
   * Created on the first getValue call. setupViews binds it to the banner container, onResume
   * loads it and onDestroy releases it.
   */
  public final LazyValue<BannerAdHelper> adBannerHolder =
      new LazyValue<>(() -> new BannerAdHelper(this));

  /**
   * Used as the inpaint input only while processedBitmap is still null.
   */
  public Bitmap originalBitmap;
  /** Ảnh sau lần inpaint gần nhất (null nếu chưa xử lý). Dùng cho Generate lặp. */
  public Bitmap processedBitmap;
  /**
   * Kept so that a later doInpaint can cancel the earlier run before launching a new one.
   */
  public Job inpaintJob;

  /**
   * Registered as a field initializer because registerForActivityResult must be called before the
   * activity is started. Results go to a WatermarkMaskListener that holds this activity.
   */
  public final ActivityResultLauncher pickImageLauncher =
      registerForActivityResult(
          new StartActivityForResult(),
          new app.image.ui.WatermarkMaskListener(this));

  @Override
  public final ImageRemoveWatermarkBinding createBinding() {
    // Inflated with no parent and attachToRoot false; the root is cast to ConstraintLayout when
    // the binding is built.
    View root = getLayoutInflater().inflate(R.layout.activity_image_remove_watermark, null, false);
    // Every required child view must be present, otherwise report the missing id
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. For example, a layout without btn_undo leaves id = R.id.btn_undo, and the exception
    // below names that resource.
    missingId: {
      id = R.id.ad_banner_container;
      // The banner container is only checked for presence and is not stored in the binding;
      // setupViews finds it again by id.
      if ((FrameLayout) Utils.findChildViewById(root, id) == null) break missingId;
      id = R.id.bar_draw;
      LinearLayout barDraw = (LinearLayout) Utils.findChildViewById(root, id);
      if (barDraw == null) break missingId;
      id = R.id.btn_clear;
      MaterialButton btnClear = (MaterialButton) Utils.findChildViewById(root, id);
      if (btnClear == null) break missingId;
      id = R.id.btn_generate;
      MaterialButton btnGenerate = (MaterialButton) Utils.findChildViewById(root, id);
      if (btnGenerate == null) break missingId;
      id = R.id.btn_inpaint;
      MaterialButton btnInpaint = (MaterialButton) Utils.findChildViewById(root, id);
      if (btnInpaint == null) break missingId;
      id = R.id.btn_mode_brush;
      MaterialButton btnModeBrush = (MaterialButton) Utils.findChildViewById(root, id);
      if (btnModeBrush == null) break missingId;
      id = R.id.btn_mode_rect;
      MaterialButton btnModeRect = (MaterialButton) Utils.findChildViewById(root, id);
      if (btnModeRect == null) break missingId;
      id = R.id.btn_pick_again;
      MaterialButton btnPickAgain = (MaterialButton) Utils.findChildViewById(root, id);
      if (btnPickAgain == null) break missingId;
      id = R.id.btn_undo;
      MaterialButton btnUndo = (MaterialButton) Utils.findChildViewById(root, id);
      if (btnUndo == null) break missingId;
      id = R.id.card_pick;
      MaterialCardView cardPick = (MaterialCardView) Utils.findChildViewById(root, id);
      if (cardPick == null) break missingId;
      id = R.id.layout_brush_size;
      LinearLayout layoutBrushSize = (LinearLayout) Utils.findChildViewById(root, id);
      if (layoutBrushSize == null) break missingId;
      id = R.id.layout_draw;
      LinearLayout layoutDraw = (LinearLayout) Utils.findChildViewById(root, id);
      if (layoutDraw == null) break missingId;
      id = R.id.mask_paint_view;
      MaskPaintView maskPaintView = (MaskPaintView) Utils.findChildViewById(root, id);
      if (maskPaintView == null) break missingId;
      id = R.id.scroll_pick;
      NestedScrollView scrollPick = (NestedScrollView) Utils.findChildViewById(root, id);
      if (scrollPick == null) break missingId;
      id = R.id.slider_brush;
      Slider sliderBrush = (Slider) Utils.findChildViewById(root, id);
      if (sliderBrush == null) break missingId;
      id = R.id.toolbar;
      // Looked up as a plain View and only cast once it is known to exist.
      View toolbarView = Utils.findChildViewById(root, id);
      if (toolbarView == null) break missingId;
      MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
      ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
      id = R.id.tv_brush_size;
      TextView tvBrushSize = (TextView) Utils.findChildViewById(root, id);
      if (tvBrushSize == null) break missingId;
      return new ImageRemoveWatermarkBinding((ConstraintLayout) root, barDraw,
          btnClear, btnGenerate, btnInpaint, btnModeBrush,
          btnModeRect, btnPickAgain, btnUndo, cardPick,
          layoutBrushSize, layoutDraw, maskPaintView, scrollPick, sliderBrush,
          toolbarBinding, tvBrushSize);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact view.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void setupViews() {
    // The same binding root is passed so the helper can find ad_banner_container inside it.
    adBannerHolder.getValue().bind(getBinding().root, R.id.ad_banner_container, AdType.BANNER_TOP);
    getBinding().toolbarBinding.titleToolbar.setNavigationOnClickListener(v -> finish());
    getBinding().toolbarBinding.titleToolbar.setTitle(getString(R.string.rwm_title));
    // Initially show only the pick card
    getBinding().scrollPick.setVisibility(View.VISIBLE);
    getBinding().layoutDraw.setVisibility(View.GONE);
    getBinding().barDraw.setVisibility(View.GONE);
  }

  @Override
  public final void setupData() {
    // Both picker launchers are passed to the permission helper, which gets control before any
    // image is chosen.
    getBinding().cardPick.setOnClickListener(v -> {
      app.permission.PermissionHelper.request(this, new ImageRemoveWatermarkPickerLauncher(this, 1), new ImageRemoveWatermarkPickerLauncher(this, 2));
    });

    // The slider's float value is truncated, so 12.7 becomes a 12 px brush and the label reads "12
    // px".
    getBinding().sliderBrush.addOnChangeListener((s, v, u) -> {
      int size = (int) v;
      getBinding().maskPaintView.setBrushSize(size);
      getBinding().tvBrushSize.setText(size + " px");
    });

    getBinding().btnUndo.setOnClickListener(v -> getBinding().maskPaintView.undo());
    // Clearing empties both paths and rects, so updateButtonState then disables the inpaint
    // button.
    getBinding().btnClear.setOnClickListener(v -> {
      getBinding().maskPaintView.clear();
      updateButtonState();
    });

    // Inpaint passes true, so a press with no new mask saves the last result. Generate passes
    // false, so the same case only shows a toast.
    getBinding().btnInpaint.setOnClickListener(v -> doInpaint(true));
    getBinding().btnPickAgain.setOnClickListener(v -> app.permission.PermissionHelper.request(this, new ImageRemoveWatermarkPickerLauncher(this, 1), new ImageRemoveWatermarkPickerLauncher(this, 2)));
    getBinding().btnGenerate.setOnClickListener(v -> doInpaint(false));

    getBinding().btnModeBrush.setOnClickListener(v -> updateModeButtons(DRAW_MODE_BRUSH));
    getBinding().btnModeRect.setOnClickListener(v -> updateModeButtons(1));

    // Each finished stroke enables inpaint. It also disables generate, so the new mask must be
    // processed through inpaint first.
    getBinding().maskPaintView.setOnStrokeCompleteListener(() -> {
      updateButtonState();
      getBinding().btnGenerate.setEnabled(false);
    });

  }

  /**
   * A mask counts as present when there is at least one brush path or one rectangle. With no mask,
   * navigateOnSuccess true and an existing result, the result is saved instead of inpainted again;
   * otherwise the user gets the no-mask toast.
   */
  public final void doInpaint(boolean navigateOnSuccess) {
    // Check if user has drawn a mask
    boolean hasMask = !getBinding().maskPaintView.getPaths().isEmpty()
        || !getBinding().maskPaintView.getRects().isEmpty();
    if (!hasMask) {
      if (navigateOnSuccess && processedBitmap != null) {
        saveResult(processedBitmap);
      } else {
        showToastRes(R.string.rwm_no_mask);
      }
      return;
    }

    // Input là processedBitmap, hoặc originalBitmap nếu chưa xử lý lần nào.
    Bitmap src = (processedBitmap != null) ? processedBitmap : originalBitmap;
    // Returns silently when no image has been picked yet.
    if (src == null) return;

    Bitmap mask = getBinding().maskPaintView.getMaskBitmap();
    // When the view cannot produce a mask, the run is skipped. An inpaint press that already has a
    // result still saves it.
    if (mask == null) {
      Log.e(TAG_RWM, "getMaskBitmap returned null");
      if (navigateOnSuccess && processedBitmap != null) {
        saveResult(processedBitmap);
      }
      return;
    }
    Log.d(TAG_RWM, "doInpaint: src=" + src.getWidth() + "x" + src.getHeight()
        + ", mask=" + mask.getWidth() + "x" + mask.getHeight() + ", navigate=" + navigateOnSuccess);

    // Both buttons are disabled and relabelled before the launch. This method never re-enables
    // them.
    getBinding().btnInpaint.setEnabled(false);
    getBinding().btnGenerate.setEnabled(false);
    getBinding().btnInpaint.setText(getString(R.string.rwm_processing));

    // Cancelling first stops a new run from racing an earlier one for the same screen.
    if (inpaintJob != null) Utils.cancel(inpaintJob);
    // Launched in the lifecycle scope, so it is cancelled when the activity is destroyed. The last
    // null argument is the coroutine's starting continuation.
    inpaintJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveWatermarkCoroutine(mask, this, navigateOnSuccess, src, null));
  }

  public final void saveResult(Bitmap bmp) {
    // The returned job is not kept, so doInpaint's cancel never stops a save.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveInpaintCoroutine(this, bmp, null));
  }

  /**
   * Only the inpaint button follows the mask state here; generate is handled by the stroke
   * listener and doInpaint.
   */
  private void updateButtonState() {
    boolean hasAny = !getBinding().maskPaintView.getPaths().isEmpty()
        || !getBinding().maskPaintView.getRects().isEmpty();
    getBinding().btnInpaint.setEnabled(hasAny);
  }

  /**
   * Brush mode is 0. The rectangle button passes the literal 1.
   */
  public static final int DRAW_MODE_BRUSH = 0;

  public final void updateModeButtons(int mode) {
    // The view gets the new mode before the buttons are restyled.
    getBinding().maskPaintView.setDrawMode(mode);
    // Only 0 is treated as brush. Any other value hides the brush size row and styles the
    // rectangle button as active.
    if (mode == DRAW_MODE_BRUSH) {
      getBinding().layoutBrushSize.setVisibility(View.VISIBLE);
      // Brush active — filled
      getBinding().btnModeBrush.setBackgroundColor(0xFFE8F4FE);
      getBinding().btnModeBrush.setTextColor(0xFF1677FF);
      getBinding().btnModeBrush.setStrokeColor(android.content.res.ColorStateList.valueOf(0xFF1677FF));
      // Rect — outlined
      getBinding().btnModeRect.setBackgroundColor(android.graphics.Color.TRANSPARENT);
      getBinding().btnModeRect.setTextColor(0xFF86909C);
      getBinding().btnModeRect.setStrokeColor(android.content.res.ColorStateList.valueOf(0xFFE0E0E0));
    } else {
      getBinding().layoutBrushSize.setVisibility(View.GONE);
      // Rect active — filled
      getBinding().btnModeRect.setBackgroundColor(0xFFE8F4FE);
      getBinding().btnModeRect.setTextColor(0xFF1677FF);
      getBinding().btnModeRect.setStrokeColor(android.content.res.ColorStateList.valueOf(0xFF1677FF));
      // Brush — outlined
      getBinding().btnModeBrush.setBackgroundColor(android.graphics.Color.TRANSPARENT);
      getBinding().btnModeBrush.setTextColor(0xFF86909C);
      getBinding().btnModeBrush.setStrokeColor(android.content.res.ColorStateList.valueOf(0xFFE0E0E0));
    }
  }

  @Override
  public final void onDestroy() {
    // Released before super.onDestroy so the helper is cleaned up while the activity still exists.
    adBannerHolder.getValue().release();
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Loaded again on every resume, not only on the first start.
    adBannerHolder.getValue().load();
  }

    /** The view lookup and Kotlin runtime members this screen calls, under the name it uses. */
    static final class Utils {
        static void cancel(kotlinx.coroutines.Job job) {
            // Cancels with no cause, so the job ends with a default cancellation.
            kotlinx.coroutines.JobKt.cancel(job, null);
        }

        static android.view.View findChildViewById(android.view.View root, int id) {
            // Returns null when the id is absent, which createBinding depends on to detect missing
            // views.
            return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        }
    }
}
