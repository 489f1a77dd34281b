/*
 * Wraps the page of matches under the friends_list key. The page itself is declared non-null and
 * has no default.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MatchWrapper(
  @Json(name = "friends_list")
  val matchesWrapper: MatchInteractionsWrapper
)
