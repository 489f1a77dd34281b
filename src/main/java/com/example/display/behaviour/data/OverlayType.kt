/*
 * Gives each of the five overlay kinds a fractional weight; together the weights sum to 1.0.
 */
package com.example.display.behaviour.data

enum class OverlayType(val percentages: Double) {
    UPLOAD_PHOTO(0.55), INTERESTS(0.30), ZODIAC(0.05), ABOUT_ME(0.05), IDEAL_MATCH(0.05)
}
