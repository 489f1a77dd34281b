/*
 * Casts its argument to b_2 and maps PrimaryValueKey, TripleSecondKey and TripleThirdKey to its
 * fields a, b and c. Any other argument type throws ClassCastException.
 */
package com.zalmeza.android.fpjs_pro_internal

import device.TripleSecondKey
import device.TripleThirdKey
import device.PrimaryValueKey
import com.zalmeza.android.fingerprint.info_providers.b_2

internal class TripleEntriesMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val triple = p1 as b_2
        return mapOf(
            PrimaryValueKey.key() to triple.a,
            TripleSecondKey.key() to triple.b,
            TripleThirdKey.key() to triple.c
        )
    }
}
