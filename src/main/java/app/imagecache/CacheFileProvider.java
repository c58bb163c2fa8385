/*
 * Maps a cache key to a file and writes data for a key through a DiskWriter.
 */
package app.imagecache;

import java.io.File;

import engine.DiskWriter;
import load.Key;

public interface CacheFileProvider {
    File getFile(Key key);

    void write(Key key, DiskWriter diskWriter);
}
