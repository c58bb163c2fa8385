/*
 * A list entry that holds up to two tools shown side by side, with value equality over both slots.
 * FeatureAdapter builds one for each pair of tools and reads left and right when it binds a card
 * row.
 */
package app.features;

import toolconfig.ToolItemConfig;

import kotlin.jvm.internal.Intrinsics;

public final class CardRow extends ListItem {

    public final ToolItemConfig left;
    public final ToolItemConfig right;

    public CardRow(ToolItemConfig toolItemConfig, ToolItemConfig toolItemConfig2) {
        super();
        this.left = toolItemConfig;
        this.right = toolItemConfig2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardRow)) {
            return false;
        }
        CardRow cardRow = (CardRow) other;
        if (!Intrinsics.areEqual(this.left, cardRow.left)) {
            return false;
        }
        return Intrinsics.areEqual(this.right, cardRow.right);
    }

    @Override
    public final int hashCode() {
        // left is dereferenced here without a null check, so it must be non-null; right may be
        // null when a section ends with an odd tool, and then it adds 0.
        int iHashCode = this.left.hashCode() * 31;
        ToolItemConfig toolItemConfig = this.right;
        return iHashCode + (toolItemConfig == null ? 0 : toolItemConfig.hashCode());
    }

    @Override
    public final String toString() {
        return "CardRow(left=" + this.left + ", right=" + this.right + ")";
    }
}
