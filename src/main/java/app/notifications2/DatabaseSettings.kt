package app.notifications2

import app.user.entity.UserEntity

/**
 * Profile, email settings and a pending username that may be null.
 */
data class DatabaseSettings(val profile: UserEntity, val emailNotifications: EmailNotificationSettings, val pendingUsername: String?)
