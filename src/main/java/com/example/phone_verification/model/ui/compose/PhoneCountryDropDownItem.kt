/*
 * Draws one dropdown row for a country: a flag image found by drawable name, a spacer, the dial
 * code with a "+" in front and a color resource, and the country label. PhoneCountryItem first
 * derives dirty bits for data and modifier from changed and defaults. It skips the body when those
 * bits show nothing new and restartComposer.r() is true, and otherwise emits a row layout. The
 * flag's resource id is held through restartComposer.f() and A() and looked up again only when
 * needed. At the end it registers a lambda on the scope from restartComposer.Y() that calls
 * PhoneCountryItem again with the same arguments.
 */
package com.example.phone_verification.model.ui.compose

import android.content.Context
import androidx.compose.animation.v_2
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.j0_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.e_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.phone.PhoneVerificationNumberData
import soltalia.android.ui.compose.AppText
import kotlinx.coroutines.c0_2
import theme.AppDimens
import theme.AppTypography

/**
 * Bit 1 of defaults marks data's slot with 6 without checking it. Bit 2 replaces modifier with
 * g_2.a_2 and marks its slot with 0x30.
 */
fun PhoneCountryItem(
  data: PhoneVerificationNumberData,
  modifier: g_2,
  composer: e_2,
  changed: Int,
  defaults: Int,
) {
  val restartComposer: f_2 = composer.o(515805540)
  var dirty: Int
  if (defaults and 1 != 0) {
    dirty = changed or 6
  } else if (changed and 0b1110 == 0) {
    // Example: with changed 0 and defaults 0, data's slot becomes 4 or 2 from
    // restartComposer.F(data). The modifier slot below then becomes 32 or 16 from
    // restartComposer.F(modifier).
    dirty = (if (restartComposer.F(data)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  val modifierDefault = defaults and 2
  var actualModifier = modifier
  if (modifierDefault != 0) {
    dirty = dirty or 0x30
  } else if (changed and 0x70 == 0) {
    dirty = dirty or (if (restartComposer.F(modifier)) 32 else 16)
  }
  // The body is skipped only when dirty and 0x5b equals 18, that is data slot 2 and modifier slot
  // 16, and r() is true. For example, 0x12 can skip, but 0x14 masks to 16 and is drawn.
  if (dirty and 0x5b == 18 && restartComposer.r()) {
    restartComposer.v()
  } else {
    val companion = g_2.a_2
    if (modifierDefault != 0) {
      actualModifier = companion
    }
    val context = restartComposer.H(AndroidCompositionLocals_androidKt.b) as Context
    // The flag drawable is looked up by name and remembered per name
    val icon: String = data.countryFlagPrefix + data.iso2CountryCode
    restartComposer.e(1157296644)
    val iconChanged = restartComposer.F(icon)
    var imageId = restartComposer.f()
    // The id is looked up again when restartComposer.F(icon) is true or when the stored value is
    // still e_2.a_2.a. getIdentifier returns 0 when no drawable has that name.
    if (iconChanged || imageId === e_2.a_2.a) {
      imageId = context.resources.getIdentifier(icon, "drawable", context.packageName)
      restartComposer.A(imageId)
    }
    restartComposer.U(false)
    // The stored value comes back untyped, so it is cast through Number to get an Int.
    val resId = (imageId as Number).toInt()
    // Row: flag, spacer, dial code and country name
    val rowAlignVertical = b_2.a_2.k
    val rowArrangementSpaceHorizontal = c_2.e
    restartComposer.e(693286680)
    val measurePolicy: x_2 = g0_2.a(rowArrangementSpaceHorizontal, rowAlignVertical, restartComposer)
    restartComposer.e(-1323940314)
    val compositeKeyHash = restartComposer.P
    val localMap: f1_2 = restartComposer.P()
    val factory = ComposeUiNode.Companion.b
    val materialized: ComposableLambdaImpl = LayoutKt.b(actualModifier)
    // For any dirty value, the masked term ends up in bits 13 to 15 after shl 9. The 0x1c00 mask
    // clears those bits, so layoutFlags is always 6, and (6 shr 3) and 0x70 below gives 0.
    val layoutFlags = (((((dirty shr 3) and 0xe) or 0x1b0) shl 3) and 0x70) shl 9 and 0x1c00 or 6
    if (restartComposer.a !is androidx.compose.runtime.c_2) {
      xe.b_2.d()
    }
    restartComposer.q()
    if (restartComposer.O) {
      restartComposer.t(factory)
    } else {
      restartComposer.y()
    }
    Updater.b(restartComposer, measurePolicy, ComposeUiNode.Companion.f)
    Updater.b(restartComposer, localMap, ComposeUiNode.Companion.e)
    val setCompositeKeyHash = ComposeUiNode.Companion.i
    // The key hash is written only on the t(factory) path or when restartComposer.f() differs from
    // compositeKeyHash.
    if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
      androidx.compose.animation.c_2.b(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
    }
    androidx.compose.animation.d_2.a((layoutFlags shr 3) and 0x70, materialized, t1_2<ComposeUiNode>(restartComposer), restartComposer, 2058660585)
    ImageKt.a(m0.d_2.a(resId, restartComposer), null, null, null, null, 0.0f, null, restartComposer, 56, 124)
    v_2.c(j0_2.o(companion, AppDimens.itemSpacing), restartComposer)
    val codeModifier = j0_2.o(companion, 50f)
    // nationalCode is shown after a literal "+", so a value of 1 becomes "+1".
    val countryCode = "+" + data.nationalCode
    val textStyle = AppTypography.body
    AppText(
      codeModifier,
      countryCode,
      m0.b_2.a(com.openrelationship.main.R.color.phoneVerificationDropDownMenuCountryCode, restartComposer),
      textStyle,
      true,
      0, 0, restartComposer, 24582, 96)
    // The label uses the same body style as the dial code, but passes 0L for color and 100 instead
    // of 96 as its last argument.
    AppText(companion, data.countryLabel, 0L, textStyle, true, 0, 0, restartComposer, 24582, 100)
    androidx.compose.foundation.text.b_2.c(restartComposer, false, true, false, false)
  }
  // Y() may return null, and in that case no restart lambda is registered.
  val scope: m1_2? = restartComposer.Y()
  if (scope != null) {
    // Recompose with the same arguments
    scope.d = { nextComposer: e_2, _: Int ->
      PhoneCountryItem(data, actualModifier, nextComposer, c0_2.f(changed or 1), defaults)
    }
  }
}
