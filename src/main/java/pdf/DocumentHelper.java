/*
 * Provides PDF and image utilities for an Android app built on the Android port of PDFBox. It can
 * watermark, compress, reorder, rotate, split and delete PDF pages, and it reads text or images
 * out of Word, Excel, PowerPoint and text files. It also decodes, rotates, stitches and encodes
 * bitmaps, formats page numbers and writes lists of text lines to PDF. The PDF methods share one
 * pattern: load the input path, edit it or copy pages into a new document, create the output's
 * parent folders, save, then close; on an exception they log and return false, or return the list
 * of parts written so far. findCjkFont is shared by addTextWatermark and writeTextToPdf to choose
 * a font able to encode the text they draw.
 */
package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.jaldetro.PageNumberFormat;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.model.ExportRecord;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


import com.tom_roush.fontbox.ttf.TrueTypeCollection;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import kotlin.collections.CollectionsKt;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import v4.EncodeQuality;
import v4.EncodedImage;
import v4.ImageFormat;

import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

/**
 * Holds no instance fields and most members are static; writeTextToPdf and compressWithQuality are
 * its only instance methods, and neither depends on which instance it runs on.
 */
public class DocumentHelper implements ImageCompressor {

    public static boolean initialized;
    /**
     * Separate instances built by the no-argument constructor; with no instance state they are
     * interchangeable.
     */
    public static final DocumentHelper HEADERS = new DocumentHelper();
    public static final DocumentHelper CACHE_CONTROL = new DocumentHelper();
    public static final DocumentHelper STATUS_LINE = new DocumentHelper();
    public static final DocumentHelper HTTP_DATES = new DocumentHelper();
    public static final DocumentHelper TLS_VERSIONS = new DocumentHelper();
    public static final DocumentHelper PROTOCOLS = new DocumentHelper();
    public static final DocumentHelper MEDIA_TYPES = new DocumentHelper();
    public static final DocumentHelper URL_CODEC = new DocumentHelper();
    public static final DocumentHelper HANDSHAKES = new DocumentHelper();
    /**
     * Preset tiers for compressWithQuality, which reads each tier's scale and quality: it shrinks
     * the bitmap only when scale is below 1 and then encodes it as JPEG at that quality.
     */
    public static final EncodeQuality HIGH_QUALITY = new EncodeQuality(0.9f, 85);
    public static final EncodeQuality MEDIUM_QUALITY = new EncodeQuality(0.75f, 70);
    public static final EncodeQuality LOW_QUALITY = new EncodeQuality(0.5f, 50);
    public static final DocumentHelper IMAGE_LOADER_LOCK = new DocumentHelper();
    public static final DocumentHelper BITMAP_POOL = new DocumentHelper();
    public static final DocumentHelper MODEL_LOADER_FACTORY = new DocumentHelper();
    public static final DocumentHelper CIPHER_SUITES = new DocumentHelper();
    public static final DocumentHelper COMPRESSOR = new DocumentHelper();
    /**
     * Volatile, so a new instance assigned on one thread is seen by reads on other threads without
     * further locking.
     */
    public static volatile DocumentHelper instance = new DocumentHelper();

    public DocumentHelper() {
    }

    /**
     * Files under /system/fonts are tried in name order.
     */
    static final java.util.Comparator<File> FONT_FILE_ORDER = (a, b) -> a.getName().compareTo(b.getName());

    /**
     * Collection callback for findCjkFont: keeps the first font of the collection that loads and
     * takes text, in found.element.
     */
    static TrueTypeCollection.TrueTypeFontProcessor cjkFontMatcher(kotlin.jvm.internal.Ref.ObjectRef found, com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument, String text) {
        // Runs once per font in the collection; after the first match it returns early, so later
        // fonts are neither loaded nor tested.
        return ttf -> {
            if (found.element != null) {
                return;
            }
            try {
                // The third argument asks for subset embedding, so only glyphs actually used end
                // up in the saved PDF; a load or encode failure is swallowed and leaves
                // found.element null, so the next font in the collection is tried.
                PDType0Font font = PDType0Font.load(pdfDocument, ttf, true);
                // encode throws when any character lacks a glyph, so the assignment below is
                // reached only when the whole text is covered.
                font.encode(text);
                found.element = font;
            } catch (Exception unused) {
            }
        };
    }

    /**
     * Ignores marker and builds the same empty object as the no-argument constructor.
     */
    public DocumentHelper(short marker) {
    }

