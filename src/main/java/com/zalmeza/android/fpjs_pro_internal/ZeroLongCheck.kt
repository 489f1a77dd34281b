/*
 * Predicate true only when the Long argument is exactly zero.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ZeroLongCheck : Function1<Long, Boolean> {
    override fun invoke(p1: Long): Boolean {
        return p1 == 0L
    }
}
