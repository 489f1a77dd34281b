// Stand-in for the device-fingerprint SDK's signal-group helper (no registry serves it; the name is
// the one the SDK's code calls): the four signal groups that fingerprints before V_5 hash apart.
package com.zalmeza.android.fingerprint.tools

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

object a_2 {
    /** User settings shared by all apps. */
    @JvmStatic
    fun a(p: FingerprintingSignalsProvider, v: Fingerprinter.Version, l: StabilityLevel) = group(p, v, l, Group.SETTINGS)

    /** Hardware signals. */
    @JvmStatic
    fun b(p: FingerprintingSignalsProvider, v: Fingerprinter.Version, l: StabilityLevel) = group(p, v, l, Group.HARDWARE)

    /** Signals the user changes more often (locale, time zone, ringtone). */
    @JvmStatic
    fun c(p: FingerprintingSignalsProvider, v: Fingerprinter.Version, l: StabilityLevel) = group(p, v, l, Group.PERSONALIZATION)

    /** OS build signals, stable across app reinstalls. */
    @JvmStatic
    fun d(p: FingerprintingSignalsProvider, v: Fingerprinter.Version, l: StabilityLevel) = group(p, v, l, Group.OS_BUILD)

    private fun group(p: FingerprintingSignalsProvider, v: Fingerprinter.Version, l: StabilityLevel, g: Group): List<FingerprintingSignal> =
        p.a(v, l).filter { it.group == g }
}
