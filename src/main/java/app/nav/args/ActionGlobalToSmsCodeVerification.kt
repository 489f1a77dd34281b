/*
 * Navigation directions for the global SMS-code verification action, carrying a screen state, a
 * phone number and an ISO2 region code; the arguments Bundle is built fresh on every read.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState
import com.openrelationship.main.R
import java.io.Serializable

data class ActionGlobalToSmsCodeVerification(
    val screenType: SmsCodeScreenState,
    val phoneNumber: String,
    val iso2: String
) : NavDirections {
    override val actionId: Int = R.id.action_global_to_smsCodeVerification

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("phoneNumber", this.phoneNumber)
            result.putString("iso2", this.iso2)
            // The check is on the declared class, not the instance, so every instance takes the
            // same branch; if SmsCodeScreenState is neither Parcelable nor Serializable, reading
            // arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(SmsCodeScreenState::class.java)) {
                result.putParcelable("screenType", this.screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SmsCodeScreenState::class.java)) {
                result.putSerializable("screenType", this.screenType as Serializable)
            } else {
                throw UnsupportedOperationException(SmsCodeScreenState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

/** The SMS-code graph's action opening in this state for [phoneNumber]. */
fun SmsCodeScreenState.toNavGraphAction(phoneNumber: String, iso2: String = "us") =
    ActionGlobalToSmsCodeVerification(this, phoneNumber, iso2)
