/*
 * Immutable value record for one entry of a file browser listing: name, path, directory flag,
 * size, date and a child count. equals, hashCode and toString all cover the six fields in
 * declaration order, so two items with the same path but different counts are not equal.
 */
package app.videopicker;

import app.player.FileNameBuilder;
import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserItem {

    public final String name;
    public final String path;
    public final boolean isDir;
    public final long size;
    public final long date;
    public final int childCount;

    /**
     * Bitmask constructor: bit 8 of i forces size to 0 and bit 16 forces date to 0, childCount is
     * always 0, and marker is not read. Example: i = 24 sets both bits, so size and date are 0
     * whatever j and j2 hold.
     */
    public BrowserItem(String str, String str2, boolean z, long j, long j2, int i, int marker) {
        this(str, str2, z, (i & 8) != 0 ? 0L : j, (i & 16) != 0 ? 0L : j2, 0);
    }

    /** The browser's listing form: childCount starts at 0 until the folder is counted. */
    public BrowserItem(String name, String path, boolean isDir, long size, long date) {
        this(name, path, isDir, size, date, 0);
    }

    /**
     * Canonical constructor that every other constructor delegates to; values are stored exactly
     * as given, with no null or range checks.
     */
    public BrowserItem(String name, String path, boolean isDir, long size, long date, int childCount) {
        this.name = name;
        this.path = path;
        this.isDir = isDir;
        this.size = size;
        this.date = date;
        this.childCount = childCount;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowserItem)) {
            return false;
        }
        BrowserItem browserItem = (BrowserItem) other;
        if (!Intrinsics.areEqual(this.name, browserItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, browserItem.path)) {
            return false;
        }
        if (this.isDir != browserItem.isDir) {
            return false;
        }
        if (this.size != browserItem.size) {
            return false;
        }
        if (this.date != browserItem.date) {
            return false;
        }
        return this.childCount == browserItem.childCount;
    }

    public final int hashCode() {
        // Builds the hash in field order name, path, isDir, size, date, childCount, multiplying by
        // 31 at each step, which keeps it consistent with equals over the same fields; a null name
        // throws NullPointerException here.
        int hashCode = FileNameBuilder.combineStringHash(this.path, this.name.hashCode() * 31, 31);
        int i = this.isDir ? 1 : 0;
        return Integer.hashCode(this.childCount) + StringUtils.combineHash(this.date, StringUtils.combineHash(this.size, (hashCode + i) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BrowserItem(name=");
        sb.append(this.name);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", isDir=");
        sb.append(this.isDir);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", childCount=");
        return FileNameBuilder.finishToString(sb, this.childCount, ')');
    }
}
