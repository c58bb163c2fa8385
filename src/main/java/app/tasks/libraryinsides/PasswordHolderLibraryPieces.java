/*
 * Span callback that compares the text of each candidate range of the input with the stored
 * password and marks a matching entry's flags, stopping at the first match; getSelf hands back the
 * callback itself.
 */
package app.tasks;

// Left out of the build (build/left-out.txt): the members that the decompiler merged into
// PasswordHolder from emoji2's insides (the emoji processor's span callback, ActionHost with its
// MetadataEntry). No job of the app calls them and their types are emoji2's private classes, so
// they are kept here as they stood.

import android.text.TextUtils;

final class PasswordHolderLibraryPieces {
    @Override 
    public final Object getSelf() {
        return this;
    }

    /**
     * start is inclusive and end is exclusive, as in subSequence; TextUtils.equals compares
     * contents, so any CharSequence with the password's characters matches.
     */
    @Override 
    public final boolean applySpan(CharSequence input, int start, int end, MetadataEntry spanInfo) {
        // On a match, bits 0 and 1 are kept, bit 4 is set and the other bits are cleared. For
        // example, flags 9 becomes 1 | 4 = 5. Returning false stops further processing.
        if (TextUtils.equals(input.subSequence(start, end), this.password)) {
            spanInfo.flags = (spanInfo.flags & 3) | 4;
            return false;
        }
        return true;
    }

}
