/*
 * Turns an encoded response into a FetchResult in two stages: the codec decodes the bytes, then
 * they are read as UTF-8 JSON into a SensorSnapshot that holds a FingerprintConfig and a response
 * type. Each stage catches its own exceptions and reports them as an ErrorResult, and a decode
 * failure is returned as is without trying the JSON stage. Config values are merged one field at a
 * time, so a partial or missing config object still gives a complete config.
 */
package app.device

import androidx.compose.ui.input.pointer.ProbeStrategy

import app.device.ErrorResult as FailureResult
import kotlin.NoWhenBranchMatchedException

import org.json.JSONObject

class ResponseParser(decryptor: DefaultPayloadCodec) {

    val decryptor: ByteCodec = decryptor

    /**
     * The caller's fallback config supplies every field that the response lacks or holds in an
     * unreadable form.
     */
    fun parse(bytes: ByteArray, defaultConfig: FingerprintConfig): FetchResult = runCatching { decryptor.decode(bytes) }
        .fold(
            onSuccess = { SuccessResult(it) },
            onFailure = { FailureResult(it) }
        )
        .let { decoded ->
            when (decoded) {
                is SuccessResult -> {
                    // This cast sits outside the inner runCatching, so a decoded value that is not
                    // a ByteArray throws from parse instead of becoming an ErrorResult.
                    val response = decoded.value as ByteArray
                    runCatching {
                        val raw = response.toString(Charsets.UTF_8)
                        // Invalid JSON throws here and becomes an ErrorResult through the fold
                        // below.
                        val json = JSONObject(raw)

                        // getString throws when the key is absent, and runCatching turns that into
                        // null.
                        val networkString = runCatching { json.getString(ResponseTypeKey.key()) }.getOrNull()
                        // The name is lowercased before matching; a missing or unmatched value
                        // gives a new OtherResponseType.
                        val network = when (networkString?.lowercase()) {
                            MatchedResponseTypeName.key() -> MatchedResponseType
                            else -> OtherResponseType()
                        }

                        // optJSONObject yields null when the key is absent or not an object, and
                        // then every setting below is null and falls back to the default.
                        val configObject = json.optJSONObject(ConfigObjectKey.key())
                        // An unknown strategy name maps to null, just like a missing one, so the
                        // default strategy is used.
                        val remoteStrategy = configObject?.let {
                            runCatching { it.getString(StrategyKey.key()) }.getOrNull()?.lowercase()
                        }?.let { value ->
                            when (value) {
                                AlternateStrategyName.key() -> AlternateStrategy
                                SecondaryStrategyName.key() -> SecondaryStrategy
                                DefaultStrategyName.key() -> DefaultStrategy
                                else -> null
                            }
                        }

                        // Each read is wrapped so that a missing or mistyped value becomes null
                        // rather than failing the whole parse.
                        val enabled = configObject?.let { runCatching { it.getBoolean(EnabledKey.key()) }.getOrNull() }
                        val timeout = configObject?.let { runCatching { it.getLong(TimeoutKey.key()) }.getOrNull() }
                        val minDelay = configObject?.let { ProbeStrategy.optIntOrNull(MinDelayKey.key(), it) }
                        val maxDelay = configObject?.let { ProbeStrategy.optIntOrNull(MaxDelayKey.key(), it) }
                        val verbose = configObject?.let { runCatching { it.getBoolean(VerboseKey.key()) }.getOrNull() }
                        val sampleInterval = configObject?.let { runCatching { it.getLong(SampleIntervalKey.key()) }.getOrNull() }
                        val minSamples = configObject?.let { ProbeStrategy.optIntOrNull(MinSamplesKey.key(), it) }
                        val maxSamples = configObject?.let { ProbeStrategy.optIntOrNull(MaxSamplesKey.key(), it) }

                        // Example: if the config object holds only a timeout of 300 and an unknown
                        // strategy, the result has timeoutMs 300 and takes the strategy and every
                        // other field from defaultConfig.
                        val strategy = remoteStrategy ?: defaultConfig.strategy
                        val config = FingerprintConfig(
                            strategy = strategy,
                            enabled = enabled ?: defaultConfig.enabled,
                            timeoutMs = timeout ?: defaultConfig.timeoutMs,
                            minDelay = minDelay ?: defaultConfig.minDelay,
                            maxDelay = maxDelay ?: defaultConfig.maxDelay,
                            verbose = verbose ?: defaultConfig.verbose,
                            sampleIntervalMs = sampleInterval ?: defaultConfig.sampleIntervalMs,
                            minSamples = minSamples ?: defaultConfig.minSamples,
                            maxSamples = maxSamples ?: defaultConfig.maxSamples
                        )

                        // The snapshot becomes a SuccessResult; any exception thrown in this block
                        // becomes an ErrorResult instead.
                        SensorSnapshot(config, network)
                    }.fold(
                        onSuccess = { SuccessResult(it) },
                        onFailure = { FailureResult(it) }
                    )
                }
                is FailureResult -> decoded
                else -> throw NoWhenBranchMatchedException()
            }
        }
}
