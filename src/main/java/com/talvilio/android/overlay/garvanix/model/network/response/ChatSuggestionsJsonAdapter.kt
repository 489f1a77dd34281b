/*
 * Converts ChatSuggestions to and from JSON by streaming the object's keys, matching them against
 * a fixed options table and handing each value to a nested Moshi adapter. While reading, a bit
 * mask records which of the two constructor parameters were seen. When both were seen, the normal
 * constructor is called. Otherwise the Kotlin default-argument constructor is found by reflection
 * and cached, and the mask tells it which parameters to default.
 */
package com.talvilio.android.overlay.garvanix.model.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import soltalia.android.ui.data.profile.Profile
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ChatSuggestionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSuggestions>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("show_chat_match_overlay", "chat_overlay_profiles")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showGarvaNixOverlay")

    private val listOfProfileAdapter: JsonAdapter<List<Profile>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Profile::class.java
            ), emptySet(), "chatOverlayProfiles"
        )

    @Volatile
    private var constructorRef: Constructor<ChatSuggestions>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChatSuggestions").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatSuggestions {
        var showGarvaNixOverlay: Boolean? = false
        var chatOverlayProfiles: List<Profile>? = null
        // Every bit starts set, meaning "use the default"; each key that is read clears its own
        // bit, bit 0 for the flag and bit 1 for the profiles.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // skipped here, and unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    showGarvaNixOverlay = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is an error, not a request for the default; only a
                    // missing key falls back.
                    if (showGarvaNixOverlay == null) {
                        throw JsonUtil.unexpectedNull(
                            "showGarvaNixOverlay",
                            "show_chat_match_overlay",
                            reader
                        )
                    }

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chatOverlayProfiles = listOfProfileAdapter.fromJson(reader)
                    if (chatOverlayProfiles == null) {
                        throw JsonUtil.unexpectedNull(
                            "chatOverlayProfiles",
                            "chat_overlay_profiles",
                            reader
                        )
                    }

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were present.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChatSuggestions(
                showGarvaNixOverlay = showGarvaNixOverlay as Boolean,
                chatOverlayProfiles = chatOverlayProfiles as List<Profile>
            )
        }
        // Example: if only show_chat_match_overlay is present, the mask is 0xfffffffe. Bit 1 stays
        // set, so the constructor swaps the null profiles argument for an empty list, and the
        // trailing null fills the marker parameter.
        val localConstructor: Constructor<ChatSuggestions> = constructorRef ?:
                ChatSuggestions::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        return localConstructor.newInstance(
            showGarvaNixOverlay,
            chatOverlayProfiles,
            mask0,
            null
        )
    }

    /**
     * A null value is rejected; otherwise both keys are written, so output always has both fields
     * even when the parsed input lacked one.
     */
    override fun toJson(writer: JsonWriter, value_: ChatSuggestions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_chat_match_overlay")
        booleanAdapter.toJson(writer, value_.showGarvaNixOverlay)
        writer.name("chat_overlay_profiles")
        listOfProfileAdapter.toJson(writer, value_.chatOverlayProfiles)
        writer.endObject()
    }
}
