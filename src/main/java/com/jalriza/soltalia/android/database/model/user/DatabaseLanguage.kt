/*
 * Fourteen language choices, ending with OTHER for any language not listed.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseLanguage {
    ENGLISH, FRENCH, GERMAN, ITALIAN, SPANISH, PORTUGUESE, SWEDISH, DUTCH, ARABIC, KOREAN, JAPANESE, MANDARIN, CANTONESE, OTHER
}
