/*
 * Returns its argument unchanged, null included, as a one-argument function.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class IdentityMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return p1
    }
}
