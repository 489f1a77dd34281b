/*
 * Handles clicks by kind. Kind 0 takes focus off the phone input of a PhoneVerificationFragment
 * and sets its view model's showKeyboard to true. Any other kind swaps the transformation method
 * on the field f of an x_2 target between PasswordTransformationMethod and none, then calls q().
 */
package com.example.phone_verification.model.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.phoneverification.binding.PhoneVerificationBinding
import pe.x_2

class OnClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      // The target must match kind, because a mismatch fails at the cast with ClassCastException.
      0 -> (target as PhoneVerificationFragment).run {
        (binding as PhoneVerificationBinding).phoneInput.clearFocus()
        viewModel.showKeyboard.value = true
      }

      else -> (target as x_2).run {
        // Toggle password masking and keep the cursor where it was
        if (f != null) {
          // The selection end is read before the swap, because changing the transformation method
          // can move it.
          val selection = f.selectionEnd
          f.transformationMethod = if (f?.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
          // A negative selectionEnd is not passed to setSelection, so nothing is restored in that
          // case.
          if (selection >= 0) f.setSelection(selection)
          q()
        }
      }
    }
  }
}
