package app.pdf.task;

// Left out of the build (build/left-out.txt): cases of WebViewCallback for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.

import app.ui.binding2.HtmlToPdfBinding;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;

final class WebViewCallbackPendingCases {
    // case 0 (HtmlToPdfActivity)
            case 0:
                super.onPageFinished(view, str);
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) hostRef;
                // Setting `ready` is what lets the convert click go ahead, and it re-enables the
                // button.
                htmlToPdfActivity.ready = true;
                ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).btnConvert.setEnabled(true);
                ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).loadingProgress.setVisibility(8);
                ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).tvLoading.setVisibility(8);
                return;
    // case 0 (HtmlToPdfActivity)
            case 0:
                Uri url;
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) hostRef;
                String uri = (request == null || (url = request.getUrl()) == null) ? null : url.toString();
                // The navigation decision comes from isAllowedUrl. It gets null when the request
                // or its URL is absent.
                return HtmlToPdfActivity.isAllowedUrl(htmlToPdfActivity, uri);
    // case 0 (HtmlToPdfActivity)
            case 0:
                return HtmlToPdfActivity.isAllowedUrl((HtmlToPdfActivity) hostRef, url);
    // case 0 (HtmlToPdfActivity)
            case 0:
                super.onReceivedError(view, request, error);
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) hostRef;
                // Only main-frame failures hide the loading views and show a toast. Subresource
                // failures are ignored.
                if (request != null && request.isForMainFrame()) {
                    z = true;
                }
                if (z) {
                    HtmlToPdfActivity.bindingOf(htmlToPdfActivity).loadingProgress.setVisibility(8);
                    ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).tvLoading.setVisibility(8);
                    Toast.makeText(htmlToPdfActivity, "网页加载失败：" + ((Object) (error != null ? error.getDescription() : null)), 1).show();
                    return;
                }
                return;
    // case 0 (HtmlToPdfActivity)
            case 0:
                if (sslErrorHandler != null) {
                    // In mode 0, any SSL error cancels the load. Other modes leave it to the base
                    // class.
                    sslErrorHandler.cancel();
                    return;
                }
                return;
}
