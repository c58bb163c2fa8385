/*
 * Checks DocumentHelper's PDF and office jobs on files made in the test cache dir: pdf writes N
 * pages labelled "Page n" with PdfBox, each job writes its output, and labels reads each page's
 * text back in order so the check is a list comparison. Reordering, splitting, compression,
 * page-number text, page rendering, text-to-PDF and Word and Excel text extraction are covered one
 * per test. PdfBox's resource loader must be initialised in setUp before any document is built or
 * read.
 */
package pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import app.jaldetro.PageNumberFormat;
import kotlin.Pair;

/**
 * The PDF jobs that the page tools and converters run through DocumentHelper, on PDFs written
 * here; every output is read back with PdfBox. (The tool screens' own end-to-end tests wait in
 * src/test/pending until the screens are in the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentHelperJobsTest {

    private File dir;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // PdfBox on Android loads its fonts and resources through this loader, so it is
        // initialised before any document is touched.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    /** A PDF whose page n shows "Page n". */
    private File pdf(String name, int pages) throws Exception {
        File file = new File(dir, name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                // Each page keeps PdfBox's default Letter size of 612x792 points, with 12-point
                // Helvetica at (50, 700).
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 12);
                    content.newLineAtOffset(50, 700);
                    content.showText("Page " + i);
                    content.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** The "Page n" label of each page, in order. */
    private static List<String> labels(File file) throws Exception {
        List<String> out = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(file)) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                // One page at a time with trimmed text, so a blank page reads as an empty string.
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                out.add(stripper.getText(doc).trim());
            }
        }
        return out;
    }

    private File out(String name) {
        // Outputs go into an out subfolder that this helper does not create.
        return new File(dir, "out/" + name);
    }

    @Test
    public void organizeFollowsTheOrderAndInsertsBlankPages() throws Exception {
        // Indexes are zero-based, -1 inserts a blank page and repeats are allowed, so [2, -1, 0,
        // 0] on three pages gives page 3, a blank page, then page 1 twice.
        assertTrue(DocumentHelper.reorganizePages(pdf("o.pdf", 3).getPath(), out("o.pdf").getPath(), Arrays.asList(2, -1, 0, 0)));
        assertEquals(Arrays.asList("Page 3", "", "Page 1", "Page 1"), labels(out("o.pdf")));
    }

    @Test
    public void splitByCountAndByRanges() throws Exception {
        File input = pdf("s.pdf", 5);
        File parts = new File(dir, "parts");
        parts.mkdirs();
        ArrayList byCount = DocumentHelper.splitPdf(input.getPath(), 2, parts.getPath());
        // Five pages in parts of two give three parts, the last holding only page 5.
        assertEquals(3, byCount.size());
        assertEquals(Arrays.asList("Page 5"), labels(new File((String) byCount.get(2))));

        // Ranges are one-based and inclusive; 4 to 9 on a five-page file yields pages 4 and 5, so
        // an end past the last page is clipped.
        ArrayList ranges = new ArrayList(Arrays.asList(new Pair(2, 3), new Pair(4, 9)));
        ArrayList byRange = DocumentHelper.splitPdfByRange(input.getPath(), parts.getPath(), ranges);
        assertEquals(Arrays.asList("Page 2", "Page 3"), labels(new File((String) byRange.get(0))));
        assertEquals(Arrays.asList("Page 4", "Page 5"), labels(new File((String) byRange.get(1))));
    }

    @Test
    public void compressKeepsTextAt90AndRasterizesBelow() throws Exception {
        File input = pdf("c.pdf", 2);
        assertTrue(DocumentHelper.compressPdf(input.getPath(), 95, out("c95.pdf").getPath()));
        assertEquals(Arrays.asList("Page 1", "Page 2"), labels(out("c95.pdf")));
        assertTrue(DocumentHelper.compressPdf(input.getPath(), 50, out("c50.pdf").getPath()));
        // At 50 the pages come back with no extractable text, and a missing input makes the job
        // return false rather than throw.
        assertEquals(Arrays.asList("", ""), labels(out("c50.pdf")));
        assertFalse(DocumentHelper.compressPdf(new File(dir, "missing.pdf").getPath(), 50, out("x.pdf").getPath()));
    }

    @Test
    public void pageNumberFormats() {
        // 1994 is M + CM + XC + IV.
        assertEquals("MCMXCIV", DocumentHelper.formatPageNumber(1994, 2000, PageNumberFormat.ROMAN));
        assertEquals("二十三", DocumentHelper.formatPageNumber(23, 30, PageNumberFormat.CHINESE));
        assertEquals("第7页", DocumentHelper.formatPageNumber(7, 9, PageNumberFormat.PAGE_X));
        assertEquals("7/9", DocumentHelper.formatPageNumber(7, 9, PageNumberFormat.X_OF_Y));
    }

    @Test
    public void pdfToJpgRendersThePageAtTheDpi() throws Exception {
        Bitmap page = DocumentHelper.renderPdfPage(0, 144, pdf("j.pdf", 1).getPath());
        assertNotNull(page);
        // A Letter page at 144 dpi is 612x792 points times 144/72, which is 1224x1584 pixels.
        assertEquals(1224, page.getWidth());
        assertEquals(1584, page.getHeight());
    }

    @Test
    public void txtToPdfWritesOneLineEach() throws Exception {
        out("t.pdf").getParentFile().mkdirs();
        // Only the non-empty lines are checked, so the blank line just must not break the write.
        new DocumentHelper().writeTextToPdf(Arrays.asList("first line", "", "third line"), out("t.pdf").getPath());
        String text = labels(out("t.pdf")).get(0);
        assertTrue(text.contains("first line") && text.contains("third line"));
    }

    @Test
    public void wordAndExcelTextForThePreview() throws Exception {
        File docx = new File(dir, "a.docx");
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument(); FileOutputStream os = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("hello word");
            doc.write(os);
        }
        // The Word text is trimmed because paragraph breaks add whitespace; the Excel text is
        // compared exactly.
        assertEquals("hello word", DocumentHelper.parseDocFile(docx).trim());

        File xlsx = new File(dir, "a.xlsx");
        try (org.apache.poi.xssf.usermodel.XSSFWorkbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook(); FileOutputStream os = new FileOutputStream(xlsx)) {
            book.createSheet("s").createRow(0).createCell(0).setCellValue("cell text");
            book.write(os);
        }
        assertEquals("cell text", DocumentHelper.parseExcelFile(xlsx));
    }
}
