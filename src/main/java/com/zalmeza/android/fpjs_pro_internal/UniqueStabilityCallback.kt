/*
 * Passes each string it receives to the wrapped LazyValueHolder through setResult.
 */
package com.zalmeza.android.fpjs_pro_internal

import app.device.LazyValueHolder

internal class UniqueStabilityCallback(
    private val resultHolder: LazyValueHolder
) : (String) -> Unit {
    override fun invoke(value: String) {
        resultHolder.setResult(value)
    }
}
