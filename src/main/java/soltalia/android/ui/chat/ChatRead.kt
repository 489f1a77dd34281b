/*
 * Data for a read event: read_by and read_from Ints, each 0 when the JSON omits them.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRead(@Json(name = "read_by") val readBy: Int = 0,
                   @Json(name = "read_from") val readFrom: Int = 0)
{

}
