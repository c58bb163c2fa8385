/*
 * Immutable record of one text difference: a page index, a DiffType, and the old and new text.
 * Values are compared and hashed field by field, so equal diffs collapse in sets and compare equal
 * inside lists.
 */
package app.jaldetro;

import kotlin.jvm.internal.Intrinsics;

public final class DiffItem {
    public final String newText;
    public final String oldText;
    public final int pageIndex;
    public final DiffType type;

    public DiffItem(int pageIndex, DiffType type, String oldText, String newText) {
        // A null text fails here before any field is set, so hashCode and equals can call into
        // both strings without null checks.
        Intrinsics.checkNotNullParameter(oldText, "oldText");
        Intrinsics.checkNotNullParameter(newText, "newText");
        this.pageIndex = pageIndex;
        this.type = type;
        this.oldText = oldText;
        this.newText = newText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiffItem)) {
            return false;
        }
        DiffItem diffItem = (DiffItem) other;
        return this.pageIndex == diffItem.pageIndex && this.type == diffItem.type && Intrinsics.areEqual(this.oldText, diffItem.oldText) && Intrinsics.areEqual(this.newText, diffItem.newText);
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier fold as the order in equals: pageIndex, type, oldText,
        // newText.
        return this.newText.hashCode() + ((this.oldText.hashCode() + ((this.type.hashCode() + (Integer.hashCode(this.pageIndex) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DiffItem(pageIndex=");
        sb.append(this.pageIndex);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", oldText=");
        sb.append(this.oldText);
        sb.append(", newText=");
        sb.append(this.newText);
        sb.append(')');
        return sb.toString();
    }
}
