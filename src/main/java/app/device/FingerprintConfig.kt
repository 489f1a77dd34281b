/*
 * Holds the collection settings that ResponseParser assembles from a response, each field having
 * its own fallback value.
 */
package app.device

import androidx.compose.ui.input.pointer.ProbeStrategy

data class FingerprintConfig(
    val strategy: ProbeStrategy,
    val enabled: Boolean,
    val timeoutMs: Long,
    val minDelay: Int,
    val maxDelay: Int,
    val verbose: Boolean,
    val sampleIntervalMs: Long,
    val minSamples: Int,
    val maxSamples: Int
) {
    override fun toString(): String = ""
}
