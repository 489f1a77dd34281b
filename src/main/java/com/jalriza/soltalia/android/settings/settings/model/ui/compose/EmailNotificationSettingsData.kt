/*
 * Immutable record of one email notification setting and whether it is checked.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui.compose

data class EmailNotificationSettingsData(
    val type: EmailNotificationsSettingsEnum,
    val message: Int,
    val isChecked: Boolean,
) {
    /**
     * Returns a new instance; this one keeps its old checked state.
     */
    fun copyWithValue(value: Boolean) = copy(isChecked = value)
}
