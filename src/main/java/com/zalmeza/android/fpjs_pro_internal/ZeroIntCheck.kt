/*
 * Predicate true only when the Int argument is exactly zero.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ZeroIntCheck : Function1<Int, Boolean> {
    override fun invoke(p1: Int): Boolean {
        return p1 == 0
    }
}
