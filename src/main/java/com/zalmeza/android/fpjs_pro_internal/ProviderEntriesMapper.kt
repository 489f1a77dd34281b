/*
 * Casts its argument to k_2 and maps SecondaryValueKey to field b and PrimaryValueKey to field a.
 * Any other argument type throws ClassCastException.
 */
package com.zalmeza.android.fpjs_pro_internal

import device.PrimaryValueKey
import device.SecondaryValueKey
import com.zalmeza.android.fingerprint.info_providers.k_2

internal class ProviderEntriesMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val provider = p1 as k_2
        return mapOf(
            SecondaryValueKey.key() to provider.b,
            PrimaryValueKey.key() to provider.a
        )
    }
}
