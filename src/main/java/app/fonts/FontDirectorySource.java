package app.fonts;

import java.util.ArrayList;

/**
 * Supplies the directories findFontFiles walks; one source is picked per platform.
 */
public interface FontDirectorySource {
    /* Retrieves all directories which might contain TrueType fonts. */
    public ArrayList listDirectories();
}
