/*
 * Shows an ID photo for editing, using a spec, bitmap and background color that earlier code
 * leaves in the static CollectionUtils.pendingSpec, pendingBitmap and pendingColor fields.
 * setupViews copies those fields, fills the labels and preview, and draws one round swatch per
 * color in spec.colors. If the spec or the bitmap is missing, it shows a toast and finishes
 * instead. The buttons and swatches forward clicks to listener objects, and exportImage shows a
 * loading overlay while an ExportEditedPhoto coroutine runs. onDestroy clears the shared pending
 * fields and releases the IdPhotoMatting singleton, so the same data is not picked up again later.
 */
package com.brisabex.offline.idphoto.ui;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.RewardAdHelper;

import app.base.BaseActivity;

import ui.binding.ActivityIdphotoEditBinding;

import com.brisabex.offline.idphoto.matting.IdPhotoMatting;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import java.util.List;

import app.spec.Spec;

import app.idphoto.task.DialogConfirmClickListener;
import app.idphoto.task.DialogDismissClickListener;
import app.idphoto.task.DispatchClickListener;
import app.idphoto.task.EditClickListener;
import app.idphoto.task.ExportEditedPhoto;
import app.idphoto.task.SavedStateAction;

import util.CollectionUtils;

import kotlinx.coroutines.BuildersKt;

public final class IdPhotoEditActivity extends BaseActivity<ActivityIdphotoEditBinding> {

    public static final int DEFAULT_MODE = 0;

    /**
     * Built only when first read through getValue, from a SavedStateAction bound to this activity;
     * onDestroy reads it as a RewardAdHelper.
     */
    public final LazyValue matting;

    public Spec spec;
    public Bitmap previewBitmap;
    /**
     * Holds -1 until setupViews copies pendingColor; if the value is not in spec.colors, indexOf
     * gives -1 and no swatch is drawn as selected.
     */
    public int selectedColor;
    public boolean freeSaved;
    public boolean noWatermarkSaved;

    public IdPhotoEditActivity() {
        matting = new LazyValue(new SavedStateAction(this, 2));
        selectedColor = -1;
    }

    @Override
    public final void setupViews() {
        // The navigation listener uses code 0; the action buttons set in setupData use 1 to 4.
        getBinding().toolbar.setNavigationOnClickListener(new EditClickListener(this, 0));

        Spec pending = CollectionUtils.pendingSpec;
        // A null spec means nothing was handed over, so the screen closes; the return keeps the
        // code below from reading a null spec.
        if (pending == null) {
            showToastRes(R.string.idphoto_no_image);
            finish();
            return;
        }
        spec = pending;
        previewBitmap = CollectionUtils.pendingBitmap;
        selectedColor = CollectionUtils.pendingColor;
        // This check runs after spec is already assigned, so spec stays set even on this early
        // exit.
        if (previewBitmap == null) {
            showToastRes(R.string.idphoto_no_image);
            finish();
            return;
        }

        getBinding().tvSpecName.setText(spec.shortName);
        // Joins the pixel and millimetre labels with '・' into one line; the two labels are also
        // shown on their own below.
        getBinding().tvSpecMeta.setText(spec.pxLabel() + '・' + spec.mmLabel());
        getBinding().tvPixelLabel.setText(spec.pxLabel());
        getBinding().tvMmLabel.setText(spec.mmLabel());

        // 预览图
        getBinding().ivPreview.setImageBitmap(previewBitmap);
        // The empty placeholder is hidden only once a preview bitmap is set.
        getBinding().tvEmpty.setVisibility(View.GONE);

        // Turns the chosen color into a position, e.g. colors [A, B, C] with selectedColor B gives
        // 1, so the second swatch gets the thick ring.
        buildColorOptions(spec.colors.indexOf(selectedColor), spec.colors);
    }

    @Override
    public final void setupData() {
        // Each action button gets an EditClickListener with its own integer code.
        getBinding().btnBg.setOnClickListener(new EditClickListener(this, 1));
        getBinding().btnPlateEntry.setOnClickListener(new EditClickListener(this, 2));
        getBinding().btnFreeDownload.setOnClickListener(new EditClickListener(this, 3));
        getBinding().btnNoWatermark.setOnClickListener(new EditClickListener(this, 4));
    }

