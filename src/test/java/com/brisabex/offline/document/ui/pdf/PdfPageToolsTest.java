/*
 * Runs the watermark, rotate, extract, delete, organize, merge, page-number and split screens on
 * multi-page PDFs from the shared helpers, whose pages carry a "Page n" heading. Each test taps
 * the controls, waits for the activity to finish and takes output_path and tool_id from the next
 * started intent. It then checks the page count, rotation or extracted text page by page. Merge
 * and split pass through a processing activity and a result screen, which the test builds by hand
 * from each started intent, before pressing save and checking the tool's output folder.
 */
package com.brisabex.offline.document.ui.pdf;

import static com.brisabex.offline.document.ui.pdf.PdfPagesJobsTest.makePdf;
import static com.brisabex.offline.document.ui.pdf.PdfPagesJobsTest.open;
import static com.brisabex.offline.document.ui.pdf.PdfPagesJobsTest.text;
import static com.brisabex.offline.document.ui.pdf.PdfPagesJobsTest.waitFor;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The PDF page tools (watermark, rotate, extract, ...) run from their screens on PDFs written here; output read back with PdfBox. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfPageToolsTest {

    private File dir;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void watermarkTilesTheTextOverEveryPage() throws Exception {
        File input = makePdf(new File(dir, "draft.pdf"), 2);
        PdfWatermarkActivity activity = open(PdfWatermarkActivity.class, input);
        databinding.ActivityPdfWatermarkBinding binding = PdfWatermarkActivity.bindingOf(activity);
        // Confirm becoming enabled is the signal that the screen is ready for input.
        waitFor(() -> binding.btnConfirm.isEnabled());

        binding.chipTemplate2.performClick();
        // The text set after the template chip is what the test expects on every page.
        binding.etWatermarkText.setText("DRAFT");
        binding.sliderFontSize.setValue(30);
        binding.btnConfirm.performClick();
        waitFor(() -> activity.isFinishing());

        // Each tool screen reports through the next started intent: tool_id names the tool and
        // output_path the written file.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_watermark", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            // The page count is unchanged; the watermark only adds content.
            assertEquals(2, out.getNumberOfPages());
            // text() takes 1-based page numbers; page 2 must keep its own heading beneath the
            // watermark.
            assertTrue(text(out, 1).contains("DRAFT"));
            assertTrue(text(out, 2).contains("DRAFT") && text(out, 2).contains("Page 2"));
        }
    }

    @Test
    public void rotateTurnsOnlyTheTappedPage() throws Exception {
        File input = makePdf(new File(dir, "turn.pdf"), 3);
        PdfRotateActivity activity = open(PdfRotateActivity.class, input);
        app.ui.binding2.RotateActivityBinding binding = PdfRotateActivity.bindingOf(activity);
        waitFor(() -> binding.btnConfirm.isEnabled());

        androidx.recyclerview.widget.RecyclerView grid = binding.rvPages;
        // The grid is filled asynchronously, so the test waits until the second cell has a holder.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping position 1 selects page 2, and the stat line counts 1 of 3.
        assertEquals("已选 1/3 页", binding.tvPageStat.getText().toString());
        binding.btnRotateCw.performClick();
        binding.btnConfirm.performClick();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_rotate_page", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(0, out.getPage(0).getRotation());
            // Only the selected page turns clockwise, its rotation becoming 90 while pages 1 and 3
            // stay at 0.
            assertEquals(90, out.getPage(1).getRotation());
            assertEquals(0, out.getPage(2).getRotation());
        }
    }

    @Test
    public void extractCopiesTheTypedPagesInTheirOrder() throws Exception {
        File input = makePdf(new File(dir, "pick.pdf"), 4);
        PdfExtractActivity activity = open(PdfExtractActivity.class, input);
        app.ui.binding2.PdfExtractBinding binding = PdfExtractActivity.binding(activity);
        waitFor(() -> binding.btnStartExtract.isEnabled());

        // Tab 1 is the range mode, which reveals the range field.
        binding.tabExtractMode.selectTab(binding.tabExtractMode.getTabAt(1));
        assertEquals(android.view.View.VISIBLE, binding.layoutModeRange.getVisibility());
        // Parsed as page 4, then the range 2-1; the output order 4, 1, 2 shows that a backwards
        // range still comes out ascending.
        binding.etPageRanges.setText("4, 2-1");
        binding.btnStartExtract.performClick();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_extract_page", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            // Three pages come out for three page numbers typed.
            assertEquals(3, out.getNumberOfPages());
            assertTrue(text(out, 1).contains("Page 4"));
            assertTrue(text(out, 2).contains("Page 1"));
            assertTrue(text(out, 3).contains("Page 2"));
        }
    }

    @Test
    public void deleteDropsTheTappedPagesOnly() throws Exception {
        File input = makePdf(new File(dir, "trim.pdf"), 4);
        PdfDeletePagesActivity activity = open(PdfDeletePagesActivity.class, input);
        app.ui.binding2.DeletePagesBinding binding = PdfDeletePagesActivity.bindingOf(activity);
        waitFor(() -> binding.btnConfirmDelete.isEnabled());

        androidx.recyclerview.widget.RecyclerView grid = binding.rvPages;
        waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
        // Positions 1 and 3 are pages 2 and 4; the stat line then counts 2 to delete and 2 left.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("待删除 2 页 · 剩余 2 页", binding.tvPageStat.getText().toString());
        binding.btnConfirmDelete.performClick();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_delete_page", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(2, out.getNumberOfPages());
            // Pages 1 and 3 survive in their original order.
            assertTrue(text(out, 1).contains("Page 1"));
            assertTrue(text(out, 2).contains("Page 3"));
        }
    }

    @Test
    public void organizeWritesThePagesInTheNewOrder() throws Exception {
        File input = makePdf(new File(dir, "order.pdf"), 3);
        PdfOrganizeActivity activity = open(PdfOrganizeActivity.class, input);
        app.ui.binding2.OrganizePagesBinding binding = PdfOrganizeActivity.binding(activity);
        waitFor(() -> binding.btnConfirm.isEnabled() && binding.rvPages.findViewHolderForAdapterPosition(2) != null);

        // Selecting the third page and moving it to the top yields the order 3, 1, 2.
        binding.rvPages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("共 3 页 · 已选 1 页", binding.tvPageStat.getText().toString());
        binding.btnMoveTop.performClick();
        binding.btnConfirm.performClick();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_organize", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(3, out.getNumberOfPages());
            assertTrue(text(out, 1).contains("Page 3"));
            assertTrue(text(out, 2).contains("Page 1"));
            assertTrue(text(out, 3).contains("Page 2"));
        }
    }

    @Test
    public void duplicateCopiesTheTappedPagesWhateverTheTapOrder() throws Exception {
        File input = makePdf(new File(dir, "twice.pdf"), 3);
        PdfOrganizeActivity activity = open(PdfOrganizeActivity.class, input);
        app.ui.binding2.OrganizePagesBinding binding = PdfOrganizeActivity.binding(activity);
        waitFor(() -> binding.btnConfirm.isEnabled() && binding.rvPages.findViewHolderForAdapterPosition(2) != null);

        // Page 3 is tapped before page 1, yet each copy lands right after its original.
        binding.rvPages.findViewHolderForAdapterPosition(2).itemView.performClick();
        binding.rvPages.findViewHolderForAdapterPosition(0).itemView.performClick();
        binding.btnCopyPage.performClick();
        binding.btnConfirm.performClick();
        waitFor(() -> activity.isFinishing());

        try (PDDocument out = PDDocument.load(new File(shadowOf(activity).getNextStartedActivity().getStringExtra("output_path")))) {
            // Three pages plus two copies gives five, in the order 1, 1, 2, 3, 3.
            assertEquals(5, out.getNumberOfPages());
            String[] expected = {"Page 1", "Page 1", "Page 2", "Page 3", "Page 3"};
            for (int i = 0; i < 5; i++) assertTrue(text(out, i + 1).contains(expected[i]));
        }
    }

    @Test
    public void deletingEveryPageAsksFirst() throws Exception {
        File input = makePdf(new File(dir, "all.pdf"), 2);
        PdfDeletePagesActivity activity = open(PdfDeletePagesActivity.class, input);
        app.ui.binding2.DeletePagesBinding binding = PdfDeletePagesActivity.bindingOf(activity);
        waitFor(() -> binding.btnConfirmDelete.isEnabled());
        androidx.recyclerview.widget.RecyclerView grid = binding.rvPages;
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With every page selected, confirm opens an alert instead of starting a job.
        binding.btnConfirmDelete.performClick();

        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Nothing is started until the alert's positive button is pressed.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing());
        // With no page left, the delete job writes an empty file instead of a PDF.
        File out = new File(shadowOf(activity).getNextStartedActivity().getStringExtra("output_path"));
        assertTrue(out.exists());
        assertEquals(0, out.length());
    }

    @Test
    public void mergeJoinsTheFilesInListOrderAndShowsTheResult() throws Exception {
        File first = makePdf(new File(dir, "first.pdf"), 2);
        File dropped = makePdf(new File(dir, "dropped.pdf"), 4);
        File second = makePdf(new File(dir, "second.pdf"), 1);
        // Merge is opened with three preselected paths instead of through open().
        Intent picked = new Intent(RuntimeEnvironment.getApplication(), PdfMergeActivity.class)
                .putStringArrayListExtra("extra_preselected_paths", new java.util.ArrayList<>(java.util.Arrays.asList(first.getAbsolutePath(), dropped.getAbsolutePath(), second.getAbsolutePath())));
        // setup() takes the activity through create, start and resume so its views exist.
        PdfMergeActivity activity = org.robolectric.Robolectric.buildActivity(PdfMergeActivity.class, picked).setup().get();
        databinding.ActivityPdfMergeBinding binding = (databinding.ActivityPdfMergeBinding) activity.getBinding();
        // Waits until the third file's page count, 1, has been read and the second row is bound.
        waitFor(() -> activity.getSelectedFiles().get(2).pageCount == 1 && binding.rvFiles.findViewHolderForAdapterPosition(1) != null);
        ((app.pdf.task.ImageRequestBuilder) binding.rvFiles.findViewHolderForAdapterPosition(1)).binding.removeButton.performClick();
        // Removing row 1 dropped the 4-page file, leaving two files in their first order.
        assertEquals("已选择 2 个文件", binding.tvFileCount.getText().toString());
        binding.btnStartMerge.performClick();

        // Start only launches the processing screen; the test builds it from that intent so that
        // the merge runs.
        Intent next = shadowOf(activity).getNextStartedActivity();
        com.brisabex.offline.document.ui.result.PdfMergeProcessingActivity processing = org.robolectric.Robolectric.buildActivity(com.brisabex.offline.document.ui.result.PdfMergeProcessingActivity.class, next).setup().get();
        waitFor(() -> processing.isFinishing());
        // Processing finishes after starting the result screen, which is built the same way.
        Intent shown = shadowOf(processing).getNextStartedActivity();
        com.brisabex.offline.document.ui.result.MergeResultActivity result = org.robolectric.Robolectric.buildActivity(com.brisabex.offline.document.ui.result.MergeResultActivity.class, shown).setup().get();
        app.ui.binding2.MergeResultBinding shownBinding = com.brisabex.offline.document.ui.result.MergeResultActivity.bindingOf(result);
        waitFor(() -> shownBinding.ivPreview.getVisibility() == android.view.View.VISIBLE);
        // The result screen names the output path that the merge screen asked for.
        assertEquals(new File(next.getStringExtra("output_path")).getName(), shownBinding.tvFilename.getText().toString());
        try (PDDocument out = PDDocument.load(new File(result.outputPath))) {
            assertEquals(3, out.getNumberOfPages());
            // Two pages then one: page 2 comes from the first file and page 3 is the second file's
            // only page, which holds "Page 1" and "of page 1".
            assertTrue(text(out, 2).contains("Page 2") && text(out, 3).contains("Page 1") && text(out, 3).contains("of page 1"));
        }
        // save, after the reward ad, keeps the merged file in the tool's folder
        shownBinding.btnSave.performClick();
        // The button text switching to the saved label marks the end of saving.
        waitFor(() -> "已保存".contentEquals(shownBinding.btnSave.getText()));
        // After saving, outputPath lies in the folder FileUtils gives for the merge tool id.
        assertEquals(app.files.FileUtils.getToolOutputDir(result, "doc_pdf_merge").getAbsolutePath(), new File(result.outputPath).getParent());
        assertTrue(result.saved && new File(result.outputPath).length() > 0);
    }

    @Test
    public void pageNumbersSkipTheFirstPageAndCountTheRest() throws Exception {
        File input = makePdf(new File(dir, "numbered.pdf"), 3);
        PdfPageNumberActivity activity = open(PdfPageNumberActivity.class, input);
        app.ui.binding2.PdfPageNumberBinding binding = activity.getBinding();
        // pageCount reaching 3 shows that the file has been read.
        waitFor(() -> activity.pageCount == 3);
        assertEquals("1 / 3", binding.tvPageIndicator.getText().toString());

        // The x-of-y chip is found by id from the root view; skipping page 1 leaves that page
        // unnumbered.
        binding.root.findViewById(com.ralvonia.decompressionking.R.id.chip_x_of_y).performClick();
        binding.etSkipPages.setText("1");
        binding.btnApply.performClick();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_page_number", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(3, out.getNumberOfPages());
            assertTrue(!text(out, 1).contains("1/2"));
            // Numbering starts after the skipped page and the total counts only numbered pages:
            // page 2 reads 1/2 and page 3 reads 2/2.
            assertTrue(text(out, 2).contains("1/2"));
            assertTrue(text(out, 3).contains("2/2"));
        }
    }

    @Test
    public void splitWritesOneFilePerTypedRangeAndSavesThem() throws Exception {
        File input = makePdf(new File(dir, "parts.pdf"), 4);
        PdfSplitActivity activity = open(PdfSplitActivity.class, input);
        app.ui.binding2.SplitActivityBinding binding = PdfSplitActivity.bindingOf(activity);
        waitFor(() -> binding.btnStartSplit.isEnabled());

        binding.tabSplitMode.selectTab(binding.tabSplitMode.getTabAt(1));
        assertEquals(android.view.View.VISIBLE, binding.layoutModeRange.getVisibility());
        // "3-2, 4" gives two parts; the backwards range is written as pages 2 then 3.
        binding.etPageRanges.setText("3-2, 4");
        binding.btnStartSplit.performClick();

        // Start only launches the processing screen; nothing is split until the test builds it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity processing = org.robolectric.Robolectric.buildActivity(com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity.class, next).setup().get();
        waitFor(() -> processing.isFinishing());
        Intent shown = shadowOf(processing).getNextStartedActivity();
        com.brisabex.offline.document.ui.result.SplitResultActivity result = org.robolectric.Robolectric.buildActivity(com.brisabex.offline.document.ui.result.SplitResultActivity.class, shown).setup().get();
        app.ui.binding2.SplitResultBinding shownBinding = (app.ui.binding2.SplitResultBinding) result.getBinding();
        assertEquals("拆分完成，共生成 2 个文件", shownBinding.tvResultInfo.getText().toString());
        shownBinding.btnSaveAll.performClick();
        // saved turns true once save all has finished.
        waitFor(() -> result.saved);
        // After save all, the first part lies in the folder FileUtils gives for the split tool id.
        assertEquals(app.files.FileUtils.getToolOutputDir(result, "doc_pdf_split"), new File(result.filePaths.get(0)).getParentFile());
        try (PDDocument first = PDDocument.load(new File(result.filePaths.get(0)));
             PDDocument second = PDDocument.load(new File(result.filePaths.get(1)))) {
            // The first part holds pages 2 and 3, and the second holds only page 4.
            assertEquals(2, first.getNumberOfPages());
            assertTrue(text(first, 1).contains("Page 2") && text(first, 2).contains("Page 3"));
            assertEquals(1, second.getNumberOfPages());
            assertTrue(text(second, 1).contains("Page 4"));
        }
    }

    @Test
    public void splitRefusesRangesOutsideTheFile() throws Exception {
        File input = makePdf(new File(dir, "short.pdf"), 3);
        PdfSplitActivity activity = open(PdfSplitActivity.class, input);
        app.ui.binding2.SplitActivityBinding binding = PdfSplitActivity.bindingOf(activity);
        waitFor(() -> binding.btnStartSplit.isEnabled());

        binding.tabSplitMode.selectTab(binding.tabSplitMode.getTabAt(1));
        // "0" is below page 1, "2-5" runs past page 3 and "x" is not a number, so the input is
        // refused.
        binding.etPageRanges.setText("0, 2-5, x");
        binding.btnStartSplit.performClick();
        // The whole input is refused with one toast rather than splitting its valid parts.
        assertEquals("页码范围格式无效", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No processing screen is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
