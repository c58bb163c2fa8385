/*
 * Runs a screen where the user picks an image and chooses a target DPI, from eight preset chips or
 * a typed custom value. createBinding inflates the layout and checks every required child view
 * before building the binding. setupViews then attaches the top banner ad, sets up the toolbar and
 * builds chipViews in the same order as presetDpis. setupListeners wires the click, focus and text
 * handlers, each tagged with an index. Those handlers share selectedDpi, pendingDpi and
 * customDpiText with this class, and chipViews must exist before setupListeners or
 * updateChipSelection run.
 */
package com.brisabex.offline.image.ui.image;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;
import app.audio.MultiTextWatcher;
import app.base.BaseActivity;
import app.ui.binding.ImageDpiBinding;
import app.binding2.ToolbarBinding;
import app.activity.callback.CallbackDispatcher;
import app.audio.picker.FocusChangeHandler;
import app.permission.PermissionHelper;
import app.idphoto.task.DispatchClickListener;
import app.image.ui.ImageDpiClickListener;
import app.image.ui.ImageDpiPickerLauncher;

import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 图片DPI设置页面
 */
public final class ImageDpiActivity extends BaseActivity {
    /**
     * The value is created on first getValue. Every use casts it to BannerAdHelper, so this
     * supplier must yield that type or each cast throws ClassCastException.
     */
    public final app.lazy.LazyValue adController = new app.lazy.LazyValue(new ImageDpiPickerLauncher(this, 0));

