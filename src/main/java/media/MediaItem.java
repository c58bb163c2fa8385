/*
 * A plain value holder whose fields other code reads directly. Every field except duration is
 * fixed at construction. duration can be assigned later and stays 0, the default for a long field,
 * until then.
 */
package media;

import android.net.Uri;

/**
 * One file found through MediaStore by the selector screens: its path, display name, size in
 * bytes, modification time (seconds) and content Uri. duration (seconds) is filled in later for
 * videos.
 */
public final class MediaItem {
    public final String path;
    public final String name;
    public final long size;
    public final long dateModified;
    public final Uri uri;
    public long duration;

    public MediaItem(String path, String name, long size, long dateModified, Uri uri) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.dateModified = dateModified;
        this.uri = uri;
    }
}
