package app.notifications2

/**
 * Pairs stored settings with the integer uid that owns them.
 */
data class SettingsResult(@JvmField val uid: Int, val settings: SettingsData) {
    // The generated DAO reads the settings under this name.
    @JvmField val settingsData = settings
}
