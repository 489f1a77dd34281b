/*
 * Six ethnicity options, including MIXED; there is no catch-all OTHER entry.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseEthnicity {
    ASIAN, BLACK, CAUCASIAN, HISPANIC, INDIAN, MIXED
}
