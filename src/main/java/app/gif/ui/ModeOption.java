/*
 * Holds a mode's id and display label as a value type. Equality and hash use both fields, and the
 * text form reads like ModeOption(id=..., label=...).
 */
package app.gif.ui;

import app.math.FloatMath;
import kotlin.jvm.internal.Intrinsics;

public final class ModeOption {
    public final String id;
    public final String label;

    public ModeOption(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeOption)) {
            return false;
        }
        ModeOption modeOption = (ModeOption) obj;
        if (!Intrinsics.areEqual(this.id, modeOption.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.label, modeOption.label);
    }

    public final int hashCode() {
        // The id's hash times 31, plus the label's hash, which covers the same fields that equals
        // compares.
        return this.label.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ModeOption(id=");
        sb.append(this.id);
        sb.append(", label=");
        // FloatMath.appendClose finishes the text with the label and ')'.
        return FloatMath.appendClose(sb, this.label, ')');
    }
}
