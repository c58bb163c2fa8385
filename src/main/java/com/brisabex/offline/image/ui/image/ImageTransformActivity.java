/*
 * Runs a one-screen image editor that switches between a pick state and an edit state. setupViews
 * wires the banner ad, toolbar and chip lists, sets the labels to zero and starts in the pick
 * state. setupData then attaches listeners to tabs, chips, seek bars and buttons. showSourceImage
 * moves to editing once sourceBitmap is set. The edit settings live in the rotation, flip,
 * straighten, corner and ratio fields, and applyTransforms rebuilds the preview from sourceBitmap
 * on every call rather than from the previous preview. Tab and chip positions are plain indexes
 * shared by the lists built here, showPanel, ratioLabels and cornerPresets.
 */
package com.brisabex.offline.image.ui.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.activity.callback.CallbackDispatcher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.ui.binding.CropBinding;
import androidx.activity.result.ActivityResultLauncher;
import app.lazy.LazyValue;
import app.binding2.ToolbarBinding;
import app.image.ui.LayoutBoundsListener;
import app.image.ui.ImageTransformPickerLauncher;
import app.image.ui.MultiActionClickListener;
import app.image.ui.TransformClickListener;
import app.image.ui.TransformOptionClickListener;
import app.image.ui.TransformSeekListener;

import com.brisabex.offline.image.ui.widget.CropOverlayView;
import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import java.util.List;

public final class ImageTransformActivity extends BaseActivity {
    /**
     * Assigned in the static block rather than at the declaration, so it is not a compile-time
     * constant and readers load the field at run time; its value is 0.
     */
    public static final int DEFAULT_TAB;
    /**
     * Stays null until an image is set; showSourceImage and applyTransforms return at once while
     * it is null.
     */
    public Bitmap sourceBitmap;
    public Bitmap exportBitmap;
    /**
     * Whole degrees, added to straightenAngle in applyTransforms to give the total rotation.
     */
    public int rotation;
    /**
     * Mirrors left to right about the image centre, applied after the rotation in applyTransforms.
     */
    public boolean flipHorizontal;
    public boolean flipVertical;
    /**
     * Whole degrees of fine tilt; resetTransforms pairs its value of 0 with a seek bar progress of
     * 45.
     */
    public int straightenAngle;
    /**
     * Corner radius as a percentage of the shorter side; 0 makes applyTransforms skip rounding
     * entirely.
     */
    public int cornerPercent;
    /**
     * Index into ratioChips and ratioLabels, which share one order; 0 is the "free" entry.
     */
    public int selectedRatio;
    /**
     * Null until setupViews fills it, so setupData and selectRatioChip rely on setupViews having
     * run first.
     */
    public List<TextView> ratioChips;
    public List<TextView> cornerChips;
    /**
     * setupViews, onResume and onDestroy each read the ad helper through getValue.
     */
    public final LazyValue bannerAdHelper;
    /**
     * Registered while the activity is being constructed, which satisfies the AndroidX rule that
     * result launchers be registered before the activity reaches the started state.
     */
    public final ActivityResultLauncher pickImageLauncher;
    /**
     * Same order as ratioChips, so index 6 is "16:9" in both lists.
     */
    public final List<String> ratioLabels;
    /**
     * Percentages in the same order as cornerChips (none, small, medium, circle); 50 matches the
     * circle case described on roundCorners.
     */
    public final int[] cornerPresets;

    static {
        DEFAULT_TAB = 0;
    }

    public ImageTransformActivity() {
        // The helper is not built here; only its initializer is stored, and the LazyValue wrapping
        // it is what the three ad calls read.
        ImageTransformPickerLauncher initializer = new ImageTransformPickerLauncher(this, 0);
        bannerAdHelper = new LazyValue(initializer);
        StartActivityForResult contract = new StartActivityForResult();
        // Registration must happen here, during construction, for the reason given on the field.
        pickImageLauncher = registerForActivityResult(contract, new CallbackDispatcher(this, 20));
        ratioLabels = kotlin.collections.ArraysKt.asList(new String[]{"free", "1:1", "4:3", "3:4", "3:2", "2:3", "16:9", "9:16"});
        cornerPresets = new int[]{0, 15, 30, 50};
    }

    /**
     * Performs the same cast the instance methods do inline; it throws ClassCastException if the
     * base binding is of any other type.
     */
    public static final CropBinding bindingOf(ImageTransformActivity activity) {
        return (CropBinding) activity.getBinding();
    }

