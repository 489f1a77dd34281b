/*
 * Holds an Android ContentResolver in a final field, the same shape as ContentResolverHolder but a
 * separate type.
 */
package app.device;

import android.content.ContentResolver;

public final class ContentResolverProvider {
    public final ContentResolver resolver;

    public ContentResolverProvider(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
