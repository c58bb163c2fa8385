/*
 * Works on a source image held in sourceBitmap: it lets a user tune thirteen integer adjustment
 * parameters and preview the result. createBinding inflates the layout and gathers its views into
 * an ImageAdjustBinding, which the other methods reach through getBinding. setupViews sets the
 * opening pick state and the banner, and setupData attaches the tab, slider and button listeners.
 * The parameter fields are the shared state: applyAdjustments reads every one of them to render a
 * new bitmap, and previewAdjustments feeds it sourceBitmap and shows the output. resetAdjustments
 * zeroes the fields and moves the sliders back to their rest positions.
 */
package com.brisabex.offline.image.ui.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.image.ui.ColorAdjustSetter;
import app.image.ui.ColorSeekListener;
import app.image.ui.ImageColorAdjustActionListener;
import app.image.ui.MultiActionClickListener;
import app.image.ui.PickerLauncher;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import app.binding2.ToolbarBinding;

import app.activity.callback.CallbackDispatcher;

import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import app.ui.binding.ImageAdjustBinding;



import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Screen class built on BaseActivity. It supplies the binding through createBinding, fills in
 * setupViews and setupData, and keeps all editing state in public fields that code outside the
 * class can read and write directly. Every method that calls getBinding casts the result to
 * ImageAdjustBinding, the type createBinding returns, so each of them expects that binding to be
 * in place.
 */
public final class ImageColorAdjustActivity extends BaseActivity {
    public static final int defaultState = 0;
    public static final int DEFAULT_STATE = 0;

    /**
     * Registered in the constructor with the StartActivityForResult contract, so the result of any
     * launch made through it is delivered to the CallbackDispatcher built with this activity.
     * Being final, the registration stays the same for the activity's whole life.
     */
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher;
    /**
     * Read through getValue and cast to BannerAdHelper in setupViews, onResume and onDestroy. The
     * wrapper itself is constructed from a PickerLauncher holding this activity.
     */
    public final app.lazy.LazyValue adManager;
    /**
     * The image every preview is rendered from. Nothing in this class assigns it, and while it is
     * null, showEditedPreview and previewAdjustments return without touching the views.
     * applyAdjustments only reads its pixels, so it keeps the original image across any number of
     * previews and resets.
     */
    public Bitmap sourceBitmap = null;
    public Bitmap editedBitmap = null;

    // 调整参数
    public int brightness = DEFAULT_VALUE;
    /**
     * Signed, and zero skips the contrast step. applyAdjustments turns it into a stretch factor
     * around 128: positive values push channels away from mid-gray, and negative ones pull them
     * toward it.
     */
    public int contrast = DEFAULT_VALUE;
    /**
     * Signed percentage offset. The saturation multiplier is (saturation + 100) / 100, so -100
     * gives 0 and makes the pixel fully gray, 0 skips the step, and 50 gives 1.5.
     */
    public int saturation = DEFAULT_VALUE;
    /**
     * Signed. It sets the multiplier (vibrance + 100) / 100 that is applied in full to gray
     * pixels, while strongly colored pixels are changed less.
     */
    public int vibrance = DEFAULT_VALUE;
    /**
     * Each unit moves red up and blue down by 0.3 before clamping. A value of 100 gives +30 red
     * and -30 blue, and a negative value does the reverse.
     */
    public int temperature = DEFAULT_VALUE;
    /**
     * Each unit moves red up and green down by 0.2, so 50 gives +10 red and -10 green.
     */
    public int tint = DEFAULT_VALUE;
    /**
     * Only positive values take effect. The strength is sharpen / 50, so 50 adds the full edge
     * difference once.
     */
    public int sharpen = DEFAULT_VALUE;
    /**
     * Only positive values take effect. The box radius is blur / 10 with a floor of 1, so 1
     * through 19 give radius 1 and 35 gives radius 3.
     */
    public int blur = DEFAULT_VALUE;
    /**
     * Only positive values take effect. It is twice the standard deviation of the Gaussian value
     * added to each pixel, so 40 gives a spread of 20.
     */
    public int noise = DEFAULT_VALUE;
    /**
     * Signed. It is scaled by 1/100 and applies only to pixels whose weighted luminance is above
     * half, adding up to highlights / 2 at full white.
     */
    public int highlights = DEFAULT_VALUE;
    /**
     * Signed. It applies only to pixels below half luminance, adding up to shadows / 2 at pure
     * black, so positive values lift dark areas and negative ones deepen them.
     */
    public int shadows = DEFAULT_VALUE;
    /**
     * Only positive values take effect. Each channel moves toward 128 by fade / 200 of the gap, so
     * 100 closes half the distance.
     */
    public int fade = DEFAULT_VALUE;
    /**
     * Only positive values take effect. It sets how fast brightness falls off with squared
     * distance from the center, and at 50 the corners already go black.
     */
    public int vignette = DEFAULT_VALUE;

    /**
     * All thirteen parameters start at this value, and resetAdjustments puts them back to it. With
     * every parameter at zero, each step of applyAdjustments is either skipped or adds nothing, so
     * the output has the same pixels as the input. Instance field initializers above may refer to
     * this static field even though it is declared later.
     */
    private static final int DEFAULT_VALUE = 0;

