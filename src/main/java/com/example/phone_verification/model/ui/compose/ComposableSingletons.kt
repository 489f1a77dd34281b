/*
 * Holds one shared composable lambda that emits a full-size box with its content centered,
 * containing the text "0" drawn by AppText with AppTypography.body. The body opens keyed groups
 * through composer.e. It then emits a node, either from the ComposeUiNode factory or through
 * composer.y(), and writes the measure policy, the composition locals and the composite key hash
 * onto it with Updater.b. Finally it runs the materialized modifier content and the text, and ends
 * with f_2.f(composer).
 */
package com.example.phone_verification.model.ui.compose

import ag.f_2
import androidx.compose.animation.u_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.j0_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.c_2
import androidx.compose.runtime.e_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.t1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.d_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.node.ComposeUiNode
import soltalia.android.ui.compose.AppText
import theme.AppTypography

object ComposableSingletons {
  // Centered, half-transparent "0" shown in an empty code cell
  @JvmField
  val otpDigitPlaceholder: ComposableLambdaImpl = ComposableLambdaImpl(-367468923, { composer: e_2, changed: Int ->
    if (changed and 0b1011 == 0b0010 && composer.r()) {
      composer.v()
    } else {
      val companion = g_2.a_2
      val fillMaxSize: FillElement = j0_2.c
      val center: d_2 = b_2.a_2.e
      composer.e(733328855)
      // The box measure policy is built from the center alignment, so the "0" sits in the middle
      // of the filled space.
      val measurePolicy: x_2 = BoxKt.c(center, false, composer)
      composer.e(-1323940314)
      val compositeKeyHash = composer.B()
      val localMap: f1_2 = composer.x()
      val factory = ComposeUiNode.Companion.b
      val materialized: ComposableLambdaImpl = LayoutKt.b(fillMaxSize)
      if (composer.s() !is c_2) {
        xe.b_2.d()
      }
      composer.q()
      // composer.l() selects between composer.t(factory) and composer.y(). The same check also
      // forces the hash write below.
      if (composer.l()) {
        composer.t(factory)
      } else {
        composer.y()
      }
      Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
      Updater.b(composer, localMap, ComposeUiNode.Companion.e)
      val setCompositeKeyHash = ComposeUiNode.Companion.i
      // The key hash is written only when composer.l() is true or when composer.f() differs from
      // the hash read at the start, so an unchanged hash is not written again.
      if (composer.l() || composer.f() != compositeKeyHash) {
        u_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      // The materialized modifier content receives 0, a t1_2 that wraps the composer, and the key
      // 2058660585.
      androidx.collection.d_2.b(0, materialized, t1_2<ComposeUiNode>(composer), composer, 2058660585)
      AppText(h0.d_2.e(companion, 0.5f), "0", 0L, AppTypography.body, false, 0, 0, composer, 54, 116)
      f_2.f(composer)
    }
  }, false
      )
}
