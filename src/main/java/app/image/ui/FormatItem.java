/*
 * An immutable value describing one output format choice: a display label, the format name sent as
 * output_format, and the file extension sent as output_ext when a conversion is started.
 */
package app.image.ui;

import app.player.FileNameBuilder;
import app.player.FileNameBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class FormatItem {
    public final String ext;
    public final String format;
    public final String label;

    public FormatItem(String label, String format, String ext) {
        this.label = label;
        this.format = format;
        this.ext = ext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FormatItem) {
            FormatItem formatItem = (FormatItem) obj;
            // Equal only when all three fields match; Intrinsics.areEqual also treats two nulls as
            // equal.
            if (Intrinsics.areEqual(this.label, formatItem.label) && Intrinsics.areEqual(this.format, formatItem.format) && Intrinsics.areEqual(this.ext, formatItem.ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields as equals. ext and label are dereferenced directly, so
        // a null in either throws here.
        return this.ext.hashCode() + FileNameBuilder.mixHash(this.format, this.label.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Lists label, format and ext in declaration order inside FormatItem( ... ), closed with
        // ')'.
        return FileNameBuilder.appendQuoted(new StringBuilder("FormatItem(label=").append(this.label).append(", format=").append(this.format)
                .append(", ext="), this.ext, ')');
    }
}
