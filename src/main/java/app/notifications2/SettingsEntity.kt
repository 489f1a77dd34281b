package app.notifications2

/**
 * Pairs stored settings with the integer uid that owns them.
 */
internal data class SettingsEntity(val uid: Int, val settings: DatabaseSettings)
