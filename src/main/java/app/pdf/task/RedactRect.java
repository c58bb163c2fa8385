/*
 * Value type that holds a rectangle, an int colour and a stroke width, with equality, hashing and
 * a readable string all based on those three fields.
 */
package app.pdf.task;

import android.graphics.RectF;

public final class RedactRect {
    /**
     * RectF is mutable, so changing it after this object is used as a hash key changes its
     * hashCode.
     */
    public final RectF rect;
    public final int color;
    public final float strokeWidth;

    public RedactRect(RectF rect, int color, float strokeWidth) {
        this.rect = rect;
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RedactRect)) return false;
        RedactRect other = (RedactRect) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rect, other.rect)) return false;
        if (this.color != other.color) return false;
        // Float.compare treats two NaN widths as equal and 0.0 as different from -0.0, unlike the
        // == operator.
        if (Float.compare(this.strokeWidth, other.strokeWidth) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier, in the same order equals checks them.
        // rect must be non-null here.
        int result = rect.hashCode();
        result = 31 * result + Integer.hashCode(color);
        result = 31 * result + Float.hashCode(strokeWidth);
        return result;
    }

    @Override
    public final String toString() {
        return "RedactRect(rect=" + rect + ", color=" + color + ", strokeWidth=" + strokeWidth + ")";
    }
}
