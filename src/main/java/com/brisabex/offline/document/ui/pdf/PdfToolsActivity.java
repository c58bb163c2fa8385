/*
 * Shows a three-column grid of PDF tools with a banner ad at the bottom. createBinding inflates
 * the layout and checks that each required child view exists. setupViews wires the toolbar's
 * navigation click, fills the grid from a fixed array of tools and attaches the banner. One banner
 * helper, obtained through adBannerLazy, is shared by setupViews, onResume (which loads it every
 * time the screen returns) and onDestroy (which releases it).
 */
package com.brisabex.offline.document.ui.pdf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;
import kotlin.collections.ArraysKt;
import app.base.BaseActivity;
import app.ui.binding2.ListScreenBinding;
import androidx.viewbinding.ViewBindings;
import app.lazy.LazyValue;
import app.audio.merge.DispatchingClickListener;
import androidx.viewbinding.ViewBinding;
import app.pdf.task.MultiTypeListAdapter;
import app.pdf.task.PdfTool;
import app.pdf.task.ToolDispatcher;
import app.ui.LambdaAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;

import java.util.List;

public final class PdfToolsActivity extends BaseActivity {

   public static final int defaultValue = 0;
   /**
    * Every read casts getValue() to BannerAdHelper, so the initializer passed in the constructor
    * has to yield one, and setupViews, onResume and onDestroy all work on that same object.
    */
   public final LazyValue adBannerLazy;

   public PdfToolsActivity() {
      // The dispatcher gets this activity and selector 0 and serves as the lazy value's
      // initializer; PdfUnlockActivity builds its own with selector 1.
      ToolDispatcher initializer = new ToolDispatcher(this, 0);
      this.adBannerLazy = new LazyValue(initializer);
   }

   @Override
   public final ViewBinding createBinding() {
      LayoutInflater inflater = this.getLayoutInflater();
      // Inflated without a parent; the root is later cast to CoordinatorLayout, so the layout's
      // top element must be one.
      View view = inflater.inflate(R.layout.activity_pdf_tools, null, false);
      // id always holds the ID of the last lookup, so when one returns null the exception below
      // names exactly that view, e.g. if rv_tools is absent, id is still R.id.rv_tools when
      // control falls through.
      var id = R.id.layout_ad_banner;
      FrameLayout adBannerLayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      // The banner container must exist even though the binding does not receive it; setupViews
      // refers to it again only by its ID.
      if (adBannerLayout != null) {
         id = R.id.rv_tools;
         RecyclerView list = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if (list != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
               return new ListScreenBinding((CoordinatorLayout)view, list, toolbar);
            }
         }
      }

      // Reached only when a lookup failed, so the failure is reported with the missing view's
      // resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * The banner is released before the superclass tears the activity down.
    */
   @Override
   public final void onDestroy() {
      ((BannerAdHelper)this.adBannerLazy.getValue()).release();
      super.onDestroy();
   }

   /**
    * Loaded after the superclass resume on every return to the foreground, pairing with the
    * release in onDestroy.
    */
   @Override
   public final void onResume() {
      super.onResume();
      ((BannerAdHelper)this.adBannerLazy.getValue()).load();
   }

