// Stand-in for the device-fingerprint SDK's package manager provider (no registry serves it): the
// system features and the installed packages.
package com.zalmeza.android.fingerprint.info_providers

import android.content.pm.PackageManager
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class PackageManagerDataSourceImpl(private val packageManager: PackageManager) : SignalSource {
    override fun signals() = listOf(
        signal("system_features", StabilityLevel.STABLE, Group.HARDWARE) {
            packageManager.systemAvailableFeatures.mapNotNull { it.name }.sorted().joinToString(",")
        },
        signal("installed_packages", StabilityLevel.UNIQUE, Group.PERSONALIZATION) {
            packageManager.getInstalledPackages(0).map { it.packageName }.sorted().joinToString(",")
        },
    )
}
