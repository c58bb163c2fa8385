/*
 * Loads either a typed web address or a local HTML file into an embedded WebView ahead of a
 * conversion step. The urlMode flag decides which source loadInput reads. It starts true and is
 * cleared when the launching intent carries a preselected path. selectFile validates a path,
 * stores it in currentFilePath and then calls loadInput. Each load starts with showLoading, which
 * resets the progress bar, progress text and convert button and clears ready. A picker result
 * carrying selected_paths comes back through onActivityResult into selectFile, and the banner
 * helper is loaded on every resume and released with the WebView on destroy.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BannerAdHelper;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.activity.callback.CallbackDispatcher;
import app.audio.ClickHandler;
import app.ui.binding2.HtmlToPdfBinding;
import app.pdf.task.HtmlToPdfClickListener;
import app.pdf.task.ProgressChromeClient;
import app.pdf.task.WebViewCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class HtmlToPdfActivity extends BaseActivity {

    /**
     * True makes loadInput read the address field; false makes it read currentFilePath.
     */
    public boolean urlMode = true;
    /**
     * Stays empty until selectFile accepts a file, and loadInput treats empty as "no file chosen
     * yet".
     */
    public String currentFilePath = "";

    /**
     * The helper is built on the first getValue call, from setupViews, onResume or onDestroy,
     * whichever runs first; Kotlin's lazy returns that same instance afterwards.
     */
    public final Lazy adBanner = LazyKt.lazy(new app.pdf.task.ToolDispatcher(this, 13));

    /**
     * showLoading sets this to false at the start of every load; nothing in this class sets it
     * back to true.
     */
    public boolean ready = false;

    /** Read by the screen's click listener and its mode chip callback. */
    public static final int NONE = 0;
    public static final int DEFAULT_STATE = 0;

    /** The name the page progress callback (ProgressChromeClient) reads the binding under. */
    public static final HtmlToPdfBinding binding(HtmlToPdfActivity activity) {
        return bindingOf(activity);
    }

    /**
     * The cast holds because createBinding below returns an HtmlToPdfBinding.
     */
    public static final HtmlToPdfBinding bindingOf(HtmlToPdfActivity activity) {
        return (HtmlToPdfBinding) activity.getBinding();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent (null, false), so the inflated view is the binding's root and is
        // cast to LinearLayout on return.
        View view = getLayoutInflater().inflate(R.layout.activity_html_to_pdf, null, false);
        // Before each lookup, id is set to the view being checked, so on break it still names the
        // view that was missing.
        int id;
        // Bind every required view; the first one missing is reported below.
        missingId:
        {
            id = R.id.btn_convert;
            MaterialButton btnConvert = ViewBindings.findChildViewById(view, id);
            if (btnConvert == null) {
                break missingId;
            }
            id = R.id.btn_load;
            MaterialButton btnLoad = ViewBindings.findChildViewById(view, id);
            if (btnLoad == null) {
                break missingId;
            }
            // card_bottom, card_input, chip_file, chip_group_url_shortcuts, chip_url and
            // layout_ad_banner are only checked for presence and not handed to the binding, but a
            // layout without any of them still makes this method throw.
            id = R.id.card_bottom;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.card_input;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_cn;
            Chip chipCn = ViewBindings.findChildViewById(view, id);
            if (chipCn == null) {
                break missingId;
            }
            id = R.id.chip_com;
            Chip chipCom = ViewBindings.findChildViewById(view, id);
            if (chipCom == null) {
                break missingId;
            }
            id = R.id.chip_file;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_group_mode;
            ChipGroup chipGroupMode = ViewBindings.findChildViewById(view, id);
            if (chipGroupMode == null) {
                break missingId;
            }
            id = R.id.chip_group_url_shortcuts;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_html;
            Chip chipHtml = ViewBindings.findChildViewById(view, id);
            if (chipHtml == null) {
                break missingId;
            }
            id = R.id.chip_http;
            Chip chipHttp = ViewBindings.findChildViewById(view, id);
            if (chipHttp == null) {
                break missingId;
            }
            id = R.id.chip_https;
            Chip chipHttps = ViewBindings.findChildViewById(view, id);
            if (chipHttps == null) {
                break missingId;
            }
            id = R.id.chip_net;
            Chip chipNet = ViewBindings.findChildViewById(view, id);
            if (chipNet == null) {
                break missingId;
            }
            id = R.id.chip_org;
            Chip chipOrg = ViewBindings.findChildViewById(view, id);
            if (chipOrg == null) {
                break missingId;
            }
            id = R.id.chip_url;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.chip_www;
            Chip chipWww = ViewBindings.findChildViewById(view, id);
            if (chipWww == null) {
                break missingId;
            }
            id = R.id.et_url;
            TextInputEditText etUrl = ViewBindings.findChildViewById(view, id);
            if (etUrl == null) {
                break missingId;
            }
            id = R.id.layout_ad_banner;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_file_select;
            LinearLayout layoutFileSelect = ViewBindings.findChildViewById(view, id);
            if (layoutFileSelect == null) {
                break missingId;
            }
            id = R.id.layout_url_input;
            TextInputLayout layoutUrlInput = ViewBindings.findChildViewById(view, id);
            if (layoutUrlInput == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.scroll_url_shortcuts;
            HorizontalScrollView scrollUrlShortcuts = ViewBindings.findChildViewById(view, id);
            if (scrollUrlShortcuts == null) {
                break missingId;
            }
            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(view, id);
            if (spacer == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_file_hint;
            TextView tvFileHint = ViewBindings.findChildViewById(view, id);
            if (tvFileHint == null) {
                break missingId;
            }
            id = R.id.tv_progress_text;
            TextView tvProgressText = ViewBindings.findChildViewById(view, id);
            if (tvProgressText == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }
            // Reached only when every lookup above found its view; the argument order has to match
            // the binding constructor's parameters.
            return new HtmlToPdfBinding((LinearLayout) view, btnConvert, btnLoad, chipCn, chipCom, chipGroupMode,
                    chipHtml, chipHttp, chipHttps, chipNet, chipOrg, chipWww, etUrl, layoutFileSelect, layoutUrlInput,
                    progressBar, scrollUrlShortcuts, spacer, toolbar, tvFileHint, tvProgressText, webView);
        }
        // Reached only through a break, and getResourceName turns the numeric ID into its full
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((HtmlToPdfBinding) getBinding()).toolbar.setNavigationOnClickListener(new HtmlToPdfClickListener(this, 3));

        WebSettings settings = ((HtmlToPdfBinding) getBinding()).webView.getSettings();
        // JavaScript and DOM storage are on, so pages that build their content with script can
        // render; wide viewport plus overview mode lay the page out at its own width and zoom out
        // to fit the view.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);

        ((HtmlToPdfBinding) getBinding()).webView.setWebViewClient(new WebViewCallback(this, 0));
        ((HtmlToPdfBinding) getBinding()).webView.setWebChromeClient(new ProgressChromeClient(this, 0));

        // Forces creation of the lazy helper and attaches it to layout_ad_banner inside the root
        // layout.
        BannerAdHelper.bindBottom((BannerAdHelper) adBanner.getValue(), ((HtmlToPdfBinding) getBinding()).getRoot(), R.id.layout_ad_banner);
    }

    @Override
    public final void setupListeners() {
        // A path in the launching intent switches the screen to file mode and loads that file
        // right away.
        String preselectedPath = getIntent().getStringExtra("extra_preselected_path");
        if (preselectedPath != null) {
            ((HtmlToPdfBinding) getBinding()).chipGroupMode.check(R.id.chip_file);
            // Must come before selectFile, which ends in loadInput; with urlMode still true, that
            // call would read the empty address field instead of the file.
            this.urlMode = false;
            selectFile(preselectedPath);
        }
    }

    @Override
    public final void setupData() {
        ((HtmlToPdfBinding) getBinding()).chipGroupMode.setOnCheckedStateChangeListener(new CallbackDispatcher(this, 2));
        ((HtmlToPdfBinding) getBinding()).layoutFileSelect.setOnClickListener(new HtmlToPdfClickListener(this, 0));
        ((HtmlToPdfBinding) getBinding()).btnLoad.setOnClickListener(new HtmlToPdfClickListener(this, 1));
        ((HtmlToPdfBinding) getBinding()).btnConvert.setOnClickListener(new HtmlToPdfClickListener(this, 2));

        // Each of the eight shortcut chips is paired with the text fragment it stands for.
        Pair[] pairs = {
            new Pair(((HtmlToPdfBinding) getBinding()).chipHttps, "https://"),
            new Pair(((HtmlToPdfBinding) getBinding()).chipHttp, "http://"),
            new Pair(((HtmlToPdfBinding) getBinding()).chipWww, "www."),
            new Pair(((HtmlToPdfBinding) getBinding()).chipCom, ".com"),
            new Pair(((HtmlToPdfBinding) getBinding()).chipCn, ".cn"),
            new Pair(((HtmlToPdfBinding) getBinding()).chipNet, ".net"),
            new Pair(((HtmlToPdfBinding) getBinding()).chipOrg, ".org"),
            new Pair(((HtmlToPdfBinding) getBinding()).chipHtml, ".html")
        };
        
        for (Pair pair : ArraysKt.asList(pairs)) {
            Chip chip = (Chip) pair.getFirst();
            String str = (String) pair.getSecond();
            // Every chip gets its own ClickHandler holding that chip's fragment, for example
            // chipCom with ".com".
            chip.setOnClickListener(new ClickHandler(this, 2, str));
        }
    }

    // True for a non-empty URL whose scheme is missing or none of the schemes listed below: the
    // WebView keeps out of it.
    public static final boolean isBlockedUrl(HtmlToPdfActivity activity, String str) {
        // Null or empty input is never blocked.
        if (str != null && str.length() != 0) {
            String scheme = null;
            try {
                Uri uri = Uri.parse(str);
                String scheme2 = uri.getScheme();
                // Lowercasing with Locale.ROOT keeps the switch below independent of the device
                // language, so "HTTPS" matches "https".
                scheme = scheme2 != null ? scheme2.toLowerCase(Locale.ROOT) : null;
            } catch (Exception e) {
                // An unparseable URL is treated as having no scheme.
            }
            if (scheme != null) {
                return switch (scheme) {
                    case "about" -> false;
                    case "javascript" -> false;
                    case "data" -> false;
                    case "blob" -> false;
                    case "file", "http", "https" -> false;
                    default -> true;
                };
            }
            return true;
        }
        return false;
    }

    /**
     * Starts a WebView load from the current source, or shows one toast for the first unmet
     * precondition and loads nothing.
     */
    public final void loadInput() {
        String str;
        if (this.urlMode) {
            Editable editableText = ((HtmlToPdfBinding) getBinding()).urlInput.getText();
            String string = editableText != null ? editableText.toString() : null;
            if (string == null) {
                string = "";
            }
            String url = StringsKt.trim(string).toString();
            if (url.length() == 0) {
                str = "请输入网页链接";
            } else if (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false)) {
                showLoading();
                ((HtmlToPdfBinding) getBinding()).webView.loadUrl(url);
                return;
            } else {
                str = "请输入有效的HTTP/HTTPS链接";
            }
        } else if (this.currentFilePath.length() == 0) {
            str = "请先选择HTML文件";
        } else {
            showLoading();
            File file = new File(this.currentFilePath);
            // The whole file is read as UTF-8 text on the calling thread, and any exception from
            // readText is not caught here.
            String content = FilesKt.readText(file, Charsets.UTF_8);
            String baseUrl = "file://" + file.getParent() + "/";
            ((HtmlToPdfBinding) getBinding()).webView.loadDataWithBaseURL(baseUrl, content, "text/html", "UTF-8", null);
            return;
        }
        // Only the three failure branches reach this line; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, str, 0).show();
    }

    /**
     * The checks run in a fixed order: exists, non-empty, then extension. The first one that fails
     * shows its toast and returns, leaving currentFilePath and the file hint untouched.
     */
    public final void selectFile(String str) {
        File file = new File(str);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", 0).show();
            return;
        }
        if (file.length() == 0) {
            Toast.makeText(this, "当前资源无有效内容，无需转换", 0).show();
            return;
        }
        // The extension is lowercased, so "Page.HTM" passes as "htm", while "page.xhtml" is
        // rejected.
        String extension = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
        if (!extension.equals("html") && !extension.equals("htm")) {
            Toast.makeText(this, "文件格式异常，请选择正规HTML/HTM文件", 0).show();
            return;
        }
        // The path is stored before loadInput runs, but loadInput only loads the file when urlMode
        // is false; otherwise it reads the address field.
        this.currentFilePath = str;
        ((HtmlToPdfBinding) getBinding()).tvFileHint.setText(file.getName());
        loadInput();
    }

    /**
     * 8 and 0 are View.GONE and View.VISIBLE: the spacer is hidden and the WebView, progress bar
     * and progress text are shown. The bar is made determinate over 0 to 100 and reset to 0 for
     * each load.
     */
    public final void showLoading() {
        ((HtmlToPdfBinding) getBinding()).spacer.setVisibility(8);
        ((HtmlToPdfBinding) getBinding()).webView.setVisibility(0);
        ((HtmlToPdfBinding) getBinding()).progressBar.setVisibility(0);
        ((HtmlToPdfBinding) getBinding()).progressBar.setIndeterminate(false);
        ((HtmlToPdfBinding) getBinding()).progressBar.setMax(100);
        ((HtmlToPdfBinding) getBinding()).progressBar.setProgress(0);
        ((HtmlToPdfBinding) getBinding()).tvProgressText.setVisibility(0);
        ((HtmlToPdfBinding) getBinding()).tvProgressText.setText("正在加载...");
        ((HtmlToPdfBinding) getBinding()).btnConvert.setEnabled(false);
        // The convert button is disabled at the same time, and nothing in this class enables it
        // again.
        this.ready = false;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK, so cancelled results, other request codes and results without
        // data are all ignored.
        if (i2 != -1 || i != 9110 || intent == null) {
            return;
        }
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selected_paths");
        if (stringArrayListExtra == null) {
            return;
        }
        // Only the first selected path is used; an empty list yields null and nothing happens.
        String strFirstOrNull = CollectionsKt.firstOrNull(stringArrayListExtra);
        if (strFirstOrNull != null) {
            selectFile(strFirstOrNull);
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBanner.getValue()).release();
        ((HtmlToPdfBinding) getBinding()).webView.destroy();
        // The banner helper is released and the WebView destroyed before the base class teardown;
        // if the lazy helper was never used, getValue creates it here first.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner load request is repeated on every resume, not just the first.
        super.onResume();
        ((BannerAdHelper) adBanner.getValue()).load();
    }

}
