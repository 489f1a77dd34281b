/*
 * Asks the shared Fingerprinter, with the components' version, for a result at the OPTIMAL
 * stability level, and sends the string it delivers to the given LazyValueHolder through
 * OptimalStabilityCallback.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import app.device.FingerprintComponents
import app.device.LazyValueHolder

internal class OptimalStabilityRunner(
    private val holder: FingerprintComponents
) : Function1<LazyValueHolder, Unit> {
    override fun invoke(holderArg: LazyValueHolder) {
        Fingerprinter.a(
            holder.fingerprinter,
            holder.version,
            StabilityLevel.OPTIMAL,
            OptimalStabilityCallback(holderArg)
        )
    }
}
