/*
 * Screen with eight format chips, a preview image, pick and generate buttons, and a top banner ad.
 * createBinding inflates the layout and fails fast if any required view is absent. setupViews
 * binds the banner and toolbar and builds chipViews in the same order as formats, and setupData
 * then attaches click handlers, one per chip by position, so setupViews must run first.
 * selectedIndex is shared state that updateChipStyles renders. copyUriToCache and getPathFromUri
 * turn a content Uri into a file path, and formatFromExtension maps an extension to an
 * ImageFormat, defaulting to JPEG.
 */
package com.brisabex.offline.image.ui.image;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.activity.callback.CallbackDispatcher;
import app.binding2.ToolbarBinding;
import app.idphoto.task.DispatchClickListener;
import app.ui.binding.ImageFormatBinding;
import app.image.ui.FormatConvertPickerLambda;
import app.image.ui.FormatItem;
import app.image.ui.ImageFormatConvertClickListener;

import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.lazy.LazyValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;



import androidx.viewbinding.ViewBinding;

import v4.ImageFormat;



import androidx.activity.result.ActivityResultLauncher;

import app.permission.PermissionHelper;

/**
 * 图片格式转换页面
 *
 * 支持 JPG / JPEG / PNG / GIF / BMP / WEBP / HEIC / TIFF 等格式互转
 *
 */
public final class ImageFormatConvertActivity extends BaseActivity {

    // ==================== 常量 ====================
    public static final int DEFAULT_INDEX = 0;

    // ==================== 数据 ====================
    public String sourcePath = "";
    /**
     * Position in both chipViews and formats, which share one order, so 0 means the JPG chip and
     * the JPG entry; a value outside 0 to 7 leaves every chip unhighlighted.
     */
    public int selectedIndex = DEFAULT_INDEX;
    public Bitmap previewBitmap;
    /**
     * Stays null until setupViews assigns it, so setupData and updateChipStyles throw
     * NullPointerException if called earlier.
     */
    public List<TextView> chipViews;

    /**
     * Its getValue() is cast to BannerAdHelper in setupViews, onResume and onDestroy, so whatever
     * FormatConvertPickerLambda(this, 0) supplies must be that type.
     */
    public final LazyValue adManager;
    public final ActivityResultLauncher pickImageLauncher;

    // ==================== 格式定义 ====================
    public final List<FormatItem> formats = kotlin.collections.CollectionsKt.listOf(new FormatItem[]{new FormatItem("JPG", "jpg", "jpg"), new FormatItem("JPEG", "jpeg", "jpeg"), new FormatItem("PNG", "png", "png"), new FormatItem("GIF", "gif", "gif"), new FormatItem("BMP", "bmp", "bmp"), new FormatItem("WEBP", "webp", "webp"), new FormatItem("HEIC", "heic", "heic"), new FormatItem("TIFF", "tiff", "tiff")});

    // ==================== 生命周期 ====================

