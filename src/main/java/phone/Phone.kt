/*
 * Phone number held as nullable parts; leading zeros are counted separately because a Long loses
 * them.
 */
package phone

data class Phone(val nationalNumber: Long?, val countryCode: Int?, val rawInput: String?, val numberOfLeadingZeros: Int?)
