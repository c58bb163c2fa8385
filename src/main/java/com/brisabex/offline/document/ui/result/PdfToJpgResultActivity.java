/*
 * Shows the images a PDF-to-JPG conversion left in the directory named by the "image_dir" extra,
 * as a two-column grid of the jpg, jpeg and png files in that directory sorted by name. The public
 * saved flag links the steps: updateButtons dims share, info and delete while it is false,
 * confirmExit asks before leaving, and onDestroy deletes the whole image directory unless the page
 * is only being recreated. Clicks go to PdfToJpgResultClickListener instances, which receive this
 * activity and a selector number. A banner is bound in setupViews, loaded on each resume and
 * released on destroy.
 */
package com.brisabex.offline.document.ui.result;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import app.document.convert.PdfToJpgDeleteListener;
import app.document.convert.PdfToJpgResultClickListener;
import app.document.convert.MultiTypeListAdapter;
import app.document.convert.ResultInitializer;
import app.document.convert.PdfPreviewActionCallback;

import app.lazy.LazyValue;

import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding2.PdfToJpgResultBinding;

// PDF转JPG结果页
public final class PdfToJpgResultActivity extends BaseActivity {
    /**
     * Read by updateButtons, confirmExit and onDestroy; while false the secondary actions stay
     * disabled and leaving the page discards the images.
     */
    public boolean saved;
    /**
     * Set from the "image_dir" extra in setupViews, or to an empty string when the extra is
     * absent; onDestroy deletes this same path.
     */
    public String imageDir = "";
    /**
     * Falls back to "doc_pdf_to_jpg" when the launching intent carries no "tool_id".
     */
    public String toolId = "";
    /**
     * Filled in setupViews and handed to the grid adapter, so the grid shows whatever this list
     * holds.
     */
    public final ArrayList<File> imageFiles = new ArrayList<>();

    /**
     * Built on first getValue() by ResultInitializer with selector 0 and used as a BannerAdHelper
     * in setupViews, onResume and onDestroy.
     */
    public final LazyValue adBanner = new LazyValue(new ResultInitializer(this, 0));
    public final LazyValue adHelper = new LazyValue(new ResultInitializer(this, 1));
    /**
     * Stopped with shutdownNow in onDestroy, which interrupts a running task and drops any queued
     * ones.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Read by the screen's listeners and save steps. */
    public static final int NO_FLAG = 0;

