/*
 * A phone format is either attached to a country with international and national patterns, or
 * Detached with none.
 */
package app.phone.format

import phone.Country

internal sealed class PhoneNumberFormat {
    data class Attached(val country: Country, val patternInternational: String, val patternNational: String) : PhoneNumberFormat()

    object Detached : PhoneNumberFormat()
}
