/*
 * Robolectric tests for the document conversions that DocConvertProcessingActivity runs. Most
 * tests build a real input file in the app cache with PDFBox or Apache POI, open the matching tool
 * screen with it preselected, and press convert. The tool screen's started intent is then fed to
 * the processing screen, and once that screen finishes, the result intent's output file is parsed
 * back and checked for its text, pages, slides, cells or images. A few tests start the processing
 * screen directly or follow the result into the preview and image-result screens. Others cover
 * refused inputs and failure toasts.
 */
package com.brisabex.offline.document.ui.result;

import static com.brisabex.offline.document.ui.result.DocConvertJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The other conversions of the processing screen, started with the extras their tool screens put; outputs read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocConvertMoreJobsTest {

    /**
     * The application's cache directory. It holds every generated input and the outputs named in
     * the intents, so files from one test can still be there when the next test runs.
     */
    private File dir;

    @Before
    public void setUp() {
        // Each test gets a fresh Robolectric application, so the cache directory is resolved again
        // before every test.
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // PDFBox for Android has to be initialised with a context before documents are created or
        // loaded. Both the fixtures here and the conversions under test rely on it.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    /** A PDF with one line of text on each page. */
    private File pdf(String... pages) throws Exception {
        // The fixture name is always input.pdf, so a later call replaces the earlier file. The
        // base name "input" is what later shows up in output names such as input_002.jpg and in
        // the PDF/A title.
        File file = new File(dir, "input.pdf");
        // try-with-resources closes the document once it is saved, which releases PDFBox's scratch
        // buffers.
        try (PDDocument doc = new PDDocument()) {
            for (String line : pages) {
                PDPage page = new PDPage();
                // There is one page per argument, so pdf("a", "b") gives a two-page file whose
                // page i carries the i-th string.
                doc.addPage(page);
                // Each page needs its own content stream, and it must be closed before save, or
                // its drawing operators are not written.
                try (PDPageContentStream stream = new PDPageContentStream(doc, page)) {
                    stream.beginText();
                    stream.setFont(PDType1Font.HELVETICA, 14);
                    // Text starts one inch (72 pt) from the left and 700 pt up a default 612 x 792
                    // pt page, which is near the top.
                    stream.newLineAtOffset(72, 700);
                    // Standard-14 Helvetica can only encode plain Latin text, which is why every
                    // fixture string is ASCII.
                    stream.showText(line);
                    stream.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Starts the processing screen as the tool screen's convert button does and waits until it closes. */
    private DocConvertProcessingActivity run(String mode, String toolId, File input, String outputName) throws Exception {
        // The intent carries the same extras the tool screens put on their convert intent. These
        // are the mode, the source file name, input and output paths, and the tool id under which
        // the result screen files the output.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocConvertProcessingActivity.class)
                .putExtra("mode", mode)
                .putExtra("source_name", input.getName())
                .putExtra("input_path", input.getAbsolutePath())
                .putExtra("output_path", new File(dir, outputName).getAbsolutePath())
                .putExtra("tool_id", toolId);
        // setup() drives the activity through create, start and resume, which is where the
        // processing screen reads its extras and begins the job.
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, intent).setup().get();
        // The processing screen finishes itself after it starts the next screen. Callers read that
        // started intent only after waitFor has been handed this finishing condition.
        waitFor(() -> activity.isFinishing());
        return activity;
    }

    @Test
    public void pdfToTxtWritesTheTextOfEveryPageFromTheTxtScreen() throws Exception {
        // The PDF-to-TXT screen is opened as if a two-page PDF had already been picked.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.PdfToTxtActivity.class)
                .putExtra("extra_preselected_path", pdf("first page", "second page").getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.PdfToTxtActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.PdfToTxtActivity.class, open).setup().get();
        app.ui.binding2.ActivityPdfToTxtBinding binding = (app.ui.binding2.ActivityPdfToTxtBinding) screen.getBinding();
        // The detail line is filled during setup without waiting, and its prefix names the
        // detected format.
        assertTrue(binding.tvFileDetail.getText().toString().startsWith("PDF格式 · "));
        binding.btnConvert.performClick();
        // The convert button does not run the conversion itself. It only starts the processing
        // screen, and Robolectric records that intent instead of launching it.
        Intent processing = shadowOf(screen).getNextStartedActivity();
        // The mode extra is how the processing screen chooses which conversion to run.
        assertEquals("pdf_to_txt", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        // On success the processing screen hands over to the generic result screen, with the tool
        // id "doc_pdf_to_txt" and the path of the written file.
        assertEquals(DocConvertResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("doc_pdf_to_txt", result.getStringExtra("tool_id"));
        String text = new String(Files.readAllBytes(new File(result.getStringExtra("output_path")).toPath()), StandardCharsets.UTF_8);
        // Both page lines must appear, which shows every page was extracted and not just the
        // first. The text itself is the assertion message, so a failure prints what was actually
        // written.
        assertTrue(text, text.contains("first page") && text.contains("second page"));
    }

    @Test
    public void pdfToWordWritesTheChosenPagesAsParagraphsFromTheWordScreen() throws Exception {
        // There are three pages, and the first is the one that the page range below leaves out.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.PdfToWordActivity.class)
                .putExtra("extra_preselected_path", pdf("dropped page", "kept page", "also kept").getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.PdfToWordActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.PdfToWordActivity.class, open).setup().get();
        app.ui.binding2.ActivityPdfToWordBinding binding = screen.getBinding();
        // The page count is read in the background, and the range controls are only meaningful
        // once the info line reports the 3 pages.
        waitFor(() -> binding.tvFileInfo.getText().toString().contains("3页"));
        // Choosing "select pages" lets a range be typed. The end page stays at the page count (3),
        // so a start of 2 selects pages 2 to 3.
        screen.findViewById(com.ralvonia.decompressionking.R.id.chip_select_pages).performClick();
        binding.etStartPage.setText("2");
        binding.btnConvert.performClick();
        Intent processing = shadowOf(screen).getNextStartedActivity();
        assertEquals("pdf_to_word", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_to_word", result.getStringExtra("tool_id"));
        // The output is read back as a .docx with POI, and all its paragraph text is extracted as
        // one string.
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument(new java.io.FileInputStream(result.getStringExtra("output_path")))) {
            String text = new org.apache.poi.xwpf.extractor.XWPFWordExtractor(doc).getText();
            // With the range 2 to 3, the first page's "dropped" text must be missing while the
            // text of both kept pages is present.
            assertTrue(text, text.contains("kept page") && text.contains("also kept") && !text.contains("dropped"));
        }
    }

    @Test
    public void excelToPdfWritesEverySheetsCellsFromTheExcelScreen() throws Exception {
        // The input workbook has a single sheet named "Prices", whose first row holds the string
        // "apple" and the number 42.
        File input = new File(dir, "table.xlsx");
        try (org.apache.poi.xssf.usermodel.XSSFWorkbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
             java.io.FileOutputStream stream = new java.io.FileOutputStream(input)) {
            org.apache.poi.ss.usermodel.Row row = book.createSheet("Prices").createRow(0);
            row.createCell(0).setCellValue("apple");
            // A numeric cell is used so the check below also covers a number being written out as
            // the text "42".
            row.createCell(1).setCellValue(42);
            book.write(stream);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.ExcelToPdfActivity.class)
                .putExtra("extra_preselected_path", input.getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.ExcelToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.ExcelToPdfActivity.class, open).setup().get();
        // The binding type differs per tool screen, so each test casts getBinding() to its own
        // class.
        binding.ExcelToPdfBinding binding = (binding.ExcelToPdfBinding) screen.getBinding();
        assertTrue(binding.tvFileDetail.getText().toString().startsWith("XLSX格式 · "));
        binding.btnConvert.performClick();
        Intent processing = shadowOf(screen).getNextStartedActivity();
        assertEquals("excel_to_pdf", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_excel_to_pdf", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            String text = DocConvertJobsTest.text(out, 1);
            // The sheet name appears in the PDF text next to the cell values.
            assertTrue(text, text.contains("Prices") && text.contains("apple") && text.contains("42"));
        }
    }

    @Test
    public void pptToPdfGivesOnePagePerSlideWithItsTextFromThePptScreen() throws Exception {
        // A modern .pptx deck with two single-textbox slides is written through the shared deck
        // helper.
        File input = deck(new org.apache.poi.xslf.usermodel.XMLSlideShow(), new File(dir, "deck.pptx"), "opening slide", "closing slide");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.PptToPdfActivity.class)
                .putExtra("extra_preselected_path", input.getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.PptToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.PptToPdfActivity.class, open).setup().get();
        app.ui.binding2.ActivityPptToPdfBinding binding = (app.ui.binding2.ActivityPptToPdfBinding) screen.getBinding();
        // The format label is taken from the file's extension, so this deck shows the PPTX prefix.
        assertTrue(binding.tvFileDetail.getText().toString().startsWith("PPTX格式 · "));
        binding.btnConvert.performClick();
        Intent processing = shadowOf(screen).getNextStartedActivity();
        assertEquals("ppt_to_pdf", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_ppt_to_pdf", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            // One PDF page per slide, so two slides give two pages. The second page's text is then
            // checked for the second slide's title.
            assertEquals(2, out.getNumberOfPages());
            assertTrue(DocConvertJobsTest.text(out, 2).contains("closing slide"));
        }
    }

    /** Writes the deck to file with one slide per title, each holding its title in a text box. */
    private static File deck(org.apache.poi.sl.usermodel.SlideShow<?, ?> deck, File file, String... titles) throws Exception {
        // The slide show itself is a resource of this try, so it is closed right after it is
        // written. That happens whether POI's OOXML or legacy implementation was passed in.
        try (deck; java.io.FileOutputStream stream = new java.io.FileOutputStream(file)) {
            for (String title : titles) {
                // createSlide().createTextBox() works through the common SlideShow interface. That
                // lets the same helper build both .pptx and legacy .ppt decks.
                deck.createSlide().createTextBox().setText(title);
            }
            deck.write(stream);
        }
        return file;
    }

    @Test
    public void pptToPdfReadsALegacyPptDeckToo() throws Exception {
        // An old binary .ppt deck is built with POI's HSLF classes. The file name contains a
        // space, so the path handling is exercised too.
        File input = deck(new org.apache.poi.hslf.usermodel.HSLFSlideShow(), new File(dir, "old deck.ppt"), "agenda slide", "budget slide");
        // There is no tool screen here: the processing screen is started directly through run,
        // with the mode and tool id the PPT screen would send.
        DocConvertProcessingActivity activity = run("ppt_to_pdf", "doc_ppt_to_pdf", input, "old deck.pdf");
        Intent result = shadowOf(activity).getNextStartedActivity();
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(2, out.getNumberOfPages());
            assertTrue(DocConvertJobsTest.text(out, 2).contains("budget slide"));
        }
    }

    @Test
    public void imagesToPdfPutsEachPictureLeftInTheListOnAnA4PageFromTheImageScreen() throws Exception {
        // Three 40 x 20 pixel PNGs are written, named picture0 to picture2, and their paths are
        // preselected in list order.
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File picture = new File(dir, "picture" + i + ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream stream = new java.io.FileOutputStream(picture)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
            }
            paths.add(picture.getAbsolutePath());
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.ImageToPdfActivity.class)
                .putStringArrayListExtra("extra_preselected_paths", paths);
        com.brisabex.offline.document.ui.pdf.ImageToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.ImageToPdfActivity.class, open).setup().get();
        databinding.ImageToPdfBinding binding = (databinding.ImageToPdfBinding) screen.getBinding();
        // A RecyclerView binds no view holders until it has been measured and laid out. Without
        // these two calls, findViewHolderForAdapterPosition returns null.
        binding.rvImages.measure(0, 0);
        binding.rvImages.layout(0, 0, 480, 800);
        // Position 1 is the second picture, picture1.png, and its row shows the name plus the
        // pixel size followed by a separator.
        app.pdf.task.ThumbnailViewHolder row = (app.pdf.task.ThumbnailViewHolder) binding.rvImages.findViewHolderForAdapterPosition(1);
        assertEquals("picture1.png", row.nameText.getText().toString());
        assertTrue(row.sizeText.getText().toString().startsWith("40x20 · "));
        // Removing picture1 leaves two of the three pictures in the list, and that is why the
        // output is expected to have two pages.
        row.removeButton.performClick();
        ((com.google.android.material.chip.Chip) screen.findViewById(com.ralvonia.decompressionking.R.id.chip_a4)).setChecked(true);
        binding.btnConvert.performClick();
        Intent processing = shadowOf(screen).getNextStartedActivity();
        assertEquals("image_to_pdf", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(2, out.getNumberOfPages());
            // getPage is zero-based, so this is the second page, the one holding picture2. 842 pt
            // is the height of an A4 page (595 x 842 pt).
            assertEquals(842f, out.getPage(1).getMediaBox().getHeight(), 0.01f);
            // The page's resources must name at least one XObject, which shows the picture was
            // embedded as an image.
            assertTrue(out.getPage(1).getResources().getXObjectNames().iterator().hasNext());
        }
    }

    @Test
    public void pdfToExcelPutsTheTextLinesInSheetRowsFromTheExcelScreen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.PdfToExcelActivity.class)
                .putExtra("extra_preselected_path", pdf("north 12", "south 34").getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.PdfToExcelActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.PdfToExcelActivity.class, open).setup().get();
        app.ui.binding2.PdfToExcelBinding binding = screen.getBinding();
        // The range extras are only sent once the page count has been loaded, so the test waits
        // for the "2页" info text first.
        waitFor(() -> binding.tvFileInfo.getText().toString().contains("2页"));
        binding.btnConvert.performClick();
        Intent processing = shadowOf(screen).getNextStartedActivity();
        // With no range chosen, the end page sent to the processing screen is the full page count
        // of 2.
        assertEquals(2, processing.getIntExtra("extra_end_page", 0));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_to_excel", result.getStringExtra("tool_id"));
        try (org.apache.poi.xssf.usermodel.XSSFWorkbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook(new java.io.FileInputStream(result.getStringExtra("output_path")))) {
            org.apache.poi.ss.usermodel.Sheet sheet = book.getSheetAt(0);
            // Each text line becomes a sheet row, split into cells at the space: "north 12" gives
            // row 0 with "north" then "12".
            assertEquals("north", sheet.getRow(0).getCell(0).getStringCellValue());
            // Row 1 is the second page's line, "south 34". Its second cell holds "34" as a string
            // cell, which is why getStringCellValue is used.
            assertEquals("34", sheet.getRow(1).getCell(1).getStringCellValue());
        }
    }

    /**
     * NATIVE graphics mode makes Robolectric draw into bitmaps that hold real pixels. The slide
     * pictures and the result preview below depend on page rendering.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pdfToPptGivesOneSlidePerChosenPageFromThePptScreen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.PdfToPptActivity.class)
                .putExtra("extra_preselected_path", pdf("skipped", "slide two", "slide three").getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.PdfToPptActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.PdfToPptActivity.class, open).setup().get();
        app.ui.binding2.PdfToPptBinding binding = screen.getBinding();
        waitFor(() -> binding.tvFileInfo.getText().toString().contains("3页"));
        // Once the page count is known, the end-page field defaults to it.
        assertEquals("3", binding.etEndPage.getText().toString());
        screen.findViewById(com.ralvonia.decompressionking.R.id.chip_select_pages).performClick();
        // The range layout becomes visible only after the "select pages" chip is pressed, and only
        // then is the start page set to 2.
        assertEquals(android.view.View.VISIBLE, binding.layoutPageRange.getVisibility());
        binding.etStartPage.setText("2");
        binding.btnConvert.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("pdf_to_ppt", intent.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, intent).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        try (org.apache.poi.xslf.usermodel.XMLSlideShow deck = new org.apache.poi.xslf.usermodel.XMLSlideShow(new java.io.FileInputStream(result.getStringExtra("output_path")))) {
            // Pages 2 and 3 give two slides. The first slide's first shape is a text shape holding
            // page 2's line.
            assertEquals(2, deck.getSlides().size());
            assertEquals("slide two", ((org.apache.poi.xslf.usermodel.XSLFTextShape) deck.getSlides().get(0).getShapes().get(0)).getText());
            // Each slide also carries a picture, so the deck holds one picture-data entry per
            // slide.
            assertEquals(2, deck.getPictureData().size());
        }
        // The result screen previews the first slide's picture, and Open shows both slides' pictures.
        DocConvertResultActivity shown = Robolectric.buildActivity(DocConvertResultActivity.class, result).setup().get();
        app.ui.binding2.DocConvertResultBinding shownBinding = (app.ui.binding2.DocConvertResultBinding) shown.getBinding();
        // The preview image is loaded in the background and shown only once it is ready.
        waitFor(() -> shownBinding.ivPreview.getVisibility() == android.view.View.VISIBLE);
        shownBinding.actionPreview.performClick();
        // The preview action starts RenbeTecActivity with the output, and its intent is taken from
        // the result screen's started-activity record.
        com.brisabex.offline.document.ui.preview.RenbeTecActivity preview = Robolectric.buildActivity(com.brisabex.offline.document.ui.preview.RenbeTecActivity.class, shadowOf(shown).getNextStartedActivity()).setup().get();
        android.widget.FrameLayout scroll = com.brisabex.offline.document.ui.preview.RenbeTecActivity.bindingOf(preview).scrollContent;
        waitFor(() -> scroll.getChildCount() > 0);
        // The scroll content's first child is the container of slide views, and it holds one child
        // per slide.
        assertEquals(2, ((android.view.ViewGroup) scroll.getChildAt(0)).getChildCount());
    }

    @Test
    public void pdfToPdfaRebuildsEveryPageAsAnImageWithTheTitleFromThePdfaScreen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity.class)
                .putExtra("extra_preselected_path", pdf("one", "two").getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity.class, open).setup().get();
        databinding.PdfToPdfaBinding binding = screen.getBinding();
        // As with the other page-aware screens, the info line reports the page count only after
        // loading.
        waitFor(() -> binding.tvFileInfo.getText().toString().contains("2页"));
        // The indicator reads current page over total, starting at the first of two.
        assertEquals("1 / 2", binding.tvPageIndicator.getText().toString());
        binding.btnConvert.performClick();
        Intent processing = shadowOf(screen).getNextStartedActivity();
        assertEquals("pdf_to_pdfa", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_to_pdfa", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(2, out.getNumberOfPages());
            // The document title is taken from the source file's name, input.pdf, without its
            // extension.
            assertEquals("input", out.getDocumentInformation().getTitle());
            // The second page has an image XObject in its resources, which matches every page
            // being rebuilt as a picture.
            assertTrue(out.getPage(1).getResources().getXObjectNames().iterator().hasNext());
        }
    }

    @Test
    public void pdfToJpgRendersTheChosenPagesToJpegFilesFromTheJpgScreen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.PdfToJpgActivity.class)
                .putExtra("extra_preselected_path", pdf("one", "two", "three").getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.PdfToJpgActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.PdfToJpgActivity.class, open).setup().get();
        app.ui.binding2.PdfToJpgBinding binding = screen.getBinding();
        // Both the screen's pageCount field and the page indicator are filled asynchronously, so
        // the test waits for both before checking them.
        waitFor(() -> screen.pageCount == 3 && binding.tvPageIndicator.getText().length() > 0);
        assertEquals("1 / 3", binding.tvPageIndicator.getText().toString());
        assertEquals("3", binding.etEndPage.getText().toString());
        // The configuration card becomes visible once a file is loaded.
        assertEquals(android.view.View.VISIBLE, binding.cardConfig.getVisibility());
        screen.findViewById(com.ralvonia.decompressionking.R.id.chip_select_pages).performClick();
        // The compress quality chip picks the lower rendering resolution, which is checked below
        // through the image width.
        screen.findViewById(com.ralvonia.decompressionking.R.id.chip_quality_compress).performClick();
        binding.etStartPage.setText("2");
        binding.btnConvert.performClick();
        Intent processing = shadowOf(screen).getNextStartedActivity();
        assertEquals("pdf_to_jpg", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());
        // For this mode the output path names a directory, and the JPEGs are written into it.
        File imageDir = new File(processing.getStringExtra("output_path"));
        String[] names = imageDir.list();
        java.util.Arrays.sort(names);
        // The range 2 to 3 gives two files named from the source's base name and a three-digit
        // page number. Sorting first makes the comparison independent of the order the file system
        // lists them in.
        assertEquals("[input_002.jpg, input_003.jpg]", java.util.Arrays.toString(names));
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        // With inJustDecodeBounds set, BitmapFactory fills only the dimensions and decodes no
        // pixels.
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(new File(imageDir, names[0]).getPath(), bounds);
        // the compress chip renders at 96 dpi: a 612 pt wide page gives 816 pixels
        assertEquals(816, bounds.outWidth);
        // the images' result screen lists them; save all keeps them in the tool's folder
        Intent result = shadowOf(activity).getNextStartedActivity();
        // The JPG mode hands the image directory, not a single file, to its own result screen.
        assertEquals(imageDir.getAbsolutePath(), result.getStringExtra("image_dir"));
        PdfToJpgResultActivity images = Robolectric.buildActivity(PdfToJpgResultActivity.class, result).setup().get();
        app.ui.binding2.PdfToJpgResultBinding shown = (app.ui.binding2.PdfToJpgResultBinding) images.getBinding();
        // The summary counts the images found in the directory, here 2.
        assertEquals("成功转换 2 张图片", shown.tvResultSummary.getText().toString());
        assertEquals(2, shown.rvImages.getAdapter().getItemCount());
        shown.btnSaveAll.performClick();
        // Saving runs in the background, and the screen's saved flag marks when it is done.
        waitFor(() -> images.saved);
        File kept = new File(images.imageDir);
        // After saving, the screen's imageDir points at a new folder inside the tool's output
        // directory for "doc_pdf_to_jpg".
        assertEquals(app.files.FileUtils.getToolOutputDir(images, "doc_pdf_to_jpg").getAbsolutePath(), kept.getParent());
        String[] keptNames = kept.list();
        java.util.Arrays.sort(keptNames);
        assertEquals("[input_002.jpg, input_003.jpg]", java.util.Arrays.toString(keptNames));
        // The original directory is left empty, so the images were moved rather than copied.
        assertEquals(0, imageDir.list().length);
    }

    @Test
    public void imagesResultKeepsTheUnsavedImagesThroughARotation() throws Exception {
        // mkdirs returns false when the directory is already there, which is why isDirectory is
        // accepted too.
        File images = new File(dir, "turned_images");
        assertTrue(images.mkdirs() || images.isDirectory());
        // A one-byte file is enough here, because the summary only counts the files in the
        // directory.
        Files.write(new File(images, "turned_001.jpg").toPath(), new byte[] {1});
        Intent result = new Intent(RuntimeEnvironment.getApplication(), PdfToJpgResultActivity.class).putExtra("image_dir", images.getAbsolutePath());
        // recreate() destroys and rebuilds the activity as a configuration change would. The
        // rebuilt screen must still find the unsaved images and not finish.
        PdfToJpgResultActivity shown = Robolectric.buildActivity(PdfToJpgResultActivity.class, result).setup().recreate().get();
        assertTrue(!shown.isFinishing());
        assertEquals("成功转换 1 张图片", ((app.ui.binding2.PdfToJpgResultBinding) shown.getBinding()).tvResultSummary.getText().toString());
    }

    @Test
    public void theWordScreenRefusesAnUnreadableOrEncryptedPdfAndConvertsNothing() throws Exception {
        File broken = new File(dir, "broken.pdf");
        // The bytes are plain text, so PDFBox cannot parse this file as a PDF.
        Files.write(broken.toPath(), "not a pdf".getBytes(StandardCharsets.UTF_8));
        File locked = new File(dir, "locked.pdf");
        try (PDDocument doc = PDDocument.load(pdf("secret"))) {
            // Saving with a protection policy writes an encrypted copy of a one-page PDF. The
            // policy has the owner password "owner" and default permissions.
            doc.protect(new com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy("owner", "",
                    new com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission()));
            doc.save(locked);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.PdfToWordActivity.class)
                .putExtra("extra_preselected_path", broken.getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.PdfToWordActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.PdfToWordActivity.class, open).setup().get();
        app.ui.binding2.ActivityPdfToWordBinding binding = screen.getBinding();
        // The unparsable file is reported on the info line as "文件无法解析" (cannot be parsed).
        waitFor(() -> binding.tvFileInfo.getText().toString().equals("文件无法解析"));
        // loadFile is then called directly with the encrypted file, as a second pick would do.
        screen.loadFile(locked.getAbsolutePath());
        waitFor(() -> binding.tvFileInfo.getText().toString().equals("文件已加密"));
        // Refusing the file clears the selection to an empty path.
        assertEquals("", screen.selectedPath);
        binding.btnConvert.performClick();
        // With no usable file selected, convert starts nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void webviewSnapshotHandsTheWrittenPdfToTheResultScreen() throws Exception {
        File written = pdf("snapshot");
        // In this mode there is no input path: the PDF already exists at output_path, and the
        // processing screen only forwards it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocConvertProcessingActivity.class)
                .putExtra("mode", "webview_snapshot")
                .putExtra("output_path", written.getAbsolutePath())
                .putExtra("tool_id", "doc_html_to_pdf");
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, intent).setup().get();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        // The result screen receives the same path and tool id it was given, without any
        // conversion.
        assertEquals(written.getAbsolutePath(), result.getStringExtra("output_path"));
        assertEquals("doc_html_to_pdf", result.getStringExtra("tool_id"));
    }

    @Test
    public void htmlScreenFromTheHubLoadsThePickedFileAndTriesThePdfWriter() throws Exception {
        // The document hub is the entry point here, and onToolSelected is called with the tool id
        // "pdf_html_to_pdf" as if that tool were tapped.
        com.ralvonia.formatfactory.ui.document.DocumentConvertActivity hub = Robolectric.buildActivity(com.ralvonia.formatfactory.ui.document.DocumentConvertActivity.class).setup().get();
        com.ralvonia.formatfactory.ui.document.DocumentConvertActivity.onToolSelected(hub, hub, new toolconfig.ToolItemConfig("pdf_html_to_pdf", 0, 0, false, model.ToolCategory.DOCUMENT, null, 0));
        Intent open = shadowOf(hub).getNextStartedActivity();
        com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity.class, open).setup().get();
        app.ui.binding2.HtmlToPdfBinding binding = com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity.bindingOf(screen);
        // The file chip switches the screen from URL input to the file-selection layout.
        screen.findViewById(com.ralvonia.decompressionking.R.id.chip_file).performClick();
        assertEquals(android.view.View.VISIBLE, binding.layoutFileSelect.getVisibility());
        File page = new File(dir, "page.html");
        Files.write(page.toPath(), "<html><body>hello page</body></html>".getBytes(StandardCharsets.UTF_8));
        // Tapping the file-selection layout starts a file picker, with an extra that limits it to
        // HTML.
        binding.layoutFileSelect.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals("html", pick.getStringExtra("filter"));
        // receiveResult delivers the picker's answer back to the screen. The list holds one path,
        // in the selected_paths extra the screen reads.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_paths", new java.util.ArrayList<>(java.util.Collections.singletonList(page.getAbsolutePath()))));
        org.robolectric.shadows.ShadowWebView web = shadowOf(binding.webView);
        // The picked file's contents are loaded into the WebView as data, not by URL, and the file
        // name becomes the hint text.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("hello page"));
        assertEquals("page.html", binding.tvFileHint.getText().toString());
        // The host has no page engine: the client callbacks the page load would give are made here
        web.getWebChromeClient().onProgressChanged(binding.webView, 60);
        assertEquals("正在加载网页 60%...", binding.tvProgressText.getText().toString());
        // The bar animates to its new value: let it end, so no animation outlives the test
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        web.getWebViewClient().onPageFinished(binding.webView, null);
        // Convert is enabled only after the page reports it has finished loading.
        assertTrue(binding.btnConvert.isEnabled());
        // Nor has it the framework's native PDF writer, so the snapshot ends on the screen's failure path
        binding.btnConvert.performClick();
        assertEquals("转换失败，请重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the failure toast, the button is enabled again so the user can retry, and no
        // result screen is started.
        assertTrue(binding.btnConvert.isEnabled());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void htmlScreenOpenedWithAPickedFileShowsTheFile() throws Exception {
        File page = new File(dir, "page.html");
        Files.write(page.toPath(), "<html><body>hello page</body></html>".getBytes(StandardCharsets.UTF_8));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity.class)
                .putExtra("extra_preselected_path", page.getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity.class, open).setup().get();
        app.ui.binding2.HtmlToPdfBinding binding = com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity.bindingOf(screen);
        // With a preselected file, the screen opens in file mode, so the URL input is hidden.
        assertEquals(android.view.View.VISIBLE, binding.layoutFileSelect.getVisibility());
        assertEquals(android.view.View.GONE, binding.urlInput.getVisibility());
        // The exact file contents are loaded into the WebView, unchanged.
        assertEquals("<html><body>hello page</body></html>", shadowOf(binding.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anUnreadablePdfEndsWithTheFailureToastAndNoResult() throws Exception {
        File broken = new File(dir, "broken.pdf");
        Files.write(broken.toPath(), "not a pdf".getBytes(StandardCharsets.UTF_8));
        // The processing screen is started directly with an unparsable PDF and no tool id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocConvertProcessingActivity.class)
                .putExtra("mode", "pdf_to_txt")
                .putExtra("input_path", broken.getAbsolutePath())
                .putExtra("output_path", new File(dir, "never.txt").getAbsolutePath());
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, intent).setup().get();
        // On failure the screen is not waited on to finish. The test waits for the toast instead,
        // since that is what this path produces.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("转换失败，请重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The output file is never created when reading the input fails.
        assertTrue(!new File(dir, "never.txt").exists());
    }
}
