/*
 * Builds the phone verification screen's navigation arguments from a Bundle. A missing phoneNumber
 * becomes an empty string and a missing iso2 becomes "us". A key that is present but holds a null
 * string makes fromBundle throw IllegalArgumentException.
 */
package com.example.phone_verification.model.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker

/**
 * The constructor defaults are the same values fromBundle uses when a key is missing.
 */
public data class PhoneVerificationFragmentArgs(
  public val phoneNumber: String = "",
  public val iso2: String = "us",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PhoneVerificationFragmentArgs {
      // The presence of phoneNumber is decided by NavArgumentChecker.hasArgument, while iso2 is
      // checked with bundle.containsKey directly.
      val __result = PhoneVerificationFragmentArgs(
          phoneNumber = if (NavArgumentChecker.hasArgument(bundle,
          "bundle",
          PhoneVerificationFragmentArgs::class.java, "phoneNumber")) {
                val `value` : String?
                `value` = bundle.getString("phoneNumber")
                // Putting null under the key is not the same as leaving the key out: the first
                // throws, and the second takes the default.
                `value` ?: throw IllegalArgumentException(
                "Argument \"phoneNumber\" is marked as non-null but was passed a null value."
                )
                `value`
              } else {
                ""
              },
          iso2 = if (bundle.containsKey("iso2")) {
                val `value` : String?
                `value` = bundle.getString("iso2")
                `value` ?: throw IllegalArgumentException(
                "Argument \"iso2\" is marked as non-null but was passed a null value."
                )
                `value`
              } else {
                "us"
              }
      )
      return __result
    }
  }
}
