/*
 * Shows a picked image resized to a pixel size that the user chooses, either from preset chips or
 * from typed width and height fields. createBinding inflates the layout and checks each required
 * view. setupViews binds the top banner and toolbar, then builds chipGroups and paints their
 * styles. setupData attaches listener helpers, which receive this activity and a numeric selector.
 * The state shared with those helpers is sourceBitmap, selectedChipIndex, chipGroups and the two
 * size fields. applySize turns that state into the preview and its size caption, and
 * getFilePathFromUri and copyUriToCacheFile turn a picked uri into a file path.
 */
package com.brisabex.offline.image.ui.image;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.activity.callback.CallbackDispatcher;
import app.ads.BannerAdHelper;
import app.audio.CheckedChangeHandler;
import app.base.BaseActivity;
import app.binding2.ToolbarBinding;
import app.idphoto.task.DispatchClickListener;
import app.image.ui.ChipGroupViews;
import app.image.ui.ImageSizeCheckedListener;
import app.image.ui.ImageSizeClickListener;
import app.image.ui.ImageSizePickerLambda;
import app.image.ui.ImageSizeTextWatcher;
import app.image.ui.SizePreset;
import app.ui.binding.SettingsBinding;
import app.permission.PermissionHelper;

import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

/**
 * Screen state is held in public fields so that the listener helpers, which are all constructed
 * with this activity, can read and change it.
 */
public final class ImageSizeActivity extends BaseActivity {

    /**
     * Equals the value selectedChipIndex starts with, since an int field defaults to zero.
     */
    public static final int DEFAULT_CHIP_INDEX = 0;

    /**
     * The factory lambda is given this activity; setupViews, onResume and onDestroy each read the
     * value and cast it to BannerAdHelper, so they all act on the object this field yields.
     */
    public final LazyValue adManager = new LazyValue(new ImageSizePickerLambda(this, 0));

    public String imagePath = "";
    /**
     * Stays null until an image has been loaded; applySize returns at once while it is null.
     */
    public Bitmap sourceBitmap;
    /**
     * Null until setupViews assigns it, so setupData and updateChipStyles may only run after
     * setupViews; its order gives each chip its index.
     */
    public List<ChipGroupViews> chipGroups;
    /**
     * Position in chipGroups of the highlighted chip; updateChipStyles compares each chip's
     * position with this value.
     */
    public int selectedChipIndex;
    public boolean pendingFlag = false;

    /**
     * Seven width and height pairs in pixels; the first two entries carry 0 x 0 rather than a
     * fixed size, and the rest are fixed, e.g. index 2 is 295 x 413.
     */
    public final List<SizePreset> idPhotoSizes = ArraysKt.asList(new SizePreset[]{
        new SizePreset("自由裁剪", 0, 0),
        new SizePreset("自定义尺寸", 0, 0),
        new SizePreset("一寸照", 295, 413),
        new SizePreset("大一寸照", 390, 567),
        new SizePreset("二寸照", 413, 579),
        new SizePreset("公务员考试", 413, 531),
        new SizePreset("四六级考试", 240, 320),
    });

    /**
     * Six fixed width and height pairs in pixels, ranging from a 400 x 400 square up to 2480 x
     * 3508.
     */
    public final List<SizePreset> socialSizes = ArraysKt.asList(new SizePreset[]{
        new SizePreset("社交头像", 400, 400),
        new SizePreset("微信头像", 640, 640),
        new SizePreset("16:9 横版", 1920, 1080),
        new SizePreset("4:3 横版", 1600, 1200),
        new SizePreset("A4 纸张", 2480, 3508),
        new SizePreset("简历照片", 295, 413),
    });

