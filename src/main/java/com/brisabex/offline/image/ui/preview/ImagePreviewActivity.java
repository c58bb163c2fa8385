package com.brisabex.offline.image.ui.preview;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.binding2.ToolbarBinding;
import app.pdf.task.ToolDispatcher;
import app.preview.ImagePreviewClickListener;
import app.ui.binding.ImagePreviewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import app.files.FileUtils;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import coil.request.ImageRequest;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import coil.ImageLoader;

import kotlin.text.StringsKt;

public final class ImagePreviewActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * The helper is read through getValue() in setupViews, onResume and onDestroy, and is bound,
     * loaded and released there in that order over the activity's life.
     */
    public final LazyValue adBannerLazy = new LazyValue(new ToolDispatcher(this, 16));

    /**
     * Starts as "" and is reassigned in setupViews to the "file_path" extra, or "" if that is
     * absent, so it is not null after setupViews.
     */
    public String filePath;
    /**
     * Set only on the content-URI path and left null for plain file paths.
     */
    public Uri imageUri;

    public ImagePreviewActivity() {
        super();
        filePath = "";
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated with no parent and not attached, so the root returned here becomes the
        // binding's root and is cast to ConstraintLayout below.
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_image_preview, null, false);
        // i holds the id reported when a required view is missing
        int i = R.id.ad_banner_container;
        // Each lookup first stores its id in i, so if one fails the exception names the first
        // missing view. ad_banner_container and layout_bottom are only checked for presence; the
        // banner container is found again by id in setupViews.
        if (((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.ad_banner_container)) != null) {
            i = R.id.btn_share;
            MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.btn_share);
            if (materialButton != null) {
                i = R.id.iv_image;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.iv_image);
                if (imageView != null) {
                    i = R.id.layout_bottom;
                    if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.layout_bottom)) != null) {
                        i = R.id.toolbar;
                        View viewFindChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.toolbar);
                        if (viewFindChildViewById != null) {
                            MaterialToolbar materialToolbar = (MaterialToolbar) viewFindChildViewById;
                            ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 2);
                            i = R.id.tv_image_info;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.tv_image_info);
                            if (textView != null) {
                                return new ImagePreviewBinding((ConstraintLayout) viewInflate, materialButton, imageView, toolbarBinding, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if iv_image is absent, i is
        // R.id.iv_image and the message carries that view's resource name.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // The home (up) item closes the screen and consumes the event by returning true; every
        // other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so a load is requested each time the screen comes back to the
        // foreground.
        super.onResume();
        ((BannerAdHelper) this.adBannerLazy.getValue()).load();
    }

    /**
     * The same listener class is used with index 0 for the share button and with 1 for toolbar
     * navigation in setupViews.
     */
    @Override
    public final void setupListeners() {
        ((ImagePreviewBinding) getBinding()).btnShare.setOnClickListener(new ImagePreviewClickListener(this, DEFAULT_INDEX));
    }

    @Override
    public final void setupViews() {
        String str;
        BannerAdHelper bannerAdHelper = (BannerAdHelper) this.adBannerLazy.getValue();
        ConstraintLayout root = ((ImagePreviewBinding) getBinding()).root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Binds the helper to the root view so it can place a top banner in the container with the
        // given id.
        bannerAdHelper.bind(root, R.id.ad_banner_container, AdType.BANNER_TOP);
        // A missing extra is normalised to "", so the title and the fallback info text are never
        // null.
        String stringExtra = getIntent().getStringExtra("file_name");
        String str2 = "";
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.filePath = getIntent().getStringExtra("file_path");
        String str3 = this.filePath;
        if (str3 == null) {
            str3 = "";
        }
        this.filePath = str3;
        ((ImagePreviewBinding) getBinding()).toolbar.titleToolbar.setTitle(stringExtra);
        ((ImagePreviewBinding) getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new ImagePreviewClickListener(this, 1));
        if (StringsKt.startsWith(this.filePath, "content://", false)) {
            Uri uri = Uri.parse(this.filePath);
            this.imageUri = uri;
            kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
            ImageView ivImage = ((ImagePreviewBinding) getBinding()).ivImage;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivImage, "ivImage");
            ImageLoader imageLoader = coil.Coil.imageLoader(ivImage.getContext());
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(ivImage.getContext());
            imageRequestBuilder.data(uri);
            imageRequestBuilder.target(ivImage);
            imageRequestBuilder.crossfade(true);
            // The load is queued and finishes later; the info text below is computed whether or
            // not the image itself loads.
            imageLoader.enqueue(imageRequestBuilder.build());
            try {
                // Only read the image bounds, without decoding the pixels
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // openInputStream can return null. In that case no bounds are read, outWidth stays
                // non-positive, and the dimension part is dropped at the check further down.
                InputStream inputStreamOpenInputStream = getContentResolver().openInputStream(uri);
                if (inputStreamOpenInputStream != null) {
                    InputStream inputStream = inputStreamOpenInputStream;
                    // The stream is closed on both the normal and the failing path. If closing
                    // also fails, the original error is still the one rethrown.
                    try {
                        BitmapFactory.decodeStream(inputStream, null, options);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            kotlin.io.CloseableKt.closeFinally(inputStream, th);
                            throw th2;
                        }
                    }
                    kotlin.io.CloseableKt.closeFinally(inputStream, null);
                }
                // If the cursor is null or has no rows, string stays null and the "file_name"
                // extra is used for the extension instead.
                Cursor cursorQuery = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                String string = null;
                if (cursorQuery != null) {
                    try {
                        if (cursorQuery.moveToFirst()) {
                            string = cursorQuery.getString(0);
                        }
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } catch (Throwable th4) {
                            kotlin.io.CloseableKt.closeFinally(cursorQuery, th3);
                            throw th4;
                        }
                    }
                    kotlin.io.CloseableKt.closeFinally(cursorQuery, null);
                }
                // Locale.ROOT keeps the uppercasing independent of the device language, so under a
                // Turkish locale "i" still becomes "I" and not a dotted capital.
                String upperCase = FileUtils.getExtension(string == null ? stringExtra : string).toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                Cursor cursorQuery2 = getContentResolver().query(uri, new String[]{"_size"}, null, null, null);
                String sizeText = "";
                if (cursorQuery2 != null) {
                    try {
                        if (cursorQuery2.moveToFirst()) {
                            sizeText = FileUtils.formatFileSize(cursorQuery2.getLong(0));
                        } else {
                            sizeText = "";
                        }
                    } catch (Throwable th5) {
                        try {
                            throw th5;
                        } catch (Throwable th6) {
                            kotlin.io.CloseableKt.closeFinally(cursorQuery2, th5);
                            throw th6;
                        }
                    }
                    kotlin.io.CloseableKt.closeFinally(cursorQuery2, null);
                }
                // Both sides must be positive. A failed bounds decode leaves non-positive values,
                // which give "" here; 800 by 600 gives "800 × 600".
                String dimensions = options.outWidth > 0 && options.outHeight > 0
                        ? options.outWidth + " × " + options.outHeight : str2;
                TextView textView = ((ImagePreviewBinding) getBinding()).tvImageInfo;
                // Empty parts are filtered out before joining. For example, "PNG", "800 × 600" and
                // "" give "PNG · 800 × 600".
                Iterable listAsList = kotlin.collections.ArraysKt.asList(new String[]{upperCase, dimensions, sizeText});
                ArrayList arrayList = new ArrayList();
                // Skip the parts that could not be determined
                for (Object obj : listAsList) {
                    if (((String) obj).length() > 0) {
                        arrayList.add(obj);
                    }
                }
                // A limit of -1 means no truncation, so the "..." marker is never added.
                textView.setText(CollectionsKt.joinToString(arrayList, " · ", "", "", -1, "...", null));
                // Returning here skips the fallback text that follows the catch block.
                return;
            } catch (Exception e4) {
                str = stringExtra;
            }
            ((ImagePreviewBinding) getBinding()).tvImageInfo.setText(str);
        } else {
            // An empty path loads nothing and leaves the info text untouched.
            if (this.filePath.length() <= 0) {
                return;
            }
            str = stringExtra;
            File file = new File(this.filePath);
            ImageView ivImage2 = ((ImagePreviewBinding) getBinding()).ivImage;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivImage2, "ivImage");
            ImageLoader imageLoader2 = coil.Coil.imageLoader(ivImage2.getContext());
            ImageRequest.Builder imageRequestBuilder2 = new ImageRequest.Builder(ivImage2.getContext());
            imageRequestBuilder2.data(file);
            imageRequestBuilder2.target(ivImage2);
            imageRequestBuilder2.crossfade(true);
            imageLoader2.enqueue(imageRequestBuilder2.build());
            try {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = true;
                // Unlike the content branch, the dimension string here is always built from
                // outWidth and outHeight, with no check that they are positive.
                BitmapFactory.decodeFile(this.filePath, options2);
                String upperCase2 = FileUtils.getExtension(this.filePath).toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                // File.length() returns 0 rather than throwing when the file does not exist.
                String strFormatFileSize = FileUtils.formatFileSize(file.length());
                String str4 = options2.outWidth + " × " + options2.outHeight;
                ((ImagePreviewBinding) getBinding()).tvImageInfo.setText(upperCase2 + " · " + str4 + " · " + strFormatFileSize);
            } catch (Exception e5) {
                ((ImagePreviewBinding) getBinding()).tvImageInfo.setText(str);
            }
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        // The banner helper is released before the base class tears the activity down.
        super.onDestroy();
    }
}
