/*
 * Immutable progress snapshot carrying a percent, a phase label and a current/total count. Its
 * constructor takes a bit mask that fills in defaults for omitted arguments.
 */
package app.jaldetro;

import kotlin.jvm.internal.Intrinsics;

public final class DocProgress {
    public final int current;
    public final String phase;
    public final int percent;
    public final int total;

    // Set bits in defaults replace phase (2), current (4) and total (8) with their defaults.
    public DocProgress(int percent, int current, int total, int defaults, String phase) {
        // Bit 2 is tested before the null check, so a null phase is accepted when the default is
        // requested, and it becomes an empty string.
        if ((defaults & 2) != 0) {
            phase = "";
        }
        Intrinsics.checkNotNullParameter(phase, "phase");
        this.percent = percent;
        this.phase = phase;
        // Bits 4 and 8 zero current and total. For example, defaults 12 keeps the phase argument
        // but stores 0 of 0 whatever counts were passed. Percent has no default bit.
        this.current = (defaults & 4) != 0 ? 0 : current;
        this.total = (defaults & 8) != 0 ? 0 : total;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocProgress)) {
            return false;
        }
        DocProgress docProgress = (DocProgress) other;
        return this.percent == docProgress.percent && Intrinsics.areEqual(this.phase, docProgress.phase) && this.current == docProgress.current && this.total == docProgress.total;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.total) + ((Integer.hashCode(this.current) + ((this.phase.hashCode() + (Integer.hashCode(this.percent) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DocProgress(percent=");
        sb.append(this.percent);
        sb.append(", phase=");
        sb.append(this.phase);
        sb.append(", current=");
        sb.append(this.current);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(')');
        return sb.toString();
    }
}
