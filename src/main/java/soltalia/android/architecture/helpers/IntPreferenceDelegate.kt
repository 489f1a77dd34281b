/*
 * Property delegate that stores an Int in the owner's preferences. The string resource id is
 * turned into the key name on each access, and an unset key reads as 0.
 */
package soltalia.android.architecture.helpers

import kotlin.reflect.KProperty

class IntPreferenceDelegate(private val key: Int) {

    private val defaultValue = 0

    operator fun getValue(thisRef: PreferenceStore, property: KProperty<*>): Int {
        return thisRef.preferences.getInt(thisRef.keys.getString(key), defaultValue)
    }

    operator fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: Int) {
        thisRef.preferences.edit().putInt(thisRef.keys.getString(key), value).apply()
    }
}
