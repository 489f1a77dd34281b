/*
 * Builds a selectable row holding a title from a string resource, followed by a switch. AppSwitch
 * fills defaults for modifier, textStyle and colors and tests the packed change flags to decide
 * whether to skip. It then emits the row node directly, writing measure policy, local map and key
 * hash before the content runs. The title goes through AppText and the switch through SwitchKt.a,
 * both fed flags re-packed from AppSwitch's own.
 */
package soltalia.android.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.j0_2
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.e0_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.e_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.i_2
import androidx.compose.ui.text.v_2
import com.openrelationship.main.R
import kotlinx.coroutines.c0_2
import theme.defaultTextStyle

/**
 * Six parameters use slots 0 to 5 of changed, and changed1 bits 0 to 5 mark each one as not
 * supplied.
 */
fun AppSwitch(modifier: g_2?, checked: Boolean, onCheckedChange: (Boolean) -> Unit, @StringRes title: Int, textStyle: v_2?, colors: e0_2?, composer: e_2?, changed: Int, changed1: Int) {
    var modifier = modifier
    var textStyle = textStyle
    var colors = colors
    val restartGroup: f_2 = composer!!.o(1508500114)
    val modifierDefault = changed1 and 1
    var effectiveChanged: Int
    if (modifierDefault != 0) {
        effectiveChanged = changed or 6
    } else if (changed and 14 == 0) {
        effectiveChanged = (if (restartGroup.F(modifier)) 4 else 2) or changed
    } else {
        effectiveChanged = changed
    }
    if (changed1 and 2 != 0) {
        effectiveChanged = effectiveChanged or 48
    } else if (changed and 112 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.c(checked)) 32 else 16)
    }
    if (changed1 and 4 != 0) {
        effectiveChanged = effectiveChanged or 384
    } else if (changed and 896 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.k(onCheckedChange)) 256 else 128)
    }
    if (changed1 and 8 != 0) {
        effectiveChanged = effectiveChanged or 3072
    } else if (changed and 7168 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.h(title)) 2048 else 1024)
    }
    val textStyleDefault = changed1 and 16
    if (textStyleDefault != 0) {
        effectiveChanged = effectiveChanged or 24576
    } else if (changed and 57344 == 0) {
        effectiveChanged = effectiveChanged or (if (restartGroup.F(textStyle)) 16384 else 8192)
    }
    // colors has no "or 6" branch. With changed1 bit 5 set, its slot gets 65536 without calling F
    // and is later cleared with -458753, the complement of 458752.
    if (changed and 458752 == 0) {
        effectiveChanged = effectiveChanged or (if (changed1 and 32 == 0 && restartGroup.F(colors)) 131072 else 65536)
    }
    // 374491 and 74898 are the six-slot skip masks: every slot must read raw 2 or 6, bit 0 must be
    // clear and restartGroup.r() must be true.
    if (effectiveChanged and 374491 == 74898 && restartGroup.r()) {
        restartGroup.v()
    } else {
        restartGroup.q0()
        // With bit 0 set and c0() false, modifier, textStyle and colors stay as received, so the
        // call from the lambda at the end keeps its captured values.
        if (changed and 1 != 0 && !restartGroup.c0()) {
            restartGroup.v()
            if (changed1 and 32 != 0) {
                effectiveChanged = effectiveChanged and -458753
            }
        } else {
            // Default values for parameters that were not supplied
            if (modifierDefault != 0) {
                modifier = g_2.a_2.b
            }
            if (textStyleDefault != 0) {
                textStyle = defaultTextStyle
            }
            if (changed1 and 32 != 0) {
                colors = androidx.compose.foundation.text.h_2.c(restartGroup)
                effectiveChanged = effectiveChanged and -458753
            }
        }
        restartGroup.V()
        // The whole row toggles the switch
        val rowModifier = androidx.compose.foundation.selection.a_2.b(j0_2.d(modifier, 1.0f), checked, i_2(2), onCheckedChange)
        val alignment: androidx.compose.ui.d_2.b_2 = androidx.compose.ui.b_2.a_2.k
        restartGroup.e(693286680)
        val measurePolicy: x_2 = g0_2.a(androidx.compose.foundation.layout.c_2.a, alignment, restartGroup)
        restartGroup.e(-1323940314)
        val compositeKeyHash: Int = restartGroup.P
        val localMap: f1_2 = restartGroup.P()
        val factory = ComposeUiNode.Companion.b
        val content: ComposableLambdaImpl = LayoutKt.b(rowModifier)
        // restartGroup.a must be a c_2; otherwise xe.b_2.d() runs and a NullPointerException is
        // thrown before any node is created.
        if (restartGroup.a !is androidx.compose.runtime.c_2) {
            xe.b_2.d()
            throw NullPointerException()
        }
        restartGroup.q()
        // restartGroup.O chooses between t(factory) and y(). Either way, the Updater.b calls that
        // follow write measurePolicy and localMap.
        if (restartGroup.O) {
            restartGroup.t(factory)
        } else {
            restartGroup.y()
        }
        Updater.b(restartGroup, measurePolicy, ComposeUiNode.Companion.f)
        Updater.b(restartGroup, localMap, ComposeUiNode.Companion.e)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        // The key hash is written when O is true or f() differs from compositeKeyHash.
        if (restartGroup.O || restartGroup.f() != compositeKeyHash) {
            androidx.compose.animation.c_2.b(compositeKeyHash, restartGroup, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.animation.d_2.a(0, content, t1_2(restartGroup), restartGroup, 2058660585)
        val titleText = androidx.compose.foundation.gestures.snapping.i_2.h(title, restartGroup)
        if (!(1.0f > 0.0)) {
            val message = androidx.compose.animation.core.d_2.a("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // Weight 1.0 with fill true gives the title the row width left over after the switch.
        val weightModifier = LayoutWeightElement(androidx.compose.animation.x_2.e(1.0f, Float.MAX_VALUE), true)
        val titleColor: Long = m0.b_2.a(R.color.text_color_on_background, restartGroup)
        // shr 3 moves textStyle from slot 4 (57344) to 7168, AppText's style position 3, and moves
        // checked from slot 1 to slot 0 for SwitchKt.a. colors stays in 458752 at the switch's
        // position 5. 48 covers the literal null at position 1, and 92 flags positions 2, 3, 4 and
        // 6.
        val shifted = effectiveChanged shr 3
        AppText(weightModifier, titleText, titleColor, textStyle, false, 1, 0, restartGroup, shifted and 7168 or 196608, 80)
        SwitchKt.a(checked, null, null, null, false, colors, null, restartGroup, shifted and 14 or 48 or (effectiveChanged and 458752), 92)
        androidx.compose.foundation.text.b_2.c(restartGroup, false, true, false, false)
    }
    val endRestartGroup: m1_2? = restartGroup.Y()
    if (endRestartGroup != null) {
        // The call passes the captured modifier, textStyle and colors, which by then hold any
        // defaults filled above.
        endRestartGroup.d = { composer1: e_2?, _: Int ->
            AppSwitch(modifier, checked, onCheckedChange, title, textStyle, colors, composer1, c0_2.f(changed or 1), changed1)
            Unit
        }
    }
}
