/*
 * Robolectric tests for the conversion flow. A tool screen opened with extra_preselected_path
 * starts DocConvertProcessingActivity with a mode extra. The processing screen then finishes and
 * starts DocConvertResultActivity with tool_id and output_path, and the output is read back with
 * PdfBox or as text. The result-screen tests cover saving into the folder from
 * FileUtils.getToolOutputDir, renaming, preview, share, delete and the export record; some start
 * that screen directly through textResult. waitFor, tap, renameTo and latestDialog are shared
 * helpers.
 */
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

import app.ui.binding2.DocConvertResultBinding;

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
        // Up to 600 rounds of idling plus a 50 ms sleep, about 30 seconds in all; a condition that
        // never holds ends in a "timed out" failure rather than a hang.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Extracts the text of one page, numbered from 1 as PDFTextStripper counts, by setting start
     * and end to the same page.
     */
    static String text(PDDocument doc, int page) throws Exception {
        com.tom_roush.pdfbox.text.PDFTextStripper stripper = new com.tom_roush.pdfbox.text.PDFTextStripper();
        stripper.setStartPage(page);
        stripper.setEndPage(page);
        return stripper.getText(doc);
    }

    @Test
    public void txtToPdfLaysOutEveryLineFromTheTxtScreen() throws Exception {
        File input = new File(dir, "notes.txt");
        // Three lines, the second starting with a tab, so one line has leading whitespace.
        Files.write(input.toPath(), "first line\n\tindented line\nthird line\n".getBytes(StandardCharsets.UTF_8));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.class)
                .putExtra("extra_preselected_path", input.getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.TxtToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.class, open).setup().get();
        binding.TxtToPdfBinding binding = com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.bindingOf(screen);
        // The detail label ends with the line-count suffix once the file has been read; convert is
        // clicked only after that.
        waitFor(() -> binding.tvFileDetail.getText().toString().endsWith("行"));
        assertEquals("notes.txt", binding.tvFileName.getText().toString());

        binding.btnConvert.performClick();
        // The tool screen only starts the processing screen, so the test builds that activity
        // itself from the captured intent.
        Intent processing = shadowOf(screen).getNextStartedActivity();
        assertEquals("txt_to_pdf", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocConvertResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("doc_txt_to_pdf", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            // The three short lines fit on a single page.
            assertEquals(1, out.getNumberOfPages());
            String text = text(out, 1);
            // The extracted text is the assert message, so a failure shows what was written.
            assertTrue(text, text.contains("first line") && text.contains("indented line") && text.contains("third line"));
        }
    }

    @Test
    public void wordToPdfWritesTheParagraphsFromTheWordScreen() throws Exception {
        File input = new File(dir, "letter.docx");
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument();
             java.io.FileOutputStream stream = new java.io.FileOutputStream(input)) {
            // Two paragraphs of one run each, written as a .docx with Apache POI.
            doc.createParagraph().createRun().setText("Dear reader");
            doc.createParagraph().createRun().setText("second paragraph");
            doc.write(stream);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.WordToPdfActivity.class)
                .putExtra("extra_preselected_path", input.getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.WordToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.WordToPdfActivity.class, open).setup().get();
        binding.WordToPdfBinding binding = (binding.WordToPdfBinding) screen.getBinding();
        // The Word screen shows its format prefix as soon as setup ends, so no wait is used here.
        assertTrue(binding.tvFileDetail.getText().toString().startsWith("DOCX格式 · "));

        binding.btnConvert.performClick();
        Intent processing = shadowOf(screen).getNextStartedActivity();
        assertEquals("word_to_pdf", processing.getStringExtra("mode"));
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, processing).setup().get();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_word_to_pdf", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            String text = text(out, 1);
            assertTrue(text, text.contains("Dear reader") && text.contains("second paragraph"));
        }
    }
    @Test
    public void processingScreenCardsShowTheInputFileAndTheOutputFormat() throws Exception {
        File input = new File(dir, "card.txt");
        Files.write(input.toPath(), "one line\n".getBytes(StandardCharsets.UTF_8));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.class)
                .putExtra("extra_preselected_path", input.getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.TxtToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.class, open).setup().get();
        waitFor(() -> com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.bindingOf(screen).tvFileDetail.getText().toString().endsWith("行"));
        com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.bindingOf(screen).btnConvert.performClick();
        DocConvertProcessingActivity activity = Robolectric.buildActivity(DocConvertProcessingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        databinding.DocConvertProcessingBinding binding = (databinding.DocConvertProcessingBinding) activity.getBinding();

        binding.cardInputFormat.performClick();
        // The input card's dialog object is held so its state can still be checked after
        // progressDialog points at another dialog.
        android.app.Dialog inputInfo = activity.progressDialog;
        String message = ((android.widget.TextView) inputInfo.findViewById(android.R.id.message)).getText().toString();
        // "one line\n" is 9 bytes in UTF-8, hence 9B. The path that follows depends on the
        // directory, so only the prefix is checked.
        assertTrue(message, message.startsWith("文件名称: card.txt\n文件格式: TXT\n文件大小: 9B\n文件路径: "));

        // The output card's dialog takes the place of the input card's: one info dialog at a time.
        binding.cardOutputFormat.performClick();
        assertTrue(!inputInfo.isShowing() && activity.progressDialog.isShowing());
        message = ((android.widget.TextView) activity.progressDialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.endsWith("输出格式: PDF\n格式说明: 便携式文档格式，适用于跨平台阅读、打印和归档"));
    }
    /** The last dialog the screen showed (the result screen's dialogs are AppCompat's). */
    static androidx.appcompat.app.AlertDialog latestDialog() {
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The result screen as the processing screen opens it for a PDF-to-text output holding this text. */
    static org.robolectric.android.controller.ActivityController<DocConvertResultActivity> textResult(File output, String text) throws Exception {
        // The output file holds the text before the screen starts, so the screen works on a real
        // file.
        Files.write(output.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Intent resultIntent = new Intent(RuntimeEnvironment.getApplication(), DocConvertResultActivity.class)
                .putExtra("output_path", output.getAbsolutePath()).putExtra("tool_id", "doc_pdf_to_txt");
        // Returns the controller rather than the activity, so a caller can recreate it.
        return Robolectric.buildActivity(DocConvertResultActivity.class, resultIntent).setup();
    }

    /** Types this name into the open rename dialog and confirms it. */
    static void renameTo(String name) {
        // The rename dialog's custom view slot holds the EditText as its first child.
        androidx.appcompat.app.AlertDialog rename = latestDialog();
        ((android.widget.EditText) ((android.view.ViewGroup) rename.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A finger's tap (down and up), which only a clickable view takes. */
    static void tap(android.view.View view) {
        // Down and up share down time 0, with the up at time 10; idling afterwards runs the
        // main-thread work the click queued.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void resultScreenSavesRenamesOpensAndDeletesTheConvertedPdf() throws Exception {
        File input = new File(dir, "minutes.txt");
        Files.write(input.toPath(), "agreed items\n".getBytes(StandardCharsets.UTF_8));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.class)
                .putExtra("extra_preselected_path", input.getAbsolutePath());
        com.brisabex.offline.document.ui.pdf.TxtToPdfActivity screen = Robolectric.buildActivity(com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.class, open).setup().get();
        waitFor(() -> com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.bindingOf(screen).tvFileDetail.getText().toString().endsWith("行"));
        com.brisabex.offline.document.ui.pdf.TxtToPdfActivity.bindingOf(screen).btnConvert.performClick();
        DocConvertProcessingActivity processing = Robolectric.buildActivity(DocConvertProcessingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> processing.isFinishing());
        Intent resultIntent = shadowOf(processing).getNextStartedActivity();
        File converted = new File(resultIntent.getStringExtra("output_path"));
        DocConvertResultActivity result = Robolectric.buildActivity(DocConvertResultActivity.class, resultIntent).setup().get();
        DocConvertResultBinding binding = (DocConvertResultBinding) result.getBinding();

        // Save moves the output into the tool's folder.
        binding.btnSave.performClick();
        File saved = new File(app.files.FileUtils.getToolOutputDir(result, "doc_txt_to_pdf"), converted.getName());
        // The save is awaited through its toast rather than checked at once.
        waitFor(() -> "已保存".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.exists() && !converted.exists());

        // Rename keeps the folder and the extension.
        binding.actionRename.performClick();
        // The spaces are trimmed and the .pdf extension is added back, so " minutes final "
        // becomes "minutes final.pdf" in the same folder.
        renameTo(" minutes final ");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        File renamed = new File(saved.getParentFile(), "minutes final.pdf");
        assertTrue(renamed.exists() && !saved.exists());
        assertEquals("minutes final.pdf", binding.tvFileName.getText().toString());

        // Open shows the saved PDF's pages in the PDF preview.
        binding.actionPreview.performClick();
        Intent previewIntent = shadowOf(result).getNextStartedActivity();
        assertEquals(renamed.getAbsolutePath(), previewIntent.getStringExtra("file_path"));
        com.brisabex.offline.document.ui.preview.PdfPreviewActivity preview = Robolectric.buildActivity(com.brisabex.offline.document.ui.preview.PdfPreviewActivity.class, previewIntent).setup().get();
        waitFor(() -> preview.getBinding().viewpager.getAdapter() != null);
        // The one-line conversion shows as page 1 of 1.
        assertEquals("1 / 1", preview.getBinding().tvPageInfo.getText().toString());

        // Delete asks first, then removes the file and leaves.
        binding.actionDelete.performClick();
        // The positive button of the confirmation dialog carries out the delete.
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!renamed.exists() && result.isFinishing());
    }

    @Test
    public void resultScreenKeepsTheOutputWhenTheCopyOrTheRenameMeetsATakenName() throws Exception {
        File output = new File(dir, "summary.txt");
        DocConvertResultActivity result = textResult(output, "key points\n").get();
        DocConvertResultBinding binding = (DocConvertResultBinding) result.getBinding();
        // A folder of the output's name in the tool folder makes the copy fail: a message, not a crash.
        File toolDir = app.files.FileUtils.getToolOutputDir(result, "doc_pdf_to_txt");
        // A directory named summary.txt, holding a file so that it is not empty, sits where the
        // copy would go.
        File taken = new File(new File(toolDir, "summary.txt"), "kept.txt");
        assertTrue(taken.getParentFile().mkdirs() && taken.createNewFile());
        tap(binding.btnSave);
        // The toast reports the failure, and both the unsaved output and the blocking folder
        // remain.
        waitFor(() -> "保存失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(output.exists() && taken.exists());

        // Once saved, a rename to another file's name leaves both files as they were.
        assertTrue(taken.delete() && taken.getParentFile().delete());
        // notes.txt is the taken name; renaming to "notes" targets it once the .txt extension is
        // added.
        File other = new File(toolDir, "notes.txt");
        Files.write(other.toPath(), "other file\n".getBytes(StandardCharsets.UTF_8));
        tap(binding.btnSave);
        waitFor(() -> "已保存".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        binding.actionRename.performClick();
        renameTo("notes");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The other file's content is unchanged and the saved output keeps its old name.
        assertEquals("other file\n", new String(Files.readAllBytes(other.toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(toolDir, "summary.txt").exists());
    }

    @Test
    public void resultScreenKeepsTheUnsavedOutputThroughARotation() throws Exception {
        File output = new File(dir, "turned.txt");
        // recreate runs the activity through a configuration change; the unsaved output must still
        // exist and the new instance must stay open.
        DocConvertResultActivity result = textResult(output, "turned text\n").recreate().get();
        assertTrue(output.exists() && !result.isFinishing());
    }

    @Test
    public void resultScreenRenameMovesTheExportRecordToTheNewName() throws Exception {
        File output = new File(dir, "agenda.txt");
        DocConvertResultActivity result = textResult(output, "agenda items\n").get();
        DocConvertResultBinding binding = (DocConvertResultBinding) result.getBinding();
        binding.btnSave.performClick();
        waitFor(() -> "已保存".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        binding.actionRename.performClick();
        renameTo("agenda final");
        File toolDir = app.files.FileUtils.getToolOutputDir(result, "doc_pdf_to_txt");
        // Room takes no query on the main thread; the database outlives a test, so other records stay.
        java.util.function.Supplier<String> records = () -> java.util.concurrent.CompletableFuture.supplyAsync(() -> com.brisabex.offline.data.AppDatabase.lock
                .getInstance(result).getExportRecordDao().getAllRecords().toString()).join();
        // Records are matched by their string form. The comma after filePath stops a longer path
        // that shares the same prefix from matching.
        waitFor(() -> records.get().contains("filePath=" + new File(toolDir, "agenda final.txt").getAbsolutePath() + ","));
        // The old path must be absent from the records, so the record was moved rather than
        // copied.
        assertTrue(records.get(), !records.get().contains("filePath=" + new File(toolDir, "agenda.txt").getAbsolutePath() + ","));
    }

    @Test
    public void resultScreenOpensAWordOutputInTheDocumentPreview() throws Exception {
        File output = new File(dir, "report.docx");
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument();
             java.io.FileOutputStream stream = new java.io.FileOutputStream(output)) {
            doc.createParagraph().createRun().setText("quarterly figures");
            doc.write(stream);
        }
        // The extras the processing screen hands over after PDF to Word.
        Intent resultIntent = new Intent(RuntimeEnvironment.getApplication(), DocConvertResultActivity.class)
                .putExtra("output_path", output.getAbsolutePath()).putExtra("tool_id", "doc_pdf_to_word");
        DocConvertResultActivity result = Robolectric.buildActivity(DocConvertResultActivity.class, resultIntent).setup().get();
        DocConvertResultBinding binding = (DocConvertResultBinding) result.getBinding();
        // Share stays dimmed and does not take a tap until the output is saved.
        tap(binding.actionShare);
        assertEquals(null, shadowOf(result).getNextStartedActivity());
        binding.btnSave.performClick();
        waitFor(() -> "已保存".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        tap(binding.actionShare);
        // The started intent wraps the SEND intent in EXTRA_INTENT, as a chooser does, and the
        // file's URI goes in EXTRA_STREAM.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("report.docx"));

        binding.actionPreview.performClick();
        Intent previewIntent = shadowOf(result).getNextStartedActivity();
        // A .docx output opens in RenbeTecActivity instead of the PDF preview.
        assertEquals(com.brisabex.offline.document.ui.preview.RenbeTecActivity.class.getName(), previewIntent.getComponent().getClassName());
        com.brisabex.offline.document.ui.preview.RenbeTecActivity preview = Robolectric.buildActivity(com.brisabex.offline.document.ui.preview.RenbeTecActivity.class, previewIntent).setup().get();
        // Waits for the content text to appear, then looks for the paragraph written above.
        waitFor(() -> com.brisabex.offline.document.ui.preview.RenbeTecActivity.bindingOf(preview).tvContent.getText().length() > 0);
        String text = com.brisabex.offline.document.ui.preview.RenbeTecActivity.bindingOf(preview).tvContent.getText().toString();
        assertTrue(text, text.contains("quarterly figures"));
    }
}
