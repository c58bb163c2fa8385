/*
 * One comparator serving several unrelated orderings, chosen by the type code given at
 * construction: BrowserItem names ignoring case (codes 0 and 1), views by top edge (4), int arrays
 * by first element (5), strings from the fifth character on (7), and NamedEntry names for any
 * other code. Each branch casts both arguments, so a caller must pair the code with matching
 * elements or a ClassCastException follows.
 */
package app.videopicker;

import android.view.View;

import app.model.NamedEntry;
import app.util.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Locale;

public final class ItemComparator implements Comparator {
    public final int type;

    /**
     * The type code is fixed for the comparator's lifetime and picks the branch on every compare
     * call.
     */
    public ItemComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int intValue;
        switch (this.type) {
            case 0:
                BrowserItem browserItem = (BrowserItem) obj;
                BrowserItem browserItem2 = (BrowserItem) obj2;
                String str = browserItem.name;
                // Lowercasing with Locale.ROOT makes the order independent of the device language;
                // compareValues then orders the lowered names lexicographically.
                Locale locale = Locale.ROOT;
                String lowerCase = str.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String lowerCase2 = browserItem2.name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                return kotlin.comparisons.ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 1:
                BrowserItem browserItem3 = (BrowserItem) obj;
                BrowserItem browserItem4 = (BrowserItem) obj2;
                String str2 = browserItem3.name;
                Locale locale2 = Locale.ROOT;
                String lowerCase3 = str2.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String lowerCase4 = browserItem4.name.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                return kotlin.comparisons.ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 4:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Views higher on screen, with a smaller getTop, sort first.
                return view.getTop() - view2.getTop();
            case 5:
                int[] iArr = (int[]) obj;
                int[] iArr2 = (int[]) obj2;
                // Only element 0 of each array decides; explicit comparisons rather than
                // subtraction keep large values from overflowing. Example: {3, 9} sorts before {5,
                // 0}.
                int i2 = iArr[0];
                int i3 = iArr2[0];
                if (i2 < i3) {
                    return -1;
                }
                return i2 == i3 ? 0 : 1;
            case 7:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                Intrinsics.checkNotNullParameter(str3, "a");
                Intrinsics.checkNotNullParameter(str4, "b");
                int min = Math.min(str3.length(), str4.length());
                // Characters at indexes 0 to 3 are skipped; the first differing character from
                // index 4 on decides by char code. Example: "abcdX1" and "zzzzX2" first differ at
                // index 5, and '1' < '2' puts the first string first despite its prefix.
                for (int i4 = 4; i4 < min; i4++) {
                    char charAt = str3.charAt(i4);
                    char charAt2 = str4.charAt(i4);
                    if (charAt != charAt2) {
                        return Intrinsics.compare(charAt, charAt2);
                    }
                }
                // When one string matches the other from index 4 to its end, the shorter sorts
                // first: the expression gives -1 when a is shorter and 1 when it is longer.
                // Strings of length 4 or less compare only by length.
                if (str3.length() == str4.length()) {
                    intValue = 0;
                } else {
                    int length = str3.length();
                    int length2 = str4.length();
                    intValue = (length >= length2 ? 1 : -1) == -1 ? -1 : Integer.valueOf(length).compareTo(Integer.valueOf(length2));
                }
                return intValue;
            default:
                // Unlike codes 0 and 1, NamedEntry names compare case-sensitively.
                return kotlin.comparisons.ComparisonsKt.compareValues(((NamedEntry) obj).name, ((NamedEntry) obj2).name);
        }
    }
}
