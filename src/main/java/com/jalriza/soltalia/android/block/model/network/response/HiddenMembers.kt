package com.jalriza.soltalia.android.block.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Profile

/**
 * The server key current_items maps to blockedMembers; the list may be null when the key is
 * missing.
 */
@JsonClass(generateAdapter = true)
class HiddenMembers(@Json(name = "current_items") val blockedMembers: List<Profile>?)
