/*
 * Groups a user profile, email notification settings and an optional pending username.
 */
package app.notifications2

import app.user.entity.UserEntity

data class SettingsData(@JvmField val profile: UserEntity, @JvmField val emailNotifications: EmailNotificationSettings, @JvmField val pendingUsername: String?)
