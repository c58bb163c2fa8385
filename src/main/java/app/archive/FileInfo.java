/*
 * Immutable holder for one entry's name, size and directory flag, each set once by the
 * constructor.
 */
package app.archive;

public final class FileInfo {
    public final String name;
    public final long size;
    public final boolean isDirectory;

    public FileInfo(String name, long size, boolean isDirectory) {
        this.name = name;
        this.size = size;
        this.isDirectory = isDirectory;
    }
}
