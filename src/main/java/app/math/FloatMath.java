/*
 * Four names for one builder-closing step: each appends the value and the end character and
 * returns the whole text.
 */
package app.math;

/**
 * The app's small outlined helpers that the FloatMath twins (t9., numeric., math., mathutil.,
 * text., util.FloatMath) name: the closing steps of generated toString methods.
 */
public final class FloatMath {
    private FloatMath() {}

    /** Appends the last value and the closing character, then returns the text. */
    public static String appendEnd(StringBuilder builder, String value, char end) {
        // For example, a builder holding "Point(x=1, y=" with value "2" and end ')' gives
        // "Point(x=1, y=2)". The builder itself keeps the appended text too.
        return builder.append(value).append(end).toString();
    }

    public static String appendClose(StringBuilder builder, String value, char end) {
        return appendEnd(builder, value, end);
    }

    public static String appendAndClose(StringBuilder builder, String value, char end) {
        return appendEnd(builder, value, end);
    }

    public static String appendWithSuffix(StringBuilder builder, String value, char end) {
        return appendEnd(builder, value, end);
    }
}
