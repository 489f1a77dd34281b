/*
 * Gathers small helpers in one singleton: array copies that insert or drop elements, a suspend
 * helper that runs an action under a thread context, a recursive type walk guarded by a visited
 * set, a 128-bit string hash for Hasher, fixed-width hex formatters, navigation guards, a cached
 * instant-app check, and conversions between Android's 3x3 Matrix and a 16-float array. The only
 * state that methods here read and write is appContext with instantAppCache, and only inside the
 * synchronized isInstantApp2. getMatrix4x4Values and setAffineValues undo each other for affine
 * transforms.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.helpers

import android.content.Context
import android.graphics.Matrix
import androidx.compose.ui.graphics.f2_2
import androidx.compose.ui.graphics.y0_2
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.openrelationship.main.R
import soltalia.android.architecture.build.BuildFlavor
import hashing.Hasher
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.jvm.internal.impl.types.checker.b_2
import kotlin.reflect.jvm.internal.impl.types.checker.l_2
import kotlin.reflect.jvm.internal.impl.types.q0_2
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import xj.f_2
import xj.g_2

/**
 * As an object, its fields are process-wide and shared by every caller.
 */
object ModuleBuilder : Hasher {
    /**
     * Cache key for isInstantApp2, compared by identity with the caller's application context.
     */
    var appContext: Context? = null
    var instantAppCache: Boolean? = null
    var graphicsObject: f2_2? = null
    var graphicsValue: y0_2? = null
    var sharedObject: c0.a_2? = null

    /**
     * Each multiplier is used in both the block loop and the tail step, in opposite order for the
     * two lanes.
     */
    private const val MIX_MULTIPLIER_1 = -8663945395140668459L
    private const val MIX_MULTIPLIER_2 = 5545529020109919103L

