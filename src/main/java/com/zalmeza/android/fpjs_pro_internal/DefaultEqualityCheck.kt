/*
 * Predicate that returns true only when its argument equals the constant e_2.c.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.info_providers.e_2

internal class DefaultEqualityCheck : Function1<e_2, Boolean> {
    override fun invoke(p1: e_2): Boolean {
        return p1 == e_2.c
    }
}
