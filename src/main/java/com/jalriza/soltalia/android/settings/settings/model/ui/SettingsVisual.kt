/*
 * Holds the settings screen state; pendingUsername alone is nullable, and every other field
 * defaults to empty or false.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui

data class SettingsVisual(
    val username: String = "",
    val pendingUsername: String? = null,
    val email: String = "",
    val stopSendingEnabled: Boolean = false,
    val buildVersion: String = "",
    val isEditEmailVisible: Boolean = false
)
