/*
 * Builds a fixed-order list of 34 device signals from a FingerprintComponents bundle, then packs
 * them with device ids, caller tags and the constructor settings into a TrackingRequest that is
 * turned into payload bytes through the stored EncryptedStore. Most reads are wrapped so a failing
 * source becomes a Failure or a fallback and its signal is marked StatusMissing instead of
 * aborting the call. Some failures still propagate, such as a core count below one or any failed
 * package chunk. Package entries are built in parallel chunks on SharedExecutor and merged back in
 * their original order.
 */
package app.device

import android.content.pm.PackageManager
import android.provider.Settings
import androidx.collection.c_2
import androidx.compose.animation.core.e_2
import androidx.compose.ui.input.pointer.w_2
import com.zalmeza.android.fpjs_pro_internal.a6_2
import com.zalmeza.android.fpjs_pro_internal.b6_2
import com.zalmeza.android.fpjs_pro_internal.b_2
import com.zalmeza.android.fpjs_pro_internal.c6_2
import com.zalmeza.android.fpjs_pro_internal.d6_2
import com.zalmeza.android.fpjs_pro_internal.e6_2
import com.zalmeza.android.fpjs_pro_internal.f6_2
import com.zalmeza.android.fpjs_pro_internal.g6_2
import com.zalmeza.android.fpjs_pro_internal.g7_2
import com.zalmeza.android.fpjs_pro_internal.g8_2
import com.zalmeza.android.fpjs_pro_internal.h6_2
import com.zalmeza.android.fpjs_pro_internal.i6_2
import com.zalmeza.android.fpjs_pro_internal.i7_2
import com.zalmeza.android.fpjs_pro_internal.j6_2
import com.zalmeza.android.fpjs_pro_internal.k6_2
import com.zalmeza.android.fpjs_pro_internal.l6_2
import com.zalmeza.android.fpjs_pro_internal.l7_2
import com.zalmeza.android.fpjs_pro_internal.m6_2
import com.zalmeza.android.fpjs_pro_internal.n6_2
import com.zalmeza.android.fpjs_pro_internal.n7_2
import com.zalmeza.android.fpjs_pro_internal.o6_2
import com.zalmeza.android.fpjs_pro_internal.v0_2
import com.zalmeza.android.fpjs_pro_internal.y5_2
import com.zalmeza.android.fpjs_pro_internal.z0_2
import com.zalmeza.android.fpjs_pro_internal.z5_2
import java.io.File
import java.util.concurrent.Callable

