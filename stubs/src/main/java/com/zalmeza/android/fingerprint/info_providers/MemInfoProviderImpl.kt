// Stand-in for the device-fingerprint SDK's memory info provider (no registry serves it): total
// RAM from ActivityManager and the size of the system partition.
package com.zalmeza.android.fingerprint.info_providers

import android.app.ActivityManager
import android.os.StatFs
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class MemInfoProviderImpl(private val activityManager: ActivityManager, private val internalStorage: StatFs) : SignalSource {
    override fun signals() = listOf(
        signal("total_ram", StabilityLevel.STABLE, Group.HARDWARE) {
            ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }.totalMem
        },
        signal("total_internal_storage", StabilityLevel.STABLE, Group.HARDWARE) { internalStorage.totalBytes },
    )
}
