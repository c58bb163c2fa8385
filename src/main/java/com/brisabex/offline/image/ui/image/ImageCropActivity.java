/*
 * Runs a three-stage image screen: a pick stage, a crop stage built around the chosen bitmap, and
 * a result area, each shown by toggling whole groups of views between visible and gone.
 * createBinding inflates the layout and resolves every required view into one binding, failing
 * fast with the resource name of the first absent view. setupListeners and setupViews then wire
 * the buttons and toolbar to CropActionListener instances told apart by an integer index, attach
 * the banner helper, and open in the pick stage. The picked image lives in sourceBitmap, which
 * showCropImage reads to enter the crop stage. The banner helper follows the activity lifecycle:
 * bound in setupViews, loaded on every onResume, released in onDestroy.
 */
package com.brisabex.offline.image.ui.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.ui.binding.ImageCropBinding;
import app.activity.callback.CallbackDispatcher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.permission.PermissionHelper;
import androidx.activity.result.ActivityResultLauncher;
import app.lazy.LazyValue;
import app.binding2.ToolbarBinding;
import app.image.ui.CropActionListener;
import app.image.ui.ImagePickerLauncher;
import app.image.ui.LayoutBoundsListener;


import com.brisabex.offline.image.ui.widget.CropOverlayView;
import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import java.io.File;

/**
 * 图片裁切页。
 */
