/*
 * Converts UserPreferences to and from a JSON object with two nullable integer keys. fromJson
 * matches names against a prebuilt options table and decodes each value with one shared nullable
 * Int adapter. It also clears one mask bit per key read. toJson writes both keys in a fixed order.
 * When both keys are present, fromJson calls the primary constructor directly. Otherwise it looks
 * up a synthetic defaults constructor once, caches it in constructorRef and passes it the mask, so
 * absent keys keep the class defaults.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST_TO_EXTERNAL_INTERFACE"
)
class UserPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserPreferences>() {
    /**
     * Index order matters: selectName returns 0 for is_social_login and 1 for
     * phone_verification_status, matching the when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("is_social_login", "phone_verification_status")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "isSocialLogin")

    // Cached defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<UserPreferences>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserPreferences").append(')') }

    override fun fromJson(reader: JsonReader): UserPreferences {
        var localIsSocialLogin: Int? = null
        var localPhoneVerificationCode: Int? = null
        // Every bit starts set. A key that is read clears its bit, 1 for is_social_login and 2 for
        // phone_verification_status, even when its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localIsSocialLogin = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    localPhoneVerificationCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both low bits were cleared: -1 and not 1 gives -2, then and not 2 gives -4.
        // Reading only is_social_login leaves -2 and takes the reflective branch.
        return if (mask0 == -4) UserPreferences(
                isSocialLogin = localIsSocialLogin,
                phoneVerificationCode = localPhoneVerificationCode,
        ) else {
            // The volatile field is read once into a local. Concurrent callers may both do the
            // lookup, and each stores an equivalent constructor.
            val constructorRef = this.constructorRef
            (if (constructorRef == null) {
                this.constructorRef = UserPreferences::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef
            } else {
                constructorRef
            } as Constructor<UserPreferences>).newInstance(
                    localIsSocialLogin,
                    localPhoneVerificationCode,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both names are always written. Whether a null value appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("is_social_login")
        nullableIntAdapter.toJson(writer, value_.isSocialLogin)
        writer.name("phone_verification_status")
        nullableIntAdapter.toJson(writer, value_.phoneVerificationCode)
        writer.endObject()
    }
}