    /**
     * This always returns a new bitmap the size of the input. For a 400x300 image at 50 percent,
     * the radius is 300 * 50 / 100 = 150. At 50 percent a square image becomes a circle.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int percent) {
        // ARGB_8888 gives the output an alpha channel, so pixels outside the rounded rectangle
        // stay transparent instead of turning black.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved edge of the mask.
        Paint paint = new Paint(1);
        RectF rectF = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
        // The radius is the given percentage of the shorter side.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) * percent / 100.0F;
        // The rounded rectangle is drawn first as an opaque mask; it is the destination for the
        // next draw.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN keeps source pixels only where the destination already has alpha. Setting it
        // before drawing the mask would composite the mask against the empty canvas and leave
        // nothing visible.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return output;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent, so the root is detached; the returned binding holds it and
        // attaches nothing itself.
        View view = getLayoutInflater().inflate(R.layout.activity_image_transform, null, false);
        int id;
        // Each lookup that fails breaks out of this block to the exception below. The only normal
        // exit is the return at its end.
        missingId:
        {
            // id is assigned before every lookup so that after a break it still holds the ID that
            // was missing, which the error message then names.
            id = R.id.ad_banner_container;
            // Some views, including this container, the bottom bar container, the tab bar and the
            // tab icons, are only checked for presence and are not kept in the binding.
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.bottom_bar_container;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.bottom_bar_export;
            LinearLayout bottomBarExport = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (bottomBarExport == null) {
                break missingId;
            }
            id = R.id.bottom_bar_pick;
            LinearLayout bottomBarPick = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (bottomBarPick == null) {
                break missingId;
            }
            id = R.id.btn_apply;
            MaterialButton btnApply = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnApply == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_continue_edit;
            MaterialButton btnContinueEdit = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnContinueEdit == null) {
                break missingId;
            }
            id = R.id.btn_flip_h;
            TextView btnFlipH = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnFlipH == null) {
                break missingId;
            }
            id = R.id.btn_flip_v;
            TextView btnFlipV = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnFlipV == null) {
                break missingId;
            }
            id = R.id.btn_generate;
            MaterialButton btnGenerate = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnGenerate == null) {
                break missingId;
            }
            id = R.id.btn_pick;
            MaterialButton btnPick = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnPick == null) {
                break missingId;
            }
            id = R.id.btn_rotate_left;
            TextView btnRotateLeft = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnRotateLeft == null) {
                break missingId;
            }
            id = R.id.btn_rotate_right;
            TextView btnRotateRight = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnRotateRight == null) {
                break missingId;
            }
            id = R.id.btn_straighten_reset;
            TextView btnStraightenReset = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnStraightenReset == null) {
                break missingId;
            }
            id = R.id.card_export_info;
            MaterialCardView cardExportInfo = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardExportInfo == null) {
                break missingId;
            }
            id = R.id.card_export_preview;
            MaterialCardView cardExportPreview = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardExportPreview == null) {
                break missingId;
            }
            id = R.id.card_features;
            MaterialCardView cardFeatures = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardFeatures == null) {
                break missingId;
            }
            id = R.id.card_pick_hint;
            MaterialCardView cardPickHint = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardPickHint == null) {
                break missingId;
            }
            id = R.id.chip_1_1;
            TextView chip11 = (TextView) ViewBindings.findChildViewById(view, id);
            if (chip11 == null) {
                break missingId;
            }
            id = R.id.chip_16_9;
            TextView chip169 = (TextView) ViewBindings.findChildViewById(view, id);
            if (chip169 == null) {
                break missingId;
            }
            id = R.id.chip_2_3;
            TextView chip23 = (TextView) ViewBindings.findChildViewById(view, id);
            if (chip23 == null) {
                break missingId;
            }
            id = R.id.chip_3_2;
            TextView chip32 = (TextView) ViewBindings.findChildViewById(view, id);
            if (chip32 == null) {
                break missingId;
            }
            id = R.id.chip_3_4;
            TextView chip34 = (TextView) ViewBindings.findChildViewById(view, id);
            if (chip34 == null) {
                break missingId;
            }
            id = R.id.chip_4_3;
            TextView chip43 = (TextView) ViewBindings.findChildViewById(view, id);
            if (chip43 == null) {
                break missingId;
            }
            id = R.id.chip_9_16;
            TextView chip916 = (TextView) ViewBindings.findChildViewById(view, id);
            if (chip916 == null) {
                break missingId;
            }
            id = R.id.chip_corner_circle;
            TextView chipCornerCircle = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipCornerCircle == null) {
                break missingId;
            }
            id = R.id.chip_corner_medium;
            TextView chipCornerMedium = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipCornerMedium == null) {
                break missingId;
            }
            id = R.id.chip_corner_none;
            TextView chipCornerNone = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipCornerNone == null) {
                break missingId;
            }
            id = R.id.chip_corner_small;
            TextView chipCornerSmall = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipCornerSmall == null) {
                break missingId;
            }
            id = R.id.chip_free;
            TextView chipFree = (TextView) ViewBindings.findChildViewById(view, id);
            if (chipFree == null) {
                break missingId;
            }
            id = R.id.crop_overlay;
            CropOverlayView cropOverlay = (CropOverlayView) ViewBindings.findChildViewById(view, id);
            if (cropOverlay == null) {
                break missingId;
            }
            id = R.id.header_pick;
            PageHeaderView headerPick = (PageHeaderView) ViewBindings.findChildViewById(view, id);
            if (headerPick == null) {
                break missingId;
            }
            id = R.id.iv_edit_preview;
            ImageView ivEditPreview = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivEditPreview == null) {
                break missingId;
            }
            id = R.id.iv_export_preview;
            ImageView ivExportPreview = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivExportPreview == null) {
                break missingId;
            }
            id = R.id.layout_edit_controls;
            LinearLayout layoutEditControls = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutEditControls == null) {
                break missingId;
            }
            id = R.id.layout_edit_image;
            FrameLayout layoutEditImage = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (layoutEditImage == null) {
                break missingId;
            }
            id = R.id.panel_corner;
            LinearLayout panelCorner = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (panelCorner == null) {
                break missingId;
            }
            id = R.id.panel_crop;
            HorizontalScrollView panelCrop = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
            if (panelCrop == null) {
                break missingId;
            }
            id = R.id.panel_flip;
            LinearLayout panelFlip = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (panelFlip == null) {
                break missingId;
            }
            id = R.id.panel_rotate;
            LinearLayout panelRotate = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (panelRotate == null) {
                break missingId;
            }
            id = R.id.panel_straighten;
            LinearLayout panelStraighten = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (panelStraighten == null) {
                break missingId;
            }
            id = R.id.scroll_content;
            NestedScrollView scrollContent = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollContent == null) {
                break missingId;
            }
            id = R.id.seekbar_corner;
            SeekBar seekbarCorner = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekbarCorner == null) {
                break missingId;
            }
            id = R.id.seekbar_rotate;
            SeekBar seekbarRotate = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekbarRotate == null) {
                break missingId;
            }
            id = R.id.seekbar_straighten;
            SeekBar seekbarStraighten = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekbarStraighten == null) {
                break missingId;
            }
            id = R.id.tab_bar;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tab_corner;
            LinearLayout tabCorner = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tabCorner == null) {
                break missingId;
            }
            id = R.id.tab_corner_icon;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tab_corner_label;
            TextView tabCornerLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tabCornerLabel == null) {
                break missingId;
            }
            id = R.id.tab_crop;
            LinearLayout tabCrop = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tabCrop == null) {
                break missingId;
            }
            id = R.id.tab_crop_icon;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tab_crop_label;
            TextView tabCropLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tabCropLabel == null) {
                break missingId;
            }
            id = R.id.tab_flip;
            LinearLayout tabFlip = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tabFlip == null) {
                break missingId;
            }
            id = R.id.tab_flip_icon;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tab_flip_label;
            TextView tabFlipLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tabFlipLabel == null) {
                break missingId;
            }
            id = R.id.tab_rotate;
            LinearLayout tabRotate = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tabRotate == null) {
                break missingId;
            }
            id = R.id.tab_rotate_icon;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tab_rotate_label;
            TextView tabRotateLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tabRotateLabel == null) {
                break missingId;
            }
            id = R.id.tab_straighten;
            LinearLayout tabStraighten = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tabStraighten == null) {
                break missingId;
            }
            id = R.id.tab_straighten_icon;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tab_straighten_label;
            TextView tabStraightenLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tabStraightenLabel == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar is wrapped in its own nested binding, which later code reaches as
            // binding.toolbar.toolbar.
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
            id = R.id.tv_corner_radius;
            TextView tvCornerRadius = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvCornerRadius == null) {
                break missingId;
            }
            id = R.id.tv_privacy;
            TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvPrivacy == null) {
                break missingId;
            }
            id = R.id.tv_rotate_angle;
            TextView tvRotateAngle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvRotateAngle == null) {
                break missingId;
            }
            id = R.id.tv_straighten_angle;
            TextView tvStraightenAngle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStraightenAngle == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's top element must be one; any
            // other type throws ClassCastException.
            return new CropBinding((ConstraintLayout) view, bottomBarExport, bottomBarPick, btnApply, btnCancel,
                    btnContinueEdit, btnFlipH, btnFlipV, btnGenerate, btnPick, btnRotateLeft, btnRotateRight,
                    btnStraightenReset, cardExportInfo, cardExportPreview, cardFeatures, cardPickHint, chip11,
                    chip169, chip23, chip32, chip34, chip43, chip916, chipCornerCircle, chipCornerMedium,
                    chipCornerNone, chipCornerSmall, chipFree, cropOverlay, headerPick, ivEditPreview,
                    ivExportPreview, layoutEditControls, layoutEditImage, panelCorner, panelCrop, panelFlip,
                    panelRotate, panelStraighten, scrollContent, seekbarCorner, seekbarRotate, seekbarStraighten,
                    tabCorner, tabCornerLabel, tabCrop, tabCropLabel, tabFlip, tabFlipLabel, tabRotate,
                    tabRotateLabel, tabStraighten, tabStraightenLabel, toolbarBinding, tvCornerRadius, tvPrivacy,
                    tvRotateAngle, tvStraightenAngle);
        }
        // Reached only through a break; the resource name of the failing id turns the error into a
        // readable layout problem rather than a bare null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        CropBinding binding = (CropBinding) getBinding();
        // The hint card and the pick button both get a TransformClickListener, with different
        // codes (0 and 5).
        binding.cardPickHint.setOnClickListener(new TransformClickListener(this, 0));
        binding.btnPick.setOnClickListener(new TransformClickListener(this, 5));
        // The list order crop, rotate, flip, straighten, corner matches the panel numbers in
        // showPanel, 0 through 4.
        List<LinearLayout> tabs = kotlin.collections.ArraysKt.asList(new LinearLayout[]{binding.tabCrop, binding.tabRotate,
                binding.tabFlip, binding.tabStraighten, binding.tabCorner});
        List<TextView> tabLabels = kotlin.collections.ArraysKt.asList(new TextView[]{binding.tabCropLabel, binding.tabRotateLabel,
                binding.tabFlipLabel, binding.tabStraightenLabel, binding.tabCornerLabel});
        int tabIndex = 0;
        for (LinearLayout tab : tabs) {
            // Each listener captures its tab's position together with the full label list, so
            // reordering either list changes which tab maps to which index.
            tab.setOnClickListener(new MultiActionClickListener(this, tabIndex, tabLabels, 1));
            tabIndex++;
        }
        int ratioIndex = 0;
        // ratioChips is only assigned in setupViews; if this ran first, iterating the null list
        // would throw NullPointerException.
        for (TextView chip : ratioChips) {
            chip.setOnClickListener(new TransformOptionClickListener(this, ratioIndex, 0));
            ratioIndex++;
        }
        binding.btnRotateLeft.setOnClickListener(new TransformClickListener(this, 6));
        binding.btnRotateRight.setOnClickListener(new TransformClickListener(this, 7));
        // Three seek bars share TransformSeekListener and are told apart only by its second
        // argument (2 rotate, 0 straighten, 1 corner).
        binding.seekbarRotate.setOnSeekBarChangeListener(new TransformSeekListener(this, 2));
        binding.btnFlipH.setOnClickListener(new TransformClickListener(this, 8));
        binding.btnFlipV.setOnClickListener(new TransformClickListener(this, 9));
        binding.seekbarStraighten.setOnSeekBarChangeListener(new TransformSeekListener(this, 0));
        binding.btnStraightenReset.setOnClickListener(new TransformClickListener(this, 10));
        binding.seekbarCorner.setOnSeekBarChangeListener(new TransformSeekListener(this, 1));
        int cornerIndex = 0;
        // Corner chip positions match cornerPresets, so chip 3 pairs with 50.
        for (TextView chip : cornerChips) {
            chip.setOnClickListener(new TransformOptionClickListener(this, cornerIndex, 1));
            cornerIndex++;
        }
        // The cancel, apply, continue and generate buttons use codes 1 to 4 of the same listener
        // class as the tool buttons above.
        binding.btnCancel.setOnClickListener(new TransformClickListener(this, 1));
        binding.btnApply.setOnClickListener(new TransformClickListener(this, 2));
        binding.btnContinueEdit.setOnClickListener(new TransformClickListener(this, 3));
        binding.btnGenerate.setOnClickListener(new TransformClickListener(this, 4));
    }

    @Override
    public final void setupViews() {
        CropBinding binding = (CropBinding) getBinding();
        // The banner goes into ad_banner_container inside the root; createBinding only verified
        // that this container exists.
        BannerAdHelper adHelper = (BannerAdHelper) bannerAdHelper.getValue();
        ConstraintLayout root = (ConstraintLayout) binding.getRoot();
        adHelper.bind(root, R.id.ad_banner_container, AdType.BANNER_TOP);
        // The navigation icon is handled by code 11 of the shared click listener.
        binding.toolbar.toolbar.setNavigationOnClickListener(new TransformClickListener(this, 11));
        binding.toolbar.toolbar.setTitle(getString(R.string.transform_title));
        // These lists are built here and not in setupData because setupData iterates them to
        // attach listeners.
        ratioChips = kotlin.collections.ArraysKt.asList(new TextView[]{binding.chipFree, binding.chip11, binding.chip43,
                binding.chip34, binding.chip32, binding.chip23, binding.chip169, binding.chip916});
        cornerChips = kotlin.collections.ArraysKt.asList(new TextView[]{binding.chipCornerNone, binding.chipCornerSmall,
                binding.chipCornerMedium, binding.chipCornerCircle});
        // All three value labels start at 0, the same text resetTransforms writes.
        binding.tvRotateAngle.setText(getString(R.string.transform_rotate_angle, Integer.valueOf(0)));
        binding.tvStraightenAngle.setText(getString(R.string.transform_straighten_label, Integer.valueOf(0)));
        binding.tvCornerRadius.setText(getString(R.string.transform_corner_label, Integer.valueOf(0)));
        // The screen always opens in the pick state, whatever state the fields hold.
        showPickState();
    }

    /**
     * Shows the untransformed source; it neither resets nor applies the edit fields.
     */
    public final void showSourceImage() {
        Bitmap bitmap = sourceBitmap;
        if (bitmap == null) {
            return;
        }
        CropBinding binding = (CropBinding) getBinding();
        binding.ivEditPreview.setImageBitmap(bitmap);
        // Visibility 8 is View.GONE and 0 is View.VISIBLE; the picking content and both bottom
        // bars are removed from layout while editing.
        binding.scrollContent.setVisibility(8);
        binding.layoutEditImage.setVisibility(0);
        binding.layoutEditControls.setVisibility(0);
        binding.bottomBarPick.setVisibility(8);
        binding.bottomBarExport.setVisibility(8);
        // Editing always opens on the crop panel, which also shows the crop overlay.
        showPanel(0);
        // Registered after the visibility changes so the listener is called on the layout pass
        // that gives the preview its editing size, with the bitmap passed along.
        binding.ivEditPreview.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutBoundsListener(this, bitmap, 1));
    }

    /**
     * Rebuilds the preview from sourceBitmap on every call, so repeated calls do not stack edits.
     * The result is only set on the image view; no field keeps it.
     */
    public final void applyTransforms() {
        Bitmap bitmap = sourceBitmap;
        if (bitmap == null) {
            return;
        }
        // For example, rotation 90 and straightenAngle -5 give 85 degrees.
        float angle = rotation + straightenAngle;
        // With no rotation and no flip the source bitmap is used as it is, so no transformed copy
        // is made.
        if (angle != 0.0F || flipHorizontal || flipVertical) {
            Matrix matrix = new Matrix();
            if (angle != 0.0F) {
                // Rotation pivots on the bitmap centre; each post call puts its step after the
                // ones already added, so rotation comes first.
                matrix.postRotate(angle, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            }
            if (flipHorizontal) {
                // The flips also pivot on the original centre and act on the already rotated
                // image.
                matrix.postScale(-1.0F, 1.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            }
            if (flipVertical) {
                matrix.postScale(1.0F, -1.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            }
            // The output has the size of the transformed bounds. For a 400x300 bitmap at 30
            // degrees that is about 400·cos30 + 300·sin30 ≈ 496 wide and 400·sin30 + 300·cos30 ≈
            // 460 high, with transparent corners; filtering is on.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int corner = cornerPercent;
        // With corner 0 and no other edit, the preview shows sourceBitmap itself.
        Bitmap result = corner > 0 ? roundCorners(bitmap, corner) : bitmap;
        ((CropBinding) getBinding()).ivEditPreview.setImageBitmap(result);
    }

    /**
     * Sets every edit field back to neutral and syncs the controls and labels, but does not redraw
     * the preview.
     */
    public final void resetTransforms() {
        rotation = 0;
        flipHorizontal = false;
        flipVertical = false;
        straightenAngle = 0;
        cornerPercent = 0;
        selectedRatio = 0;
        CropBinding binding = (CropBinding) getBinding();
        binding.seekbarRotate.setProgress(0);
        // The straighten bar rests at progress 45 while straightenAngle is set to 0.
        binding.seekbarStraighten.setProgress(45);
        binding.seekbarCorner.setProgress(0);
        binding.tvRotateAngle.setText(getString(R.string.transform_rotate_angle, Integer.valueOf(0)));
        binding.tvStraightenAngle.setText(getString(R.string.transform_straighten_label, Integer.valueOf(0)));
        binding.tvCornerRadius.setText(getString(R.string.transform_corner_label, Integer.valueOf(0)));
        // Also clears the crop frame so a new edit starts without a leftover selection.
        binding.cropOverlay.reset();
        // selectedRatio is already 0 here, so the "free" chip gets the selected style.
        selectRatioChip();
        // -1 matches no index, so every corner chip is shown unselected, even though cornerPercent
        // is 0.
        selectCornerChip(-1);
    }

    /**
     * panel 0 crop, 1 rotate, 2 flip, 3 straighten, 4 corner; exactly one panel is visible for 0
     * to 4, and any other value hides all of them.
     */
    public final void showPanel(int panel) {
        CropBinding binding = (CropBinding) getBinding();
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden panels take no space.
        binding.panelCrop.setVisibility(panel == 0 ? 0 : 8);
        binding.panelRotate.setVisibility(panel == 1 ? 0 : 8);
        binding.panelFlip.setVisibility(panel == 2 ? 0 : 8);
        binding.panelStraighten.setVisibility(panel == 3 ? 0 : 8);
        binding.panelCorner.setVisibility(panel == 4 ? 0 : 8);
        // The crop frame is only shown together with the crop panel.
        binding.cropOverlay.setVisibility(panel == 0 ? 0 : 8);
    }

    /**
     * Opposite of showSourceImage: it shows the pick content and pick bar and hides the edit views
     * and both export cards.
     */
    public final void showPickState() {
        CropBinding binding = (CropBinding) getBinding();
        binding.scrollContent.setVisibility(0);
        binding.headerPick.setVisibility(0);
        binding.cardPickHint.setVisibility(0);
        binding.cardFeatures.setVisibility(0);
        binding.cardExportPreview.setVisibility(8);
        binding.cardExportInfo.setVisibility(8);
        binding.tvPrivacy.setVisibility(0);
        binding.layoutEditImage.setVisibility(8);
        binding.layoutEditControls.setVisibility(8);
        binding.bottomBarPick.setVisibility(0);
        binding.bottomBarExport.setVisibility(8);
    }

    /**
     * Highlights the chip at selectedIndex and restyles all others as unselected; an index outside
     * 0 to 3 leaves none highlighted.
     */
    public final void selectCornerChip(int selectedIndex) {
        int index = 0;
        for (TextView chip : cornerChips) {
            boolean selected = index == selectedIndex;
            chip.setBackgroundResource(selected ? R.drawable.bg_dpi_chip_selected : R.drawable.bg_input_field);
            chip.setTextColor(selected ? -15304705 : -14868183);
            index++;
        }
    }

    /**
     * Same styling as selectCornerChip, but the index comes from the selectedRatio field rather
     * than a parameter.
     */
    public final void selectRatioChip() {
        int index = 0;
        for (TextView chip : ratioChips) {
            boolean selected = index == selectedRatio;
            chip.setBackgroundResource(selected ? R.drawable.bg_dpi_chip_selected : R.drawable.bg_input_field);
            chip.setTextColor(selected ? -15304705 : -14868183);
            index++;
        }
    }

    /**
     * The ad helper is released before the base class tears the activity down.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) bannerAdHelper.getValue()).release();
        super.onDestroy();
    }

    /**
     * The ad is loaded after the base class has resumed, so it runs on every return to the screen
     * and not only the first.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) bannerAdHelper.getValue()).load();
    }
}
