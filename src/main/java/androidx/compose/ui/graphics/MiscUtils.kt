/*
 * Gathers unrelated static helpers plus a map factory: bitmap creation, timestamp parsing into
 * nanoseconds, a navigation action builder, descriptor lookup and override resolution, and
 * Gservices reads through a ContentResolver. The timestamp path runs parseTimestamp, then
 * parseDateTime, then parseOffsetNanos, and turns any thrown error into an ErrorResult instead of
 * letting it escape. The static and non-static override helpers differ only in the isStatic flag
 * they pass to resolveOverrides. No state is shared between calls, so the helpers can be called in
 * any order.
 */
package androidx.compose.ui.graphics

import android.content.ContentResolver
import android.graphics.Bitmap
import android.os.Build
import android.util.DisplayMetrics
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.input.pointer.getOrDefault
import androidx.compose.ui.input.pointer.valueOrNull
import device.DateFormatPattern
import app.device.ErrorResult
import device.FallbackTimeZoneName
import app.device.FetchResult
import app.device.SuccessResult
import device.TimeZoneName
import device.TimestampRegex
import app.nav.args.ActionGlobalToSmsCodeVerification
import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState
import com.google.android.gms.internal.measurement.GservicesContract
import com.google.android.gms.internal.measurement.GservicesException
import com.google.gson.internal.ObjectConstructor
import java.text.SimpleDateFormat
import java.util.AbstractCollection
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.OverrideCollector
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

/** Factory default implementation for [Map] data-structure creation. */
class MiscUtils : ObjectConstructor<MutableMap<Any, Any>> {

