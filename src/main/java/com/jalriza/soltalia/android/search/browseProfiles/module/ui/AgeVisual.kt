package com.jalriza.soltalia.android.search.browseProfiles.module.ui

/**
 * Empty defaults let a visual be built when an age is unknown.
 */
data class AgeVisual(
  val female: String = "",
  val male: String = ""
) {
  /** The first and second line as the cells read them. */
  val first get() = female
  val second get() = male
}
