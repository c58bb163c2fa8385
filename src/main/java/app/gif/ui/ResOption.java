/*
 * Holds an output width, height and display label as a value type whose equality, hash and text
 * form all cover all three fields.
 */
package app.gif.ui;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import app.math.FloatMath;

public final class ResOption {
    public final int height;
    public final String label;
    public final int width;

    public ResOption(int width, int height, String label) {
        this.width = width;
        this.height = height;
        this.label = label;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResOption)) {
            return false;
        }
        ResOption resOption = (ResOption) obj;
        if (this.width != resOption.width) {
            return false;
        }
        if (this.height != resOption.height) {
            return false;
        }
        return Intrinsics.areEqual(this.label, resOption.label);
    }

    public final int hashCode() {
        // The width's hash is scaled by 31 and combined with the height through
        // StringUtils.combine, then the label's hash is added on top.
        return this.label.hashCode() + StringUtils.combine(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    public final String toString() {
        // The result reads like ResOption(w=640, h=480, label=...). FloatMath.appendClose supplies
        // the label and the closing ')'.
        StringBuilder sb = new StringBuilder("ResOption(w=");
        sb.append(this.width);
        sb.append(", h=");
        sb.append(this.height);
        sb.append(", label=");
        return FloatMath.appendClose(sb, this.label, ')');
    }
}
