/*
 * Immutable description of a stitch option, made of an int id, an int resource value and an icon
 * string, compared and hashed over all three like a value type.
 */
package app.image.ui;

public final class StitchStyle {
    public final String icon;
    public final int id;
    public final int nameRes;

    public StitchStyle(int i, int i2, String str) {
        this.id = i;
        this.nameRes = i2;
        this.icon = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StitchStyle)) {
            return false;
        }
        StitchStyle stitchStyle = (StitchStyle) obj;
        return this.id == stitchStyle.id && this.nameRes == stitchStyle.nameRes && kotlin.jvm.internal.Intrinsics.areEqual(this.icon, stitchStyle.icon);
    }

    @Override
    public final int hashCode() {
        int idHash = Integer.hashCode(this.id) * 31;
        int nameResHash = (Integer.hashCode(this.nameRes) + idHash) * 31;
        // The hash is (id * 31 + nameRes) * 31 + icon hash; with id 1, nameRes 2 and icon "A" (65)
        // that is 33 * 31 + 65 = 1088. icon must be non-null here, though equals accepts null.
        return this.icon.hashCode() + nameResHash;
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("StitchStyle(id=");
        m.append(this.id);
        m.append(", nameRes=");
        m.append(this.nameRes);
        m.append(", icon=");
        m.append(this.icon);
        m.append(')');
        return m.toString();
    }
}
