/*
 * Asks the shared Fingerprinter, with the components' version, for a result at the UNIQUE level,
 * and sends the delivered string to the given LazyValueHolder through UniqueStabilityCallback.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import app.device.FingerprintComponents
import app.device.LazyValueHolder

internal class UniqueStabilityRunner(
    private val holder: FingerprintComponents
) : (LazyValueHolder) -> Unit {
    override fun invoke(holderArg: LazyValueHolder) {
        Fingerprinter.a(
            holder.fingerprinter,
            holder.version,
            StabilityLevel.UNIQUE,
            UniqueStabilityCallback(holderArg)
        )
    }
}
