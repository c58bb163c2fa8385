/*
 * Holds eight int values, a text and a background color for each of four states: pending,
 * converting, done and failed. Instances are immutable, and equals, hashCode and toString each use
 * all eight fields in declaration order, so two instances built from the same values are equal.
 */
package app.audio;



public final class StatusColors {
    public final int pendingText;
    public final int pendingBg;
    public final int convertingText;
    public final int convertingBg;
    public final int doneText;
    public final int doneBg;
    public final int failedText;
    public final int failedBg;

    /**
     * Arguments come in text and background pairs, state by state, so swapping a pair passes no
     * type check and goes unnoticed.
     */
    public StatusColors(int pendingText, int pendingBg, int convertingText, int convertingBg, int doneText, int doneBg, int failedText, int failedBg) {
        this.pendingText = pendingText;
        this.pendingBg = pendingBg;
        this.convertingText = convertingText;
        this.convertingBg = convertingBg;
        this.doneText = doneText;
        this.doneBg = doneBg;
        this.failedText = failedText;
        this.failedBg = failedBg;
    }

    /**
     * The instanceof test also returns false for null.
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof StatusColors)) {
            return false;
        }
        StatusColors statusColors = (StatusColors) that;
        return this.pendingText == statusColors.pendingText && this.pendingBg == statusColors.pendingBg && this.convertingText == statusColors.convertingText && this.convertingBg == statusColors.convertingBg && this.doneText == statusColors.doneText && this.doneBg == statusColors.doneBg && this.failedText == statusColors.failedText && this.failedBg == statusColors.failedBg;
    }

    public int hashCode() {
        // The hash starts from pendingText's hash times 31. Each later field goes through
        // StringUtils.combine with the running value and 31, and failedBg's hash is added last, so
        // field order changes the result.
        return Integer.hashCode(this.failedBg) + app.util.StringUtils.combine(this.failedText, app.util.StringUtils.combine(this.doneBg, app.util.StringUtils.combine(this.doneText, app.util.StringUtils.combine(this.convertingBg, app.util.StringUtils.combine(this.convertingText, app.util.StringUtils.combine(this.pendingBg, Integer.hashCode(this.pendingText) * 31, 31), 31), 31), 31), 31), 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("StatusColors(pendingText=");
        builder.append(this.pendingText);
        builder.append(", pendingBg=");
        builder.append(this.pendingBg);
        builder.append(", convertingText=");
        builder.append(this.convertingText);
        builder.append(", convertingBg=");
        builder.append(this.convertingBg);
        builder.append(", doneText=");
        builder.append(this.doneText);
        builder.append(", doneBg=");
        builder.append(this.doneBg);
        builder.append(", failedText=");
        builder.append(this.failedText);
        builder.append(", failedBg=");
        // The last value and the closing parenthesis go through FileNameBuilder.appendIntAndChar,
        // whose result is the returned string.
        return app.player.FileNameBuilder.appendIntAndChar(builder, this.failedBg, ')');
    }
}
