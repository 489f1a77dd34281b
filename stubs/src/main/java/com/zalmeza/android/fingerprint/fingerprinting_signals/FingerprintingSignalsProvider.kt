// Stand-in for the device-fingerprint SDK's signals provider (no registry serves it): gathers the
// info providers' signals and picks those of a version and stability level.
package com.zalmeza.android.fingerprint.fingerprinting_signals

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.info_providers.SignalSource
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class FingerprintingSignalsProvider(vararg sources: SignalSource) {
    private val sources = sources.toList()

    /**
     * The signals added up to [version] whose stability is at least [level] allows: STABLE keeps
     * stable signals, OPTIMAL adds optimal ones, UNIQUE keeps all. Order follows the providers.
     */
    fun a(version: Fingerprinter.Version, level: StabilityLevel): List<FingerprintingSignal> =
        sources.flatMap { it.signals() }.filter { it.addedIn <= version && it.stability <= level }
}
