/*
 * Orders AbstractColumn.Profile entries by start. For equal starts it looks at the ends: entries
 * whose ends are near each other, or fall inside each other's span, go by the secondary value, and
 * others go by the smaller end.
 */
package app.videopicker;

// Left out of the build (build/left-out.txt): ItemComparator's case 6, moved here verbatim. It orders
// app.layout.AbstractColumn.Profile entries, a class no file holds and nothing in the app builds; the
// browser's sort (type 1) and the other types don't need it.

import app.layout.AbstractColumn;

final class ItemComparatorPendingCases {
    // compare(Object, Object), after case 5:
            // Ordered by start first. On a tie, ends closer than 0.1, or one end inside the
            // other's span [end - offset, end], fall back to secondary. Otherwise the smaller end
            // comes first. Example: end 10 with offset 4 spans 6..10, so another end of 8 is
            // decided by secondary.
            case 6:
                AbstractColumn.Profile profile = (AbstractColumn.Profile) obj;
                AbstractColumn.Profile profile2 = (AbstractColumn.Profile) obj2;
                /**
                 * Float.compare orders NaN after all numbers and -0.0 before 0.0, which the <
                 * operator does not.
                 */
                int compare = Float.compare(profile.getStart(), profile2.getStart());
                if (compare != 0) {
                    return compare;
                }
                float secondary = profile.getSecondary();
                float secondary2 = profile2.getSecondary();
                float end = profile.getEnd();
                float end2 = profile2.getEnd();
                float top = end - profile.offset;
                float top2 = end2 - profile2.offset;
                boolean z = Math.abs(end - end2) < 0.1d;
                /**
                 * A negative offset puts top above end, which makes that entry's span empty.
                 */
                boolean z2 = end2 >= top && end2 <= end;
                boolean z3 = end >= top2 && end <= end2;
                // entries that overlap or end at nearly the same place are ordered by the secondary value
                if (!z && !z2 && !z3) {
                    // Never returns 0. Ends 5 and 12 with offsets of 2 give spans 3..5 and 10..12,
                    // no overlap, so the result is -1.
                    return end < end2 ? -1 : 1;
                }
                /**
                 * Equal secondary values return 0, and the sort then treats the entries as equal.
                 */
                return Float.compare(secondary, secondary2);
}
