/*
 * Immutable settings bundle for page numbering: a format and position enum, font size, colour,
 * boldness, opacity, the first number to print and a set of page numbers to skip. Value equality
 * covers all eight fields.
 */
package app.jaldetro;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PageNumberConfig {
    public final boolean bold;
    public final int color;
    public final PageNumberFormat format;
    public final float fontSize;
    public final float opacity;
    public final PageNumberPosition position;
    public final Set<Integer> skipPages;
    public final int startNumber;

    public PageNumberConfig(PageNumberFormat format, PageNumberPosition position, float fontSize, int color, boolean bold, int startNumber, Set<Integer> skipPages) {
        // Only format and position are null-checked. Font size, colour and start number are stored
        // as given, with no range checks.
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(position, "position");
        this.format = format;
        this.position = position;
        this.fontSize = fontSize;
        this.color = color;
        this.bold = bold;
        // Opacity is not a constructor argument. Every instance gets 1.0f, so two configs built
        // from the same arguments always compare equal on this field.
        this.opacity = 1.0f;
        this.startNumber = startNumber;
        // The set is stored by reference, so equality and hashing follow its current contents.
        // Changing the set after construction changes both.
        this.skipPages = skipPages;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageNumberConfig)) {
            return false;
        }
        PageNumberConfig pageNumberConfig = (PageNumberConfig) other;
        return this.format == pageNumberConfig.format && this.position == pageNumberConfig.position && Float.compare(this.fontSize, pageNumberConfig.fontSize) == 0 && this.color == pageNumberConfig.color && this.bold == pageNumberConfig.bold && Float.compare(this.opacity, pageNumberConfig.opacity) == 0 && this.startNumber == pageNumberConfig.startNumber && Intrinsics.areEqual(this.skipPages, pageNumberConfig.skipPages);
    }

    @Override
    public final int hashCode() {
        // 31-multiplier fold in the same order as the equals checks. Bold adds 1 or 0, and the
        // floats use Float.hashCode to match Float.compare in equals.
        int result = this.format.hashCode() * 31;
        result = (this.position.hashCode() + result) * 31;
        result = (Float.hashCode(this.fontSize) + result) * 31;
        result = (Integer.hashCode(this.color) + result) * 31;
        result = (result + (this.bold ? 1 : 0)) * 31;
        result = (Float.hashCode(this.opacity) + result) * 31;
        result = (Integer.hashCode(this.startNumber) + result) * 31;
        return this.skipPages.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PageNumberConfig(format=");
        sb.append(this.format);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", fontSize=");
        sb.append(this.fontSize);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", bold=");
        sb.append(this.bold);
        sb.append(", opacity=");
        sb.append(this.opacity);
        sb.append(", startNumber=");
        sb.append(this.startNumber);
        sb.append(", skipPages=");
        sb.append(this.skipPages);
        sb.append(')');
        return sb.toString();
    }
}
