package app.files;

import callback.ItemCallback;

/**
 * Immutable pairing of a byte length with the callback it belongs to.
 */
public final class FileLength {
    public final long length;
    public final ItemCallback owner;

    public FileLength(long length, ItemCallback owner) {
        this.length = length;
        this.owner = owner;
    }
}
