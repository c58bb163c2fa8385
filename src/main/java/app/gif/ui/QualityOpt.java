/*
 * Value type pairing a quality value with its display label, with equality and hashing based on
 * both fields.
 */
package app.gif.ui;

import app.math.FloatMath;

import java.util.Objects;

public final class QualityOpt {

    public final String value;
    public final String label;

    public QualityOpt(String str, String str2) {
        this.value = str;
        this.label = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QualityOpt)) {
            return false;
        }
        QualityOpt qualityOpt = (QualityOpt) obj;
        if (!Objects.equals(this.value, qualityOpt.value)) {
            return false;
        }
        if (!Objects.equals(this.label, qualityOpt.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the value hash plus the label hash.
        return this.label.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return FloatMath.appendAndClose(new StringBuilder("QualityOpt(value=").append(this.value).append(", label="), this.label, ')');
    }
}
