/*
 * Holds one Android ContentResolver in a final field, set once at construction.
 */
package app.device;

import android.content.ContentResolver;

public final class ContentResolverHolder {
    public final ContentResolver resolver;

    public ContentResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
