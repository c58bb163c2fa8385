/*
 * An InputFilter for time fields that keeps only the digits and the ':' and '.' characters from
 * inserted text.
 */
package app.audio;

import android.text.InputFilter;
import android.text.Spanned;


public final class TimeCharFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        try {
            // A null source is returned as null, which keeps the change as is.
            if (charSequence == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            int length = charSequence.length();
            for (int i5 = 0; i5 < length; i5++) {
                char charAt = charSequence.charAt(i5);
                // The allowed set is the ten digits plus ':' and '.', compared case-sensitively
                // one character at a time.
                if (kotlin.text.StringsKt.contains("0123456789:.", charAt, false)) {
                    sb.append(charAt);
                }
            }
            // Returning null tells the framework to keep the insertion unchanged. Returning sb
            // replaces it, so pasting "1:2a3" inserts "1:23", and typing "x" inserts nothing.
            if (sb.length() != charSequence.length()) {
                return sb;
            }
            return null;
        } catch (Throwable th) {
            // Any throwable is passed on unchanged through rethrow, so callers see the original
            // exception.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
