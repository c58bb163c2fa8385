/*
 * Immutable option that pairs a float ratio with its display label. Equality, hashing and the
 * printed form use both fields.
 */
package app.gif.ui;

import java.util.Objects;

public final class RatioOption {
    public final float ratio;

    public final String label;

    public RatioOption(float ratio, String label) {
        this.ratio = ratio;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatioOption)) {
            return false;
        }
        RatioOption ratioOption = (RatioOption) obj;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode where == would not.
        return Float.compare(this.ratio, ratioOption.ratio) == 0 && Objects.equals(this.label, ratioOption.label);
    }

    @Override
    public final int hashCode() {
        // The hash is the label hash plus 31 times the ratio hash, so equal options hash alike.
        // label must be non-null here.
        return this.label.hashCode() + (Float.hashCode(this.ratio) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RatioOpt(ratio=");
        sb.append(this.ratio);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(')');
        return sb.toString();
    }
}
