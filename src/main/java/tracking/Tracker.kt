/*
 * Reads boolean developer switches from the private playground_settings preferences file, each
 * stored under its PlaygroundFlag's KEY; a switch that was never written reads as false.
 */
package tracking

import android.content.Context
import android.content.SharedPreferences
import playground.PlaygroundFlag

/**
 * The developer settings kept on this device, which the main menu reads its playground switch from.
 */
class Tracker(context: Context) {
    val store = Store(context.getSharedPreferences("playground_settings", Context.MODE_PRIVATE))

    class Store(private val preferences: SharedPreferences) {
        fun read(flag: PlaygroundFlag): Boolean = preferences.getBoolean(flag.KEY, false)
    }
}
