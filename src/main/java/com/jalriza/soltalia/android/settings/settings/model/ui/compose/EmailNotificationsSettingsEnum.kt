/*
 * Names the email notification kinds that findCheckButtonByType matches entries against.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui.compose

enum class EmailNotificationsSettingsEnum {
    NEW_MESSAGE,
    MATCH,
    FAVORITE,
    PHOTO_REQUEST,
    PHOTO_SHARED
}
