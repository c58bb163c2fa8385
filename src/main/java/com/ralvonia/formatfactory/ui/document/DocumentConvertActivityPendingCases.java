package com.ralvonia.formatfactory.ui.document;

// Left out of the build (build/left-out.txt): pieces of DocumentConvertActivity for screens not in
// the build yet, moved here verbatim. Move each back when its screen lands.

import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;

final class DocumentConvertActivityPendingCases {
    // onToolSelected, in switch (item.toolId), after the picker cases: HtmlToPdfActivity
            // This tool opens its own screen directly, without a picker or a launcher result.
            case "pdf_html_to_pdf": {
                activity.startActivity(new Intent(context, HtmlToPdfActivity.class));
                return;
            }
}
