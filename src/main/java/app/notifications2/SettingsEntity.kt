package app.notifications2

/**
 * Pairs stored settings with the integer uid that owns them.
 */
data class SettingsResult(@JvmField val uid: Int, @JvmField val settingsData: SettingsData)
