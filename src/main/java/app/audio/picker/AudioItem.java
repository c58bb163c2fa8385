/*
 * Immutable value record for one audio file in the picker. It holds the display name, the file
 * path, the extension, the size in bytes, the duration, and the modification time, which the
 * loader stores in milliseconds. The adapter reads every field when it binds a row.
 */
package app.audio.picker;


public final class AudioItem {
    public final String name;
    public final String path;
    public final String ext;
    public final long sizeBytes;
    public final long durationMs;
    public final long dateMs;

    public AudioItem(long sizeBytes, long durationMs, long dateMs, String name, String path, String ext) {
        this.name = name;
        this.path = path;
        this.ext = ext;
        this.sizeBytes = sizeBytes;
        this.durationMs = durationMs;
        this.dateMs = dateMs;
    }

    /**
     * Two items are equal only when all six fields match. The strings are compared through
     * Intrinsics.areEqual, which accepts nulls, and the longs are compared by value.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioItem)) {
            return false;
        }
        AudioItem other = (AudioItem) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(path, other.path)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(ext, other.ext)) {
            return false;
        }
        if (sizeBytes != other.sizeBytes) {
            return false;
        }
        if (durationMs != other.durationMs) {
            return false;
        }
        return dateMs == other.dateMs;
    }

    /**
     * The hash is built as a chain. Each helper takes the running value and the multiplier 31, and
     * dateMs is added last with no further multiply. name is dereferenced directly, so it must not
     * be null when hashing.
     */
    @Override
    public final int hashCode() {
        int nameHash = name.hashCode() * 31;
        int withPath = app.player.FileNameBuilder.hashString(path, nameHash, 31);
        int withExt = app.player.FileNameBuilder.hashString(ext, withPath, 31);
        int withSize = app.util.StringUtils.mixHash(sizeBytes, withExt, 31);
        int withDuration = app.util.StringUtils.mixHash(this.durationMs, withSize, 31);
        return Long.hashCode(dateMs) + withDuration;
    }

    @Override
    public final String toString() {
        return "AudioItem(name=" + name + ", path=" + path + ", ext=" + ext + ", size=" + sizeBytes + ", durationMs=" + durationMs
                + ", dateMs=" + dateMs + ")";
    }
}
