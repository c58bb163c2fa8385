/*
 * WebViewClient shared by two screens and switched by the mode given at construction: mode 0
 * drives the HTML-to-PDF screen and any other mode the general web screen, with the host cast to
 * the matching activity. For HTML-to-PDF, a finished load sets the ready flag and enables the
 * convert button that HtmlToPdfClickListener checks. Navigation is vetted by isBlockedUrl,
 * main-frame errors are reported by toast, and SSL errors cancel the load. The web screen loads
 * links itself and, on its first main-frame error, switches to an asset page or an offline layout.
 */
package app.pdf.task;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ralvonia.decompressionking.ui.web.WebViewActivity;

import app.ui.binding2.HtmlToPdfBinding;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;

public final class WebViewCallback extends WebViewClient {
    /**
     * 0 selects the HTML-to-PDF behaviour; any other value selects the web-screen behaviour, and
     * the host must then be a WebViewActivity.
     */
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity host;

    public WebViewCallback(androidx.appcompat.app.AppCompatActivity hostRef, int i) {
        super();
        this.mode = i;
        this.host = hostRef;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String str) {
        int i = this.mode;
        androidx.appcompat.app.AppCompatActivity hostRef = this.host;
        switch (i) {
            case 0:
                super.onPageFinished(view, str);
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) hostRef;
                // Setting ready is what lets a later convert click go ahead; visibility 8 is GONE
                // and hides both loading indicators.
                htmlToPdfActivity.ready = true;
                ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).btnConvert.setEnabled(true);
                ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).loadingProgress.setVisibility(8);
                ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).tvLoading.setVisibility(8);
                return;
            default:
                super.onPageFinished(view, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        int i = this.mode;
        androidx.appcompat.app.AppCompatActivity hostRef = this.host;
        switch (i) {
            case 0:
                Uri url;
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) hostRef;
                String uri = (request == null || (url = request.getUrl()) == null) ? null : url.toString();
                // The navigation decision comes from isBlockedUrl. It gets null when the request
                // or its URL is absent.
                return HtmlToPdfActivity.isBlockedUrl(htmlToPdfActivity, uri);
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        int i = this.mode;
        androidx.appcompat.app.AppCompatActivity hostRef = this.host;
        switch (i) {
            case 0:
                // Returning true stops the WebView from loading the URL itself, so both overloads
                // leave that decision to isBlockedUrl.
                return HtmlToPdfActivity.isBlockedUrl((HtmlToPdfActivity) hostRef, url);
            default:
                // The URL is loaded into this same view and true is returned, so the view handles
                // the link itself.
                view.loadUrl(url);
                return true;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        boolean z = false;
        int i = this.mode;
        androidx.appcompat.app.AppCompatActivity hostRef = this.host;
        switch (i) {
            case 0:
                super.onReceivedError(view, request, error);
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) hostRef;
                // Only main-frame failures are reported; failed images, scripts and other
                // subresources are ignored.
                if (request != null && request.isForMainFrame()) {
                    z = true;
                }
                if (z) {
                    HtmlToPdfActivity.bindingOf(htmlToPdfActivity).loadingProgress.setVisibility(8);
                    ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).tvLoading.setVisibility(8);
                    // The toast shows the error description, or the text null when there is no
                    // error object.
                    Toast.makeText(htmlToPdfActivity, "网页加载失败：" + ((Object) (error != null ? error.getDescription() : null)), 1).show();
                    return;
                }
                return;
            default:
                super.onReceivedError(view, request, error);
                WebViewActivity webViewActivity = (WebViewActivity) hostRef;
                // On the first main-frame failure fall back to the bundled asset page, if any
                if (!webViewActivity.loadFailed && request.isForMainFrame()) {
                    // The flag is set before the fallback load, so a failure of the fallback page
                    // itself does not trigger another fallback.
                    webViewActivity.loadFailed = true;
                    if (webViewActivity.assetFallback != null) {
                        view.loadUrl("file:///android_asset/" + webViewActivity.assetFallback);
                    } else {
                        webViewActivity.webView.setVisibility(8);
                        webViewActivity.progressBar.setVisibility(8);
                        webViewActivity.offlineLayout.setVisibility(0);
                    }
                }
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        int i = this.mode;
        switch (i) {
            case 0:
                if (sslErrorHandler != null) {
                    // The load is cancelled rather than continued; a null handler leaves nothing
                    // to do.
                    sslErrorHandler.cancel();
                    return;
                }
                return;
            default:
                super.onReceivedSslError(view, sslErrorHandler, sslError);
                return;
        }
    }
}
