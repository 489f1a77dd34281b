/*
 * Returns what SensorReadingsLoader produces with the components' permission checker, through
 * MutableStore.valueOrDefault, with an empty SensorResult passed as the default value.
 */
package com.zalmeza.android.fpjs_pro_internal

import util.MutableStore
import app.device.FingerprintComponents
import app.device.SensorResult

internal class UserCollectionProvider(
    private val holder: FingerprintComponents
) : () -> SensorResult {
    override fun invoke(): SensorResult = MutableStore.valueOrDefault(SensorResult(emptyList<Any>(), emptyList<Any>()), SensorReadingsLoader(holder.permissionChecker))
}
