/*
 * Four gender values matching EntityGender entry for entry, so names convert directly.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseGender {
    FEMALE, MALE, COUPLE, TRANS
}
