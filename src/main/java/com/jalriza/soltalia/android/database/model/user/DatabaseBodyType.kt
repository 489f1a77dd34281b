/*
 * Enumerates four body type choices; valueOf accepts only these exact names.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseBodyType {
    CURVY, ATHLETIC, AVERAGE, SLIM_SLENDER
}
