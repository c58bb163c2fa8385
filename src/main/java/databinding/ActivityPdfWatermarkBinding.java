/*
 * Keeps the watermark screen's views, passed in already found, and exposes several of them under a
 * second field name as well. The second names are plain copies of the same references, set at the
 * end of the constructor, so a text field, slider, button or label reached either way is one and
 * the same view. Nothing here listens to the views or links a slider to its label; that is left to
 * the screen.
 */
package databinding;

import android.view.View;

/**
 * Views of activity_pdf_watermark.xml that its screen looks up; getRoot() returns the root view.
 * Some views are also kept under the names that the screen's tasks and listeners read.
 */
public final class ActivityPdfWatermarkBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    public final com.google.android.material.chip.Chip chipColorBlack;
    public final com.google.android.material.chip.Chip chipColorBlue;
    public final com.google.android.material.chip.Chip chipColorGray;
    public final com.google.android.material.chip.Chip chipColorRed;
    public final com.google.android.material.chip.ChipGroup chipGroupDensity;
    public final com.google.android.material.chip.Chip chipTemplate1;
    public final com.google.android.material.chip.Chip chipTemplate2;
    public final com.google.android.material.chip.Chip chipTemplate3;
    public final com.google.android.material.chip.Chip chipTemplate4;
    public final com.google.android.material.textfield.TextInputEditText etWatermarkText;
    public final android.widget.ImageView ivPreview;
    public final android.widget.LinearLayout layoutWatermarkOptions;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final com.google.android.material.slider.Slider sliderAngle;
    public final com.google.android.material.slider.Slider sliderFontSize;
    public final com.google.android.material.slider.Slider sliderOpacity;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvAngleValue;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvFontSizeValue;
    public final android.widget.TextView tvOpacityValue;
    public final android.widget.TextView tvProgressText;
    public final android.widget.TextView tvSelectHint;
    /**
     * From here on each field aliases one parameter above and has no constructor parameter of its
     * own: textInput is etWatermarkText, angleSlider is sliderAngle, opacitySlider is
     * sliderOpacity, infoText is tvFileInfo, contentLayout is layoutWatermarkOptions.
     */
    public final com.google.android.material.textfield.TextInputEditText textInput;
    public final com.google.android.material.slider.Slider angleSlider;
    /**
     * The scale names point at the font-size slider and, below, its value text; there is no
     * separate scale control.
     */
    public final com.google.android.material.slider.Slider scaleSlider;
    public final com.google.android.material.slider.Slider opacitySlider;
    /**
     * actionButton and startButton are both btnConfirm, so a click listener set through one name
     * replaces one set through the other.
     */
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.TextView statusText;
    public final android.widget.TextView scaleLabel;
    public final android.widget.TextView opacityLabel;
    public final android.widget.TextView angleLabel;
    public final android.widget.TextView infoText;
    public final android.widget.LinearLayout contentLayout;
    public final com.google.android.material.button.MaterialButton startButton;

    /**
     * Only the twenty-six primary views are parameters and every alias derives from them, so
     * swapping two same-typed arguments, such as two of the four color chips or two of the three
     * sliders, mismatches both the field and its alias.
     */
    public ActivityPdfWatermarkBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnConfirm, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.chip.Chip chipColorBlack, com.google.android.material.chip.Chip chipColorBlue, com.google.android.material.chip.Chip chipColorGray, com.google.android.material.chip.Chip chipColorRed, com.google.android.material.chip.ChipGroup chipGroupDensity, com.google.android.material.chip.Chip chipTemplate1, com.google.android.material.chip.Chip chipTemplate2, com.google.android.material.chip.Chip chipTemplate3, com.google.android.material.chip.Chip chipTemplate4, com.google.android.material.textfield.TextInputEditText etWatermarkText, android.widget.ImageView ivPreview, android.widget.LinearLayout layoutWatermarkOptions, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, com.google.android.material.slider.Slider sliderAngle, com.google.android.material.slider.Slider sliderFontSize, com.google.android.material.slider.Slider sliderOpacity, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvAngleValue, android.widget.TextView tvFileInfo, android.widget.TextView tvFontSizeValue, android.widget.TextView tvOpacityValue, android.widget.TextView tvProgressText, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.cardFileSelect = cardFileSelect;
        this.chipColorBlack = chipColorBlack;
        this.chipColorBlue = chipColorBlue;
        this.chipColorGray = chipColorGray;
        this.chipColorRed = chipColorRed;
        this.chipGroupDensity = chipGroupDensity;
        this.chipTemplate1 = chipTemplate1;
        this.chipTemplate2 = chipTemplate2;
        this.chipTemplate3 = chipTemplate3;
        this.chipTemplate4 = chipTemplate4;
        this.etWatermarkText = etWatermarkText;
        this.ivPreview = ivPreview;
        this.layoutWatermarkOptions = layoutWatermarkOptions;
        this.progressBar = progressBar;
        this.sliderAngle = sliderAngle;
        this.sliderFontSize = sliderFontSize;
        this.sliderOpacity = sliderOpacity;
        this.toolbar = toolbar;
        this.tvAngleValue = tvAngleValue;
        this.tvFileInfo = tvFileInfo;
        this.tvFontSizeValue = tvFontSizeValue;
        this.tvOpacityValue = tvOpacityValue;
        this.tvProgressText = tvProgressText;
        this.tvSelectHint = tvSelectHint;
        // These read the parameters rather than the fields, so they could run in any order
        // relative to the block above; both names end up with the identical reference.
        this.textInput = etWatermarkText;
        this.angleSlider = sliderAngle;
        this.scaleSlider = sliderFontSize;
        this.opacitySlider = sliderOpacity;
        this.actionButton = btnConfirm;
        this.statusText = tvProgressText;
        this.scaleLabel = tvFontSizeValue;
        this.opacityLabel = tvOpacityValue;
        this.angleLabel = tvAngleValue;
        this.infoText = tvFileInfo;
        this.contentLayout = layoutWatermarkOptions;
        this.startButton = btnConfirm;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
