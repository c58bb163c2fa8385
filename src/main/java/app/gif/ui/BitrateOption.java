/*
 * Value holder for one bitrate choice, a value string and a display label, compared and hashed
 * field by field.
 */
package app.gif.ui;

import app.math.FloatMath;

import kotlin.jvm.internal.Intrinsics;

/** 码率档位数据。 */
public final class BitrateOption {

    public final String value;
    public final String label;

    public BitrateOption(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitrateOption)) {
            return false;
        }
        BitrateOption bitrateOption = (BitrateOption) obj;
        if (!Intrinsics.areEqual(this.value, bitrateOption.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.label, bitrateOption.label);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the value hash plus the label hash, so two options equal under
        // equals always hash alike.
        return this.label.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BitrateOption(value=").append(this.value).append(", label=");
        // Builds the text up to label=, then passes the label and the closing ')' character to
        // FloatMath.appendAndClose for the result.
        return FloatMath.appendAndClose(sb, this.label, ')');
    }
}
