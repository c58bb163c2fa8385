package app.filebrowser

/**
 * One row of the document browser: a folder (with the count of matching files below it) or a file
 * of the picked type. size is in bytes and dateModified in milliseconds.
 */
data class FileItem(
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val isDirectory: Boolean,
    @JvmField val size: Long = 0L,
    @JvmField val dateModified: Long = 0L,
    @JvmField val itemCount: Int = 0
)
