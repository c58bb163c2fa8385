/*
 * Holds one PDF tool entry: a string id plus title resource, icon resource and tint colour. Value
 * equality covers all four fields, so two entries built from the same values are equal and hash
 * alike. toolId must not be null, because hashCode calls toolId.hashCode() directly, although
 * equals compares it with a null-tolerant check.
 */
package app.pdf.task;

import kotlin.ResultKt;

public final class PdfTool {
    public final String toolId;
    public final int titleRes;
    public final int iconRes;
    public final int tintColor;

    @Override
    public final String toString() {
        return "PdfTool(toolId=" + this.toolId + ", titleRes=" + this.titleRes + ", iconRes=" + this.iconRes + ", tintColor=" + this.tintColor + ')';
    }

    @Override
    public final int hashCode() {
        int m1 = (this.toolId.hashCode() * 31) + this.titleRes;
        return (((m1 * 31) + this.iconRes) * 31) + this.tintColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PdfTool)) {
            return false;
        }
        PdfTool pdfTool = (PdfTool) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.toolId, pdfTool.toolId) && this.titleRes == pdfTool.titleRes && this.iconRes == pdfTool.iconRes && this.tintColor == pdfTool.tintColor;
    }

    public PdfTool(String toolId, int titleRes, int iconRes, int tintColor) {
        this.toolId = toolId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.tintColor = tintColor;
    }
}
