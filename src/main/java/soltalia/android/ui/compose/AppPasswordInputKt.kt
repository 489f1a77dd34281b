/*
 * Defines three composables for a password form: an error message, the input field and a faded
 * hint, which forward to AppText or AppBasicInput. Each one packs change flags into changed, three
 * bits per parameter, with parameter k in bits 3k+1 to 3k+3 and bit 0 on its own. The two
 * functions that take changed1 use one bit there per parameter to mark it as not supplied. When
 * every slot reads as unchanged the body is skipped. Otherwise defaults are filled and the flags
 * are re-packed for the callee. When restartGroup.Y() returns non-null, its d gets a lambda that
 * calls the same function again.
 */
package soltalia.android.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.text.q_2
import androidx.compose.foundation.text.r_2
import androidx.compose.runtime.e_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.m1_2
import androidx.compose.ui.g_2
import androidx.compose.ui.text.v_2
import com.openrelationship.main.R
import kotlinx.coroutines.c0_2
import theme.appFontFamily

/**
 * Shows text in R.color.sign_up_error through AppText. All three values must be supplied, since
 * there is no changed1 mask and no defaults.
 */
fun DefaultErrorMessage(modifier: g_2, text: String, style: v_2, composer: e_2?, changed: Int) {
    val restartGroup: f_2 = composer!!.o(1004765965)
    var effectiveChanged: Int
    // A slot is filled only when the caller left it at 0: restartGroup.F(modifier) true gives 4,
    // false gives 2. The same pattern repeats for text with 32/16 and style with 256/128.
    if (changed and 14 == 0) {
        effectiveChanged = (if (restartGroup.F(modifier)) 4 else 2) or changed
    } else {
        effectiveChanged = changed
    }
    if (changed and 112 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(text)) 32 else 16)
    }
    if (changed and 896 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(style)) 256 else 128)
    }
    // 731 keeps bit 0 plus the low and high bit of each slot, and 146 is 2+16+128. So the body is
    // skipped only when bit 0 is clear, all three slots read 2 (F returned false for each) and
    // restartGroup.r() is true.
    if (effectiveChanged and 731 == 146 && restartGroup.r()) {
        restartGroup.v()
    } else {
        // Re-packs for AppText, whose color sits at position 2. Modifier and text keep slots 0 and
        // 1, and style moves from 896 to 7168 by shl 3. 112 flags positions 4 to 6, the ones given
        // literal false, 0 and 0.
        AppText(modifier, text, m0.b_2.a(R.color.sign_up_error, restartGroup), style, false, 0, 0, restartGroup,
            effectiveChanged and 14 or (effectiveChanged and 112) or (effectiveChanged shl 3 and 7168), 112)
    }
    val endRestartGroup: m1_2? = restartGroup.Y()
    if (endRestartGroup != null) {
        // The lambda passes the same arguments and changed or 1, run through c0_2.f.
        endRestartGroup.d = { composer1: e_2?, _: Int ->
            DefaultErrorMessage(modifier, text, style, composer1, c0_2.f(changed or 1))
            Unit
        }
    }
}

/**
 * Ten parameters fill the ten slots of changed; onValueChange is slot 9, bits 28 to 30, with
 * 268435456 or 536870912. changed1 bits 0 to 9 mark each parameter as not supplied.
 */
