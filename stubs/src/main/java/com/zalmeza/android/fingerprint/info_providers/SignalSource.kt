// Stand-in for the device-fingerprint SDK (no registry serves it): what each info provider gives
// the signals provider.
package com.zalmeza.android.fingerprint.info_providers

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

interface SignalSource {
    fun signals(): List<FingerprintingSignal>
}

/** A signal whose value could not be read is kept with an empty value, so the set keeps its shape. */
internal fun signal(
    name: String,
    stability: StabilityLevel,
    group: Group,
    addedIn: Fingerprinter.Version = Fingerprinter.Version.V_1,
    read: () -> Any?,
) = FingerprintingSignal(name, runCatching { read()?.toString() }.getOrNull().orEmpty(), stability, group, addedIn)
