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

import certs.d0_2;
import certs.o_2;
import certs.q_2;
import certs.u_2;
import certs.w_2;
import certs.y_2;
import certs.z_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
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

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import k8.u0_2;

import k9.n_2;
import k9.p;
import k9.v_2;

import v4.EncodeQuality;
import v4.EncodedImage;
import v4.ImageFormat;

import z2.b0_2;
import z2.f0_2;
import z2.x_2;

/**
 * Utility holder for PDF, bitmap and HTTP helpers. Instances keep no state of their own, so any
 * instance behaves like any other.
 */
public class DocumentHelper implements ImageCompressor, w2.d_2, x_2, ja.h_2 {
    public static y1.m_2 cache;
    public static boolean initialized;
    /**
     * Each constant is a separate instance with empty fields, so these constants differ only by
     * identity. IMAGE_LOADER_LOCK is the monitor that getInstance synchronizes on.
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
     * Tiers for compressWithQuality, which reads a scale and a JPEG quality from each tier. It
     * only downscales when the scale is below 1.0.
     */
    public static final EncodeQuality HIGH_QUALITY = new EncodeQuality(0.9f, 85);
    public static final EncodeQuality MEDIUM_QUALITY = new EncodeQuality(0.75f, 70);
    public static final EncodeQuality LOW_QUALITY = new EncodeQuality(0.5f, 50);
    public static final DocumentHelper IMAGE_LOADER_LOCK = new DocumentHelper();
    public static final DocumentHelper BITMAP_POOL = new DocumentHelper();
    public static final DocumentHelper MODEL_LOADER_FACTORY = new DocumentHelper();
    public static final DocumentHelper CIPHER_SUITES = new DocumentHelper();
    public static final DocumentHelper COMPRESSOR = new DocumentHelper();
    public static volatile DocumentHelper instance = new DocumentHelper();

    public DocumentHelper() {
    }

    /**
     * The argument is ignored, so this constructor behaves the same as the no-argument one.
     */
    public DocumentHelper(short marker) {
    }

