package com.ralvonia.formatfactory.ui.document;

// Left out of the build (build/left-out.txt): pieces of DocumentConvertActivity for screens not in
// the build yet, moved here verbatim. Move each back when its screen lands.

import app.tools.ToolCatalog;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

final class DocumentConvertActivityPendingCases {
    // onToolSelected, in switch (item.toolId): the PDF picker (PdfPickerActivity, app/tools ToolCatalog)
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
                // An id listed above but absent from the registry does nothing at all, with no
                // toast, unlike an unknown id.
                ToolPickerConfig pickerConfig = (ToolPickerConfig) ToolCatalog.tools.get(item.toolId);
                if (pickerConfig != null) {
                    // Set before launching. It is never cleared, so it keeps the last tool that
                    // reached the picker.
                    activity.selectedTool = pickerConfig;
                    Intent intent = new Intent(context, PdfPickerActivity.class);
                    intent.putExtra("filter", pickerConfig.filter);
                    intent.putExtra("tool_name", pickerConfig.toolName);
                    intent.putExtra("allow_multiple", pickerConfig.allowMultiple);
                    intent.putExtra("max_count", pickerConfig.maxCount);
                    activity.pickerLauncher.launch(intent);
                }
                return;
            }
    // onToolSelected, in switch (item.toolId), after the picker cases: HtmlToPdfActivity
            // This tool opens its own screen directly, without a picker or a launcher result.
            case "pdf_html_to_pdf": {
                activity.startActivity(new Intent(context, HtmlToPdfActivity.class));
                return;
            }
}