fun PasswordTextInputField(modifier: g_2, errorText: String, text: String, textStyle: v_2?, hintTextStyle: v_2?, @StringRes hintId: Int, keyboardOptions: r_2?, keyboardActions: q_2?, cursorColor: Long, onValueChange: (String) -> Unit, composer: e_2?, changed: Int, changed1: Int) {
    var textStyle = textStyle
    var hintTextStyle = hintTextStyle
    var keyboardOptions = keyboardOptions
    var keyboardActions = keyboardActions
    var cursorColor = cursorColor
    val restartGroup: f_2 = composer!!.o(-200775286)
    var effectiveChanged: Int
    // A not-supplied parameter gets both low bits of its slot (6 here, 48 and 384 below), which
    // still passes the skip test: 6 and the slot's mask part 10 gives 2.
    if (changed1 and 1 != 0) {
        effectiveChanged = changed or 6
    } else if (changed and 14 == 0) {
        effectiveChanged = (if (restartGroup.F(modifier)) 4 else 2) or changed
    } else {
        effectiveChanged = changed
    }
    if (changed1 and 2 != 0) {
        effectiveChanged = effectiveChanged or 48
    } else if (changed and 112 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(errorText)) 32 else 16)
    }
    if (changed1 and 4 != 0) {
        effectiveChanged = effectiveChanged or 384
    } else if (changed and 896 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(text)) 256 else 128)
    }
    if (changed and 7168 == 0) {
        // textStyle, hintTextStyle and cursorColor have no "or 6" branch. When their changed1 bit
        // is set, the slot gets the lower value (1024, 8192, 33554432) without calling F or i.
        effectiveChanged = effectiveChanged or (if (changed1 and 8 == 0 && restartGroup.F(textStyle)) 2048 else 1024)
    }
    if (changed and 57344 == 0) {
        effectiveChanged = effectiveChanged or (if (changed1 and 16 == 0 && restartGroup.F(hintTextStyle)) 16384 else 8192)
    }
    if (changed1 and 32 != 0) {
        effectiveChanged = effectiveChanged or 196608
    } else if (changed and 458752 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.h(hintId)) 131072 else 65536)
    }
    val keyboardOptionsDefault = changed1 and 64
    if (keyboardOptionsDefault != 0) {
        effectiveChanged = effectiveChanged or 1572864
    } else if (changed and 3670016 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(keyboardOptions)) 1048576 else 524288)
    }
    val keyboardActionsDefault = changed1 and 128
    if (keyboardActionsDefault != 0) {
        effectiveChanged = effectiveChanged or 12582912
    } else if (changed and 29360128 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(keyboardActions)) 8388608 else 4194304)
    }
    if (changed and 234881024 == 0) {
        effectiveChanged = effectiveChanged or (if (changed1 and 256 == 0 && restartGroup.i(cursorColor)) 67108864 else 33554432)
    }
    if (changed1 and 512 != 0) {
        effectiveChanged = effectiveChanged or 805306368
    } else if (changed and 1879048192 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.k(onValueChange)) 536870912 else 268435456)
    }
    // 306783378 is 0x12492492, which is 2 in every slot. The body is skipped only when all ten
    // slots read raw 2 or 6, bit 0 is clear and restartGroup.r() is true.
    if (effectiveChanged and 1533916891 == 306783378 && restartGroup.r()) {
        restartGroup.v()
    } else {
        restartGroup.q0()
        // When bit 0 is set and c0() is false, parameters are kept as received and no default is
        // recomputed. Only the slots of defaulted textStyle, hintTextStyle and cursorColor are
        // zeroed (-7169 is the complement of 7168, and likewise for the others), so the callee
        // gets 0 there.
        if (changed and 1 != 0 && !restartGroup.c0()) {
            restartGroup.v()
            if (changed1 and 8 != 0) {
                effectiveChanged = effectiveChanged and -7169
            }
            if (changed1 and 16 != 0) {
                effectiveChanged = effectiveChanged and -57345
            }
            if (changed1 and 256 != 0) {
                effectiveChanged = effectiveChanged and -234881025
            }
        } else {
            // Default values for parameters that were not supplied
            if (changed1 and 8 != 0) {
                // textStyle and hintTextStyle both get the same default style built on
                // appFontFamily.
                textStyle = v_2.a(5, 16744447, 0L, 0L, 0L, 0L, null, null, appFontFamily, null, null, null, null)
                effectiveChanged = effectiveChanged and -7169
            }
            if (changed1 and 16 != 0) {
                hintTextStyle = v_2.a(5, 16744447, 0L, 0L, 0L, 0L, null, null, appFontFamily, null, null, null, null)
                effectiveChanged = effectiveChanged and -57345
            }
            if (keyboardOptionsDefault != 0) {
                keyboardOptions = r_2(7, 0, 27)
            }
            if (keyboardActionsDefault != 0) {
                keyboardActions = q_2.g
            }
            if (changed1 and 256 != 0) {
                cursorColor = m0.b_2.a(R.color.black4, restartGroup)
                effectiveChanged = effectiveChanged and -234881025
            }
        }
        restartGroup.V()
        // Remembered wrapper around onValueChange, recreated only when the callback changes
        restartGroup.e(1157296644)
        val invalid = restartGroup.F(onValueChange)
        var value: Any? = restartGroup.f()
        // A new wrapper is built when F reports onValueChange as different, or when f() returns
        // the e_2.a_2.a marker. Otherwise the object from f() is reused.
        if (invalid || value === e_2.a_2.a) {
            value = { newText: String -> onValueChange(newText) }
            restartGroup.A(value)
        }
        restartGroup.U(false)
        @Suppress("UNCHECKED_CAST")
        val valueChangeHandler = value as (String) -> Unit
        // shr 9 moves keyboardOptions (slot 6, 3670016) to 7168 and keyboardActions (slot 7) to
        // 57344, the callee's positions 3 and 4. text and errorText swap slots 1 and 2 by shr 3
        // and shl 3, and hintId stays in 458752. In the second int, textStyle, hintTextStyle and
        // cursorColor land in slots 0, 1 and 2. 17344 sets bits 6 to 9 and 14, the positions given
        // literal false, false, 0L, 0L and null.
        val shifted = effectiveChanged shr 9
        AppBasicInput(modifier, text, errorText, keyboardOptions, keyboardActions, hintId, false, false, 0L, 0L, textStyle, hintTextStyle, cursorColor, valueChangeHandler, null, restartGroup,
            effectiveChanged and 14 or (effectiveChanged shr 3 and 112) or (effectiveChanged shl 3 and 896) or (shifted and 7168) or (57344 and shifted) or (458752 and effectiveChanged),
            shifted and 14 or (shifted and 112) or (effectiveChanged shr 18 and 896), 17344)
    }
    val endRestartGroup: m1_2? = restartGroup.Y()
    if (endRestartGroup != null) {
        // Kotlin lambdas capture the reassigned vars, so the call passes the filled-in defaults
        // together with changed or 1 and the original changed1.
        endRestartGroup.d = { composer1: e_2?, _: Int ->
            PasswordTextInputField(modifier, errorText, text, textStyle, hintTextStyle, hintId, keyboardOptions, keyboardActions, cursorColor, onValueChange, composer1, c0_2.f(changed or 1), changed1)
            Unit
        }
    }
}

