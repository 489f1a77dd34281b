/*
 * Builds the SMS code screen's navigation arguments from a Bundle. phoneNumber and iso2 fall back
 * to an empty string and "us" when missing, and throw when present but null. screenType has no
 * fallback. It throws when the key is missing, when its value is null, or when SmsCodeScreenState
 * is neither Parcelable nor Serializable.
 */
package com.example.phone_verification.model.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker
import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState
import java.io.Serializable

/**
 * screenType is the only parameter without a default, so every direct construction must supply it.
 */
public data class SmsCodeVerificationFragmentArgs(
  public val screenType: SmsCodeScreenState,
  public val phoneNumber: String = "",
  public val iso2: String = "us",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SmsCodeVerificationFragmentArgs {
      // Kotlin evaluates named arguments in the order written at the call site. The bundle is
      // therefore read as phoneNumber, iso2 and then screenType, and a null phoneNumber is
      // reported before a missing screenType.
      val __result = SmsCodeVerificationFragmentArgs(
          phoneNumber = if (NavArgumentChecker.hasArgument(bundle,
          "bundle",
          SmsCodeVerificationFragmentArgs::class.java, "phoneNumber")) {
                val `value` : String?
                `value` = bundle.getString("phoneNumber")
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
              },
          screenType = if (bundle.containsKey("screenType")) {
                val `value` : SmsCodeScreenState?
                if (Parcelable::class.java.isAssignableFrom(SmsCodeScreenState::class.java) ||
                    Serializable::class.java.isAssignableFrom(SmsCodeScreenState::class.java)) {
                  // A stored value of another type fails this cast with ClassCastException.
                  `value` = bundle.get("screenType") as SmsCodeScreenState?
                } else {
                  throw UnsupportedOperationException(SmsCodeScreenState::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
                }
                `value` ?: throw IllegalArgumentException(
                "Argument \"screenType\" is marked as non-null but was passed a null value."
                )
                `value`
              } else {
                // A missing screenType is an error, unlike the string arguments, which fall back
                // to defaults.
                throw IllegalArgumentException(
            "Required argument \"screenType\" is missing and does not have an android:defaultValue")
              }
      )
      return __result
    }
  }
}
