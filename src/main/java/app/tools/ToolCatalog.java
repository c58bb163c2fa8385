/*
 * Builds the tools map once, when the class loads, from tool id strings to ToolPickerConfig
 * values. Each value gives a file-type filter, how many files may be chosen, a display label and
 * the activity class to open. Entries are written into a fixed array of 28 pairs and then
 * converted to a map, so adding a tool means enlarging the array and filling the new slot. Looking
 * up an id not listed here returns null.
 */
package app.tools;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;
import com.brisabex.offline.document.ui.pdf.PdfSignActivity;
import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;
import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;
import com.brisabex.offline.document.ui.pdf.WordToPdfActivity;
import com.brisabex.offline.document.ui.pdf.PdfExtractActivity;
import com.brisabex.offline.document.ui.pdf.PdfCompressActivity;
import com.brisabex.offline.document.ui.pdf.PdfEncryptActivity;
import com.brisabex.offline.document.ui.pdf.PdfRepairActivity;
import com.brisabex.offline.document.ui.pdf.PdfRotateActivity;
import com.brisabex.offline.document.ui.pdf.PdfUnlockActivity;
import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity;
import com.brisabex.offline.document.ui.pdf.PdfSplitActivity;
import com.brisabex.offline.document.ui.pdf.TxtToPdfActivity;
import com.brisabex.offline.document.ui.pdf.PdfToTxtActivity;
import com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity;
import com.brisabex.offline.document.ui.pdf.PdfToWordActivity;
import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity;
import com.brisabex.offline.document.ui.pdf.PdfToPptActivity;
import com.brisabex.offline.document.ui.pdf.PptToPdfActivity;
import com.brisabex.offline.document.ui.pdf.ExcelToPdfActivity;
import com.brisabex.offline.document.ui.pdf.ImageToPdfActivity;
import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;
import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class ToolCatalog {
   /**
    * Keys are the tool id strings below and values are their ToolPickerConfig; the raw type leaves
    * callers to cast values back.
    */
   public static final Map tools;

   static {
      // The size must equal the number of entries written: a higher index throws
      // ArrayIndexOutOfBoundsException, and an unfilled slot is dropped by filterNotNull.
      Pair[] entries = new Pair[28];
      // Merge is one of only two multi-file tools: the five-argument constructor turns on multiple
      // selection with at most 20 PDFs.
      entries[0] = new Pair("pdf_merge", new ToolPickerConfig("pdf", 20, "PDF\u5408\u5e76", PdfMergeActivity.class, true));
      // Split through crop each take a single PDF, since the three-argument constructor sets
      // maxCount to 1 and allowMultiple to false.
      entries[1] = new Pair("pdf_split", new ToolPickerConfig("pdf", "PDF\u62c6\u5206", PdfSplitActivity.class));
      entries[2] = new Pair("pdf_organize", new ToolPickerConfig("pdf", "\u7ec4\u7ec7\u9875\u9762", PdfOrganizeActivity.class));
      entries[3] = new Pair("pdf_extract_page", new ToolPickerConfig("pdf", "\u63d0\u53d6\u9875\u9762", PdfExtractActivity.class));
      entries[4] = new Pair("pdf_delete_page", new ToolPickerConfig("pdf", "\u5220\u9664\u9875\u9762", PdfDeletePagesActivity.class));
      entries[5] = new Pair("pdf_compress", new ToolPickerConfig("pdf", "PDF\u538b\u7f29", PdfCompressActivity.class));
      entries[6] = new Pair("pdf_repair", new ToolPickerConfig("pdf", "\u4fee\u590dPDF", PdfRepairActivity.class));
      entries[7] = new Pair("pdf_add_watermark", new ToolPickerConfig("pdf", "\u6dfb\u52a0\u6c34\u5370", PdfWatermarkActivity.class));
      entries[8] = new Pair("pdf_add_page_number", new ToolPickerConfig("pdf", "\u6dfb\u52a0\u9875\u7801", PdfPageNumberActivity.class));
      entries[9] = new Pair("pdf_rotate", new ToolPickerConfig("pdf", "\u65cb\u8f6cPDF", PdfRotateActivity.class));
      entries[10] = new Pair("pdf_crop", new ToolPickerConfig("pdf", "\u88c1\u526aPDF", PdfCropActivity.class));
      // The other multi-file tool reads images rather than PDFs and allows up to 50 picks; its id
      // is distinct from pdf_to_jpg, the reverse conversion.
      entries[11] = new Pair("pdf_jpg_to_pdf", new ToolPickerConfig("image", 50, "\u56fe\u7247\u8f6cPDF", ImageToPdfActivity.class, true));
      // The Word, PPT, Excel, HTML and TXT conversions each pick one file, using the filter of
      // their source format.
      entries[12] = new Pair("pdf_word_to_pdf", new ToolPickerConfig("word", "Word\u8f6cPDF", WordToPdfActivity.class));
      entries[13] = new Pair("pdf_ppt_to_pdf", new ToolPickerConfig("ppt", "PPT\u8f6cPDF", PptToPdfActivity.class));
      entries[14] = new Pair("pdf_excel_to_pdf", new ToolPickerConfig("excel", "Excel\u8f6cPDF", ExcelToPdfActivity.class));
      entries[15] = new Pair("pdf_html_to_pdf", new ToolPickerConfig("html", "HTML\u8f6cPDF", HtmlToPdfActivity.class));
      entries[16] = new Pair("pdf_txt_to_pdf", new ToolPickerConfig("txt", "TXT\u8f6cPDF", TxtToPdfActivity.class));
      // From here to the end, every tool again reads one PDF and differs only in id, label and
      // activity.
      entries[17] = new Pair("pdf_to_jpg", new ToolPickerConfig("pdf", "PDF\u8f6c\u56fe\u7247", PdfToJpgActivity.class));
      entries[18] = new Pair("pdf_to_word", new ToolPickerConfig("pdf", "PDF\u8f6cWord", PdfToWordActivity.class));
      entries[19] = new Pair("pdf_to_ppt", new ToolPickerConfig("pdf", "PDF\u8f6cPPT", PdfToPptActivity.class));
      entries[20] = new Pair("pdf_to_excel", new ToolPickerConfig("pdf", "PDF\u8f6cExcel", PdfToExcelActivity.class));
      entries[21] = new Pair("pdf_to_pdfa", new ToolPickerConfig("pdf", "PDF\u8f6cPDF/A", PdfToPdfaActivity.class));
      entries[22] = new Pair("pdf_to_txt", new ToolPickerConfig("pdf", "PDF\u8f6cTXT", PdfToTxtActivity.class));
      entries[23] = new Pair("pdf_unlock", new ToolPickerConfig("pdf", "\u89e3\u9501PDF", PdfUnlockActivity.class));
      entries[24] = new Pair("pdf_encrypt", new ToolPickerConfig("pdf", "\u52a0\u5bc6PDF", PdfEncryptActivity.class));
      entries[25] = new Pair("pdf_sign", new ToolPickerConfig("pdf", "\u7b7e\u540dPDF", PdfSignActivity.class));
      entries[26] = new Pair("pdf_redact", new ToolPickerConfig("pdf", "\u6807\u8bb0\u5bc6\u6587", PdfRedactActivity.class));
      entries[27] = new Pair("pdf_compare", new ToolPickerConfig("pdf", "\u6bd4\u8f83PDF", PdfCompareActivity.class));
      // toMap keeps the last pair for a repeated id and preserves array order; all 28 ids are
      // distinct, so the map holds 28 entries.
      tools = MapsKt.toMap(kotlin.collections.ArraysKt.filterNotNull(entries).toArray(new Pair[0]));
   }
}
