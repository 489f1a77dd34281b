/*
 * String? delegate filtered through an optional validator: a stored value that the validator
 * rejects reads as null, and a rejected write is dropped, keeping the old value.
 */
package soltalia.android.architecture.helpers

import kotlin.reflect.KProperty

class ValidatedStringPreferenceDelegate(private val key: Int,
                                        private val validator: ((String?) -> Boolean)?) {

    private val defaultValue: String? = null

    operator fun getValue(thisRef: PreferenceStore, property: KProperty<*>): String? {
        return thisRef.preferences.getString(thisRef.keys.getString(key), defaultValue).apply {
            // With a null validator this compares null == false, which is false, so the stored
            // value is returned.
            if (validator?.invoke(this) == false) return null
        }
    }

    operator fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: String?) {
        if (validator == null || validator.invoke(value)) {
            thisRef.preferences.edit().putString(thisRef.keys.getString(key), value).apply()
        }
    }
}
