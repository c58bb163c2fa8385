/*
 * Orders File objects for the file lists, choosing by mode among size, modification time, or
 * folders first and then name.
 */
package sort;

import java.io.File;
import java.util.Comparator;

/**
 * The file lists' sort orders, one per mode: 1, 6, 8, 9 and 13 newest first; 2 and 12 largest
 * first; 3 and 11 smallest first; 4 newest first and 5 oldest first (the archive list's date
 * choices); 10 oldest first; 7, 14 and 15 folders first, then by name ignoring case.
 */
public final class FileSortComparator implements Comparator<File> {
    public final int mode;

    public FileSortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(File a, File b) {
        // Any mode not matched below, including 1, 4, 6, 8, 9 and 13, falls through to the
        // newest-first default.
        switch (mode) {
            case 2:
            case 12:
                // Comparing b before a gives descending order: a 5 MB file sorts ahead of a 2 MB
                // one.
                return Long.compare(b.length(), a.length());
            case 3:
            case 11:
                return Long.compare(a.length(), b.length());
            case 5:
            case 10:
                return Long.compare(a.lastModified(), b.lastModified());
            case 7:
            case 14:
            case 15:
                // A directory always ranks before a file; only two entries of the same kind reach
                // the name comparison.
                if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            default:
                // b's timestamp first puts the most recently modified file at the top.
                return Long.compare(b.lastModified(), a.lastModified());
        }
    }
}
