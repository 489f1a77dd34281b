/*
 * Builds the picker lists and converts stored heights through formatHeight's centimetre result.
 * Unparseable text gives null, or the input itself when returnSameIfMalformatted is set.
 */
package units

/**
 * The heights the profile pickers offer, and a stored height in either unit system (centimetres,
 * or feet and inches such as 5'11").
 */
object HeightUnits {
    val metricOptions: List<String> = (140..220).map { it.toString() }
    /**
     * One inch spans 2.54 cm, so neighbouring centimetre values can give the same feet and inches;
     * distinct drops the repeats, leaving fewer than the 81 metric entries.
     */
    val imperialOptions: List<String> = metricOptions.map { it.formatHeight(false) }.distinct()

    private fun centimetres(height: String) = height.formatHeight(true).toIntOrNull()

    fun toMetric(height: String, returnSameIfMalformatted: Boolean): String? =
        centimetres(height)?.toString() ?: height.takeIf { returnSameIfMalformatted }

    fun toImperial(height: String, returnSameIfMalformatted: Boolean): String? =
        centimetres(height)?.toString()?.formatHeight(false) ?: height.takeIf { returnSameIfMalformatted }
}