    @Override
    public final ActivityIdphotoEditBinding createBinding() {
        // Inflated with no parent, so the root is used as the binding's root ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_idphoto_edit, null, false);
        // Always holds the ID of the most recent lookup, so after a break it names the view that
        // was not found.
        int id;
        // Look up every required child view; a missing one ends in the exception below.
        missing:
        {
            id = R.id.bgSelectContainer;
            LinearLayout bgSelectContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (bgSelectContainer == null) {
                break missing;
            }
            id = R.id.btnBg;
            MaterialButton btnBg = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnBg == null) {
                break missing;
            }
            id = R.id.btnFreeDownload;
            MaterialButton btnFreeDownload = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnFreeDownload == null) {
                break missing;
            }
            id = R.id.btnNoWatermark;
            MaterialButton btnNoWatermark = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnNoWatermark == null) {
                break missing;
            }
            id = R.id.btnPlateEntry;
            LinearLayout btnPlateEntry = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnPlateEntry == null) {
                break missing;
            }
            id = R.id.ivPreview;
            ImageView ivPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (ivPreview == null) {
                break missing;
            }
            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (loadingOverlay == null) {
                break missing;
            }
            id = R.id.previewFrame;
            // previewFrame must exist, but it is not passed to the binding.
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missing;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.tvEmpty;
            TextView tvEmpty = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvEmpty == null) {
                break missing;
            }
            id = R.id.tvLoading;
            TextView tvLoading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvLoading == null) {
                break missing;
            }
            id = R.id.tvMmLabel;
            TextView tvMmLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvMmLabel == null) {
                break missing;
            }
            id = R.id.tvPixelLabel;
            TextView tvPixelLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvPixelLabel == null) {
                break missing;
            }
            id = R.id.tvSpecMeta;
            TextView tvSpecMeta = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvSpecMeta == null) {
                break missing;
            }
            id = R.id.tvSpecName;
            TextView tvSpecName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvSpecName == null) {
                break missing;
            }
            return new ActivityIdphotoEditBinding((ConstraintLayout) view, bgSelectContainer, btnBg,
                    btnFreeDownload, btnNoWatermark, btnPlateEntry, ivPreview, loadingOverlay, scrollView,
                    toolbar, tvEmpty, tvLoading, tvMmLabel, tvPixelLabel, tvSpecMeta, tvSpecName);
        }
        // The message uses the resource name, such as the full name of the missing ID, not the raw
        // integer.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets the label. Only btnNoWatermark gets a tint, from the idphoto_grad_start color; any
     * other button gets a null tint list.
     */
    public final void styleButton(MaterialButton btn, int textRes) {
        btn.setText(getString(textRes));
        btn.setBackgroundTintList(
                btn.getId() == R.id.btnNoWatermark
                        ? ColorStateList.valueOf(getColor(R.color.idphoto_grad_start))
                        : null);
    }

    /**
     * 构建底色选择器：选中项描边更粗。
     */
    public final void buildColorOptions(final int selected, final List<Integer> colors) {
        // Clearing the container first lets this method be called again to redraw the selection
        // without adding duplicate swatches.
        getBinding().bgSelectContainer.removeAllViews();
        int index = 0;
        // index counts positions in colors, so it lines up with the indexOf result passed in as
        // selected.
        for (final int color : colors) {
            final boolean isSelected = index == selected;
            final FrameLayout dot = new FrameLayout(this);
            // Each swatch is a 40dp square with a 20dp end margin; the OVAL background makes it
            // look round.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40));
            lp.setMarginEnd(dpToPx(20));
            dot.setLayoutParams(lp);
            dot.setClickable(true);
            final GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(color);
            // The selected swatch gets a 3dp ring in the ring color; the others get a 1dp ring in
            // the card stroke color.
            bg.setStroke(isSelected ? dpToPx(3) : dpToPx(1),
                    getColor(isSelected ? R.color.idphoto_dot_ring : R.color.idphoto_card_stroke));
            dot.setBackground(bg);
            // The listener receives the swatch's position in colors, not the color value.
            dot.setOnClickListener(new DispatchClickListener(index, 0, this));
            getBinding().bgSelectContainer.addView(dot);
            index++;
        }
    }

    public final int dpToPx(final int dp) {
        // Scales by screen density and truncates toward zero; at density 2.75, 40dp gives 110px
        // and 1dp gives 2px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 确认对话框：标题 + 正文 + 确定 / 取消。
     */
    public final void showConfirmDialog(int titleRes, int messageRes, int positiveRes, final kotlin.jvm.functions.Function0 onConfirm) {
        // No dialog is built once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.CommonDialogPrivacy);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_idphoto_confirm);
        // The back button can dismiss the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Makes the dialog 90% of the screen width, e.g. 1080px wide gives 972px.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(params);
        }
        TextView title = (TextView) dialog.findViewById(R.id.tv_confirm_title);
        // Each view is null-checked, so a layout that lacks one of these IDs still shows the rest
        // of the dialog.
        if (title != null) {
            title.setText(titleRes);
        }
        TextView message = (TextView) dialog.findViewById(R.id.tv_confirm_message);
        if (message != null) {
            message.setText(messageRes);
        }
        MaterialButton confirm = dialog.findViewById(R.id.btn_confirm);
        if (confirm != null) {
            confirm.setText(positiveRes);
            // The confirm button gets a listener holding both the dialog and the onConfirm
            // callback.
            confirm.setOnClickListener(new DialogConfirmClickListener(dialog, onConfirm, 1));
        }
        MaterialButton cancel = dialog.findViewById(R.id.btn_cancel);
        if (cancel != null) {
            cancel.setText(R.string.idphoto_confirm_cancel);
            // The cancel button's label always comes from idphoto_confirm_cancel, whatever the
            // caller passes.
            cancel.setOnClickListener(new DialogDismissClickListener(dialog, 1));
        }
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        ((RewardAdHelper) matting.getValue()).getClass();
        // 清理待编辑数据
        CollectionUtils.pendingSpec = null;
        CollectionUtils.pendingBitmap = null;
        CollectionUtils.pendingColor = -1;
        // Releases the shared IdPhotoMatting instance when this screen goes away.
        IdPhotoMatting.INSTANCE.release();
        super.onDestroy();
    }

    /**
     * A static method that takes the activity as self. It shows the overlay before launching, so
     * the overlay is already visible while the export runs.
     */
    public static final void exportImage(final IdPhotoEditActivity self, final Bitmap finalBitmap,
                                         final boolean withWatermark, final SavedStateAction onDone) {
        self.getBinding().loadingOverlay.setVisibility(View.VISIBLE);
        self.getBinding().tvLoading.setText(self.getString(R.string.idphoto_exporting));
        // Runs in the activity's lifecycleScope, so the coroutine is cancelled if the activity is
        // destroyed before the export ends.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(self), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExportEditedPhoto(self, withWatermark, onDone, finalBitmap, null));
    }
}
