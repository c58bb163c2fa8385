package app.pdf.task;

// Left out of the build (build/left-out.txt): cases of ProgressChromeClient for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.

import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;

final class ProgressChromeClientPendingCases {
    // onProgressChanged case 0 (HtmlToPdfActivity)
            case 0:
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) this.this$0;
                // Progress is written only while the bar is VISIBLE (0), so page loads after the
                // bar is hidden leave it untouched.
                if (HtmlToPdfActivity.binding(htmlToPdfActivity).progressBar.getVisibility() == 0) {
                    htmlToPdfActivity.getBinding().progressBar.setProgress(progress);
                    htmlToPdfActivity.getBinding().statusText.setText("正在加载网页 " + progress + "%...");
                    return;
                }
                return;
}
