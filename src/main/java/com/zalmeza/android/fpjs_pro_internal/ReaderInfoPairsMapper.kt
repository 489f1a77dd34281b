/*
 * Casts its argument to r_2 and returns a map from ReaderInfoKey to field a and from
 * SecondaryValueKey to field b. A non-r_2 argument throws ClassCastException.
 */
package com.zalmeza.android.fpjs_pro_internal

import device.ReaderInfoKey
import device.SecondaryValueKey
import com.zalmeza.android.fingerprint.info_providers.r_2

internal class ReaderInfoPairsMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val entry = p1 as r_2
        val opKey = ReaderInfoKey.key()
        val opValue = entry.a
        return mapOf(
            opKey to opValue,
            SecondaryValueKey.key() to entry.b
        )
    }
}
