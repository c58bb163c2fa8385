/*
 * Describes one media file with seven fields: name, path, size, duration, modification time,
 * format and MIME type. It is an immutable value whose equality, hash and text form cover all
 * seven fields, so two items with identical field values compare equal and hash alike.
 */
package app.folderpicker;

import app.player.FileNameBuilder;
import app.util.StringUtils;
import app.math.FloatMath;
import kotlin.jvm.internal.Intrinsics;

public final class MediaItem {
    public final long dateModified;
    /**
     * Duration in milliseconds; the list adapter formats it as mm:ss or hh:mm:ss and treats values
     * of 0 or less as having no duration in its detail line.
     */
    public final long durationMs;
    public final String format;
    public final String mimeType;
    public final String name;
    public final String path;
    public final long size;

    public MediaItem(String name, String path, long size, long durationMs, long dateModified, String format, String mimeType) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.durationMs = durationMs;
        this.dateModified = dateModified;
        this.format = format;
        this.mimeType = mimeType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) obj;
        // Intrinsics.areEqual compares the strings null-safely, so a null string field matches
        // only another null.
        return Intrinsics.areEqual(this.name, mediaItem.name) && Intrinsics.areEqual(this.path, mediaItem.path) && this.size == mediaItem.size && this.durationMs == mediaItem.durationMs && this.dateModified == mediaItem.dateModified && Intrinsics.areEqual(this.format, mediaItem.format) && Intrinsics.areEqual(this.mimeType, mediaItem.mimeType);
    }

    public final int hashCode() {
        // Folds the fields in order, starting from name's hash times 31 and mixing in path, size,
        // duration, date and format with multiplier 31, then adds mimeType's hash; name and
        // mimeType are dereferenced directly, so both must be non-null here.
        int hash = StringUtils.combine(this.dateModified, StringUtils.combine(this.durationMs, StringUtils.combine(this.size, FileNameBuilder.combine(this.path, this.name.hashCode() * 31, 31), 31), 31), 31);
        return this.mimeType.hashCode() + FileNameBuilder.combine(this.format, hash, 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("MediaItem(name=");
        builder.append(this.name);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        builder.append(", dateModified=");
        builder.append(this.dateModified);
        builder.append(", format=");
        builder.append(this.format);
        builder.append(", mimeType=");
        return FloatMath.appendEnd(builder, this.mimeType, ')');
    }
}
