/*
 * Wraps the Android ad services MeasurementManager as suspend functions. The abstract class
 * declares the status, source and trigger calls. PlatformMeasurementApi looks the manager up from
 * the context's system services and turns each callback-based call into a suspension with
 * suspendCancellableCoroutine. Each suspension resumes through an outcome receiver built from the
 * continuation.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri)

    /**
     * Lint's NewApi check is suppressed, so no API level guard runs before MeasurementManager is
     * used here.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementApi(context: Context) : MeasurementApi() {
        // Looked up once at construction and reused by every call below.
        private val measurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // Results are delivered on the thread that completes the platform call.
        override suspend fun getApiStatus(): Int {
            // The receiver resumes with the status value on success, or this call throws the
            // reported error.
            return suspendCancellableCoroutine { continuation ->
                measurementManager.getMeasurementApiStatus(
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?
        ) {
            // The type is Any because only completion matters; the delivered value is discarded.
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerSource(
                    attributionSource,
                    inputEvent,
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            // Same pattern as registerSource: suspends until the receiver reports success or an
            // error.
            suspendCancellableCoroutine<Any> {
                measurementManager.registerTrigger(
                    trigger,
                    Runnable::run,
                    it.asOutcomeReceiver()
                )
            }
        }

        // Always fails with a NullPointerException.
        suspend fun deleteRegistrations(deletionRequest: DeletionRequest) =
            suspendCancellableCoroutine<Unit> {
                androidx.compose.ui.text.input.h_2.a()
                throw NullPointerException()
            }

        // Always fails with a NullPointerException.
        suspend fun registerWebSource(request: WebSourceParams) = suspendCancellableCoroutine<Unit> {
            WebSourceRequestFactory.create()
            throw NullPointerException()
        }

        // Always fails with a NullPointerException.
        suspend fun registerWebTrigger(request: WebTriggerParams) = suspendCancellableCoroutine<Unit> {
            WebTriggerRequestFactory.create()
            throw NullPointerException()
        }
    }

}
