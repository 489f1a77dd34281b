package app.notifications2

/**
 * Pairs stored settings with the integer uid that owns them.
 */
data class SettingsEntity(val uid: Int, val settings: DatabaseSettings)
