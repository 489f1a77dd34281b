package app.cache.uri;

import coil.request.l_2;

/**
 * Builds a cache key for a piece of data; equal keys mean the same cached entry.
 */
public interface Keyer<T> {

    String key(T data, l_2 options);
}
