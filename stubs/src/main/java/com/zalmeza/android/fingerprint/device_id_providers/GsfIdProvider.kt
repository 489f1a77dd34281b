// Stand-in for the device-fingerprint SDK's Google Services Framework id provider (no registry
// serves it): queries the GSF content provider for the android_id row, as hex; null where the
// provider is absent (as under Robolectric).
package com.zalmeza.android.fingerprint.device_id_providers

import android.content.ContentResolver
import android.net.Uri

class GsfIdProvider(private val contentResolver: ContentResolver) {
    fun getGsfAndroidId(): String? = runCatching {
        contentResolver.query(Uri.parse("content://com.google.android.gsf.gservices"), null, null, arrayOf("android_id"), null)?.use { cursor ->
            if (cursor.moveToFirst() && cursor.columnCount >= 2) cursor.getString(1)?.toLongOrNull()?.let { java.lang.Long.toHexString(it) } else null
        }
    }.getOrNull()
}
