/*
 * Carries an email change outcome: a changed flag plus an error message.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui

data class ChangeEmailVisual(
    val emailChanged: Boolean = false,
    val errorMessage: String = ""
)
