/*
 * Shows the details of one ID-photo spec, chosen by the intent's category id and spec name, and
 * starts the photo flow from it. createBinding looks up each required view. setupViews resolves
 * the spec, finishing the screen if none matches, and then fills the toolbar, feature labels, size
 * values, tips and background swatches. setupListeners wires the album and camera buttons. Three
 * activity-result launchers are registered at construction, and their results go to
 * SpecResultCallback instances told apart by an index. startMatting shows a loading overlay and
 * runs the photo work on the lifecycle coroutine scope, and onDestroy clears shared pending state
 * in CollectionUtils and releases the matting engine.
 */
package com.brisabex.offline.idphoto.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import app.base.BaseActivity;

import binding.IdPhotoSpecDetailBinding;

import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.brisabex.offline.idphoto.matting.IdPhotoMatting;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import util.CollectionUtils;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.List;

import androidx.activity.result.ActivityResultLauncher;

import kotlinx.coroutines.BuildersKt;

import app.spec.Spec;
import app.spec.SpecLoader;
import app.spec.SpecSource;

import kotlinx.coroutines.CoroutineStart;

import app.idphoto.task.DialogConfirmClickListener;
import app.idphoto.task.DialogDismissClickListener;
import app.idphoto.task.OpenEditPhoto;
import app.idphoto.task.SpecDetailClickListener;
import app.idphoto.task.SpecResultCallback;

import util.AndroidUtils;

import kotlin.jvm.internal.Intrinsics;

