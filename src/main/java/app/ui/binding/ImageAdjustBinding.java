/*
 * Groups the adjust screen's views into one object. The caller finds each view and passes it to
 * the constructor, which stores it under a descriptive name and again under further names. Because
 * these names share instances, one SeekBar, card, header, image, scroll view or label can be
 * reached through several fields at once, and a listener or value set through one is what the
 * others see. getRoot returns the ConstraintLayout passed first. There is no lookup or inflation
 * here, so which view each name holds depends entirely on the argument order at the call site.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding2.ToolbarBinding;
import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Final, with only getRoot required by ViewBinding; no field is reassigned after construction.
 */
public final class ImageAdjustBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final NestedScrollView toolsScroll;
    /**
     * Held by three fields in total: this one, ivEditPreview and ivPreview.
     */
    @NonNull public final ImageView previewImage;
    @NonNull public final LinearLayout topPanel;
    @NonNull public final PageHeaderView headerView;
    @NonNull public final LinearLayout middlePanel;
    @NonNull public final MaterialCardView brightnessCard;
    @NonNull public final MaterialCardView contrastCard;
    @NonNull public final MaterialCardView saturationCard;
    /**
     * A nested binding, also stored as toolbar.
     */
    @NonNull public final ToolbarBinding adBanner;
    @NonNull public final NestedScrollView filtersScroll;
    @NonNull public final LinearLayout bottomPanel;
    @NonNull public final TextView titleText;
    /**
     * Passed second to the constructor, right after rootLayout, and also read under the name
     * barEditButtons.
     */
    @NonNull public final LinearLayout bottomBar;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView thumbnailImage;
    @NonNull public final LinearLayout optionsPanel;
    @NonNull public final TextView brightnessLabel;
    @NonNull public final LinearLayout contrastPanel;
    @NonNull public final TextView contrastLabel;
    @NonNull public final LinearLayout sharpnessPanel;
    @NonNull public final TextView sharpnessLabel;
    @NonNull public final TextView hueLabel;
    @NonNull public final TextView warmthLabel;
    @NonNull public final TextView tintLabel;
    @NonNull public final TextView saturationLabel;
    @NonNull public final TextView blurLabel;
    @NonNull public final TextView vignetteLabel;
    @NonNull public final TextView grainLabel;
    @NonNull public final TextView fadeLabel;
    @NonNull public final TextView exposureLabel;
    @NonNull public final TextView shadowLabel;
    @NonNull public final TextView toolLabel;
    @NonNull public final TextView filterLabel;
    @NonNull public final MaterialButton saveButton;
    @NonNull public final MaterialButton shareButton;
    @NonNull public final MaterialButton resetButton;
    @NonNull public final MaterialButton cancelButton;
    @NonNull public final MaterialButton applyButton;
    @NonNull public final SeekBar brightnessSeek;
    @NonNull public final SeekBar contrastSeek;
    @NonNull public final SeekBar saturationSeek;
    @NonNull public final SeekBar hueSeek;
    @NonNull public final SeekBar warmthSeek;
    @NonNull public final SeekBar tintSeek;
    @NonNull public final SeekBar sharpnessSeek;
    @NonNull public final SeekBar blurSeek;
    @NonNull public final SeekBar vignetteSeek;
    @NonNull public final SeekBar grainSeek;
    @NonNull public final SeekBar fadeSeek;
    @NonNull public final SeekBar exposureSeek;
    @NonNull public final SeekBar shadowSeek;

    /**
     * Parameters come in a different order from the fields. Arguments match by position only, and
     * there are long runs of one type: thirteen SeekBars, over twenty TextViews, several
     * LinearLayouts and five MaterialButtons. A swapped argument still compiles and quietly binds
     * one view under another's name. Any reordering here must be repeated at every call site.
     */
    // The screen and its listeners read the same views under these names.
    public final NestedScrollView adjustPanel;
    public final LinearLayout barEditButtons;
    /**
     * The button names do not follow the descriptive ones: btnApply is saveButton, btnAuto is
     * shareButton, btnContinueEdit is resetButton, btnGenerate is cancelButton and btnReset is
     * applyButton. A tap on the view passed as applyButton therefore reaches whatever listener was
     * set on btnReset.
     */
    public final MaterialButton btnApply;
    public final MaterialButton btnAuto;
    public final MaterialButton btnContinueEdit;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnReset;
    public final MaterialCardView cardExportInfo;
    public final MaterialCardView cardExportPreview;
    public final MaterialCardView cardPickHint;
    /**
     * editControls and headerPick both hold headerView, so visibility set through one applies to
     * the other.
     */
    public final PageHeaderView editControls;
    /**
     * editHeader and cardPickHint are both saturationCard, cardExportInfo and resultHeader are
     * both brightnessCard, and cardExportPreview and resultControls are both contrastCard. Hiding
     * a card under one name hides it under its partner name too.
     */
    public final MaterialCardView editHeader;
    /**
     * The three tab content panels are bottomPanel, topPanel and middlePanel, for the first,
     * second and third tab.
     */
    public final LinearLayout firstTabPanel;
    public final PageHeaderView headerPick;
    /**
     * hintLabel and tvPrivacy are both the view passed as blurLabel, so text written to one
     * overwrites text written to the other.
     */
    public final TextView hintLabel;
    public final ImageView ivEditPreview;
    public final ImageView ivPreview;
    /**
     * ivResult is the view passed as thumbnailImage, not previewImage.
     */
    public final ImageView ivResult;
    public final MaterialCardView resultControls;
    public final MaterialCardView resultHeader;
    /**
     * resultPanel and scrollContent are toolsScroll, while adjustPanel and scrollEdit are
     * filtersScroll, so each scroll view has two extra names.
     */
    public final NestedScrollView resultPanel;
    public final ConstraintLayout rootView;
    /**
     * The sb fields take the SeekBars in parameter order, shifted against their names: sbBlur is
     * brightnessSeek, sbBrightness is contrastSeek, and so on up to sbVignette, which is
     * shadowSeek. Reading sbBlur's progress returns the bar passed as brightnessSeek.
     */
    public final SeekBar sbBlur;
    public final SeekBar sbBrightness;
    public final SeekBar sbContrast;
    public final SeekBar sbFade;
    public final SeekBar sbHighlights;
    public final SeekBar sbNoise;
    public final SeekBar sbSaturation;
    public final SeekBar sbShadows;
    public final SeekBar sbSharpen;
    public final SeekBar sbTemperature;
    public final SeekBar sbTint;
    public final SeekBar sbVibrance;
    public final SeekBar sbVignette;
    public final NestedScrollView scrollContent;
    public final NestedScrollView scrollEdit;
    public final LinearLayout secondTabPanel;
    /**
     * The seek fields repeat four sb fields: seekBrightness is sbBrightness (contrastSeek),
     * seekContrast is sbContrast, seekSaturation is sbSaturation and seekSharpen is sbSharpen. A
     * SeekBar holds one change listener, so setting it through seekBrightness replaces any
     * listener set through sbBrightness.
     */
    public final SeekBar seekBrightness;
    public final SeekBar seekContrast;
    public final SeekBar seekSaturation;
    public final SeekBar seekSharpen;
    /**
     * Each tab row and label come from one panel/label argument pair. optionsPanel with
     * brightnessLabel is the advanced tab, contrastPanel with contrastLabel the basic tab, and
     * sharpnessPanel with sharpnessLabel the detail tab.
     */
    public final LinearLayout tabAdvanced;
    public final TextView tabAdvancedLabel;
    public final LinearLayout tabBasic;
    public final TextView tabBasicLabel;
    public final LinearLayout tabDetail;
    public final TextView tabDetailLabel;
    public final LinearLayout thirdTabPanel;
    public final ToolbarBinding toolbar;
    /**
     * The tv labels are filled from titleText and subtitleText, then hueLabel through filterLabel
     * in parameter order, so tvBlur is titleText and tvTint is shadowLabel. A tv label and the sb
     * bar of the same name come from unrelated argument slots.
     */
    public final TextView tvBlur;
    public final TextView tvBrightness;
    public final TextView tvContrast;
    public final TextView tvFade;
    public final TextView tvHighlights;
    public final TextView tvNoise;
    public final TextView tvPrivacy;
    public final TextView tvSaturation;
    public final TextView tvShadows;
    public final TextView tvSharpen;
    public final TextView tvTemperature;
    public final TextView tvTint;
    public final TextView tvVibrance;
    public final TextView tvVignette;

    public ImageAdjustBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull LinearLayout bottomBar,
                              @NonNull MaterialButton saveButton,
                              @NonNull MaterialButton shareButton,
                              @NonNull MaterialButton resetButton,
                              @NonNull MaterialButton cancelButton,
                              @NonNull MaterialButton applyButton,
                              @NonNull MaterialCardView brightnessCard,
                              @NonNull MaterialCardView contrastCard,
                              @NonNull MaterialCardView saturationCard,
                              @NonNull PageHeaderView headerView,
                              @NonNull ImageView previewImage,
                              @NonNull ImageView thumbnailImage,
                              @NonNull LinearLayout middlePanel,
                              @NonNull LinearLayout bottomPanel,
                              @NonNull LinearLayout topPanel,
                              @NonNull SeekBar brightnessSeek,
                              @NonNull SeekBar contrastSeek,
                              @NonNull SeekBar saturationSeek,
                              @NonNull SeekBar hueSeek,
                              @NonNull SeekBar warmthSeek,
                              @NonNull SeekBar tintSeek,
                              @NonNull SeekBar sharpnessSeek,
                              @NonNull SeekBar blurSeek,
                              @NonNull SeekBar vignetteSeek,
                              @NonNull SeekBar grainSeek,
                              @NonNull SeekBar fadeSeek,
                              @NonNull SeekBar exposureSeek,
                              @NonNull SeekBar shadowSeek,
                              @NonNull NestedScrollView toolsScroll,
                              @NonNull NestedScrollView filtersScroll,
                              @NonNull LinearLayout optionsPanel,
                              @NonNull TextView brightnessLabel,
                              @NonNull LinearLayout contrastPanel,
                              @NonNull TextView contrastLabel,
                              @NonNull LinearLayout sharpnessPanel,
                              @NonNull TextView sharpnessLabel,
                              @NonNull ToolbarBinding adBanner,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText,
                              @NonNull TextView hueLabel,
                              @NonNull TextView warmthLabel,
                              @NonNull TextView tintLabel,
                              @NonNull TextView saturationLabel,
                              @NonNull TextView blurLabel,
                              @NonNull TextView vignetteLabel,
                              @NonNull TextView grainLabel,
                              @NonNull TextView fadeLabel,
                              @NonNull TextView exposureLabel,
                              @NonNull TextView shadowLabel,
                              @NonNull TextView toolLabel,
                              @NonNull TextView filterLabel) {
        // First pass: one field per argument. Nothing in this block touches the second names,
        // which are set after all descriptive fields.
        this.rootLayout = rootLayout;
        this.toolsScroll = toolsScroll;
        this.previewImage = previewImage;
        this.topPanel = topPanel;
        this.headerView = headerView;
        this.middlePanel = middlePanel;
        this.brightnessCard = brightnessCard;
        this.contrastCard = contrastCard;
        this.saturationCard = saturationCard;
        this.adBanner = adBanner;
        this.filtersScroll = filtersScroll;
        this.bottomPanel = bottomPanel;
        this.titleText = titleText;
        this.bottomBar = bottomBar;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.optionsPanel = optionsPanel;
        this.brightnessLabel = brightnessLabel;
        this.contrastPanel = contrastPanel;
        this.contrastLabel = contrastLabel;
        this.sharpnessPanel = sharpnessPanel;
        this.sharpnessLabel = sharpnessLabel;
        this.hueLabel = hueLabel;
        this.warmthLabel = warmthLabel;
        this.tintLabel = tintLabel;
        this.saturationLabel = saturationLabel;
        this.blurLabel = blurLabel;
        this.vignetteLabel = vignetteLabel;
        this.grainLabel = grainLabel;
        this.fadeLabel = fadeLabel;
        this.exposureLabel = exposureLabel;
        this.shadowLabel = shadowLabel;
        this.toolLabel = toolLabel;
        this.filterLabel = filterLabel;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.resetButton = resetButton;
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
        this.brightnessSeek = brightnessSeek;
        this.contrastSeek = contrastSeek;
        this.saturationSeek = saturationSeek;
        this.hueSeek = hueSeek;
        this.warmthSeek = warmthSeek;
        this.tintSeek = tintSeek;
        this.sharpnessSeek = sharpnessSeek;
        this.blurSeek = blurSeek;
        this.vignetteSeek = vignetteSeek;
        this.grainSeek = grainSeek;
        this.fadeSeek = fadeSeek;
        this.exposureSeek = exposureSeek;
        this.shadowSeek = shadowSeek;
        // Second pass: each assignment reads a parameter, not a field set above, so swapping the
        // two passes changes nothing. Only the parameter a name reads decides which view it gets.
        this.adjustPanel = filtersScroll;
        this.barEditButtons = bottomBar;
        this.btnApply = saveButton;
        this.btnAuto = shareButton;
        this.btnContinueEdit = resetButton;
        this.btnGenerate = cancelButton;
        this.btnReset = applyButton;
        this.cardExportInfo = brightnessCard;
        this.cardExportPreview = contrastCard;
        this.cardPickHint = saturationCard;
        this.editControls = headerView;
        this.editHeader = saturationCard;
        this.firstTabPanel = bottomPanel;
        this.headerPick = headerView;
        this.hintLabel = blurLabel;
        this.ivEditPreview = previewImage;
        this.ivPreview = previewImage;
        this.ivResult = thumbnailImage;
        this.resultControls = contrastCard;
        this.resultHeader = brightnessCard;
        this.resultPanel = toolsScroll;
        // The same ConstraintLayout that getRoot returns.
        this.rootView = rootLayout;
        this.sbBlur = brightnessSeek;
        this.sbBrightness = contrastSeek;
        this.sbContrast = saturationSeek;
        this.sbFade = hueSeek;
        this.sbHighlights = warmthSeek;
        this.sbNoise = tintSeek;
        this.sbSaturation = sharpnessSeek;
        this.sbShadows = blurSeek;
        // Example: seekSharpen and sbSharpen both hold vignetteSeek, so dragging that bar changes
        // the value seen through both sharpen names, while sbVignette holds shadowSeek instead.
        this.sbSharpen = vignetteSeek;
        this.sbTemperature = grainSeek;
        this.sbTint = fadeSeek;
        this.sbVibrance = exposureSeek;
        this.sbVignette = shadowSeek;
        this.scrollContent = toolsScroll;
        this.scrollEdit = filtersScroll;
        this.secondTabPanel = topPanel;
        this.seekBrightness = contrastSeek;
        this.seekContrast = saturationSeek;
        this.seekSaturation = sharpnessSeek;
        this.seekSharpen = vignetteSeek;
        this.tabAdvanced = optionsPanel;
        this.tabAdvancedLabel = brightnessLabel;
        this.tabBasic = contrastPanel;
        this.tabBasicLabel = contrastLabel;
        this.tabDetail = sharpnessPanel;
        this.tabDetailLabel = sharpnessLabel;
        this.thirdTabPanel = middlePanel;
        this.toolbar = adBanner;
        this.tvBlur = titleText;
        this.tvBrightness = subtitleText;
        this.tvContrast = hueLabel;
        this.tvFade = warmthLabel;
        this.tvHighlights = tintLabel;
        this.tvNoise = saturationLabel;
        this.tvPrivacy = blurLabel;
        this.tvSaturation = vignetteLabel;
        this.tvShadows = grainLabel;
        this.tvSharpen = fadeLabel;
        this.tvTemperature = exposureLabel;
        this.tvTint = shadowLabel;
        this.tvVibrance = toolLabel;
        this.tvVignette = filterLabel;
    }

    /**
     * Returns the first constructor argument, the same instance that rootView holds.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
