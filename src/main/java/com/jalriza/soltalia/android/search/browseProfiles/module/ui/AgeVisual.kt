package com.jalriza.soltalia.android.search.browseProfiles.module.ui

/**
 * Empty defaults let a visual be built when an age is unknown.
 */
data class AgeVisual(
  val female: String = "",
  val male: String = ""
)
