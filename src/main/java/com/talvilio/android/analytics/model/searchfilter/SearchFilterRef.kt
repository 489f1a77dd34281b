/*
 * Names two ref strings, with_photo and search_view, each exposed through value.
 */
package com.talvilio.android.analytics.model.searchfilter

public enum class SearchFilterRef(public val value: String) {
  WITH_PHOTO("with_photo"),
  SEARCH_VIEW("search_view"),
}