/**
 * Passes text to AppText with h0.d_2.e(modifier, alpha) in place of modifier and 1 at position 5.
 * color defaults to R.color.text_color_primary and alpha to 0.5f.
 */
fun DefaultHint(modifier: g_2, text: String, textStyle: v_2, color: Long, alpha: Float, composer: e_2?, changed: Int, changed1: Int) {
    var color = color
    var alpha = alpha
    val restartGroup: f_2 = composer!!.o(-1354205092)
    var effectiveChanged: Int
    if (changed1 and 1 != 0) {
        effectiveChanged = changed or 6
    } else if (changed and 14 == 0) {
        effectiveChanged = (if (restartGroup.F(modifier)) 4 else 2) or changed
    } else {
        effectiveChanged = changed
    }
    if (changed1 and 2 != 0) {
        effectiveChanged = effectiveChanged or 48
    } else if (changed and 112 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(text)) 32 else 16)
    }
    if (changed1 and 4 != 0) {
        effectiveChanged = effectiveChanged or 384
    } else if (changed and 896 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(textStyle)) 256 else 128)
    }
    if (changed and 7168 == 0) {
        effectiveChanged = effectiveChanged or (if (changed1 and 8 == 0 && restartGroup.i(color)) 2048 else 1024)
    }
    val alphaDefault = changed1 and 16
    if (alphaDefault != 0) {
        effectiveChanged = effectiveChanged or 24576
    } else if (changed and 57344 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.g(alpha)) 16384 else 8192)
    }
    // 46811 and 9362 are the five-slot forms of the skip masks: every slot must read raw 2 or 6
    // and bit 0 must be clear.
    if (effectiveChanged and 46811 == 9362 && restartGroup.r()) {
        restartGroup.v()
    } else {
        restartGroup.q0()
        // On this path color and alpha stay as received; only a defaulted color slot is cleared.
        if (changed and 1 != 0 && !restartGroup.c0()) {
            restartGroup.v()
            if (changed1 and 8 != 0) {
                effectiveChanged = effectiveChanged and -7169
            }
        } else {
            if (changed1 and 8 != 0) {
                color = m0.b_2.a(R.color.text_color_primary, restartGroup)
                effectiveChanged = effectiveChanged and -7169
            }
            if (alphaDefault != 0) {
                alpha = 0.5f
            }
        }
        restartGroup.V()
        // modifier's slot is not forwarded, because a new modifier is built here. color moves from
        // slot 3 to 2 (shr 3) and textStyle from 2 to 3 (shl 3). 196608 sets both low bits of slot
        // 5 for the literal 1, and 80 flags positions 4 and 6.
        AppText(h0.d_2.e(modifier, alpha), text, color, textStyle, false, 1, 0, restartGroup,
            196608 or (effectiveChanged and 112) or (effectiveChanged shr 3 and 896) or (effectiveChanged shl 3 and 7168), 80)
    }
    val endRestartGroup: m1_2? = restartGroup.Y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { composer1: e_2?, _: Int ->
            DefaultHint(modifier, text, textStyle, color, alpha, composer1, c0_2.f(changed or 1), changed1)
            Unit
        }
    }
}
