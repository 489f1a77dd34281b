/*
 * Builds the absolute path of a single file inside the app cache directory, using a file name
 * taken from ConfigNames once, when the class loads.
 */
package app.device;

import android.content.Context;

public final class CacheFileLocator implements CacheLocator {
    public final String cachePath;
    public static final String CACHE_FILE_NAME = ConfigNames.INSTANCE.fileName();

    public CacheFileLocator(Context context) {
        this.cachePath = context.getCacheDir().getAbsolutePath() + "/" + CACHE_FILE_NAME;
    }
}
