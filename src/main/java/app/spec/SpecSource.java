/*
 * Fixed table of the three size-spec categories, each pairing an id with its asset file and title,
 * plus a linear lookup by id that returns the first match in list order.
 */
package app.spec;

import java.util.Arrays;
import java.util.List;

/**
 * One category of size specs: its id, the JSON asset under "json/" that holds its specs, and the
 * name shown as the list's title.
 */
public final class SpecSource {
    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException,
     * though set still replaces entries.
     */
    public static final List<SpecSource> ALL = Arrays.asList(
            new SpecSource("common", "common_specs.js", "常用尺寸"),
            new SpecSource("exam", "exam_specs.js", "考试报名"),
            new SpecSource("visa", "visa_specs.js", "签证证件"));

    public final String categoryId;
    public final String fileName;
    public final String name;

    public SpecSource(String categoryId, String fileName, String name) {
        this.categoryId = categoryId;
        this.fileName = fileName;
        this.name = name;
    }

    /**
     * The category with this id, or null when there is none (the "hot" list is not a category).
     */
    public static SpecSource forCategory(String categoryId) {
        for (SpecSource source : ALL) {
            // equals against a null id is false, so forCategory(null) returns null instead of
            // throwing. Matching is case-sensitive.
            if (source.categoryId.equals(categoryId)) {
                return source;
            }
        }
        return null;
    }
}
