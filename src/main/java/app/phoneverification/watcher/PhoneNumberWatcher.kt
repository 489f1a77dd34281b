/*
 * Forwards each change in a bound phone number field to the binding's view model as the new phone
 * number.
 */
package app.phoneverification.watcher

import android.text.Editable
import app.phoneverification.binding.PhoneVerificationBinding
import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters

class PhoneNumberWatcher(val owner: Owner) : BindingAdapters.AfterTextChanged {
    interface Owner
    override fun afterTextChanged(editable: Editable?) {
        // The owner must be a PhoneVerificationBinding, or the cast throws; a null view model or
        // editable skips the update.
        val viewModel = (owner as PhoneVerificationBinding).viewModel
        if (viewModel != null && editable != null) {
            val phoneNumber = editable.toString()
            viewModel.updatePhoneNumber(phoneNumber, false)
        }
    }
}
