/*
 * Lets the user open a PDF and remove pages from it, either by ticking pages or through a
 * page-range field, switched by two tabs. A path arrives from the launching intent or from a
 * picker result. loadFile clears the selection and starts a coroutine loader, which fills filePath
 * and pageCount through the accessors at the bottom. confirmDeletion turns the page indices in
 * selectedPages into the list of pages to keep, and startDeletion writes the result to a
 * timestamped file in the cache directory on a lifecycle-bound coroutine. A banner is bound at
 * setup, loaded on each resume and released, along with any page adapter, in onDestroy.
 */
package com.brisabex.offline.document.ui.pdf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.pdf.task.DeletePagesClickListener;
import app.pdf.task.DeletePagesCoroutine;
import app.pdf.task.DeletePagesInitializer;
import app.pdf.task.PageSelectAdapter;
import app.pdf.task.TabSelectedListener;

import app.ui.binding2.DeletePagesBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.google.android.material.tabs.TabLayout.Tab;

import app.audio.merge.DialogActionListener;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Activity whose binding is built by hand in createBinding, with the rest of its setup split
 * across the three BaseActivity hooks.
 */
public final class PdfDeletePagesActivity extends BaseActivity<DeletePagesBinding> {
   public static final int DEFAULT_FLAG;
   public String filePath = "";
   /**
    * Stays zero until the loader calls setTotalPageCount. confirmDeletion and
    * updateSelectionSummary both derive their counts from it.
    */
   public int pageCount;
   /**
    * Holds zero-based page indices marked for deletion, in insertion order. getPageRange hands out
    * this same instance, so changes made through it are what updateSelectionSummary and
    * confirmDeletion see.
    */
   public final LinkedHashSet selectedPages = new LinkedHashSet();
   /**
    * Read through getValue() in setupViews, onResume and onDestroy, so the banner helper these
    * calls use comes from this one holder.
    */
   public final LazyValue adBanner = new LazyValue(new DeletePagesInitializer(this, 0));
   public int selectMode;
   /**
    * Released in onDestroy if it has been set; nothing in this class assigns it.
    */
   public PageSelectAdapter processingJob;

   static {
      DEFAULT_FLAG = 0;
   }

