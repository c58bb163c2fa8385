/*
 * Holds one tool entry: its id, the title, icon and description resource ids, the isAi flag, its
 * category and an optional tag. equals, hashCode and toString cover all seven fields.
 */
package toolconfig;

import kotlin.jvm.internal.Intrinsics;

import model.ToolCategory;

import app.util.StringUtils;

public final class ToolItemConfig {
    public final String toolId;
    public final int titleRes;
    public final int iconRes;
    public final boolean isAi;
    public final ToolCategory category;
    public final String tag;
    /**
     * The loader sets this to 0 when the JSON gives no description name.
     */
    public final int descRes;

    public ToolItemConfig(String id, int titleRes, int iconRes, boolean isAi, ToolCategory category, String tag, int descRes) {
        // Only id and category are checked for null; tag may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(category, "category");
        this.toolId = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.isAi = isAi;
        this.category = category;
        this.tag = tag;
        this.descRes = descRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolItemConfig)) {
            return false;
        }
        ToolItemConfig toolItemConfig = (ToolItemConfig) obj;
        // toolId and tag are compared with null-safe equality; the ints, the flag and the enum are
        // compared with ==.
        if (!Intrinsics.areEqual(this.toolId, toolItemConfig.toolId)) {
            return false;
        }
        if (this.titleRes != toolItemConfig.titleRes) {
            return false;
        }
        if (this.iconRes != toolItemConfig.iconRes) {
            return false;
        }
        if (this.isAi != toolItemConfig.isAi) {
            return false;
        }
        if (this.category != toolItemConfig.category) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, toolItemConfig.tag)) {
            return false;
        }
        if (this.descRes != toolItemConfig.descRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int f10 = StringUtils.mixHash(this.iconRes, StringUtils.mixHash(this.titleRes, this.toolId.hashCode() * 31, 31), 31);
        // Continues from f10: it adds 1 when isAi is set, then repeatedly multiplies by 31 and
        // adds the category, the tag (0 when null) and descRes. This covers every field that
        // equals compares.
        return Integer.hashCode(this.descRes) + ((((this.category.hashCode() + ((f10 + (this.isAi ? 1 : 0)) * 31)) * 31) + (this.tag == null ? 0 : this.tag.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // The prefix reads id=, after the constructor parameter, not after the field name toolId.
        StringBuilder sb2 = new StringBuilder("ToolItemConfig(id=");
        sb2.append(this.toolId);
        sb2.append(", titleRes=");
        sb2.append(this.titleRes);
        sb2.append(", iconRes=");
        sb2.append(this.iconRes);
        sb2.append(", isAi=");
        sb2.append(this.isAi);
        sb2.append(", category=");
        sb2.append(this.category);
        sb2.append(", tag=");
        sb2.append(this.tag);
        sb2.append(", descRes=");
        return StringUtils.appendAndFinish(sb2, this.descRes, ")");
    }
}
