/*
 * Robolectric tests that open the crop, redact, sign and compare screens on PDFs built with
 * PdfPagesJobsTest.makePdf and drive them with clicks and synthetic touch drags. A finishing tool
 * starts a next activity whose intent carries tool_id and output_path. The tests load that path
 * with PdfBox and check crop boxes, pixels, text or content-stream operands against the ratios
 * read from the screen before confirming. The sign tests replace the platform PdfRenderer with the
 * PdfBoxRenderer shadow declared here, and tokens, isOperator and number read a page's content
 * stream for them.
 */
package com.brisabex.offline.document.ui.pdf;

import static com.brisabex.offline.document.ui.pdf.PdfPagesJobsTest.makePdf;
import static com.brisabex.offline.document.ui.pdf.PdfPagesJobsTest.open;
import static com.brisabex.offline.document.ui.pdf.PdfPagesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The PDF tools drawn on a page (crop, sign, redact) and compare, run from their screens on PDFs written here; output read back with PdfBox. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfDrawToolsTest {

    /**
     * The application cache directory, where most inputs are written; the compare tests write to
     * external storage instead.
     */
    private File dir;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // PdfBox on Android needs its resource loader initialised with a context before any
        // document is loaded or written.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    /** Presses at (x, y) on the view, drags by (dx, dy) and lifts, as a finger does. */
    static void drag(View view, float x, float y, float dx, float dy) {
        // All four events share the down time t, with event times 10 ms apart, and the move is
        // split in two so the view sees a midpoint. For example, x 100 with dx 60 gives moves at
        // 130 and 160 and the lift at 160.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void cropSetsTheDrawnBoxAsTheShownPagesCropBox() throws Exception {
        File input = makePdf(new File(dir, "wide.pdf"), 2);
        PdfCropActivity activity = open(PdfCropActivity.class, input);
        app.ui.binding2.PdfCropBinding binding = PdfCropActivity.bindingOf(activity);
        PdfCropOverlayView overlay = binding.cropOverlay;
        // Until the preview is laid out the overlay has no width and an empty crop rectangle, so
        // the test waits for all three conditions before it reads cropRect.
        waitFor(() -> binding.layoutPreview.getVisibility() == View.VISIBLE && overlay.getWidth() > 0 && !overlay.cropRect.isEmpty());
        assertEquals("1 / 2", binding.tvPageIndicator.getText().toString());

        // the top-left handle dragged in and down, then the whole box moved up
        drag(overlay, overlay.cropRect.left, overlay.cropRect.top, 60, 90);
        drag(overlay, overlay.cropRect.centerX(), overlay.cropRect.centerY(), 0, -20);
        // getCropRatios gives the box as fractions of the overlay; it is read before confirming so
        // the asserts compare the output with what was on screen.
        RectF drawn = overlay.getCropRatios();
        binding.btnConfirm.performClick();
        waitFor(() -> activity.isFinishing());

        // The finishing crop screen starts the next activity, and that intent's extras name the
        // tool and the written file.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_crop", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            PDRectangle media = out.getPage(0).getMediaBox();
            PDRectangle crop = out.getPage(0).getCropBox();
            // Screen ratios grow downward from the top, while PDF coordinates grow upward from the
            // bottom, so a top ratio maps to the upper-right Y through 1 - top. For example, top
            // 0.1 on a 792-point page gives 712.8; the 0.5-point tolerance absorbs rounding.
            assertEquals(drawn.left * media.getWidth(), crop.getLowerLeftX(), 0.5f);
            assertEquals(drawn.right * media.getWidth(), crop.getUpperRightX(), 0.5f);
            assertEquals((1 - drawn.top) * media.getHeight(), crop.getUpperRightY(), 0.5f);
            assertEquals((1 - drawn.bottom) * media.getHeight(), crop.getLowerLeftY(), 0.5f);
            // only the page on screen is cropped
            assertEquals(out.getPage(1).getMediaBox().getHeight(), out.getPage(1).getCropBox().getHeight(), 0.01f);
        }
    }

    @Test
    public void cropWithApplyAllGivesEveryPageTheShownBox() throws Exception {
        File input = makePdf(new File(dir, "all.pdf"), 3);
        PdfCropActivity activity = open(PdfCropActivity.class, input);
        app.ui.binding2.PdfCropBinding binding = PdfCropActivity.bindingOf(activity);
        PdfCropOverlayView overlay = binding.cropOverlay;
        waitFor(() -> binding.layoutPreview.getVisibility() == View.VISIBLE && overlay.getWidth() > 0 && !overlay.cropRect.isEmpty());

        // Only the bottom-right handle moves, 80 left and 50 up, so right and bottom are the edges
        // checked below.
        drag(overlay, overlay.cropRect.right, overlay.cropRect.bottom, -80, -50);
        RectF drawn = overlay.getCropRatios();
        // Apply-all is switched on before confirming, and the loop expects the same right and
        // bottom edges on all three pages.
        binding.btnApplyAll.performClick();
        binding.btnConfirm.performClick();
        waitFor(() -> activity.isFinishing());

        try (PDDocument out = PDDocument.load(new File(shadowOf(activity).getNextStartedActivity().getStringExtra("output_path")))) {
            for (int page = 0; page < 3; page++) {
                PDRectangle crop = out.getPage(page).getCropBox();
                // 612 and 792 are used as each page's width and height in points, matching the
                // media box the first crop test reads.
                assertEquals(drawn.right * 612, crop.getUpperRightX(), 0.5f);
                assertEquals((1 - drawn.bottom) * 792, crop.getLowerLeftY(), 0.5f);
            }
        }
    }

    @Test
    public void cropWithApplyAllKeepsTheBoxDrawnUnderALockedRatioOnTheNextPage() throws Exception {
        PdfCropActivity activity = open(PdfCropActivity.class, makePdf(new File(dir, "square.pdf"), 2));
        app.ui.binding2.PdfCropBinding binding = PdfCropActivity.bindingOf(activity);
        PdfCropOverlayView overlay = binding.cropOverlay;
        waitFor(() -> binding.layoutPreview.getVisibility() == View.VISIBLE && overlay.getWidth() > 0 && !overlay.cropRect.isEmpty());
        // The 1:1 ratio lock and apply-all are both set before the drag, so the box drawn under
        // the lock is the one carried to the next page.
        binding.chipGroupMode.check(com.ralvonia.decompressionking.R.id.chip_ratio_1_1);
        binding.btnApplyAll.performClick();
        // Pulls the bottom-right corner in by 80 on both axes, an equal change that fits the
        // square lock.
        drag(overlay, overlay.cropRect.right, overlay.cropRect.bottom, -80, -80);
        RectF drawn = overlay.getCropRatios();

        binding.btnNextPage.performClick();
        // Idling the main looper runs whatever the page switch queued before the indicator and the
        // overlay are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2 / 2", binding.tvPageIndicator.getText().toString());
        // Only the left and bottom ratios are compared, within 0.001, on the second page's
        // overlay.
        assertEquals(drawn.left, overlay.getCropRatios().left, 0.001f);
        assertEquals(drawn.bottom, overlay.getCropRatios().bottom, 0.001f);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void redactFillsTheDrawnBoxOverTheText() throws Exception {
        File input = makePdf(new File(dir, "secret.pdf"), 2);
        PdfRedactActivity activity = open(PdfRedactActivity.class, input);
        app.ui.binding2.RedactBinding binding = PdfRedactActivity.bindingOf(activity);
        RedactDrawView board = binding.redactDrawView;
        waitFor(() -> binding.layoutPreview.getVisibility() == View.VISIBLE && board.getWidth() > 0);

        // a box dragged over the first page's heading "Page 1" (text at x 40, baseline 740 of 612 x 792)
        float w = board.getWidth(), h = board.getHeight();
        // Sizes are ratios of the board. The box starts 3 % in from the top-left and spans 30 % of
        // the width and 7 % of the height. If the board has the page's proportions, that is about
        // x 18 to 202 and 24 to 79 points from the top, which covers the heading 52 points below
        // the top.
        drag(board, 0.03f * w, 0.03f * h, 0.30f * w, 0.07f * h);
        // One drag yields one rectangle; getRatioRects returns it as fractions of the board, to be
        // compared with the output image.
        assertEquals(1, board.redactRects.size());
        RectF box = board.getRatioRects().get(0);
        binding.btnApply.performClick();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_redact", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            // the first page is now a picture of itself with the box burned in black: the text under it is gone
            assertTrue(!PdfPagesJobsTest.text(out, 1).contains("Page 1"));
            com.tom_roush.pdfbox.pdmodel.PDResources resources = out.getPage(0).getResources();
            android.graphics.Bitmap picture = ((com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getImage();
            // Native graphics mode gives real pixels. The page's first XObject is taken as the
            // page picture and sampled at the box centre, which must be opaque black 0xFF000000. A
            // point at 90 % across and 5 % down, outside the box, must stay opaque white
            // 0xFFFFFFFF.
            assertEquals(0xFF000000, picture.getPixel((int) (box.centerX() * picture.getWidth()), (int) (box.centerY() * picture.getHeight())));
            assertEquals(0xFFFFFFFF, picture.getPixel((int) (0.9f * picture.getWidth()), (int) (0.05f * picture.getHeight())));
            // the second page has no box and keeps its text
            assertTrue(PdfPagesJobsTest.text(out, 2).contains("Page 2"));
        }
    }

    @Test
    public void redactWithNothingMarkedStartsNoJob() throws Exception {
        File input = makePdf(new File(dir, "plain.pdf"), 1);
        PdfRedactActivity activity = open(PdfRedactActivity.class, input);
        app.ui.binding2.RedactBinding binding = PdfRedactActivity.bindingOf(activity);
        waitFor(() -> binding.layoutPreview.getVisibility() == View.VISIBLE);

        // With nothing marked, the click only shows a toast. The button stays enabled and
        // renderJob stays null, so no render started.
        binding.btnApply.performClick();
        assertEquals("请先标记需要脱敏的区域", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(binding.btnApply.isEnabled());
        assertEquals(null, activity.renderJob);
    }

    @Test
    public void compareReportsTheLineAddedOnTheSecondPage() throws Exception {
        // Both versions go to external storage rather than the cache directory and are built the
        // same way, with three pages each.
        File old = makePdf(new File(android.os.Environment.getExternalStorageDirectory(), "v1.pdf"), 3);
        File revised = makePdf(new File(android.os.Environment.getExternalStorageDirectory(), "v2.pdf"), 3);
        try (PDDocument doc = PDDocument.load(revised)) {
            // Appends one line at (40, 60) on the second page (index 1) without touching the
            // existing content, so that line is the only difference between the files.
            try (com.tom_roush.pdfbox.pdmodel.PDPageContentStream content = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(doc, doc.getPage(1), com.tom_roush.pdfbox.pdmodel.PDPageContentStream.AppendMode.APPEND, true)) {
                content.beginText();
                content.setFont(com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 10);
                content.newLineAtOffset(40, 60);
                content.showText("added clause");
                content.endText();
            }
            // The revised document is saved over its own file before the try block closes it.
            doc.save(revised);
        }
        PdfCompareActivity activity = open(PdfCompareActivity.class, old);
        app.ui.binding2.ComparePageBinding binding = activity.getBinding();
        waitFor(() -> binding.tvOldFileInfo.getVisibility() == View.VISIBLE);
        // The old file comes in through the launch intent; the new one is chosen through the
        // picker behind the new-file card.
        PdfPagesJobsTest.pickWithPicker(activity, binding.cardNewFile, revised);
        waitFor(() -> binding.btnCompare.isEnabled());

        binding.btnCompare.performClick();
        waitFor(() -> binding.layoutResult.getVisibility() == View.VISIBLE);
        // The summary must count one addition and no deletions or changes.
        assertEquals("共 1 处差异：新增1 删除0 修改0", binding.tvDiffSummary.getText().toString());
        androidx.recyclerview.widget.RecyclerView list = binding.rvDiffs;
        // Rows bind only after layout, so the test waits for the first view holder before reading
        // it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        app.pdf.task.DiffViewHolder row = (app.pdf.task.DiffViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("第 2 页", row.pageView.getText().toString());
        assertEquals("added clause", row.contentView.getText().toString());
        // tapping the difference shows its page side by side
        row.itemView.performClick();
        assertEquals("2 / 3", binding.tvPageIndicator.getText().toString());
    }


    @Test
    public void compareOfTheSameTextReportsNoDifference() throws Exception {
        File old = makePdf(new File(android.os.Environment.getExternalStorageDirectory(), "same1.pdf"), 2);
        File copy = makePdf(new File(android.os.Environment.getExternalStorageDirectory(), "same2.pdf"), 2);
        PdfCompareActivity activity = open(PdfCompareActivity.class, old);
        app.ui.binding2.ComparePageBinding binding = activity.getBinding();
        waitFor(() -> binding.tvOldFileInfo.getVisibility() == View.VISIBLE);
        PdfPagesJobsTest.pickWithPicker(activity, binding.cardNewFile, copy);
        waitFor(() -> binding.btnCompare.isEnabled());

        binding.btnCompare.performClick();
        // The compare button is enabled again when the run ends. With no differences, only a toast
        // appears and the result layout stays hidden.
        waitFor(() -> binding.btnCompare.isEnabled());
        assertEquals("两份PDF文件内容完全一致，无差异内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, binding.layoutResult.getVisibility());
    }

    /**
     * Replaces PdfRenderer with the PdfBox-based shadow so the sign screen can count and size
     * pages, on a fixed 400 by 800 dp screen with native graphics.
     */
    @Test
    @Config(shadows = {PdfBoxRenderer.class, PdfBoxRenderer.Page.class}, qualifiers = "w400dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void signDrawsTheHandwrittenSignatureOnTheShownPage() throws Exception {
        File input = makePdf(new File(dir, "deal.pdf"), 2);
        PdfSignActivity activity = open(PdfSignActivity.class, input);
        com.ralvonia.decompressionking.databinding.ActivityPdfSignBinding binding = activity.getBinding();
        // Waits for the page indicator and a drawable in the page view; the shadow's render leaves
        // that bitmap unpainted.
        waitFor(() -> "1 / 2".equals(binding.tvPageIndicator.getText().toString()) && binding.ivPdfPage.getDrawable() != null);

        // the signature pad, twice: a stroke drawn with MotionEvents, then "use"; the second is then sized to 40 %
        for (int i = 0; i < 2; i++) {
            signOnThePad(binding);
        }
        assertEquals(2, activity.signatures.size());
        // The slider acts on the last signature added, index 1, and a value of 40 gives it a width
        // ratio of 0.4.
        binding.sliderSignSize.setValue(40f);
        app.pdf.task.SignItem placed = activity.signatures.get(1);
        assertEquals(0.4f, placed.widthRatio, 0.001f);

        binding.btnApplySign.performClick();
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_sign", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            java.util.List<Object> tokens = tokens(out.getPage(0));
            // Walks back from the last token to the last Do operator, which paints the last image
            // drawn on the page; the token just before Do is that image's resource name.
            int draw = tokens.size() - 1;
            while (!isOperator(tokens.get(draw), "Do")) draw--;
            com.tom_roush.pdfbox.cos.COSName name = (com.tom_roush.pdfbox.cos.COSName) tokens.get(draw - 1);
            com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject image = (com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject) out.getPage(0).getResources().getXObject(name);
            assertEquals(placed.bitmap.getWidth(), image.getWidth());
            // placed where the screen shows it: its width and left edge in page ratios
            int matrix = draw;
            while (!isOperator(tokens.get(matrix), "cm")) matrix--;
            // The nearest cm before that Do takes the matrix a b c d e f as its six preceding
            // operands. matrix-6 is a, the width in points, and matrix-2 and matrix-1 are e and f,
            // the lower-left corner.
            assertEquals(placed.widthRatio * 612, number(tokens.get(matrix - 6)), 0.5f);
            assertEquals(placed.xRatio * 612, number(tokens.get(matrix - 2)), 0.5f);
            // The y ratio runs from the top of the screen, so the lower edge in PDF points is (1 -
            // y - height) * 792. For example, y 0.5 and height 0.1 give 0.4 * 792 = 316.8.
            assertEquals((1 - placed.yRatio - placed.heightRatio) * 792, number(tokens.get(matrix - 1)), 0.5f);
            // both drawn at the bitmap's own width/height (within 3 %), as added and after the slider
            for (int k = draw, draws = 0; draws < 2; k--) {
                if (!isOperator(tokens.get(k), "Do")) continue;
                // Before each Do come a b c d e f, cm and the name, so k-8 is the width a and k-5
                // the height d. a / d * imageHeight / imageWidth equal to 1 means the drawn aspect
                // matches the bitmap's. The loop steps back over tokens until two Do operators
                // have been checked.
                assertEquals(1, number(tokens.get(k - 8)) / number(tokens.get(k - 5)) * image.getHeight() / image.getWidth(), 0.03f);
                draws++;
            }
            // The second page (index 1) has no Do operator at all, so nothing was painted on it.
            assertTrue(tokens(out.getPage(1)).stream().noneMatch(token -> isOperator(token, "Do")));
        }
    }

    @Test
    @Config(shadows = {PdfBoxRenderer.class, PdfBoxRenderer.Page.class}, qualifiers = "w400dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void signaturesOfOneFileStayOffTheNextPickedFile() throws Exception {
        PdfSignActivity activity = open(PdfSignActivity.class, makePdf(new File(dir, "first.pdf"), 2));
        com.ralvonia.decompressionking.databinding.ActivityPdfSignBinding binding = activity.getBinding();
        waitFor(() -> "1 / 2".equals(binding.tvPageIndicator.getText().toString()));
        signOnThePad(binding);
        assertEquals(1, activity.signatures.size());

        // The file card opens the picker; the RESULT_OK answer with selected_paths then loads a
        // second, three-page file.
        binding.cardFileSelect.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File second = makePdf(new File(dir, "second.pdf"), 3);
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_paths", new java.util.ArrayList<>(java.util.Collections.singletonList(second.getAbsolutePath()))));
        waitFor(() -> "1 / 3".equals(binding.tvPageIndicator.getText().toString()));
        // After the switch the overlay is hidden, and applying is refused with a toast, so the
        // first file's signature was dropped.
        assertEquals(View.GONE, binding.ivSignatureOverlay.getVisibility());
        binding.btnApplySign.performClick();
        assertEquals("请先选择文件并添加签名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertTrue(!activity.isFinishing());
    }

    /** Opens the signature pad, draws one stroke with MotionEvents and taps "use". */
    private static void signOnThePad(com.ralvonia.decompressionking.databinding.ActivityPdfSignBinding binding) throws Exception {
        binding.btnHandwrite.performClick();
        // ShadowDialog returns the most recent dialog, which is the pad just opened by the click.
        android.app.Dialog pad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        SignatureDrawView board = pad.findViewById(com.ralvonia.decompressionking.R.id.signature_draw_view);
        waitFor(() -> board.getWidth() > 0);
        // The stroke starts 20 % across and 60 % down, then runs right by half the width and up by
        // 30 % of the height.
        drag(board, board.getWidth() * 0.2f, board.getHeight() * 0.6f, board.getWidth() * 0.5f, -board.getHeight() * 0.3f);
        pad.findViewById(com.ralvonia.decompressionking.R.id.btn_confirm).performClick();
    }

    /** android.graphics.pdf.PdfRenderer for the tests, over PdfBox: Robolectric has no PDF engine (its native part is missing). */
    @org.robolectric.annotation.Implements(android.graphics.pdf.PdfRenderer.class)
    public static class PdfBoxRenderer {
        /**
         * Media box width and height in points for each page, filled once in the constructor, so
         * the page count and sizes remain after the document is closed.
         */
        private final java.util.List<float[]> sizes = new java.util.ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected void __constructor__(android.os.ParcelFileDescriptor input) throws java.io.IOException {
            // The document is opened only to read page sizes and is closed before the constructor
            // returns.
            try (PDDocument doc = PDDocument.load(new java.io.FileInputStream(input.getFileDescriptor()))) {
                for (com.tom_roush.pdfbox.pdmodel.PDPage page : doc.getPages()) {
                    sizes.add(new float[] {page.getMediaBox().getWidth(), page.getMediaBox().getHeight()});
                }
            }
        }

        @org.robolectric.annotation.Implementation
        protected int getPageCount() {
            return sizes.size();
        }

        @org.robolectric.annotation.Implementation
        protected android.graphics.pdf.PdfRenderer.Page openPage(int index) {
            // Builds a real Page through its constructor with a null renderer and the index. The
            // shadowed constructor below ignores both, and the page's shadow is then given its
            // size.
            android.graphics.pdf.PdfRenderer.Page page = org.robolectric.util.ReflectionHelpers.callConstructor(android.graphics.pdf.PdfRenderer.Page.class,
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.graphics.pdf.PdfRenderer.class, null),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, index));
            ((Page) org.robolectric.shadow.api.Shadow.extract(page)).size = sizes.get(index);
            return page;
        }

        /**
         * close and finalize are empty because this shadow holds nothing to release.
         */
        @org.robolectric.annotation.Implementation
        protected void close() {
        }

        @org.robolectric.annotation.Implementation
        protected void finalize() {
        }

        /** A page: its size in points; drawing leaves the bitmap as it is. */
        @org.robolectric.annotation.Implements(android.graphics.pdf.PdfRenderer.Page.class)
        public static class Page {
            /**
             * Set by openPage right after construction; getWidth and getHeight truncate it to
             * whole points, so 612.5 would give 612.
             */
            float[] size;

            @org.robolectric.annotation.Implementation
            protected void __constructor__(android.graphics.pdf.PdfRenderer renderer, int index) {
            }

            @org.robolectric.annotation.Implementation
            protected int getWidth() {
                return (int) size[0];
            }

            @org.robolectric.annotation.Implementation
            protected int getHeight() {
                return (int) size[1];
            }

            @org.robolectric.annotation.Implementation
            protected void render(android.graphics.Bitmap destination, android.graphics.Rect clip, android.graphics.Matrix transform, int mode) {
            }

            @org.robolectric.annotation.Implementation
            protected void close() {
            }

            @org.robolectric.annotation.Implementation
            protected void finalize() {
            }
        }
    }
    /**
     * Parses the page's content stream into one flat list of operands and operators in stream
     * order, which the sign test walks backwards.
     */
    static java.util.List<Object> tokens(com.tom_roush.pdfbox.pdmodel.PDPage page) throws Exception {
        com.tom_roush.pdfbox.pdfparser.PDFStreamParser parser = new com.tom_roush.pdfbox.pdfparser.PDFStreamParser(page);
        parser.parse();
        return parser.getTokens();
    }

    static boolean isOperator(Object token, String name) {
        // A token that is not an Operator, such as a number or a name, never matches.
        return token instanceof com.tom_roush.pdfbox.contentstream.operator.Operator && ((com.tom_roush.pdfbox.contentstream.operator.Operator) token).getName().equals(name);
    }

    static float number(Object token) {
        // Throws ClassCastException when the token is not a number, which fails the calling test
        // at that point.
        return ((com.tom_roush.pdfbox.cos.COSNumber) token).floatValue();
    }
}