    /**
     * Registered while the field is initialised, which meets the rule that
     * registerForActivityResult must run before the activity starts; the result goes to
     * CallbackDispatcher with selector 18.
     */
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 18));

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout and
        // becomes the binding's root.
        View view = getLayoutInflater().inflate(R.layout.activity_image_size, null, false);
        // Always holds the id of the most recent lookup, so after a break the error at the end can
        // name the view that was not found.
        int id;
        // Every required view is looked up in turn; the first missing one is reported by its resource name.
        missingId:
        {
            // The banner container is only checked for presence and not passed to the binding;
            // setupViews locates it again by id through BannerAdHelper.bind.
            id = R.id.ad_banner_container;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btn_compare;
            TextView btnCompare = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnCompare == null) {
                break missingId;
            }
            id = R.id.btn_generate;
            MaterialButton btnGenerate = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnGenerate == null) {
                break missingId;
            }
            id = R.id.btn_pick;
            MaterialButton btnPick = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnPick == null) {
                break missingId;
            }
            id = R.id.btn_readjust;
            TextView btnReadjust = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnReadjust == null) {
                break missingId;
            }
            id = R.id.btn_reselect;
            TextView btnReselect = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnReselect == null) {
                break missingId;
            }
            id = R.id.card_preview;
            LinearLayout cardPreview = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardPreview == null) {
                break missingId;
            }
            id = R.id.card_size_settings;
            // Checked for presence only, like the chip_more texts and several layouts below; none
            // of these reach the binding.
            if ((MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.card_upload;
            MaterialCardView cardUpload = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardUpload == null) {
                break missingId;
            }
            id = R.id.chip_1inch;
            LinearLayout chip1inch = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip1inch == null) {
                break missingId;
            }
            id = R.id.chip_1inch_large;
            LinearLayout chip1inchLarge = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip1inchLarge == null) {
                break missingId;
            }
            id = R.id.chip_1inch_large_sub;
            TextView chip1inchLargeSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip1inchLargeSub == null) {
                break missingId;
            }
            id = R.id.chip_1inch_large_title;
            TextView chip1inchLargeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip1inchLargeTitle == null) {
                break missingId;
            }
            id = R.id.chip_1inch_sub;
            TextView chip1inchSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip1inchSub == null) {
                break missingId;
            }
            id = R.id.chip_1inch_title;
            TextView chip1inchTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip1inchTitle == null) {
                break missingId;
            }
            id = R.id.chip_2inch;
            LinearLayout chip2inch = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip2inch == null) {
                break missingId;
            }
            id = R.id.chip_2inch_sub;
            TextView chip2inchSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip2inchSub == null) {
                break missingId;
            }
            id = R.id.chip_2inch_title;
            TextView chip2inchTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip2inchTitle == null) {
                break missingId;
            }
            id = R.id.chip_cet;
            LinearLayout chipCet = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCet == null) {
                break missingId;
            }
            id = R.id.chip_cet_sub;
            TextView chipCetSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCetSub == null) {
                break missingId;
            }
            id = R.id.chip_cet_title;
            TextView chipCetTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCetTitle == null) {
                break missingId;
            }
            id = R.id.chip_civil;
            LinearLayout chipCivil = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCivil == null) {
                break missingId;
            }
            id = R.id.chip_civil_sub;
            TextView chipCivilSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCivilSub == null) {
                break missingId;
            }
            id = R.id.chip_civil_title;
            TextView chipCivilTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCivilTitle == null) {
                break missingId;
            }
            id = R.id.chip_custom;
            LinearLayout chipCustom = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCustom == null) {
                break missingId;
            }
            id = R.id.chip_custom_sub;
            TextView chipCustomSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCustomSub == null) {
                break missingId;
            }
            id = R.id.chip_custom_title;
            TextView chipCustomTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipCustomTitle == null) {
                break missingId;
            }
            id = R.id.chip_free_crop;
            LinearLayout chipFreeCrop = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipFreeCrop == null) {
                break missingId;
            }
            id = R.id.chip_free_crop_sub;
            TextView chipFreeCropSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipFreeCropSub == null) {
                break missingId;
            }
            id = R.id.chip_free_crop_title;
            TextView chipFreeCropTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipFreeCropTitle == null) {
                break missingId;
            }
            id = R.id.chip_more;
            LinearLayout chipMore = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipMore == null) {
                break missingId;
            }
            id = R.id.chip_more_sub;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_more_title;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.et_height;
            EditText etHeight = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (etHeight == null) {
                break missingId;
            }
            id = R.id.et_width;
            EditText etWidth = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (etWidth == null) {
                break missingId;
            }
            id = R.id.iv_link;
            ImageView ivLink = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (ivLink == null) {
                break missingId;
            }
            id = R.id.iv_preview;
            ImageView ivPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.layout_bottom_bar;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_compare_bar;
            LinearLayout layoutCompareBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (layoutCompareBar == null) {
                break missingId;
            }
            id = R.id.layout_height_input;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_loading;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_pick_hint;
            LinearLayout layoutPickHint = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (layoutPickHint == null) {
                break missingId;
            }
            id = R.id.layout_width_input;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.page_header;
            if ((PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.switch_lock_ratio;
            SwitchMaterial switchLockRatio = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchLockRatio == null) {
                break missingId;
            }
            id = R.id.switch_no_crop;
            SwitchMaterial switchNoCrop = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchNoCrop == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // Fetched as a plain View and cast only after the null check, so a missing toolbar is
            // reported by name and does not fail in the cast.
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbarView == null) {
                break missingId;
            }
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            // The same toolbar is passed as both of the first two arguments and is wrapped in its
            // own small binding.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
            id = R.id.tv_input_error;
            TextView tvInputError = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvInputError == null) {
                break missingId;
            }
            id = R.id.tv_original_info;
            TextView tvOriginalInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvOriginalInfo == null) {
                break missingId;
            }
            // Arguments are positional, so their order must match the SettingsBinding constructor
            // exactly; reordering would silently connect the wrong views.
            return new SettingsBinding((ConstraintLayout) view, btnCompare, btnGenerate, btnPick, btnReadjust,
                    btnReselect, cardPreview, cardUpload, chip1inch, chip1inchLarge, chip1inchLargeSub,
                    chip1inchLargeTitle, chip1inchSub, chip1inchTitle, chip2inch, chip2inchSub, chip2inchTitle,
                    chipCet, chipCetSub, chipCetTitle, chipCivil, chipCivilSub, chipCivilTitle, chipCustom,
                    chipCustomSub, chipCustomTitle, chipFreeCrop, chipFreeCropSub, chipFreeCropTitle, chipMore,
                    etHeight, etWidth, ivLink, ivPreview, layoutCompareBar, layoutPickHint, switchLockRatio,
                    switchNoCrop, toolbarBinding, tvInputError, tvOriginalInfo);
        }
        // Reached only through a break; if chip_cet were absent, for example, id would still be
        // R.id.chip_cet and the message would carry that resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((BannerAdHelper) adManager.getValue()).bind((android.view.ViewGroup) ((SettingsBinding) getBinding()).getRoot(), R.id.ad_banner_container, AdType.BANNER_TOP);
        ((SettingsBinding) getBinding()).adBanner.titleToolbar.setNavigationOnClickListener(new ImageSizeClickListener(this, 0));
        ((SettingsBinding) getBinding()).adBanner.titleToolbar.setTitle(getString(R.string.size_title));
        // Each ChipGroupViews bundles one chip's container, title and subtitle views; the
        // positions 0 to 6 in this list are the indexes used by selectedChipIndex and by the click
        // listeners in setupData.
        chipGroups = ArraysKt.asList(new ChipGroupViews[]{
            new ChipGroupViews(((SettingsBinding) getBinding()).rowSeven, ((SettingsBinding) getBinding()).rowSevenValue, ((SettingsBinding) getBinding()).rowSevenLabel), new ChipGroupViews(((SettingsBinding) getBinding()).rowSix, ((SettingsBinding) getBinding()).rowSixValue, ((SettingsBinding) getBinding()).rowSixLabel), new ChipGroupViews(((SettingsBinding) getBinding()).rowOne, ((SettingsBinding) getBinding()).rowTwoValue, ((SettingsBinding) getBinding()).rowTwoLabel), new ChipGroupViews(((SettingsBinding) getBinding()).rowTwo, ((SettingsBinding) getBinding()).rowOneValue, ((SettingsBinding) getBinding()).rowOneLabel), new ChipGroupViews(((SettingsBinding) getBinding()).rowThree, ((SettingsBinding) getBinding()).rowThreeValue, ((SettingsBinding) getBinding()).rowThreeLabel), new ChipGroupViews(((SettingsBinding) getBinding()).rowFive, ((SettingsBinding) getBinding()).rowFiveValue, ((SettingsBinding) getBinding()).rowFiveLabel), new ChipGroupViews(((SettingsBinding) getBinding()).rowFour, ((SettingsBinding) getBinding()).rowFourValue, ((SettingsBinding) getBinding()).rowFourLabel)
        });
        // Paints the first highlight at once, so the chip at selectedChipIndex (0 on a fresh
        // start) already looks selected before any tap.
        updateChipStyles();
    }

    @Override
    public final void setupData() {
        ((SettingsBinding) getBinding()).toggleRowTwo.setOnClickListener(new ImageSizeClickListener(this, 1));
        ((SettingsBinding) getBinding()).settingsCard.setOnClickListener(new ImageSizeClickListener(this, 4));
        ((SettingsBinding) getBinding()).cancelButton.setOnClickListener(new ImageSizeClickListener(this, 5));
        ((SettingsBinding) getBinding()).footerText.setOnClickListener(new ImageSizeClickListener(this, 6));
        // The counter, not the loop variable, is handed to each listener, so a tap on a chip
        // reports its position in chipGroups.
        int index = 0;
        for (ChipGroupViews chip : chipGroups) {
            chipGroups.get(index).container.setOnClickListener(new DispatchClickListener(index, 4, this));
            index++;
        }
        ((SettingsBinding) getBinding()).rowEight.setOnClickListener(new ImageSizeClickListener(this, 7));
        ((SettingsBinding) getBinding()).switchOne.setOnCheckedChangeListener(new ImageSizeCheckedListener());
        ((SettingsBinding) getBinding()).switchTwo.setOnCheckedChangeListener(new CheckedChangeHandler(this, 4));
        ((SettingsBinding) getBinding()).pathInput.addTextChangedListener(new ImageSizeTextWatcher(this, 1));
        ((SettingsBinding) getBinding()).nameInput.addTextChangedListener(new ImageSizeTextWatcher(this, 0));
        ((SettingsBinding) getBinding()).leftIcon.setOnClickListener(new ImageSizeClickListener(this, 8));
        ((SettingsBinding) getBinding()).saveButton.setOnClickListener(new ImageSizeClickListener(this, 9));
        ((SettingsBinding) getBinding()).titleText.setOnClickListener(new ImageSizeClickListener(this, 2));
        ((SettingsBinding) getBinding()).summaryText.setOnClickListener(new ImageSizeClickListener(this, 3));
    }

    /**
     * Sets the visibility to 8, the value of View.GONE, so the note also gives up its layout
     * space.
     */
    public final void noteText() {
        ((SettingsBinding) getBinding()).noteText.setVisibility(8);
    }

    /**
     * Only starts a permission request; the two ImageSizePickerLambda callbacks, selectors 1 and
     * 2, decide what follows.
     */
    public final void pickImage() {
        PermissionHelper.request(this, new ImageSizePickerLambda(this, 1), new ImageSizePickerLambda(this, 2));
    }

    /**
     * Hides the input error text once the user edits a size field.
     */
    public final void hideLoadingView() {
        ((SettingsBinding) getBinding()).noteText.setVisibility(View.GONE);
    }

    /**
     * Renders the preview for the typed size. If either field is empty or is not an integer,
     * nothing changes. If both parse but one is outside 1 to 10000, the untouched source and its
     * own size are shown instead.
     */
    public final void applySize() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return;
        }
        Editable widthText = ((SettingsBinding) getBinding()).pathInput.getText();
        if (widthText != null) {
            Integer parsedWidth = StringsKt.toIntOrNull(widthText.toString());
            if (parsedWidth != null) {
                int width_to_set = parsedWidth;
                Editable heightText = ((SettingsBinding) getBinding()).nameInput.getText();
                if (heightText != null) {
                    Integer parsedHeight = StringsKt.toIntOrNull(heightText.toString());
                    if (parsedHeight != null) {
                        int height_to_set = parsedHeight;
                        // Both bounds are inclusive; for example 0 x 400 or 12000 x 400 takes the
                        // else branch and shows the original image.
                        if (width_to_set > 0 && height_to_set > 0 && width_to_set <= 10000 && height_to_set <= 10000) {
                            Bitmap bitmap2;
                            // switchTwo picks the mode. Checked, the image is fitted inside the
                            // target. Unchecked, it covers the target and the overflow is cropped.
                            if (((SettingsBinding) getBinding()).switchTwo.isChecked()) {
                                // Fit the whole image into the target size and leave the margins transparent
                                float scale2 = Math.min(((float) width_to_set) / bitmap.getWidth(), ((float) height_to_set) / bitmap.getHeight());
                                int scaledWidth2 = (int) (bitmap.getWidth() * scale2);
                                // Truncating to int can yield 0 for a very thin image, and
                                // createScaledBitmap rejects non-positive sizes, so each side is
                                // held at least 1.
                                if (scaledWidth2 < 1) {
                                    scaledWidth2 = 1;
                                }
                                int scaledHeight2 = (int) (bitmap.getHeight() * scale2);
                                if (scaledHeight2 < 1) {
                                    scaledHeight2 = 1;
                                }
                                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth2, scaledHeight2, true);
                                bitmap2 = Bitmap.createBitmap(width_to_set, height_to_set, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap2);
                                canvas.drawColor(0);
                                // Halving the leftover space centres the scaled image; the offsets
                                // are floats, so odd leftovers place it on a half pixel.
                                canvas.drawBitmap(scaled, (width_to_set - scaledWidth2) / 2.0F, (height_to_set - scaledHeight2) / 2.0F, null);
                                // createScaledBitmap may hand back the source itself when the size
                                // is unchanged, so only a distinct copy is recycled, which keeps
                                // sourceBitmap usable.
                                if (scaled != bitmap) {
                                    scaled.recycle();
                                }
                            } else {
                                // Cover the target size and crop the centre
                                float scale3 = Math.max(((float) width_to_set) / bitmap.getWidth(), ((float) height_to_set) / bitmap.getHeight());
                                int scaledWidth3 = (int) (bitmap.getWidth() * scale3);
                                if (scaledWidth3 < 1) {
                                    scaledWidth3 = 1;
                                }
                                int scaledHeight3 = (int) (bitmap.getHeight() * scale3);
                                if (scaledHeight3 < 1) {
                                    scaledHeight3 = 1;
                                }
                                Bitmap scaled2 = Bitmap.createScaledBitmap(bitmap, scaledWidth3, scaledHeight3, true);
                                // Max with 0 keeps the crop origin inside the bitmap when
                                // truncation leaves the scaled side a pixel short of the target.
                                int offsetX = Math.max(0, (scaledWidth3 - width_to_set) / 2);
                                int offsetY = Math.max(0, (scaledHeight3 - height_to_set) / 2);
                                // Min limits the crop to what lies past the offset; a scaled
                                // height of 399 against a target of 400 yields a 399-pixel crop
                                // and avoids an out-of-bounds error.
                                bitmap2 = Bitmap.createBitmap(scaled2, offsetX, offsetY, Math.min(width_to_set, scaledWidth3 - offsetX), Math.min(height_to_set, scaledHeight3 - offsetY));
                                // A subset call can return its input when the crop spans the whole
                                // bitmap, so scaled2 is recycled only when it is neither the
                                // source nor the result.
                                if (scaled2 != bitmap) {
                                    if (scaled2 != bitmap2) {
                                        scaled2.recycle();
                                    }
                                }
                            }
                            ((SettingsBinding) getBinding()).rightIcon.setImageBitmap(bitmap2);
                            SettingsBinding binding = (SettingsBinding) getBinding();
                            // The caption is filled with the requested target size, e.g. 400 and
                            // 400, and not the size of any crop made short by truncation.
                            String resultInfo = getString(R.string.size_result_info, new Object[]{Integer.valueOf(width_to_set), Integer.valueOf(height_to_set)});
                            binding.versionText.setText(resultInfo);
                        } else {
                            ((SettingsBinding) getBinding()).rightIcon.setImageBitmap(bitmap);
                            SettingsBinding binding = (SettingsBinding) getBinding();
                            // Reports the source's own dimensions, because the preview shows the
                            // unscaled image in this branch.
                            String originalInfo = getString(R.string.size_original_info, new Object[]{Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight())});
                            binding.versionText.setText(originalInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the resolver for the legacy _data column. A path is returned only when it is non-empty
     * and exists on disk; a null or empty cursor gives null.
     */
    public final String getFilePathFromUri(Uri uri) {
        String[] projection = new String[]{"_data"};
        // Try-with-resources allows a null resource and closes a non-null cursor on every exit;
        // getColumnIndexOrThrow throws when the provider lacks the column, and that exception
        // leaves this method.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String file_path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                if (file_path != null && !file_path.isEmpty() && new File(file_path).exists()) {
                    return file_path;
                }
            }
        }
        return null;
    }

    // Copies the content behind the uri into a temporary file in the cache directory.
    public final String copyUriToCacheFile(Uri uri) {
        try {
            // The name contains the current time in milliseconds and sits in the app cache
            // directory.
            File tempFile = new File(getCacheDir(), "input_" + System.currentTimeMillis() + ".tmp");
            InputStream input = getContentResolver().openInputStream(uri);
            if (input != null) {
                // Both streams are closed by try-with-resources even when the copy throws.
                try (InputStream source = input; FileOutputStream output = new FileOutputStream(tempFile)) {
                    // Copies the content to the file in 8192-byte chunks.
                    kotlin.io.ByteStreamsKt.copyTo(source, output, 8192);
                }
            }
            return tempFile.getAbsolutePath();
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException, is rethrown unchanged; writing throw
            // lets the method end without a return value.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Restyles every chip from selectedChipIndex, so it must be called again after that index
     * changes. It needs chipGroups to be set.
     */
    public final void updateChipStyles() {
        int index = 0;
        for (ChipGroupViews it : chipGroups) {
            // Exactly one chip matches when selectedChipIndex is between 0 and 6; any other value
            // leaves every chip unselected.
            boolean isSel = index == selectedChipIndex;
            it.container.setBackgroundResource(isSel ? R.drawable.bg_dpi_chip_selected : R.drawable.bg_input_field);
            // A selected chip uses one colour for both title and subtitle, while an unselected
            // chip uses two different colours.
            int title_color = isSel ? -15304705 : -14868183;
            int sub_color = isSel ? -15304705 : -6710887;
            it.titleView.setTextColor(title_color);
            it.subView.setTextColor(sub_color);
            index++;
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the original throwable
        // passes through unchanged, and the caller infers T as an unchecked type.
        throw (T) thrown;
    }
}
