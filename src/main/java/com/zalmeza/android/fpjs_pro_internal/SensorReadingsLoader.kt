/*
 * Reads the default accelerometer and the default gyroscope on the shared background executor and
 * gathers both results into one SensorResult. Both tasks are submitted before either is awaited,
 * so the two reads can overlap. Each read is then awaited in turn. A failure to submit a read, or
 * to complete it, is kept as an ErrorResult, so one failing sensor doesn't stop the other.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import app.device.BackgroundExecutors
import app.device.ErrorResult
import app.device.SensorReadTaskV as GyroscopeReadTask
import app.device.FetchResult
import app.device.SensorCollector
import app.device.SensorReadTask
import app.device.SensorResult
import app.device.SuccessResult
import java.util.concurrent.Future

internal class SensorReadingsLoader(
    private val sensors: SensorCollector,
) : () -> SensorResult {
    override fun invoke(): SensorResult {
        // getDefaultSensor returns null on devices without this sensor, and that null is passed to
        // the task unchanged.
        val accelerometer = sensors.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val gyroscope = sensors.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        val accelerometerReadResult = try {
            val future = BackgroundExecutors.executor.submit(
                SensorReadTask(
                    sensors,
                    accelerometer,
                ),
            )
            SuccessResult(future)
        } catch (e: Throwable) {
            ErrorResult(e)
        }

        val gyroscopeReadResult = try {
            val future = BackgroundExecutors.executor.submit(
                GyroscopeReadTask(
                    sensors,
                    gyroscope,
                ),
            )
            SuccessResult(future)
        } catch (e: Throwable) {
            ErrorResult(e)
        }

        val accelerometerReadings = when (accelerometerReadResult) {
            is SuccessResult -> try {
                // get() blocks with no timeout until the task ends. An exception thrown inside the
                // task arrives as an ExecutionException and becomes an ErrorResult.
                SuccessResult((accelerometerReadResult.value as Future<*>).get())
            } catch (e: Throwable) {
                ErrorResult(e)
            }
            is ErrorResult -> accelerometerReadResult
        }

        val gyroscopeReadings = when (gyroscopeReadResult) {
            is SuccessResult -> try {
                SuccessResult((gyroscopeReadResult.value as Future<*>).get())
            } catch (e: Throwable) {
                ErrorResult(e)
            }
            is ErrorResult -> gyroscopeReadResult
        }

        val (accelerometerResult, gyroscopeResult) = Pair(accelerometerReadings, gyroscopeReadings)
        // Failed readings fall back to an empty list.
        val empty = emptyList<List<Float>>()
        return SensorResult(
            FetchResult.getOrDefault(accelerometerResult, empty),
            FetchResult.getOrDefault(gyroscopeResult, empty),
        )
    }
}
