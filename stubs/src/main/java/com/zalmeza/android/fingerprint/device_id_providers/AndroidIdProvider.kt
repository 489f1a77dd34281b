// Stand-in for the device-fingerprint SDK's Android id provider (no registry serves it): hands on
// to the SDK-internal reader the first commit holds (Settings.Secure.ANDROID_ID).
package com.zalmeza.android.fingerprint.device_id_providers

import android.content.ContentResolver
import app.device.ContentResolverProvider
import com.zalmeza.android.fpjs_pro_internal.AndroidIdProvider2

class AndroidIdProvider(private val contentResolver: ContentResolver) {
    fun getAndroidId(): String? = runCatching { AndroidIdProvider2(ContentResolverProvider(contentResolver)).invoke() }.getOrNull()
}
