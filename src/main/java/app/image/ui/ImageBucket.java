/*
 * Record of an image folder holding an id, a display name, a cover image Uri and an image count,
 * compared and hashed over all four fields like a value type.
 */
package app.image.ui;

import android.net.Uri;

public final class ImageBucket {
    public final Uri coverUri;
    /**
     * The only mutable field; equals and hashCode both include it, so changing count while the
     * bucket is a hash set element or map key makes later lookups miss it.
     */
    public int count;
    public final String id;
    public final String name;

    public ImageBucket(String str, String str2, Uri uri, int i) {
        this.id = str;
        this.name = str2;
        this.coverUri = uri;
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageBucket)) {
            return false;
        }
        ImageBucket imageBucket = (ImageBucket) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, imageBucket.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, imageBucket.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.coverUri, imageBucket.coverUri) && this.count == imageBucket.count;
    }

    @Override
    public final int hashCode() {
        // id and coverUri may be null and then hash as 0, but name must be non-null. Example: null
        // id, name "A" (65), null cover and count 2 give (65 * 31) * 31 + 2 = 62467.
        int idHash = (this.id == null ? 0 : this.id.hashCode()) * 31;
        int nameHash = (this.name.hashCode() + idHash) * 31;
        int coverHash = (nameHash + (this.coverUri != null ? this.coverUri.hashCode() : 0)) * 31;
        return Integer.hashCode(this.count) + coverHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImageBucket(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", coverUri=");
        sb.append(this.coverUri);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(')');
        return sb.toString();
    }
}
