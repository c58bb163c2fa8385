/*
 * Static accessor returning the emoji code point sets held by the compat helpers.
 */
package app.tasks;

import compat.CompatHelpers;
import java.util.Set;

public abstract class EmojiSets {
    public static Set<int[]> getEmojiSets() {
        return CompatHelpers.getSetList();
    }
}
