package app.newemail.watcher

import android.text.Editable
import com.talvilio.android.cyderix.viewModel.CydeRixViewModel
import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import cyderix.binding.CydeRixBinding

class NewEmailWatcher(val owner: Owner) : BindingAdapters.AfterTextChanged {
    interface Owner
    override fun afterTextChanged(editable: Editable?) {
        // The owner must be a CydeRixBinding, or the cast throws. The view model is cast
        // as nullable, so a missing one just skips the update.
        val viewModel = (owner as CydeRixBinding).viewModel as CydeRixViewModel?
        if (viewModel != null && editable != null) {
            val newEmail = editable.toString()
            viewModel.email.value = newEmail
            // Any edit to the field clears the shown email error.
            viewModel.emailError.value = ""
        }
    }
}
