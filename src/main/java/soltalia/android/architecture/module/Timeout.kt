/*
 * Named timeout lengths in milliseconds, from 5 seconds to 3 minutes.
 */
package soltalia.android.architecture.module

enum class Timeout(val millis: Long) {

    SHORT(5_000),

    NORMAL(10_000),

    LONG(20_000),

    LONGER(30_000),

    EXTRA_LONG(60_000),

    ULTRA_LONG(180_000),
}
