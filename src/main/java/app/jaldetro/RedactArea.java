/*
 * Immutable rectangle on one page, given as a page index plus x, y, width and height ratios, with
 * field-by-field equality, hashing and a readable string form. Nothing is validated, so negative,
 * zero-size or out-of-range values are kept exactly as passed.
 */
package app.jaldetro;

public final class RedactArea {
    public final float heightRatio;
    public final int pageIndex;
    public final float widthRatio;
    public final float xRatio;
    public final float yRatio;

    public RedactArea(int pageIndex, float xRatio, float yRatio, float widthRatio, float heightRatio) {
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
        // instanceof on the exact final class means an area never equals a SignaturePlacement,
        // even when all five numbers match.
        if (!(other instanceof RedactArea)) {
            return false;
        }
        RedactArea redactArea = (RedactArea) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, consistent
        // with Float.hashCode.
        return this.pageIndex == redactArea.pageIndex && Float.compare(this.xRatio, redactArea.xRatio) == 0 && Float.compare(this.yRatio, redactArea.yRatio) == 0 && Float.compare(this.widthRatio, redactArea.widthRatio) == 0 && Float.compare(this.heightRatio, redactArea.heightRatio) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.heightRatio) + ((Float.hashCode(this.widthRatio) + ((Float.hashCode(this.yRatio) + ((Float.hashCode(this.xRatio) + (Integer.hashCode(this.pageIndex) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RedactArea(pageIndex=");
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
