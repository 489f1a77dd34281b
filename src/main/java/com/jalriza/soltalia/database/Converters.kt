/*
 * Room calls these converters from its generated code, in pairs: one turns a column's text into a
 * Kotlin value and the other turns the value back into text, and every JSON pair shares one Gson
 * instance. The string-list, string-map, profile-details and photo decoders fall back to an empty
 * collection. The looking-for, language, attributes and chat-message decoders hand null back to
 * their fields. One decoder reads plain comma-joined enum names instead of JSON; it splits on
 * commas, drops blank pieces and trims each name, and LookingFor.valueOf throws
 * IllegalArgumentException for a name that is not a constant.
 */
package com.jalriza.soltalia.database

import androidx.room.TypeConverter
import chat.DatabaseChatMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalriza.soltalia.android.database.model.user.DatabaseLanguage
import com.jalriza.soltalia.android.database.model.user.DatabaseLookingFor
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhoto
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfileAttributes
import com.jalriza.soltalia.android.database.model.user.DatabaseUserProfileDetails
import soltalia.android.ui.data.profile.LookingFor

/**
 * Room type converters of [Database]: list and map columns are stored as JSON text. The generated
 * DAO code binds the encoder output with bindString, so every encoder returns a non-null String
 * ("null" for a null value). Decoders of columns whose entity field is not nullable return an
 * empty list or map for NULL.
 */
class Converters {

    companion object {
        /**
         * Gson instances are thread-safe, so this single shared one can serve whatever threads
         * Room runs its queries on.
         */
        private val gson = Gson()

        /**
         * The function has to be inline and reified so the anonymous TypeToken subclass captures
         * the full generic type, for example List<DatabaseUserPhoto>. Without that type, Gson
         * would decode list elements as plain maps. A null column never reaches Gson.
         */
        private inline fun <reified T> decode(value: String?): T? =
            if (value == null) null else gson.fromJson<T>(value, object : TypeToken<T>() {}.type)

        /**
         * Gson decodes the text "null" back to null, so a null value survives the round trip. Each
         * decoder then either keeps that null or swaps in its empty collection.
         */
        private fun encode(value: Any?): String = gson.toJson(value)

        /**
         * For example, the text ["a","b"] decodes to listOf("a", "b"), while NULL or "null" gives
         * emptyList().
         */
        @JvmStatic
        @TypeConverter
        fun stringToStringList(value: String?): List<String> = decode<List<String>>(value) ?: emptyList()

        @JvmStatic
        @TypeConverter
        fun stringListToString(list: List<String>?): String = encode(list)

        @JvmStatic
        @TypeConverter
        fun stringToStringMap(value: String?): Map<String, String> = decode<Map<String, String>>(value) ?: emptyMap()

        @JvmStatic
        @TypeConverter
        fun stringMapToString(map: Map<String, String>?): String = encode(map)

        @JvmStatic
        @TypeConverter
        fun stringToProfileDetailsList(value: String?): List<DatabaseUserProfileDetails> =
            decode<List<DatabaseUserProfileDetails>>(value) ?: emptyList()

        @JvmStatic
        @TypeConverter
        fun profileDetailsListToString(list: List<DatabaseUserProfileDetails>?): String = encode(list)

        /**
         * Unlike the string-list decoder, this one returns null both for NULL and for the stored
         * text "null".
         */
        @JvmStatic
        @TypeConverter
        fun stringToLookingForList(value: String?): List<DatabaseLookingFor>? = decode<List<DatabaseLookingFor>>(value)

        @JvmStatic
        @TypeConverter
        fun lookingForListToString(list: List<DatabaseLookingFor>?): String = encode(list)

        @JvmStatic
        @TypeConverter
        fun stringToLanguageList(value: String?): List<DatabaseLanguage>? = decode<List<DatabaseLanguage>>(value)

        @JvmStatic
        @TypeConverter
        fun languageListToString(list: List<DatabaseLanguage>?): String = encode(list)

        @JvmStatic
        @TypeConverter
        fun stringToProfileAttributesList(value: String?): List<DatabaseUserProfileAttributes>? =
            decode<List<DatabaseUserProfileAttributes>>(value)

        @JvmStatic
        @TypeConverter
        fun profileAttributesListToString(list: List<DatabaseUserProfileAttributes>?): String = encode(list)

        /**
         * Photos fall back to an empty list, so their field never sees null, even for a row
         * written from a null list.
         */
        @JvmStatic
        @TypeConverter
        fun stringToPhotoList(value: String?): List<DatabaseUserPhoto> = decode<List<DatabaseUserPhoto>>(value) ?: emptyList()

        @JvmStatic
        @TypeConverter
        fun photoListToString(list: List<DatabaseUserPhoto>?): String = encode(list)

        /**
         * Chat messages keep null like the looking-for and language lists do. An empty list is
         * stored as [] and comes back empty, not null.
         */
        @JvmStatic
        @TypeConverter
        fun stringToChatMessageList(value: String?): List<DatabaseChatMessage>? = decode<List<DatabaseChatMessage>>(value)

        @JvmStatic
        @TypeConverter
        fun chatMessageListToString(list: List<DatabaseChatMessage>?): String = encode(list)

        /**
         * The BrireLia user's looking_for column is written as the enum names joined by commas;
         * NULL or an empty text gives an empty list.
         */
        @JvmStatic
        @TypeConverter
        fun namesToLookingForList(value: String?): List<LookingFor> =
            value?.split(",")?.filter { it.isNotBlank() }?.map { LookingFor.valueOf(it.trim()) } ?: emptyList()
    }
}
