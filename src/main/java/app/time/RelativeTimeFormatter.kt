/*
 * Formats a timestamp given in seconds as a relative phrase, measured against the current clock.
 * It splits the gap into a Joda period of days, hours, minutes and seconds. The formatter prints
 * only the largest non-zero unit, with singular or plural suffix strings taken from resources.
 * When every unit is zero, it prints a literal just-now string instead.
 */
package app.time

import com.openrelationship.main.R

import soltalia.android.architecture.helpers.ResourceHelper

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

class RelativeTimeFormatter(val resourceProvider: ResourceHelper): TimeFormatter {
    override fun format(timestamp: Long): String {
        // Timestamps are in seconds; Period works in milliseconds.
        val startTime = timestamp * 1000
        // currentTimeSeconds truncates to whole seconds, so both ends are whole multiples of 1000
        // ms.
        val endTime = currentTimeSeconds() * 1000
        // dayTime has no weeks, months or years, so long gaps are counted entirely in days; 90
        // days ago prints 90 with the plural days suffix. A future timestamp gives negative
        // fields, which still count as non-zero.
        val period = Period(startTime, endTime, PeriodType.dayTime())
        val builder = PeriodFormatterBuilder()
        // Only the largest non-zero unit is printed, otherwise "just now".
        val d = when {
            // Example: 26 hours ago gives days=1 and hours=2. Only this branch runs, so the output
            // is 1 with the singular day suffix and the 2 hours are dropped.
            period.days != 0 -> {
                builder.printZeroNever()
                        .appendDays()
                        .appendSuffix(resourceProvider.getString(R.string.timestamp_day_ago),
                                resourceProvider.getString(R.string.timestamp_days_ago))
            }
            period.hours != 0 -> {
                builder.printZeroNever()
                        .appendHours()
                        .appendSuffix(resourceProvider.getString(R.string.timestamp_hour_ago),
                                resourceProvider.getString(R.string.timestamp_hours_ago))
            }
            period.minutes != 0 -> {
                builder.printZeroNever()
                        .appendMinutes()
                        .appendSuffix(resourceProvider.getString(R.string.timestamp_minute_ago),
                                resourceProvider.getString(R.string.timestamp_minutes_ago))
            }
            period.seconds != 0 -> {
                builder.printZeroNever()
                        .appendSeconds()
                        .appendSuffix(resourceProvider.getString(R.string.timestamp_second_ago),
                                resourceProvider.getString(R.string.timestamp_seconds_ago))
            }
            else -> {
                // Reached only when days, hours, minutes and seconds are all 0, meaning the gap is
                // under one second.
                val just = resourceProvider.getString(R.string.timestamp_just_now)
                builder.printZeroNever()
                        .appendLiteral(just)
            }
        }
        return d.toFormatter()
                .print(period)
    }

    /**
     * Integer division drops the sub-second milliseconds. format reads the clock only through this
     * override.
     */
    override fun currentTimeSeconds(): Long = DateTime().millis / 1000
}