   @Override
   public final DeletePagesBinding createBinding() {
      // Inflated without a parent; the root is later cast to LinearLayout and handed to the
      // binding.
      View view = getLayoutInflater().inflate(R.layout.activity_pdf_delete_pages, null, false);
      // id always holds the id of the lookup being tried, so when a lookup fails the exception
      // below names exactly the view that was missing.
      int id = R.id.btn_confirm_delete;
      MaterialButton confirmDeleteButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_confirm_delete);
      if(confirmDeleteButton != null) {
         id = R.id.btn_invert_select;
         MaterialButton invertSelectButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_invert_select);
         if(invertSelectButton != null) {
            id = R.id.btn_select_all;
            MaterialButton selectAllButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_select_all);
            if(selectAllButton != null) {
               id = R.id.card_file_select;
               MaterialCardView fileSelectCard = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_file_select);
               if(fileSelectCard != null) {
                  id = R.id.et_page_ranges;
                  TextInputEditText pageRangesInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.et_page_ranges);
                  if(pageRangesInput != null) {
                     id = R.id.layout_ad_banner;
                     View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                     if(adBannerView != null) {
                        FrameLayout adBannerLayout = (FrameLayout)adBannerView;
                        id = R.id.layout_delete_options;
                        LinearLayout deleteOptionsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_delete_options);
                        if(deleteOptionsLayout != null) {
                           id = R.id.layout_mode_range;
                           LinearLayout modeRangeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_mode_range);
                           if(modeRangeLayout != null) {
                              id = R.id.layout_mode_select;
                              LinearLayout modeSelectLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_mode_select);
                              if(modeSelectLayout != null) {
                                 id = R.id.rv_pages;
                                 RecyclerView pagesList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_pages);
                                 if(pagesList != null) {
                                    id = R.id.tab_delete_mode;
                                    TabLayout deleteModeTabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tab_delete_mode);
                                    if(deleteModeTabs != null) {
                                       id = R.id.toolbar;
                                       MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                       if(toolbar != null) {
                                          id = R.id.tv_file_info;
                                          TextView fileInfoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_info);
                                          if(fileInfoText != null) {
                                             id = R.id.tv_page_stat;
                                             TextView pageStatText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_page_stat);
                                             if(pageStatText != null) {
                                                id = R.id.tv_range_hint;
                                                TextView rangeHintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_range_hint);
                                                if(rangeHintText != null) {
                                                   id = R.id.tv_select_hint;
                                                   TextView selectHintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_select_hint);
                                                   if(selectHintText != null) {
                                                      id = R.id.tv_selected_count;
                                                      TextView selectedCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_selected_count);
                                                      if(selectedCountText != null) {
                                                         // Reached only when all sixteen lookups succeed; any
                                                         // null skips out of the nesting straight to the
                                                         // throw.
                                                         return new DeletePagesBinding((LinearLayout)view, confirmDeleteButton, invertSelectButton, selectAllButton, fileSelectCard, pageRangesInput, deleteOptionsLayout, modeRangeLayout, modeSelectLayout, pagesList, deleteModeTabs, toolbar, fileInfoText, pageStatText, rangeHintText, selectHintText, selectedCountText);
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

      // Converts the failing numeric id into its resource name so the error message is readable.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void setupListeners() {
      // A caller can preselect a file through this extra. If it is absent, the user must pick one
      // through the file card.
      String filePath = this.getIntent().getStringExtra("extra_preselected_path");
      if(filePath != null) {
         this.loadFile(filePath);
      }

   }

   @Override
   public final void setupData() {
      DeletePagesBinding binding = (DeletePagesBinding)this.getBinding();
      // Each view gets a DeletePagesClickListener with its own integer argument (1 to 4 here, 0 on
      // the toolbar), so one listener class serves all the buttons.
      binding.cardFileSelect.setOnClickListener(new DeletePagesClickListener(this, 1));
      DeletePagesBinding tabBinding = (DeletePagesBinding)this.getBinding();
      tabBinding.tabDeleteMode.addOnTabSelectedListener(new TabSelectedListener(this, 0));
      DeletePagesBinding confirmBinding = (DeletePagesBinding)this.getBinding();
      confirmBinding.btnConfirmDelete.setOnClickListener(new DeletePagesClickListener(this, 2));
      DeletePagesBinding selectAllBinding = (DeletePagesBinding)this.getBinding();
      selectAllBinding.btnSelectAll.setOnClickListener(new DeletePagesClickListener(this, 3));
      DeletePagesBinding invertBinding = (DeletePagesBinding)this.getBinding();
      invertBinding.btnInvertSelect.setOnClickListener(new DeletePagesClickListener(this, 4));
   }

   @Override
   public final void setupViews() {
      ((DeletePagesBinding)this.getBinding()).toolbar.setNavigationOnClickListener(new DeletePagesClickListener(this, 0));
      Context applicationContext = this.getApplicationContext();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      // One-time setup of the PDF library's asset manager
      if(!pdf.DocumentHelper.initialized) {
         com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
         // The flag is static, so once any instance has run the init, later instances skip it.
         pdf.DocumentHelper.initialized = true;
      }
      DeletePagesBinding visualBinding = (DeletePagesBinding)this.getBinding();
      // Two tabs are added in this order, so the visual-selection tab is at position 0 and the
      // page-range tab at position 1.
      Tab visualTab = ((DeletePagesBinding)this.getBinding()).tabDeleteMode.newTab();
      visualTab.setText("可视化勾选");
      visualBinding.tabDeleteMode.addTab(visualTab);
      DeletePagesBinding rangeBinding = (DeletePagesBinding)this.getBinding();
      Tab rangeTab = ((DeletePagesBinding)this.getBinding()).tabDeleteMode.newTab();
      rangeTab.setText("页码范围");
      rangeBinding.tabDeleteMode.addTab(rangeTab);
      // Attaches the banner to the root view at the layout_ad_banner container.
      BannerAdHelper.bindBottom((BannerAdHelper)this.adBanner.getValue(), ((DeletePagesBinding)this.getBinding()).rootView, R.id.layout_ad_banner);
   }


   public final void confirmDeletion(Set pages) {
      // Builds the half-open range 0 until pageCount, so indices match the zero-based values
      // stored in selectedPages.
      kotlin.ranges.IntRange pageRange = kotlin.ranges.RangesKt.until(0, this.pageCount);
      ArrayList remainingPages = new ArrayList();
      java.util.Iterator<Integer> iterator = pageRange.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         // Keeps every index not marked for deletion. For example, pageCount 5 with pages {1, 3}
         // yields remainingPages [0, 2, 4], and indices outside 0..pageCount-1 in pages are simply
         // ignored.
         if(!pages.contains(((Number)element).intValue())) {
            remainingPages.add(element);
         }
      }

      // An empty keep-list means every page was selected, so the user is asked to confirm first.
      // The empty list goes to the dialog's positive action instead of being passed straight to
      // startDeletion.
      if(remainingPages.isEmpty()) {
         (new AlertDialog.Builder((Context)this)).setTitle((CharSequence)"提示").setMessage((CharSequence)"删除后文件将无有效内容，是否确认删除？").setPositiveButton((CharSequence)"确认", new DialogActionListener(this, 2, remainingPages)).setNegativeButton((CharSequence)"取消", null).show();
      } else {
         this.startDeletion(remainingPages);
      }

   }

   public final void startDeletion(List pages) {
      File sourceFile = new File(this.filePath);
      String baseName = kotlin.io.FilesKt.getNameWithoutExtension(sourceFile);
      // A 14-digit second-resolution stamp, so repeated edits of the same file get distinct names
      // unless two start within the same second.
      String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
      File tempDir = new File(this.getCacheDir(), "pdf_delete_temp");
      tempDir.mkdirs();
      // For example, report.pdf becomes pdf_delete_temp/report_edited_<stamp>.pdf under the cache
      // directory. The source file itself is not the output path.
      String outputPath = (new File(tempDir, baseName + "_edited_" + timestamp + ".pdf")).getAbsolutePath();
      ((DeletePagesBinding)this.getBinding()).btnConfirmDelete.setEnabled(false);
      ((DeletePagesBinding)this.getBinding()).btnConfirmDelete.setText((CharSequence)"处理中...");
      // The button is disabled before launch so a second tap cannot start a parallel run. The
      // coroutine is tied to the activity's lifecycle scope, so it is cancelled if the activity is
      // destroyed.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) -> new DeletePagesCoroutine(this, outputPath, pages).run(continuation));
   }

   public final void loadFile(String path) {
      File file = new File(path);
      if(!file.exists()) {
         Toast.makeText((Context)this, (CharSequence)"文件不存在", Toast.LENGTH_SHORT).show();
      } else {
         ((DeletePagesBinding)this.getBinding()).tvSelectHint.setText((CharSequence)file.getName());
         ((DeletePagesBinding)this.getBinding()).tvFileInfo.setVisibility(View.VISIBLE);
         ((DeletePagesBinding)this.getBinding()).tvFileInfo.setText((CharSequence)"加载中...");
         // Cleared before the loader starts so indices picked for a previous file cannot carry
         // over to the new one.
         this.selectedPages.clear();
         // The loader runs on the lifecycle scope and receives both the raw path and the File
         // object it was built from.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) -> app.pdf.task.PdfDeletePagesTaskKt.PdfDeletePagesTask(this, path, file, continuation));
      }

   }

   public final void updateSelectionSummary() {
      int count = this.selectedPages.size();
      // Assumes selectedPages holds only indices below pageCount. For example, 10 pages with 3
      // selected shows 3 to delete and 7 remaining, and a count of 0 switches the second label to
      // the prompt text.
      int remaining = this.pageCount - count;
      ((DeletePagesBinding)this.getBinding()).tvPageStat.setText((CharSequence)("待删除 " + count + " 页 · 剩余 " + remaining + " 页"));
      ((DeletePagesBinding)this.getBinding()).tvSelectedCount.setText((CharSequence)(count > 0?"已选择删除 " + count + " 页":"勾选需要删除的页面"));
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK. The request code must match the one used when the picker was
      // launched, and a null data intent is ignored.
      if(requestCode == 5003 && resultCode == -1 && data != null) {
         ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
         if(paths != null) {
            // Only the first returned path is used. An empty list yields null and nothing is
            // loaded.
            String filePath = (String)CollectionsKt.firstOrNull((List)paths);
            if(filePath != null) {
               this.loadFile(filePath);
            }
         }
      }

   }

   @Override
   public final void onDestroy() {
      ((BannerAdHelper)this.adBanner.getValue()).release();
      // Copied to a local so the null check and the release act on the same reference.
      PageSelectAdapter job = this.processingJob;
      if(job != null) {
         job.release();
      }

      // Cleanup runs before super.onDestroy so the banner and adapter are released while the
      // activity is still intact.
      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      ((BannerAdHelper)this.adBanner.getValue()).load();
   }

   /**
    * Static route to a given activity's binding, typed as DeletePagesBinding.
    */
   public static final DeletePagesBinding bindingOf(PdfDeletePagesActivity activity) {
      return (DeletePagesBinding)activity.getBinding();
   }


   /** The file, page count and selection under the names the loader (PdfDeletePagesTask.kt) sets and reads. */
   public final String getProcessingPath() {
      return this.filePath;
   }

   public final void setProcessingPath(String path) {
      this.filePath = path;
   }

   public final int getTotalPageCount() {
      return this.pageCount;
   }

   public final void setTotalPageCount(int count) {
      this.pageCount = count;
   }

   /**
    * Returns the live selection set, not a copy. This is the same collection loadFile clears and
    * confirmDeletion is fed from.
    */
   public final LinkedHashSet getPageRange() {
      return this.selectedPages;
   }
}