    /**
     * Index i here is paired with chipViews index i in updateChipSelection and in the chip
     * listeners. The two lists must keep the same order and length, or the lookup presetDpis[i]
     * throws ArrayIndexOutOfBoundsException.
     */
    public final int[] presetDpis = {72, 96, 150, 200, 300, 350, 500, 1000};
    public Bitmap previewBitmap;
    /**
     * Starts at 72, the first preset, so the 72 chip is highlighted when the page opens.
     */
    public int selectedDpi = 72;  // 当前选中的 DPI
    public int pendingDpi = 72;   // 待生成的 DPI
    /**
     * Stays null until setupViews assigns it. Any earlier call to setupListeners or
     * updateChipSelection would throw NullPointerException.
     */
    public List<TextView> chipViews;
    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity is started, as registerForActivityResult requires. Each result goes to
     * CallbackDispatcher with code 14.
     */
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 14));
    public String customDpiText = "";
    public static final int INITIAL_STATE = 0;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // The layout is inflated with no parent and is not attached, so its root becomes the
        // binding root. The root must be a ConstraintLayout for the cast at the return.
        View view = getLayoutInflater().inflate(R.layout.activity_image_dpi, null, false);
        // Declared outside the labeled block so that after any break it still holds the ID whose
        // lookup failed. That ID is then used for the error message.
        int id;
        // 任一必需的子视图缺失时跳出，抛出带资源名的异常
        missing:
        {
            // Some views are only checked for presence and not passed to the binding. These are
            // the ad container, settings card, bottom bar, custom input row, loading layout, page
            // header and scroll view.
            id = R.id.ad_banner_container;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.btn_compare;
            TextView btnCompare = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnCompare == null) {
                break missing;
            }
            id = R.id.btn_generate;
            MaterialButton btnGenerate = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnGenerate == null) {
                break missing;
            }
            id = R.id.btn_pick;
            MaterialButton btnPick = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnPick == null) {
                break missing;
            }
            id = R.id.btn_readjust;
            TextView btnReadjust = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnReadjust == null) {
                break missing;
            }
            id = R.id.btn_reselect;
            TextView btnReselect = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnReselect == null) {
                break missing;
            }
            id = R.id.card_dpi_settings;
            if ((MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.card_preview;
            LinearLayout cardPreview = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardPreview == null) {
                break missing;
            }
            id = R.id.card_upload;
            MaterialCardView cardUpload = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardUpload == null) {
                break missing;
            }
            id = R.id.chip_1000;
            TextView chip1000 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip1000 == null) {
                break missing;
            }
            id = R.id.chip_150;
            TextView chip150 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip150 == null) {
                break missing;
            }
            id = R.id.chip_200;
            TextView chip200 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip200 == null) {
                break missing;
            }
            id = R.id.chip_300;
            TextView chip300 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip300 == null) {
                break missing;
            }
            id = R.id.chip_350;
            TextView chip350 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip350 == null) {
                break missing;
            }
            id = R.id.chip_500;
            TextView chip500 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip500 == null) {
                break missing;
            }
            id = R.id.chip_72;
            TextView chip72 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip72 == null) {
                break missing;
            }
            id = R.id.chip_96;
            TextView chip96 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chip96 == null) {
                break missing;
            }
            id = R.id.et_custom_dpi;
            EditText etCustomDpi = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (etCustomDpi == null) {
                break missing;
            }
            id = R.id.iv_preview;
            ImageView ivPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (ivPreview == null) {
                break missing;
            }
            id = R.id.layout_bottom_bar;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.layout_compare_bar;
            LinearLayout layoutCompareBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (layoutCompareBar == null) {
                break missing;
            }
            id = R.id.layout_custom_input;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.layout_loading;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.layout_pick_hint;
            LinearLayout layoutPickHint = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (layoutPickHint == null) {
                break missing;
            }
            id = R.id.page_header;
            if ((PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.scroll_view;
            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbarView == null) {
                break missing;
            }
            // A non-null toolbar view is cast to MaterialToolbar. The same instance is passed as
            // both the root and the toolbar of ToolbarBinding.
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
            id = R.id.tv_input_error;
            TextView tvInputError = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvInputError == null) {
                break missing;
            }
            id = R.id.tv_original_info;
            TextView tvOriginalInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvOriginalInfo == null) {
                break missing;
            }
            // This is reached only when all lookups succeed. The argument order must match the
            // ImageDpiBinding constructor exactly, because many arguments share the TextView type
            // and a swap would still compile.
            return new ImageDpiBinding((ConstraintLayout) view, btnCompare, btnGenerate, btnPick, btnReadjust,
                    btnReselect, cardPreview, cardUpload, chip1000, chip150, chip200, chip300, chip350, chip500,
                    chip72, chip96, etCustomDpi, ivPreview, layoutCompareBar, layoutPickHint, toolbarBinding,
                    tvInputError, tvOriginalInfo);
        }
        // getResourceName returns the full "package:type/entry" name. This makes the exception
        // show exactly which view ID was missing from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((BannerAdHelper) adController.getValue()).bind(
                ((ImageDpiBinding) getBinding()).root,
                R.id.ad_banner_container,
                AdType.BANNER_TOP
        );

        // 设置标题
        ((ImageDpiBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new ImageDpiClickListener(this, 0));
        ((ImageDpiBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.dpi_title));

        // 初始化Chip列表
        chipViews = kotlin.collections.ArraysKt.asList(new TextView[]{(TextView) ((ImageDpiBinding) getBinding()).chip72, (TextView) ((ImageDpiBinding) getBinding()).chip96, (TextView) ((ImageDpiBinding) getBinding()).chip150, (TextView) ((ImageDpiBinding) getBinding()).chip200, (TextView) ((ImageDpiBinding) getBinding()).chip300, (TextView) ((ImageDpiBinding) getBinding()).chip350, (TextView) ((ImageDpiBinding) getBinding()).chip500, (TextView) ((ImageDpiBinding) getBinding()).chip1000});
        // Applies the initial highlight right after chipViews exists. With selectedDpi at 72, only
        // index 0 gets the selected style.
        updateChipSelection();
    }

    @Override
    public final void setupListeners() {
        // 选择图片
        ((ImageDpiBinding) getBinding()).layoutPickHint.setOnClickListener(new ImageDpiClickListener(this, 1));
        ((ImageDpiBinding) getBinding()).cardUpload.setOnClickListener(new ImageDpiClickListener(this, 2));
        ((ImageDpiBinding) getBinding()).btnPick.setOnClickListener(new ImageDpiClickListener(this, 3));

        // 重新选择
        ((ImageDpiBinding) getBinding()).btnReselect.setOnClickListener(new ImageDpiClickListener(this, 4));

        // 预设DPI Chip 点击
        for (int i = 0; i < chipViews.size(); i++) {
            // The loop index is handed to the listener, so a tap on chip i refers to
            // presetDpis[i]. For example, index 4 means 300.
            chipViews.get(i).setOnClickListener(new DispatchClickListener(i, 2, this));
        }

        // 自定义DPI输入
        ((ImageDpiBinding) getBinding()).etCustomDpi.setOnFocusChangeListener(new FocusChangeHandler(this, 1));

        ((ImageDpiBinding) getBinding()).etCustomDpi.addTextChangedListener(new MultiTextWatcher(this, 9));

        // 生成DPI
        ((ImageDpiBinding) getBinding()).btnGenerate.setOnClickListener(new ImageDpiClickListener(this, 5));

        // 对比原图
        ((ImageDpiBinding) getBinding()).btnCompare.setOnClickListener(new ImageDpiClickListener(this, 6));

        // 重新调整
        ((ImageDpiBinding) getBinding()).btnReadjust.setOnClickListener(new ImageDpiClickListener(this, 7));
    }

    /**
     * 更新 DPI 选项的选中样式
     */
    public final void updateChipSelection() {
        // If selectedDpi holds a custom value that is not a preset, such as 400, no chip matches
        // and all eight show the unselected style.
        for (int i = 0; i < chipViews.size(); i++) {
            TextView chip = chipViews.get(i);
            boolean isSelected = (presetDpis[i] == selectedDpi);
            chip.setBackgroundResource(isSelected ? R.drawable.bg_dpi_chip_selected : R.drawable.bg_input_field);
            // The colors are opaque ARGB literals: blue text for the selected chip, dark gray for
            // the others.
            chip.setTextColor(isSelected ? 0xFF1677FF : 0xFF1D2129);
        }
    }

    /**
     * 将 Uri 复制到缓存目录并返回文件路径
     */
    public final String copyUriToCache(Uri uri) throws IOException {
        // The name is unique only to the millisecond. Two calls in the same millisecond get the
        // same path, and the second copy overwrites the first.
        File cacheFile = new File(getCacheDir(), "input_" + System.currentTimeMillis() + ".tmp");

        // openInputStream can return null for a provider that has no data. In that case nothing is
        // copied, yet the path is still returned and the file may not exist.
        InputStream stream = getContentResolver().openInputStream(uri);
        if (stream != null) {
            // try-with-resources closes both the input and the output stream, even when copyTo
            // fails. Any IOException from opening or copying reaches the caller.
            try (InputStream input = stream;
                 FileOutputStream output = new FileOutputStream(cacheFile)) {
                // Copies the stream in 8 KB chunks until the end of the input.
                kotlin.io.ByteStreamsKt.copyTo(input, output, 8192);
            }
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * 通过 _data 列查询 Uri 对应的本地文件路径，文件不存在时返回 null
     */
    public final String getPathFromUri(Uri uri) {
        // Asks only for the "_data" column, the direct file-path column of MediaStore. Many
        // content providers do not expose it.
        String[] projection = {"_data"};
        // query may return null. A try-with-resources resource may be null, and Java then skips
        // its close, so this is handled by the explicit null check below.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider's cursor
                // lacks "_data". Nothing here catches that exception.
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                // Rejects a null or empty path and any path whose file is gone. In all three cases
                // the method falls through and returns null.
                if (path != null && path.length() != 0 && new File(path).exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    public final void checkPermissionAndPick() {
        // Hands the permission request to PermissionHelper with two callbacks from the same
        // launcher class, tagged with modes 1 and 2. The picking itself happens in those
        // callbacks.
        PermissionHelper.request(
                this,
                new ImageDpiPickerLauncher(this, 1),
                new ImageDpiPickerLauncher(this, 2)
        );
    }

    @Override
    public final void onResume() {
        // The banner reloads on every resume, not only on the first start, and only after the
        // superclass has finished its own resume work.
        super.onResume();
        ((BannerAdHelper) adController.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adController.getValue()).release();
        super.onDestroy();
    }
}
