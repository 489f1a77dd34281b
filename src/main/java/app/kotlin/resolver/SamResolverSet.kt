/*
 * Declares a SamWithReceiverResolver that holds an optional resolver iterable and requests a
 * nullable-value cache from the storage manager.
 */
package app.kotlin.resolver

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class SamResolverSet(
    storageManager: StorageManager,
    samWithReceiverResolvers: List<Nothing>,
) : SamWithReceiverResolver {

    var resolvers: Iterable<Any>? = null

    init {
        storageManager.createCacheWithNullableValues<Any, Any>()
    }
}
