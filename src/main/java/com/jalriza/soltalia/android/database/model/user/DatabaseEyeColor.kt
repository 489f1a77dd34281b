/*
 * Six eye colour options, with OTHER catching any colour not listed.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseEyeColor {
    BLUE, BROWN, HAZEL, GREEN, GREY, OTHER
}
