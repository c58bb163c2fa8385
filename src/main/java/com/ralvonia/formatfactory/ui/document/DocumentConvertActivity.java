/*
 * Shows the document conversion tool list. createBinding inflates the layout and checks that its
 * required views exist. setupViews titles the toolbar, finds the DOCUMENT category among the
 * loaded tool configs, feeds its sections to a FeatureAdapter in a vertical list, and binds the
 * banner helper to the root. A tap on a tool reaches onToolSelected, which does one of three
 * things: it stores the catalog entry in selectedTool and opens the PDF picker through
 * pickerLauncher, it starts the HTML converter directly, or it shows a coming-soon toast. onResume
 * loads the banner and onDestroy releases it.
 */
package com.ralvonia.formatfactory.ui.document;

import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;
import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.features.FeatureAdapter;
import app.filelist.MultiHandler;
import app.pdf.task.ToolDispatcher;
import app.audio.merge.DispatchingClickListener;
import app.tools.ToolCatalog;
import app.tools.ToolPickerConfig;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.appbar.MaterialToolbar;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;
import com.ralvonia.decompressionking.R;
import com.ralvonia.formatfactory.ui.widget.FormatFactoryBannerCard;

import androidx.activity.result.contract.ActivityResultContracts;

import app.lazy.LazyValue;

import java.util.List;

import toolconfig.ToolConfigLoader;
import toolconfig.ToolItemConfig;

import model.ToolCategory;

import toolconfig.ToolCategoryConfig;

import databinding.ActivityDocumentConvertBinding;

