/*
 * Property delegate that stores a Boolean in the owner's preferences. The string resource id is
 * turned into the key name on each get and set, and an unset key returns the given default.
 */
package soltalia.android.architecture.helpers

import kotlin.reflect.KProperty

class BooleanPreferenceDelegate(
    private val key: Int,
    private val defaultValue: Boolean) {

    operator fun getValue(thisRef: PreferenceStore, property: KProperty<*>): Boolean {
        return thisRef.preferences.getBoolean(thisRef.keys.getString(key), defaultValue)
    }

    operator fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: Boolean) {
        thisRef.preferences.edit().putBoolean(thisRef.keys.getString(key), value).apply()
    }
}
