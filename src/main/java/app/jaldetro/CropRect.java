/*
 * Immutable value holding four float edge ratios (left, top, right, bottom), with value equality,
 * hashing and a readable string form. The constructor stores the arguments unchecked, so any
 * ordering or range rule is up to callers.
 */
package app.jaldetro;

public final class CropRect {
    public final float bottomRatio;
    public final float leftRatio;
    public final float rightRatio;
    public final float topRatio;

    public CropRect(float leftRatio, float topRatio, float rightRatio, float bottomRatio) {
        this.leftRatio = leftRatio;
        this.topRatio = topRatio;
        this.rightRatio = rightRatio;
        this.bottomRatio = bottomRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CropRect)) {
            return false;
        }
        CropRect cropRect = (CropRect) other;
        // Float.compare rather than == makes NaN equal to itself and keeps 0.0f and -0.0f
        // distinct, which matches Float.hashCode below.
        return Float.compare(this.leftRatio, cropRect.leftRatio) == 0 && Float.compare(this.topRatio, cropRect.topRatio) == 0 && Float.compare(this.rightRatio, cropRect.rightRatio) == 0 && Float.compare(this.bottomRatio, cropRect.bottomRatio) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields left to right as ((left*31+top)*31+right)*31+bottom.
        return Float.hashCode(this.bottomRatio) + ((Float.hashCode(this.rightRatio) + ((Float.hashCode(this.topRatio) + (Float.hashCode(this.leftRatio) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CropRect(leftRatio=" + this.leftRatio + ", topRatio=" + this.topRatio + ", rightRatio=" + this.rightRatio + ", bottomRatio=" + this.bottomRatio + ')';
    }
}
