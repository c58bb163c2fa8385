/*
 * Shows the files a PDF split produced, taken from the "file_paths" extra, in a vertical list with
 * save, share and delete-all buttons. The public saved flag drives the rest: updateButtons dims
 * share and delete-all while it is false, confirmExit asks before leaving, and onDestroy deletes
 * each listed file one by one whenever it is false. Button clicks go to SplitResultClickListener
 * instances, which receive this activity and a selector number. A banner is bound when the list is
 * shown, loaded on resume and released on destroy.
 */
package com.brisabex.offline.document.ui.result;

import app.ui.LambdaAdapter;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.task.MultiTypeListAdapter;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import app.document.convert.SplitDeleteAllListener;
import app.document.convert.SplitResultClickListener;
import app.document.convert.SplitResultSetup;

import app.lazy.LazyValue;


import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.binding2.SplitResultBinding;

// PDF拆分结果页
public final class SplitResultActivity extends BaseActivity {
    /** The flag value the save steps (DispatchTask 6, TaskRunnable 20) read beside the screen. */
    public static final int NO_FLAG = 0;

    /**
     * Built lazily by SplitResultSetup with selector 0 and used as a BannerAdHelper in setupViews,
     * onResume and onDestroy; the helper below uses selector 1.
     */
    public final LazyValue adBanner = new LazyValue(new SplitResultSetup(this, 0));
    public final LazyValue adHelper = new LazyValue(new SplitResultSetup(this, 1));
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Holds a copy of the extra's list, so edits here never touch the intent's own list.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    public String toolId = "doc_pdf_split";
    /**
     * Stays null when setupViews returns early for an empty result.
     */
    public MultiTypeListAdapter adapter;
    /**
     * Read by updateButtons, confirmExit and deleteUnsaved; while false, leaving the page deletes
     * every listed file.
     */
    public boolean saved;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_split_result, null, false);
        // missingId tracks the lookup in progress, so the exception names the first required view
        // that is absent, e.g. R.id.rv_files when only the list is missing.
        int missingId = R.id.btn_delete_all;
        MaterialButton btnDeleteAll = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_delete_all);
        if (btnDeleteAll != null) {
            missingId = R.id.btn_save_all;
            MaterialButton btnSaveAll = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_save_all);
            if (btnSaveAll != null) {
                missingId = R.id.btn_share_all;
                MaterialButton btnShareAll = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_share_all);
                if (btnShareAll != null) {
                    missingId = R.id.layout_ad_banner;
                    View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_ad_banner);
                    if (adBannerView != null) {
                        // Required to exist but not passed to the binding; the banner is later
                        // found by R.id.layout_ad_banner.
                        FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                        missingId = R.id.rv_files;
                        RecyclerView rvFiles = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_files);
                        if (rvFiles != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.tv_result_info;
                                TextView tvResultInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_result_info);
                                if (tvResultInfo != null) {
                                    // The layout's root element must be a LinearLayout for this
                                    // cast.
                                    return new SplitResultBinding((LinearLayout) rootView, btnDeleteAll, btnSaveAll,
                                            btnShareAll, rvFiles, toolbar, tvResultInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((SplitResultBinding) getBinding()).toolbar.setTitle("处理结果");
        ((SplitResultBinding) getBinding()).toolbar.setNavigationOnClickListener(new SplitResultClickListener(this, 0));


        // Copied so a later change to the intent's list cannot change what the page shows or
        // deletes.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("file_paths");
        filePaths = paths != null ? new ArrayList<>(paths) : new ArrayList<>();

        // The default set at the field is overwritten here, so it is restored when the extra is
        // missing.
        toolId = getIntent().getStringExtra("tool_id");
        if (toolId == null) toolId = "doc_pdf_split";

        // With no paths the page closes at once, before the list, banner and button state are set
        // up.
        if (filePaths.isEmpty()) {
            showToast("未找到处理结果");
            finish();
            return;
        }


        ((SplitResultBinding) getBinding()).tvResultInfo.setText("拆分完成，共生成 " + filePaths.size() + " 个文件");
        // The adapter receives filePaths itself, so it shows the same paths deleteUnsaved later
        // removes.
        adapter = new MultiTypeListAdapter(filePaths, new LambdaAdapter(this, 8), 4);
        ((SplitResultBinding) getBinding()).rvFiles.setLayoutManager(new LinearLayoutManager(this));
        ((SplitResultBinding) getBinding()).rvFiles.setAdapter(adapter);


        BannerAdHelper banner = (BannerAdHelper) adBanner.getValue();
        BannerAdHelper.bindBottom(banner, ((SplitResultBinding) getBinding()).getRoot(), R.id.layout_ad_banner);

        // Dims share and delete-all to match the unsaved state on entry.
        updateButtons();
    }

    @Override
    public final void setupData() {
        ((SplitResultBinding) getBinding()).btnSaveAll.setOnClickListener(new SplitResultClickListener(this, 1));


        ((SplitResultBinding) getBinding()).btnShareAll.setOnClickListener(new SplitResultClickListener(this, 2));


        ((SplitResultBinding) getBinding()).btnDeleteAll.setOnClickListener(new SplitResultClickListener(this, 3));
    }

    /**
     * Empty: all click wiring happens in setupData.
     */
    @Override
    public final void setupListeners() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adBanner.getValue()).load();
    }

    // 未保存时操作按钮半透明且不可点击
    public final void updateButtons() {
        // Opaque when saved, 0.4 otherwise; only share and delete-all are gated, so save stays
        // active.
        float alpha = saved ? 1f : 0.4f;
        ((SplitResultBinding) getBinding()).btnShareAll.setAlpha(alpha);
        ((SplitResultBinding) getBinding()).btnShareAll.setClickable(saved);
        ((SplitResultBinding) getBinding()).btnDeleteAll.setAlpha(alpha);
        ((SplitResultBinding) getBinding()).btnDeleteAll.setClickable(saved);
    }

    @Override
    public final void onBackPressed() {
        // Back goes through the same exit check as the rest of the page.
        confirmExit();
    }

    public final void confirmExit() {
        Handler handler = RewardAdHelper.mainHandler;
        // While a reward ad is on screen, back is ignored entirely.
        if (RewardAdHelper.adShowing) return;
        // The dialog text tells the user the files are deleted on exit; the positive button goes
        // to SplitDeleteAllListener with selector 0, and the negative button only closes the
        // dialog.
        if (!saved) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this);
            dialog.setTitle("提示");
            dialog.setMessage("文件尚未保存，退出后将被删除。确定退出吗？");
            dialog.setPositiveButton("退出", new SplitDeleteAllListener(this, 0));
            dialog.setNegativeButton("取消", null);
            dialog.show();
        } else {
            // Saved files leave at once, and deleteUnsaved then keeps them.
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBanner.getValue()).release();
        adHelper.getValue();
        // Stops any task on the executor before the files are deleted.
        executor.shutdownNow();
        // Runs before super.onDestroy, while filePaths and saved are still set.
        deleteUnsaved();
        super.onDestroy();
    }

    /**
     * Does nothing once saved is true; otherwise each path is deleted on its own.
     */
    public final void deleteUnsaved() {
        if (!saved) {
            for (String path : filePaths) {
                // File.delete returns false instead of throwing for a missing file, so a file
                // already removed is passed over without error.
                new File(path).delete();
            }
        }
    }


}