    companion object {
        /** Creates an [AndroidImageBitmap] using the system bitmap factory. */
        @JvmStatic
        fun createImageBitmap(width: Int, height: Int, config: Int): AndroidImageBitmap {
            val srgb: Rgb = ColorSpaces.Srgb
            // The mapped config is used only by the pre-26 branch; the API 26 branch passes the
            // raw config int together with the sRGB colour space.
            val androidConfig = BitmapConfigMapper.toConfig(config)
            // API 26 and later can take a colour space and an alpha flag at creation time. The
            // older overload has neither, so alpha is switched on afterwards with
            // setHasAlpha(true).
            val bitmap = if (Build.VERSION.SDK_INT >= 26) {
                Api26Bitmap.createBitmap(width, height, config, true, srgb)
            } else {
                Bitmap.createBitmap(null as DisplayMetrics?, width, height, androidConfig).apply { setHasAlpha(true) }
            }
            return AndroidImageBitmap(bitmap)
        }

        /**
         * Converts a time-zone offset of the form `±HHmm` (length 5) to nanoseconds.
         * A `+` offset yields a negative value, a `-` offset a positive one.
         */
        @JvmStatic
        fun String.parseOffsetNanos(): FetchResult<Long> {
            // Each failed require throws IllegalArgumentException, which the catch below returns
            // as an ErrorResult.
            return try {
                // Length 5 plus the checks below limit input to a sign, then HH in 0..23 and mm in
                // 0..59, so the largest result is 86,340 s, or 8.634e13 ns, well within Long.
                require(length == 5) { "Failed requirement." }
                require(this[0] in listOf('-', '+')) { "Failed requirement." }
                slice(1..4).forEach { require(it.isDigit()) { "Failed requirement." } }
                require(slice(1..2).toLong() in 0..23) { "Failed requirement." }
                require(slice(3..4).toLong() in 0..59) { "Failed requirement." }

                // The else arm cannot be reached because the first character was already limited
                // to '-' or '+'.
                val isNeg = when (this[0]) {
                    '+' -> 0
                    '-' -> 1
                    else -> throw Exception()
                }
                val hours = slice(1..2)
                val minutes = slice(3..4)
                var value = hours.toLong() * 60L
                value += minutes.toLong()
                value *= 60L
                // Worked example: "+0530" gives (5*60+30)=330 min, times 60 is 19,800 s, times 1e9
                // is 19,800,000,000,000 ns, returned negated because the sign is '+'.
                value *= 1000000000L
                SuccessResult(if (isNeg == 0) -value else value)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }

        /**
         * Parses a timestamp [String] using the given reg ex prefix.
         *
         * Groups 3, 5 and 7 of the combined pattern hold the date, the nanoseconds and the
         * optional zone offset.
         */
        @JvmStatic
        fun String.parseTimestamp(reg: String): FetchResult<Long> {
            val parsed: FetchResult<FetchResult<Long>> = try {
                // reg is spliced in as raw regex, so any metacharacters in it are interpreted. The
                // lazy (.*?) group lets the timestamp match start anywhere after the prefix.
                val oRx = Regex("$reg(.*?)(${TimestampRegex.pattern()})")
                // find returns the first match or null. A null match or a missing group 3 or 5
                // makes the !! throw, and the catch turns that into an ErrorResult.
                val grps = oRx.find(this)
                SuccessResult(
                    parseDateTime(
                        grps?.groups?.get(3)?.value!!,
                        grps?.groups?.get(5)?.value!!,
                        grps?.groups?.get(7)?.value
                    )
                )
            } catch (e: Throwable) {
                ErrorResult(e)
            }
            // Flattens the nested result: an outer success yields parseDateTime's own result,
            // which may itself be an ErrorResult.
            return when (parsed) {
                is SuccessResult -> parsed.value
                is ErrorResult -> parsed
            }
        }

        /** Secondary function for parsing the time-stamps. */
        @JvmStatic
        fun parseDateTime(g1: String, g2: String, g3: String?): FetchResult<Long> = try {
            // A new SimpleDateFormat is built on each call, so no formatter instance is shared
            // between callers.
            val sdf = SimpleDateFormat(DateFormatPattern.datePattern(), Locale.US)
            val zone: FetchResult<TimeZone> = try {
                // TimeZone.getTimeZone returns GMT for an unknown id instead of throwing, so this
                // catch only sees a failure thrown by zoneId() itself.
                SuccessResult(TimeZone.getTimeZone(TimeZoneName.zoneId()))
            } catch (e: Throwable) {
                ErrorResult(e)
            }
            // getOrDefault is given the fallback zone as its default for the case where the lookup
            // returned an ErrorResult.
            sdf.calendar.timeZone = zone.getOrDefault(TimeZone.getTimeZone(FallbackTimeZoneName.zoneId()))

            // parse throws ParseException when g1 does not fit the date pattern, and the outer
            // catch returns that as an ErrorResult.
            val timestampEpochTime1 = sdf.parse(g1)!!
            val timestampEpochTime2 = g2.toLong()
            // When g3 is absent, or valueOrNull yields null for a bad offset, the offset counts as
            // 0.
            val timezoneOffsetInNanos = g3?.let { it.parseOffsetNanos().valueOrNull() } ?: 0L

            // Milliseconds are scaled by 1e6 to nanoseconds, and g2 is added as nanoseconds.
            // Example: 1,000 ms, g2 "500" and offset "+0100" give 1,000,000,500 -
            // 3,600,000,000,000 = -3,598,999,999,500.
            SuccessResult(timestampEpochTime1.time * 1000000L + timestampEpochTime2 + timezoneOffsetInNanos)
        } catch (e: Throwable) {
            ErrorResult(e)
        }

        /** Creates an [ActionGlobalToSmsCodeVerification] action for navigating to the next screen. */
        @JvmStatic
        fun createSmsCodeRequest(screenType: SmsCodeScreenState, phoneNumber: String): ActionGlobalToSmsCodeVerification =
            ActionGlobalToSmsCodeVerification(screenType, phoneNumber, "us")

        /** Looks up a value parameter by [name] in the single constructor of [annotationClass]. */
        @JvmStatic
        fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): ValueParameterDescriptor? {
            val constructors = annotationClass.constructors
            // Returns null unless the class has exactly one constructor, so a class with zero or
            // several constructors never matches.
            return if (constructors.size != 1) {
                null
            } else {
                for (parameter in constructors.iterator().next().valueParameters) {
                    val parameterName = parameter.name
                    // The first parameter whose Name equals name is returned; if none matches, the
                    // result is null.
                    if (parameterName == name) {
                        return parameter
                    }
                }

                return null
            }
        }

        /**
         * Resolves overrides with isStatic set to false.
         */
        @JvmStatic
        fun resolveOverridesForNonStaticMembers(
            name: Name,
            membersFromSupertypes: AbstractCollection<out CallableMemberDescriptor>,
            membersFromCurrent: Collection<CallableMemberDescriptor>,
            classDescriptor: ClassDescriptor,
            errorReporter: ErrorReporter,
            overridingUtil: OverridingUtil
        ): LinkedHashSet<CallableMemberDescriptor> = resolveOverrides(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            false,
        )

        /**
         * Resolves overrides with isStatic set to true; this variant requires a
         * JavaClassDescriptor.
         */
        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name: Name,
            membersFromSupertypes: Collection<CallableMemberDescriptor>,
            membersFromCurrent: AbstractCollection<out CallableMemberDescriptor>,
            classDescriptor: JavaClassDescriptor,
            errorReporter: ErrorReporter,
            overridingUtil: OverridingUtil
        ): LinkedHashSet<CallableMemberDescriptor> = resolveOverrides(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            true,
        )

