// Stand-in for the device-fingerprint SDK's personalization provider (no registry serves it): the
// default ringtone, the asset locales, the configured locales and the time zone.
package com.zalmeza.android.fingerprint.info_providers

import android.content.res.AssetManager
import android.content.res.Configuration
import android.media.RingtoneManager
import com.zalmeza.android.fingerprint.signal_providers.FingerprintingSignal.Group
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import com.zalmeza.android.fpjs_pro_internal.TimeZoneIdProvider

class DevicePersonalizationInfoProviderImpl(
    private val ringtoneManager: RingtoneManager,
    private val assets: AssetManager,
    private val configuration: Configuration,
) : SignalSource {
    override fun signals() = listOf(
        signal("ringtone_count", StabilityLevel.UNIQUE, Group.PERSONALIZATION) { ringtoneManager.cursor.count },
        signal("available_locales", StabilityLevel.OPTIMAL, Group.PERSONALIZATION) { assets.locales.sorted().joinToString(",") },
        signal("region_locales", StabilityLevel.OPTIMAL, Group.PERSONALIZATION) { configuration.locales.toLanguageTags() },
        signal("time_zone", StabilityLevel.OPTIMAL, Group.PERSONALIZATION, read = TimeZoneIdProvider()),
    )
}
