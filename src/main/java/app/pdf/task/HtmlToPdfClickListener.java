/*
 * Handles the clicks of the HTML-to-PDF screen, choosing the behaviour from the action number
 * fixed at construction. Action 0 opens the file picker for HTML input, action 1 asks the activity
 * to load its input, and any other action except 2 closes the screen. Action 2 converts. It
 * requires the activity's ready flag, which WebViewCallback sets when a page finishes loading. It
 * then slices the rendered WebView into A4 PDF pages, writes them to a timestamped cache file and
 * passes that file to the processing screen. If writing fails, the convert button is restored and
 * an error toast is shown.
 */
package app.pdf.task;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.player.FileNameBuilder;
import app.ui.binding2.HtmlToPdfBinding;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class HtmlToPdfClickListener implements View.OnClickListener {
    /**
     * Chosen at construction; selects the one branch of onClick that this instance runs.
     */
    public final int action;
    public final HtmlToPdfActivity this$0;

    public HtmlToPdfClickListener(HtmlToPdfActivity htmlToPdfActivity, int i) {
        this.action = i;
        this.this$0 = htmlToPdfActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfDocument pdfDocument;
        int i = this.action;
        HtmlToPdfActivity htmlToPdfActivity = this.this$0;
        switch (i) {
            case 0:
                int i2 = HtmlToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(htmlToPdfActivity, "this$0");
                int pickerState = PdfPickerActivity.DEFAULT_STATE;
                // Request code 9110 tags the picker result when it comes back to the activity; the
                // picker is asked for html files under the given title.
                htmlToPdfActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(htmlToPdfActivity, "html", "HTML转PDF"), 9110);
                return;
            case 1:
                int i3 = HtmlToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(htmlToPdfActivity, "this$0");
                htmlToPdfActivity.loadInput();
                return;
            case 2:
                int i4 = HtmlToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(htmlToPdfActivity, "this$0");
                // Without a loaded page there is nothing to draw, so only a short toast is shown
                // and no file is created.
                if (htmlToPdfActivity.ready) {
                    boolean z = false;
                    // The 14-digit local timestamp makes names differ per second; two conversions
                    // within the same second would produce the same path.
                    String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
                    File file = new File(htmlToPdfActivity.getCacheDir(), "doc_html_to_pdf_temp");
                    file.mkdirs();
                    // The PDF goes to a temporary directory under the app cache, named with the
                    // fixed prefix, the timestamp and .pdf.
                    String absolutePath = new File(file, FileNameBuilder.concat("网页存档_", format, ".pdf")).getAbsolutePath();
                    ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).btnConvert.setEnabled(false);
                    ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).btnConvert.setText("生成中...");
                    // Source name for the result screen. In URL mode it is the trimmed URL text,
                    // which is empty for a blank field, with the fixed fallback only when the text
                    // is null. Otherwise it is the loaded file's name.
                    String name;
                    if (htmlToPdfActivity.urlMode) {
                        Editable text = ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).etUrl.getText();
                        String raw = text != null ? text.toString() : null;
                        name = raw != null ? kotlin.text.StringsKt.trim((CharSequence) raw).toString() : null;
                        if (name == null) {
                            name = "网页";
                        }
                    } else {
                        name = new File(htmlToPdfActivity.currentFilePath).getName();
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNull(absolutePath);
                    try {
                        WebView webView = ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).webView;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView, "webView");
                        // Scaling the content height by the WebView scale gives the pixel height,
                        // which the page loop converts to page points.
                        int contentHeight = (int) (webView.getContentHeight() * webView.getScale());
                        pdfDocument = new PdfDocument();
                        // i5 is the top of the current slice in page points and i6 the 1-based
                        // page number. Example: a 1080 px wide view with 3000 px of scaled content
                        // is 3000*595/1080 ≈ 1653 pt tall. Pages start at 0 and 842, and the loop
                        // stops at 1684, giving two pages.
                        int i5 = 0;
                        int i6 = 1;
                        // One A4 page (595x842 pt) per slice of the scaled web content
                        while (i5 < contentHeight * 595f / webView.getWidth()) {
                            PdfDocument.PageInfo create = new PdfDocument.PageInfo.Builder(595, 842, i6).create();
                            PdfDocument.Page startPage = pdfDocument.startPage(create);
                            Canvas canvas = startPage.getCanvas();
                            // The translation comes before the scale, so it is in page points:
                            // shifting up by i5 brings the slice that begins i5 points down to the
                            // top of the page.
                            canvas.translate(0.0f, -i5);
                            float pageWidth = 595;
                            // Scaling by 595 over the view width fits the full view width to the
                            // page width; content past 842 points on this page is clipped and
                            // drawn on the next one.
                            canvas.scale(pageWidth / webView.getWidth(), pageWidth / webView.getWidth());
                            webView.draw(canvas);
                            pdfDocument.finishPage(startPage);
                            i5 += 842;
                            i6++;
                        }
                        File file2 = new File(absolutePath);
                        File parentFile = file2.getParentFile();
                        if (parentFile != null) {
                            parentFile.mkdirs();
                        }
                        // If writing fails, the stream is closed with the error attached and the
                        // error goes on to the outer catch; on success the stream is closed
                        // normally.
                        FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        try {
                            pdfDocument.writeTo(fileOutputStream);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                                throw th2;
                            }
                        }
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                        pdfDocument.close();
                        // Set only after the file is written and the document closed, so any
                        // exception above leaves it false.
                        z = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On success the processing screen gets the output path, source name, formats,
                    // mode and tool id, and the button is left disabled.
                    if (z) {
                        Intent intent = new Intent(htmlToPdfActivity, DocConvertProcessingActivity.class);
                        intent.putExtra("mode", "webview_snapshot");
                        intent.putExtra("source_name", name);
                        intent.putExtra("input_format", "HTML");
                        intent.putExtra("output_format", "PDF");
                        intent.putExtra("output_path", absolutePath);
                        intent.putExtra("tool_id", "doc_html_to_pdf");
                        htmlToPdfActivity.startActivity(intent);
                        return;
                    }
                    ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).btnConvert.setEnabled(true);
                    ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).btnConvert.setText("转换PDF");
                    // Reached only after a failure; the button has just been re-enabled and
                    // relabelled so the user can retry.
                    Toast.makeText(htmlToPdfActivity, "转换失败，请重试", 1).show();
                    return;
                }
                Toast.makeText(htmlToPdfActivity, "请先加载网页内容", 0).show();
                return;
            default:
                int i7 = HtmlToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(htmlToPdfActivity, "this$0");
                // Every action other than 0, 1 and 2 lands here and closes the screen.
                htmlToPdfActivity.finish();
                return;
        }
    }
}