   @Override
   public final void setupViews() {
      ListScreenBinding binding = (ListScreenBinding)this.getBinding();
      DispatchingClickListener navigationListener = new DispatchingClickListener(this, 1);
      binding.toolbar.setNavigationOnClickListener(navigationListener);
      // 28 tools, each built from a key string plus label, icon and colour resources, in six
      // colour groups: 5 arrange, 2 optimize, 4 edit, 6 to-PDF, 6 from-PDF and 5 security. Array
      // order is display order, so tools sharing a colour sit next to each other.
      PdfTool[] tools = new PdfTool[]{
         new PdfTool("pdf_merge", R.string.pdf_merge, R.drawable.ic_pdf_merge, R.color.pdf_arrange),
         new PdfTool("pdf_split", R.string.pdf_split, R.drawable.ic_split, R.color.pdf_arrange),
         new PdfTool("pdf_organize", R.string.pdf_organize, R.drawable.ic_pdf_organize, R.color.pdf_arrange),
         new PdfTool("pdf_extract_page", R.string.pdf_extract_page, R.drawable.ic_pdf_extract_page, R.color.pdf_arrange),
         new PdfTool("pdf_delete_page", R.string.pdf_delete_page, R.drawable.ic_pdf_delete_page, R.color.pdf_arrange),
         new PdfTool("pdf_compress", R.string.pdf_compress, R.drawable.ic_pdf_compress, R.color.pdf_optimize),
         new PdfTool("pdf_repair", R.string.pdf_repair, R.drawable.ic_pdf_repair, R.color.pdf_optimize),
         new PdfTool("pdf_add_watermark", R.string.pdf_add_watermark, R.drawable.ic_pdf_watermark, R.color.pdf_edit),
         new PdfTool("pdf_add_page_number", R.string.pdf_add_page_number, R.drawable.ic_pdf_page_number, R.color.pdf_edit),
         new PdfTool("pdf_rotate", R.string.pdf_rotate, R.drawable.ic_rotate, R.color.pdf_edit),
         new PdfTool("pdf_crop", R.string.pdf_crop, R.drawable.ic_pdf_crop, R.color.pdf_edit),
         new PdfTool("pdf_jpg_to_pdf", R.string.pdf_jpg_to_pdf, R.drawable.ic_image_to_pdf, R.color.pdf_to_pdf),
         new PdfTool("pdf_word_to_pdf", R.string.pdf_word_to_pdf, R.drawable.ic_word_to_pdf, R.color.pdf_to_pdf),
         new PdfTool("pdf_ppt_to_pdf", R.string.pdf_ppt_to_pdf, R.drawable.ic_ppt_to_pdf, R.color.pdf_to_pdf),
         new PdfTool("pdf_excel_to_pdf", R.string.pdf_excel_to_pdf, R.drawable.ic_excel_to_pdf, R.color.pdf_to_pdf),
         new PdfTool("pdf_html_to_pdf", R.string.pdf_html_to_pdf, R.drawable.ic_pdf_html, R.color.pdf_to_pdf),
         new PdfTool("pdf_txt_to_pdf", R.string.pdf_txt_to_pdf, R.drawable.ic_txt_to_pdf, R.color.pdf_to_pdf),
         new PdfTool("pdf_to_jpg", R.string.pdf_to_jpg, R.drawable.ic_pdf_to_image, R.color.pdf_from_pdf),
         new PdfTool("pdf_to_word", R.string.pdf_to_word, R.drawable.ic_pdf_to_word, R.color.pdf_from_pdf),
         new PdfTool("pdf_to_ppt", R.string.pdf_to_ppt, R.drawable.ic_pdf_to_ppt, R.color.pdf_from_pdf),
         new PdfTool("pdf_to_excel", R.string.pdf_to_excel, R.drawable.ic_pdf_to_excel, R.color.pdf_from_pdf),
         new PdfTool("pdf_to_pdfa", R.string.pdf_to_pdfa, R.drawable.ic_pdf_pdfa, R.color.pdf_from_pdf),
         new PdfTool("pdf_to_txt", R.string.pdf_to_txt, R.drawable.ic_pdf_to_txt, R.color.pdf_from_pdf),
         new PdfTool("pdf_unlock", R.string.pdf_unlock, R.drawable.ic_pdf_unlock, R.color.pdf_security),
         new PdfTool("pdf_encrypt", R.string.pdf_encrypt, R.drawable.ic_pdf_encrypt, R.color.pdf_security),
         new PdfTool("pdf_sign", R.string.pdf_sign, R.drawable.ic_pdf_sign, R.color.pdf_security),
         new PdfTool("pdf_redact", R.string.pdf_redact, R.drawable.ic_pdf_redact, R.color.pdf_security),
         new PdfTool("pdf_compare", R.string.pdf_compare, R.drawable.ic_pdf_compare, R.color.pdf_security)};
      List toolList = kotlin.collections.ArraysKt.toList(tools);
      ListScreenBinding listBinding = (ListScreenBinding)this.getBinding();
      // Three columns: 28 tools fill 9 full rows, and the tenth row holds the single remaining
      // tool.
      GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
      listBinding.list.setLayoutManager(layoutManager);
      ListScreenBinding adapterBinding = (ListScreenBinding)this.getBinding();
      // The adapter receives the tool list, a LambdaAdapter built with this activity and selector
      // 6, and the value 3.
      adapterBinding.list.setAdapter(new MultiTypeListAdapter(toolList, new LambdaAdapter(this, 6), 3));
      BannerAdHelper adHelper = (BannerAdHelper)this.adBannerLazy.getValue();
      CoordinatorLayout root = ((ListScreenBinding)this.getBinding()).root;
      // Anchors the banner helper at the bottom of the root, using the container that
      // createBinding required to exist.
      BannerAdHelper.bindBottom(adHelper, root, R.id.layout_ad_banner);
   }
}
