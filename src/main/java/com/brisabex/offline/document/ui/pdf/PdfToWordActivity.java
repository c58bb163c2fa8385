/*
 * Lets the user pick a PDF, previews it one page at a time with previous and next buttons, and
 * shows a mode choice between all pages and a start/end page range before converting. The
 * BaseActivity hooks inflate and check the layout, wire the toolbar, PDF resources and banner,
 * attach the click and chip listeners, and load a path passed in the launching intent. Loading
 * runs asynchronously in WordFileLoad, started from loadFile, and each page change starts a
 * WordPreviewTask from goToPage; both run in the activity's lifecycleScope and are given the
 * activity. currentPage, pageCount and allPagesMode are public so code outside this class can read
 * and change them, and goToPage relies on pageCount already holding the document's page count.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.pdf.task.ToolDispatcher;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.activity.callback.CallbackDispatcher;
import app.ui.binding2.ActivityPdfToWordBinding;
import app.lazy.LazyValue;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import app.pdf.task.PdfToWordClickListener;
import app.pdf.task.WordFileLoad;
import app.pdf.task.WordPreviewTask;
import views.ViewFinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;

public final class PdfToWordActivity extends BaseActivity<ActivityPdfToWordBinding> {
   public String selectedPath = "";
   /**
    * Zero-based index of the page being previewed; goToPage adds one when it shows the page.
    */
   public int currentPage;
   /**
    * Total page count, read by goToPage for the indicator; it stays 0 until code outside this
    * class sets it.
    */
   public int pageCount;
   /**
    * Starts in all-pages mode; nothing in this class changes it.
    */
   public boolean allPagesMode = true;
   // Lazily creates the banner ad helper.
   public final LazyValue adBanner = new LazyValue(new ToolDispatcher(this, 29));
   /**
    * Zero is both View.VISIBLE for setVisibility and Toast.LENGTH_SHORT for makeText, so changing
    * it would change both uses.
    */
   public static final int DEFAULT_VALUE = 0;

   /**
    * Static accessor, so code that holds only the activity can reach the typed binding; it only
    * casts what the instance getBinding returns.
    */
   public static final ActivityPdfToWordBinding bindingOf(PdfToWordActivity activity) {
      return (ActivityPdfToWordBinding)activity.getBinding();
   }

   /**
    * The same accessor under the name the load and preview tasks call.
    */
   public static final ActivityPdfToWordBinding getBinding(PdfToWordActivity activity) {
      return (ActivityPdfToWordBinding)activity.getBinding();
   }

   @Override
   public final ActivityPdfToWordBinding createBinding() {
      // Inflated unattached so the layout root itself is returned; the binding casts it to
      // LinearLayout, so that root type must not change.
      View root = this.getLayoutInflater().inflate(R.layout.activity_pdf_to_word, null, false);
      // Look up every required view; the id of the first missing one is reported below.
      int viewId = R.id.btn_convert;
      MaterialButton btnConvert = (MaterialButton)ViewFinder.find(root, R.id.btn_convert);
      if (btnConvert != null) {
         viewId = R.id.btn_next_page;
         ImageView btnNextPage = (ImageView)ViewFinder.find(root, R.id.btn_next_page);
         if (btnNextPage != null) {
            viewId = R.id.btn_prev_page;
            ImageView btnPrevPage = (ImageView)ViewFinder.find(root, R.id.btn_prev_page);
            if (btnPrevPage != null) {
               viewId = R.id.btn_reselect;
               MaterialButton btnReselect = (MaterialButton)ViewFinder.find(root, R.id.btn_reselect);
               if (btnReselect != null) {
                  viewId = R.id.card_config;
                  MaterialCardView cardConfig = (MaterialCardView)ViewFinder.find(root, R.id.card_config);
                  if (cardConfig != null) {
                     viewId = R.id.card_file_select;
                     MaterialCardView cardFileSelect = (MaterialCardView)ViewFinder.find(root, R.id.card_file_select);
                     if (cardFileSelect != null) {
                        viewId = R.id.chip_all_pages;
                        if ((Chip)ViewFinder.find(root, R.id.chip_all_pages) != null) {
                           viewId = R.id.chip_group_mode;
                           ChipGroup chipGroupMode = (ChipGroup)ViewFinder.find(root, R.id.chip_group_mode);
                           if (chipGroupMode != null) {
                              viewId = R.id.chip_select_pages;
                              if ((Chip)ViewFinder.find(root, R.id.chip_select_pages) != null) {
                                 viewId = R.id.et_end_page;
                                 TextInputEditText etEndPage = (TextInputEditText)ViewFinder.find(root, R.id.et_end_page);
                                 if (etEndPage != null) {
                                    viewId = R.id.et_start_page;
                                    TextInputEditText etStartPage = (TextInputEditText)ViewFinder.find(root, R.id.et_start_page);
                                    if (etStartPage != null) {
                                       viewId = R.id.iv_pdf_page;
                                       ImageView ivPdfPage = (ImageView)ViewFinder.find(root, R.id.iv_pdf_page);
                                       if (ivPdfPage != null) {
                                          viewId = R.id.layout_ad_banner;
                                          View adBannerView = ViewFinder.find(root, R.id.layout_ad_banner);
                                          if (adBannerView != null) {
                                             FrameLayout adBannerLayout = (FrameLayout)adBannerView;
                                             viewId = R.id.layout_page_range;
                                             LinearLayout layoutPageRange = (LinearLayout)ViewFinder.find(root, R.id.layout_page_range);
                                             if (layoutPageRange != null) {
                                                viewId = R.id.layout_preview;
                                                FrameLayout layoutPreview = (FrameLayout)ViewFinder.find(root, R.id.layout_preview);
                                                if (layoutPreview != null) {
                                                   viewId = R.id.progress_bar;
                                                   if ((LinearProgressIndicator)ViewFinder.find(root, R.id.progress_bar) != null) {
                                                      viewId = R.id.toolbar;
                                                      MaterialToolbar toolbar = (MaterialToolbar)ViewFinder.find(root, R.id.toolbar);
                                                      if (toolbar != null) {
                                                         viewId = R.id.tv_file_info;
                                                         TextView tvFileInfo = (TextView)ViewFinder.find(root, R.id.tv_file_info);
                                                         if (tvFileInfo != null) {
                                                            viewId = R.id.tv_page_indicator;
                                                            TextView tvPageIndicator = (TextView)ViewFinder.find(root, R.id.tv_page_indicator);
                                                            if (tvPageIndicator != null) {
                                                               viewId = R.id.tv_progress_text;
                                                               if ((TextView)ViewFinder.find(root, R.id.tv_progress_text) != null) {
                                                                  viewId = R.id.tv_select_hint;
                                                                  TextView tvSelectHint = (TextView)ViewFinder.find(root, R.id.tv_select_hint);
                                                                  if (tvSelectHint != null) {
                                                                     // Seventeen arguments, in the binding constructor's
                                                                     // parameter order; changing the layout's required
                                                                     // views means changing this call and the constructor
                                                                     // together.
                                                                     return new ActivityPdfToWordBinding((LinearLayout)root, btnConvert,
                                                                           btnNextPage, btnPrevPage, btnReselect, cardConfig, cardFileSelect,
                                                                           chipGroupMode, etEndPage, etStartPage, ivPdfPage, layoutPageRange,
                                                                           layoutPreview, toolbar, tvFileInfo, tvPageIndicator, tvSelectHint);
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

      // Reached only when a lookup returned null; the recorded id becomes a package:id/name string
      // in the exception message.
      String resourceName = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupViews() {
      ((ActivityPdfToWordBinding)this.getBinding()).toolbar.setNavigationOnClickListener(new PdfToWordClickListener(this, 5));
      Context appContext = this.getApplicationContext();
      // Store the application's assets once.
      if (!pdf.DocumentHelper.initialized) {
         // pdf.DocumentHelper.initialized is shared with PdfToTxtActivity, so only whichever screen runs
         // first stores the assets. They come from the application context, so the static field
         // does not keep this activity reachable.
         com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(appContext.getApplicationContext());
         pdf.DocumentHelper.initialized = true;
      }
      // Reading adBanner creates the helper on first access, then binds it to the layout_ad_banner
      // container in the root.
      BannerAdHelper.bindBottom((BannerAdHelper)this.adBanner.getValue(), ((ActivityPdfToWordBinding)this.getBinding()).root, R.id.layout_ad_banner);
   }

   @Override
   public final void setupData() {
      // Wiring: select card 0, previous 1, next 2, convert 3 and reselect 4, each a separate
      // listener instance; the mode chip group gets a CallbackDispatcher built with 7 for
      // checked-state changes.
      MaterialCardView cardFileSelect = ((ActivityPdfToWordBinding)this.getBinding()).cardFileSelect;
      PdfToWordClickListener selectListener = new PdfToWordClickListener(this, 0);
      cardFileSelect.setOnClickListener(selectListener);
      ImageView btnPrevPage = ((ActivityPdfToWordBinding)this.getBinding()).btnPrevPage;
      PdfToWordClickListener prevListener = new PdfToWordClickListener(this, 1);
      btnPrevPage.setOnClickListener(prevListener);
      ImageView btnNextPage = ((ActivityPdfToWordBinding)this.getBinding()).btnNextPage;
      PdfToWordClickListener nextListener = new PdfToWordClickListener(this, 2);
      btnNextPage.setOnClickListener(nextListener);
      ((ActivityPdfToWordBinding)this.getBinding()).chipGroupMode.setOnCheckedStateChangeListener(new CallbackDispatcher(this, 7));
      MaterialButton btnConvert = ((ActivityPdfToWordBinding)this.getBinding()).btnConvert;
      PdfToWordClickListener convertListener = new PdfToWordClickListener(this, 3);
      btnConvert.setOnClickListener(convertListener);
      MaterialButton btnReselect = ((ActivityPdfToWordBinding)this.getBinding()).btnReselect;
      PdfToWordClickListener reselectListener = new PdfToWordClickListener(this, 4);
      btnReselect.setOnClickListener(reselectListener);
   }

   @Override
   public final void setupListeners() {
      // A caller can skip the picker by passing a file path in this extra; without it the screen
      // waits for a pick.
      String preselectedPath = this.getIntent().getStringExtra("extra_preselected_path");
      if (preselectedPath != null) {
         this.loadFile(preselectedPath);
      }

   }

   /**
    * Unlike the text screen, this method checks only that the file exists; no length or extension
    * check happens here, and all further work is done in WordFileLoad.
    */
   public final void loadFile(String path) {
      File file = new File(path);
      if (!file.exists()) {
         // A missing file only shows this Toast; the views from any earlier pick are left
         // untouched.
         Toast.makeText((Context)this, "文件不存在", DEFAULT_VALUE).show();
      } else {
         ((ActivityPdfToWordBinding)this.getBinding()).tvSelectHint.setText(file.getName());
         ((ActivityPdfToWordBinding)this.getBinding()).tvFileInfo.setVisibility(DEFAULT_VALUE);
         ((ActivityPdfToWordBinding)this.getBinding()).tvFileInfo.setText("加载中...");
         // The file name and a loading label are shown first, so the screen reflects the pick
         // while the load runs. The coroutine is launched in the activity's lifecycleScope, so it
         // is cancelled when the activity is destroyed; EmptyCoroutineContext adds nothing to the
         // scope's context, and CoroutineStart.DEFAULT schedules it right away.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WordFileLoad(this, path, file, null));
      }

   }

   /**
    * Stores the zero-based page, shows a one-based indicator against pageCount, then renders the
    * page asynchronously. Example: page 2 with pageCount 10 shows "3 / 10". The page is not
    * clamped here, so callers must keep it between 0 and pageCount − 1, and pageCount is read at
    * the moment of the call.
    */
   public final void goToPage(int page) {
      this.currentPage = page;
      ActivityPdfToWordBinding binding = (ActivityPdfToWordBinding)this.getBinding();
      StringBuilder indicator = new StringBuilder();
      int number = page + 1;
      indicator = indicator.append(number).append(" / ");
      number = this.pageCount;
      indicator.append(number);
      binding.tvPageIndicator.setText(indicator.toString());
      // Each call launches its own WordPreviewTask with the requested page; nothing here cancels a
      // preview started by an earlier call.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WordPreviewTask(this, page, null));
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK; other result codes are ignored once the superclass has seen
      // them.
      if (resultCode == -1) {
         // This screen's picker request code is 9030, not the 9130 used by the text screen, and a
         // result without data is ignored.
         if (requestCode == 9030 && data != null) {
            ArrayList selectedPaths = data.getStringArrayListExtra("selected_paths");
            if (selectedPaths != null) {
               // Only the first returned path is loaded; an empty list makes firstOrNull return
               // null, and nothing happens.
               String path = (String)kotlin.collections.CollectionsKt.firstOrNull(selectedPaths);
               if (path != null) {
                  this.loadFile(path);
                  return;
               }
            }
         }

      }
   }

   @Override
   public final void onResume() {
      // The banner is asked to load again on every resume.
      super.onResume();
      ((BannerAdHelper)this.adBanner.getValue()).load();
   }

   @Override
   public final void onDestroy() {
      ((BannerAdHelper)this.adBanner.getValue()).release();
      // The banner helper is released before the superclass runs its own teardown.
      super.onDestroy();
   }
}
