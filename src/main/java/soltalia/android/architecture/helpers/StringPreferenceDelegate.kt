/*
 * Property delegate for a String with a default chosen by the caller. Because that default is
 * non-null, an absent key returns it and the !! holds.
 */
package soltalia.android.architecture.helpers

import kotlin.reflect.KProperty

class StringPreferenceDelegate(
    private val key: Int,
    private val defaultValue: String) {

    operator fun getValue(thisRef: PreferenceStore, property: KProperty<*>): String {
        return thisRef.preferences.getString(thisRef.keys.getString(key), defaultValue)!!
    }

    operator fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: String) {
        thisRef.preferences.edit().putString(thisRef.keys.getString(key), value).apply()
    }
}