        @JvmStatic
        fun resolveOverrides(
            name: Name,
            membersFromSupertypes: Collection<CallableMemberDescriptor>,
            membersFromCurrent: Collection<CallableMemberDescriptor>,
            classDescriptor: ClassDescriptor,
            errorReporter: ErrorReporter,
            overridingUtil: OverridingUtil,
            isStatic: Boolean,
        ): LinkedHashSet<CallableMemberDescriptor> {
            // A LinkedHashSet drops duplicate descriptors and keeps them in the order the
            // collector adds them.
            val result = LinkedHashSet<CallableMemberDescriptor>()

            // The result set is handed to the OverrideCollector, so whatever it gathers during
            // this call is what gets returned. Errors are passed to errorReporter.
            overridingUtil.generateOverridesInFunctionGroup(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                OverrideCollector(errorReporter, result, isStatic)
            )

            return result
        }

        @JvmStatic
        @Throws(GservicesException::class)
        fun getGservicesValue(resolver: ContentResolver, key: String): String? {
            // The key is sent as the only selection argument. A null cursor means the provider
            // could not be reached and is raised as GservicesException.
            val cursor = resolver.query(GservicesContract.SINGLE_URI, null, null, arrayOf(key), null)
                ?: throw GservicesException("Failed to connect to GservicesProvider")
            // use closes the cursor even on failure. The value is read from column 1 of the first
            // row, and the result is null when there are no rows.
            return cursor.use { c ->
                if (!c.moveToFirst()) null else c.getString(1)
            }
        }

        @JvmStatic
        @Throws(GservicesException::class)
        fun getGservicesValues(resolver: ContentResolver, keys: Array<String>) =
            resolver.query(GservicesContract.MULTI_URI, null, null, keys, null)?.use { c ->
                val s = c.count
                // Sized to the row count with load factor 1.0 so every row fits without a resize.
                // Column 0 is the key and column 1 the value, and a repeated key keeps its last
                // row.
                val h = HashMap<String?, String?>(s, 1.0f)
                while (c.moveToNext()) h.put(c.getString(0), c.getString(1))
                h
            } ?: throw GservicesException("Failed to connect to GservicesProvider")
    }

    /**
     * Each call returns a new TreeMap, which orders keys naturally, so keys that are not mutually
     * comparable cause a ClassCastException on insertion.
     */
    override fun construct(): MutableMap<Any, Any> = TreeMap()
}
