/*
 * Turns a File into a cache key string: its path alone, or its path plus its last-modified time.
 */
package app.cache.uri;

import coil.request.Options;

import java.io.File;

public final class FileKeyer implements Keyer {

    public final boolean includeLastModified;

    public FileKeyer(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }

    @Override
    public final String key(Object data, Options options) {
        File file = (File) data;
        // With the flag on, "/x/a.png" modified at 1000 gives "/x/a.png:1000", so editing the file
        // changes the key.
        return includeLastModified ? file.getPath() + ':' + file.lastModified() : file.getPath();
    }
}
