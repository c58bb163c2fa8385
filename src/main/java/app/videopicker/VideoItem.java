/*
 * Immutable value record for one video listed from MediaStore: display name, file path, size in
 * bytes, and duration and modification time in milliseconds. equals, hashCode and toString cover
 * all five fields in the same order, so two items are equal only when every field matches.
 */
package app.videopicker;

import app.player.FileNameBuilder;
import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VideoItem {

    public final String name;
    public final String path;
    public final long size;
    public final long durationMs;
    public final long dateMs;

    public VideoItem(String name, String path, long size, long durationMs, long dateMs) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.durationMs = durationMs;
        this.dateMs = dateMs;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoItem)) {
            return false;
        }
        VideoItem videoItem = (VideoItem) other;
        if (!Intrinsics.areEqual(this.name, videoItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, videoItem.path)) {
            return false;
        }
        if (this.size != videoItem.size) {
            return false;
        }
        if (this.durationMs != videoItem.durationMs) {
            return false;
        }
        return this.dateMs == videoItem.dateMs;
    }

    public final int hashCode() {
        // The hash chains name, path, size, durationMs and dateMs with factor 31 in that order,
        // matching equals; a null name throws here.
        return Long.hashCode(this.dateMs) + StringUtils.combineHash(this.durationMs, StringUtils.combineHash(this.size, FileNameBuilder.combineStringHash(this.path, this.name.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        return "VideoItem(name=" + this.name + ", path=" + this.path + ", size=" + this.size + ", durationMs=" + this.durationMs + ", dateMs=" + this.dateMs + ")";
    }
}
