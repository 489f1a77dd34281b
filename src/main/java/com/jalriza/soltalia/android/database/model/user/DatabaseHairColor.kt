/*
 * Five hair colour options; OTHER covers anything outside the four named colours.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseHairColor {
    BLONDE, RED, BRUNETTE, GREY, OTHER
}
