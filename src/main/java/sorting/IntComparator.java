/*
 * Compares untyped objects whose runtime type depends on kind: File names, FileItem names or
 * dates, or DocFileItem dates. The caller must pass elements of the type matching the kind, or the
 * casts throw ClassCastException.
 */
package sorting;

import java.util.Comparator;

import app.filebrowser.DocFileItem;

/**
 * The app's merged list comparator; kind picks the element type and the order. Kind 15 orders the
 * document list's DocFileItems newest first (DocFileListFragment, MediaFileScanner).
 */
public final class IntComparator implements Comparator {
    public final int kind;

    public IntComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 21:
                // GifToImageActivity's extracted frames (frame_0001.png ...): by file name.
                return ((java.io.File) a).getName().compareTo(((java.io.File) b).getName());
            case 22:
            case 28:
                // The GIF picker's folders (listing, search): by name, ignoring case.
                return ((app.folderpicker.FileItem) a).name.compareToIgnoreCase(((app.folderpicker.FileItem) b).name);
            case 24:
            case 29:
                // The GIF picker's files (listing, search): newest first.
                return Long.compare(((app.folderpicker.FileItem) b).dateModified, ((app.folderpicker.FileItem) a).dateModified);
            default:
                // Every kind other than 21, 22, 24, 28 and 29 lands here, so its elements must be
                // DocFileItems; taking b's date first puts later dates ahead.
                return Long.compare(((DocFileItem) b).date, ((DocFileItem) a).date);
        }
    }
}
