/*
 * Runs the compress, repair, unlock and encrypt PDF screens end to end under Robolectric. Each
 * test writes an input PDF with PdfBox and opens the screen, either through the picker or with a
 * preselected path extra. It then waits for the action button to enable, clicks it, and waits for
 * the screen to finish. The finished screen's next started intent carries a tool_id and an
 * output_path. The test loads that output back with PdfBox and checks its page count, text,
 * encryption or permissions. waitFor is static, and the grid test imports it.
 */
package com.brisabex.offline.document.ui.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.ui.binding2.PdfCompressBinding;

/**
 * The PDF page tools, each started as the app starts it, on PDFs written here; output read back with PdfBox. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfPagesJobsTest {

    /**
     * The Robolectric application's cache directory, which holds the inputs of the tests that open
     * a screen with a path extra.
     */
    private File dir;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Runs before every test, because makePdf writes with a standard font and text extracts
        // text, and both go through PdfBox-Android's loaded resources.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    /** A PDF of the given pages, each holding "Page n" and filler text; the first also holds a noise picture (so the file is past 10 KB). */
    static File makePdf(File file, int pages) throws Exception {
        // Try-with-resources closes the document after save, including when a page fails to write.
        try (PDDocument doc = new PDDocument()) {
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 10);
                    // Text starts 40 points from the left and 740 up; each of the 60 filler lines
                    // then steps down 11 points, so the last sits at 740 - 60 * 11 = 80.
                    content.newLineAtOffset(40, 740);
                    content.showText("Page " + i);
                    for (int line = 0; line < 60; line++) {
                        content.newLineAtOffset(0, -11);
                        content.showText("line " + line + " of page " + i + " lorem ipsum dolor sit amet consectetur");
                    }
                    content.endText();
                    if (i == 1) {
                        android.graphics.Bitmap noise = android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888);
                        // The fixed seed 1 gives the same noise, and so the same file size, on
                        // every run.
                        java.util.Random random = new java.util.Random(1);
                        for (int x = 0; x < 120; x++) {
                            for (int y = 0; y < 120; y++) {
                                // OR-ing 0xFF000000 makes each pixel opaque, and nextInt supplies
                                // random RGB bits, so neighbouring pixels rarely repeat.
                                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
                            }
                        }
                        // LosslessFactory keeps every pixel exactly, so the random 120 by 120
                        // image keeps page 1 large instead of being squeezed by lossy coding.
                        content.drawImage(com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(doc, noise), 40, 40, 120, 120);
                    }
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (coroutines hop between IO and main). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds of 50 ms, about 30 seconds; each round drains the paused main looper so
        // posted main-thread work runs while background work proceeds in real time.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so one met on the last round still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Extracts the text of a single page, numbered from 1, by setting the start and end page to
     * the same value.
     */
    static String text(PDDocument doc, int page) throws Exception {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setStartPage(page);
        stripper.setEndPage(page);
        return stripper.getText(doc);
    }

    /** Picks the file the way the user does: the screen's picker button, the picker's file tab, the row, Confirm; the result goes back to the screen. */
    static void pickWithPicker(android.app.Activity screen, android.view.View pickButton, File file) throws Exception {
        // the storage volume holding the file, and all-files access granted as the user would in the settings
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(file.getParent());
        Application application = RuntimeEnvironment.getApplication();
        shadowOf((android.app.AppOpsManager) application.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), application.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        pickButton.performClick();
        // The request intent is kept so it can both build the picker and route the picker's result
        // back to the screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        com.brisabex.offline.document.ui.picker.PdfPickerActivity picker = Robolectric.buildActivity(
                com.brisabex.offline.document.ui.picker.PdfPickerActivity.class, request.intent).setup().get();
        app.ui.binding2.PdfPickerBinding binding = (app.ui.binding2.PdfPickerBinding) picker.getBinding();
        // Page 0 is the folder tab; false switches without a smooth scroll, so the tab is current
        // at once.
        binding.viewPager.setCurrentItem(0, false);
        // A one-element array lets the lambda hand the found list out, since a lambda can only
        // capture effectively final locals.
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        waitFor(() -> {
            list[0] = picker.fileBrowserFragment.getView() == null ? null : picker.fileBrowserFragment.getView().findViewById(com.ralvonia.decompressionking.R.id.rv_files);
            // Waits until the fragment has a view, the list has an adapter, and at least one row
            // is laid out.
            return list[0] != null && list[0].getAdapter() != null && list[0].getChildCount() > 0;
        });
        android.view.View row = null;
        // Only rows already laid out are searched, so a file scrolled out of view leaves row null
        // and fails the assert; if names repeat, the last match wins.
        for (int i = 0; i < list[0].getChildCount(); i++) {
            android.widget.TextView name = list[0].getChildAt(i).findViewById(com.ralvonia.decompressionking.R.id.tv_file_name);
            if (name != null && name.getText().toString().equals(file.getName())) row = list[0].getChildAt(i);
        }
        assertNotNull("the picker lists " + file.getName(), row);
        row.performClick();
        binding.button.performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result intent to the screen as if the picker had returned, which is
        // how the screen learns the chosen file.
        shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void compressRasterizesEveryPageAndOpensTheResult() throws Exception {
        // The input goes on external storage because pickWithPicker registers its parent as a
        // volume the picker lists.
        File input = makePdf(new File(android.os.Environment.getExternalStorageDirectory(), "big.pdf"), 3);
        PdfCompressActivity activity = Robolectric.buildActivity(PdfCompressActivity.class).setup().get();
        PdfCompressBinding binding = PdfCompressActivity.getBinding(activity);
        pickWithPicker(activity, binding.cardFileSelect, input);
        waitFor(() -> binding.btnCompress.isEnabled());

        binding.btnCompress.performClick();
        // The screen finishes after starting the result screen, so the result intent is read only
        // once finishing is seen.
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_compress", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            // Compression keeps all 3 pages even though it redraws them.
            assertEquals(3, out.getNumberOfPages());
            // quality 70 draws each page as one JPEG, so no text is left on it
            assertNotNull(out.getPage(0).getResources().getXObjectNames().iterator().next());
            assertEquals("", text(out, 1).trim());
        }
    }

    /** Starts a tool screen the way the tool grid does: the chosen file in extra_preselected_path. */
    static <T extends android.app.Activity> T open(Class<T> screen, File input) {
        // The preselected path is absolute, so the screen can open the file without the picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("extra_preselected_path", input.getAbsolutePath());
        // setup takes the screen through create, start and resume, so it has already read the
        // extra.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void repairRewritesTheFileWithAllPages() throws Exception {
        File input = makePdf(new File(dir, "worn.pdf"), 2);
        PdfRepairActivity activity = open(PdfRepairActivity.class, input);
        databinding.ActivityPdfRepairBinding binding = PdfRepairActivity.getBindingOf(activity);
        waitFor(() -> binding.btnRepair.isEnabled());
        // The status title is checked before repairing, once the button has enabled.
        assertEquals("检测结果：可尝试修复", binding.tvStatusTitle.getText().toString());

        binding.btnRepair.performClick();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_repair", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertEquals(2, out.getNumberOfPages());
            // Page 2 still yields its own text, so repair keeps the content rather than redrawing
            // it as a picture.
            assertTrue(text(out, 2).contains("Page 2"));
        }
    }

    /** The PDF of makePdf, locked with an open password. */
    static File makeLockedPdf(File file, String password) throws Exception {
        makePdf(file, 2);
        try (PDDocument doc = PDDocument.load(file)) {
            // The arguments are the owner password "owner", the user (open) password given, and a
            // default AccessPermission.
            com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy policy =
                    new com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy("owner", password, new com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission());
            policy.setEncryptionKeyLength(128);
            // protect only records the policy; the encryption is written by the save that follows.
            doc.protect(policy);
            doc.save(file);
        }
        return file;
    }

    @Test
    public void unlockRefusesAWrongPasswordAndRemovesTheRightOne() throws Exception {
        File input = makeLockedPdf(new File(dir, "locked.pdf"), "s3cret");
        PdfUnlockActivity activity = open(PdfUnlockActivity.class, input);
        app.ui.binding2.PdfUnlockBinding binding = PdfUnlockActivity.bindingOf(activity);
        waitFor(() -> binding.btnUnlock.isEnabled());

        binding.etPassword.setText("wrong");
        binding.btnUnlock.performClick();
        // A wrong password shows the error and leaves the screen open, so the same screen can be
        // retried below.
        waitFor(() -> binding.tvPasswordError.getVisibility() == android.view.View.VISIBLE);
        assertEquals("密码错误，请重新输入", binding.tvPasswordError.getText().toString());
        assertTrue(!activity.isFinishing());

        binding.etPassword.setText("s3cret");
        binding.btnUnlock.performClick();
        // The right password finishes the screen and writes an unencrypted copy.
        waitFor(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_unlock", result.getStringExtra("tool_id"));
        try (PDDocument out = PDDocument.load(new File(result.getStringExtra("output_path")))) {
            assertTrue(!out.isEncrypted());
            assertEquals(2, out.getNumberOfPages());
        }
    }

    @Test
    public void encryptLocksTheFileWithTheOpenPassword() throws Exception {
        File input = makePdf(new File(dir, "plain.pdf"), 2);
        PdfEncryptActivity activity = open(PdfEncryptActivity.class, input);
        app.ui.binding2.PdfEncryptBinding binding = PdfEncryptActivity.bindingOf(activity);
        waitFor(() -> binding.btnEncrypt.isEnabled());

        // The open-password switch is turned on before the password fields are filled.
        binding.switchOpenPassword.setChecked(true);
        binding.etOpenPassword.setText("open123");
        binding.etOwnerPassword.setText("owner456");
        binding.btnEncrypt.performClick();
        waitFor(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("doc_pdf_encrypt", result.getStringExtra("tool_id"));
        File output = new File(result.getStringExtra("output_path"));
        try {
            // Loading without a password must throw InvalidPasswordException; if it loads, the
            // AssertionError is thrown, and the catch below does not swallow it.
            PDDocument.load(output).close();
            throw new AssertionError("opened without the password");
        } catch (com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException expected) {
        }
        // The open password unlocks the file, and isEncrypted stays true on the loaded document.
        try (PDDocument out = PDDocument.load(output, "open123")) {
            assertTrue(out.isEncrypted());
            assertEquals(2, out.getNumberOfPages());
        }
    }

    @Test
    public void encryptGivesTheCopyEditAndFormSwitchesTheirOwnPermissions() throws Exception {
        File input = makePdf(new File(dir, "rights.pdf"), 1);
        PdfEncryptActivity activity = open(PdfEncryptActivity.class, input);
        app.ui.binding2.PdfEncryptBinding binding = PdfEncryptActivity.bindingOf(activity);
        waitFor(() -> binding.btnEncrypt.isEnabled());

        // Copy and fill-forms are switched on, while the edit and assemble switches stay at their
        // defaults.
        binding.etOpenPassword.setText("open123");
        binding.etOwnerPassword.setText("owner456");
        binding.switchCopy.setChecked(true);
        binding.switchFillForms.setChecked(true);
        binding.btnEncrypt.performClick();
        waitFor(() -> activity.isFinishing());

        try (PDDocument out = PDDocument.load(new File(shadowOf(activity).getNextStartedActivity().getStringExtra("output_path")), "open123")) {
            // Opened with the open password rather than the owner password, so these are the
            // restricted rights the policy granted.
            com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission allowed = out.getCurrentAccessPermission();
            assertTrue(allowed.canExtractContent() && allowed.canFillInForm());
            // Switches left off must grant neither modify nor assemble.
            assertTrue(!allowed.canModify() && !allowed.canAssembleDocument());
        }
    }
}
