/*
 * Represents one size specification as an immutable value: its category, names, pixel and
 * millimetre sizes as both text and numbers, file size, tips, colors, features and format.
 * parseSize pulls numeric dimensions out of text with the shared sizePattern, and the label
 * methods add units for display. Equality, hashing and toString cover all fourteen fields in the
 * manner of a Kotlin data class.
 */
package app.spec;

import java.util.List;
import java.util.regex.Pattern;

import app.util.StringUtils;
import kotlin.text.Regex;

public final class Spec {
    /**
     * Matches a run of digits, an x and another run of digits, such as 354x472 inside longer text.
     */
    public static final Regex sizePattern;
    public final String categoryId;
    public final List<Integer> colors;
    public final List features;
    public final String fileSize;
    public final String format;
    public final int mmHeight;
    public final String mmString;
    public final int mmWidth;
    public final String name;
    public final String pxString;
    public final int pxHeight;
    public final int pxWidth;
    public final String shortName;
    public final List tips;

    static {
        Pattern pattern = Pattern.compile("\\d+x\\d+", 66);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        sizePattern = new Regex(pattern);
    }

    /**
     * Only categoryId is checked for null. Arguments map by position: str4 is the pixel text, with
     * i3 and i4 its width and height; str5 is the millimetre text, with i5 and i6; str6 is the
     * file size; the three lists are tips, colors and features; and str7 is the format.
     */
    public Spec(String str, String str2, String str3, String str4, int i3, int i4, String str5, int i5, int i6, String str6, List list, List list2, List list3, String str7) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "categoryId");
        this.categoryId = str;
        this.name = str2;
        this.shortName = str3;
        this.pxString = str4;
        this.pxWidth = i3;
        this.pxHeight = i4;
        this.mmString = str5;
        this.mmWidth = i5;
        this.mmHeight = i6;
        this.fileSize = str6;
        this.tips = list;
        this.colors = list2;
        this.features = list3;
        this.format = str7;
    }

    /**
     * A pxString of 354x472, for example, gives 354x472px.
     */
    public final String pxLabel() {
        return this.pxString + "px";
    }

    public final String mmLabel() {
        String str = this.mmString;
        // A null mmString, which SpecLoader stores when neither the mm nor the size text has an x,
        // shows as a dash instead of a size.
        return str != null ? str.concat("mm") : "—";
    }

    /**
     * Reads the first "WxH" of the text as (width, height); a null text or one without such a
     * match gives (0, 0), which SpecLoader treats as no size.
     */
    public static kotlin.Pair<Integer, Integer> parseSize(String text) {
        kotlin.text.MatchResult match = text == null ? null : sizePattern.find(text, 0);
        if (match == null) {
            return new kotlin.Pair<>(0, 0);
        }
        // Lowercasing first lets an upper-case X in the match split like x. The text Photo 354x472
        // yields parts 354 and 472 and the pair (354, 472). A digit run too long for int makes
        // parseInt throw.
        String[] parts = match.getValue().toLowerCase(java.util.Locale.ROOT).split("x");
        return new kotlin.Pair<>(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Spec)) {
            return false;
        }
        Spec spec = (Spec) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categoryId, spec.categoryId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.name, spec.name) || !kotlin.jvm.internal.Intrinsics.areEqual(this.shortName, spec.shortName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.pxString, spec.pxString) || this.pxWidth != spec.pxWidth || this.pxHeight != spec.pxHeight || !kotlin.jvm.internal.Intrinsics.areEqual(this.mmString, spec.mmString) || this.mmWidth != spec.mmWidth || this.mmHeight != spec.mmHeight || !kotlin.jvm.internal.Intrinsics.areEqual(this.fileSize, spec.fileSize) || !kotlin.jvm.internal.Intrinsics.areEqual(this.tips, spec.tips) || !kotlin.jvm.internal.Intrinsics.areEqual(this.colors, spec.colors) || !kotlin.jvm.internal.Intrinsics.areEqual(this.features, spec.features) || !kotlin.jvm.internal.Intrinsics.areEqual(this.format, spec.format)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares is folded in. mmString is guarded for null, but
        // categoryId, tips, colors, features and format have hashCode called directly, so they
        // must not be null; specs built by SpecLoader meet this through its defaults and empty
        // lists.
        int iE = StringUtils.combine(this.pxString, StringUtils.combine(this.shortName, StringUtils.combine(this.name, this.categoryId.hashCode() * 31, 31), 31), 31);
        int iF = StringUtils.combine(this.pxHeight, StringUtils.combine(this.pxWidth, iE, 31), 31);
        String str = this.mmString;
        return this.format.hashCode() + ((this.features.hashCode() + ((this.colors.hashCode() + ((this.tips.hashCode() + StringUtils.combine(this.fileSize, StringUtils.combine(this.mmHeight, StringUtils.combine(this.mmWidth, (iF + (str == null ? 0 : str.hashCode())) * 31, 31), 31), 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sbU = new StringBuilder("Spec(categoryId=");
        sbU.append(this.categoryId);
        sbU.append(", name=");
        sbU.append(this.name);
        sbU.append(", shortName=");
        sbU.append(this.shortName);
        sbU.append(", pxString=");
        sbU.append(this.pxString);
        sbU.append(", pxW=");
        sbU.append(this.pxWidth);
        sbU.append(", pxH=");
        sbU.append(this.pxHeight);
        sbU.append(", mmString=");
        sbU.append(this.mmString);
        sbU.append(", mmW=");
        sbU.append(this.mmWidth);
        sbU.append(", mmH=");
        sbU.append(this.mmHeight);
        sbU.append(", fileSize=");
        sbU.append(this.fileSize);
        sbU.append(", tips=");
        sbU.append(this.tips);
        sbU.append(", colors=");
        sbU.append(this.colors);
        sbU.append(", features=");
        sbU.append(this.features);
        sbU.append(", format=");
        sbU.append(this.format);
        return sbU.append(')').toString();
    }
}
