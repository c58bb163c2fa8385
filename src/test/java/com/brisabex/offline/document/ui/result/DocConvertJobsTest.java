package com.brisabex.offline.document.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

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

/** The document conversions run through the processing screen, started with the extras their tool screens put; outputs read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocConvertJobsTest {

    private File dir;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (the conversion hops between IO and main). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String text(PDDocument doc, int page) throws Exception {
        com.tom_roush.pdfbox.text.PDFTextStripper stripper = new com.tom_roush.pdfbox.text.PDFTextStripper();
        stripper.setStartPage(page);
        stripper.setEndPage(page);
        return stripper.getText(doc);
    }

    /** Starts the processing screen as TxtToPdfClickListener/WordToPdfClickListener do and waits for the result screen. */
    private Intent convert(String mode, String inputFormat, File input, File output, String toolId) throws Exception {
        output.getParentFile().mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocConvertProcessingActivity.class)
                .putExtra("mode", mode)
                .putExtra("source_name", input.getName())
                .putExtra("input_format", inputFormat)
                .putExtra("output_format", "PDF")
                .putExtra("input_path", input.getAbsolutePath())
                .putExtra("output_path", output.getAbsolutePath())
                .putExtra("tool_id", toolId);
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, intent).setup().get();
        waitFor(() -> activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void txtToPdfLaysOutEveryLine() throws Exception {
        File input = new File(dir, "notes.txt");
        Files.write(input.toPath(), "first line\n\tindented line\nthird line\n".getBytes(StandardCharsets.UTF_8));
        File output = new File(dir, "out/notes.pdf");

        Intent result = convert("txt_to_pdf", "TXT", input, output, "doc_txt_to_pdf");
        assertEquals(DocConvertResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("doc_txt_to_pdf", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(1, out.getNumberOfPages());
            String text = text(out, 1);
            assertTrue(text, text.contains("first line") && text.contains("indented line") && text.contains("third line"));
        }
    }

    @Test
    public void wordToPdfWritesTheParagraphs() throws Exception {
        File input = new File(dir, "letter.docx");
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument();
             java.io.FileOutputStream stream = new java.io.FileOutputStream(input)) {
            doc.createParagraph().createRun().setText("Dear reader");
            doc.createParagraph().createRun().setText("second paragraph");
            doc.write(stream);
        }
        File output = new File(dir, "out/letter.pdf");

        Intent result = convert("word_to_pdf", "WORD", input, output, "doc_word_to_pdf");
        assertEquals("doc_word_to_pdf", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            String text = text(out, 1);
            assertTrue(text, text.contains("Dear reader") && text.contains("second paragraph"));
        }
    }
}
