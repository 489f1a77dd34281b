package smscode

import soltalia.android.architecture.helpers.ResourceHelper

/**
 * Gives the SMS code screen's view model the texts it shows (the resend label and its countdown).
 */
class SmsCodeVisualMapper(val resourceHelper: ResourceHelper)
