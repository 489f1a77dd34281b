/*
 * Merges collections into insertion-ordered sets and narrows scope lists to non-null, non-empty
 * member scopes.
 */
package app.util

import kotlin.reflect.jvm.internal.impl.utils.SmartList

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Returns a when collection is empty. Otherwise it returns collection itself when a is null. For
 * example, [x, y] merged with [y, z] gives the set {x, y, z}.
 */
fun <T> union(a: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return a
    if (a == null) return collection

    // A LinkedHashSet passed as a is changed in place, so the caller's set changes too.
    if (a is LinkedHashSet<T>) {
        a.addAll(collection)
        return a
    }

    val result = LinkedHashSet(a)
    result.addAll(collection)
    return result
}

/**
 * Each element is cast to MemberScope?, so an element of any other type throws ClassCastException.
 */
fun filterValidScopes(scopes: ArrayList<*>) = scopes.asSequence()
    .map { it as MemberScope? }
    .filter { it != null && it !== MemberScope.Empty.INSTANCE }
    .toCollection(SmartList<MemberScope?>())
