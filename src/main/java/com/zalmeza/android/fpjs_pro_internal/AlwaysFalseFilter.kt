/*
 * A list predicate that rejects every list, whatever its contents.
 */
package com.zalmeza.android.fpjs_pro_internal

object AlwaysFalseFilter : (List<Any?>) -> Boolean {
    override fun invoke(list: List<Any?>) = false
}
