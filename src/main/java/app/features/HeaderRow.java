/*
 * A list entry that marks the start of a tool section, compared and hashed by its section alone.
 * hashCode dereferences section, so it must be non-null. FeatureAdapter reads the section's title
 * and subtitle resources when it binds the header.
 */
package app.features;

import toolconfig.ToolSectionConfig;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderRow extends ListItem {

    public final ToolSectionConfig section;

    public HeaderRow(ToolSectionConfig toolSectionConfig) {
        super();
        this.section = toolSectionConfig;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HeaderRow) && Intrinsics.areEqual(this.section, ((HeaderRow) other).section);
    }

    @Override
    public final int hashCode() {
        return this.section.hashCode();
    }

    @Override
    public final String toString() {
        return "Header(section=" + this.section + ")";
    }
}
