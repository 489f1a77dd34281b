/*
 * One typing event: a user id and whether that user is typing, defaulting to 0 and false.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatTyping(@Json(name = "user_id") val userId: Int = 0,
                     @Json(name = "typing") val typing: Boolean = false)
{

}