    /**
     * Registers the result launcher while the activity is being constructed. This meets the
     * Activity Result API rule that registration must happen before the activity reaches STARTED;
     * a registration made after that point throws IllegalStateException. The adManager wrapper is
     * set up first, but nothing is read from it here.
     */
    public ImageColorAdjustActivity() {
        this.adManager = new app.lazy.LazyValue(new PickerLauncher(this, 0));
        this.pickImageLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 12));
    }

    /**
     * Builds the binding by inflating the layout and looking up every required child by id, in a
     * fixed order. Each lookup sits inside the previous one's non-null branch, so the first
     * missing view stops the walk. i always holds the id currently being looked up, which lets the
     * final throw name exactly that view. Any of these ids absent from this layout makes the
     * method throw instead of returning.
     */
    @Override public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the root comes back detached and its
        // own layout parameters are not resolved against any parent.
        View inflate = getLayoutInflater().inflate(R.layout.activity_image_color_adjust, null, false);
        // Seeds i with the first id checked, so a failure of even the first lookup is reported by
        // name.
        int i = com.ralvonia.decompressionking.R.id.ad_banner_container;
        // The banner container is only checked for presence and is not handed to the binding.
        // setupViews later passes the same id, together with the root view, to the banner helper.
        View findChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.ad_banner_container);
        if (findChildViewById != null) {
            i = com.ralvonia.decompressionking.R.id.bar_edit_buttons;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.bar_edit_buttons);
            if (linearLayout != null) {
                i = com.ralvonia.decompressionking.R.id.btn_apply;
                MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.btn_apply);
                if (materialButton != null) {
                    i = com.ralvonia.decompressionking.R.id.btn_auto;
                    MaterialButton materialButton2 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.btn_auto);
                    if (materialButton2 != null) {
                        i = com.ralvonia.decompressionking.R.id.btn_continue_edit;
                        MaterialButton materialButton3 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.btn_continue_edit);
                        if (materialButton3 != null) {
                            i = com.ralvonia.decompressionking.R.id.btn_generate;
                            MaterialButton materialButton4 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.btn_generate);
                            if (materialButton4 != null) {
                                i = com.ralvonia.decompressionking.R.id.btn_reset;
                                MaterialButton materialButton5 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.btn_reset);
                                if (materialButton5 != null) {
                                    i = com.ralvonia.decompressionking.R.id.card_export_info;
                                    MaterialCardView materialCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.card_export_info);
                                    if (materialCardView != null) {
                                        i = com.ralvonia.decompressionking.R.id.card_export_preview;
                                        MaterialCardView materialCardView2 = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.card_export_preview);
                                        if (materialCardView2 != null) {
                                            i = com.ralvonia.decompressionking.R.id.card_pick_hint;
                                            MaterialCardView materialCardView3 = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.card_pick_hint);
                                            if (materialCardView3 != null) {
                                                i = com.ralvonia.decompressionking.R.id.header_pick;
                                                PageHeaderView pageHeaderView = (PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.header_pick);
                                                if (pageHeaderView != null) {
                                                    i = com.ralvonia.decompressionking.R.id.iv_edit_preview;
                                                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.iv_edit_preview);
                                                    if (imageView != null) {
                                                        i = com.ralvonia.decompressionking.R.id.iv_export_preview;
                                                        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.iv_export_preview);
                                                        if (imageView2 != null) {
                                                            i = com.ralvonia.decompressionking.R.id.layout_pick_hint;
                                                            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.layout_pick_hint);
                                                            if (linearLayout2 != null) {
                                                                i = com.ralvonia.decompressionking.R.id.panel_advanced;
                                                                LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.panel_advanced);
                                                                if (linearLayout3 != null) {
                                                                    i = com.ralvonia.decompressionking.R.id.panel_basic;
                                                                    LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.panel_basic);
                                                                    if (linearLayout4 != null) {
                                                                        i = com.ralvonia.decompressionking.R.id.panel_detail;
                                                                        LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.panel_detail);
                                                                        if (linearLayout5 != null) {
                                                                            // The thirteen SeekBars are looked up in
                                                                            // alphabetical id order, which differs from the
                                                                            // order setupData binds them in. The binding
                                                                            // constructor receives them in this lookup order.
                                                                            i = com.ralvonia.decompressionking.R.id.sb_blur;
                                                                            SeekBar seekBar = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_blur);
                                                                            if (seekBar != null) {
                                                                                i = com.ralvonia.decompressionking.R.id.sb_brightness;
                                                                                SeekBar seekBar2 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_brightness);
                                                                                if (seekBar2 != null) {
                                                                                    i = com.ralvonia.decompressionking.R.id.sb_contrast;
                                                                                    SeekBar seekBar3 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_contrast);
                                                                                    if (seekBar3 != null) {
                                                                                        i = com.ralvonia.decompressionking.R.id.sb_fade;
                                                                                        SeekBar seekBar4 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_fade);
                                                                                        if (seekBar4 != null) {
                                                                                            i = com.ralvonia.decompressionking.R.id.sb_highlights;
                                                                                            SeekBar seekBar5 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_highlights);
                                                                                            if (seekBar5 != null) {
                                                                                                i = com.ralvonia.decompressionking.R.id.sb_noise;
                                                                                                SeekBar seekBar6 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_noise);
                                                                                                if (seekBar6 != null) {
                                                                                                    i = com.ralvonia.decompressionking.R.id.sb_saturation;
                                                                                                    SeekBar seekBar7 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_saturation);
                                                                                                    if (seekBar7 != null) {
                                                                                                        i = com.ralvonia.decompressionking.R.id.sb_shadows;
                                                                                                        SeekBar seekBar8 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_shadows);
                                                                                                        if (seekBar8 != null) {
                                                                                                            i = com.ralvonia.decompressionking.R.id.sb_sharpen;
                                                                                                            SeekBar seekBar9 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_sharpen);
                                                                                                            if (seekBar9 != null) {
                                                                                                                i = com.ralvonia.decompressionking.R.id.sb_temperature;
                                                                                                                SeekBar seekBar10 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_temperature);
                                                                                                                if (seekBar10 != null) {
                                                                                                                    i = com.ralvonia.decompressionking.R.id.sb_tint;
                                                                                                                    SeekBar seekBar11 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_tint);
                                                                                                                    if (seekBar11 != null) {
                                                                                                                        i = com.ralvonia.decompressionking.R.id.sb_vibrance;
                                                                                                                        SeekBar seekBar12 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_vibrance);
                                                                                                                        if (seekBar12 != null) {
                                                                                                                            i = com.ralvonia.decompressionking.R.id.sb_vignette;
                                                                                                                            SeekBar seekBar13 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.sb_vignette);
                                                                                                                            if (seekBar13 != null) {
                                                                                                                                i = com.ralvonia.decompressionking.R.id.scroll_content;
                                                                                                                                NestedScrollView nestedScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.scroll_content);
                                                                                                                                if (nestedScrollView != null) {
                                                                                                                                    i = com.ralvonia.decompressionking.R.id.scroll_edit;
                                                                                                                                    NestedScrollView nestedScrollView2 = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.scroll_edit);
                                                                                                                                    if (nestedScrollView2 != null) {
                                                                                                                                        i = com.ralvonia.decompressionking.R.id.tab_advanced;
                                                                                                                                        LinearLayout linearLayout6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_advanced);
                                                                                                                                        if (linearLayout6 != null) {
                                                                                                                                            i = com.ralvonia.decompressionking.R.id.tab_advanced_icon;
                                                                                                                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_advanced_icon);
                                                                                                                                            if (textView != null) {
                                                                                                                                                i = com.ralvonia.decompressionking.R.id.tab_advanced_label;
                                                                                                                                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_advanced_label);
                                                                                                                                                if (textView2 != null) {
                                                                                                                                                    i = com.ralvonia.decompressionking.R.id.tab_bar;
                                                                                                                                                    LinearLayout linearLayout7 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_bar);
                                                                                                                                                    if (linearLayout7 != null) {
                                                                                                                                                        i = com.ralvonia.decompressionking.R.id.tab_basic;
                                                                                                                                                        LinearLayout linearLayout8 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_basic);
                                                                                                                                                        if (linearLayout8 != null) {
                                                                                                                                                            i = com.ralvonia.decompressionking.R.id.tab_basic_icon;
                                                                                                                                                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_basic_icon);
                                                                                                                                                            if (textView3 != null) {
                                                                                                                                                                i = com.ralvonia.decompressionking.R.id.tab_basic_label;
                                                                                                                                                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_basic_label);
                                                                                                                                                                if (textView4 != null) {
                                                                                                                                                                    i = com.ralvonia.decompressionking.R.id.tab_detail;
                                                                                                                                                                    LinearLayout linearLayout9 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_detail);
                                                                                                                                                                    if (linearLayout9 != null) {
                                                                                                                                                                        i = com.ralvonia.decompressionking.R.id.tab_detail_icon;
                                                                                                                                                                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_detail_icon);
                                                                                                                                                                        if (textView5 != null) {
                                                                                                                                                                            i = com.ralvonia.decompressionking.R.id.tab_detail_label;
                                                                                                                                                                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tab_detail_label);
                                                                                                                                                                            if (textView6 != null) {
                                                                                                                                                                                i = com.ralvonia.decompressionking.R.id.toolbar;
                                                                                                                                                                                // The toolbar id has to resolve to a
                                                                                                                                                                                // MaterialToolbar, because the cast on the next line
                                                                                                                                                                                // would otherwise throw ClassCastException rather
                                                                                                                                                                                // than the missing-view error. It is wrapped in a
                                                                                                                                                                                // ToolbarBinding, and setupViews reaches it as
                                                                                                                                                                                // toolbar.toolbar.
                                                                                                                                                                                View findChildViewById2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.toolbar);
                                                                                                                                                                                if (findChildViewById2 != null) {
                                                                                                                                                                                    MaterialToolbar materialToolbar = (MaterialToolbar) findChildViewById2;
                                                                                                                                                                                    ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 2);
                                                                                                                                                                                    i = com.ralvonia.decompressionking.R.id.tv_blur;
                                                                                                                                                                                    TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_blur);
                                                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                                                        i = com.ralvonia.decompressionking.R.id.tv_brightness;
                                                                                                                                                                                        TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_brightness);
                                                                                                                                                                                        if (textView8 != null) {
                                                                                                                                                                                            i = com.ralvonia.decompressionking.R.id.tv_contrast;
                                                                                                                                                                                            TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_contrast);
                                                                                                                                                                                            if (textView9 != null) {
                                                                                                                                                                                                i = com.ralvonia.decompressionking.R.id.tv_fade;
                                                                                                                                                                                                TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_fade);
                                                                                                                                                                                                if (textView10 != null) {
                                                                                                                                                                                                    i = com.ralvonia.decompressionking.R.id.tv_highlights;
                                                                                                                                                                                                    TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_highlights);
                                                                                                                                                                                                    if (textView11 != null) {
                                                                                                                                                                                                        i = com.ralvonia.decompressionking.R.id.tv_noise;
                                                                                                                                                                                                        TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_noise);
                                                                                                                                                                                                        if (textView12 != null) {
                                                                                                                                                                                                            // The privacy text is required here like the value
                                                                                                                                                                                                            // labels around it, and setupViews makes it visible
                                                                                                                                                                                                            // in the opening state.
                                                                                                                                                                                                            i = com.ralvonia.decompressionking.R.id.tv_privacy;
                                                                                                                                                                                                            TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_privacy);
                                                                                                                                                                                                            if (textView13 != null) {
                                                                                                                                                                                                                i = com.ralvonia.decompressionking.R.id.tv_saturation;
                                                                                                                                                                                                                TextView textView14 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_saturation);
                                                                                                                                                                                                                if (textView14 != null) {
                                                                                                                                                                                                                    i = com.ralvonia.decompressionking.R.id.tv_shadows;
                                                                                                                                                                                                                    TextView textView15 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_shadows);
                                                                                                                                                                                                                    if (textView15 != null) {
                                                                                                                                                                                                                        i = com.ralvonia.decompressionking.R.id.tv_sharpen;
                                                                                                                                                                                                                        TextView textView16 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_sharpen);
                                                                                                                                                                                                                        if (textView16 != null) {
                                                                                                                                                                                                                            i = com.ralvonia.decompressionking.R.id.tv_temperature;
                                                                                                                                                                                                                            TextView textView17 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_temperature);
                                                                                                                                                                                                                            if (textView17 != null) {
                                                                                                                                                                                                                                i = com.ralvonia.decompressionking.R.id.tv_tint;
                                                                                                                                                                                                                                TextView textView18 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_tint);
                                                                                                                                                                                                                                if (textView18 != null) {
                                                                                                                                                                                                                                    i = com.ralvonia.decompressionking.R.id.tv_vibrance;
                                                                                                                                                                                                                                    TextView textView19 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_vibrance);
                                                                                                                                                                                                                                    if (textView19 != null) {
                                                                                                                                                                                                                                        i = com.ralvonia.decompressionking.R.id.tv_vignette;
                                                                                                                                                                                                                                        TextView textView20 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.ralvonia.decompressionking.R.id.tv_vignette);
                                                                                                                                                                                                                                        if (textView20 != null) {
                                                                                                                                                                                                                                            // The root is cast to ConstraintLayout, so the
                                                                                                                                                                                                                                            // layout's top element must be one. The arguments
                                                                                                                                                                                                                                            // must follow the ImageAdjustBinding constructor's
                                                                                                                                                                                                                                            // parameter order. Many neighbours share a type,
                                                                                                                                                                                                                                            // such as the run of SeekBars and the trailing
                                                                                                                                                                                                                                            // TextViews, so swapping two of them would still
                                                                                                                                                                                                                                            // compile but wire the wrong view.
                                                                                                                                                                                                                                            return new ImageAdjustBinding((ConstraintLayout) inflate, linearLayout, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, materialCardView, materialCardView2, materialCardView3, pageHeaderView, imageView, imageView2, linearLayout3, linearLayout4, linearLayout5, seekBar, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6, seekBar7, seekBar8, seekBar9, seekBar10, seekBar11, seekBar12, seekBar13, nestedScrollView, nestedScrollView2, linearLayout6, textView2, linearLayout8, textView4, linearLayout9, textView6, toolbarBinding, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in i into
        // its full resource name, so the message says which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Attaches the screen's listeners: the pick card, the three tabs, the thirteen sliders and the
     * five action buttons. Each listener object is given this activity. setOnClickListener and
     * setOnSeekBarChangeListener keep a single listener each, so calling this again replaces the
     * listeners rather than adding to them.
     */
    @Override public final void setupData() {
        ((ImageAdjustBinding) getBinding()).cardPickHint.setOnClickListener(new ImageColorAdjustActionListener(this, 0));
        // Tab labels in the order basic, advanced, detail. The container list built next uses the
        // same order, so a position means the same tab in both lists.
        final List seekTabLabels = kotlin.collections.ArraysKt.asList(new TextView[]{((ImageAdjustBinding) getBinding()).tabBasicLabel, ((ImageAdjustBinding) getBinding()).tabAdvancedLabel, ((ImageAdjustBinding) getBinding()).tabDetailLabel});
        final List seekTabContainers = kotlin.collections.ArraysKt.asList((LinearLayout[]) new LinearLayout[]{((ImageAdjustBinding) getBinding()).tabBasic, ((ImageAdjustBinding) getBinding()).tabAdvanced, ((ImageAdjustBinding) getBinding()).tabDetail});
        Iterator it = seekTabContainers.iterator();
        int i = 0;
        // Walks the containers in list order, giving the first tab position 0, the second 1 and
        // the third 2. Every listener also gets the same full label list and the same trailing 0,
        // so the position is the only thing that tells the three listeners apart.
        while (it.hasNext()) {
            int i2 = i + 1;
            ((LinearLayout) it.next()).setOnClickListener(new MultiActionClickListener(this, i, seekTabLabels, 0));
            i = i2;
        }
        // Each slider is paired with its value TextView, the string id of its caption, and a
        // ColorAdjustSetter built with this activity and a number. The thirteen numbers used below
        // are all different and together cover 0 to 12.
        SeekBar seekBar = ((ImageAdjustBinding) getBinding()).sbBrightness;
        TextView textView = ((ImageAdjustBinding) getBinding()).tvBrightness;
        // The true flag goes to exactly eight parameters, brightness through tint plus highlights
        // and shadows, whose sliders resetSeekBars puts back at 100. The five bars given false
        // rest at 0.
        bindSeekBar(seekBar, textView, R.string.color_adjust_brightness, true, new ColorAdjustSetter(this, 3));
        SeekBar seekBar2 = ((ImageAdjustBinding) getBinding()).sbContrast;
        TextView textView2 = ((ImageAdjustBinding) getBinding()).tvContrast;
        bindSeekBar(seekBar2, textView2, R.string.color_adjust_contrast, true, new ColorAdjustSetter(this, 7));
        SeekBar seekBar3 = ((ImageAdjustBinding) getBinding()).sbSaturation;
        TextView textView3 = ((ImageAdjustBinding) getBinding()).tvSaturation;
        bindSeekBar(seekBar3, textView3, R.string.color_adjust_saturation, true, new ColorAdjustSetter(this, 8));
        SeekBar seekBar4 = ((ImageAdjustBinding) getBinding()).sbVibrance;
        TextView textView4 = ((ImageAdjustBinding) getBinding()).tvVibrance;
        bindSeekBar(seekBar4, textView4, R.string.color_adjust_vibrance, true, new ColorAdjustSetter(this, 9));
        SeekBar seekBar5 = ((ImageAdjustBinding) getBinding()).sbTemperature;
        TextView textView5 = ((ImageAdjustBinding) getBinding()).tvTemperature;
        bindSeekBar(seekBar5, textView5, R.string.color_adjust_temperature, true, new ColorAdjustSetter(this, 10));
        SeekBar seekBar6 = ((ImageAdjustBinding) getBinding()).sbTint;
        TextView textView6 = ((ImageAdjustBinding) getBinding()).tvTint;
        bindSeekBar(seekBar6, textView6, R.string.color_adjust_tint, true, new ColorAdjustSetter(this, 11));
        SeekBar seekBar7 = ((ImageAdjustBinding) getBinding()).sbSharpen;
        TextView textView7 = ((ImageAdjustBinding) getBinding()).tvSharpen;
        // The flag is false for sharpen, blur, noise, fade and vignette, the parameters that
        // applyAdjustments uses only when they are above zero. Highlights and shadows, bound in
        // between, go back to true.
        bindSeekBar(seekBar7, textView7, R.string.color_adjust_sharpen, false, new ColorAdjustSetter(this, 12));
        SeekBar seekBar8 = ((ImageAdjustBinding) getBinding()).sbBlur;
        TextView textView8 = ((ImageAdjustBinding) getBinding()).tvBlur;
        bindSeekBar(seekBar8, textView8, R.string.color_adjust_blur, false, new ColorAdjustSetter(this, 0));
        SeekBar seekBar9 = ((ImageAdjustBinding) getBinding()).sbNoise;
        TextView textView9 = ((ImageAdjustBinding) getBinding()).tvNoise;
        bindSeekBar(seekBar9, textView9, R.string.color_adjust_noise, false, new ColorAdjustSetter(this, 4));
        SeekBar seekBar10 = ((ImageAdjustBinding) getBinding()).sbHighlights;
        TextView textView10 = ((ImageAdjustBinding) getBinding()).tvHighlights;
        bindSeekBar(seekBar10, textView10, R.string.color_adjust_highlights, true, new ColorAdjustSetter(this, 5));
        SeekBar seekBar11 = ((ImageAdjustBinding) getBinding()).sbShadows;
        TextView textView11 = ((ImageAdjustBinding) getBinding()).tvShadows;
        bindSeekBar(seekBar11, textView11, R.string.color_adjust_shadows, true, new ColorAdjustSetter(this, 6));
        SeekBar seekBar12 = ((ImageAdjustBinding) getBinding()).sbFade;
        TextView textView12 = ((ImageAdjustBinding) getBinding()).tvFade;
        bindSeekBar(seekBar12, textView12, R.string.color_adjust_fade, false, new ColorAdjustSetter(this, 2));
        SeekBar seekBar13 = ((ImageAdjustBinding) getBinding()).sbVignette;
        TextView textView13 = ((ImageAdjustBinding) getBinding()).tvVignette;
        // Vignette is the last slider. The five action buttons after it each get an
        // ImageColorAdjustActionListener with a distinct number from 1 to 5; 0 went to the pick
        // card above, and 6 is used for toolbar navigation in setupViews.
        bindSeekBar(seekBar13, textView13, R.string.color_adjust_vignette, false, new ColorAdjustSetter(this, 1));
        ((ImageAdjustBinding) getBinding()).btnAuto.setOnClickListener(new ImageColorAdjustActionListener(this, 1));
        ((ImageAdjustBinding) getBinding()).btnReset.setOnClickListener(new ImageColorAdjustActionListener(this, 2));
        ((ImageAdjustBinding) getBinding()).btnApply.setOnClickListener(new ImageColorAdjustActionListener(this, 3));
        ((ImageAdjustBinding) getBinding()).btnContinueEdit.setOnClickListener(new ImageColorAdjustActionListener(this, 4));
        ((ImageAdjustBinding) getBinding()).btnGenerate.setOnClickListener(new ImageColorAdjustActionListener(this, 5));
    }

    /**
     * Sets the screen's opening state: binds the banner, sets up the toolbar, fills the value
     * labels and shows only the pick views.
     */
    @Override public final void setupViews() {
        app.lazy.LazyValue lazyValue = this.adManager;
        // First of the three reads of adManager in this class; onResume and onDestroy read it
        // again through the same field.
        BannerAdHelper bannerAdHelper = (BannerAdHelper) lazyValue.getValue();
        ConstraintLayout constraintLayout = ((ImageAdjustBinding) getBinding()).rootView;
        // The helper gets the root view with the container id rather than the container view
        // itself, matching the presence-only check in createBinding. AdType.BANNER_TOP is the
        // placement passed with it.
        bannerAdHelper.bind(constraintLayout, R.id.ad_banner_container, AdType.BANNER_TOP);
        // Action number 6 is used for the navigation click, distinct from the numbers 0 to 5 given
        // out in setupData.
        int i = 6;
        ((ImageAdjustBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new ImageColorAdjustActionListener(this, i));
        ((ImageAdjustBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.color_adjust_title));
        // Writes every label from the current field values, which are all zero on a fresh
        // activity. The visibility calls that follow use 0 for View.VISIBLE and 8 for View.GONE.
        // The pick content, header, hint card and privacy text are shown. Both export cards, the
        // edit scroll view and the edit button bar start gone, and showEditedPreview later shows
        // the last two and hides the pick content.
        updateValueLabels();
        ((ImageAdjustBinding) getBinding()).scrollContent.setVisibility(0);
        ((ImageAdjustBinding) getBinding()).headerPick.setVisibility(0);
        ((ImageAdjustBinding) getBinding()).cardPickHint.setVisibility(0);
        ((ImageAdjustBinding) getBinding()).cardExportPreview.setVisibility(8);
        ((ImageAdjustBinding) getBinding()).cardExportInfo.setVisibility(8);
        ((ImageAdjustBinding) getBinding()).tvPrivacy.setVisibility(0);
        ((ImageAdjustBinding) getBinding()).scrollEdit.setVisibility(8);
        ((ImageAdjustBinding) getBinding()).barEditButtons.setVisibility(8);
    }

    /**
     * Renders the current parameters onto a copy of the given bitmap's pixels in four stages, and
     * their order matters: box blur, then the per-pixel color chain, then sharpening, then
     * vignette. Blur and sharpen each read from a snapshot of the array, so their own writes never
     * feed back into later pixels. The color chain runs on the blurred values. All work is done
     * synchronously on the calling thread.
     */
    public final Bitmap applyAdjustments(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixel count. It sizes the working array and both snapshots, and bounds the color loop;
        // while blur or sharpen runs, two int arrays of this size are alive at once.
        int i = width * height;
        int[] iArr = new int[i];
        // Fills the array row by row with packed ARGB ints, using width as the stride. Pixel (x,
        // y) lives at y * width + x and holds alpha, red, green and blue in bits 24, 16, 8 and 0.
        bitmap.getPixels(iArr, 0, width, 0, 0, width, height);

        int blurRadius = this.blur;
        if (blurRadius > 0) {
            // Box radius from blur / 10, never below 1. Blur 5 gives radius 1 and a 3x3 window of
            // 9 samples; blur 35 gives radius 3 and a 7x7 window of 49. Each pixel costs (2r +
            // 1)^2 reads.
            int coerceAtLeast = Math.max(1, blurRadius / 10);
            // Snapshot of the unblurred pixels. Reading neighbours from here means every output is
            // an average of original values, not of pixels already blurred earlier in this loop.
            int[] iArrCopyOf = Arrays.copyOf(iArr, i);
            for (int i2 = 0; i2 < height; i2++) {
                for (int i3 = 0; i3 < width; i3++) {
                    int rSum = 0, gSum = 0, bSum = 0, count = 0;
                    for (int dy = -coerceAtLeast; dy <= coerceAtLeast; dy++) {
                        for (int dx = -coerceAtLeast; dx <= coerceAtLeast; dx++) {
                            // Neighbour coordinates are clamped into the image, so near an edge
                            // the border pixel is counted several times and count stays at (2r +
                            // 1)^2 for every pixel.
                            int nx = kotlin.ranges.RangesKt.coerceIn(i3 + dx, 0, width - 1);
                            int ny = kotlin.ranges.RangesKt.coerceIn(i2 + dy, 0, height - 1);
                            int pixel = iArrCopyOf[(ny * width) + nx];
                            rSum += (pixel >> 16) & 255;
                            gSum += (pixel >> 8) & 255;
                            bSum += pixel & 255;
                            count++;
                        }
                    }
                    // Each channel is the truncated integer mean of its window, and alpha is
                    // copied from the original pixel rather than averaged. For a 3x3 window whose
                    // red values sum to 1000, red becomes 111.
                    iArr[(i2 * width) + i3] = (((iArrCopyOf[(i2 * width) + i3] >> 24) & 255) << 24) | ((rSum / count) << 16) | ((gSum / count) << 8) | (bSum / count);
                }
            }
        }

        // Brightness becomes an offset in 0 to 255 units, added to every channel: brightness 20
        // adds 51, and brightness -40 subtracts 102.
        float fPow = this.brightness * 2.55f;
        float f = 1.0f;
        // The contrast factor stays 1 when contrast is 0. Otherwise contrast is scaled by 2.55 to
        // c and fed to 259 * (255 + c) / (255 * (259 - c)). Contrast 50 gives c = 127.5 and a
        // factor of about 2.95; contrast -50 gives about 0.34.
        if (this.contrast != 0) {
            float fPow2 = (this.contrast * 2.55f);
            f = (259.0f * (255 + fPow2)) / (255.0f * (259 - fPow2));
        }
        // Multipliers for saturation and vibrance, each 1 when its parameter is 0; a parameter of
        // 30 gives 1.3, and -100 gives 0.
        float fPow3 = (this.saturation + 100) / 100.0f;
        float fPow4 = (this.vibrance + 100) / 100.0f;
        // Per-unit offsets and fractions for the remaining color steps, worked out once here
        // instead of once per pixel.
        float fPow5 = this.temperature * 0.3f;
        float fPow6 = this.tint * 0.2f;
        float fPow7 = this.highlights / 100.0f;
        float fPow8 = this.shadows / 100.0f;
        float fPow9 = this.fade / 100.0f;
        // A Random is created only when noise will be added, so a render without noise draws no
        // random numbers and repeats exactly for the same input and parameters.
        Random random = this.noise > 0 ? new Random() : null;

        // Per-pixel color chain. r, g and b are floats and are not clamped between steps, so a
        // value pushed past 255 by contrast is still above 255 when saturation, the luminance
        // tests and fade see it. Clamping happens once, when the pixel is packed at the end.
        for (int i4 = 0; i4 < i; i4++) {
            int pixel = iArr[i4];
            int a = (pixel >> 24) & 255;
            float r = ((pixel >> 16) & 255) + fPow;
            float g = ((pixel >> 8) & 255) + fPow;
            float b = (pixel & 255) + fPow;

            // Contrast stretches each channel around 128 with blend. A channel of 200 with a
            // factor of about 2.95 becomes (200 - 128) * 2.95 + 128, about 340, which is later
            // clamped to 255. A channel at exactly 128 does not move.
            if (this.contrast != 0) {
                r = FloatMath.blend(r, 128, f, 128);
                g = FloatMath.blend(g, 128, f, 128);
                b = FloatMath.blend(b, 128, f, 128);
            }
            // Saturation blends each channel with the pixel's weighted gray, using weights 0.299,
            // 0.587 and 0.114. With r = 200 and g = b = 100, gray is 129.9. A multiplier of 0 sets
            // all three channels to that value; 1.5 moves red to about 235 and the other two to
            // about 85.
            if (this.saturation != 0) {
                float gray = (r * 0.299f) + (g * 0.587f) + (b * 0.114f);
                r = FloatMath.blend(r, gray, fPow3, gray);
                g = FloatMath.blend(g, gray, fPow3, gray);
                b = FloatMath.blend(b, gray, fPow3, gray);
            }
            // Vibrance reads the channels after contrast and saturation, so max and min can lie
            // outside 0 to 255 at this point.
            if (this.vibrance != 0) {
                float max = Math.max(r, Math.max(g, b));
                float min = Math.min(r, Math.min(g, b));
                // Chroma here is (max - min) / max, taken as 0 when max is 0 or below. For
                // example, r=200, g=100, b=100 gives chroma 0.5, so the factor is
                // 1 + 0.5 * (fPow4 - 1). A gray pixel gets the full fPow4, and a pixel with min 0
                // gets 1.
                float fBlend = 1.0f + (1.0f - (max > 0.0f ? (max - min) / max : 0.0f)) * (fPow4 - 1.0f);
                // Gray is recomputed from the current channels because saturation may have changed
                // them. The blend then works like the saturation step, but with the per-pixel
                // factor worked out above.
                float gray2 = (r * 0.299f) + (g * 0.587f) + (b * 0.114f);
                r = FloatMath.blend(r, gray2, fBlend, gray2);
                g = FloatMath.blend(g, gray2, fBlend, gray2);
                b = FloatMath.blend(b, gray2, fBlend, gray2);
            }
            // Temperature trades red against blue: temperature 50 adds 15 to red and takes 15 from
            // blue, leaving green alone.
            if (this.temperature != 0) {
                r += fPow5;
                b -= fPow5;
            }
            // Tint trades red against green: tint -50 takes 10 from red and adds 10 to green,
            // leaving blue alone.
            if (this.tint != 0) {
                r += fPow6;
                g -= fPow6;
            }
            // Highlights change only pixels whose weighted luminance, as a fraction of 255, is
            // above 0.5, and the same amount goes into all three channels. At l = 0.9 and
            // highlights 100 the amount is 0.4 * 2 * 1 * 50 = 40; at highlights -100 it is -40.
            // Because the channels are unclamped, l can exceed 1 here.
            if (this.highlights != 0) {
                float l = ((r * 0.299f) + (g * 0.587f) + (b * 0.114f)) / 255.0f;
                if (l > 0.5f) {
                    float amount = ((l - 0.5f) * 2.0f * fPow7) * 50.0f;
                    r += amount;
                    g += amount;
                    b += amount;
                }
            }
            // Luminance is measured again after the highlights step, and only pixels below 0.5
            // change. At l = 0.1 and shadows 100 the amount is 0.4 * 2 * 1 * 50 = 40, lifting all
            // three channels. A pixel raised by a positive highlights value stays above 0.5, so it
            // is not also changed here.
            if (this.shadows != 0) {
                float l2 = ((r * 0.299f) + (g * 0.587f) + (b * 0.114f)) / 255.0f;
                if (l2 < 0.5f) {
                    float amount2 = ((0.5f - l2) * 2.0f * fPow8) * 50.0f;
                    r += amount2;
                    g += amount2;
                    b += amount2;
                }
            }
            // Fade pulls each channel toward 128 by half the fade fraction. Fade 100 moves a
            // channel of 0 to 64 and a channel of 255 to 191.5.
            if (this.fade > 0) {
                r += ((128.0f - r) * fPow9) * 0.5f;
                g += ((128.0f - g) * fPow9) * 0.5f;
                b += ((128.0f - b) * fPow9) * 0.5f;
            }
            if (this.noise > 0 && random != null) {
                // One Gaussian sample per pixel, scaled by noise * 0.5 and added equally to red,
                // green and blue, so each pixel moves lighter or darker by the same amount in
                // every channel. Noise 40 gives a standard deviation of 20.
                float nVal = (float) (random.nextGaussian() * this.noise * 0.5f);
                r += nVal;
                g += nVal;
                b += nVal;
            }
            // Packing casts each float to int, which truncates toward zero, then clamps to 0 to
            // 255. So 340.7 becomes 255, 12.9 becomes 12, and -3.7 becomes -3 and then 0. Alpha is
            // written back unchanged.
            iArr[i4] = (a << 24) | (Math.max(0, Math.min(255, (int)r)) << 16) | (Math.max(0, Math.min(255, (int)g)) << 8) | Math.max(0, Math.min(255, (int)b));
        }

        // Sharpening runs on the color-adjusted pixels, and only for a positive sharpen value.
        if (this.sharpen > 0) {
            // Snapshot so each pixel's neighbours are read as they were before sharpening began,
            // not with their sharpened values.
            int[] iArrCopyOf2 = Arrays.copyOf(iArr, i);
            float f2 = this.sharpen / 50.0f;
            // The loops start at 1 and stop one short of each edge, so the outer ring of pixels is
            // left unsharpened. An image less than three pixels wide or high is not sharpened at
            // all.
            for (int i5 = 1; i5 < height - 1; i5++) {
                for (int i6 = 1; i6 < width - 1; i6++) {
                    int i7 = (i5 * width) + i6;
                    int pixel2 = iArrCopyOf2[i7];
                    int up = iArrCopyOf2[i7 - width];
                    int down = iArrCopyOf2[i7 + width];
                    int left = iArrCopyOf2[i7 - 1];
                    int right = iArrCopyOf2[i7 + 1];
                    // The three shifts pick red, green and blue in turn; alpha, at bit 24, is
                    // never included.
                    for (int shift : new int[]{16, 8, 0}) {
                        int comp = (pixel2 >> shift) & 255;
                        // Adds the strength times the difference between four times the channel
                        // and the sum of its four neighbours. With a channel of 100, neighbours of
                        // 80 and sharpen 50 (strength 1), the difference is 80 and the result is
                        // 180. On a flat area the difference is 0 and nothing changes.
                        int sharpened = comp + (int)((((4 * comp) - ((up >> shift) & 255) - ((down >> shift) & 255) - ((left >> shift) & 255) - ((right >> shift) & 255)) * f2));
                        int finalComp = kotlin.ranges.RangesKt.coerceIn(sharpened, 0, 255);
                        // The mask clears only the current channel's byte in the working pixel and
                        // puts the new value there. Alpha, and any channel already written in this
                        // loop, are kept.
                        iArr[i7] = (finalComp << shift) | (iArr[i7] & (~(255 << shift)));
                    }
                }
            }
        }

        // Vignette darkens each pixel by a factor that depends on its distance from the image
        // center. It runs last, so it also darkens the sharpened and faded results.
        if (this.vignette > 0) {
            float f5 = width / 2.0f;
            float f6 = height / 2.0f;
            // Distance from the center to a corner. Dividing by it makes the normalized distance 0
            // at the center and about 1 at the corners.
            float fSqrt = (float) Math.sqrt((f5 * f5) + (f6 * f6));
            float f7 = this.vignette / 100.0f;
            for (int i8 = 0; i8 < height; i8++) {
                for (int i9 = 0; i9 < width; i9++) {
                    // Normalized distance. In a 200 by 100 image, the pixel at (0, 0) is at about
                    // 1.0 and the pixel at (150, 50) is at about 0.45.
                    float distToCenter = (float) Math.sqrt(((i9 - f5) * (i9 - f5)) + ((i8 - f6) * (i8 - f6))) / fSqrt;
                    // The factor is 1 - 2 * (vignette / 100) * d^2, floored at 0. With vignette
                    // 50, a pixel at d = 0.5 keeps 75 percent of each channel and a corner drops
                    // to 0. With vignette 20, a corner keeps 60 percent.
                    float fMax = Math.max(0.0f, 1.0f - (((distToCenter * distToCenter) * f7) * 2.0f));
                    int i10 = (i8 * width) + i9;
                    int pixel3 = iArr[i10];
                    // Each channel is multiplied by the factor and truncated; alpha is copied
                    // unchanged into the rebuilt pixel.
                    int newR = kotlin.ranges.RangesKt.coerceIn((int)(((pixel3 >> 16) & 255) * fMax), 0, 255);
                    int newG = kotlin.ranges.RangesKt.coerceIn((int)(((iArr[i10] >> 8) & 255) * fMax), 0, 255);
                    int newB = kotlin.ranges.RangesKt.coerceIn((int)((iArr[i10] & 255) * fMax), 0, 255);
                    iArr[i10] = (((pixel3 >> 24) & 255) << 24) | (newR << 16) | (newG << 8) | newB;
                }
            }
        }

        // The result always goes into a new ARGB_8888 bitmap, whatever the input's config, and the
        // input bitmap is only read.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapCreateBitmap.setPixels(iArr, 0, width, 0, 0, width, height);
        return bitmapCreateBitmap;
    }

    /**
     * Switches from the pick views to the edit views and shows sourceBitmap itself, unadjusted.
     * The current parameters are not applied until previewAdjustments runs.
     */
    public final void showEditedPreview() {
        Bitmap bitmap = this.sourceBitmap;
        // With no source image nothing changes, so the pick views stay on screen.
        if (bitmap == null) return;

        ((ImageAdjustBinding) getBinding()).ivEditPreview.setImageBitmap(bitmap);
        ((ImageAdjustBinding) getBinding()).scrollContent.setVisibility(8);
        ((ImageAdjustBinding) getBinding()).scrollEdit.setVisibility(0);
        ((ImageAdjustBinding) getBinding()).barEditButtons.setVisibility(0);
    }

    /**
     * Renders the current parameters onto sourceBitmap and puts the result in the edit preview. It
     * does nothing while sourceBitmap is null.
     */
    public final void previewAdjustments() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) return;

        // Starts from sourceBitmap every time, so each preview reflects the whole current
        // parameter set rather than stacking on the last preview. The cost is a full render of the
        // image on every call.
        Bitmap bitmapApplyAdjustments = applyAdjustments(bitmap);
        ((ImageAdjustBinding) getBinding()).ivEditPreview.setImageBitmap(bitmapApplyAdjustments);
    }

    /**
     * Returns every parameter to zero and then moves the sliders to their rest positions. This
     * method does not call updateValueLabels or previewAdjustments itself.
     */
    public final void resetAdjustments() {
        brightness = DEFAULT_VALUE;
        contrast = DEFAULT_VALUE;
        saturation = DEFAULT_VALUE;
        vibrance = DEFAULT_VALUE;
        temperature = DEFAULT_VALUE;
        tint = DEFAULT_VALUE;
        sharpen = DEFAULT_VALUE;
        blur = DEFAULT_VALUE;
        noise = DEFAULT_VALUE;
        highlights = DEFAULT_VALUE;
        shadows = DEFAULT_VALUE;
        fade = DEFAULT_VALUE;
        vignette = DEFAULT_VALUE;
        // The fields are cleared before the bars move. SeekBar.setProgress notifies the bar's
        // change listener whenever the position actually changes, so the ColorSeekListener of each
        // bar that was off its rest position runs and sees the fields already at zero.
        resetSeekBars();
    }

    /**
     * Rest positions are 100 for the eight bars bound with the true flag in setupData, and 0 for
     * the five bound with false. Bars already at these positions report no change.
     */
    public final void resetSeekBars() {
        ((ImageAdjustBinding) getBinding()).sbBrightness.setProgress(100);
        ((ImageAdjustBinding) getBinding()).sbContrast.setProgress(100);
        ((ImageAdjustBinding) getBinding()).sbSaturation.setProgress(100);
        ((ImageAdjustBinding) getBinding()).sbVibrance.setProgress(100);
        ((ImageAdjustBinding) getBinding()).sbTemperature.setProgress(100);
        ((ImageAdjustBinding) getBinding()).sbTint.setProgress(100);
        ((ImageAdjustBinding) getBinding()).sbSharpen.setProgress(0);
        ((ImageAdjustBinding) getBinding()).sbBlur.setProgress(0);
        ((ImageAdjustBinding) getBinding()).sbNoise.setProgress(0);
        ((ImageAdjustBinding) getBinding()).sbHighlights.setProgress(100);
        ((ImageAdjustBinding) getBinding()).sbShadows.setProgress(100);
        ((ImageAdjustBinding) getBinding()).sbFade.setProgress(0);
        ((ImageAdjustBinding) getBinding()).sbVignette.setProgress(0);
    }

    /**
     * Attaches one ColorSeekListener holding the flag, the value label, this activity, the caption
     * string id and the setter for this parameter. Any listener already on the bar is replaced.
     */
    public final void bindSeekBar(SeekBar seekBar, TextView textView, int i, boolean z, ColorAdjustSetter method) {
        seekBar.setOnSeekBarChangeListener(new ColorSeekListener(z, textView, this, i, method));
    }

    /**
     * Redraws all thirteen value labels as the caption, a space and the raw parameter value, for
     * example the brightness caption followed by -20. It shows field values, not slider positions.
     */
    public final void updateValueLabels() {
        ((ImageAdjustBinding) getBinding()).tvBrightness.setText(getString(R.string.color_adjust_brightness) + " " + brightness);
        ((ImageAdjustBinding) getBinding()).tvContrast.setText(getString(R.string.color_adjust_contrast) + " " + contrast);
        ((ImageAdjustBinding) getBinding()).tvSaturation.setText(getString(R.string.color_adjust_saturation) + " " + saturation);
        ((ImageAdjustBinding) getBinding()).tvVibrance.setText(getString(R.string.color_adjust_vibrance) + " " + vibrance);
        ((ImageAdjustBinding) getBinding()).tvTemperature.setText(getString(R.string.color_adjust_temperature) + " " + temperature);
        ((ImageAdjustBinding) getBinding()).tvTint.setText(getString(R.string.color_adjust_tint) + " " + tint);
        ((ImageAdjustBinding) getBinding()).tvSharpen.setText(getString(R.string.color_adjust_sharpen) + " " + sharpen);
        ((ImageAdjustBinding) getBinding()).tvBlur.setText(getString(R.string.color_adjust_blur) + " " + blur);
        ((ImageAdjustBinding) getBinding()).tvNoise.setText(getString(R.string.color_adjust_noise) + " " + noise);
        ((ImageAdjustBinding) getBinding()).tvHighlights.setText(getString(R.string.color_adjust_highlights) + " " + highlights);
        ((ImageAdjustBinding) getBinding()).tvShadows.setText(getString(R.string.color_adjust_shadows) + " " + shadows);
        ((ImageAdjustBinding) getBinding()).tvFade.setText(getString(R.string.color_adjust_fade) + " " + fade);
        ((ImageAdjustBinding) getBinding()).tvVignette.setText(getString(R.string.color_adjust_vignette) + " " + vignette);
    }

    /**
     * Releases the banner helper before the superclass's onDestroy runs; the read goes through the
     * same adManager field used in setupViews.
     */
    @Override public final void onDestroy() {
        ((BannerAdHelper) this.adManager.getValue()).release();
        super.onDestroy();
    }

    /**
     * Calls the superclass first, then asks the banner helper to load, so loading happens on every
     * return to the foreground, not only on first start.
     */
    @Override public final void onResume() {
        super.onResume();
        ((BannerAdHelper) this.adManager.getValue()).load();
    }

    /** The view lookup and Kotlin runtime members this screen calls, under the name it uses. */
    static final class FloatMath {
        /**
         * Scales the distance of value from pivot by factor and adds base. Every call in this
         * class passes the same number as pivot and base, so each call stretches around that
         * point. With value 200, pivot 128, factor 0.5 and base 128 the result is 164; factor 1
         * returns value unchanged, and factor 0 returns base.
         */
        static float blend(float value, float pivot, float factor, float base) {
            return (value - pivot) * factor + base;
        }
    }
}
