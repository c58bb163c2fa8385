/*
 * Immutable placement on one page: a page index plus x, y, width and height ratios. The values are
 * stored unchecked and are compared, hashed and printed field by field, so two placements with
 * identical numbers are interchangeable as map keys or set members.
 */
package app.jaldetro;

public final class SignaturePlacement {
    public final float heightRatio;
    public final int pageIndex;
    public final float widthRatio;
    public final float xRatio;
    public final float yRatio;

    public SignaturePlacement(int pageIndex, float xRatio, float yRatio, float widthRatio, float heightRatio) {
        this.pageIndex = pageIndex;
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only other SignaturePlacement instances can be equal; a RedactArea with the same numbers
        // is not.
        if (!(other instanceof SignaturePlacement)) {
            return false;
        }
        SignaturePlacement signaturePlacement = (SignaturePlacement) other;
        // Floats compare by Float.compare, so NaN ratios still make equal objects, and -0.0f
        // differs from 0.0f.
        return this.pageIndex == signaturePlacement.pageIndex && Float.compare(this.xRatio, signaturePlacement.xRatio) == 0 && Float.compare(this.yRatio, signaturePlacement.yRatio) == 0 && Float.compare(this.widthRatio, signaturePlacement.widthRatio) == 0 && Float.compare(this.heightRatio, signaturePlacement.heightRatio) == 0;
    }

    @Override
    public final int hashCode() {
        // Example fold: pageIndex 2 with all ratios 0.0f gives 2*31^4 = 1847042, since
        // Float.hashCode(0.0f) is 0.
        return Float.hashCode(this.heightRatio) + ((Float.hashCode(this.widthRatio) + ((Float.hashCode(this.yRatio) + ((Float.hashCode(this.xRatio) + (Integer.hashCode(this.pageIndex) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SignaturePlacement(pageIndex=");
        sb.append(this.pageIndex);
        sb.append(", xRatio=");
        sb.append(this.xRatio);
        sb.append(", yRatio=");
        sb.append(this.yRatio);
        sb.append(", widthRatio=");
        sb.append(this.widthRatio);
        sb.append(", heightRatio=");
        sb.append(this.heightRatio);
        sb.append(')');
        return sb.toString();
    }
}
