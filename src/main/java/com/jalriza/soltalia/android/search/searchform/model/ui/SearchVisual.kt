/*
 * Immutable state for the search form, and because every field has a default, calling
 * SearchVisual() with no arguments builds a blank form.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui

/**
 * The membersAge list defaults to the two values 18 and 80, while the coordinates are held as
 * strings that stay empty until set.
 */
data class SearchVisual(

    val lookingFor: LookingForVisual = LookingForVisual(),

    val membersAge: List<Float> = listOf(18f, 80f),

    val withPhotosOnly: Boolean = false,

    val locationLongitude: String = "",
    val locationLatitude: String = "",

    val cityDisplayName: String = "",
    val countryCode: String = "",
    val locationCity: String = "",
    val username: String = "",

    val searchForTitle: String = "",
    val locationLabel: String = "",
    val ageLabel: String = ""
)
