/*
 * Static helpers in which each named variant forwards to one core method, so formatArgs,
 * formatNow, mixHash, exists and concat hold the behaviour and the rest return the same results.
 * The hash helpers chain: each call's return is passed as the next call's result, one field per
 * call. The split, trim and contains helpers pass straight to Kotlin's StringsKt.
 */
package app.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The app's own string helpers: formatting with a copied argument array, the date stamp of now,
 * the hash steps of generated hashCode methods, path checks and short string joins. The Kotlin
 * text functions (trim, split, contains ...) are kotlin.text.StringsKt's own.
 */
public final class StringUtils {
    /**
     * The private constructor prevents instances; every member is static.
     */
    private StringUtils() {}

    /** String.format over the first count arguments; message names the call for the null check. */
    public static String formatArgs(Object[] args, int count, String format, String message) {
        // Arrays.copyOf trims or pads the arguments to count: args {1, 2, 3} with count 2 and
        // "%d-%d" give "1-2". A count above the length pads with nulls, which print as "null", and
        // a negative count throws. Formatting follows the default locale.
        return String.format(format, Arrays.copyOf(args, count));
    }

    public static String format(Object[] args, int count, String format, String message) {
        return formatArgs(args, count, format, message);
    }

    /** The current date and time in the given format. */
    public static String formatNow(SimpleDateFormat format) {
        // Uses the caller's formatter as given, so its pattern, locale and time zone decide the
        // text; each call reads the clock anew.
        return format.format(new Date());
    }

    public static String format(SimpleDateFormat format) {
        return formatNow(format);
    }

    public static String formatCurrentTime(SimpleDateFormat format) {
        return formatNow(format);
    }

    public static String formatCurrentDate(SimpleDateFormat format) {
        return formatNow(format);
    }

    public static String formatDate(SimpleDateFormat format) {
        return formatNow(format);
    }

    /** One step of a generated hashCode: (result + hash of value) * factor. */
    public static int mixHash(int value, int result, int factor) {
        // Integer.hashCode(value) is the value itself, so value 5, result 1 and factor 31 give (1
        // + 5) * 31 = 186. Overflow wraps as plain int arithmetic.
        return (result + Integer.hashCode(value)) * factor;
    }

    public static int mixHash(long value, int result, int factor) {
        // Long.hashCode folds the high half into the low half with XOR, so value 1L << 32 hashes
        // to 1, and result 0 with factor 31 gives 31.
        return (result + Long.hashCode(value)) * factor;
    }

    public static int combineHash(int value, int result, int factor) {
        return mixHash(value, result, factor);
    }

    public static int combineHash(long value, int result, int factor) {
        return mixHash(value, result, factor);
    }

    public static int combine(int value, int result, int factor) {
        return mixHash(value, result, factor);
    }

    public static int combine(long value, int result, int factor) {
        return mixHash(value, result, factor);
    }

    /** The hash step for a nullable object field: a null adds 0. */
    public static int combine(Object value, int result, int factor) {
        // "ab" hashes to 3105, so result 0 and factor 31 give 96255.
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int mix(int value, int result, int factor) {
        return mixHash(value, result, factor);
    }

    public static int combineLongHash(long value, int result, int factor) {
        return mixHash(value, result, factor);
    }

    /** True when a file or folder stands at the path. */
    public static boolean exists(String path) {
        // File.exists is false when nothing stands at the path or it cannot be checked. Every path
        // check here forwards to it, so isExistingFile is true for a folder as well.
        return new File(path).exists();
    }

    public static boolean isValidPath(String path) {
        return exists(path);
    }

    public static boolean isExistingPath(String path) {
        return exists(path);
    }

    public static boolean isExistingFile(String path) {
        return exists(path);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the number and the last text to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, int value, String last) {
        // The builder is changed in place: with "Page " already in it, value 3 and " of" make it
        // "Page 3 of", and a second call appends again.
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }

    public static String concatInt(StringBuilder builder, int value, String last) {
        return concat(builder, value, last);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String last) {
        return concat(builder, value, last);
    }

    public static String appendAndFinish(StringBuilder builder, int value, String last) {
        return concat(builder, value, last);
    }

    /** The new base name followed by the kept extension, which carries its own dot. */
    public static String withExtension(String name, String extension) {
        // No dot is inserted: "report" and ".pdf" give "report.pdf".
        return name + extension;
    }

    public static String concatCounts(String first, int count, String middle, int second, String last) {
        // "Split ", 3, " of ", 10 and " files" give "Split 3 of 10 files".
        return first + count + middle + second + last;
    }

    /** Appends the context's string with the first args.length arguments, then the end character. */
    public static void appendLine(android.content.Context context, int resId, Object[] args, StringBuilder builder, char end) {
        builder.append(context.getString(resId, Arrays.copyOf(args, args.length))).append(end);
    }

    /** Text without leading and trailing whitespace (the page-range parsers). */
    public static CharSequence trim(CharSequence text) {
        // Kotlin's trim drops the characters that Char.isWhitespace accepts, so " 3-5 " becomes
        // "3-5".
        return kotlin.text.StringsKt.trim(text);
    }

    /** The parts between any of the delimiters, all of them (the mask marks limit as not given). */
    public static java.util.List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int mask) {
        // Limit 0 goes to Kotlin, meaning no limit, and empty parts stay: "1-3,,5" split on ","
        // and "-" gives 1, 3, an empty string and 5.
        return kotlin.text.StringsKt.split(text, delimiters, ignoreCase, 0);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
}
