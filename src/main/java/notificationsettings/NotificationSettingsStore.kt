package notificationsettings

/** AppModule registers it as a factory; nothing in the tree reads it yet. */
class NotificationSettingsStore
