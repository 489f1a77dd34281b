// Stand-in for the device-fingerprint SDK's device security provider (no registry serves it):
// storage encryption status and whether a secure lock screen is set.
package com.zalmeza.android.fingerprint.info_providers

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class DeviceSecurityInfoProviderImpl(
    private val devicePolicyManager: DevicePolicyManager?,
    private val keyguardManager: KeyguardManager?,
) : SignalSource {
    override fun signals() = listOf(
        signal("encryption_status", StabilityLevel.OPTIMAL, Group.SETTINGS) { devicePolicyManager?.storageEncryptionStatus },
        signal("secure_keyguard", StabilityLevel.UNIQUE, Group.SETTINGS) { keyguardManager?.isKeyguardSecure },
    )
}