public final class ImageCropActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    /**
     * Every use casts this lazy value to BannerAdHelper: setupViews binds it into the layout,
     * onResume loads it and onDestroy releases it, so all three calls go through this one field.
     */
    public final LazyValue adManagerLazy = new LazyValue(new ImagePickerLauncher(this, 0));

    /**
     * AndroidX only accepts registerForActivityResult before the activity reaches STARTED, so
     * registering in a field initializer, which runs during construction, meets that rule; moving
     * this into a click handler would throw. Results go to CallbackDispatcher with index 13.
     */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 13));

    /**
     * Image the crop stage works on; while it is null, showCropImage returns without touching any
     * view, so the screen stays where it was.
     */
    public Bitmap sourceBitmap;

    /**
     * Public like sourceBitmap so that objects holding this activity can set or read it; no method
     * in this class reads or writes it.
     */
    public Bitmap croppedBitmap;

    /**
     * Public file reference, likewise not touched by the methods of this class.
     */
    public File croppedFile;

    /**
     * Resolves the views in a fixed order, nesting one null check per view; only when all of them
     * are found does it build the binding, and otherwise it falls through to the throw at the end.
     */
    @Override
    public final ViewBinding createBinding() {
        // Inflating with a null parent and attachToRoot false returns the layout's own root view,
        // which the binding then wraps as its root.
        View view = getLayoutInflater().inflate(R.layout.activity_image_crop, null, false);
        // id is updated just before each lookup, so when the chain falls through it still holds
        // the id that returned null; for example, if bottom_bar_pick is absent, id equals
        // R.id.bottom_bar_pick and the message names that view.
        int id = R.id.ad_banner_container;
        // The banner container must exist but is not passed to the binding; setupViews reaches it
        // again by id through BannerAdHelper.bind.
        FrameLayout adBannerContainer = (FrameLayout) ViewFinder.findViewChildById(view, R.id.ad_banner_container);
        // k carries the result of the latest null check; each nested block runs only while every
        // lookup so far has found its view.
        boolean k = (adBannerContainer != null);
        if (k != false) {
            id = R.id.bottom_bar_container;
            FrameLayout bottomBarContainer = (FrameLayout) ViewFinder.findViewChildById(view, R.id.bottom_bar_container);
            k = (bottomBarContainer != null);
            if (k != false) {
                id = R.id.bottom_bar_crop;
                LinearLayout bottomBarCrop = (LinearLayout) ViewFinder.findViewChildById(view, R.id.bottom_bar_crop);
                k = (bottomBarCrop != null);
                if (k != false) {
                    id = R.id.bottom_bar_pick;
                    LinearLayout bottomBarPick = (LinearLayout) ViewFinder.findViewChildById(view, R.id.bottom_bar_pick);
                    k = (bottomBarPick != null);
                    if (k != false) {
                        id = R.id.bottom_bar_result;
                        LinearLayout bottomBarResult = (LinearLayout) ViewFinder.findViewChildById(view, R.id.bottom_bar_result);
                        k = (bottomBarResult != null);
                        if (k != false) {
                            id = R.id.btn_continue_crop;
                            MaterialButton btnContinueCrop = (MaterialButton) ViewFinder.findViewChildById(view, R.id.btn_continue_crop);
                            k = (btnContinueCrop != null);
                            if (k != false) {
                                id = R.id.btn_crop_back;
                                MaterialButton btnCropBack = (MaterialButton) ViewFinder.findViewChildById(view, R.id.btn_crop_back);
                                k = (btnCropBack != null);
                                if (k != false) {
                                    id = R.id.btn_crop_confirm;
                                    MaterialButton btnCropConfirm = (MaterialButton) ViewFinder.findViewChildById(view, R.id.btn_crop_confirm);
                                    k = (btnCropConfirm != null);
                                    if (k != false) {
                                        id = R.id.btn_crop_reset;
                                        MaterialButton btnCropReset = (MaterialButton) ViewFinder.findViewChildById(view, R.id.btn_crop_reset);
                                        k = (btnCropReset != null);
                                        if (k != false) {
                                            id = R.id.btn_generate;
                                            MaterialButton btnGenerate = (MaterialButton) ViewFinder.findViewChildById(view, R.id.btn_generate);
                                            k = (btnGenerate != null);
                                            if (k != false) {
                                                id = R.id.btn_pick;
                                                MaterialButton btnPick = (MaterialButton) ViewFinder.findViewChildById(view, R.id.btn_pick);
                                                k = (btnPick != null);
                                                if (k != false) {
                                                    id = R.id.btn_reupload;
                                                    MaterialButton btnReupload = (MaterialButton) ViewFinder.findViewChildById(view, R.id.btn_reupload);
                                                    k = (btnReupload != null);
                                                    if (k != false) {
                                                        id = R.id.card_pick_hint;
                                                        MaterialCardView cardPickHint = (MaterialCardView) ViewFinder.findViewChildById(view, R.id.card_pick_hint);
                                                        k = (cardPickHint != null);
                                                        if (k != false) {
                                                            id = R.id.card_result_info;
                                                            MaterialCardView cardResultInfo = (MaterialCardView) ViewFinder.findViewChildById(view, R.id.card_result_info);
                                                            k = (cardResultInfo != null);
                                                            if (k != false) {
                                                                id = R.id.card_result_preview;
                                                                MaterialCardView cardResultPreview = (MaterialCardView) ViewFinder.findViewChildById(view, R.id.card_result_preview);
                                                                k = (cardResultPreview != null);
                                                                if (k != false) {
                                                                    id = R.id.crop_overlay;
                                                                    CropOverlayView cropOverlay = (CropOverlayView) ViewFinder.findViewChildById(view, R.id.crop_overlay);
                                                                    k = (cropOverlay != null);
                                                                    if (k != false) {
                                                                        id = R.id.header_pick;
                                                                        PageHeaderView headerPick = (PageHeaderView) ViewFinder.findViewChildById(view, R.id.header_pick);
                                                                        k = (headerPick != null);
                                                                        if (k != false) {
                                                                            id = R.id.header_result;
                                                                            PageHeaderView headerResult = (PageHeaderView) ViewFinder.findViewChildById(view, R.id.header_result);
                                                                            k = (headerResult != null);
                                                                            if (k != false) {
                                                                                id = R.id.iv_crop_image;
                                                                                ImageView ivCropImage = (ImageView) ViewFinder.findViewChildById(view, R.id.iv_crop_image);
                                                                                k = (ivCropImage != null);
                                                                                if (k != false) {
                                                                                    id = R.id.iv_result_preview;
                                                                                    ImageView ivResultPreview = (ImageView) ViewFinder.findViewChildById(view, R.id.iv_result_preview);
                                                                                    k = (ivResultPreview != null);
                                                                                    if (k != false) {
                                                                                        id = R.id.layout_crop;
                                                                                        FrameLayout layoutCrop = (FrameLayout) ViewFinder.findViewChildById(view, R.id.layout_crop);
                                                                                        k = (layoutCrop != null);
                                                                                        if (k != false) {
                                                                                            id = R.id.scroll_content;
                                                                                            NestedScrollView scrollContent = (NestedScrollView) ViewFinder.findViewChildById(view, R.id.scroll_content);
                                                                                            k = (scrollContent != null);
                                                                                            if (k != false) {
                                                                                                id = R.id.toolbar;
                                                                                                // The toolbar is fetched as a plain View and cast
                                                                                                // only after the null check, because it is wrapped
                                                                                                // in its own ToolbarBinding rather than stored
                                                                                                // directly.
                                                                                                View viewDefaultNotFound = ViewFinder.findViewChildById(view, R.id.toolbar);
                                                                                                k = (viewDefaultNotFound != null);
                                                                                                if (k != false) {
                                                                                                    MaterialToolbar materialToolbar = (MaterialToolbar) viewDefaultNotFound;
                                                                                                    // The same MaterialToolbar is passed twice, together
                                                                                                    // with the constant 2; setupViews later reaches it
                                                                                                    // through toolbarBinding.titleToolbar.
                                                                                                    ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 2);
                                                                                                    id = R.id.tv_result_file_size;
                                                                                                    TextView tvResultFileSize = (TextView) ViewFinder.findViewChildById(view, R.id.tv_result_file_size);
                                                                                                    k = (tvResultFileSize != null);
                                                                                                    if (k != false) {
                                                                                                        id = R.id.tv_result_size;
                                                                                                        TextView tvResultSize = (TextView) ViewFinder.findViewChildById(view, R.id.tv_result_size);
                                                                                                        k = (tvResultSize != null);
                                                                                                        if (k != false) {
                                                                                                            // The cast requires the layout's root element to be
                                                                                                            // a ConstraintLayout; any other root type would make
                                                                                                            // this line throw ClassCastException, not the
                                                                                                            // NullPointerException below.
                                                                                                            ConstraintLayout viewDefaultNotFound2 = (ConstraintLayout) view;
                                                                                                            // The arguments are matched to the ImageCropBinding
                                                                                                            // constructor by position only, so adding or
                                                                                                            // reordering a view means editing both the lookup
                                                                                                            // chain and this call in the same order.
                                                                                                            return new ImageCropBinding(viewDefaultNotFound2, bottomBarCrop, bottomBarPick, bottomBarResult, btnContinueCrop, btnCropBack, btnCropConfirm, btnCropReset, btnGenerate, btnPick, btnReupload, cardPickHint, cardResultInfo, cardResultPreview, cropOverlay, headerPick, headerResult, ivCropImage, ivResultPreview, layoutCrop, scrollContent, toolbarBinding, tvResultFileSize, tvResultSize);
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
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName gives the full package:type/entry
        // name of the id left by the chain.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here aborts creating the screen instead of returning a binding with null fields
        // that would fail later at some unrelated line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Needs the binding from createBinding to exist. Each clickable view gets its own
     * CropActionListener, and the index from 0 to 7 is the only thing that tells the eight actions
     * apart; index 8 is taken by the toolbar navigation in setupViews, so a new action needs a
     * free index.
     */
    @Override
    public final void setupListeners() {
        ((ImageCropBinding) getBinding()).cardPickHint.setOnClickListener(new CropActionListener(this, 0));
        ((ImageCropBinding) getBinding()).btnPick.setOnClickListener(new CropActionListener(this, 1));
        ((ImageCropBinding) getBinding()).btnReupload.setOnClickListener(new CropActionListener(this, 2));
        ((ImageCropBinding) getBinding()).btnCropBack.setOnClickListener(new CropActionListener(this, 3));
        ((ImageCropBinding) getBinding()).btnCropConfirm.setOnClickListener(new CropActionListener(this, 4));
        ((ImageCropBinding) getBinding()).btnCropReset.setOnClickListener(new CropActionListener(this, 5));
        ((ImageCropBinding) getBinding()).btnContinueCrop.setOnClickListener(new CropActionListener(this, 6));
        ((ImageCropBinding) getBinding()).btnGenerate.setOnClickListener(new CropActionListener(this, 7));
    }

    /**
     * Connects the banner helper to the root view and the ad_banner_container id with the
     * top-banner type, sets up toolbar navigation (index 8) and title, then forces the pick stage.
     */
    @Override
    public final void setupViews() {
        ((BannerAdHelper) adManagerLazy.getValue()).bind(((ImageCropBinding) getBinding()).getRoot(), R.id.ad_banner_container, AdType.BANNER_TOP);
        ((ImageCropBinding) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new CropActionListener(this, 8));
        ((ImageCropBinding) getBinding()).toolbarBinding.titleToolbar.setTitle(getString(R.string.crop_title));
        // Setting the pick stage explicitly means the first screen does not depend on the
        // visibility defaults written in the layout XML.
        showCropState();
    }

    /**
     * 显示裁切主体图片。
     */
    public final void showCropImage() {
        // Reads the field once into a local so the null check and every later use see the same
        // bitmap. The visibility calls below use 0 for View.VISIBLE and 8 for View.GONE: the
        // scroll content and pick bar are hidden and the crop layout and crop bar shown. A global
        // layout listener is then added to the image view, so LayoutBoundsListener (index 0) runs
        // after a later layout pass, when the view's measured bounds for this bitmap are known.
        Bitmap sourceBitmap = this.sourceBitmap;
        // An empty selection leaves the current stage, views and listeners untouched.
        if (sourceBitmap == null) return;
        ((ImageCropBinding) getBinding()).ivCropImage.setImageBitmap(sourceBitmap);
        ((ImageCropBinding) getBinding()).scrollContent.setVisibility(8);
        ((ImageCropBinding) getBinding()).layoutCrop.setVisibility(0);
        ((ImageCropBinding) getBinding()).bottomBarPick.setVisibility(8);
        ((ImageCropBinding) getBinding()).bottomBarCrop.setVisibility(0);
        ((ImageCropBinding) getBinding()).bottomBarResult.setVisibility(8);
        ((ImageCropBinding) getBinding()).ivCropImage.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutBoundsListener(this, sourceBitmap, 0));
    }

    /**
     * Asks PermissionHelper for permission and hands it two ImagePickerLauncher callbacks, indices
     * 1 and 2, that decide what happens after the request; this method itself never opens a
     * picker.
     */
    public final void pickImage() {
        PermissionHelper.request(this, new ImagePickerLauncher(this, 1), new ImagePickerLauncher(this, 2));
    }

    /**
     * 显示选图状态，隐藏裁切和结果区域。
     */
    public final void showCropState() {
        ((ImageCropBinding) getBinding()).scrollContent.setVisibility(0);
        ((ImageCropBinding) getBinding()).headerPick.setVisibility(0);
        ((ImageCropBinding) getBinding()).cardPickHint.setVisibility(0);
        ((ImageCropBinding) getBinding()).headerResult.setVisibility(8);
        ((ImageCropBinding) getBinding()).cardResultPreview.setVisibility(8);
        ((ImageCropBinding) getBinding()).cardResultInfo.setVisibility(8);
        ((ImageCropBinding) getBinding()).layoutCrop.setVisibility(8);
        ((ImageCropBinding) getBinding()).bottomBarPick.setVisibility(0);
        ((ImageCropBinding) getBinding()).bottomBarCrop.setVisibility(8);
        ((ImageCropBinding) getBinding()).bottomBarResult.setVisibility(8);
    }

    /**
     * Releases the banner helper while the activity and its views still exist, before the base
     * class tears them down.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManagerLazy.getValue()).release();
        // super.onDestroy comes after the release, so the helper never outlives the activity it
        // was bound into.
        super.onDestroy();
    }

    /**
     * The banner is loaded after super.onResume and on every resume, including returns from the
     * image picker, so one visit can trigger several loads.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adManagerLazy.getValue()).load();
    }


    /** The view lookup and Kotlin runtime members this screen calls, under the name it uses. */
    static final class ViewFinder {
        /**
         * Delegates to AndroidX ViewBindings.findChildViewById, which returns null instead of
         * throwing when the root is not a ViewGroup or no child has the id; createBinding depends
         * on that null to report the missing view.
         */
        static android.view.View findViewChildById(android.view.View root, int id) {
            return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        }
    }
}
