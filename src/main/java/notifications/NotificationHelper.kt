package notifications

import android.content.Context

/** Notification helper the banner module provides, bound to the application context. */
class NotificationHelper(val context: Context)
