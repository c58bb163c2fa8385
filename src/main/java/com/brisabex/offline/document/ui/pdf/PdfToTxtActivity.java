/*
 * Lets the user pick one PDF and, once it passes checks, shows its name, size and the convert
 * controls. The overridden BaseActivity hooks do the setup: one inflates and checks the layout,
 * one wires the toolbar, PDF resources and bottom banner, one attaches click listeners, and one
 * loads a path passed in the launching intent. A path returned from the file picker goes through
 * the same loadFile method. loadFile is the only code here that changes selectedPath, and it does
 * so only for an existing, non-empty file with a pdf extension. The banner helper is created on
 * first use, loaded on each resume and released on destroy.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.pdf.task.ToolDispatcher;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.ActivityPdfToTxtBinding;
import app.lazy.LazyValue;
import app.files.FileUtils;
import kotlin.collections.CollectionsKt;
import app.files.FileUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import app.pdf.task.PdfToTxtClickListener;
import views.ViewFinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class PdfToTxtActivity extends BaseActivity {
   /**
    * Path of the last accepted PDF, or empty if none has been accepted yet; a rejected pick leaves
    * the previous value in place.
    */
   public String selectedPath = "";
   public final LazyValue adBanner;
   /**
    * Zero is both View.VISIBLE for setVisibility and Toast.LENGTH_SHORT for makeText, so changing
    * it would change both uses at once.
    */
   public static final int DEFAULT_VALUE = 0;

   public PdfToTxtActivity() {
      super();
      // Lazily creates the banner ad helper.
      this.adBanner = new LazyValue(new ToolDispatcher(this, 28));
   }

   @Override
   public final ViewBinding createBinding() {
      // Inflated with no parent and not attached, so the layout's own root comes back; the binding
      // casts it to LinearLayout, so the layout root must stay a LinearLayout.
      View root = this.getLayoutInflater().inflate(R.layout.activity_pdf_to_txt, null, false);
      // Look up every required view; the id of the first missing one is reported below.
      int viewId = R.id.btn_convert;
      MaterialButton btnConvert = (MaterialButton)ViewFinder.find(root, R.id.btn_convert);
      if (btnConvert != null) {
         viewId = R.id.btn_reselect;
         MaterialButton btnReselect = (MaterialButton)ViewFinder.find(root, R.id.btn_reselect);
         if (btnReselect != null) {
            viewId = R.id.card_bottom;
            MaterialCardView cardBottom = (MaterialCardView)ViewFinder.find(root, R.id.card_bottom);
            if (cardBottom != null) {
               viewId = R.id.card_file_detail;
               MaterialCardView cardFileDetail = (MaterialCardView)ViewFinder.find(root, R.id.card_file_detail);
               if (cardFileDetail != null) {
                  viewId = R.id.card_file_select;
                  MaterialCardView cardFileSelect = (MaterialCardView)ViewFinder.find(root, R.id.card_file_select);
                  if (cardFileSelect != null) {
                     viewId = R.id.layout_ad_banner;
                     View adBannerView = ViewFinder.find(root, R.id.layout_ad_banner);
                     if (adBannerView != null) {
                        FrameLayout adBannerLayout = (FrameLayout)adBannerView;
                        viewId = R.id.progress_bar;
                        if ((LinearProgressIndicator)ViewFinder.find(root, R.id.progress_bar) != null) {
                           viewId = R.id.toolbar;
                           MaterialToolbar toolbar = (MaterialToolbar)ViewFinder.find(root, R.id.toolbar);
                           if (toolbar != null) {
                              viewId = R.id.tv_file_detail;
                              TextView tvFileDetail = (TextView)ViewFinder.find(root, R.id.tv_file_detail);
                              if (tvFileDetail != null) {
                                 viewId = R.id.tv_file_info;
                                 TextView tvFileInfo = (TextView)ViewFinder.find(root, R.id.tv_file_info);
                                 if (tvFileInfo != null) {
                                    viewId = R.id.tv_file_name;
                                    TextView tvFileName = (TextView)ViewFinder.find(root, R.id.tv_file_name);
                                    if (tvFileName != null) {
                                       viewId = R.id.tv_progress_text;
                                       if ((TextView)ViewFinder.find(root, R.id.tv_progress_text) != null) {
                                          viewId = R.id.tv_select_hint;
                                          TextView tvSelectHint = (TextView)ViewFinder.find(root, R.id.tv_select_hint);
                                          if (tvSelectHint != null) {
                                             // Arguments must follow the binding constructor's
                                             // parameter order; the root passed is the inflated
                                             // view itself.
                                             return new ActivityPdfToTxtBinding((LinearLayout)root, btnConvert, btnReselect, cardBottom,
                                                   cardFileDetail, cardFileSelect, toolbar, tvFileDetail, tvFileInfo, tvFileName, tvSelectHint);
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

      // Reached only when some lookup returned null; getResourceName turns the recorded id into
      // its package:id/name form for the exception message.
      String resourceName = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupViews() {
      ((ActivityPdfToTxtBinding)this.getBinding()).toolbar.setNavigationOnClickListener(new PdfToTxtClickListener(this, 3));
      Context appContext = this.getApplicationContext();
      // Store the application's assets once.
      if (!pdf.DocumentHelper.initialized) {
         // The assets come from the application context, so the static field does not keep this
         // activity reachable. pdf.DocumentHelper.initialized is shared with PdfToWordActivity, so only
         // whichever screen runs first stores them.
         com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(appContext.getApplicationContext());
         pdf.DocumentHelper.initialized = true;
      }
      // Reading adBanner here creates the helper if it does not exist yet, then attaches it to the
      // layout_ad_banner container inside the root.
      BannerAdHelper.bindBottom((BannerAdHelper)this.adBanner.getValue(), ((ActivityPdfToTxtBinding)this.getBinding()).root, R.id.layout_ad_banner);
   }

   @Override
   public final void setupData() {
      MaterialCardView cardFileSelect = ((ActivityPdfToTxtBinding)this.getBinding()).cardFileSelect;
      // The selection card, convert button and reselect button get separate listener instances,
      // built with 0, 1 and 2.
      PdfToTxtClickListener selectListener = new PdfToTxtClickListener(this, 0);
      cardFileSelect.setOnClickListener(selectListener);
      MaterialButton btnConvert = ((ActivityPdfToTxtBinding)this.getBinding()).btnConvert;
      PdfToTxtClickListener convertListener = new PdfToTxtClickListener(this, 1);
      btnConvert.setOnClickListener(convertListener);
      MaterialButton btnReselect = ((ActivityPdfToTxtBinding)this.getBinding()).btnReselect;
      PdfToTxtClickListener reselectListener = new PdfToTxtClickListener(this, 2);
      btnReselect.setOnClickListener(reselectListener);
   }

   @Override
   public final void setupListeners() {
      // A caller can skip the picker by putting a file path under this extra; without the extra
      // the screen stays in its empty state.
      String preselectedPath = this.getIntent().getStringExtra("extra_preselected_path");
      if (preselectedPath != null) {
         this.loadFile(preselectedPath);
      }

   }

   /**
    * Checks run in order: existence, then non-zero length, then pdf extension. A failed check only
    * sets a Toast message, which is shown once at the end. Example: a 2,000-byte "Notes.PDF"
    * passes all three, fills the views and returns before that Toast; an empty "a.pdf" stops at
    * the length check with the no-content message.
    */
   public final void loadFile(String path) {
      File file = new File(path);
      String message;
      if (!file.exists()) {
         message = "文件不存在";
      } else if (file.length() == 0L) {
         message = "当前文件无有效内容，无需转换";
      } else {
         // Lower-casing with Locale.ROOT makes "PDF" and "Pdf" match no matter what the device
         // locale is; only the extension is checked, not the file's contents.
         String extension = kotlin.io.FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
         if (kotlin.jvm.internal.Intrinsics.areEqual(extension, "pdf")) {
            // Views filled by an earlier accepted file are left as they were when a later file is
            // rejected, so they stay consistent with selectedPath.
            this.selectedPath = path;
            SimpleDateFormat dateFormat = app.files.FileUtils.DATE_FORMAT;
            String sizeText = app.files.FileUtils.formatFileSize(file.length());
            ((ActivityPdfToTxtBinding)this.getBinding()).tvSelectHint.setText(file.getName());
            ((ActivityPdfToTxtBinding)this.getBinding()).tvFileInfo.setVisibility(DEFAULT_VALUE);
            ((ActivityPdfToTxtBinding)this.getBinding()).tvFileInfo.setText("已选择");
            ((ActivityPdfToTxtBinding)this.getBinding()).cardFileDetail.setVisibility(DEFAULT_VALUE);
            ((ActivityPdfToTxtBinding)this.getBinding()).tvFileName.setText(file.getName());
            // The detail line is the "PDF format · " label followed by the size string from
            // FileUtils.formatFileSize.
            String detailText = "PDF格式 · ".concat(sizeText);
            ((ActivityPdfToTxtBinding)this.getBinding()).tvFileDetail.setText(detailText);
            ((ActivityPdfToTxtBinding)this.getBinding()).cardBottom.setVisibility(DEFAULT_VALUE);
            // 52,428,800 bytes is 50 × 1024 × 1024, so files over 50 MiB get an extra
            // long-conversion notice; they are still accepted.
            if (file.length() > 52428800L) {
               Toast.makeText((Context)this, "文档内容较长，转换耗时稍长，请耐心等待", DEFAULT_VALUE).show();
            }

            // Returning here skips the error Toast at the end of the method.
            return;
         }

         // Reached for an existing, non-empty file whose extension is not pdf.
         message = "文件格式异常，请选择正规PDF文档";
      }

      Toast.makeText((Context)this, message, DEFAULT_VALUE).show();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK; only results for request code 9130 that carry data are handled,
      // and anything else is ignored after the super call.
      if (resultCode == -1 && requestCode == 9130 && data != null) {
         ArrayList selectedPaths = data.getStringArrayListExtra("selected_paths");
         if (selectedPaths != null) {
            // Only the first returned path is used; an empty list makes firstOrNull return null,
            // and nothing happens.
            String path = (String)kotlin.collections.CollectionsKt.firstOrNull(selectedPaths);
            if (path != null) {
               this.loadFile(path);
               return;
            }
         }
      }

   }

   @Override
   public final void onResume() {
      // The banner is asked to load on every resume, not only the first.
      super.onResume();
      ((BannerAdHelper)this.adBanner.getValue()).load();
   }

   @Override
   public final void onDestroy() {
      ((BannerAdHelper)this.adBanner.getValue()).release();
      // The banner helper is released before the superclass tears the activity down.
      super.onDestroy();
   }
}
