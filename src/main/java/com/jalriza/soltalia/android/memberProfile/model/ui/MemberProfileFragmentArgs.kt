/*
 * Carries the member profile screen's navigation arguments. toBundle writes username, showPrevNext
 * and openFromChat under keys of the same names, and fromBundle reads them back. It requires the
 * first two and defaults openFromChat to false.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

public data class MemberProfileFragmentArgs(
  public val username: String,
  public val showPrevNext: Boolean,
  public val openFromChat: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle = bundleOf("username" to username, "showPrevNext" to showPrevNext, "openFromChat" to openFromChat)

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MemberProfileFragmentArgs {
      bundle.setClassLoader(MemberProfileFragmentArgs::class.java.getClassLoader())
      val __username : String?
      if (bundle.containsKey("username")) {
        __username = bundle.getString("username")
        // A key that is present but holds null is rejected, just like a missing key.
        if (__username == null) {
          throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
      }
      val __showPrevNext : Boolean
      // Only the key's presence is checked, so a present key is read through getBoolean as stored.
      if (bundle.containsKey("showPrevNext")) {
        __showPrevNext = bundle.getBoolean("showPrevNext")
      } else {
        throw IllegalArgumentException("Required argument \"showPrevNext\" is missing and does not have an android:defaultValue")
      }
      val __openFromChat : Boolean
      if (bundle.containsKey("openFromChat")) {
        __openFromChat = bundle.getBoolean("openFromChat")
      } else {
        // This matches the constructor default, so a bundle from toBundle round-trips whether or
        // not the flag was set.
        __openFromChat = false
      }
      return MemberProfileFragmentArgs(__username, __showPrevNext, __openFromChat)
    }
  }
}