    /**
     * Returns the first font that encodes all of text, searching in four stages: fixed single-font
     * paths, fixed .ttc collections, files in /system/fonts whose lowercased name contains a
     * keyword, then every .ttf, .otf or .ttc there. Fonts are loaded into pdfDocument, so the
     * result belongs to that document. If nothing matches it returns Helvetica, which may still
     * fail to encode the text, so callers must check again.
     */
    public static PDFont findCjkFont(com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument, String text) {
        String[] candidates = {"/system/fonts/NotoSansSC-Regular.otf", "/system/fonts/NotoSansHans-Regular.otf", "/system/fonts/NotoSansCJKsc-Regular.otf", "/system/fonts/DroidSansFallback.ttf", "/system/fonts/DroidSansChinese.ttf"};
        // Paths are tried in array order and missing files are skipped without logging.
        for (String path : (List<String>) CollectionsKt.listOf(candidates)) {
            File file = new File(path);
            if (file.exists()) {
                try {
                    // A file that loads but lacks some glyph is handled by the inner catch; a file
                    // that cannot be parsed is handled by the outer catch.
                    PDFont font = PDType0Font.load(pdfDocument, new FileInputStream(file));
                    try {
                        font.encode(text);
                        return font;
                    }
                    catch (Exception unused) {
                        // Moves silently to the next candidate path; only parse failures are
                        // logged.
                        continue;
                    }
                }
                catch (Exception e) {
                    // Logged as a warning and the loop continues, so one broken font file does not
                    // stop the search.
                    android.util.Log.w("DocumentHelper", "Failed to load font: " + path, e);
                }
            }
        }
        // Collection files hold several fonts, so they are read through the collection reader
        // instead of v_2.H. The callback stores any match in foundFont.a. A found font's subset is
        // read from the collection when the document is saved, so that collection stays open.
        String[] ttcPaths = {"/system/fonts/NotoSansCJK-Regular.ttc", "/system/fonts/NotoSansSC-Regular.ttc"};
        // Same order rules as the single-font stage; each existing collection gets a fresh reader.
        for (String path2 : (List<String>) CollectionsKt.listOf(ttcPaths)) {
            File file2 = new File(path2);
            if (file2.exists()) {
                try {
                    TrueTypeCollection ttcFontReader = new TrueTypeCollection(file2);
                    kotlin.jvm.internal.Ref.ObjectRef foundFont = new kotlin.jvm.internal.Ref.ObjectRef();
                    ttcFontReader.processAllFonts(cjkFontMatcher(foundFont, pdfDocument, text));
                    if (foundFont.element == null) ttcFontReader.close();
                    Object obj = foundFont.element;
                    if (obj != null) {
                        return (PDFont) obj;
                    }
                }
                catch (Exception e2) {
                    android.util.Log.w("DocumentHelper", "Failed to load TTC font: " + path2, e2);
                }
            }
        }
        // The directory stages below only run when both fixed-path stages found nothing.
        File systemFontsDir = new File("/system/fonts");
        if (systemFontsDir.exists()) {
            // Keywords are lowercase and compared against the lowercased file name, so matching
            // ignores case; e.g. NotoSansCJK-Bold.ttc matches "cjk".
            List<String> keywords = (List<String>) CollectionsKt.listOf(new String[]{"cjk", "notosanssc", "notosanshans", "sourcehan", "chinese", "sansfallback", "mihan", "miuihan"});
            File[] listFiles = systemFontsDir.listFiles();
            if (listFiles != null) {
                // Sorted by FONT_FILE_ORDER because listFiles returns entries in no guaranteed
                // order; sorting keeps the chosen font stable across runs.
                List<File> sortedFonts = kotlin.collections.ArraysKt.sortedWith(listFiles, FONT_FILE_ORDER);
                for (File file3 : sortedFonts) {
                    String name = file3.getName();
                    String lowerName = name.toLowerCase(Locale.ROOT);
                    // isCjk becomes true as soon as one keyword occurs in the name, and the
                    // keyword loop stops at that first hit.
                    boolean isCjk = false;
                    Iterator<String> iterator = keywords.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            if (kotlin.text.StringsKt.contains(lowerName, iterator.next(), false)) {
                                isCjk = true;
                                break;
                            }
                        }
                        else {
                            break;
                        }
                    }
                    if (isCjk) {
                        try {
                            // Single fonts and collections need different readers: any matching
                            // file not ending in .ttc, whatever its extension, goes through the
                            // plain loader.
                            if (!kotlin.text.StringsKt.endsWith(lowerName, ".ttc", false)) {
                                PDFont font2 = PDType0Font.load(pdfDocument, new FileInputStream(file3));
                                try {
                                    font2.encode(text);
                                    return font2;
                                }
                                catch (Exception unused2) {
                                }
                            }
                            else {
                                // Handled as in the fixed-path collection stage; the reader stays
                                // open when a font from it is returned.
                                TrueTypeCollection reader = new TrueTypeCollection(file3);
                                kotlin.jvm.internal.Ref.ObjectRef foundFont2 = new kotlin.jvm.internal.Ref.ObjectRef();
                                reader.processAllFonts(cjkFontMatcher(foundFont2, pdfDocument, text));
                                if (foundFont2.element == null) reader.close();
                                Object obj2 = foundFont2.element;
                                if (obj2 != null) {
                                    return (PDFont) obj2;
                                }
                            }
                        }
                        catch (Exception loadError) {
                            // A file that fails to load is logged and the scan moves on to the
                            // next name.
                            android.util.Log.w("DocumentHelper", "Failed to load font: " + file3.getName(), loadError);
                        }
                    }
                }
            }
        }
        // Last resort: every font file in the directory is tried regardless of name, which can
        // mean loading many files; the directory is listed and sorted again here.
        if (systemFontsDir.exists()) {
            File[] filesArray = systemFontsDir.listFiles();
            if (filesArray != null) {
                List<File> sortedFiles = kotlin.collections.ArraysKt.sortedWith(filesArray, FONT_FILE_ORDER);
                for (File file4 : sortedFiles) {
                    String name2 = file4.getName();
                    String lowcase = name2.toLowerCase(Locale.ROOT);
                    // Only these three extensions are attempted; other files in the directory are
                    // passed over.
                    if (kotlin.text.StringsKt.endsWith(lowcase, ".ttf", false) || kotlin.text.StringsKt.endsWith(lowcase, ".otf", false) || kotlin.text.StringsKt.endsWith(lowcase, ".ttc", false)) {
                        try {
                            if (kotlin.text.StringsKt.endsWith(lowcase, ".ttc", false)) {
                                TrueTypeCollection collectionReader = new TrueTypeCollection(file4);
                                kotlin.jvm.internal.Ref.ObjectRef foundFont3 = new kotlin.jvm.internal.Ref.ObjectRef();
                                collectionReader.processAllFonts(cjkFontMatcher(foundFont3, pdfDocument, text));
                                if (foundFont3.element == null) collectionReader.close();
                                if (foundFont3.element != null) {
                                    android.util.Log.d("DocumentHelper", "Found CJK font via exhaustive scan: " + file4.getName());
                                    return (PDFont) foundFont3.element;
                                }
                            }
                            else {
                                PDFont font3 = PDType0Font.load(pdfDocument, new FileInputStream(file4));
                                try {
                                    font3.encode(text);
                                    android.util.Log.d("DocumentHelper", "Found CJK font via exhaustive scan: " + file4.getName());
                                    return font3;
                                }
                                catch (Exception unused3) {
                                }
                            }
                        }
                        catch (Exception ignored) {
                        }
                    }
                }
            }
        }
        android.util.Log.w("DocumentHelper", "No CJK font found, falling back to Helvetica");
        // Helvetica uses a single-byte Latin encoding, so non-Latin characters will not encode;
        // addTextWatermark filters such characters out, and writeTextToPdf retries with ASCII on
        // an encode error.
        com.tom_roush.pdfbox.pdmodel.font.PDType1Font standardFont = com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA;
        return standardFont;
    }

    /**
     * Draws watermarkText as a rotated grid of copies over every page and saves to outputPath. The
     * colour components go to the 0–255 integer colour setter, alpha sets opacity, rotationDegrees
     * turns the whole grid about the page centre, and size picks the spacing. Returns false when
     * no character can be encoded or when any step throws.
     */
    public static boolean addTextWatermark(String inputPath, String outputPath, String watermarkText, float fontSize, int red, int green, int blue, float alpha, float rotationDegrees, int size) {
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath));
            com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState extGState = new com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState();
            // Both alpha constants are set so the chosen opacity applies whether the text is
            // filled or stroked.
            extGState.setNonStrokingAlphaConstant(alpha);
            extGState.setStrokingAlphaConstant(alpha);
            String text = watermarkText;
            PDFont cjkFont = DocumentHelper.findCjkFont(pdfDocument, text);
            StringBuilder sb = new StringBuilder();
            int charIndex = 0;
            int len = text.length();
            // Each character is tested alone so unsupported ones are dropped rather than failing
            // the whole string; e.g. with Helvetica, "AB中" keeps "AB".
            while (charIndex < len) {
                char ch = text.charAt(charIndex);
                boolean canEncode = true;
                try {
                    cjkFont.encode(String.valueOf(ch));
                } catch (Exception unused) {
                    canEncode = false;
                }
                if (canEncode) sb.append(ch);
                charIndex++;
            }
            String safeText = sb.toString();
            // Nothing drawable is left, so no page is touched and no output file is written.
            if (safeText.length() == 0) {
                return false;
            }
            float textWidth;
            try {
                // The string width is divided by 1000 and then multiplied by fontSize to get
                // points. If it throws, each character is counted as one font-size unit wide.
                textWidth = cjkFont.getStringWidth(safeText) / 1000.0f;
            } catch (Exception unused) {
                textWidth = safeText.length();
            }
            // Width in points; e.g. a string width of 2500 glyph units gives 2.5, and at fontSize
            // 40 this is 100 points.
            float textWidthPts = textWidth * fontSize;
            // size 0 gives the widest spacing (8 × fontSize across, 6 × down), 2 the tightest (2 ×
            // and 2.5 ×), and any other value 4 × in both directions; e.g. size 1 at fontSize 40
            // gives 160-point gaps.
            float hGap = size != 0 ? size != 2 ? 4.0f * fontSize : 2.0f * fontSize : 8.0f * fontSize;
            float vGap = size != 0 ? size != 2 ? 4.0f * fontSize : 2.5f * fontSize : 6.0f * fontSize;
            // One tile is one copy of the text plus its gaps; the grid steps by these sizes along
            // the rotated axes.
            float tileWidth = hGap + textWidthPts;
            float tileHeight = vGap + fontSize;
            // Each page gets its own pass, sized from its own media box, so documents with mixed
            // page sizes are covered page by page.
            int pages = pdfDocument.getNumberOfPages();
            int pageIndex = 0;
            while (pageIndex < pages) {
                PDPage pdfPage = pdfDocument.getPage(pageIndex);
                com.tom_roush.pdfbox.pdmodel.common.PDRectangle mediaBox = pdfPage.getMediaBox();
                float pageWidth = mediaBox.getWidth();
                float pageHeight = mediaBox.getHeight();
                                // APPEND keeps the page's existing content and adds this stream
                                // after it, so the watermark is painted on top; the final argument
                                // compresses the new stream.
                                PDPageContentStream contents = new PDPageContentStream(pdfDocument, pdfPage, PDPageContentStream.AppendMode.APPEND, true);
                // The graphics state carrying the alpha is set before any text is shown so the
                // opacity applies to every tile.
                contents.setGraphicsStateParameters(extGState);
                contents.setNonStrokingColor(red, green, blue);
                contents.beginText();
                contents.setFont(cjkFont, fontSize);
                double theta = Math.toRadians(rotationDegrees);
                float cos = (float) Math.cos(theta);
                float sin = (float) Math.sin(theta);
                float wmCx = pageWidth / 2.0f;
                float wmCy = pageHeight / 2.0f;
                // The grid reaches 0.75 times the longer side from the centre in every direction;
                // half the page diagonal is at most about 0.71 times that side, so the corners
                // stay covered at any rotation.
                float radius = Math.max(pageWidth, pageHeight) * 0.75f;
                // Number of tiles on each side of the centre; e.g. an A4 page of 595 × 842 points
                // gives a radius of 631.5, and a 260-point tile width gives maxCol 3, so seven
                // columns run from -3 to 3.
                int maxCol = ((int) (radius / tileWidth)) + 1;
                int maxRow = ((int) (radius / tileHeight)) + 1;
                int row = -maxRow;
                while (row <= maxRow) {
                    for (int col = -maxCol; col <= maxCol; col++) {
                        // Position in the unrotated grid, shifted left by half the text width so
                        // column 0 is centred on the page centre.
                        float baseX = (col * tileWidth) - (textWidthPts / 2.0f);
                        float baseY = row * tileHeight;
                        // Rotates the grid point by theta and moves it to the page centre: x =
                        // bx·cos − by·sin + cx and y = bx·sin + by·cos + cy; at 0 degrees this
                        // reduces to bx + cx and by + cy.
                        float x = baseX * cos + wmCx - baseY * sin;
                        float y = baseY * cos + (baseX * sin + wmCy);
                        // The same rotation is applied to the glyphs, and the translation places
                        // the start of the baseline at (x, y).
                        com.tom_roush.pdfbox.util.Matrix transform = new com.tom_roush.pdfbox.util.Matrix(cos, sin, -sin, cos, x, y);
                        // The PDF "Tm" operator replaces the text matrix for the next string.
                        contents.setTextMatrix(transform);
                        contents.showText(safeText);
                    }
                    row++;
                }
                // All tiles of a page share one text object, which is ended before its stream is
                // closed.
                contents.endText();
                contents.close();
                pageIndex++;
            }
            File outputFile = new File(outputPath);
            File parent = outputFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Saved only after every page is stamped; an exception before this point means no
            // output is written and false is returned.
            pdfDocument.save(new File(outputPath));
            pdfDocument.close();
            return true;
        }
        catch (Exception e) {
            android.util.Log.e("DocumentHelper", "pdfAddTextWatermark failed: input=" + inputPath, e);
            return false;
        }
    }

    /**
     * With quality 90 or above the document is re-saved as it is; below that, each page is
     * rasterised and replaced by a single JPEG of itself, so text and vector content become
     * pixels. Returns false on any exception.
     */
    public static boolean compressPdf(String inputPath, int quality, String outputPath) {
        try {
            android.util.Log.d("DocumentHelper", "pdfCompress: input=" + inputPath + ", quality=" + quality);
            com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath));
            int pageCount = pdfDocument.getNumberOfPages();
            if (quality >= 90) {
                File outputFile = new File(outputPath);
                File parent = outputFile.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                pdfDocument.save(new File(outputPath));
                pdfDocument.close();
                android.util.Log.d("DocumentHelper", "pdfCompress lossless done");
                return true;
            }
            // Render scale relative to 72 dpi: quality 60–89 keeps one pixel per point, and below
            // 60 the pixel size also shrinks to 80 %.
            float scale = quality >= 60 ? 1.0f : 0.8f;
            PDFRenderer renderer = new PDFRenderer(pdfDocument);
            com.tom_roush.pdfbox.pdmodel.PDDocument newDoc = new com.tom_roush.pdfbox.pdmodel.PDDocument();
            for (int i = 0; i < pageCount; i++) {
                com.tom_roush.pdfbox.pdmodel.common.PDRectangle mediaBox = pdfDocument.getPage(i).getMediaBox();
                // e.g. a 595 × 842 point page at scale 0.8 renders to about 476 × 673 pixels.
                Bitmap pageBitmap = renderer.renderImage(i, scale);
                // The JPEG goes through a temporary file because the image object below is built
                // from a path.
                File createTempFile = File.createTempFile("compress_page_" + i, ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                try {
                    pageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
                }
                catch (Throwable e) {
                    // Closes the stream with the original error attached, then rethrows it to the
                    // outer catch, which logs and returns false.
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, e);
                    throw e;
                }
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                // The bitmap is no longer needed once written, so its pixel memory is released
                // before the next page renders.
                pageBitmap.recycle();
                // The new page reuses the source media box, so the page size in points is
                // unchanged even when the image has fewer pixels; drawImage below stretches the
                // image over the whole box.
                PDPage newPage = new PDPage(mediaBox);
                newDoc.addPage(newPage);
                com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject pdfImage = com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject.createFromFile(createTempFile.getAbsolutePath(), newDoc);
                PDPageContentStream contentStream = new PDPageContentStream(newDoc, newPage);
                contentStream.drawImage(pdfImage, 0.0f, 0.0f, mediaBox.getWidth(), mediaBox.getHeight());
                contentStream.close();
                // The temporary file is removed once the image has been built from it and drawn.
                createTempFile.delete();
            }
            File outputFile2 = new File(outputPath);
            File parent2 = outputFile2.getParentFile();
            if (parent2 != null) {
                parent2.mkdirs();
            }
            newDoc.save(new File(outputPath));
            newDoc.close();
            // The source stays open until here because the renderer reads from it for every page.
            pdfDocument.close();
            android.util.Log.d("DocumentHelper", "pdfCompress success");
            return true;
        }
        catch (Exception e) {
            android.util.Log.e("DocumentHelper", "pdfCompress failed: input=" + inputPath + ", output=" + outputPath, e);
            return false;
        }
    }

    /**
     * pageOrder holds 0-based source indices in the wanted output order. Each valid index copies
     * that page, a repeated index adds the same page again, and an index past the end is skipped.
     * A negative index adds a blank page. Returns false on any exception, including a negative
     * entry when the source has no pages.
     */
    public static boolean reorganizePages(String inputPath, String outputPath, List pageOrder) {
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument source = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath));
            com.tom_roush.pdfbox.pdmodel.PDDocument target = new com.tom_roush.pdfbox.pdmodel.PDDocument();
            for (Object entry : pageOrder) {
                int pageIndex = ((Number) entry).intValue();
                if (pageIndex < 0) {
                    // a negative index inserts a blank page sized like the first source page
                    com.tom_roush.pdfbox.pdmodel.common.PDRectangle mediaBox = source.getPage(0).getMediaBox();
                    // The blank page's dictionary is built by hand and linked into the target's
                    // page tree, instead of being added through target.addPage.
                    com.tom_roush.pdfbox.cos.COSDictionary pageDict = new com.tom_roush.pdfbox.cos.COSDictionary();
                    com.tom_roush.pdfbox.cos.COSName pageType = com.tom_roush.pdfbox.cos.COSName.PAGE;
                    pageDict.setItem(com.tom_roush.pdfbox.cos.COSName.TYPE, pageType);
                    pageDict.setItem(com.tom_roush.pdfbox.cos.COSName.MEDIA_BOX, mediaBox);
                    com.tom_roush.pdfbox.pdmodel.PDPageTree pageTree = target.getPages();
                    com.tom_roush.pdfbox.cos.COSName parentKey = com.tom_roush.pdfbox.cos.COSName.PARENT;
                    com.tom_roush.pdfbox.cos.COSDictionary treeDict = pageTree.getCOSObject();
                    // The new page's parent key points at the tree root dictionary, and the page
                    // is appended to the root's Kids array. The counts below must then
                    // be raised to match.
                    pageDict.setItem(parentKey, treeDict);
                    ((com.tom_roush.pdfbox.cos.COSArray) treeDict.getDictionaryObject(com.tom_roush.pdfbox.cos.COSName.KIDS)).add(pageDict);
                    // increase the page count of every ancestor node
                    do {
                        // Follows Parent (or P) upward and adds one to each node's Count; the
                        // first step reaches the tree root, which has no parent, so the loop ends
                        // after one update, e.g. a root Count of 3 becomes 4.
                        pageDict = (com.tom_roush.pdfbox.cos.COSDictionary) pageDict.getDictionaryObject(com.tom_roush.pdfbox.cos.COSName.PARENT, com.tom_roush.pdfbox.cos.COSName.P);
                        if (pageDict != null) {
                            com.tom_roush.pdfbox.cos.COSName countKey = com.tom_roush.pdfbox.cos.COSName.COUNT;
                            pageDict.setInt(countKey, pageDict.getInt(countKey) + 1);
                        }
                    } while (pageDict != null);
                    continue;
                }
                if (pageIndex >= 0 && pageIndex < source.getNumberOfPages()) {
                    // Pages are taken from source, so source has to stay open until target is
                    // saved, which is why it is closed last.
                    target.addPage(source.getPage(pageIndex));
                }
            }
            File parentFile = new File(outputPath).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            target.save(new File(outputPath));
            target.close();
            source.close();
            return true;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfReorganize failed: input=".concat(inputPath), e);
        }
        return false;
    }

    /**
     * rotations maps a 0-based page index to the degrees added to that page's current rotation;
     * indices outside the document are ignored. Returns false on any exception.
     */
    public static boolean rotatePages(String inputPath, String outputPath, Map rotations) {
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath));
            for (Object item : rotations.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                int pageIndex = ((Number) entry.getKey()).intValue();
                int degrees = ((Number) entry.getValue()).intValue();
                if (pageIndex >= 0 && pageIndex < document.getNumberOfPages()) {
                    PDPage page = document.getPage(pageIndex);
                    // e.g. a page at 270 turned by 180 gives 450 % 360 = 90; Java's % keeps the
                    // sign of the sum, so 0 turned by -90 stays -90.
                    int rotation = (page.getRotation() + degrees) % 360;
                    page.setRotation(rotation);
                }
            }
            File parentFile = new File(outputPath).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            document.save(new File(outputPath));
            document.close();
            return true;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfRotatePages failed: input=".concat(inputPath), e);
        }
        return false;
    }

    /**
     * Cuts the document into consecutive chunks of pagesPerFile pages, saved in outputDir as
     * name_split_N.pdf with N counting from 1. Returns the saved paths; on an exception it returns
     * those saved before it.
     */
    public static ArrayList splitPdf(String inputPath, int pagesPerFile, String outputDir) {
        ArrayList result = new ArrayList();
        try {
            String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(inputPath));
            com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath));
            int pageCount = document.getNumberOfPages();
            int partNumber = 0;
            int end;
            // The inner loop advances start to end itself, so the update clause only reassigns the
            // same value; e.g. 10 pages at 4 per file give parts of pages 1–4, 5–8 and 9–10.
            for (int start = 0; start < pageCount; start = end) {
                end = Math.min(start + pagesPerFile, pageCount);
                com.tom_roush.pdfbox.pdmodel.PDDocument part = new com.tom_roush.pdfbox.pdmodel.PDDocument();
                for (; start < end; start++) {
                    part.addPage(document.getPage(start));
                }
                partNumber++;
                // outputDir must already exist, because this method does not create it; a file of
                // the same name is overwritten.
                String partPath = outputDir + "/" + baseName + "_split_" + partNumber + ".pdf";
                part.save(new File(partPath));
                part.close();
                result.add(partPath);
            }
            // Closed after all parts are saved, since each part shares pages with this document.
            document.close();
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfSplit failed: input=".concat(inputPath), e);
        }
        return result;
    }

    /**
     * Each Pair holds a 1-based first and last page, and each range becomes one file named
     * name_split_N.pdf, N being its position in the list from 1. Returns the paths saved before
     * any exception.
     */
    public static ArrayList splitPdfByRange(String inputPath, String outputDir, ArrayList ranges) {
        ArrayList result = new ArrayList();
        try {
            String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(inputPath));
            com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath));
            int index = 0;
            for (Object item : ranges) {
                int partNumber = index + 1;
                kotlin.Pair range = (kotlin.Pair) item;
                int firstPage = ((Number) range.getFirst()).intValue();
                int lastPage = ((Number) range.getSecond()).intValue();
                com.tom_roush.pdfbox.pdmodel.PDDocument part = new com.tom_roush.pdfbox.pdmodel.PDDocument();
                // The last page is clamped to the document length; e.g. a 5-page file with range
                // (4, 9) yields pages 4 and 5. A range starting after the clamped end saves an
                // empty part, which still gets its number.
                int end = Math.min(lastPage, document.getNumberOfPages());
                // ranges are 1-based and inclusive
                for (int page = firstPage - 1; page < end; page++) {
                    part.addPage(document.getPage(page));
                }
                String partPath = outputDir + "/" + baseName + "_split_" + partNumber + ".pdf";
                part.save(new File(partPath));
                part.close();
                result.add(partPath);
                index = partNumber;
            }
            document.close();
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfSplitByRange failed: input=".concat(inputPath), e);
        }
        return result;
    }

    /**
     * Copies the listed 0-based pages, in the order given, into one new file; duplicates repeat a
     * page and out-of-range indices are skipped. Returns false on any exception.
     */
    public static boolean splitPdfBySelectedPages(String inputPath, String outputPath, List pages) {
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument source = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(inputPath));
            com.tom_roush.pdfbox.pdmodel.PDDocument target = new com.tom_roush.pdfbox.pdmodel.PDDocument();
            for (Object entry : pages) {
                int pageIndex = ((Number) entry).intValue();
                if (pageIndex >= 0 && pageIndex < source.getNumberOfPages()) {
                    target.addPage(source.getPage(pageIndex));
                }
            }
            File parentFile = new File(outputPath).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            target.save(new File(outputPath));
            target.close();
            // The source is closed only after target is saved, because target's pages come from
            // it.
            source.close();
            return true;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfSplitBySelectedPages failed: input=".concat(inputPath), e);
        }
        return false;
    }

    /**
     * Writes the pages that remain after a delete: the delete screen hands over the 0-based
     * indices to keep (every page it was not told to delete), and each is copied once, in page order,
     * into outputPath through splitPdfBySelectedPages. Returns false on any exception.
     */
    public static boolean deletePages(String inputPath, String outputPath, List pages) {
        // The TreeSet sorts the indices ascending and drops repeats, e.g. [3, 1, 3] becomes [1,
        // 3]; it needs mutually comparable entries, such as all Integers.
        return splitPdfBySelectedPages(inputPath, outputPath, new ArrayList<Object>(new java.util.TreeSet<Object>(pages)));
    }

    /**
     * Adds one entry holding content encoded as UTF-8; the caller owns the stream, must not reuse
     * a name already written, and closes the stream when done.
     */
    public static void writeZipEntry(ZipOutputStream zipOutputStream, String name, String content) throws IOException {
        zipOutputStream.putNextEntry(new ZipEntry(name));
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        zipOutputStream.write(bytes);
        zipOutputStream.closeEntry();
    }

    /**
     * Text of a Word file for the result preview; null when it cannot be read.
     */
    public static String parseDocFile(File file) {
        // readDocxText returns an empty string, not null, when the file cannot be opened or
        // parsed, and it reads only the .docx format.
        return readDocxText(file.getAbsolutePath());
    }

    /**
     * Whole text of a UTF-8 text file; null when it cannot be read.
     */
    public static String parseTextFile(String path) {
        try {
            // Reads the whole file into memory at once; byte sequences that are not valid UTF-8
            // are replaced rather than rejected, and a missing or unreadable file gives null.
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cell strings of an .xlsx workbook (its shared-string table), one a line.
     */
    public static String parseExcelFile(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            // A workbook without a shared-string part, e.g. one holding only numbers, yields an
            // empty string.
            ZipEntry entry = zip.getEntry("xl/sharedStrings.xml");
            if (entry == null) {
                return "";
            }
            String xml = new String(kotlin.io.ByteStreamsKt.readBytes(zip.getInputStream(entry)), StandardCharsets.UTF_8);
            // Captures the text of each t element that holds no nested tags; XML entities such as
            // &amp; are kept as written, and strings split into formatted runs come out run by
            // run.
            Matcher matcher = Pattern.compile("<t[^>]*>([^<]*)</t>").matcher(xml);
            while (matcher.find()) {
                // Output follows the table's storage order, not sheet or cell order.
                sb.append(matcher.group(1)).append('\n');
            }
        }
        // trim removes the trailing newline and any outer whitespace of the first and last
        // strings.
        return sb.toString().trim();
    }

    /**
     * The first picture stored in a .pptx (under ppt/media/), or null.
     */
    public static Bitmap extractFirstImage(File file) throws IOException {
        // Entries are scanned in archive order, which need not match slide order.
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().startsWith("ppt/media/")) {
                    // decodeStream returns null for media it cannot decode, such as audio or
                    // video, so the scan continues to the next entry.
                    Bitmap bitmap = BitmapFactory.decodeStream(zip.getInputStream(entry));
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the text of each body paragraph followed by a newline, or an empty string when the
     * file cannot be opened or parsed; paragraphs inside tables are not part of getParagraphs, so
     * table text is left out.
     */
    public static String readDocxText(String filePath) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(new File(filePath));
        }
        catch (Exception e) {
            android.util.Log.e("DocumentHelper", "readDocxText failed: " + filePath, e);
            return "";
        }
        try {
            StringBuilder text = new StringBuilder();
            try {
                org.apache.poi.xwpf.usermodel.XWPFDocument docxArchive = new org.apache.poi.xwpf.usermodel.XWPFDocument(fileInputStream);
                Iterator paragraphs = Collections.unmodifiableList(docxArchive.getParagraphs()).iterator();
                while (paragraphs.hasNext()) {
                    text.append(((org.apache.poi.xwpf.usermodel.XWPFParagraph) paragraphs.next()).getText()).append('\n');
                }
                docxArchive.close();
            }
            catch (Throwable e) {
                // Closes the input stream with the error attached, then rethrows so the outer
                // catch logs it and returns an empty string.
                kotlin.io.CloseableKt.closeFinally(fileInputStream, e);
                throw e;
            }
            // The success path also closes the stream before returning.
            kotlin.io.CloseableKt.closeFinally(fileInputStream, null);
            return text.toString();
        }
        catch (Exception e) {
            android.util.Log.e("DocumentHelper", "readDocxText failed: " + filePath, e);
            return "";
        }
    }

    /**
     * Reads the EXIF XResolution rational and returns its value truncated to an int, e.g. "300/1"
     * gives 300 and "7200/100" gives 72. A missing or unparsable value gives 72. ResolutionUnit is
     * not read, so the number is returned in whatever unit it is stored in.
     */
    public static int readDpi(String filePath) {
        try {
            androidx.exifinterface.media.ExifInterface exifInterface = new androidx.exifinterface.media.ExifInterface(filePath);
            String xResolution = exifInterface.getAttribute("XResolution");
            if (xResolution != null && kotlin.text.StringsKt.contains(xResolution, "/", false)) {
                List list = kotlin.text.StringsKt.split(xResolution, new String[]{"/"}, false, 0);
                double numerator = Double.parseDouble((String) list.get(0));
                double denominator = Double.parseDouble((String) list.get(1));
                // A zero denominator makes the double division infinite, which the int cast turns
                // into Integer.MAX_VALUE, while 0/0 gives 0.
                return (int) (numerator / denominator);
            }
        }
        catch (Exception unused) {
        }
        return 72;
    }

    /**
     * page is 0-based, and the whole document is loaded for every call, so rendering several pages
     * this way reloads the file each time. Returns null on failure.
     */
    public static Bitmap renderPdfPage(int page, int dpi, String pdfPath) {
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(pdfPath));
            PDFRenderer renderer = new PDFRenderer(pdfDocument);
            // PDF user space has 72 units per inch, so dpi / 72 is the pixel scale; e.g. 150 dpi
            // gives about 2.08, turning a 595-point-wide page into about 1240 pixels.
            android.graphics.Bitmap bitmap = renderer.renderImage(page, dpi / 72.0f);
            pdfDocument.close();
            return bitmap;
        }
        catch (OutOfMemoryError oom) {
            android.util.Log.e("DocumentHelper", "renderPdfPage OOM: input=" + pdfPath + ", page=" + page, oom);
            // System.gc only requests a collection; the null result tells the caller that
            // rendering failed.
            System.gc();
            return null;
        }
        catch (Exception e) {
            android.util.Log.e("DocumentHelper", "renderPdfPage failed: input=" + pdfPath + ", page=" + page, e);
            return null;
        }
    }

    /**
     * Returns bitmap turned upright according to the EXIF orientation read from imageUri, or
     * bitmap itself when no turn is needed or anything fails. Only orientations 3, 6 and 8 rotate,
     * and the mirrored values are treated as upright. When a new bitmap is returned, the input is
     * not recycled, so the caller still owns both.
     */
    public static Bitmap applyExifRotation(Context context, Uri imageUri, Bitmap bitmap) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            // A provider that gives no stream leaves the bitmap unchanged.
            if (inputStream == null) {
                return bitmap;
            }
            androidx.exifinterface.media.ExifInterface exifInterface;
            try {
                exifInterface = new androidx.exifinterface.media.ExifInterface(inputStream);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(inputStream, e);
                    throw th;
                }
            }
            // The EXIF data is already parsed, so the stream can be closed before the orientation
            // is read.
            kotlin.io.CloseableKt.closeFinally(inputStream, null);
            int orientation = exifInterface.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, 1);
            float rotationDegrees;
            // EXIF 3 is upside down, 6 needs a clockwise quarter turn, and 8 a counter-clockwise
            // one, expressed as 270 degrees.
            if (orientation == 3) {
                rotationDegrees = 180.0f;
            }
            else if (orientation == 6) {
                rotationDegrees = 90.0f;
            }
            else if (orientation == 8) {
                rotationDegrees = 270.0f;
            }
            else {
                rotationDegrees = 0.0f;
            }
            if (!(rotationDegrees == 0.0f)) {
                android.graphics.Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                // The filter flag smooths the resampling; at 90 and 270 degrees the result swaps
                // width and height, e.g. 4000 × 3000 becomes 3000 × 4000.
                android.graphics.Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                return rotatedBitmap;
            }
            else {
                return bitmap;
            }
        }
        catch (Exception unused) {
            return bitmap;
        }
    }

    /**
     * Writes bitmap as a JPEG at quality 100, then stamps targetDpi into its EXIF resolution tags.
     * Returns false on any exception, in which case a partly written file may remain.
     */
    public static boolean saveJpegWithDpi(Context context, Bitmap bitmap, File destFile, int targetDpi) {
        try {
            FileOutputStream fos = new FileOutputStream(destFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(fos, e);
                    throw th;
                }
            }
            // The JPEG stream must be closed first, because ExifInterface below reopens the file
            // by path and rewrites it.
            kotlin.io.CloseableKt.closeFinally(fos, null);
            androidx.exifinterface.media.ExifInterface exifInterface = new androidx.exifinterface.media.ExifInterface(destFile.getAbsolutePath());
            // Resolutions are EXIF rationals, so 300 dpi is stored as "300/1", the form readDpi
            // parses.
            exifInterface.setAttribute("XResolution", targetDpi + "/1");
            exifInterface.setAttribute("YResolution", targetDpi + "/1");
            // In EXIF, ResolutionUnit 2 means inches, which makes the values above dots per inch.
            exifInterface.setAttribute("ResolutionUnit", "2");
            exifInterface.saveAttributes();
            return true;
        }
        catch (Exception unused) {
            return false;
        }
    }

    /**
     * Stores a history row with the file's name, absolute path, size in bytes, format and the
     * current time in milliseconds. A missing file records a size of 0, and any exception is
     * dropped, so a failure here does not reach the caller.
     */
    public static void recordExport(Context context, String format, File sourceFile) {
        try {
            ExportRecord record = new ExportRecord(sourceFile.getName(), sourceFile.getAbsolutePath(), sourceFile.length(), format, System.currentTimeMillis());
            AppDatabase database = AppDatabase.lock.getInstance(context);
            database.getExportRecordDao().insert(record);
        }
        catch (Exception unused) {
        }
    }

    /**
     * Lays bitmaps out row by row in a grid whose cells all measure the largest width by the
     * largest height; each bitmap is stretched to fill its cell, so aspect ratios change when
     * sizes differ. An empty list throws IllegalArgumentException.
     */
    public static Bitmap mergeBitmapsGrid(List<? extends Bitmap> bitmaps, int columns, int spacing, int backgroundColor) {
        if (bitmaps.isEmpty()) {
            throw new IllegalArgumentException("No bitmaps");
        }
        int colCount = columns;
        if (colCount <= 0) {
            // A non-positive column count picks a near-square grid, e.g. 5 bitmaps give ceil(√5) =
            // 3 columns and ceil(5 / 3) = 2 rows.
            colCount = (int) Math.ceil(Math.sqrt(bitmaps.size()));
        }
        int bmpRows = (int) Math.ceil((double) bitmaps.size() / colCount);
        Iterator<? extends Bitmap> widthIterator = bitmaps.iterator();
        if (!widthIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int maxWidth = widthIterator.next().getWidth();
        while (widthIterator.hasNext()) {
            int w = widthIterator.next().getWidth();
            if (maxWidth < w) {
                maxWidth = w;
            }
        }
        Iterator<? extends Bitmap> heightIterator = bitmaps.iterator();
        if (!heightIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int maxHeight = heightIterator.next().getHeight();
        while (heightIterator.hasNext()) {
            int h = heightIterator.next().getHeight();
            if (maxHeight < h) {
                maxHeight = h;
            }
        }
        int colGaps = colCount - 1;
        int rowGaps = bmpRows - 1;
        // Spacing only sits between cells, not at the edges; e.g. 3 columns of 100-pixel cells
        // with spacing 10 give 3 × 100 + 2 × 10 = 320 pixels.
        int gridWidth = (colGaps < 0 ? 0 : colGaps) * spacing + maxWidth * colCount;
        int gridHeight = (rowGaps < 0 ? 0 : rowGaps) * spacing + maxHeight * bmpRows;
        android.graphics.Bitmap createBitmap = Bitmap.createBitmap(gridWidth, gridHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(createBitmap);
        // A new ARGB_8888 bitmap starts fully transparent, so a colour of 0 simply leaves it that
        // way.
        if (backgroundColor != 0) {
            c.drawColor(backgroundColor);
        }
        int i = 0;
        for (Object obj : bitmaps) {
            int next = i + 1;
            Bitmap source = (Bitmap) obj;
            // Row-major placement: with 3 columns, the bitmap at index 4 lands in row 1, column 1.
            int col = i % colCount;
            int row = i / colCount;
            android.graphics.Bitmap createScaledBitmap = Bitmap.createScaledBitmap(source, maxWidth, maxHeight, true);
            c.drawBitmap(createScaledBitmap, (maxWidth + spacing) * col, (maxHeight + spacing) * row, null);
            // createScaledBitmap may hand back the source itself when the size already matches;
            // only a separate copy is recycled, so the caller's bitmaps stay usable.
            if (!Objects.equals(createScaledBitmap, source)) {
                createScaledBitmap.recycle();
            }
            i = next;
        }
        return createBitmap;
    }

    /**
     * Places bitmaps left to right in a single row, each scaled to the tallest height with its
     * aspect ratio kept, with spacing between neighbours. An empty list throws
     * NoSuchElementException.
     */
    public static Bitmap stitchBitmapsVertically(int spacing, int backgroundColor, List<? extends Bitmap> bitmaps) {
        Iterator<? extends Bitmap> heightIterator = bitmaps.iterator();
        if (!heightIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int targetHeight = heightIterator.next().getHeight();
        while (heightIterator.hasNext()) {
            int h = heightIterator.next().getHeight();
            if (targetHeight < h) {
                targetHeight = h;
            }
        }
        int totalHeight = targetHeight;
        int gaps = bitmaps.size() - 1;
        int totalWidth = (gaps < 0 ? 0 : gaps) * spacing;
        for (Bitmap source : bitmaps) {
            // Scaled width of this bitmap; e.g. 200 × 100 at a target height of 300 becomes 600
            // wide, and all widths plus the gaps make up the canvas width.
            int i = (int) ((float) source.getWidth() * totalHeight / source.getHeight());
            totalWidth += i;
        }
        android.graphics.Bitmap createBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(createBitmap);
        if (backgroundColor != 0) {
            c.drawColor(backgroundColor);
        }
        float xOffset = 0.0f;
        for (Object obj : bitmaps) {
            Bitmap source = (Bitmap) obj;
            float scale = (float) totalHeight / source.getHeight();
            int scaledWidth = (int) (source.getWidth() * scale);
            android.graphics.Bitmap createScaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, totalHeight, true);
            c.drawBitmap(createScaledBitmap, xOffset, 0.0f, null);
            // The next bitmap starts after this one's scaled width plus one gap.
            xOffset += scaledWidth + spacing;
            // Same recycle rule as in mergeBitmapsGrid: only a scaled copy is released.
            if (!Objects.equals(createScaledBitmap, source)) {
                createScaledBitmap.recycle();
            }
        }
        return createBitmap;
    }

    /**
     * Stacks bitmaps top to bottom in one column, each scaled to the widest width with its aspect
     * ratio kept, with spacing between neighbours. An empty list throws NoSuchElementException.
     */
    public static Bitmap stitchBitmapsHorizontally(int spacing, int backgroundColor, List<? extends Bitmap> bitmaps) {
        Iterator<? extends Bitmap> widthIterator = bitmaps.iterator();
        if (!widthIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int targetWidth = widthIterator.next().getWidth();
        while (widthIterator.hasNext()) {
            int w = widthIterator.next().getWidth();
            if (targetWidth < w) {
                targetWidth = w;
            }
        }
        int totalWidth = targetWidth;
        int gaps = bitmaps.size() - 1;
        int totalHeight = (gaps < 0 ? 0 : gaps) * spacing;
        for (Bitmap source : bitmaps) {
            // Scaled height of this bitmap; e.g. 100 × 50 at a target width of 400 becomes 200
            // tall.
            int i = (int) ((float) source.getHeight() * totalWidth / source.getWidth());
            totalHeight += i;
        }
        android.graphics.Bitmap createBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(createBitmap);
        if (backgroundColor != 0) {
            c.drawColor(backgroundColor);
        }
        float yOffset = 0.0f;
        for (Object obj : bitmaps) {
            Bitmap source = (Bitmap) obj;
            float scale = (float) totalWidth / source.getWidth();
            int scaledHeight = (int) (source.getHeight() * scale);
            android.graphics.Bitmap createScaledBitmap = Bitmap.createScaledBitmap(source, totalWidth, scaledHeight, true);
            c.drawBitmap(createScaledBitmap, 0.0f, yOffset, null);
            // The next bitmap starts below this one's scaled height plus one gap.
            yOffset += scaledHeight + spacing;
            if (!Objects.equals(createScaledBitmap, source)) {
                createScaledBitmap.recycle();
            }
        }
        return createBitmap;
    }

    /**
     * Encodes bitmap as JPEG into memory; the receiver is not used. The result carries the byte
     * count, the quality asked for and the encoded bytes.
     */
    public static EncodedImage encodeJpeg(DocumentHelper $receiver, Bitmap bitmap, int quality) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, baos);
        byte[] bytes = baos.toByteArray();
        long size = bytes.length;
        return new EncodedImage(size, quality, bytes);
    }

    /**
     * Picks the Android encoder from the ImageFormat constant's position in its enum, so
     * reordering that enum changes which encoder a format gets. Positions 0, 1 and 6 give JPEG,
     * positions 2, 3, 4 and 7 give PNG, and position 5 gives WebP, always at quality 95.
     */
    public static byte[] compressBitmap(android.graphics.Bitmap bitmap, ImageFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat;
        switch (format.ordinal()) {
            case 0:
            case 1:
            case 6:
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
            case 2:
            case 3:
            case 4:
            case 7:
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            case 5:
                // From API 30 the lossy WebP constant is chosen explicitly; older versions only
                // have the plain WEBP constant.
                compressFormat = Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // PNG is lossless, so Android ignores the quality value for it.
        bitmap.compress(compressFormat, 95, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    /**
     * Turns a page number into text in the style picked by numberFormat's position in its enum;
     * totalPages is used only by the "n/total" style.
     */
    public static String formatPageNumber(int globalPage, int totalPages, PageNumberFormat numberFormat) {
        switch (numberFormat.ordinal()) {
            case 0:
                return String.valueOf(globalPage);
            case 1:
                // Greedy Roman numerals: the largest value that fits is emitted repeatedly, e.g.
                // 1994 gives M, CM, XC, IV = MCMXCIV; 0 or a negative number gives an empty
                // string.
                int[] romanValues = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
                String[] romanSymbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

                int romanRem = globalPage;
                StringBuilder romanSb = new StringBuilder();
                for (int k = 0; k < 13; k++) {
                    while (romanRem >= romanValues[k]) {
                        romanSb.append(romanSymbols[k]);
                        romanRem -= romanValues[k];
                    }
                }

                String romanString = romanSb.toString();
                return romanString;
            case 2:
                String[] chDigits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
                String chResult;
                // Chinese numerals cover 0 to 99 only, and 10 to 19 start with 十 without a leading
                // one: 15 gives 十五, 20 gives 二十 and 47 gives 四十七. Other values fall back to
                // decimal digits.
                if (globalPage >= 0 && globalPage < 10) {
                    chResult = chDigits[globalPage];
                } else if (10 <= globalPage && globalPage < 20) {
                    StringBuilder chSb = new StringBuilder("十");
                    int chOnes = globalPage % 10;
                    chSb.append(chOnes == 0 ? "" : chDigits[chOnes]);
                    chResult = chSb.toString();
                } else if (20 <= globalPage && globalPage < 100) {
                    StringBuilder chSb = new StringBuilder();
                    chSb.append(chDigits[globalPage / 10]).append('十');
                    int chOnes = globalPage % 10;
                    chSb.append(chOnes == 0 ? "" : chDigits[chOnes]);
                    chResult = chSb.toString();
                } else {
                    chResult = String.valueOf(globalPage);
                }
                return chResult;
            case 3:
                // The number wrapped in 第 and 页, e.g. 第3页.
                return "第" + globalPage + "页";
            case 4:
                // e.g. page 3 of 10 gives "3/10".
                return globalPage + "/" + totalPages;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Decodes imageUri scaled down by a power of two, so that it stays at least reqWidth ×
     * reqHeight, then applies EXIF rotation. Returns null when the stream cannot be opened, when
     * decoding fails, or on any exception.
     */
    public static android.graphics.Bitmap decodeSampledBitmap(Context context, Uri imageUri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int inSampleSize = 1;
            // The first pass only reads the dimensions into options, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream stream = context.getContentResolver().openInputStream(imageUri);
            // If no stream is returned, the dimensions stay 0 and the sample size stays 1, and the
            // second open below decides the result.
            if (stream != null) {
                try {
                    BitmapFactory.decodeStream(stream, null, options);
                }
                catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                kotlin.io.CloseableKt.closeFinally(stream, null);
            }
            int height = options.outHeight;
            int width = options.outWidth;
            // The sample doubles while both halved sides, divided by it, still reach the request.
            // E.g. 4000 × 3000 with a 1000 × 1000 request: the halves are 2000 × 1500, and sample
            // 2 gives 1000 × 750, which stops the loop, so the image decodes at 2000 × 1500. The
            // sizes are compared before EXIF rotation.
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The first stream was consumed by the bounds pass, so the image is opened again for
            // the real decode.
            InputStream stream2 = context.getContentResolver().openInputStream(imageUri);
            if (stream2 == null) {
                return null;
            }
            android.graphics.Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(stream2, null, options);
            }
            catch (Throwable th2) {
                kotlin.io.CloseableKt.closeFinally(stream2, th2);
                throw th2;
            }
            kotlin.io.CloseableKt.closeFinally(stream2, null);
            // Rotation runs after sampling, on the smaller bitmap.
            return bitmap != null ? DocumentHelper.applyExifRotation(context, imageUri, bitmap) : null;
        }
        catch (Exception unused) {
            return null;
        }
    }

    /**
     * Writes each string of textList as one line on new default-size pages, in 12-point type with
     * 14-point line spacing and 50-point left, top and bottom margins, and saves to outputPath.
     * Any failure, checked or not, is rethrown to the caller unchanged.
     */
    public void writeTextToPdf(List<String> textList, String outputPath) {
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument pdf = new com.tom_roush.pdfbox.pdmodel.PDDocument();

            // The font is chosen once, using a fixed sample of Chinese characters, so glyphs
            // outside that sample are only found missing when a line is drawn.
            PDFont cjkFont = DocumentHelper.findCjkFont(pdf, "中个仅供参考内部资料禁止外传专用");

            PDPage currentPage = new PDPage();
            pdf.addPage(currentPage);
            PDPageContentStream content = new PDPageContentStream(pdf, currentPage);

            content.beginText();
            float startX = 50.0f;
            float marginTop = 50.0f;
            // e.g. a default page 792 points tall starts the first line at 742.
            float startY = currentPage.getMediaBox().getHeight() - marginTop;

            float lineHeight = 14.0f;
            float fontSize = 12.0f;
            float minMarginBottom = 50.0f;

            // Inside a fresh text object the line matrix starts at the origin, so this first
            // offset acts as an absolute position.
            content.newLineAtOffset(startX, startY);
            content.setFont(cjkFont, fontSize);

            // currentY follows the offsets passed to newLineAtOffset(), so the page break can be decided without
            // reading position back from the stream.
            float currentY = startY;

            for (String line : textList) {
                // Blank lines only advance one line and never trigger a page break.
                if (kotlin.text.StringsKt.isBlank(line)) {
                    content.newLineAtOffset(0.0f, -lineHeight);
                    currentY -= lineHeight;
                    continue;
                }

                // Checked before each non-blank line: starting at 742 and stepping 14, lines sit
                // at 742 down to 56, so a full page holds 50 lines and the 51st opens a new page.
                // Blank lines still lower currentY, so a page break can follow a run of them.
                if (currentY < minMarginBottom) {
                    content.endText();
                    // The old page's text object and stream are finished before the new page gets
                    // its own stream.
                    content.close();

                    currentPage = new PDPage();
                    pdf.addPage(currentPage);
                    content = new PDPageContentStream(pdf, currentPage);

                    content.beginText();
                    currentY = currentPage.getMediaBox().getHeight() - marginTop;
                    content.newLineAtOffset(startX, currentY);
                    // The new stream starts with no font, so it must be set again before showText.
                    content.setFont(cjkFont, fontSize);
                }

                try {
                    content.showText(line);
                } catch (IllegalArgumentException e) {
                    StringBuilder sb = new StringBuilder();
                    for (char ch : line.toCharArray()) {
                        if (' ' <= ch && ch < '\u007f') {
                            sb.append(ch);
                        }
                    }
                    String safeline = sb.toString();
                    if (safeline.length() > 0) {
                        content.showText(safeline);
                    }
                } catch (Exception e) {
                    String safeLinePreview = line;
                    if (safeLinePreview.length() > 50) safeLinePreview = safeLinePreview.substring(0, 50);

                    android.util.Log.w("DocumentHelper", "writeTextToPdf: skip line with unsupported chars: " + safeLinePreview);
                }

                // The cursor moves down even when the line was skipped, so later lines keep their
                // positions.
                content.newLineAtOffset(0.0f, -lineHeight);
                currentY -= lineHeight;
            }

            content.endText();
            content.close();

            pdf.save(new File(outputPath));
            pdf.close();
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked ones included, though the method declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shrinks bitmap by the tier's scale, keeping each side at least 1 pixel, then JPEG-encodes it
     * at the tier's quality; a scale of 1 or more keeps the original size. E.g. 1000 × 800 at
     * scale 0.75 gives 750 × 600.
     */
    public EncodedImage compressWithQuality(Bitmap bitmap, EncodeQuality tier) {
        int w = Math.max(1, (int) ((float) bitmap.getWidth() * tier.scale));
        int h = Math.max(1, (int) ((float) bitmap.getHeight() * tier.scale));
        Bitmap scaled = tier.scale < 1.0f ? Bitmap.createScaledBitmap(bitmap, w, h, true) : bitmap;
        return encodeJpeg(this, scaled, tier.quality);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged;
        // nothing is ever returned, which lets callers write throw sneakyThrow(thrown).
        throw (T) thrown;
    }
}
