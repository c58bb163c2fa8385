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

/**
 * One client serves two hosts. Mode 0 casts the host to HtmlToPdfActivity, and every other mode
 * casts it to WebViewActivity, so the mode must match the host's type.
 */
public final class WebViewCallback extends WebViewClient {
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
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        int i = this.mode;
        androidx.appcompat.app.AppCompatActivity hostRef = this.host;
        switch (i) {
            default:
                // Outside mode 0, every link loads in this same WebView and is reported as
                // handled.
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
            default:
                super.onReceivedError(view, request, error);
                WebViewActivity webViewActivity = (WebViewActivity) hostRef;
                // On the first main-frame failure fall back to the bundled asset page, if any
                if (!webViewActivity.loadFailed && request.isForMainFrame()) {
                    // The flag is set before the fallback loads, so a failing fallback page does
                    // not trigger this branch again.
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
            default:
                super.onReceivedSslError(view, sslErrorHandler, sslError);
                return;
        }
    }
}
