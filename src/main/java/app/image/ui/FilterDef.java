/*
 * A value type for one filter: its name and the set of category indices it belongs to, which
 * FilterTabClickListener tests when it filters by category. Equality and hash code use both
 * fields, so two definitions with an equal name and an equal set are equal.
 */
package app.image.ui;

import java.util.Set;

public final class FilterDef {
    public final String name;
    public final Set<Integer> catIndices;

    public FilterDef(String str, Set<Integer> categories) {

        this.name = str;
        this.catIndices = categories;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterDef)) {
            return false;
        }
        FilterDef other = (FilterDef) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(catIndices, other.catIndices);
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with the factor 31. Both fields must be non-null here,
        // although equals accepts nulls.
        return (name.hashCode() * 31) + catIndices.hashCode();
    }

    @Override
    public final String toString() {
        return "FilterDef(name=" + name + ", catIndices=" + catIndices + ")";
    }
}
