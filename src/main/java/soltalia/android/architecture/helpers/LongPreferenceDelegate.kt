/*
 * Property delegate that stores a Long in the owner's preferences. The string resource id is
 * turned into the key name on each access, and an unset key reads as 0L.
 */
package soltalia.android.architecture.helpers

import kotlin.reflect.KProperty

class LongPreferenceDelegate(private val key: Int) {

    private val defaultValue = 0L

    operator fun getValue(thisRef: PreferenceStore, property: KProperty<*>): Long {
        return thisRef.preferences.getLong(thisRef.keys.getString(key), defaultValue)
    }

    operator fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: Long) {
        thisRef.preferences.edit().putLong(thisRef.keys.getString(key), value).apply()
    }
}
