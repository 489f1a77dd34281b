/*
 * Enumerates four gender values, declared in the same order as DatabaseGender.
 */
package com.jalriza.soltalia.android.database.model.notifications.enums

enum class EntityGender {
    FEMALE, MALE, COUPLE, TRANS
}
