/*
 * Data class pairing a country's iso2, name and integer code.
 */
package phone

data class Country(val iso2: String, val name: String, val code: Int)
