/*
 * Formats a millisecond time as a clock time when it is less than 24 hours old, following the
 * system 12/24-hour setting. Older times are returned as whatever the caller's provider builds.
 */
package app.time

import android.content.Context
import android.provider.Settings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimestampFormatter(val context: Context) {
    fun formatTime(timeMillis: Long, olderProvider: () -> String): String {
        val currentTimeMillis = System.currentTimeMillis()
        // Less than a day old: show the time of day, otherwise defer to the provider.
        return if (currentTimeMillis - timeMillis < 86400000L) {
            // Only the exact value "12" selects the 12-hour pattern. Any other value, including an
            // unset one, gives 24-hour.
            val is12Hour = Settings.System.getString(context.contentResolver, Settings.System.TIME_12_24) == "12"
            val timeFormat = if (is12Hour) "hh:mm a" else "HH:mm"
            val timeSdf = SimpleDateFormat(timeFormat, Locale.getDefault())
            timeSdf.format(Date(timeMillis))
        } else {
            olderProvider.invoke()
        }
    }
}
