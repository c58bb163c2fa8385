/*
 * Holds one name, fixed at construction and read as a public final field.
 */
package app.model;

/** An entry known by its name; ItemComparator's default type orders these by name. */
public class NamedEntry {
    public final String name;

    public NamedEntry(String name) {
        this.name = name;
    }
}
