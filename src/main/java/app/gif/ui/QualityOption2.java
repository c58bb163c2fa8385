/*
 * Immutable value that pairs a value string with its display label. Both fields are used for
 * equality, hashing and the printed form.
 */
package app.gif.ui;

import java.util.Objects;

public final class QualityOption2 {
    public final String label;
    public final String value;

    public QualityOption2(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QualityOption2)) {
            return false;
        }
        QualityOption2 qualityOption2 = (QualityOption2) obj;
        // Objects.equals lets two null fields compare equal, so equality needs both fields to
        // match.
        return Objects.equals(this.value, qualityOption2.value) && Objects.equals(this.label, qualityOption2.label);
    }

    @Override
    public final int hashCode() {
        // The hash is the label hash plus 31 times the value hash, so equal options hash alike.
        // Both fields must be non-null here.
        return this.label.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QualityOption(value=");
        sb.append(this.value);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(')');
        return sb.toString();
    }
}
