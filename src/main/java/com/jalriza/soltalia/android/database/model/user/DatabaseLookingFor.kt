/*
 * Four target groups, in the same order as the gender values.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseLookingFor {
    WOMEN,
    MEN,
    COUPLES,
    TRANS
}
