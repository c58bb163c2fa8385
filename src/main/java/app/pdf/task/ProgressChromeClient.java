/*
 * Forwards WebView loading progress to one of two activities chosen by classId. With 0, this$0 is
 * cast to HtmlToPdfActivity and its progress bar and status text are updated. Any other value
 * casts it to WebViewActivity and shows or hides that activity's bar. The cast throws
 * ClassCastException if classId does not match the activity passed to the constructor.
 */
package app.pdf.task;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralvonia.decompressionking.ui.web.WebViewActivity;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;

public final class ProgressChromeClient extends WebChromeClient {
    public final int classId;
    public final androidx.appcompat.app.AppCompatActivity this$0;

    public ProgressChromeClient(androidx.appcompat.app.AppCompatActivity activity, int classId) {
        this.classId = classId;

        this.this$0 = activity;
    }

    public void onProgressChanged(WebView webView, int progress) {
        switch (this.classId) {
            case 0:
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) this.this$0;
                // 0 is View.VISIBLE. Updates apply only while the bar is showing, so progress
                // events after the activity hides the bar do not rewrite the status text.
                if (HtmlToPdfActivity.binding(htmlToPdfActivity).progressBar.getVisibility() == 0) {
                    HtmlToPdfActivity.binding(htmlToPdfActivity).progressBar.setProgress(progress);
                    // The status line embeds the percentage, for example 40 yields the prefix text
                    // followed by "40%...".
                    HtmlToPdfActivity.binding(htmlToPdfActivity).statusText.setText("正在加载网页 " + progress + "%...");
                    return;
                }
                return;
            default:
                WebViewActivity webViewActivity = (WebViewActivity) this.this$0;
                // Below 100 the bar is made visible (0) and set. At 100 it is hidden with 8
                // (View.GONE). For example, 40 shows the bar at 40, and 100 removes it.
                if (progress < 100) {
                    webViewActivity.progressBar.setVisibility(0);
                    webViewActivity.progressBar.setProgress(progress);
                    return;
                }
                webViewActivity.progressBar.setVisibility(8);
                return;
        }
    }
}
