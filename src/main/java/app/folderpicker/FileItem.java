/*
 * Immutable value for one entry in the folder browser. FolderLoader builds one per visible entry,
 * PickerAdapter draws it, and FolderClickHandler reads file and isDirectory to choose between
 * entering a folder and toggling a selection. Equality and hashing cover all six fields, so two
 * items for the same path differ once their time, size or count changes.
 */
package app.folderpicker;

import java.io.File;

import app.player.FileNameBuilder;

/**
 * 文件浏览器数据模型
 */
public final class FileItem {

    public final File file;

    public final boolean isDirectory;

    public final String name;

    public final long dateModified;

    /**
     * Byte length for files; FolderLoader stores 0 for directories.
     */
    public final long size;

    /**
     * FolderLoader stores the number of entries a directory lists, hidden ones included, and 0 for
     * files.
     */
    public final int childCount;

    public FileItem(File file, boolean isDirectory, String name, long dateModified, long size, int childCount) {
        this.file = file;
        this.isDirectory = isDirectory;
        this.name = name;
        this.dateModified = dateModified;
        this.size = size;
        this.childCount = childCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FileItem)) return false;
        FileItem fileItem = (FileItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.file, fileItem.file)) return false;
        if (this.isDirectory != fileItem.isDirectory) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, fileItem.name)) return false;
        if (this.dateModified != fileItem.dateModified) return false;
        if (this.size != fileItem.size) return false;
        return this.childCount == fileItem.childCount;
    }

    public final int hashCode() {
        // Hashes the same six fields that equals compares, starting from (file hash * 31 + 1 for a
        // directory, else 0) * 31.
        return Integer.hashCode(this.childCount) + app.util.StringUtils.combine(this.size, app.util.StringUtils.combine(this.dateModified, FileNameBuilder.combine(this.name, ((this.file.hashCode() * 31) + (this.isDirectory ? 1 : 0)) * 31, 31), 31), 31);
    }

    public final String toString() {
        return FileNameBuilder.appendIntAndChar(new StringBuilder("FileItem(file=").append(this.file).append(", isDirectory=").append(this.isDirectory)
                .append(", name=").append(this.name).append(", dateModified=").append(this.dateModified).append(", size=").append(this.size)
                .append(", childCount="), this.childCount, ')');
    }
}
