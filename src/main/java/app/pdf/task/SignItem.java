/*
 * Holds one signature image placed on a page, with its position and size kept as fractions of the
 * page rather than absolute units. equals, hashCode and toString cover all six fields.
 */
package app.pdf.task;

import android.graphics.Bitmap;

public final class SignItem {
    public final Bitmap bitmap;
    /**
     * The four ratio fields are mutable so the box can be moved or resized after creation;
     * pageIndex and bitmap stay fixed.
     */
    public float heightRatio;
    public final int pageIndex;
    public float widthRatio;
    public float xRatio;
    public float yRatio;

    /**
     * The defaults satisfy 0.375 + 0.25 + 0.375 = 1, so the box starts horizontally centred when
     * xRatio is its left edge. y starts at 0.7, and the caller supplies the height ratio.
     */
    public SignItem(int i, float f, Bitmap bitmap) {
        this.pageIndex = i;
        this.xRatio = 0.375f;
        this.yRatio = 0.7f;
        this.widthRatio = 0.25f;
        this.heightRatio = f;
        this.bitmap = bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignItem)) {
            return false;
        }
        SignItem signItem = (SignItem) obj;
        // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0, unlike the ==
        // operator.
        return this.pageIndex == signItem.pageIndex && Float.compare(this.xRatio, signItem.xRatio) == 0 && Float.compare(this.yRatio, signItem.yRatio) == 0 && Float.compare(this.widthRatio, signItem.widthRatio) == 0 && Float.compare(this.heightRatio, signItem.heightRatio) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, signItem.bitmap);
    }

    @Override
    public final int hashCode() {
        // The mutable ratios feed the hash, so an item moved while it sits in a hash set or serves
        // as a map key will no longer be found.
        return this.bitmap.hashCode() + ((Float.hashCode(this.heightRatio) + ((Float.hashCode(this.widthRatio) + ((Float.hashCode(this.yRatio) + ((Float.hashCode(this.xRatio) + (Integer.hashCode(this.pageIndex) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SignItem(pageIndex=" + this.pageIndex + ", xRatio=" + this.xRatio + ", yRatio=" + this.yRatio + ", widthRatio=" + this.widthRatio + ", heightRatio=" + this.heightRatio + ", bitmap=" + this.bitmap + ")";
    }
}
