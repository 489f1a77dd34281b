/*
 * Holds one shared composable lambda that draws a single country entry by passing its data to
 * PhoneCountryItem with the g_2.a_2 modifier, or skips that call when the dirty bits and
 * composer.r() allow it.
 */
package com.example.phone_verification.model.ui

import androidx.compose.runtime.e_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.g_2
import app.phone.PhoneVerificationNumberData
import com.example.phone_verification.model.ui.compose.PhoneCountryItem

object ComposableSingletons {
  // Dropdown content that renders a single country entry
  @JvmField
  val countryItemContent: ComposableLambdaImpl = ComposableLambdaImpl(
      -479009468,
      { phoneNumberData: PhoneVerificationNumberData, composer: e_2, changed: Int ->
        var dirty = changed
        // When bits 0b1110 of changed are all zero, they are filled in from
        // composer.F(phoneNumberData), with 4 for a true result and 2 for a false one.
        if (dirty and 0b1110 == 0) {
          dirty = dirty or (if (composer.F(phoneNumberData)) 4 else 2)
        }
        // Skipping needs the masked bits to be exactly 18 (0b0010010): data bits 2 plus bit 16
        // from changed. For example, dirty 4 gives 4 and 0x5b = 4, so the item is drawn.
        if (dirty and 0x5b == 18 && composer.r()) {
          composer.v()
        } else {
          // Only the data bits are forwarded, and 0x30 fills the modifier slot, so
          // PhoneCountryItem does not run its own modifier check.
          PhoneCountryItem(phoneNumberData, g_2.a_2, composer, dirty and 0b1110 or 0x30, 0)
        }
      },
      false
      )
}
