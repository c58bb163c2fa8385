/*
 * Immutable value for one entry in the audio browser list, either a file or a folder. Equality,
 * hashing and the text form all cover its six fields. The adapter reads it when binding rows, and
 * the size mapper reads its path.
 */
package app.audio.picker;

import app.player.FileNameBuilder;

/**
 * 文件/文件夹数据类。
 */
public final class BrowserItem {
    public final String name;
    public final String path;
    public final boolean isDir;
    public final long size;
    /**
     * Shown by the adapter only when greater than zero; zero or less renders as an empty date.
     */
    public final long date;
    /**
     * Number of matching entries below a folder; while it is zero or less, the adapter shows a
     * loading text in place of the count.
     */
    public final int childCount;

    public BrowserItem(String name, String path, boolean isDir, long size, long date, int childCount) {
        this.name = name;
        this.path = path;
        this.isDir = isDir;
        this.size = size;
        this.date = date;
        this.childCount = childCount;
    }

    // Default-arguments form: bits 8 and 0x10 of the mask zero size and date; the child count is always 0.
    public BrowserItem(String name, String path, boolean isDir, long size, long date, int mask, int marker) {
        this(name, path, isDir, (mask & 8) != 0 ? 0L : size, (mask & 0x10) != 0 ? 0L : date, 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BrowserItem)) return false;
        BrowserItem that = (BrowserItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, that.name)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.path, that.path)) return false;
        if (this.isDir != that.isDir) return false;
        if (this.size != that.size) return false;
        if (this.date != that.date) return false;
        return this.childCount == that.childCount;
    }

    @Override
    public final int hashCode() {
        // Mixes name, path, directory flag, size, date and child count in that order with
        // multiplier 31, through helper calls.
        int r = FileNameBuilder.hashString(this.path, this.name.hashCode() * 31, 31);
        int i2 = this.isDir ? 1 : 0;
        return Integer.hashCode(this.childCount) + app.util.StringUtils.combineHash(this.date, app.util.StringUtils.combineHash(this.size, (r + i2) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("BrowserItem(name=").append(this.name).append(", path=").append(this.path)
                .append(", isDir=").append(this.isDir).append(", size=").append(this.size)
                .append(", date=").append(this.date).append(", childCount=");
        return FileNameBuilder.finish(b, this.childCount, ')');
    }
}
