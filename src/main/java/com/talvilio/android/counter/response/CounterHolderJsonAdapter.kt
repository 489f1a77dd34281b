/*
 * Moshi adapter that converts a JSON object to a CounterHolder and back. fromJson accepts keys in
 * any order and records in a bitmask which of the seven fields appeared. If all seven appeared it
 * calls the plain constructor; otherwise it calls the Kotlin defaults constructor, so each absent
 * field takes its declared default of 0. toJson always writes all seven fields. The reflective
 * constructor is cached after its first lookup.
 */
package com.talvilio.android.counter.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class CounterHolderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CounterHolder>() {

    /**
     * The position of each name here is the value selectName returns, so the when branches 0 to 6
     * must stay in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "total_visits", "total_friend_requests", "total_friend_requests_accepted",
            "total_messages", "total_favorites", "total_private_photo_acceptance", "total_private_photo_requests"
        )

    /**
     * One Int adapter, requested with no qualifiers, reads and writes all seven fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java, emptySet(), "totalVisits"
        )

    @Volatile
    private var constructorRef: Constructor<CounterHolder>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CounterHolder {
        // These locals start at 0 only so they are initialised; for a key that never appears, the
        // mask makes the constructor apply the default instead.
        var totalVisits = 0
        var totalFriendRequests = 0
        var totalFriendRequestsAccepted = 0
        var totalMessages = 0
        var totalFavorites = 0
        var totalZensaZaAcceptance = 0
        var totalZensaZaRequests = 0
        // All 32 bits start set. Bit n is cleared when the key at options index n is read, so bits
        // still set mark fields that need defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields don't
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null Int throws instead of falling back to
                    // 0. A repeated key overwrites the earlier value.
                    totalVisits = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalVisits", "total_visits", reader
                        )
                    // Clears bit 0 for total_visits; the other branches clear bits 1 to 6 in
                    // options order.
                    mask = mask and 1.inv()
                }
                1 -> {
                    totalFriendRequests = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalFriendRequests", "total_friend_requests", reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    totalFriendRequestsAccepted = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalFriendRequestsAccepted", "total_friend_requests_accepted", reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    totalMessages = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalMessages", "total_messages", reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    totalFavorites = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalFavorites", "total_favorites", reader
                        )
                    mask = mask and 16.inv()
                }
                5 -> {
                    totalZensaZaAcceptance = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalZensaZaAcceptance", "total_private_photo_acceptance", reader
                        )
                    mask = mask and 32.inv()
                }
                6 -> {
                    totalZensaZaRequests = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalZensaZaRequests", "total_private_photo_requests", reader
                        )
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // Reading all seven keys leaves only bits 7 to 31 set, which is 0xFFFFFF80, so every value
        // is known and the ordinary constructor is used.
        return if (mask == 0xFFFFFF80.toInt()) {
            CounterHolder(
                totalVisits,
                totalFriendRequests,
                totalFriendRequestsAccepted,
                totalMessages,
                totalFavorites,
                totalZensaZaAcceptance,
                totalZensaZaRequests
            )
        } else {
            // The synthetic constructor takes the seven values, the mask and a marker. Example: if
            // only total_visits and total_messages are present, bits 0 and 3 are cleared, giving
            // mask 0xFFFFFFF6. Bits 1, 2, 4, 5 and 6 stay set, so those five parameters use the
            // default 0.
            val localConstructor: Constructor<CounterHolder> =
                constructorRef
                    ?: CounterHolder::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The constructor ignores the values passed for masked parameters, and the trailing
            // null fills the marker slot.
            localConstructor.newInstance(
                            totalVisits,
				totalFriendRequests,
				totalFriendRequestsAccepted,
				totalMessages,
				totalFavorites,
				totalZensaZaAcceptance,
				totalZensaZaRequests,
				mask,
				null
            )
        }
    }

    /**
     * Writes a non-null holder only. totalPrivatePhotos isn't written because it is derived, and
     * reading the JSON back recomputes it.
     */
    override fun toJson(writer: JsonWriter, value_: CounterHolder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_visits")
        intAdapter.toJson(writer, value_.totalVisits)
        writer.name("total_friend_requests")
        intAdapter.toJson(writer, value_.totalFriendRequests)
        writer.name("total_friend_requests_accepted")
        intAdapter.toJson(writer, value_.totalFriendRequestsAccepted)
        writer.name("total_messages")
        intAdapter.toJson(writer, value_.totalMessages)
        writer.name("total_favorites")
        intAdapter.toJson(writer, value_.totalFavorites)
        writer.name("total_private_photo_acceptance")
        intAdapter.toJson(writer, value_.totalZensaZaAcceptance)
        writer.name("total_private_photo_requests")
        intAdapter.toJson(writer, value_.totalZensaZaRequests)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; the capacity 35 equals the label's length.
     */
    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(CounterHolder)") }
    }
}