    /** The name the delete-all listener shows its message under. */
    public final void showMessage(String message) {
        // Passes the text straight to the base class's showToast.
        showToast(message);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent, so the root gets no layout params from a container until the
        // base class attaches it.
        View rootView = getLayoutInflater().inflate(R.layout.activity_pdf_to_jpg_result, null, false);
        // missingId always holds the ID being checked, so when any lookup returns null the
        // exception names that view; e.g. a layout without action_share fails with missingId set
        // to R.id.action_share.
        int missingId = R.id.action_delete;
        LinearLayout actionDelete = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.action_delete);
        if (actionDelete != null) {
            missingId = R.id.action_info;
            LinearLayout actionInfo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.action_info);
            if (actionInfo != null) {
                missingId = R.id.action_share;
                LinearLayout actionShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.action_share);
                if (actionShare != null) {
                    missingId = R.id.btn_save_all;
                    MaterialButton btnSaveAll = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_save_all);
                    if (btnSaveAll != null) {
                        missingId = R.id.layout_ad_banner;
                        View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_ad_banner);
                        if (adBannerView != null) {
                            // Looked up only to require it; the binding does not receive it, and
                            // setupViews finds the banner slot again by R.id.layout_ad_banner.
                            FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                            missingId = R.id.rv_images;
                            RecyclerView rvImages = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_images);
                            if (rvImages != null) {
                                missingId = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tv_result_path;
                                    TextView tvResultPath = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_result_path);
                                    if (tvResultPath != null) {
                                        missingId = R.id.tv_result_summary;
                                        TextView tvResultSummary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_result_summary);
                                        if (tvResultSummary != null) {
                                            // The cast requires the layout's root element to be a
                                            // LinearLayout.
                                            return new PdfToJpgResultBinding((LinearLayout) rootView, actionDelete,
                                                    actionInfo, actionShare, btnSaveAll, rvImages, toolbar,
                                                    tvResultPath, tvResultSummary);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full "package:id/name" form for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((PdfToJpgResultBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfToJpgResultClickListener(this, 4));

        String dir = getIntent().getStringExtra("image_dir");
        imageDir = dir != null ? dir : "";
        String tid = getIntent().getStringExtra("tool_id");
        toolId = tid != null ? tid : "doc_pdf_to_jpg";

        // A missing path, or a path that is a plain file, takes the else branch: a toast and
        // finish.
        File dir2 = new File(imageDir);
        if (dir2.exists() && dir2.isDirectory()) {
            imageFiles.clear();
            // listFiles returns null on an I/O error; the list then stays empty and the summary
            // reports 0 images.
            File[] files = dir2.listFiles();
            if (files != null) {
                List<File> imageList = new ArrayList<>();
                for (File f : files) {
                    // Lower-casing with Locale.ROOT lets "PAGE1.JPG" match; a name with no dot
                    // yields an empty extension and is skipped.
                    String ext = FilesKt.getExtension(f).toLowerCase(Locale.ROOT);
                    if (CollectionsKt.listOf(new String[]{"jpg", "jpeg", "png"}).contains(ext)) {
                        imageList.add(f);
                    }
                }
                // Sorting is by plain string order of names, so "page10.jpg" comes before
                // "page2.jpg".
                imageList = CollectionsKt.sortedWith(imageList, Comparator.comparing(File::getName));
                imageFiles.addAll(imageList);
            }


            ((PdfToJpgResultBinding) getBinding()).tvResultSummary.setText("成功转换 " + imageFiles.size() + " 张图片");


            ((PdfToJpgResultBinding) getBinding()).tvResultPath.setText("临时路径: " + dir2.getAbsolutePath());


            ((PdfToJpgResultBinding) getBinding()).rvImages.setLayoutManager(new GridLayoutManager(this, 2));
            ((PdfToJpgResultBinding) getBinding()).rvImages.setAdapter(new MultiTypeListAdapter(imageFiles,
                    new PdfPreviewActionCallback(this, 0), new PdfPreviewActionCallback(this, 1)));
        } else {
            Toast.makeText(this, "图片目录不存在", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Runs in both branches, including after finish() in the else branch.
        BannerAdHelper banner = (BannerAdHelper) adBanner.getValue();
        BannerAdHelper.bindBottom(banner, ((PdfToJpgResultBinding) getBinding()).getRoot(), R.id.layout_ad_banner);

    }

    @Override
    public final void setupData() {
        ((PdfToJpgResultBinding) getBinding()).btnSaveAll.setOnClickListener(new PdfToJpgResultClickListener(this, 0));


        ((PdfToJpgResultBinding) getBinding()).actionShare.setOnClickListener(new PdfToJpgResultClickListener(this, 1));


        ((PdfToJpgResultBinding) getBinding()).actionInfo.setOnClickListener(new PdfToJpgResultClickListener(this, 2));

        ((PdfToJpgResultBinding) getBinding()).actionDelete.setOnClickListener(new PdfToJpgResultClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adBanner.getValue()).load();
    }

    @Override
    public final void setupListeners() {
        // Sets the initial dimmed state. setOnClickListener makes a view clickable again, so the
        // clickable state set here holds only once setupData has attached its listeners.
        updateButtons();
    }

    // 未保存时操作按钮半透明且不可点击
    public final void updateButtons() {
        // Full opacity when saved, 0.4 otherwise; the listeners stay attached and only
        // clickability changes, and the save button is left untouched.
        float alpha = saved ? 1f : 0.4f;
        ((PdfToJpgResultBinding) getBinding()).actionShare.setAlpha(alpha);
        ((PdfToJpgResultBinding) getBinding()).actionShare.setClickable(saved);
        ((PdfToJpgResultBinding) getBinding()).actionInfo.setAlpha(alpha);
        ((PdfToJpgResultBinding) getBinding()).actionInfo.setClickable(saved);
        ((PdfToJpgResultBinding) getBinding()).actionDelete.setAlpha(alpha);
        ((PdfToJpgResultBinding) getBinding()).actionDelete.setClickable(saved);
    }

    @Override
    public final void onBackPressed() {
        // Routes the system back press through the same check as the exit flow.
        confirmExit();
    }

    public final void confirmExit() {
        Handler handler = RewardAdHelper.mainHandler;
        // While a reward ad is on screen, back does nothing at all: no dialog and no finish.
        if (RewardAdHelper.adShowing) return;
        // Unsaved results need confirmation; the positive button hands control to
        // PdfToJpgDeleteListener with selector 0, and the negative button only dismisses the
        // dialog.
        if (!saved) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示");
            dialog.setMessage(getString(R.string.doc_pdf_to_jpg_unsaved_exit_msg));
            dialog.setPositiveButton("退出", new PdfToJpgDeleteListener(this, 0));
            dialog.setNegativeButton("取消", null);
            dialog.show();
        } else {
            // Saved results leave at once, and onDestroy then keeps the directory.
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBanner.getValue()).release();
        adHelper.getValue();
        // Runs before the directory is deleted, so no queued task starts on files that are being
        // removed.
        executor.shutdownNow();
        // 未保存则删除临时图片目录
        // A rotation keeps it: the recreated page reads the same image_dir extra.
        if (!saved && !isChangingConfigurations()) {
            File dir = new File(imageDir);
            // Removes the directory together with every file in it, images included.
            if (dir.exists()) FilesKt.deleteRecursively(dir);
        }
        // Called last so the cleanup above runs while the activity's fields are still set.
        super.onDestroy();
    }
}
