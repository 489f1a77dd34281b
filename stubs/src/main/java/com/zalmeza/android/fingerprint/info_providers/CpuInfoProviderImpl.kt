// Stand-in for the device-fingerprint SDK's CPU info provider (no registry serves it): core count,
// supported ABIs and the processor lines of /proc/cpuinfo.
package com.zalmeza.android.fingerprint.info_providers

import android.os.Build
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import java.io.File

class CpuInfoProviderImpl : SignalSource {
    override fun signals() = listOf(
        signal("cpu_cores", StabilityLevel.STABLE, Group.HARDWARE) { Runtime.getRuntime().availableProcessors() },
        signal("cpu_abis", StabilityLevel.STABLE, Group.HARDWARE) { Build.SUPPORTED_ABIS.joinToString(",") },
        signal("cpu_info", StabilityLevel.OPTIMAL, Group.HARDWARE) {
            File("/proc/cpuinfo").readLines().filter { it.startsWith("Hardware") || it.startsWith("model name") }.distinct().joinToString(";")
        },
    )
}
