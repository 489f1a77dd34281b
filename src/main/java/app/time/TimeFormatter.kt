/*
 * Both methods use seconds, so currentTimeSeconds can go straight into format.
 */
package app.time

/**
 * Formats a timestamp (in seconds) for display; [RelativeTimeFormatter] is the one binding.
 */
interface TimeFormatter {
    fun format(timestamp: Long): String

    fun currentTimeSeconds(): Long
}