public final class IdPhotoSpecDetailActivity extends BaseActivity<IdPhotoSpecDetailBinding> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Assigned in setupViews only after a spec with the requested name is found; it stays null
     * when the screen finishes early.
     */
    public Spec selectedSpec;
    public Uri imageUri;
    /**
     * The launchers are final and created in the constructor because registerForActivityResult
     * must be called before the activity is started; this one uses the TakePicture contract and
     * reports to callback index 0.
     */
    public final ActivityResultLauncher pickImageLauncher;
    public final ActivityResultLauncher takePhotoLauncher;
    public final ActivityResultLauncher permissionLauncher;

    public IdPhotoSpecDetailActivity() {
        super();
        this.pickImageLauncher = registerLauncher(
            new SpecResultCallback(this, 0),
            new ActivityResultContracts.TakePicture()
        );
        // Uses the StartActivityForResult contract and reports to callback index 1.
        this.takePhotoLauncher = registerLauncher(
            new SpecResultCallback(this, 1),
            new ActivityResultContracts.StartActivityForResult()
        );
        // Uses the RequestPermission contract and reports to callback index 2.
        this.permissionLauncher = registerLauncher(
            new SpecResultCallback(this, 2),
            new ActivityResultContracts.RequestPermission()
        );
    }

    /**
     * Registers a launcher for the contract whose result goes to the callback.
     */
    private ActivityResultLauncher registerLauncher(ActivityResultCallback callback, ActivityResultContract contract) {
        // The arguments are swapped here because registerForActivityResult takes the contract
        // first and the callback second.
        return registerForActivityResult(contract, callback);
    }

    @Override
    public final IdPhotoSpecDetailBinding createBinding() {
        // Inflated without a parent and not attached; the root is later cast to ConstraintLayout
        // for the binding.
        View view = this.getLayoutInflater().inflate(R.layout.activity_idphoto_spec_detail, null, false);
        // missingId is moved to each view's id just before that view is looked up, so a null
        // lookup leaves it naming the first absent view; for example, if btnCamera is missing, the
        // exception names btnCamera.
        int missingId = R.id.bgSwatchContainer;
        LinearLayout bgSwatchContainer = (LinearLayout) AndroidUtils.findChildViewById(view, R.id.bgSwatchContainer);
        if (bgSwatchContainer != null) {
            missingId = R.id.btnAlbum;
            MaterialButton btnAlbum = (MaterialButton) AndroidUtils.findChildViewById(view, R.id.btnAlbum);
            if (btnAlbum != null) {
                missingId = R.id.btnCamera;
                MaterialButton btnCamera = (MaterialButton) AndroidUtils.findChildViewById(view, R.id.btnCamera);
                if (btnCamera != null) {
                    missingId = R.id.loadingOverlay;
                    FrameLayout loadingOverlay = (FrameLayout) AndroidUtils.findChildViewById(view, R.id.loadingOverlay);
                    if (loadingOverlay != null) {
                        missingId = R.id.scrollView;
                        // The scroll view is only checked for presence and is not passed to the
                        // binding.
                        if ((ScrollView) AndroidUtils.findChildViewById(view, R.id.scrollView) != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) AndroidUtils.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.tvFeature1;
                                TextView tvFeature1 = (TextView) AndroidUtils.findChildViewById(view, R.id.tvFeature1);
                                if (tvFeature1 != null) {
                                    missingId = R.id.tvFeature2;
                                    TextView tvFeature2 = (TextView) AndroidUtils.findChildViewById(view, R.id.tvFeature2);
                                    if (tvFeature2 != null) {
                                        missingId = R.id.tvFileSize;
                                        TextView tvFileSize = (TextView) AndroidUtils.findChildViewById(view, R.id.tvFileSize);
                                        if (tvFileSize != null) {
                                            missingId = R.id.tvLoading;
                                            TextView tvLoading = (TextView) AndroidUtils.findChildViewById(view, R.id.tvLoading);
                                            if (tvLoading != null) {
                                                missingId = R.id.tvPixelValue;
                                                TextView tvPixelValue = (TextView) AndroidUtils.findChildViewById(view, R.id.tvPixelValue);
                                                if (tvPixelValue != null) {
                                                    missingId = R.id.tvPrintValue;
                                                    TextView tvPrintValue = (TextView) AndroidUtils.findChildViewById(view, R.id.tvPrintValue);
                                                    if (tvPrintValue != null) {
                                                        missingId = R.id.tvSpecValue;
                                                        TextView tvSpecValue = (TextView) AndroidUtils.findChildViewById(view, R.id.tvSpecValue);
                                                        if (tvSpecValue != null) {
                                                            missingId = R.id.tvTips;
                                                            TextView tvTips = (TextView) AndroidUtils.findChildViewById(view, R.id.tvTips);
                                                            if (tvTips != null) {
                                                                // Reached only when all fourteen lookups succeed.
                                                                return new IdPhotoSpecDetailBinding((ConstraintLayout) view, bgSwatchContainer,
                                                                        btnAlbum, btnCamera, loadingOverlay, toolbar, tvFeature1, tvFeature2,
                                                                        tvFileSize, tvLoading, tvPixelValue, tvPrintValue, tvSpecValue, tvTips);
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
        // getResourceName turns the numeric id back into its full package:type/name form for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Missing extras become empty strings below, so a missing name can only match a spec whose
        // name is empty.
        String categoryId = this.getIntent().getStringExtra("extra_category_id");
        String specName = this.getIntent().getStringExtra("extra_spec_name");
        List cachedSpecs = SpecLoader.hotSpecs;
        if (categoryId == null) {
            categoryId = "";
        }
        if (specName == null) {
            specName = "";
        }
        List specs;
        // Only the exact id "hot" takes this branch; every other id, including an empty one, goes
        // through SpecSource.forCategory.
        if (Intrinsics.areEqual(categoryId, "hot")) {
            // Hot specs are loaded once and kept in the loader's cache
            specs = SpecLoader.hotSpecs;
            if (specs == null) {
                specs = SpecLoader.loadSpecs(this, "hot_specs.js", "hot");
                SpecLoader.hotSpecs = specs;
            }
        } else {
            SpecSource source = SpecSource.forCategory(categoryId);
            if (source != null) {
                specs = SpecLoader.getSpecs(this, source);
            } else {
                // An unknown category gives an empty list, which then leads to the not-found path
                // below.
                specs = CollectionsKt.emptyList();
            }
        }

        Object obj = null;
        // Linear search that keeps the first spec whose name equals specName exactly, so any later
        // spec with the same name is never shown.
        Iterator iterator = specs.iterator();
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            if (Intrinsics.areEqual(((Spec) candidate).name, specName)) {
                obj = candidate;
                break;
            }
        }

        Spec foundSpec = (Spec) obj;
        // With no match, a toast is shown and the activity finishes, returning before selectedSpec
        // or any view is set.
        if (foundSpec == null) {
            this.showToastRes(R.string.idphoto_no_image);
            this.finish();
            return;
        }

        this.selectedSpec = foundSpec;
        IdPhotoSpecDetailBinding binding = (IdPhotoSpecDetailBinding) this.getBinding();
        // Toolbar navigation is handled by the listener with index 2, separate from the album (0)
        // and camera (1) buttons.
        binding.toolbar.setNavigationOnClickListener(new SpecDetailClickListener(this, 2));
        ((IdPhotoSpecDetailBinding) this.getBinding()).toolbar.setTitle(selectedSpec.name);
        ((IdPhotoSpecDetailBinding) this.getBinding()).tvFeature1.setVisibility((selectedSpec.features.contains("\u652f\u6301\u4fdd\u5b58\u7535\u5b50\u7167")) ? 0 : 8);
        ((IdPhotoSpecDetailBinding) this.getBinding()).tvFeature2.setVisibility((selectedSpec.features.contains("\u652f\u6301\u4fdd\u5b58\u6392\u7248")) ? 0 : 8);
        ((IdPhotoSpecDetailBinding) this.getBinding()).tvSpecValue.setText(selectedSpec.shortName);
        ((IdPhotoSpecDetailBinding) this.getBinding()).tvPrintValue.setText(selectedSpec.mmLabel());
        ((IdPhotoSpecDetailBinding) this.getBinding()).tvPixelValue.setText(selectedSpec.pxLabel());
        ((IdPhotoSpecDetailBinding) this.getBinding()).tvFileSize.setText(selectedSpec.fileSize);
        ((IdPhotoSpecDetailBinding) this.getBinding()).tvTips.setText(CollectionsKt.joinToString(selectedSpec.tips, "\n", "", "", -1, "...", null));
        // Swatches are rebuilt from scratch, and removeAllViews drops any earlier children so
        // colors are not added twice.
        LinearLayout swatchContainer = ((IdPhotoSpecDetailBinding) this.getBinding()).bgSwatchContainer;
        swatchContainer.removeAllViews();
        for (Object colorValue : selectedSpec.colors) {
            // Each entry is read as a packed ARGB color int.
            int color = ((Number) colorValue).intValue();
            View swatch = new FrameLayout(this);
            // Each swatch is a 28 dp square with a 12 dp end margin; at density 3.0 that is 84 px
            // with a 36 px margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.dpToPx(28), this.dpToPx(28));
            params.setMarginEnd(this.dpToPx(12));
            swatch.setLayoutParams(params);
            GradientDrawable drawable = new GradientDrawable();
            // Shape 1 is GradientDrawable.OVAL, so the square view draws as a filled circle with a
            // 1 dp outline in the card stroke color.
            drawable.setShape(1);
            drawable.setColor(color);
            drawable.setStroke(this.dpToPx(1), this.getColor(R.color.idphoto_card_stroke));
            swatch.setBackground(drawable);
            swatchContainer.addView(swatch);
        }
    }

    /**
     * Multiplies by the display density and truncates toward zero: 28 dp at density 2.75 gives 77
     * px, while 1 dp gives 2 px from 2.75.
     */
    public final int dpToPx(int value) {
        return (int) (value * this.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void setupListeners() {
        ((IdPhotoSpecDetailBinding) this.getBinding()).btnAlbum.setOnClickListener(new SpecDetailClickListener(this, 0));
        ((IdPhotoSpecDetailBinding) this.getBinding()).btnCamera.setOnClickListener(new SpecDetailClickListener(this, 1));
    }

    /**
     * Shows the overlay with the matting text and then launches OpenEditPhoto with the uri on the
     * lifecycle scope, so the work is cancelled if the activity is destroyed; the overlay is not
     * hidden in this method.
     */
    public final void startMatting(Uri uri) {
        ((IdPhotoSpecDetailBinding) this.getBinding()).loadingOverlay.setVisibility(0);
        ((IdPhotoSpecDetailBinding) this.getBinding()).tvLoading.setText(this.getString(R.string.idphoto_matting));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenEditPhoto(this, uri, null));
    }

    public final void showConfirmDialog(int titleRes, int messageRes, int confirmTextRes, Function0 onConfirm) {
        // A dialog shown on a finishing activity can fail because the window token is going away,
        // so nothing is built in that case.
        if (this.isFinishing()) {
            return;
        }

        Dialog dialog = new Dialog(this, R.style.CommonDialogPrivacy);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, or
        // the call throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_idphoto_confirm);
        dialog.setCancelable(true);
        // The back key can still dismiss the dialog, but touches outside it are ignored, so the
        // user must press a button or go back.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 90 percent of the screen width, truncated: a screen 1080 px wide gives
            // 972 px.
            layoutParams.width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(layoutParams);
        }

        // Each lookup is null-checked, so a layout that lacks one of these ids still shows the
        // dialog without that part.
        TextView tvConfirmTitle = (TextView) dialog.findViewById(R.id.tv_confirm_title);
        if (tvConfirmTitle != null) {
            tvConfirmTitle.setText(titleRes);
        }

        TextView tvConfirmMessage = (TextView) dialog.findViewById(R.id.tv_confirm_message);
        if (tvConfirmMessage != null) {
            tvConfirmMessage.setText(messageRes);
        }

        MaterialButton btnConfirm = (MaterialButton) dialog.findViewById(R.id.btn_confirm);
        if (btnConfirm != null) {
            btnConfirm.setText(confirmTextRes);
            // The listener receives both the dialog and onConfirm, so the confirm button can act
            // on the callback and the dialog together.
            btnConfirm.setOnClickListener(new DialogConfirmClickListener(dialog, onConfirm, 3));
        }

        MaterialButton btnCancel = (MaterialButton) dialog.findViewById(R.id.btn_cancel);
        if (btnCancel != null) {
            btnCancel.setText(R.string.idphoto_confirm_cancel);
            btnCancel.setOnClickListener(new DialogDismissClickListener(dialog, 3));
        }

        dialog.show();
    }

    /**
     * On API 30 and later this always returns false. Below that, it returns true only when the
     * stored denial flag is set and the read permission is not currently held, so granting the
     * permission later cancels the flag's effect without resetting it.
     */
    public final boolean isAlbumPermissionDenied() {
        if (Build.VERSION.SDK_INT >= 30) {
            return false;
        }

        // Mode 0 is Context.MODE_PRIVATE for the shared "app_config" preferences file.
        SharedPreferences prefs = this.getSharedPreferences("app_config", 0);
        return prefs.getBoolean("idphoto_album_perm_denied", false) && !AndroidUtils.hasPermission(this, (Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE")) ? true : false;
    }

    @Override
    public final void onDestroy() {
        // Resets the static pending spec, bitmap and color, with -1 as the empty color, so none of
        // them keeps a value from this screen after it is destroyed; the matting engine is
        // released before super.onDestroy runs.
        CollectionUtils.pendingSpec = null;
        CollectionUtils.pendingBitmap = null;
        CollectionUtils.pendingColor = -1;
        IdPhotoMatting.INSTANCE.release();
        super.onDestroy();
    }
}
