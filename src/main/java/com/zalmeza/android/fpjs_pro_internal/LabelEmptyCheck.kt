/*
 * Predicate true only for a zero-length string; whitespace-only strings return false.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class LabelEmptyCheck : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean {
        return p1.isEmpty()
    }
}
