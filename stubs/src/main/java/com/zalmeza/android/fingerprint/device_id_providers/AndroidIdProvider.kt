// Stand-in for the device-fingerprint SDK's Android id provider (no registry serves it): reads
// Settings.Secure.ANDROID_ID.
package com.zalmeza.android.fingerprint.device_id_providers

import android.content.ContentResolver
import android.provider.Settings

class AndroidIdProvider(private val contentResolver: ContentResolver) {
    @android.annotation.SuppressLint("HardwareIds")
    fun getAndroidId(): String? = runCatching { Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull()
}
