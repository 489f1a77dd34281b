/*
 * Holds the phone-verification screen state as one immutable value. It covers the error flag and
 * message, button enablement and text color, input background, hint, and number and country
 * details.
 */
package app.phone

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.openrelationship.main.R

/**
 * The defaults describe the first screen state: valid input, a disabled button with its disabled
 * color, the normal background, a length of 10 and flagResId 0.
 */
data class PhoneVerificationVisual(

    val isPhoneNumberInvalid: Boolean = false,

    val phoneNumberInvalidErrorMsg: String = "",

    val isButtonEnabled: Boolean = false,

    @DrawableRes
    val phoneNumberDrawable: Int = R.drawable.background_phone_number_normal,

    val phoneNumberHint: String = "",

    @ColorRes
    val buttonContinueTextColor: Int = R.color.phone_verification_continue_disable_button,

    val number: String = "",

    val countryCallingCode: String = "",

    val countryCode: String = "",

    val numberLength: Int = 10,
    @DrawableRes
    val flagResId: Int = 0,

    ){

}
