/*
 * Asks the shared Fingerprinter, with the components' version, for a result at the STABLE level,
 * and sends the delivered string to the given LazyValueHolder through StableStabilityCallback.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import app.device.FingerprintComponents
import app.device.LazyValueHolder

internal class StableStabilityRunner(
    private val holder: FingerprintComponents
) : Function1<LazyValueHolder, Unit> {
    override fun invoke(holderArg: LazyValueHolder) {
        Fingerprinter.a(
            holder.fingerprinter,
            holder.version,
            StabilityLevel.STABLE,
            StableStabilityCallback(holderArg)
        )
    }
}
