// Stand-in for the device-fingerprint SDK's settings provider (no registry serves it): a few
// system-wide settings read through the content resolver.
package com.zalmeza.android.fingerprint.info_providers

import android.content.ContentResolver
import android.provider.Settings
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class SettingsDataSourceImpl(private val contentResolver: ContentResolver) : SignalSource {
    override fun signals() = listOf(
        signal("adb_enabled", StabilityLevel.OPTIMAL, Group.SETTINGS) { Settings.Global.getString(contentResolver, Settings.Global.ADB_ENABLED) },
        signal("development_settings", StabilityLevel.OPTIMAL, Group.SETTINGS) {
            Settings.Global.getString(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED)
        },
        signal("time_12_24", StabilityLevel.UNIQUE, Group.SETTINGS) { Settings.System.getString(contentResolver, Settings.System.TIME_12_24) },
        signal("screen_off_timeout", StabilityLevel.UNIQUE, Group.SETTINGS) {
            Settings.System.getString(contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
        },
    )
}
