/*
 * Describes a country choice for phone verification: ISO code, labels, calling code, entered
 * number and flag resource prefix.
 */
package app.phone

data class PhoneVerificationNumberData(
    val iso2CountryCode: String,
    val countryLabel: String,
    val name: String,
    val number: String,
    val nationalCode: Int,
    val countryFlagPrefix: String
) {

    /**
     * Starts with an empty number and the "country_flag_" prefix.
     */
    constructor(
        iso2CountryCode: String,
        countryLabel: String,
        name: String,
        nationalCode: Int
    ) : this(iso2CountryCode, countryLabel, name, "", nationalCode, "country_flag_")

}
