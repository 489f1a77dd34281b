/*
 * Converts the text to whole centimetres first, from either a feet-and-inches pattern or a number
 * with an optional cm suffix, then renders those centimetres in the requested unit.
 */
package units

import kotlin.math.roundToInt

/**
 * The stored height as shown to the user: centimetres when [isMetric] (the caller adds "cm"),
 * otherwise feet and inches such as 5'11". A height given in the other unit is converted; text
 * that is neither form is returned unchanged.
 */
fun String.formatHeight(isMetric: Boolean): String {
    val text = trim()
    val imperial = Regex("""(\d+)\s*'\s*(\d+)?\s*"?""").matchEntire(text)
    val centimetres = if (imperial != null) {
        val inches = imperial.groupValues[1].toInt() * 12 + (imperial.groupValues[2].toIntOrNull() ?: 0)
        (inches * 2.54).roundToInt()
    } else {
        text.removeSuffix("cm").trim().toDoubleOrNull()?.roundToInt() ?: return this
    }
    if (isMetric) return centimetres.toString()
    // For example, 5'11" is 71 inches, or 180.34 cm, held as 180. Then 180 / 2.54 = 70.87 rounds
    // to 71, which is 5 feet and 11 inches.
    val totalInches = (centimetres / 2.54).roundToInt()
    return "${totalInches / 12}'${totalInches % 12}\""
}
