/*
 * Contract for deriving a cache key string from a data object and the request options.
 */
package app.cache.uri;

import coil.request.Options;

public interface Keyer<T> {

    String key(T data, Options options);
}
