/*
 * Immutable outcome of a document operation: a success flag, page counts, a message, two password
 * flags and a list of DiffItem entries. The constructor takes every argument plus a bit mask that
 * swaps chosen arguments for defaults, so callers pass placeholders for the ones they omit.
 * equals, hashCode and toString then cover all eight fields.
 */
package app.jaldetro;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DocResult {
    public final boolean hadOpenPassword;
    public final boolean hadOwnerPassword;
    public final List<DiffItem> diffs;
    public final String message;
    public final int newPages;
    public final int oldPages;
    public final int pageCount;
    public final boolean success;

    // Set bits in defaults replace the matching optional argument with its default.
    public DocResult(boolean success, int pageCount, String message, boolean hadOpenPassword, boolean hadOwnerPassword, ArrayList diffs, int oldPages, int newPages, int defaults) {
        // diffs is declared as a raw ArrayList but stored as a List, which lets the default branch
        // substitute Kotlin's shared empty list instead.
        List diffList = diffs;
        // Bit map: 2 sets pageCount to 0, 4 sets message to empty, 8 and 16 set the two password
        // flags to false, 32 sets diffs to an empty list, and 64 and 128 set oldPages and newPages
        // to 0. Success has no default. For example, defaults 252 keeps only success and pageCount
        // from the arguments.
        if ((defaults & 2) != 0) {
            pageCount = 0;
        }
        if ((defaults & 4) != 0) {
            message = "";
        }
        if ((defaults & 8) != 0) {
            hadOpenPassword = false;
        }
        if ((defaults & 16) != 0) {
            hadOwnerPassword = false;
        }
        if ((defaults & 32) != 0) {
            diffList = EmptyList.INSTANCE;
        }
        // The null checks run after defaulting, so a null message or diffs passes when its bit is
        // set and fails otherwise.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(diffList, "diffs");
        this.success = success;
        this.pageCount = pageCount;
        this.message = message;
        this.hadOpenPassword = hadOpenPassword;
        this.hadOwnerPassword = hadOwnerPassword;
        this.diffs = diffList;
        this.oldPages = (defaults & 64) != 0 ? 0 : oldPages;
        this.newPages = (defaults & 128) != 0 ? 0 : newPages;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocResult)) {
            return false;
        }
        DocResult docResult = (DocResult) other;
        return this.success == docResult.success && this.pageCount == docResult.pageCount && Intrinsics.areEqual(this.message, docResult.message) && this.hadOpenPassword == docResult.hadOpenPassword && this.hadOwnerPassword == docResult.hadOwnerPassword && Intrinsics.areEqual(this.diffs, docResult.diffs) && this.oldPages == docResult.oldPages && this.newPages == docResult.newPages;
    }

    @Override
    public final int hashCode() {
        // Booleans fold in as 1 or 0, and the diffs list contributes its content hash, so two
        // results with equal diff lists hash alike.
        int result = (this.success ? 1 : 0) * 31;
        result = (Integer.hashCode(this.pageCount) + result) * 31;
        result = (this.message.hashCode() + result) * 31;
        result = (result + (this.hadOpenPassword ? 1 : 0)) * 31;
        result = (result + (this.hadOwnerPassword ? 1 : 0)) * 31;
        result = (this.diffs.hashCode() + result) * 31;
        result = (Integer.hashCode(this.oldPages) + result) * 31;
        return Integer.hashCode(this.newPages) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DocResult(success=");
        sb.append(this.success);
        sb.append(", pageCount=");
        sb.append(this.pageCount);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", hadOpenPassword=");
        sb.append(this.hadOpenPassword);
        sb.append(", hadOwnerPassword=");
        sb.append(this.hadOwnerPassword);
        sb.append(", diffs=");
        sb.append(this.diffs);
        sb.append(", oldPages=");
        sb.append(this.oldPages);
        sb.append(", newPages=");
        sb.append(this.newPages);
        sb.append(')');
        return sb.toString();
    }
}
