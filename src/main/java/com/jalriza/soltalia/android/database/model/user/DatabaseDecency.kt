/*
 * Two-level content rating; any name other than these fails valueOf.
 */
package com.jalriza.soltalia.android.database.model.user

enum class  DatabaseDecency {
    FAMILY_SAFE, EXPLICIT
}
