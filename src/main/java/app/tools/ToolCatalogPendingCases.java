package app.tools;

// Left out of the build (build/left-out.txt): the entries of ToolCatalog whose tool screens are not
// in the build yet, moved here verbatim with their imports; their slots of the 28-entry array stay
// empty (ToolCatalog drops the empty slots) until each moves back with its screen.

import com.brisabex.offline.document.ui.pdf.PdfSignActivity;
import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity;

final class ToolCatalogPendingCases {
    static void pending(kotlin.Pair[] entries) {
      entries[17] = new Pair("pdf_to_jpg", new ToolPickerConfig("pdf", "PDF\u8f6c\u56fe\u7247", PdfToJpgActivity.class));
      entries[25] = new Pair("pdf_sign", new ToolPickerConfig("pdf", "\u7b7e\u540dPDF", PdfSignActivity.class));
    }
}