class FingerprintCollector(
    context: EncryptedStore,
    private val appId: String,
    private val region: String,
    private val endpoint: String,
    private val debugMode: Boolean,
    private val signalFilters: List<Any?>
) {
    /**
     * Holds the constructor's EncryptedStore under the PayloadStore type; it is never reassigned,
     * so the cast back to EncryptedStore when the payload is built always gets the original
     * object.
     */
    private val context: PayloadStore = context

    /**
     * Each signal is paired with StatusAvailable when its value is present and StatusMissing when
     * it is null or empty, so a missing source still takes its slot in the list.
     */
    fun collectSignals(components: FingerprintComponents, tags: Map<String, Any>, linkedId: String): SignalResult {
        val statsReader = components.statsReader

        // The first query only keeps the first two of its three values
        val pairStats = w_2.g(
            when (val outcome = statsReader.query(StatPairQueryKey.key())) {
                is Success -> Success(Pair(outcome.value.first, outcome.value.second))
                is Failure -> outcome
            }
        )
        // pairStats may itself be null, in which case both signals carry a null value and
        // StatusMissing.
        val pairSignals = Pair(
            StatPairFirstSignal(
                StatPairFirstKey.key(),
                pairStats?.first?.toString(),
                if (pairStats?.first == null) StatusMissing else StatusAvailable
            ),
            StatPairSecondSignal(
                StatPairSecondKey.key(),
                pairStats?.second?.toString(),
                if (pairStats?.second == null) StatusMissing else StatusAvailable
            )
        )

        val tripleStats = w_2.g(
            when (val outcome = statsReader.query(StatTripleQueryKey.key())) {
                is Success -> Success(Triple(outcome.value.first, outcome.value.second, outcome.value.third))
                is Failure -> outcome
            }
        )
        val tripleSignals = Triple(
            StatTripleFirstSignal(
                StatTripleFirstKey.key(),
                tripleStats?.first?.toString(),
                if (tripleStats?.first == null) StatusMissing else StatusAvailable
            ),
            ValueSignal(
                StatTripleSecondKey.key(),
                tripleStats?.second?.toString(),
                if (tripleStats?.second == null) StatusMissing else StatusAvailable
            ),
            StatTripleThirdSignal(
                StatTripleThirdKey.key(),
                tripleStats?.third?.toString(),
                if (tripleStats?.third == null) StatusMissing else StatusAvailable
            )
        )

        val extraStats = w_2.g(
            when (val outcome = statsReader.query(ExtraStatQueryKey.key())) {
                is Success -> Success(Triple(outcome.value.first, outcome.value.second, outcome.value.third))
                is Failure -> outcome
            }
        )
        val extraSignals = Triple(
            ExtraStatFirstSignal(
                ExtraStatFirstKey.key(),
                extraStats?.first?.toString(),
                if (extraStats?.first == null) StatusMissing else StatusAvailable
            ),
            ExtraStatSecondSignal(
                ExtraStatSecondKey.key(),
                extraStats?.second?.toString(),
                if (extraStats?.second == null) StatusMissing else StatusAvailable
            ),
            ExtraStatThirdSignal(
                ExtraStatThirdKey.key(),
                extraStats?.third?.toString(),
                if (extraStats?.third == null) StatusMissing else StatusAvailable
            )
        )

        // Every index from 0 to 33 is assigned below, so the array is full by the time it is
        // turned into a list.
        val signals = arrayOfNulls<Signal>(34)
        val src = components.signalsProvider
        signals[0] = w_2.d(src.o.value, ProviderFirstKey.key(), f6_2.c, o6_2.c)
        signals[1] = w_2.d(src.p.value, ProviderSecondKey.key(), g6_2.c, o6_2.c)
        signals[2] = w_2.d(src.q.value, ProviderThirdKey.key(), h6_2.c, o6_2.c)
        signals[3] = w_2.d(src.r.value, ProviderFourthKey.key(), i6_2.c, o6_2.c)
        signals[4] = w_2.d(src.t.value, ProviderFifthKey.key(), d6_2.c, e6_2.c)
        signals[5] = w_2.d(src.u.value, ProviderSixthKey.key(), y5_2.c, z5_2(a6_2.c))
        signals[6] = w_2.d(src.w.value, ProviderSeventhKey.key(), y5_2.c, z5_2(b6_2.c))
        signals[7] = w_2.d(src.x.value, ProviderEighthKey.key(), j6_2.c, o6_2.c)
        signals[8] = w_2.d(src.y.value, ProviderNinthKey.key(), k6_2.c, o6_2.c)
        signals[9] = w_2.d(src.z.value, ProviderTenthKey.key(), y5_2.c, z5_2(c6_2.c))
        signals[10] = w_2.d(src.A.value, ProviderEleventhKey.key(), l6_2.c, o6_2.c)
        signals[11] = w_2.d(src.B.value, ProviderTwelfthKey.key(), m6_2.c, o6_2.c)
        signals[12] = w_2.d(src.C.value, ProviderThirteenthKey.key(), n6_2.c, o6_2.c)
        signals[13] = w_2.e(w_2.i(l7_2(components)), ComputedFirstKey.key())
        signals[14] = w_2.e(w_2.i(i7_2(components)), ComputedSecondKey.key())
        signals[15] = w_2.e(w_2.i(n7_2(components)), ComputedThirdKey.key())

        val packagesSignal = when (components.packagesConfig.scope) {
            PrimaryPackageScope -> src.K.value
            SecondaryPackageScope -> src.L.value
            DisabledPackageScope -> null
        }
        // The disabled scope yields null, so packages becomes empty and no work is sent to the
        // executor.
        val packages = packagesSignal?.c() ?: emptyList()

        val cores = try {
            Success(Runtime.getRuntime().availableProcessors())
        } catch (e: Throwable) {
            Failure(e)
        }
        val coreCount = w_2.h(cores, 1)
        // coreCount is the divisor in the chunk-size arithmetic below, so values under one are
        // rejected here instead of failing later as a division by zero.
        if (coreCount < 1) {
            throw IllegalArgumentException("")
        }
        val items = kotlin.collections.t_2.B0(packages)
        val packageEntries: List<PackageEntry> = if (items.isEmpty()) {
            emptyList()
        } else {
            // One chunk per available core, each chunk processed on the shared executor
            val chunkSize = (items.size + coreCount - 1) / coreCount
            val chunks = (0 until (items.size + chunkSize - 1) / chunkSize).map { index ->
                items.subList(index * chunkSize, minOf((index + 1) * chunkSize, items.size))
            }
            val tasks: Array<() -> Any?> = chunks.map { chunk -> g7_2(chunk, components) }.toTypedArray()
            // All tasks are submitted before any result is awaited, so the chunks can run at the
            // same time; a rejected submission is kept as a Failure rather than thrown.
            val submitted = tasks.map { task ->
                try {
                    Success(SharedExecutor.executor.submit(Callable { task.invoke() }))
                } catch (e: Throwable) {
                    Failure(e)
                }
            }
            // get() blocks on each future in submission order, and any exception it throws,
            // including one thrown inside the task, is kept as a Failure.
            val completed = submitted.map { outcome ->
                when (outcome) {
                    is Success -> try {
                        Success(outcome.value.get())
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    is Failure -> outcome
                }
            }
            // One failed chunk rethrows its error and fails the whole collectSignals call;
            // flattening in chunk order keeps the entries in the same order as items.
            completed.map { outcome ->
                @Suppress("UNCHECKED_CAST")
                when (outcome) {
                    is Success -> outcome.value as List<PackageEntry>
                    is Failure -> throw outcome.error
                }
            }.flatten()
        }
        // Each entry becomes a map; when time is null, listOfNotNull drops that pair, so the key
        // is absent rather than mapped to null. The status is taken from the input packages list,
        // not from the built entries.
        signals[16] = PackagesSignal(
            PackagesKey.key(),
            packageEntries.map { entry ->
                listOfNotNull(
                    PackageEntryNameKey.key() to entry.name,
                    PackageDetailsFirstKey.key() to entry.details.firstList,
                    PackageDetailsSecondKey.key() to entry.details.secondList,
                    entry.time?.let { time -> PackageTimeKey.key() to time.value }
                ).toMap()
            },
            if (packages.isEmpty()) StatusMissing else StatusAvailable
        )

        val featureLists = components.featureLists
        signals[17] = ValueSignal(
            FeatureListFirstKey.key(),
            featureLists.value.primary,
            if (featureLists.value.primary.isEmpty()) StatusMissing else StatusAvailable
        )
        signals[18] = ObjectSignal(
            FeatureListSecondKey.key(),
            featureLists.value.secondary,
            if (featureLists.value.secondary.isEmpty()) StatusMissing else StatusAvailable
        )

        // deviceStatus() is called once for the value and again for the status check, so both
        // reads feed each of these three signals.
        signals[19] = IntSignal(
            StatusCodeKey.key(),
            components.deviceStatus().statusCode,
            if (components.deviceStatus().statusCode == null) StatusMissing else StatusAvailable
        )
        signals[20] = BooleanSignal(
            PrimaryFlagKey.key(),
            components.deviceStatus().primaryFlag,
            if (components.deviceStatus().primaryFlag == null) StatusMissing else StatusAvailable
        )
        signals[21] = FlagSignal(
            SecondaryFlagKey.key(),
            components.deviceStatus().secondaryFlag,
            if (components.deviceStatus().secondaryFlag == null) StatusMissing else StatusAvailable
        )

        val packageName = components.packageName
        val packageManagerProvider = components.packageManagerProvider
        // Any failure from the package manager, such as an unknown package name, falls back to a
        // holder with a null path, which the signal reports as StatusMissing.
        val storagePath = runCatching {
            DataDirHolder(packageManagerProvider.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).dataDir)
        }.getOrDefault(DataDirHolder(null)).path
        signals[22] = DataDirSignal(
            DataDirKey.key(),
            storagePath,
            if (storagePath.isNullOrEmpty()) StatusMissing else StatusAvailable
        )

        // The stat signals were built first but are placed in slots 23 to 30, so their queries run
        // earlier than their place in the list suggests.
        signals[23] = pairSignals.first
        signals[24] = pairSignals.second
        signals[25] = tripleSignals.first
        signals[26] = tripleSignals.second
        signals[27] = tripleSignals.third
        signals[28] = extraSignals.first
        signals[29] = extraSignals.second
        signals[30] = extraSignals.third

        val globalSettings = components.globalSettings
        val settingValue = w_2.g(
            try {
                // A thrown exception becomes a Failure; a setting that is not defined gives a null
                // value, which is also reported as StatusMissing.
                Success(Settings.Global.getString(globalSettings.contentResolver, GlobalSettingNameKey.key()))
            } catch (e: Throwable) {
                Failure(e)
            }
        )
        signals[31] = GlobalSettingSignal(
            GlobalSettingKey.key(),
            settingValue,
            if (settingValue.isNullOrEmpty()) StatusMissing else StatusAvailable
        )

        val fileContent = w_2.g(
            try {
                // Reads the whole file, decodes it as UTF-8 and trims it; a missing or unreadable
                // file becomes a Failure, and content that is only whitespace trims to empty and
                // counts as missing.
                Success(File(FilePathKey.key()).readBytes().toString(Charsets.UTF_8).trim())
            } catch (e: Throwable) {
                Failure(e)
            }
        )
        signals[32] = ValueSignal(
            FileContentKey.key(),
            fileContent,
            if (fileContent.isNullOrEmpty()) StatusMissing else StatusAvailable
        )

        // Any exception gives a zero-length fallback, which the length check below turns into
        // StatusMissing.
        val extraValue = try {
            g8_2.c.invoke()
        } catch (e: Exception) {
            ""
        }
        signals[33] = ObjectSignal(
            ExtraValueKey.key(),
            extraValue,
            if (extraValue.length == 0) StatusMissing else StatusAvailable
        )

        // The spread copies the array into a list whose order matches the slot indices above.
        val allSignals = listOf(*signals)

        // Unlike the other two ids, this one falls back to a non-null value, so deviceId is never
        // null even when all three reads fail.
        val androidId = try {
            b_2(components.androidIdProvider).invoke()
        } catch (e: Exception) {
            ""
        }
        val hexId = try {
            v0_2(components.hexIdProvider).invoke()
        } catch (e: Exception) {
            null
        }
        val serialId = try {
            e_2.e(components.serialIdSource)
        } catch (e: Exception) {
            null
        }
        // Prefer the hex id, then the serial id, then the Android id
        val deviceId = hexId ?: serialId ?: androidId

        val request = TrackingRequest(
            appId = appId,
            region = region,
            androidId = androidId,
            hexId = hexId,
            serialId = serialId,
            deviceIdentifier = deviceId,
            signalList = allSignals,
            tags = tags,
            endpoint = endpoint,
            debugMode = debugMode,
            filters = signalFilters,
            linkedId = linkedId
        )

        // Safe to cast because the field only ever holds the EncryptedStore passed to the
        // constructor.
        val store = context as EncryptedStore
        val payload = try {
            z0_2(store, request).invoke()
        } catch (e: Exception) {
            // If building the payload throws, the result is created with null bytes instead of
            // propagating the exception.
            RequestResult(null)
        }
        // debugMode is passed through from the constructor alongside the payload bytes.
        return SignalResult(payload.bytes, debugMode, c_2())
    }
}
