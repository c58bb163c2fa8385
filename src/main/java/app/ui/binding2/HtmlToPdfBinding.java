/*
 * Holds the views of the HTML-or-URL to PDF screen and repeats many of them under second names.
 * The constructor stores its twenty-two arguments, then points each alias at one of them, so the
 * aliases add names but no views. Several aliases share one object: three text names all point at
 * tvProgressText and two progress names at progressBar, so those names cannot show different
 * states at once.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of activity_html_to_pdf.xml that HtmlToPdfActivity binds; getRoot() returns the root view.
 * The second group holds the same views under the names that the screen's listeners and clients
 * use: the loading state that showLoading sets up (spacer hidden, page preview, progress bar and
 * text shown) is what the mode switch resets.
 */
public final class HtmlToPdfBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final MaterialButton btnConvert;
    public final MaterialButton btnLoad;
    public final Chip chipCn;
    public final Chip chipCom;
    public final ChipGroup chipGroupMode;
    public final Chip chipHtml;
    public final Chip chipHttp;
    public final Chip chipHttps;
    public final Chip chipNet;
    public final Chip chipOrg;
    public final Chip chipWww;
    public final TextInputEditText etUrl;
    public final LinearLayout layoutFileSelect;
    public final TextInputLayout layoutUrlInput;
    public final LinearProgressIndicator progressBar;
    public final HorizontalScrollView scrollUrlShortcuts;
    public final View spacer;
    public final MaterialToolbar toolbar;
    public final TextView tvFileHint;
    public final TextView tvProgressText;
    public final WebView webView;

    public final TextInputEditText urlInput;
    public final HorizontalScrollView urlTip;
    public final LinearLayout fileCard;
    public final MaterialButton convertButton;
    public final View emptyHint;
    public final WebView previewCard;
    public final LinearProgressIndicator resultCard;
    public final LinearProgressIndicator loadingProgress;
    public final TextView errorText;
    public final TextView tvLoading;
    public final TextView statusText;

    /**
     * Twenty-two positional arguments, eight of them Chips in a row; because the aliases copy from
     * the parameters, a swapped pair compiles and mislabels both names of each view.
     */
    public HtmlToPdfBinding(LinearLayout root, MaterialButton btnConvert, MaterialButton btnLoad, Chip chipCn, Chip chipCom,
            ChipGroup chipGroupMode, Chip chipHtml, Chip chipHttp, Chip chipHttps, Chip chipNet, Chip chipOrg, Chip chipWww,
            TextInputEditText etUrl, LinearLayout layoutFileSelect, TextInputLayout layoutUrlInput,
            LinearProgressIndicator progressBar, HorizontalScrollView scrollUrlShortcuts, View spacer, MaterialToolbar toolbar,
            TextView tvFileHint, TextView tvProgressText, WebView webView) {
        this.root = root;
        this.btnConvert = btnConvert;
        this.btnLoad = btnLoad;
        this.chipCn = chipCn;
        this.chipCom = chipCom;
        this.chipGroupMode = chipGroupMode;
        this.chipHtml = chipHtml;
        this.chipHttp = chipHttp;
        this.chipHttps = chipHttps;
        this.chipNet = chipNet;
        this.chipOrg = chipOrg;
        this.chipWww = chipWww;
        this.etUrl = etUrl;
        this.layoutFileSelect = layoutFileSelect;
        this.layoutUrlInput = layoutUrlInput;
        this.progressBar = progressBar;
        this.scrollUrlShortcuts = scrollUrlShortcuts;
        this.spacer = spacer;
        this.toolbar = toolbar;
        this.tvFileHint = tvFileHint;
        this.tvProgressText = tvProgressText;
        this.webView = webView;
        // urlInput is etUrl under another name; text read from either is the same.
        this.urlInput = etUrl;
        this.urlTip = scrollUrlShortcuts;
        this.fileCard = layoutFileSelect;
        this.convertButton = btnConvert;
        // emptyHint is the spacer view and previewCard the WebView, so hiding the empty hint hides
        // the spacer, and showing the preview card shows the web page.
        this.emptyHint = spacer;
        this.previewCard = webView;
        // resultCard and loadingProgress are both progressBar, not a card; visibility set through
        // either name applies to both.
        this.resultCard = progressBar;
        this.loadingProgress = progressBar;
        // errorText, tvLoading and statusText all take tvProgressText, so the last write wins: an
        // error set after a status update is what stays shown.
        this.errorText = tvProgressText;
        this.tvLoading = tvProgressText;
        this.statusText = tvProgressText;
    }

    /**
     * Covariant override returning the stored LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
