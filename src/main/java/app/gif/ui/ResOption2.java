/*
 * Immutable option that pairs an int width with its display label. Equality, hashing and the
 * printed form use both fields.
 */
package app.gif.ui;

import java.util.Objects;

public final class ResOption2 {
    public final String label;
    public final int width;

    public ResOption2(int width, String label) {
        this.width = width;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResOption2)) {
            return false;
        }
        ResOption2 resOption2 = (ResOption2) obj;
        // Equal only when the widths match and the labels match, with a null label equal only to
        // another null.
        return this.width == resOption2.width && Objects.equals(this.label, resOption2.label);
    }

    @Override
    public final int hashCode() {
        // The hash is the label hash plus 31 times the width hash. label must be non-null here.
        return this.label.hashCode() + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResOption(w=");
        sb.append(this.width);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(')');
        return sb.toString();
    }
}
