/*
 * Wraps one ChatMessage under the "message" key, defaulting to ChatMessage() when the key is
 * absent.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewMessage(@Json(name = "message") val message: ChatMessage = ChatMessage())
{

}
