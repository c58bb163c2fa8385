/*
 * Holds one listed file (display name, path, size and modification time in milliseconds) and
 * compares by value.
 */
package app.filebrowser;

import app.player.FileNameBuilder;

import app.util.StringUtils;

public final class DocFileItem {
    public final String name;
    public final String path;
    public final long size;
    public final long date;

    public DocFileItem(String name, long size, long date, String path) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.date = date;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocFileItem)) {
            return false;
        }
        DocFileItem other = (DocFileItem) obj;
        // All four fields must match, so two entries for the same path with a different size or
        // date are not equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.path, other.path) && this.size == other.size && this.date == other.date;
    }

    public final int hashCode() {
        // The hash is built from the same four fields that equals compares, so equal items hash
        // alike.
        return Long.hashCode(this.date) + StringUtils.combineLongHash(this.size, FileNameBuilder.combineHash(this.path, this.name.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "DocFileItem(name=" + this.name + ", path=" + this.path + ", size=" + this.size + ", date=" + this.date + ")";
    }
}