    /**
     * Returns a new array two longer with first and second placed at index, e.g. [a,b,c] at index
     * 1 with x,y gives [a,x,y,b,c]; index must lie in 0..size or copyInto throws.
     */
    fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
        val result: Array<Any?> = arrayOfNulls(array.size + 2)
        array.copyInto(
            destination = result,
            endIndex = index
        )
        array.copyInto(
            destination = result,
            destinationOffset = index + 2,
            startIndex = index,
            endIndex = array.size
        )
        result[index] = first
        result[index + 1] = second
        return result
    }

    /**
     * Returns a copy without the element at index, e.g. [a,b,c] at 1 gives [a,c]; an empty array
     * fails at arrayOfNulls with a negative size.
     */
    fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
        val result: Array<Any?> = arrayOfNulls(array.size - 1)
        array.copyInto(
            destination = result,
            endIndex = index
        )
        array.copyInto(
            destination = result,
            destinationOffset = index,
            startIndex = index + 1,
            endIndex = array.size
        )
        return result
    }

    /**
     * Drops the two elements starting at index, e.g. [a,b,c,d] at 1 gives [a,d]; index + 2 must
     * not exceed size.
     */
    fun removePairAt(index: Int, array: Array<Any?>): Array<Any?> {
        val result: Array<Any?> = arrayOfNulls(array.size - 2)
        array.copyInto(
            destination = result,
            endIndex = index
        )
        array.copyInto(
            destination = result,
            destinationOffset = index,
            startIndex = index + 2,
            endIndex = array.size
        )
        return result
    }


    /**
     * Runs [collectAction] with [value] inside [context] without dispatching,
     * restoring the previous thread context afterwards.
     */
    suspend fun <V, T> collectInContext(
        context: CoroutineContext,
        value: V,
        countOrElement: Any?,
        collectAction: suspend (V) -> T
    ): T = suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldValue = updateThreadContext(context, countOrElement)
        // The action starts in this frame; if it suspends, the call returns COROUTINE_SUSPENDED,
        // and the finally block still runs, so the thread context is restored before control
        // leaves here, whether the action returns, suspends or throws.
        try {
            collectAction.startCoroutineUninterceptedOrReturn(
                value,
                kotlinx.coroutines.flow.internal.p_2(continuation, context)
            )
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }

    /**
     * Recursively resolves [sourceType], recording visited type constructors in [scope].
     * Returns null when a constructor is met again or a nested resolution fails.
     */
    fun findSuperTypeRecursive(
        sourceType: f_2,
        scope: HashSet<q0_2>
    ): f_2? {
        val typeSystem = l_2.a
        val constructor = typeSystem.o0(sourceType)
        // scope keeps every constructor met along the chain; a repeat yields null, so a cyclic
        // chain ends instead of recursing forever.
        if (!scope.add(constructor)) return null

        val typeParameter = b_2.a_2.w(constructor)
        val expanded: f_2
        if (typeParameter != null) {
            val upperBound = b_2.a_2.t(typeParameter)
            // A null from any deeper level passes straight up, so one failure makes the whole walk
            // return null.
            expanded = findSuperTypeRecursive(upperBound, scope) ?: return null
            val upperBoundQualifies = b_2.a_2.J(typeSystem.o0(upperBound)) ||
                (upperBound is g_2 && b_2.a_2.P(upperBound))
            if (expanded is g_2 && b_2.a_2.P(expanded) && b_2.a_2.O(sourceType) && upperBoundQualifies) {
                return typeSystem.q0(upperBound)
            }
            if (b_2.a_2.O(expanded) || !typeSystem.p0(sourceType)) {
                return expanded
            }
        } else {
            // Without a type parameter, a constructor for which J is false ends the walk with the
            // input type unchanged.
            if (!b_2.a_2.J(constructor)) return sourceType
            val underlyingType = b_2.a_2.x(sourceType) ?: return null
            expanded = findSuperTypeRecursive(underlyingType, scope) ?: return null
            if (!b_2.a_2.O(sourceType)) return expanded
            if (b_2.a_2.O(expanded) || expanded is g_2 && b_2.a_2.P(expanded)) return sourceType
        }
        // Reached when neither branch returned early; the expanded result is passed through q0
        // before returning.
        return typeSystem.q0(expanded)
    }

    // MurmurHash3 x64 128-bit with seed 0; the string's char count is used as the length.
    override fun hashString(string: String): String {
        val input =
            string
                .toByteArray(
                    charset = Charsets.UTF_8
                )
        val inputLength = string.length

        val byteBuffer = ByteBuffer.wrap(input)
            .order(
                ByteOrder.LITTLE_ENDIAN
            )

        var h1 = 0L
        var h2 = 0L

        // Consumes whole 16-byte blocks as two little-endian longs; a 20-byte input runs once and
        // leaves 4 bytes.
        while (byteBuffer.remaining() >= 16) {
            var k1 = byteBuffer.getLong()
            var k2 = byteBuffer.getLong()

            k1 *= MIX_MULTIPLIER_1
            k1 = k1.rotateLeft(31)
            k1 *= MIX_MULTIPLIER_2
            h1 = h1 xor k1

            h1 = h1.rotateLeft(27)
            h1 = h1 + h2
            h1 = h1 * 5 + 0x52dce729

            k2 *= MIX_MULTIPLIER_2
            k2 = k2.rotateLeft(33)
            k2 *= MIX_MULTIPLIER_1
            h2 = h2 xor k2

            h2 = h2.rotateLeft(31)
            h2 = h2 + h1
            h2 = h2 * 5 + 0x38495ab5
        }

        // Moves the tail bytes to index 0 so the absolute reads below and the following getLong
        // start at the tail.
        byteBuffer.compact().flip()

        // k2 receives tail bytes 0..7 and is mixed into h1; k1 receives bytes 8..15 and goes into
        // h2.
        if (byteBuffer.remaining() > 0) {
            var k1 = 0L
            var k2 = 0L
            val remaining = byteBuffer.remaining()
            if (remaining < Long.SIZE_BYTES) {
                for (i in 0 until remaining)
                    k2 = k2 xor (byteBuffer[i].toLong().and(0xFF) shl (Byte.SIZE_BITS * i))
            } else if (remaining == Long.SIZE_BYTES) {
                // Exactly eight tail bytes fill k2 in one little-endian read, leaving k1 zero.
                k2 = byteBuffer.getLong()
            } else if (remaining < 2 * Long.SIZE_BYTES) {
                for (i in Long.SIZE_BYTES until remaining)
                    k1 = k1 xor (byteBuffer[i].toLong().and(0xFF) shl (Byte.SIZE_BITS * (i - Long.SIZE_BYTES)))
                // For 9 to 15 tail bytes, the relative getLong reads bytes 0..7, since the
                // absolute loop above did not move the position.
                k2 = byteBuffer.getLong()
            } else {
                // The block loop leaves fewer than 16 bytes, so this branch is not reached.
                throw AssertionError("Code should not reach here!")
            }

            k2 *= MIX_MULTIPLIER_1
            k2 = k2.rotateLeft(31)
            k2 *= MIX_MULTIPLIER_2
            h1 = h1 xor k2

            k1 *= MIX_MULTIPLIER_2
            k1 = k1.rotateLeft(33)
            k1 *= MIX_MULTIPLIER_1
            h2 = h2 xor k1
        }

        h1 = h1 xor inputLength.toLong()
        h2 = h2 xor inputLength.toLong()

        h1 += h2
        h2 += h1

        h1 = h1.fMix()
        h2 = h2.fMix()

        h1 += h2
        h2 += h1

        // toHexString drops leading zeros, so each half yields 1 to 16 digits and the result is
        // not fixed-width.
        return longArrayOf(h1, h2).joinToString(
            separator = "",
            transform = java.lang.Long::toHexString
        )
    }

    /**
     * Final avalanche step, three rounds of xor-shift by 33, with a multiply after the first two.
     */
    private fun Long.fMix(): Long {
        var k = this
        k = (k xor (k ushr 33)) * -49064778989728563L
        k = (k xor (k ushr 33)) * -4265267296055464877L
        return k xor (k ushr 33)
    }

    /**
     * The subject is a fixed string, so the OPEN_RELATIONSHIP branch is the one taken.
     */
    fun getBuildFlavor(): BuildFlavor = when ("openrelationship") {
        "soltalia" -> BuildFlavor.GROUP_FUN
        "openrelationship" -> BuildFlavor.OPEN_RELATIONSHIP
        else -> error("Unknown distribution: openrelationship")
    }

    /**
     * Returns the 5-bit field at shift, e.g. value 0b11100000 with shift 5 gives 7.
     */
    fun extractBitField(value: Int, shift: Int): Int {
        return (value shr shift) and 31
    }

    @Synchronized
    fun isInstantApp2(context: Context): Boolean {

        val applicationContext: Context = context.applicationContext
        val appContext = appContext
        val instantAppCache = instantAppCache

        if (appContext == null || instantAppCache == null || appContext !== applicationContext) {
            // Clearing first means a throw during the check below leaves the cache empty, so the
            // next call retries.
            ModuleBuilder.instantAppCache = null
            // When oc.g_2.a() is true the package manager answers; otherwise the result depends
            // only on whether the class loads.
            val isInstantApp = if (oc.g_2.a())
                applicationContext.packageManager.isInstantApp
            else
                try {
                    context.classLoader
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                        .let {
                            // Any other Throwable from loadClass propagates and nothing is cached.
                            true
                        }
                } catch (e: ClassNotFoundException) {
                    false
                }
            ModuleBuilder.instantAppCache = isInstantApp
            ModuleBuilder.appContext = applicationContext

            return isInstantApp
        }
        return instantAppCache
    }

    /**
     * Builds nm.a_2 with false, runs moduleDeclaration with it as receiver, and returns that same
     * instance.
     */
    fun createModuleDefinition(
        moduleDeclaration: nm.a_2.() -> Unit
    ) = nm.a_2(false).also(moduleDeclaration)

    fun NavController.navigateIfDifferent(
        action: NavDirections
    ) {
        // A null current destination gives null, which differs from any id, so the call falls
        // through to navigateToAction.
        if (this.currentDestination?.id != action.actionId)
            navigateToAction(action)
    }

    fun NavController.navigateToAction(
        action: NavDirections
    ) {
        // Navigates only when the current destination declares this action, so an action missing
        // from the current destination is skipped rather than passed to navigate.
        if (this.currentDestination?.getAction(action.actionId) != null)
            this.navigate(
                action.actionId,
                action.arguments,
                null
            )
    }

    private fun LongArray.joinToString(
        separator: CharSequence,
        transform: (Long) -> String
    ): String {
        return joinTo(
            StringBuilder(),
            separator = separator,
            transform = transform
        ).toString()
    }

    /**
     * True only when the call returns normally; any exception is caught by runCatching and gives
     * false.
     */
    fun hasLoginDestination(navController: NavController) = kotlin.runCatching {
        navController.f(R.id.loginFragment)
    }.isSuccess

    /**
     * Gives a sign then eight lowercase hex digits, e.g. -26 gives "-0000001a" and 255 gives
     * "+000000ff".
     */
    fun intToSignedHex(i: Int): String {
        var value = i
        val chars = CharArray(9)
        if (value < 0) {
            chars[0] = '-'
            value = -value
        } else {
            chars[0] = '+'
        }
        for (k in 0 until 8) {
            chars[8 - k] = Character.forDigit(value and 15, 16)
            value = value shr 4
        }
        return String(chars)
    }

    /**
     * Writes only the low 16 bits as four digits, e.g. 0x12345 gives "2345".
     */
    fun shortToHex(s: Int): String {
        var value = s.toInt()
        val chars = CharArray(4)
        for (k in 0 until 4) {
            chars[3 - k] = Character.forDigit(value and 15, 16, )
            value = value shr 4
        }
        return String(chars)
    }

    /**
     * Writes the low 8 bits as two digits, e.g. 0x1AB gives "ab" and 255 gives "ff".
     */
    fun byteToHex(b: Int): String {
        var value = b.toInt()
        return CharArray(2).let<CharArray, String> { data ->
            var index = 0
            while (index < 2) {
                data[1 - index] = Character.forDigit(value and 15, 16)
                value = value shr 4
                index++
            }
            return@let String(data)
        }
    }

    /**
     * Takes 16 nibbles, so negative values print in two's complement, e.g. -1 gives sixteen "f".
     */
    fun longToHex(l: Long): String {
        var value = l
        val chars = CharArray(16)
        for (k in 0 until 16) {
            chars[15 - k] = Character.forDigit(value.toInt() and 15, 16)
            value = value shr 4
        }
        return String(chars)
    }

    // Expands Android's row-major 3x3 matrix into a column-major 4x4 array.
    fun getMatrix4x4Values(matrix: Matrix, values: FloatArray) {
        // values must hold at least 16 floats; getValues fills the first nine, which are saved
        // before being overwritten. A translate of (5, 7) gives [1,0,5,0,1,7,0,0,1], so values[12]
        // becomes 5 and values[13] becomes 7.
        matrix.getValues(values)
        val m00 = values[0]
        val m01 = values[1]
        val m02 = values[2]
        val m10 = values[3]
        val m11 = values[4]
        val m12 = values[5]
        val m20 = values[6]
        val m21 = values[7]
        val m22 = values[8]
        values[0] = m00
        values[1] = m10
        values[2] = 0.0f
        values[3] = m20
        values[4] = m01
        values[5] = m11
        values[6] = 0.0f
        values[7] = m21
        values[8] = 0.0f
        values[9] = 0.0f
        values[10] = 1.0f
        values[11] = 0.0f
        values[12] = m02
        values[13] = m12
        values[14] = 0.0f
        values[15] = m22
    }

    /**
     * Accepts only arrays in which entries 2, 6, 8, 9, 11 and 14 are zero and entry 10 is one;
     * anything else throws before the matrix is changed.
     */
    fun setAffineValues(matrix: Matrix, values: FloatArray) {
        when {
            values[2] != 0.0f || values[6] != 0.0f -> {
                throw IllegalArgumentException("Android does not support arbitrary transforms")
            }
            values[10] != 1.0f -> {
                throw IllegalArgumentException("Android does not support arbitrary transforms")
            }
            values[14] != 0.0f -> {
                throw IllegalArgumentException("Android does not support arbitrary transforms")
            }
            values[9] != 0.0f || values[11] != 0.0f || values[8] != 0.0f -> {
                throw IllegalArgumentException("Android does not support arbitrary transforms")
            }

            else -> {
                // Packs the 2D part of the column-major 4x4 array into a row-major 3x3 matrix,
                // hands it to Android, then restores the first nine entries.
                val saved = values.copyOf(9)
                // Entries 12, 13 and 15 are not overwritten, so they can be read directly while
                // building the 3x3.
                values[0] = saved[0]
                values[1] = saved[4]
                values[2] = values[12]
                values[3] = saved[1]
                values[4] = saved[5]
                values[5] = values[13]
                values[6] = saved[3]
                values[7] = saved[7]
                values[8] = values[15]
                matrix.setValues(values)
                // Only the first nine entries were changed, so restoring them returns the caller's
                // array exactly as it came in.
                saved.copyInto(values)
            }
        }
    }
}
