/*
 * Carries a username change state: the pending name and an error message.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui

data class ChangeUsernameVisual(
    val pendingUsername: String = "",
    val errorMessage: String = ""
)
