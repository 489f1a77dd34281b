/*
 * Maps each match state to the drawable its cell shows; UN_MATCHED carries 0.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui

import com.openrelationship.main.R

enum class MatchingStatus(val image: Int) {
  UN_MATCHED(0), HALF_MATCHED(R.drawable.ic_half_match), MATCHED(R.drawable.ic_full_match)
}