    public ImageFormatConvertActivity() {
        // Both fields are set in the constructor because AndroidX requires
        // registerForActivityResult to be called before the activity reaches STARTED; registering
        // later throws IllegalStateException.
        FormatConvertPickerLambda pickerLambda = new FormatConvertPickerLambda(this, 0);
        this.adManager = new LazyValue(pickerLambda);
        StartActivityForResult contract = new StartActivityForResult();
        this.pickImageLauncher = registerForActivityResult(contract, new CallbackDispatcher(this, 16));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the caller receives the root through the
        // returned binding.
        View view = getLayoutInflater().inflate(R.layout.activity_image_format_convert, null, false);
        // id always holds the view being checked, so when a lookup returns null the error after
        // the nested checks names exactly that view.
        int id = R.id.ad_banner_container;
        // Some views, such as this container, the settings card, bottom bar, loading layout, page
        // header and scroll view, are only checked for presence and are not passed into
        // ImageFormatBinding.
        if ((FrameLayout) BindingUtils.findChildViewById(view, R.id.ad_banner_container) != null) {
            id = R.id.btn_generate;
            MaterialButton button = (MaterialButton) BindingUtils.findChildViewById(view, R.id.btn_generate);
            if (button != null) {
                id = R.id.btn_pick;
                MaterialButton button1 = (MaterialButton) BindingUtils.findChildViewById(view, R.id.btn_pick);
                if (button1 != null) {
                    id = R.id.btn_reselect;
                    TextView button2 = (TextView) BindingUtils.findChildViewById(view, R.id.btn_reselect);
                    if (button2 != null) {
                        id = R.id.card_format_settings;
                        if (((MaterialCardView) BindingUtils.findChildViewById(view, R.id.card_format_settings)) != null) {
                            id = R.id.card_preview;
                            LinearLayout layout = (LinearLayout) BindingUtils.findChildViewById(view, R.id.card_preview);
                            if (layout != null) {
                                id = R.id.card_upload;
                                MaterialCardView card = (MaterialCardView) BindingUtils.findChildViewById(view, R.id.card_upload);
                                if (card != null) {
                                    id = R.id.chip_bmp;
                                    TextView findViewById = (TextView) BindingUtils.findChildViewById(view, R.id.chip_bmp);
                                    if (findViewById != null) {
                                        id = R.id.chip_gif;
                                        TextView findViewById1 = (TextView) BindingUtils.findChildViewById(view, R.id.chip_gif);
                                        if (findViewById1 != null) {
                                            id = R.id.chip_heic;
                                            TextView findViewById2 = (TextView) BindingUtils.findChildViewById(view, R.id.chip_heic);
                                            if (findViewById2 != null) {
                                                id = R.id.chip_jpeg;
                                                TextView findViewById3 = (TextView) BindingUtils.findChildViewById(view, R.id.chip_jpeg);
                                                if (findViewById3 != null) {
                                                    id = R.id.chip_jpg;
                                                    TextView findViewById4 = (TextView) BindingUtils.findChildViewById(view, R.id.chip_jpg);
                                                    if (findViewById4 != null) {
                                                        id = R.id.chip_png;
                                                        TextView findViewById5 = (TextView) BindingUtils.findChildViewById(view, R.id.chip_png);
                                                        if (findViewById5 != null) {
                                                            id = R.id.chip_tiff;
                                                            TextView findViewById6 = (TextView) BindingUtils.findChildViewById(view, R.id.chip_tiff);
                                                            if (findViewById6 != null) {
                                                                id = R.id.chip_webp;
                                                                TextView findViewById7 = (TextView) BindingUtils.findChildViewById(view, R.id.chip_webp);
                                                                if (findViewById7 != null) {
                                                                    id = R.id.iv_preview;
                                                                    ImageView imageView = (ImageView) BindingUtils.findChildViewById(view, R.id.iv_preview);
                                                                    if (imageView != null) {
                                                                        id = R.id.layout_bottom_bar;
                                                                        if (((LinearLayout) BindingUtils.findChildViewById(view, R.id.layout_bottom_bar)) != null) {
                                                                            id = R.id.layout_loading;
                                                                            if (((LinearLayout) BindingUtils.findChildViewById(view, R.id.layout_loading)) != null) {
                                                                                id = R.id.layout_pick_hint;
                                                                                LinearLayout layout2 = (LinearLayout) BindingUtils.findChildViewById(view, R.id.layout_pick_hint);
                                                                                if (layout2 != null) {
                                                                                    id = R.id.page_header;
                                                                                    if (((PageHeaderView) BindingUtils.findChildViewById(view, R.id.page_header)) != null) {
                                                                                        id = R.id.scroll_view;
                                                                                        if (((NestedScrollView) BindingUtils.findChildViewById(view, R.id.scroll_view)) != null) {
                                                                                            id = R.id.toolbar;
                                                                                            View toolbarView = BindingUtils.findChildViewById(view, R.id.toolbar);
                                                                                            if (toolbarView != null) {
                                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                                                                                                // The same MaterialToolbar is passed twice, once as
                                                                                                // the toolbar root and once as titleToolbar, which
                                                                                                // setupViews later uses.
                                                                                                ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 2);
                                                                                                TextView textView = (TextView) BindingUtils.findChildViewById(view, R.id.tv_original_info);
                                                                                                if (textView != null) {
                                                                                                    // Reached only when every lookup succeeded; the root
                                                                                                    // is cast to ConstraintLayout, so the layout's
                                                                                                    // top-level view must be one.
                                                                                                    return new ImageFormatBinding((ConstraintLayout) view, button, button1, button2, layout, card, findViewById, findViewById1, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, imageView, layout2, toolbarBinding, textView);
                                                                                                }
                                                                                                // tv_original_info is the one lookup whose id is set
                                                                                                // after the null test, but the effect is the same:
                                                                                                // the error names it.
                                                                                                id = R.id.tv_original_info;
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
        // For example, if chip_gif is missing, the nesting stops there with id = R.id.chip_gif,
        // and the message ends with that view's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        ImageFormatBinding binding = (ImageFormatBinding) getBinding();
        // The integer argument selects which action the shared listener class runs: 1 to 4 here, 5
        // for generate, and 0 for toolbar navigation in setupViews.
        binding.layoutPickHint.setOnClickListener(new ImageFormatConvertClickListener(this, 1));
        ((ImageFormatBinding) getBinding()).cardUpload.setOnClickListener(new ImageFormatConvertClickListener(this, 2));
        ((ImageFormatBinding) getBinding()).btnPick.setOnClickListener(new ImageFormatConvertClickListener(this, 3));
        ((ImageFormatBinding) getBinding()).btnReselect.setOnClickListener(new ImageFormatConvertClickListener(this, 4));
        // Iterates chipViews, which is built in setupViews; this loop only works after that.
        Iterable<TextView> iterable = chipViews;
        int i = 0;
        for (TextView textView : iterable) {
            int i2 = i + 1;
            // Each chip's listener gets its own position i, 0 for JPG through 7 for TIFF, matching
            // the indexes of formats and selectedIndex.
            textView.setOnClickListener(new DispatchClickListener(i, 3, this));
            i = i2;
        }
        ((ImageFormatBinding) getBinding()).btnGenerate.setOnClickListener(new ImageFormatConvertClickListener(this, 5));
    }

    @Override
    public final void setupViews() {
        BannerAdHelper bannerAdHelper = (BannerAdHelper) adManager.getValue();
        ConstraintLayout layout = ((ImageFormatBinding) getBinding()).root;
        // The banner is bound into ad_banner_container inside the root; createBinding has already
        // confirmed that container exists.
        bannerAdHelper.bind(layout, R.id.ad_banner_container, AdType.BANNER_TOP);
        ToolbarBinding toolbarBinding = ((ImageFormatBinding) getBinding()).toolbar;
        MaterialToolbar materialToolbar = toolbarBinding.titleToolbar;
        materialToolbar.setNavigationOnClickListener(new ImageFormatConvertClickListener(this, 0));
        ((ImageFormatBinding) getBinding()).toolbar.titleToolbar.setTitle(getString(R.string.format_title));
        // Order must match formats: JPG, JPEG, PNG, GIF, BMP, WEBP, HEIC, TIFF. Swapping two
        // entries here would highlight one chip while the index points at another format.
        TextView[] textViewArr = new TextView[8];
        textViewArr[0] = ((ImageFormatBinding) getBinding()).chipJpg;
        textViewArr[1] = ((ImageFormatBinding) getBinding()).chipJpeg;
        textViewArr[2] = ((ImageFormatBinding) getBinding()).chipPng;
        textViewArr[3] = ((ImageFormatBinding) getBinding()).chipGif;
        textViewArr[4] = ((ImageFormatBinding) getBinding()).chipBmp;
        textViewArr[5] = ((ImageFormatBinding) getBinding()).chipWebp;
        textViewArr[6] = ((ImageFormatBinding) getBinding()).chipHeic;
        textViewArr[7] = ((ImageFormatBinding) getBinding()).chipTiff;
        chipViews = kotlin.collections.CollectionsKt.listOf(textViewArr);
        // Renders the initial selection, DEFAULT_INDEX 0, so the JPG chip starts highlighted.
        updateChipStyles();
    }

    // ==================== 图片加载 ====================

    public final String copyUriToCache(Uri uri) {
        try {
            // Name comes from the current millisecond, so two copies made in the same millisecond
            // share a path and the second overwrites the first, since FileOutputStream truncates.
            File file = new File(getCacheDir(), "input_" + System.currentTimeMillis() + ".tmp");
            // When the resolver returns null, nothing is copied and the path below is returned
            // without the file being created.
            InputStream openInputStream = getContentResolver().openInputStream(uri);
            if (openInputStream != null) {
                Throwable th = null;
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Streams the content in 8192-byte chunks, so the whole image is never
                        // held in memory.
                        kotlin.io.ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                    } catch (Throwable th2) {
                        try {
                            // Rethrows the same Throwable so the output stream is closed with it
                            // as the cause; a failure in close is then attached as suppressed
                            // rather than replacing the copy error.
                            throw th2;
                        } catch (Throwable th3) {
                            BindingUtils.closeFinally(fileOutputStream, th2);
                            throw th3;
                        }
                    }
                    // Normal path: the output stream is closed before the input stream, so the
                    // file is fully flushed before the source is released.
                    BindingUtils.closeFinally(fileOutputStream, null);
                } catch (Throwable th4) {
                    th = th4;
                    throw th;
                } finally {
                    // Runs on both paths; th is null on success, otherwise the failure that is
                    // propagating.
                    BindingUtils.closeFinally(openInputStream, th);
                }
            }
            // Absolute path of the cache copy; the file stays in the cache directory and is not
            // deleted here.
            return file.getAbsolutePath();
        } catch (Throwable unexpected) {
            // Any failure, including a checked IOException from opening the Uri or writing the
            // file, reaches the caller unchanged through rethrow.
            throw rethrow(unexpected);
        }
    }

    public final String getPathFromUri(Uri uri) {
        // Asks the provider for the "_data" column, which holds a filesystem path when the
        // provider exposes one.
        String[] projection = {"_data"};
        Cursor query = getContentResolver().query(uri, projection, null, null, null);
        if (query != null) {
            String string = null;
            try {
                // Only the first row is read; an empty cursor leaves string null.
                if (query.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider has
                    // no such column; the catch below closes the cursor and rethrows it.
                    String value = query.getString(query.getColumnIndexOrThrow("_data"));
                    // A path is accepted only if it is non-empty and names a file that exists now;
                    // otherwise the method returns null.
                    if (value != null && value.length() != 0 && new File(value).exists()) {
                        string = value;
                    }
                }
            } catch (Throwable th) {
                BindingUtils.closeFinally(query, th);
                throw th;
            }
            // The cursor is closed on the success path before the result is returned.
            BindingUtils.closeFinally(query, null);
            return string;
        }
        // A null cursor means the query could not run, which is reported the same way as no usable
        // path.
        return null;
    }

    public final void pickImage() {
        // Both FormatConvertPickerLambda instances are handed to PermissionHelper.request; what
        // each one does is defined in that class.
        PermissionHelper.request(this, new FormatConvertPickerLambda(this, 1), new FormatConvertPickerLambda(this, 2));
    }

    public final ImageFormat formatFromExtension(String ext) {
        // Locale.ROOT keeps lowercasing independent of the device language; under a Turkish
        // locale, for example, "GIF" would not lower to "gif".
        String lowerCase = ext.toLowerCase(Locale.ROOT);
        // Each case label is matched on the string's hash and then confirmed with equals, so an
        // unrelated string with the same hash still falls to the default.
        switch (lowerCase.hashCode()) {
            case 97669:
                if (lowerCase.equals("bmp")) {
                    return ImageFormat.BMP;
                }
                break;
            case 102340:
                if (lowerCase.equals("gif")) {
                    return ImageFormat.GIF;
                }
                break;
            case 105441:
                // "jpg" maps to the default JPEG
                break;
            case 111145:
                if (lowerCase.equals("png")) {
                    return ImageFormat.PNG;
                }
                break;
            case 3198679:
                if (lowerCase.equals("heic")) {
                    return ImageFormat.HEIC;
                }
                break;
            case 3268712:
                // "jpeg" yields JPEG2, a different constant from the JPEG that "jpg" and unknown
                // extensions get.
                if (lowerCase.equals("jpeg")) {
                    return ImageFormat.JPEG2;
                }
                break;
            case 3559925:
                if (lowerCase.equals("tiff")) {
                    return ImageFormat.TIFF;
                }
                break;
            case 3645340:
                if (lowerCase.equals("webp")) {
                    return ImageFormat.WEBP;
                }
                break;
            default:
                break;
        }
        // Fallback for "jpg", unknown or empty text; for example "TIF" lowercases to "tif",
        // matches no case, and returns JPEG.
        return ImageFormat.JPEG;
    }

    public final void updateChipStyles() {
        Iterable<TextView> iterable = chipViews;
        int i = 0;
        for (Object obj : iterable) {
            int i2 = i + 1;
            TextView textView = (TextView) obj;
            // Exactly one chip, at selectedIndex, gets the selected background and first color;
            // e.g. with selectedIndex 3 only chipGif is highlighted.
            boolean z = i == selectedIndex;
            textView.setBackgroundResource(z ? R.drawable.bg_dpi_chip_selected : R.drawable.bg_input_field);
            textView.setTextColor(z ? -15304705 : -14868183);
            i = i2;
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        // The banner is released before super.onDestroy so it is let go while the activity is
        // still alive.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Calls super first, then loads the banner each time the screen resumes, including the
        // first start.
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler requires no throws
        // clause; the cast is erased, so the original Throwable is thrown as is and the method
        // never returns.
        throw (T) thrown;
    }

    /** The view lookup and Kotlin runtime members this screen calls, under the name it uses. */
    static final class BindingUtils {
        /**
         * Closes the stream; when cause is non-null, an exception from close is added to cause as
         * suppressed instead of being thrown.
         */
        static void closeFinally(java.io.Closeable closeable, Throwable cause) {
            kotlin.io.CloseableKt.closeFinally(closeable, cause);
        }

        /**
         * Looks up id under root through AndroidX ViewBindings and returns null when it is not
         * found, which drives the checks in createBinding.
         */
        static android.view.View findChildViewById(android.view.View root, int id) {
            return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        }
    }
}
