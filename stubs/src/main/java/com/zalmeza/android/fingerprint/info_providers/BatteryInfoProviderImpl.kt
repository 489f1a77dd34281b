// Stand-in for the device-fingerprint SDK's battery info provider (no registry serves it): battery
// health and technology from the sticky battery-changed broadcast.
package com.zalmeza.android.fingerprint.info_providers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class BatteryInfoProviderImpl(private val context: Context) : SignalSource {
    override fun signals(): List<com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal> {
        val battery = runCatching { context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) }.getOrNull()
        return listOf(
            signal("battery_health", StabilityLevel.UNIQUE, Group.HARDWARE) { battery?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) },
            signal("battery_technology", StabilityLevel.STABLE, Group.HARDWARE) { battery?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) },
        )
    }
}
