package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/** Whether the app may show notifications. */
object NotificationPermissions {
    /** Notifications are on for the app and, from Android 13, POST_NOTIFICATIONS is granted. */
    fun areEnabled(manager: NotificationManagerCompat, context: Context): Boolean =
        manager.areNotificationsEnabled() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
}