public final class DocumentConvertActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the catalog entry of the last tool whose picker was launched. It is null until then,
     * and the HTML tool, unknown ids and ids missing from the catalog leave it unchanged.
     */
    public ToolPickerConfig selectedTool;
    public final ActivityResultLauncher pickerLauncher;
    /**
     * Whatever this yields is used as a BannerAdHelper by setupViews, onResume and onDestroy
     * alike.
     */
    public final LazyValue adBannerLazy = new LazyValue(new ToolDispatcher(this, 21));

    public DocumentConvertActivity() {
        // Registered in the constructor because AndroidX requires result launchers to be
        // registered before the activity is started. Results are handed to a MultiHandler built
        // for this activity.
        this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiHandler(this, 2));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with a null parent and attachToRoot false. The root must be a LinearLayout,
        // since the binding constructor below casts it to one.
        View view = getLayoutInflater().inflate(R.layout.activity_document_convert, null, false);
        // id always names the view being looked up next, so the exception reports the first one
        // missing. For example, if banner_card and layout_ad_banner are found but rv_tools is
        // absent, id is rv_tools when the lookup returns null.
        int id = R.id.banner_card;
        // The banner card must be present, but it is not passed to the binding; only the root,
        // tool list and toolbar are.
        if ((FormatFactoryBannerCard) ViewBindings.findChildViewById(view, R.id.banner_card) != null) {
            id = R.id.layout_ad_banner;
            View adBanner = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
            if (adBanner != null) {
                // This cast throws ClassCastException if layout_ad_banner is some other kind of
                // view.
                FrameLayout adBannerLayout = (FrameLayout) adBanner;
                id = R.id.rv_tools;
                RecyclerView toolsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_tools);
                if (toolsList != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        return new ActivityDocumentConvertBinding((LinearLayout) view, toolsList, toolbar);
                    }
                }
            }
        }
        // Reached only after a lookup returned null. The resource name of id makes the message
        // point at that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((ActivityDocumentConvertBinding) this.getBinding()).toolbar.setTitle(R.string.category_document_convert);
        ((ActivityDocumentConvertBinding) this.getBinding()).toolbar
                .setNavigationOnClickListener(new DispatchingClickListener(this, 25));

        // Only the first category marked DOCUMENT is used; any later duplicate is ignored.
        List<ToolCategoryConfig> configs = ToolConfigLoader.loadCategories(this);
        ToolCategoryConfig config = null;
        for (ToolCategoryConfig c : configs) {
            if (c.category == ToolCategory.DOCUMENT) {
                config = c;
                break;
            }
        }
        // Without a DOCUMENT entry the method stops after logging. The toolbar title and back
        // handler are already set, but the list gets no adapter and the banner is not bound.
        if (config == null) {
            android.util.Log.e("DocumentConvertActivity", 
                "DOCUMENT category config not found in tool_config.json, configs size=" + configs.size());
            return;
        }
        List sections = config.sections;
        android.util.Log.d("DocumentConvertActivity", "DOCUMENT config loaded: " + sections.size() + " sections");

        // Each click passes this activity as both arguments. The lambda returns
        // kotlin.Unit.INSTANCE to satisfy the adapter's Unit-returning callback type.
        final FeatureAdapter adapter = new FeatureAdapter(sections, 
            (ToolItemConfig item) -> { DocumentConvertActivity.onToolSelected(this, this, item); return kotlin.Unit.INSTANCE; });

        ((ActivityDocumentConvertBinding) this.getBinding()).toolsList
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((ActivityDocumentConvertBinding) this.getBinding()).toolsList
                .setAdapter(adapter);

        BannerAdHelper bannerAdHelper = (BannerAdHelper) this.adBannerLazy.getValue();
        LinearLayout root = ((ActivityDocumentConvertBinding) this.getBinding()).root;
        // bindBottom is static and takes the helper first, then the root and the id of the
        // container that holds the banner.
        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
    }

    /**
     * activity receives selectedTool and performs the launches, while context only builds the
     * intents. The adapter callback passes the same instance for both.
     */
    public static final void onToolSelected(DocumentConvertActivity activity, DocumentConvertActivity context,
            ToolItemConfig item) {
        // Ids are matched exactly against the string literals. Listed ids open the PDF picker,
        // pdf_html_to_pdf opens its converter, and any other id only shows a toast.
        switch (item.toolId) {
            // Tools that pick PDF files first
            case "pdf_merge":
            case "pdf_split":
            case "pdf_compress":
            case "pdf_rotate":
            case "pdf_organize":
            case "pdf_to_jpg":
            case "pdf_jpg_to_pdf":
            case "pdf_to_word":
            case "pdf_word_to_pdf":
            case "pdf_to_excel":
            case "pdf_excel_to_pdf":
            case "pdf_to_ppt":
            case "pdf_ppt_to_pdf":
            case "pdf_to_txt":
            case "pdf_txt_to_pdf":
            case "pdf_add_watermark":
            case "pdf_encrypt":
            case "pdf_unlock":
            case "pdf_add_page_number":
            case "pdf_crop":
            case "pdf_repair":
            case "pdf_redact":
            case "pdf_compare":
            case "pdf_extract_page":
            case "pdf_delete_page":
            case "pdf_sign":
            case "pdf_to_pdfa": {
                // A listed id with no catalog entry returns silently, with no toast, unlike ids
                // outside the list.
                ToolPickerConfig pickerConfig = (ToolPickerConfig) ToolCatalog.tools.get(item.toolId);
                if (pickerConfig != null) {
                    activity.selectedTool = pickerConfig;
                    Intent intent = new Intent(context, PdfPickerActivity.class);
                    // These four extras carry the catalog entry's filter, display name,
                    // multi-select flag and count limit to PdfPickerActivity.
                    intent.putExtra("filter", pickerConfig.filter);
                    intent.putExtra("tool_name", pickerConfig.toolName);
                    intent.putExtra("allow_multiple", pickerConfig.allowMultiple);
                    intent.putExtra("max_count", pickerConfig.maxCount);
                    activity.pickerLauncher.launch(intent);
                }
                return;
            }
            case "pdf_html_to_pdf": {
                // Started with startActivity rather than pickerLauncher, so no result comes back
                // through the launcher and selectedTool is not updated.
                activity.startActivity(new Intent(context, HtmlToPdfActivity.class));
                return;
            }
            default:
                activity.showToastRes(R.string.toast_feature_coming_soon);
        }
    }

    @Override
    public final void onResume() {
        // The superclass resume runs first, then the banner is loaded on every resume, not only
        // the first.
        super.onResume();
        ((BannerAdHelper) this.adBannerLazy.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        super.onDestroy();
    }
}
