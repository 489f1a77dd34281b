package com.brasazo.android.overlay.deleteaccount.data

import soltalia.android.architecture.extensions.fold
import settings.network.SettingsApi

/**
 * Reports deletion as a plain Boolean, so callers need no error handling of their own.
 */
class DeleteAccountRepository(private val api: SettingsApi) {
    suspend fun deleteAccount(): Boolean {
        // A 204 (No Content) response marks a successful deletion
        val result = runCatching { api.getProfile().code == 204 }
        return result.fold { false }
    }
}