    /**
     * Returns the first font for which k(text) completes without throwing. The search runs in four
     * stages: fixed single-font paths, fixed collection paths, keyword-matched files in
     * /system/fonts, and then every font file there. If no stage succeeds, k9.x_2.v is returned
     * without being checked against text, so callers must handle characters it cannot take.
     */
    public static n_2 findCjkFont(c9.d_2 pdfDocument, String text) {
        String[] candidates = {"/system/fonts/NotoSansSC-Regular.otf", "/system/fonts/NotoSansHans-Regular.otf", "/system/fonts/NotoSansCJKsc-Regular.otf", "/system/fonts/DroidSansFallback.ttf", "/system/fonts/DroidSansChinese.ttf"};
        for (String path : (List<String>) p.m1(candidates)) {
            File file = new File(path);
            if (file.exists()) {
                try {
                    n_2 font = v_2.H(pdfDocument, new FileInputStream(file));
                    try {
                        // A font that loads but rejects the text is skipped, and the loop moves to
                        // the next path.
                        font.k(text);
                        return font;
                    }
                    catch (Exception unused) {
                        continue;
                    }
                }
                catch (Exception e) {
                    // A file that exists but fails to load is logged and does not stop the search.
                    android.util.Log.w("DocumentHelper", "Failed to load font: " + path, e);
                }
            }
        }
        // Collection files hold several fonts, so they are read through the collection reader
        // instead of v_2.H. The callback stores any match in foundFont.a.
        String[] ttcPaths = {"/system/fonts/NotoSansCJK-Regular.ttc", "/system/fonts/NotoSansSC-Regular.ttc"};
        for (String path2 : (List<String>) p.m1(ttcPaths)) {
            File file2 = new File(path2);
            if (file2.exists()) {
                try {
                    u0_2 ttcFontReader = new u0_2(file2);
                    sa.m_2 foundFont = new sa.m_2();
                    ttcFontReader.d(new z3.a_2(foundFont, pdfDocument, text, 0));
                    ttcFontReader.close();
                    Object obj = foundFont.a;
                    if (obj != null) {
                        return (n_2) obj;
                    }
                }
                catch (Exception e2) {
                    android.util.Log.w("DocumentHelper", "Failed to load TTC font: " + path2, e2);
                }
            }
        }
        File systemFontsDir = new File("/system/fonts");
        if (systemFontsDir.exists()) {
            List<String> keywords = (List<String>) p.m1(new String[]{"cjk", "notosanssc", "notosanshans", "sourcehan", "chinese", "sansfallback", "mihan", "miuihan"});
            File[] listFiles = systemFontsDir.listFiles();
            if (listFiles != null) {
                // File.listFiles gives no ordering guarantee, so the list is sorted first. This
                // makes the same device pick the same font on every run.
                List<File> sortedFonts = (List<File>) ga.i_2.V1(listFiles, new y.h_2(7));
                for (File file3 : sortedFonts) {
                    String name = file3.getName();
                    String lowerName = name.toLowerCase(Locale.ROOT);
                    boolean isCjk = false;
                    Iterator<String> iterator = keywords.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            if (ya.k_2.h2(lowerName, iterator.next(), false)) {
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
                            // Files ending in .ttc go through the collection reader, and any other
                            // file is loaded as a single font.
                            if (!ya.k_2.j2(lowerName, ".ttc", false)) {
                                n_2 font2 = v_2.H(pdfDocument, new FileInputStream(file3));
                                try {
                                    font2.k(text);
                                    return font2;
                                }
                                catch (Exception unused2) {
                                }
                            }
                            else {
                                u0_2 reader = new u0_2(file3);
                                sa.m_2 foundFont2 = new sa.m_2();
                                reader.d(new z3.a_2(foundFont2, pdfDocument, text, 1));
                                reader.close();
                                Object obj2 = foundFont2.a;
                                if (obj2 != null) {
                                    return (n_2) obj2;
                                }
                            }
                        }
                        catch (Exception loadError) {
                            android.util.Log.w("DocumentHelper", "Failed to load font: " + file3.getName(), loadError);
                        }
                    }
                }
            }
        }
        // Last resort before the fallback. Any .ttf, .otf or .ttc file is tried whatever its name,
        // so files that the keyword pass already tried are tried again.
        if (systemFontsDir.exists()) {
            File[] filesArray = systemFontsDir.listFiles();
            if (filesArray != null) {
                List<File> sortedFiles = (List<File>) ga.i_2.V1(filesArray, new y.h_2(8));
                for (File file4 : sortedFiles) {
                    String name2 = file4.getName();
                    String lowcase = name2.toLowerCase(Locale.ROOT);
                    if (ya.k_2.j2(lowcase, ".ttf", false) || ya.k_2.j2(lowcase, ".otf", false) || ya.k_2.j2(lowcase, ".ttc", false)) {
                        try {
                            if (ya.k_2.j2(lowcase, ".ttc", false)) {
                                u0_2 collectionReader = new u0_2(file4);
                                sa.m_2 foundFont3 = new sa.m_2();
                                collectionReader.d(new z3.a_2(foundFont3, pdfDocument, text, 2));
                                collectionReader.close();
                                if (foundFont3.a != null) {
                                    android.util.Log.d("DocumentHelper", "Found CJK font via exhaustive scan: " + file4.getName());
                                    return (n_2) foundFont3.a;
                                }
                            }
                            else {
                                n_2 font3 = v_2.H(pdfDocument, new FileInputStream(file4));
                                try {
                                    font3.k(text);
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
        // The fallback font is not tested with k(text).
        android.util.Log.w("DocumentHelper", "No CJK font found, falling back to Helvetica");
        k9.x_2 standardFont = k9.x_2.v;
        return standardFont;
    }

    /**
     * Takes alternating names and values, for example ("Accept", "text/plain", "X-Id", "7"). An
     * odd count or any null element throws IllegalArgumentException before anything is stored.
     */
    public static q_2 headersOf(String... headerPairs) {
        if (headerPairs.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values".toString());
        }
        // The work is done on a copy, so rewriting the elements below leaves the caller's array
        // unchanged.
        String[] stringArray = (String[]) headerPairs.clone();
        for (int i = 0; i < stringArray.length; i++) {
            String item = stringArray[i];
            if (!(item != null)) {
                throw new IllegalArgumentException("Headers cannot be null".toString());
            }
            stringArray[i] = ya.k_2.O2(item).toString();
        }
        int index = 0;
        int last = z8.a_2.y(0, stringArray.length - 1, 2);
        if (last >= 0) {
            while (true) {
                // Names sit at even indexes and their values at the next odd index. Each name is
                // checked first, so a bad name is reported before a bad value.
                String name = stringArray[index];
                String value = stringArray[index + 1];
                DocumentHelper.checkHeaderName(name);
                DocumentHelper.checkHeaderValue(value, name);
                if (index == last) {
                    break;
                }
                index += 2;
            }
        }
        return new q_2(stringArray);
    }

    public static gb.c_2 parseCacheControl(q_2 headers) {
        int count = headers.a.length / 2;
        boolean canUseHeaderValue = true;
        String headerValue = null;
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;
        for (int index = 0; index < count; index++) {
            String name = headers.d(index);
            String value = headers.f(index);
            if (ya.k_2.l2(name, "Cache-Control")) {
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    canUseHeaderValue = false;
                }
            } else {
                if (!ya.k_2.l2(name, "Pragma")) {
                    continue;
                }
                canUseHeaderValue = false;
            }
            int pos = 0;
            // Splits the value into directives at '=', ',' or ';'. For example, "max-age=60,
            // no-cache" yields max-age with parameter "60", then no-cache with a null parameter.
            while (pos < value.length()) {
                int length = value.length();
                int tokenEnd = pos;
                while (true) {
                    if (tokenEnd >= length) {
                        tokenEnd = value.length();
                        break;
                    }
                    if (ya.k_2.i2("=,;", value.charAt(tokenEnd))) {
                        break;
                    }
                    tokenEnd++;
                }
                String directive = ya.k_2.O2(value.substring(pos, tokenEnd)).toString();
                String parameter;
                // A parameter is read only when the directive name ended at '='. At ',', ';' or
                // the end of the value, the parameter stays null.
                if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                    tokenEnd++;
                    byte[] emptyByteArray = hb.b_2.a_3;
                    int valueLength = value.length();
                    // skip whitespace before the parameter
                    while (true) {
                        if (tokenEnd >= valueLength) {
                            tokenEnd = value.length();
                            break;
                        }
                        char ch = value.charAt(tokenEnd);
                        if (ch != ' ' && ch != '\t') {
                            break;
                        }
                        tokenEnd++;
                    }
                    // A quoted parameter runs to the next '"', and parsing resumes just past that
                    // quote. An unquoted parameter runs to the next ',' or ';'.
                    if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                        tokenEnd++;
                        int closeQuote = ya.k_2.p2(value, '"', tokenEnd, false, 4);
                        parameter = value.substring(tokenEnd, closeQuote);
                        pos = closeQuote + 1;
                    } else {
                        int remainingLength = value.length();
                        pos = tokenEnd;
                        while (true) {
                            if (pos >= remainingLength) {
                                pos = value.length();
                                break;
                            }
                            if (ya.k_2.i2(",;", value.charAt(pos))) {
                                break;
                            }
                            pos++;
                        }
                        parameter = ya.k_2.O2(value.substring(tokenEnd, pos)).toString();
                    }
                } else {
                    // Steps over the ',' or ';' that ended the directive. At the end of the value
                    // this moves pos past length, which ends the loop.
                    tokenEnd++;
                    pos = tokenEnd;
                    parameter = null;
                }
                if (ya.k_2.l2("no-cache", directive)) {
                    noCache = true;
                } else if (ya.k_2.l2("no-store", directive)) {
                    noStore = true;
                } else if (ya.k_2.l2("max-age", directive)) {
                    maxAgeSeconds = hb.b_2.v(-1, parameter);
                } else if (ya.k_2.l2("s-maxage", directive)) {
                    sMaxAgeSeconds = hb.b_2.v(-1, parameter);
                } else if (ya.k_2.l2("private", directive)) {
                    isPrivate = true;
                } else if (ya.k_2.l2("public", directive)) {
                    isPublic = true;
                } else if (ya.k_2.l2("must-revalidate", directive)) {
                    mustRevalidate = true;
                } else if (ya.k_2.l2("max-stale", directive)) {
                    maxStaleSeconds = hb.b_2.v(Integer.MAX_VALUE, parameter);
                } else if (ya.k_2.l2("min-fresh", directive)) {
                    minFreshSeconds = hb.b_2.v(-1, parameter);
                } else if (ya.k_2.l2("only-if-cached", directive)) {
                    onlyIfCached = true;
                } else if (ya.k_2.l2("no-transform", directive)) {
                    noTransform = true;
                } else if (ya.k_2.l2("immutable", directive)) {
                    immutable = true;
                }
            }
        }
        // When the raw value cannot be used, callers get null and must rebuild the text from the
        // parsed fields.
        String resultHeaderValue = canUseHeaderValue ? headerValue : null;
        return new gb.c_2(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, resultHeaderValue);
    }

    /**
     * Accepts "HTTP/1.0 ", "HTTP/1.1 " or "ICY " followed by a three-digit code and an optional "
     * message". For example, "HTTP/1.1 404 Not Found" gives code 404 and message "Not Found".
     */
    public static lb.h_2 parseStatusLine(String statusLine) throws ProtocolException {
        w_2 protocol;
        int i;
        if (ya.k_2.H2(statusLine, "HTTP/1.", false)) {
            // Index 8 must be the space after the version. Only '0' or '1' is accepted at index 7.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            int type = statusLine.charAt(7) - '0';
            if (type != 0) {
                if (type != 1) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                protocol = w_2.HTTP_1_1;
            }
            else {
                protocol = w_2.HTTP_1_0;
            }
            i = 9;
        }
        else {
            // "ICY " lines are treated as HTTP/1.0, and their code starts at index 4 instead of 9.
            if (!ya.k_2.H2(statusLine, "ICY ", false)) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            protocol = w_2.HTTP_1_0;
            i = 4;
        }
        // Three characters are required for the code. "HTTP/1.1 20" is rejected here, before
        // parseInt runs.
        if (statusLine.length() < i + 3) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        try {
            String substring = statusLine.substring(i, i + 3);
            int statusCode = Integer.parseInt(substring);
            String statusMessage = "";
            // A line that ends right after the code, such as "HTTP/1.1 200", is valid and gets an
            // empty message.
            if (statusLine.length() <= i + 3) {
                return new lb.h_2(protocol, statusCode, statusMessage);
            }
            if (statusLine.charAt(i + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            statusMessage = statusLine.substring(i + 4);
            return new lb.h_2(protocol, statusCode, statusMessage);
        }
        catch (NumberFormatException unused) {
            // A non-numeric code is reported as ProtocolException, so callers only have to handle
            // one exception type.
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
    }

    /**
     * Scans tokens in any order. The first token that matches each of time, day, month and year
     * fills that field, and later matches for a field already set are ignored. Any missing or
     * out-of-range field throws IllegalArgumentException.
     */
    public static long parseHttpDate(int length, String headerValue) {
        // Skips leading characters that cannot start a token. Each loop pass then finds the
        // token's end with includeComma set to true.
        int pos = DocumentHelper.delimiterOffset(headerValue, 0, length, false);
        Matcher matcher = gb.k_2.m.matcher(headerValue);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int end;
        for (; pos < length; pos = DocumentHelper.delimiterOffset(headerValue, end, length, false)) {
            end = DocumentHelper.delimiterOffset(headerValue, pos + 1, length, true);
            matcher.region(pos, end);
            if (hour == -1 && matcher.usePattern(gb.k_2.m).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            }
            else if (dayOfMonth == -1 && matcher.usePattern(gb.k_2.l).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            }
            else if (month == -1 && matcher.usePattern(gb.k_2.k).matches()) {
                Pattern monthPattern = gb.k_2.k;
                String monthString = matcher.group(1).toLowerCase(Locale.US);
                // each month name takes four characters in the pattern
                month = ya.k_2.q2(monthPattern.pattern(), monthString, 0, false, 6) / 4;
            }
            else if (year == -1 && matcher.usePattern(gb.k_2.j).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            end++;
        }
        // Two-digit years are expanded: 70 to 99 map to 1970 to 1999, and 0 to 69 map to 2000 to
        // 2069. For example, "94" becomes 1994 and "07" becomes 2007.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // Years before 1601 are rejected, including the -1 left when no year token was found.
        if (!(year >= 1601)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(month != -1)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(1 <= dayOfMonth && dayOfMonth < 32)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(hour >= 0 && hour < 24)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(minute >= 0 && minute < 60)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(second >= 0 && second < 60)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Calendar instance = new GregorianCalendar(hb.b_2.d);
        // Non-lenient mode makes getTimeInMillis throw for dates that pass the range checks above
        // but do not exist, such as day 31 in a 30-day month. Lenient mode would roll them into
        // the next month instead.
        instance.setLenient(false);
        instance.set(1, year);
        instance.set(2, month - 1);
        instance.set(5, dayOfMonth);
        instance.set(11, hour);
        instance.set(12, minute);
        instance.set(13, second);
        instance.set(14, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Tiles rotated text over every page and writes the result to outputPath. Returns false when
     * no character of watermarkText can be encoded in the chosen font, or on any exception.
     */
    public static boolean addTextWatermark(String inputPath, String outputPath, String watermarkText, float fontSize, int red, int green, int blue, float alpha, float rotationDegrees, int size) {
        try {
            c9.d_2 pdfDocument = c9.d_2.D(new File(inputPath));
            t9.a_2 extGState = new t9.a_2();
            extGState.f(alpha);
            extGState.g(alpha);
            String text = watermarkText;
            n_2 cjkFont = DocumentHelper.findCjkFont(pdfDocument, text);
            // Keeps only the characters the font accepts one by one. For example, if the font
            // rejects one character of a four-character text, the other three are kept.
            StringBuilder sb = new StringBuilder();
            int charIndex = 0;
            int len = text.length();
            while (charIndex < len) {
                char ch = text.charAt(charIndex);
                boolean canEncode = true;
                try {
                    cjkFont.k(String.valueOf(ch));
                } catch (Exception unused) {
                    canEncode = false;
                }
                if (canEncode) sb.append(ch);
                charIndex++;
            }
            String safeText = sb.toString();
            if (safeText.length() == 0) {
                return false;
            }
            float textWidth;
            try {
                // The width from u() is divided by 1000 and then multiplied by fontSize to get
                // points. If u() throws, each character is counted as one font-size unit wide.
                textWidth = cjkFont.u(safeText) / 1000.0f;
            } catch (Exception unused) {
                textWidth = safeText.length();
            }
            float textWidthPts = textWidth * fontSize;
            // Gap multipliers by size: 0 gives 8 by 6, 2 gives 2 by 2.5, and any other value gives
            // 4 by 4. For example, with fontSize 40 and text 80 pt wide, size 0 gives tiles
            // 80+320=400 by 40+240=280.
            float hGap = size != 0 ? size != 2 ? 4.0f * fontSize : 2.0f * fontSize : 8.0f * fontSize;
            float vGap = size != 0 ? size != 2 ? 4.0f * fontSize : 2.5f * fontSize : 6.0f * fontSize;
            float tileWidth = hGap + textWidthPts;
            float tileHeight = vGap + fontSize;
            int pages = pdfDocument.l();
            int pageIndex = 0;
            while (pageIndex < pages) {
                c9.g_2 pdfPage = pdfDocument.o(pageIndex);
                d9.h_2 mediaBox = pdfPage.i();
                float pageWidth = mediaBox.i();
                float pageHeight = mediaBox.b();
                c9.h_2 contents = new c9.h_2(pdfDocument, pdfPage, 2, true);
                c9.k_2 resources = contents.c;
                // Registers the alpha state in the page resources and applies it with the PDF "gs"
                // operator before any text is drawn.
                contents.a0(resources.a(x8.j_2.k3, "gs", extGState));
                contents.b0("gs");
                contents.O(red, green, blue);
                contents.d();
                contents.K(cjkFont, fontSize);
                double theta = Math.toRadians(rotationDegrees);
                float cos = (float) Math.cos(theta);
                float sin = (float) Math.sin(theta);
                float wmCx = pageWidth / 2.0f;
                float wmCy = pageHeight / 2.0f;
                // The grid spans from -max to +max around the page centre, which reaches 0.75 of
                // the longer side in every direction, so corners stay covered at any angle. For
                // example, on a 595 by 842 page with 400 by 280 tiles, radius 631.5 gives maxCol 2
                // and maxRow 3, which is 5 by 7 tiles.
                float radius = Math.max(pageWidth, pageHeight) * 0.75f;
                int maxCol = ((int) (radius / tileWidth)) + 1;
                int maxRow = ((int) (radius / tileHeight)) + 1;
                int row = -maxRow;
                while (row <= maxRow) {
                    for (int col = -maxCol; col <= maxCol; col++) {
                        // Each tile's text is centred on its grid point, so the centre tile sits
                        // on the page centre.
                        float baseX = (col * tileWidth) - (textWidthPts / 2.0f);
                        float baseY = row * tileHeight;
                        // Rotates the grid point about the origin by theta, then shifts it to the
                        // page centre.
                        float x = baseX * cos + wmCx - baseY * sin;
                        float y = baseY * cos + (baseX * sin + wmCy);
                        // The same rotation goes into the text matrix, so each glyph run is tilted
                        // like the grid.
                        ca.b_2 transform = new ca.b_2(cos, sin, -sin, cos, x, y);
                        // The six matrix values are written by hand below, so the text-object
                        // precondition is checked here directly.
                        if (!contents.d) {
                            throw new IllegalStateException("Error: must call beginText() before setTextMatrix");
                        }
                        o8.a_2 textMatrix = transform.b();
                        double[] matrix = new double[6];
                        textMatrix.b(matrix);
                        for (int element = 0; element < 6; element++) {
                            double v = matrix[element];
                            contents.Z((float) v);
                        }
                        // Writes the six operands, then the PDF "Tm" operator, which replaces the
                        // text matrix for the next string.
                        contents.b0("Tm");
                        contents.X(safeText);
                    }
                    row++;
                }
                contents.l();
                contents.close();
                pageIndex++;
            }
            File outputFile = new File(outputPath);
            // Missing parent folders are created, because saving into a folder that does not exist
            // would fail.
            File parent = outputFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            pdfDocument.M(new File(outputPath));
            pdfDocument.close();
            return true;
        }
        catch (Exception e) {
            android.util.Log.e("DocumentHelper", "pdfAddTextWatermark failed: input=" + inputPath, e);
            return false;
        }
    }

    /**
     * Quality 90 and above saves the document again without rasterizing it. Below 90, every page
     * becomes a JPEG image at that quality, so text is no longer selectable. Returns false on any
     * exception.
     */
    public static boolean compressPdf(String inputPath, int quality, String outputPath) {
        try {
            android.util.Log.d("DocumentHelper", "pdfCompress: input=" + inputPath + ", quality=" + quality);
            c9.d_2 pdfDocument = c9.d_2.D(new File(inputPath));
            int pageCount = pdfDocument.l();
            if (quality >= 90) {
                File outputFile = new File(outputPath);
                File parent = outputFile.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                pdfDocument.M(new File(outputPath));
                pdfDocument.close();
                android.util.Log.d("DocumentHelper", "pdfCompress lossless done");
                return true;
            }
            // Quality 60 to 89 renders pages at their own size, and quality below 60 renders them
            // at 0.8. For example, quality 75 gives scale 1.0 and quality 40 gives scale 0.8.
            float scale = quality >= 60 ? 1.0f : 0.8f;
            aa.c_2 renderer = new aa.c_2(pdfDocument);
            c9.d_2 newDoc = new c9.d_2();
            for (int i = 0; i < pageCount; i++) {
                d9.h_2 mediaBox = pdfDocument.o(i).i();
                Bitmap pageBitmap = renderer.a(scale, i);
                File createTempFile = File.createTempFile("compress_page_" + i, ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                try {
                    pageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
                }
                catch (Throwable e) {
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, e);
                    throw e;
                }
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                // Each page bitmap is recycled once it is written, so only one page's pixels are
                // held at a time.
                pageBitmap.recycle();
                // The new page keeps the source media box, so page sizes do not change even when
                // the image was rendered at 0.8.
                c9.g_2 newPage = new c9.g_2(mediaBox);
                newDoc.a(newPage);
                q9.b_2 pdfImage = q9.b_2.k(newDoc, createTempFile.getAbsolutePath());
                c9.h_2 contentStream = new c9.h_2(newDoc, newPage);
                // Stretches the image over the whole page, from the origin to the media box width
                // and height.
                contentStream.h(pdfImage, 0.0f, 0.0f, mediaBox.i(), mediaBox.b());
                contentStream.close();
                // The temporary file is deleted only after the image and its drawing exist.
                createTempFile.delete();
            }
            File outputFile2 = new File(outputPath);
            File parent2 = outputFile2.getParentFile();
            if (parent2 != null) {
                parent2.mkdirs();
            }
            newDoc.M(new File(outputPath));
            newDoc.close();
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
     * pageOrder holds 0-based indexes, and the output follows that order. Duplicates copy a page
     * again, and indexes past the end are skipped without error.
     */
    public static boolean reorganizePages(String inputPath, String outputPath, List pageOrder) {
        try {
            c9.d_2 source = c9.d_2.D(new File(inputPath));
            c9.d_2 target = new c9.d_2();
            for (Object entry : pageOrder) {
                // Entries must be Number instances. Anything else throws ClassCastException, which
                // is caught, and the method returns false.
                int pageIndex = ((Number) entry).intValue();
                if (pageIndex < 0) {
                    // a negative index inserts a blank page sized like the first source page
                    d9.h_2 mediaBox = source.o(0).i();
                    // The blank page's dictionary is built by hand and linked into the target's
                    // page tree, instead of being added through target.a.
                    x8.d_2 pageDict = new x8.d_2();
                    x8.j_2 pageType = x8.j_2.I6;
                    pageDict.M0(x8.j_2.u5, pageType);
                    pageDict.N0(x8.j_2.O4, mediaBox);
                    c9.j_2 pageTree = target.q();
                    x8.j_2 parentKey = x8.j_2.y5;
                    x8.d_2 treeDict = pageTree.a_3;
                    // The new page's parent key points at the tree root dictionary, and the page
                    // is appended to the root's array under x8.j_2.o4. The counts below must then
                    // be raised to match.
                    pageDict.M0(treeDict, parentKey);
                    ((x8.a_2) treeDict.y0(x8.j_2.o4)).d0(pageDict);
                    // increase the page count of every ancestor node
                    do {
                        pageDict = (x8.d_2) pageDict.z0(x8.j_2.y5, x8.j_2.t5);
                        if (pageDict != null) {
                            x8.j_2 countKey = x8.j_2.t2;
                            pageDict.L0(countKey, pageDict.D0(countKey) + 1);
                        }
                    } while (pageDict != null);
                    continue;
                }
                if (pageIndex >= 0 && pageIndex < source.l()) {
                    target.a(source.o(pageIndex));
                }
            }
            File parentFile = new File(outputPath).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            target.M(new File(outputPath));
            target.close();
            source.close();
            return true;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfReorganize failed: input=".concat(inputPath), e);
        }
        return false;
    }

    /**
     * rotations maps a 0-based page index to degrees added to the page's current rotation. Indexes
     * outside the document are ignored.
     */
    public static boolean rotatePages(String inputPath, String outputPath, Map rotations) {
        try {
            c9.d_2 document = c9.d_2.D(new File(inputPath));
            for (Object item : rotations.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                int pageIndex = ((Number) entry.getKey()).intValue();
                int degrees = ((Number) entry.getValue()).intValue();
                if (pageIndex >= 0 && pageIndex < document.l()) {
                    c9.g_2 page = document.o(pageIndex);
                    // For example, a page at 90 plus 270 ends at 0. Java's % keeps the sign, so 0
                    // plus -90 stores -90.
                    int rotation = (page.j() + degrees) % 360;
                    page.a.L0(x8.j_2.Y5, rotation);
                }
            }
            File parentFile = new File(outputPath).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            document.M(new File(outputPath));
            document.close();
            return true;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfRotatePages failed: input=".concat(inputPath), e);
        }
        return false;
    }

    /**
     * Writes consecutive chunks of pagesPerFile pages into outputDir, which must already exist.
     * For example, 10 pages at 4 per file gives _split_1 to _split_3 with 4, 4 and 2 pages.
     * pagesPerFile must be at least 1, because start only moves forward by that amount.
     */
    public static ArrayList splitPdf(String inputPath, int pagesPerFile, String outputDir) {
        ArrayList result = new ArrayList();
        try {
            String baseName = ga.k_2.c2(new File(inputPath));
            c9.d_2 document = c9.d_2.D(new File(inputPath));
            int pageCount = document.l();
            int partNumber = 0;
            int end;
            // start is advanced by the inner loop, so the update start = end leaves it where it
            // already is.
            for (int start = 0; start < pageCount; start = end) {
                end = Math.min(start + pagesPerFile, pageCount);
                c9.d_2 part = new c9.d_2();
                for (; start < end; start++) {
                    part.a(document.o(start));
                }
                partNumber++;
                String partPath = outputDir + "/" + baseName + "_split_" + partNumber + ".pdf";
                part.M(new File(partPath));
                part.close();
                result.add(partPath);
            }
            // On an exception, the paths of parts already written are still returned.
            document.close();
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfSplit failed: input=".concat(inputPath), e);
        }
        return result;
    }

    /**
     * Each range produces one file, numbered by its position in the list starting at 1. lastPage
     * is clipped to the page count.
     */
    public static ArrayList splitPdfByRange(String inputPath, String outputDir, ArrayList ranges) {
        ArrayList result = new ArrayList();
        try {
            String baseName = ga.k_2.c2(new File(inputPath));
            c9.d_2 document = c9.d_2.D(new File(inputPath));
            int index = 0;
            for (Object item : ranges) {
                int partNumber = index + 1;
                fa.c_2 range = (fa.c_2) item;
                int firstPage = ((Number) range.a).intValue();
                int lastPage = ((Number) range.b).intValue();
                c9.d_2 part = new c9.d_2();
                // For example, range (2, 4) copies indexes 1, 2 and 3. On a 3-page document, range
                // (2, 9) copies indexes 1 and 2.
                int end = Math.min(lastPage, document.l());
                // ranges are 1-based and inclusive
                for (int page = firstPage - 1; page < end; page++) {
                    part.a(document.o(page));
                }
                String partPath = outputDir + "/" + baseName + "_split_" + partNumber + ".pdf";
                part.M(new File(partPath));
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
     * Copies the given 0-based pages in list order into one file. Out-of-range indexes are skipped
     * and duplicates are kept.
     */
    public static boolean splitPdfBySelectedPages(String inputPath, String outputPath, List pages) {
        try {
            c9.d_2 source = c9.d_2.D(new File(inputPath));
            c9.d_2 target = new c9.d_2();
            for (Object entry : pages) {
                int pageIndex = ((Number) entry).intValue();
                if (pageIndex >= 0 && pageIndex < source.l()) {
                    target.a(source.o(pageIndex));
                }
            }
            File parentFile = new File(outputPath).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            target.M(new File(outputPath));
            target.close();
            source.close();
            return true;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfSplitBySelectedPages failed: input=".concat(inputPath), e);
        }
        return false;
    }

    // mask bits select defaults: 1 = pos, 2 = limit, 4 = plusIsSpace
    public static String percentDecode$default(String $receiver, int pos, int limit, boolean plusIsSpace, int mask) {
        if ((mask & 1) != 0) {
            pos = 0;
        }
        if ((mask & 2) != 0) {
            limit = $receiver.length();
        }
        if ((mask & 4) != 0) {
            plusIsSpace = false;
        }
        // Fast path: if no '%' is present, and no '+' when plusIsSpace is set, the slice is
        // returned as it is without building a buffer.
        int i = pos;
        while (i < limit) {
            char ch = $receiver.charAt(i);
            if (ch != '%' && (ch != '+' || !plusIsSpace)) {
                i++;
                continue;
            }
            // Copies the unchanged prefix, then decodes the rest byte by byte. The bytes are read
            // back as UTF-8, so "%C3%A9" becomes one character.
            sb.h_2 out = new sb.h_2();
            out.h0(pos, i, $receiver);
            while (i < limit) {
                int codePoint = $receiver.codePointAt(i);
                int hexEnd;
                // A '%' becomes a byte only when two hex digits follow inside limit. Otherwise it
                // is kept as is, so "100%" stays "100%".
                if (codePoint == 37 && (hexEnd = i + 2) < limit) {
                    int high = hb.b_2.p($receiver.charAt(i + 1));
                    int low = hb.b_2.p($receiver.charAt(hexEnd));
                    if (high != -1 && low != -1) {
                        out.Z((high << 4) + low);
                        // Jumps past the two hex digits. For example, in "a%20b" at i = 1, hexEnd
                        // is 3 and i becomes 4.
                        i = Character.charCount(codePoint) + hexEnd;
                        continue;
                    }
                } else if (codePoint == 43 && plusIsSpace) {
                    out.Z(32);
                    i++;
                    continue;
                }
                out.r0(codePoint);
                i += Character.charCount(codePoint);
            }
            return out.K(out.b, StandardCharsets.UTF_8);
        }
        return $receiver.substring(pos, limit);
    }

    /**
     * Writes content as UTF-8 bytes into a new entry and closes that entry so the next one can
     * start. Reusing a name makes ZipOutputStream throw ZipException.
     */
    public static void writeZipEntry(ZipOutputStream zipOutputStream, String name, String content) throws IOException {
        zipOutputStream.putNextEntry(new ZipEntry(name));
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        zipOutputStream.write(bytes);
        zipOutputStream.closeEntry();
    }

    /**
     * Returns an empty string when the file cannot be opened or read, and logs the failure.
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
            try {
                ef.d_2 docxArchive = new ef.d_2(fileInputStream);
                Iterator paragraphs = Collections.unmodifiableList(docxArchive.g).iterator();
                if (paragraphs.hasNext()) {
                    a.b_2.y(paragraphs.next());
                    throw null;
                }
                docxArchive.close();
            }
            catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(fileInputStream, e);
                throw e;
            }
            kotlin.io.CloseableKt.closeFinally(fileInputStream, null);
            return "";
        }
        catch (Exception e) {
            android.util.Log.e("DocumentHelper", "readDocxText failed: " + filePath, e);
            return "";
        }
    }

    /**
     * Reads the EXIF XResolution rational and divides it. For example, "300/1" gives 300. Returns
     * 72 when the tag is missing, has no '/', or cannot be parsed.
     */
    public static int readDpi(String filePath) {
        try {
            y0.h_2 exifInterface = new y0.h_2(filePath);
            String xResolution = exifInterface.b("XResolution");
            if (xResolution != null && ya.k_2.h2(xResolution, "/", false)) {
                List list = ya.k_2.F2(xResolution, new String[]{"/"}, false, 6);
                double numerator = Double.parseDouble((String) list.get(0));
                double denominator = Double.parseDouble((String) list.get(1));
                return (int) (numerator / denominator);
            }
        }
        catch (Exception unused) {
        }
        // 72 matches renderPdfPage, where dpi / 72 gives scale 1.
        return 72;
    }

    /**
     * dpi is turned into a render scale against the PDF unit of 1/72 inch. For example, 144 dpi
     * renders at twice the page size. Returns null on any failure.
     */
    public static Bitmap renderPdfPage(int page, int dpi, String pdfPath) {
        try {
            c9.d_2 pdfDocument = c9.d_2.D(new File(pdfPath));
            aa.c_2 renderer = new aa.c_2(pdfDocument);
            android.graphics.Bitmap bitmap = renderer.a(dpi / 72.0f, page);
            pdfDocument.close();
            return bitmap;
        }
        catch (OutOfMemoryError oom) {
            // OutOfMemoryError is an Error and not an Exception, so it needs its own catch. The
            // method still returns null instead of letting it propagate.
            android.util.Log.e("DocumentHelper", "renderPdfPage OOM: input=" + pdfPath + ", page=" + page, oom);
            System.gc();
            return null;
        }
        catch (Exception e) {
            android.util.Log.e("DocumentHelper", "renderPdfPage failed: input=" + pdfPath + ", page=" + page, e);
            return null;
        }
    }

    /**
     * Returns a new rotated bitmap for EXIF orientations 3, 6 and 8, and otherwise returns the
     * input bitmap itself. The input is not recycled, so the caller owns both bitmaps. Any failure
     * returns the input.
     */
    public static Bitmap applyExifRotation(Context context, Uri imageUri, Bitmap bitmap) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            if (inputStream == null) {
                return bitmap;
            }
            y0.h_2 exifInterface;
            try {
                exifInterface = new y0.h_2(inputStream);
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
            kotlin.io.CloseableKt.closeFinally(inputStream, null);
            int orientation = exifInterface.c();
            float rotationDegrees;
            // Standard EXIF codes: 3 means 180°, 6 means 90° clockwise, and 8 means 270°. Mirrored
            // orientations fall through to 0.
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
     * Writes the JPEG at quality 100 first, then reopens the saved file to add the resolution
     * tags. A failure after the first step leaves a JPEG on disk without those tags and returns
     * false.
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
            kotlin.io.CloseableKt.closeFinally(fos, null);
            y0.h_2 exifInterface = new y0.h_2(destFile.getAbsolutePath());
            exifInterface.D("XResolution", targetDpi + "/1");
            exifInterface.D("YResolution", targetDpi + "/1");
            // In EXIF, ResolutionUnit 2 means inches, so the X and Y values are read as dots per
            // inch.
            exifInterface.D("ResolutionUnit", "2");
            exifInterface.z();
            return true;
        }
        catch (Exception unused) {
            return false;
        }
    }

    /**
     * Stores one export row named after sourceFile with its current size and time. Any failure is
     * ignored, so recording can never make an export fail.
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
     * Lays bitmaps out row by row in equal cells the size of the widest and tallest input. Each
     * bitmap is stretched to its cell without keeping its aspect ratio. An empty list throws
     * IllegalArgumentException.
     */
    public static Bitmap mergeBitmapsGrid(List<? extends Bitmap> bitmaps, int columns, int spacing, int backgroundColor) {
        if (bitmaps.isEmpty()) {
            throw new IllegalArgumentException("No bitmaps");
        }
        int colCount = columns;
        // When columns is 0 or negative, the column count is chosen to make the grid about square.
        // For example, 5 bitmaps give 3 columns and 2 rows.
        if (colCount <= 0) {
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
        // Spacing goes only between cells. For example, 3 by 2 cells of 100 by 80 with spacing 10
        // give 320 by 170.
        int gridWidth = (colGaps < 0 ? 0 : colGaps) * spacing + maxWidth * colCount;
        int gridHeight = (rowGaps < 0 ? 0 : rowGaps) * spacing + maxHeight * bmpRows;
        android.graphics.Bitmap createBitmap = Bitmap.createBitmap(gridWidth, gridHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(createBitmap);
        // A fresh ARGB_8888 bitmap starts fully transparent, so color 0 needs no fill.
        if (backgroundColor != 0) {
            c.drawColor(backgroundColor);
        }
        int i = 0;
        for (Object obj : bitmaps) {
            int next = i + 1;
            Bitmap source = (Bitmap) obj;
            int col = i % colCount;
            int row = i / colCount;
            android.graphics.Bitmap createScaledBitmap = Bitmap.createScaledBitmap(source, maxWidth, maxHeight, true);
            c.drawBitmap(createScaledBitmap, (maxWidth + spacing) * col, (maxHeight + spacing) * row, null);
            // createScaledBitmap can return the source itself when the size already matches.
            // Recycling that bitmap would destroy the caller's input.
            if (!Objects.equals(createScaledBitmap, source)) {
                createScaledBitmap.recycle();
            }
            i = next;
        }
        return createBitmap;
    }

    /**
     * Scales every bitmap to the tallest height, keeping aspect ratio, and places them left to
     * right with spacing between them. For example, 200 by 100 and 100 by 50 with spacing 10 give
     * 410 by 100. An empty list throws NoSuchElementException.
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
        // Scaled widths are truncated to int here and again when drawing, so the canvas width
        // matches the sum of the offsets.
        for (Bitmap source : bitmaps) {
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
            xOffset += scaledWidth + spacing;
            if (!Objects.equals(createScaledBitmap, source)) {
                createScaledBitmap.recycle();
            }
        }
        return createBitmap;
    }

    /**
     * Scales every bitmap to the widest width, keeping aspect ratio, and stacks them top to bottom
     * with spacing between them. An empty list throws NoSuchElementException.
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
            yOffset += scaledHeight + spacing;
            if (!Objects.equals(createScaledBitmap, source)) {
                createScaledBitmap.recycle();
            }
        }
        return createBitmap;
    }

    /**
     * Splits a query into a flat list that alternates name and value, with a null value when a
     * pair has no '='. For example, "a=1&b" gives [a, 1, b, null]. Nothing is percent-decoded.
     */
    public static ArrayList parseQueryParams(String $receiver) {
        ArrayList result = new ArrayList();
        int i = 0;
        // The bound is <= so that an empty string and a trailing '&' each yield a final empty
        // name. For example, "a=1&" gives [a, 1, "", null].
        while (i <= $receiver.length()) {
            int ampIndex = ya.k_2.p2($receiver, '&', i, false, 4);
            if (ampIndex == -1) {
                ampIndex = $receiver.length();
            }
            int equalsIndex = ya.k_2.p2($receiver, '=', i, false, 4);
            String value = null;
            // An '=' after the next '&' belongs to a later pair, so the current pair has no value.
            if (equalsIndex == -1 || equalsIndex > ampIndex) {
                String substring = $receiver.substring(i, ampIndex);
                result.add(substring);
            }
            else {
                String substring2 = $receiver.substring(i, equalsIndex);
                result.add(substring2);
                String substring3 = $receiver.substring(equalsIndex + 1, ampIndex);
                value = substring3;
            }
            result.add(value);
            i = ampIndex + 1;
        }
        return result;
    }

    /**
     * The inverse of parseQueryString's list layout: it reads name and value pairs and writes them
     * joined by '&' with no encoding. For example, [a, 1, b, null] gives "a=1&b". The list size
     * must be even.
     */
    public static void buildQueryString(List<String> $receiver, StringBuilder out) {
        va.a_2 counter = z8.a_2.I(z8.a_2.O(0, $receiver.size()), 2);
        int first = counter.a;
        int last = counter.b;
        int step = counter.c;
        if (step <= 0 || first > last) {
            if (step >= 0 || last > first) {
                return;
            }
        }
        while (true) {
            String name = $receiver.get(first);
            String value = $receiver.get(first + 1);
            // The separator is written before every pair except the one at index 0.
            if (first > 0) {
                out.append('&');
            }
            out.append(name);
            if (value != null) {
                out.append('=');
                out.append(value);
            }
            if (first != last) {
                first += step;
            }
            else {
                return;
            }
        }
    }

    /**
     * Adds the suite to the shared map under name. An existing entry with that name is replaced.
     */
    public static final gb.h_2 createCipherSuite(DocumentHelper $receiver, String name) {
        gb.h_2 cipherSuite = new gb.h_2(name);
        gb.h_2.d.put(name, cipherSuite);
        return cipherSuite;
    }

    public static final z_2 withoutBody(z_2 $receiver) {
        // Returns the same object when the input is null or g is already null. Otherwise it
        // returns a copy with g cleared.
        if (($receiver != null ? $receiver.g : null) != null) {
            y_2 builder = new y_2($receiver);
            builder.g = null;
            $receiver = builder.a();
        }
        return $receiver;
    }

    // mask bits select defaults: 1 = start, 2 = limit, 8 = alreadyEncoded, 0x10 = strict, 0x20 = plusIsSpace, 0x40 = unicodeAllowed
    public static String canonicalize$default(String $receiver, int start, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int mask) {
        boolean allowUnicode = false;
        if ((mask & 1) != 0) {
            start = 0;
        }
        if ((mask & 2) != 0) {
            limit = $receiver.length();
        }
        if ((mask & 8) != 0) {
            alreadyEncoded = false;
        }
        if ((mask & 0x10) != 0) {
            strict = false;
        }
        if ((mask & 0x20) != 0) {
            plusIsSpace = false;
        }
        // Unlike the other flags, the caller's unicodeAllowed is used only when bit 0x40 is clear,
        // and otherwise it is false. encodeSet has no mask bit and must always be given.
        if ((mask & 0x40) == 0) {
            allowUnicode = unicodeAllowed;
        }
        // Fast path: if no code point needs encoding, the slice is returned without a buffer.
        int i = start;
        while (i < limit) {
            int codePoint = $receiver.codePointAt(i);
            // A code point passes through only when it is printable ASCII (or any non-ASCII when
            // allowed), is not in encodeSet, is not an unwanted '%', and is not a '+' to be read
            // as a space.
            if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || allowUnicode) && !ya.k_2.i2(encodeSet, (char) codePoint) && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncoded(i, limit, $receiver))) && (codePoint != 43 || !plusIsSpace)) {
                i += Character.charCount(codePoint);
                continue;
            }
            sb.h_2 out = new sb.h_2();
            out.h0(start, i, $receiver);
            sb.h_2 encodedCharBuffer = null;
            int codePoint2;
            for (; i < limit; i += Character.charCount(codePoint2)) {
                codePoint2 = $receiver.codePointAt(i);
                // Inputs that are already encoded drop tab, LF, FF and CR entirely instead of
                // escaping them.
                if (!alreadyEncoded || codePoint2 != 9 && codePoint2 != 10 && codePoint2 != 12 && codePoint2 != 13) {
                    // With plusIsSpace, a literal '+' must be escaped as "%2B" unless the input is
                    // already encoded, where '+' already means space.
                    if (codePoint2 == 43 && plusIsSpace) {
                        out.q0(alreadyEncoded ? "+" : "%2B");
                    } else if (codePoint2 >= 32 && codePoint2 != 127 && (codePoint2 < 128 || allowUnicode) && !ya.k_2.i2(encodeSet, (char) codePoint2) && (codePoint2 != 37 || alreadyEncoded && (!strict || isPercentEncoded(i, limit, $receiver)))) {
                        out.r0(codePoint2);
                    } else {
                        // Each code point that needs escaping is pushed as UTF-8 bytes into one
                        // buffer created on first use. Every byte is then written as '%' and two
                        // hex digits. For example, " " gives "%20", and a two-byte character gives
                        // two escapes.
                        if (encodedCharBuffer == null) {
                            encodedCharBuffer = new sb.h_2();
                        }
                        encodedCharBuffer.r0(codePoint2);
                        while (!encodedCharBuffer.H()) {
                            int b = encodedCharBuffer.readByte() & 0xff;
                            out.Z(37);
                            char[] hexDigits = gb.s.j;
                            out.Z(hexDigits[b >> 4 & 0xf]);
                            out.Z(hexDigits[b & 0xf]);
                        }
                    }
                }
            }
            return out.K(out.b, StandardCharsets.UTF_8);
        }
        String substring = $receiver.substring(start, limit);
        return substring;
    }

    /**
     * A name must be non-empty and contain only '!' through '~'. Spaces, controls and non-ASCII
     * characters throw IllegalArgumentException.
     */
    public static void checkHeaderName(String name) {
        if (!(name.length() > 0)) {
            throw new IllegalArgumentException("name is empty".toString());
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            if (!('!' <= c && c < '\u007f')) {
                String message = hb.b_2.g("Unexpected char %#04x at %d in header name: %s", (int) c, i, name);
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * A value may contain only tab and ' ' through '~'. An empty value passes. When hb.b_2.o(name)
     * is true, the value is left out of the error message.
     */
    public static void checkHeaderValue(String $receiver, String name) {
        int length = $receiver.length();
        for (int i = 0; i < length; i++) {
            char c = $receiver.charAt(i);
            if (c != '\t' && !(' ' <= c && c < '\u007f')) {
                String message = new StringBuilder()
                        .append(hb.b_2.g("Unexpected char %#04x at %d in %s value", Integer.valueOf(c), Integer.valueOf(i), name))
                        .append(hb.b_2.o(name) ? "" : ": ".concat($receiver)).toString();
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * size is the byte length of the encoded output, and quality is passed through to
     * Bitmap.compress unchanged.
     */
    public static EncodedImage encodeJpeg(DocumentHelper $receiver, Bitmap bitmap, int quality) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, baos);
        byte[] bytes = baos.toByteArray();
        long size = bytes.length;
        return new EncodedImage(size, quality, bytes);
    }

    public static byte[] compressBitmap(android.graphics.Bitmap bitmap, ImageFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat;
        // The mapping follows ImageFormat declaration order, so reordering that enum changes which
        // encoder each format uses.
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
                // WEBP_LOSSY exists only from API 30, and older releases use the plain WEBP
                // constant.
                compressFormat = Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
                break;
            default:
                throw new a1.y_2();
        }
        // Quality 95 applies to JPEG and WebP. PNG is lossless and ignores it.
        bitmap.compress(compressFormat, 95, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    /**
     * Returns the first index in [startIndex, endIndex) whose character is inside the set below
     * when includeComma is false, or outside it when includeComma is true. Returns endIndex if
     * there is none. For example, in "Sun, 06" from 0 with false it returns 0, and from 1 with
     * true it returns 3.
     */
    public static int delimiterOffset(String $receiver, int startIndex, int endIndex, boolean includeComma) {
        for (int i = startIndex; i < endIndex; i++) {
            char ch = $receiver.charAt(i);
            // The set holds digits, ASCII letters, ':', control characters other than tab, and
            // anything from 127 up.
            boolean isDelimiter = (ch < ' ' && ch != '\t') || ch >= 127 || ('0' <= ch && ch < ':') || ('a' <= ch && ch < '{') || ('A' <= ch && ch < '[') || ch == ':';
            if (isDelimiter == (!includeComma)) {
                return i;
            }
        }
        return endIndex;
    }

    /**
     * Only exact lowercase "http" and "https" map to a port. Anything else, including null, gives
     * -1.
     */
    public static int defaultPort(String $receiver) {
        return Objects.equals($receiver, "http") ? 80 : Objects.equals($receiver, "https") ? 443 : -1;
    }

    public static d0_2 tlsVersionOf(String $receiver) {
        // The case labels are String.hashCode values. The equals check inside each case guards
        // against other strings with the same hash.
        switch ($receiver.hashCode()) {
            case 79201641:
                if ($receiver.equals("SSLv3")) return d0_2.SSL_3_0;
                break;
            case 79923350:
                if ($receiver.equals("TLSv1")) return d0_2.TLS_1_0;
                break;
            case -503070503:
                if ($receiver.equals("TLSv1.1")) return d0_2.TLS_1_1;
                break;
            case -503070502:
                if ($receiver.equals("TLSv1.2")) return d0_2.TLS_1_2;
                break;
            case -503070501:
                if ($receiver.equals("TLSv1.3")) return d0_2.TLS_1_3;
                break;
        }
        throw new IllegalArgumentException("Unexpected TLS version: " + $receiver);
    }

    /**
     * Results by format ordinal: 0 gives Arabic digits, 1 Roman numerals, 2 Chinese numerals, 3
     * the number wrapped in the two characters shown, and 4 "page/total". totalPages is used only
     * by 4.
     */
    public static String formatPageNumber(int globalPage, int totalPages, PageNumberFormat numberFormat) {
        switch (numberFormat.ordinal()) {
            case 0:
                return String.valueOf(globalPage);
            case 1:
                int[] romanValues = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
                String[] romanSymbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

                // Greedy subtraction from the largest value. For example, 1994 gives M, CM, XC,
                // IV, which is "MCMXCIV". Zero or negative numbers give an empty string.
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
                    // Negative numbers and numbers from 100 up fall back to Arabic digits.
                    chResult = String.valueOf(globalPage);
                }
                return chResult;
            case 3:
                return "第" + globalPage + "页";
            case 4:
                return globalPage + "/" + totalPages;
            default:
                throw new a1.y_2();
        }
    }

    /**
     * Builds a handshake record from an established session. Missing fields throw
     * IllegalStateException. Null cipher suites and protocol "NONE" throw IOException, because
     * they mean no handshake took place.
     */
    public static o_2 handshakeOf(SSLSession $receiver) throws IOException {
        List emptyList = ga.q_2.a_3;
        String cipherSuiteString = $receiver.getCipherSuite();
        if (cipherSuiteString == null) {
            throw new IllegalStateException("cipherSuite == null".toString());
        }
        if (Objects.equals(cipherSuiteString, "TLS_NULL_WITH_NULL_NULL") || Objects.equals(cipherSuiteString, "SSL_NULL_WITH_NULL_NULL")) {
            throw new IOException("cipherSuite == ".concat(cipherSuiteString));
        }
        gb.h_2 cipherSuite = gb.h_2.b.getCipherSuite(cipherSuiteString);
        String tlsVersionString = $receiver.getProtocol();
        if (tlsVersionString == null) {
            throw new IllegalStateException("tlsVersion == null".toString());
        }
        if (Objects.equals("NONE", tlsVersionString)) {
            throw new IOException("tlsVersion == NONE");
        }
        d0_2 tlsVersion = tlsVersionOf(tlsVersionString);
        List peerCertificates;
        try {
            Certificate[] peerCertificateArray = $receiver.getPeerCertificates();
            if (peerCertificateArray != null) {
                // Copying the array keeps the list independent of the array the session returned.
                peerCertificates = hb.b_2.j(Arrays.copyOf(peerCertificateArray, peerCertificateArray.length));
            }
            else {
                peerCertificates = emptyList;
            }
        }
        catch (SSLPeerUnverifiedException unused) {
            // An unverified peer, such as an anonymous suite, is recorded with an empty
            // certificate list instead of failing.
            peerCertificates = emptyList;
        }
        Certificate[] localCertificates = $receiver.getLocalCertificates();
        List localCertificateList = localCertificates != null ? hb.b_2.j(Arrays.copyOf(localCertificates, localCertificates.length)) : emptyList;
        return new o_2(tlsVersion, cipherSuite, localCertificateList, new b4.x4_2(peerCertificates, 25));
    }

    /**
     * Throws IllegalArgumentException when the value does not start with a type and subtype, or
     * when any text after them fails the parameter pattern.
     */
    public static u_2 parseMediaType(String $receiver) {
        Matcher typeSubtypeMatcher = u_2.b.matcher($receiver);
        if (!typeSubtypeMatcher.lookingAt()) {
            throw new IllegalArgumentException(("No subtype found for: \"" + $receiver + '\"').toString());
        }
        String group = typeSubtypeMatcher.group(1);
        Locale locale = Locale.US;
        String lowerCase = group.toLowerCase(locale);
        String subtype = typeSubtypeMatcher.group(2);
        String lowerCase2 = subtype.toLowerCase(locale);
        int pos = typeSubtypeMatcher.end();
        ArrayList parameterNamesAndValues = new ArrayList();
        Matcher parameterMatcher = u_2.c.matcher($receiver);
        while (pos < $receiver.length()) {
            parameterMatcher.region(pos, $receiver.length());
            if (!parameterMatcher.lookingAt()) {
                String substring = $receiver.substring(pos);
                throw new IllegalArgumentException(("Parameter is not formatted correctly: \"" + substring + "\" for: \"" + $receiver + '\"').toString());
            }
            String group2 = parameterMatcher.group(1);
            if (group2 != null) {
                String parameterValue = parameterMatcher.group(2);
                if (parameterValue == null) {
                    parameterValue = parameterMatcher.group(3);
                } else if (ya.k_2.H2(parameterValue, "'", false) && ya.k_2.j2(parameterValue, "'", false) && parameterValue.length() > 2) {
                    parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                }
                parameterNamesAndValues.add(group2);
                parameterNamesAndValues.add(parameterValue);
            }
            pos = parameterMatcher.end();
        }
        Object[] array = parameterNamesAndValues.toArray(new String[0]);
        return new u_2($receiver);
    }

    /**
     * Names must match exactly and in lowercase. Any other name throws IOException.
     */
    public static w_2 protocolOf(String $receiver) throws IOException {
        w_2 protocol;
        if (Objects.equals($receiver, "http/1.0")) {
            protocol = w_2.HTTP_1_0;
        } else if (Objects.equals($receiver, "http/1.1")) {
            protocol = w_2.HTTP_1_1;
        } else if (Objects.equals($receiver, "h2_prior_knowledge")) {
            protocol = w_2.H2_PRIOR_KNOWLEDGE;
        } else if (Objects.equals($receiver, "h2")) {
            protocol = w_2.HTTP_2;
        } else if (Objects.equals($receiver, "spdy/3.1")) {
            protocol = w_2.SPDY_3;
        } else if (Objects.equals($receiver, "quic")) {
            protocol = w_2.QUIC;
        } else {
            throw new IOException("Unexpected protocol: ".concat($receiver));
        }
        return protocol;
    }

    /**
     * The first caller builds the loader from its context, and every later call returns that same
     * one. The second read inside the lock stops two threads from both building a loader.
     */
    public static final y1.m_2 getInstance(Context $receiver) {
        y1.m_2 loader = cache;
        if (loader == null) {
            synchronized (IMAGE_LOADER_LOCK) {
                loader = cache;
                if (loader == null) {
                    $receiver.getApplicationContext();
                    loader = new y1.g_2($receiver).a();
                    cache = loader;
                }
            }
        }
        return loader;
    }

    /**
     * Returns false for the hop-by-hop names listed and true for every other name.
     */
    public static boolean isEndToEndHeader(String $receiver) {
        return (ya.k_2.l2("Connection", $receiver) || ya.k_2.l2("Keep-Alive", $receiver) || ya.k_2.l2("Proxy-Authenticate", $receiver) || ya.k_2.l2("Proxy-Authorization", $receiver) || ya.k_2.l2("TE", $receiver) || ya.k_2.l2("Trailers", $receiver) || ya.k_2.l2("Transfer-Encoding", $receiver) || ya.k_2.l2("Upgrade", $receiver)) ? false : true;
    }

    /**
     * True only when index $receiver holds '%' followed by two hex digits that lie before limit.
     * For example, "%2F" at 0 with limit 3 is true, and "%2" with limit 2 is false.
     */
    public static boolean isPercentEncoded(int $receiver, int limit, String encoded) {
        return $receiver + 2 < limit && encoded.charAt($receiver) == '%' && hb.b_2.p(encoded.charAt($receiver + 1)) != -1 && hb.b_2.p(encoded.charAt($receiver + 2)) != -1;
    }

    /**
     * Decodes in two passes: first the size only, then the pixels at a power-of-two sample size.
     * Each pass opens its own stream because the first one is used up. EXIF rotation is applied
     * last. Returns null on any failure.
     */
    public static android.graphics.Bitmap decodeSampledBitmap(Context context, Uri imageUri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int inSampleSize = 1;
            options.inJustDecodeBounds = true;
            InputStream stream = context.getContentResolver().openInputStream(imageUri);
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
            // Doubles the sample size while both halved sides still reach the request. For
            // example, 4000 by 3000 with a request of 1000 by 1000 stops at 2 and decodes about
            // 2000 by 1500.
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
            return bitmap != null ? DocumentHelper.applyExifRotation(context, imageUri, bitmap) : null;
        }
        catch (Exception unused) {
            return null;
        }
    }

    /**
     * Writes each string as one line, starting 50 points from the left and top edges, at 12-point
     * size with 14-point line spacing. Any Throwable, including checked ones, is rethrown without
     * wrapping.
     */
    public void writeTextToPdf(List<String> textList, String outputPath) {
        try {
            c9.d_2 pdf = new c9.d_2();

            // The font is chosen for this sample string, not for textList, so some lines may still
            // fail to encode below.
            n_2 cjkFont = DocumentHelper.findCjkFont(pdf, "中个仅供参考内部资料禁止外传专用");

            c9.g_2 currentPage = new c9.g_2();
            pdf.a(currentPage);
            c9.h_2 content = new c9.h_2(pdf, currentPage);

            content.d();
            float startX = 50.0f;
            float marginTop = 50.0f;
            float startY = currentPage.i().b() - marginTop;

            float lineHeight = 14.0f;
            float fontSize = 12.0f;
            float minMarginBottom = 50.0f;

            content.w(startX, startY);
            content.K(cjkFont, fontSize);

            // currentY follows the offsets passed to w(), so the page break can be decided without
            // reading position back from the stream.
            float currentY = startY;

            for (String line : textList) {
                // Lines for which s2 is true only advance one line and never trigger a page break.
                if (ya.k_2.s2(line)) {
                    content.w(0.0f, -lineHeight);
                    currentY -= lineHeight;
                    continue;
                }

                // The break is checked before drawing, so a line is never written below the bottom
                // margin. The old stream is finished and closed before the next page's stream
                // opens.
                if (currentY < minMarginBottom) {
                    content.l();
                    content.close();

                    currentPage = new c9.g_2();
                    pdf.a(currentPage);
                    content = new c9.h_2(pdf, currentPage);

                    content.d();
                    currentY = currentPage.i().b() - marginTop;
                    content.w(startX, currentY);
                    content.K(cjkFont, fontSize);
                }

                try {
                    content.X(line);
                } catch (IllegalArgumentException e) {
                    // On an IllegalArgumentException, the line is retried with printable ASCII
                    // only. If nothing remains, it leaves an empty line.
                    StringBuilder sb = new StringBuilder();
                    for (char ch : line.toCharArray()) {
                        if (' ' <= ch && ch < '\u007f') {
                            sb.append(ch);
                        }
                    }
                    String safeline = sb.toString();
                    if (safeline.length() > 0) {
                        content.X(safeline);
                    }
                } catch (Exception e) {
                    // Any other failure skips the line but still advances one line. Only the first
                    // 50 characters are logged.
                    String safeLinePreview = line;
                    if (safeLinePreview.length() > 50) safeLinePreview = safeLinePreview.substring(0, 50);

                    android.util.Log.w("DocumentHelper", "writeTextToPdf: skip line with unsupported chars: " + safeLinePreview);
                }

                content.w(0.0f, -lineHeight);
                currentY -= lineHeight;
            }

            content.l();
            content.close();

            pdf.M(new File(outputPath));
            pdf.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Trimming requests are ignored, because this pool holds nothing.
     */
    @Override
    public void a(int tier) {
    }

    @Override
    public void b() {
    }

    /**
     * No pooling: every request allocates a new bitmap.
     */
    @Override
    public Bitmap c(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Returned bitmaps are recycled at once instead of kept for reuse.
     */
    @Override
    public void d(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * Returns f0_2.a whatever factory is passed.
     */
    @Override
    public z2.w_2 e(b0_2 multiFactory) {
        return f0_2.a;
    }

    @Override
    public Bitmap f(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public EncodedImage compressWithQuality(Bitmap bitmap, EncodeQuality tier) {
        // Both sides are clamped to at least 1, because createScaledBitmap rejects zero sizes. For
        // example, 1000 by 800 at 0.75 gives 750 by 600.
        int w = Math.max(1, (int) ((float) bitmap.getWidth() * tier.scale));
        int h = Math.max(1, (int) ((float) bitmap.getHeight() * tier.scale));
        // A scale of 1.0 or more encodes the original bitmap without resizing it.
        Bitmap scaled = tier.scale < 1.0f ? Bitmap.createScaledBitmap(bitmap, w, h, true) : bitmap;
        return encodeJpeg(this, scaled, tier.quality);
    }

    /**
     * Looks up javaName, then the same name with "TLS_" and "SSL_" swapped. For example, "SSL_X"
     * finds an entry stored as "TLS_X". The result, found or newly created, is stored under
     * javaName, so the next lookup hits directly.
     */
    public synchronized gb.h_2 getCipherSuite(String javaName) {
        String alternate;
        gb.h_2 suite;
        LinkedHashMap suites = gb.h_2.d;
        suite = (gb.h_2) suites.get(javaName);
        if (suite == null) {
            if (ya.k_2.H2(javaName, "TLS_", false)) {
                String substring = javaName.substring(4);
                alternate = "SSL_".concat(substring);
            }
            else if (ya.k_2.H2(javaName, "SSL_", false)) {
                String substring2 = javaName.substring(4);
                alternate = "TLS_".concat(substring2);
            }
            else {
                alternate = javaName;
            }
            suite = (gb.h_2) suites.get(alternate);
            if (suite == null) {
                suite = new gb.h_2(javaName);
            }
            suites.put(javaName, suite);
        }
        return suite;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
