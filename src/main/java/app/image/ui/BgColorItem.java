/*
 * Immutable pairing of a display label with an int colour, compared and hashed over both fields
 * like a value type, so two items built from the same label and colour are equal.
 */
package app.image.ui;

public final class BgColorItem {
    public final int color;
    public final String label;

    public BgColorItem(String str, int i) {
        this.label = str;
        this.color = i;
    }

    /** The stitch screen reads the colour as value. */
    public final int getValue() {
        return this.color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BgColorItem)) {
            return false;
        }
        BgColorItem bgColorItem = (BgColorItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.label, bgColorItem.label) && this.color == bgColorItem.color;
    }

    @Override
    public final int hashCode() {
        // The hash is color plus 31 times the label hash; for label "A" (hash 65) and color 1 it
        // is 1 + 2015 = 2016. label must be non-null here, although equals accepts null.
        return Integer.hashCode(this.color) + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("BgColorItem(label=");
        m.append(this.label);
        m.append(", color=");
        m.append(this.color);
        m.append(')');
        return m.toString();
    }
}
