/*
 * Gathers stateless static helpers: string joins, a hash step, a toast, a callback null check and
 * a view visibility step. Most methods are aliases that forward to one implementation under
 * another name, so changing that implementation changes every alias. The StringBuilder methods
 * return builders the caller keeps appending to, and the String ones return finished text. The
 * finish family appends an int and a char to the caller's builder and then calls toString.
 */
package app.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * String joins for file names and messages, and the hash steps of the data classes' hashCode
 * (result = (field.hashCode() + result) * 31), as the callers name them.
 */
public final class FileNameBuilder {
    private FileNameBuilder() {
    }

    // Builders that the caller appends to.

    public static StringBuilder newBuilder(String first) {
        // A null first appends the four characters null, as StringBuilder does with a null String.
        return new StringBuilder().append(first);
    }

    public static StringBuilder builderOf(String first) {
        return newBuilder(first);
    }

    /**
     * Example: first "Page ", value 3 and last " of 9" give a builder holding "Page 3 of 9".
     */
    public static StringBuilder builderOf(String first, int value, String last) {
        return new StringBuilder().append(first).append(value).append(last);
    }

    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder begin(String first, String second) {
        return concat(first, second);
    }

    /**
     * No padding is added; this is the same plain two-string join as concat.
     */
    public static StringBuilder padRight(String first, String second) {
        return concat(first, second);
    }

    public static StringBuilder appendSeparator(String first, String second) {
        return concat(first, second);
    }

    public static StringBuilder concatChar(String first, char value, String last) {
        // The char is cast to int first, so its numeric code is appended rather than the
        // character: first a, value 'A' and last b give a65b.
        return new StringBuilder().append(first).append((int) value).append(last);
    }

    public static StringBuilder append(Object value) {
        // A null value appends the text null, via String.valueOf.
        return new StringBuilder().append(value);
    }

    // Whole strings.

    public static String concat(String first, int value) {
        // The int is written in decimal with its sign, so Page and -2 give Page-2.
        return first + value;
    }

    public static String concatInt(String first, int value) {
        return concat(first, value);
    }

    public static String concat(String first, int value, String last) {
        return first + value + last;
    }

    public static String join(String first, int value, String last) {
        return concat(first, value, last);
    }

    public static String concatIntWithSuffix(String first, int value, String last) {
        return concat(first, value, last);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatThree(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String buildFileName(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return concat(first, second, third, fourth);
    }

    public static String build(String first, String second, String third, String fourth) {
        return concat(first, second, third, fourth);
    }

    public static String buildName(String first, String second, String third, String fourth) {
        return concat(first, second, third, fourth);
    }

    /** Appends the text and the closing quote, and returns the whole. */
    public static String appendQuoted(StringBuilder builder, String text, char quote) {
        // The caller's builder is changed in place and keeps the appended text after this returns.
        return builder.append(text).append(quote).toString();
    }

    /** Appends the count and the closing char, and returns the text. */
    public static String finish(StringBuilder builder, int value, char last) {
        // Here the char is appended as a character, unlike in concatChar: an empty builder, 30 and
        // '%' give 30%.
        return builder.append(value).append(last).toString();
    }

    public static String finishToString(StringBuilder builder, int value, char last) {
        return finish(builder, value, last);
    }

    public static String buildSummary(StringBuilder builder, int value, char last) {
        return finish(builder, value, last);
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char last) {
        return finish(builder, value, last);
    }

    public static String appendIntChar(StringBuilder builder, int value, char last) {
        return finish(builder, value, last);
    }

    // Hash steps.

    public static int hashString(String value, int result, int factor) {
        // Example: value a (hash 97), result 0 and factor 31 give 3007. Overflow wraps as Java int
        // arithmetic does, and a null value throws NullPointerException.
        return (value.hashCode() + result) * factor;
    }

    public static int combineHash(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int combine(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int combineStringHash(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int mixHash(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int hashWith(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    // Others.

    public static void showToast(Context context, String text, int duration) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, duration).show();
    }

    /** A registered database callback must not be null. */
    public static void checkCallback(Object callback) {
        if (callback == null) {
            throw new NullPointerException("callback");
        }
    }

    /** Applies a fragment operation's final state: 1 removed, 2 visible, 3 gone, 4 invisible. */
    public static void applyVisibility(int kind, View view) {
        // A kind outside 1 to 4, zero included, matches no branch and leaves the view as it is.
        if (kind == 1) {
            // A view whose parent is not a ViewGroup, or that has no parent, is not removed and
            // nothing is thrown.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else if (kind == 2) {
            view.setVisibility(View.VISIBLE);
        } else if (kind == 3) {
            view.setVisibility(View.GONE);
        } else if (kind == 4) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
